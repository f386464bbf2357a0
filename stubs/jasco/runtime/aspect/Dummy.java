// Stand-in for JAsCo's jasco.runtime.aspect.Dummy: only what this project uses (a type for null arguments).
package jasco.runtime.aspect;

public class Dummy {
}
