/*
 * Holds state shared by the profiler hooks: one Profiler they write through, plus a static list of
 * four hook names filled once at class load.
 */
package aspect;

import Profiler.Profiler;

import java.util.Vector;

public class AspectProfiler
{

    
    private static Vector _Jasco_hooks = new Vector();
    static
    {
        _Jasco_hooks.addElement("OpenProfiler");
        _Jasco_hooks.addElement("CloseProfiler");
        _Jasco_hooks.addElement("writeProfiler");
        _Jasco_hooks.addElement("profilerDemo");
    }
    Profiler p = new Profiler();
    String  message = "";

    public static Vector _Jasco_getHooks(){
        return _Jasco_hooks;
    }
}



;
