// Stand-in for JAsCo's jasco.runtime.aspect.PCutpointConstructorApplicationDesignator: only what this project uses.
package jasco.runtime.aspect;

public interface PCutpointConstructorApplicationDesignator {
}
