/*
 * Holds a static hook list, filled at class load with the single entry ClientAround, plus a
 * per-instance enable flag that starts true.
 */
package encryption.jasco;

import java.util.Vector;

public class ChangeClientCommunicationAspect {


	private static Vector _Jasco_hooks;

	static {
		_Jasco_hooks = new Vector();
		_Jasco_hooks.addElement("ClientAround");
	}

	public static Vector _Jasco_getHooks() { return _Jasco_hooks; }

	private boolean isEnabled = true;
	public boolean isEnabled() { return isEnabled;}
	public void isEnabled(boolean isEnabled) {this.isEnabled = isEnabled;}


}
