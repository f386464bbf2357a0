// Stand-in for JAsCo's jasco.runtime.aspect.PCutpointConstructorExecute: only what this project calls (unused here).
package jasco.runtime.aspect;

public class PCutpointConstructorExecute implements PCutpointConstructorApplicationDesignator {
    public PCutpointConstructorExecute(String key, boolean flag) {
    }
}
