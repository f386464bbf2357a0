// Stand-in for JAsCo's jasco.runtime.aspect.PCutpointConstructorArgs: only what this project calls (unused here).
package jasco.runtime.aspect;

public class PCutpointConstructorArgs implements PCutpointConstructorApplicationDesignator {
    public PCutpointConstructorArgs(ConstructorMethod method, int index) {
    }
}
