/*
 * Keeps one Log instance and a static list of the three hook names.
 */
package aspect;

import NorsaRix.Log;

import java.util.Vector;

public class AspectLogger
{
	private static Vector _Jasco_hooks = new Vector();

	static
	{
		_Jasco_hooks.addElement("OpenLogger");
		_Jasco_hooks.addElement("CloseLogger");
		_Jasco_hooks.addElement("writeLogger");
	}

	public static Vector _Jasco_getHooks()
	{
		return _Jasco_hooks;
	}
	/**
	 * Hooks reach this log through their global field to write their messages.
	 */
	Log log = new Log();

	public AspectLogger()
 {
  	}
}
