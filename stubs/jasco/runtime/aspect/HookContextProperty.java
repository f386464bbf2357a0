// Stand-in for JAsCo's jasco.runtime.aspect.HookContextProperty: only what this project calls (unused here).
package jasco.runtime.aspect;

public class HookContextProperty {
    public HookContextProperty(boolean a, boolean b, boolean c, boolean d, boolean e, boolean f) {
    }
}
