// Stand-in for JAsCo's jasco.runtime.aspect.PCutpointConstructorAnd: only what this project calls (unused here).
package jasco.runtime.aspect;

public class PCutpointConstructorAnd implements PCutpointConstructorApplicationDesignator {
    public PCutpointConstructorAnd(PCutpointConstructorApplicationDesignator left, PCutpointConstructorApplicationDesignator right) {
    }
}
