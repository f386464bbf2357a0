// Stand-in for JAsCo's jasco.runtime.aspect.ConstructorMethod: only what this project calls (the hooks' generated cutpoint description, unused here).
package jasco.runtime.aspect;

public class ConstructorMethod {
    public ConstructorMethod(Object method, Class[] types, String[] names, boolean flag) {
    }
}
