// Stand-in for JAsCo's jasco.runtime.aspect.HookPropertyChangeEvent: only what this project calls (events reach no hook here).
package jasco.runtime.aspect;

public class HookPropertyChangeEvent {
    public HookPropertyChangeEvent(int kind) {
    }

    public HookPropertyChangeEvent(int kind, Object value) {
    }
}
