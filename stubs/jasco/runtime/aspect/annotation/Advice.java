// Stand-in for JAsCo's jasco.runtime.aspect.annotation.Advice: only what this project uses.
package jasco.runtime.aspect.annotation;

public @interface Advice {
    String type();
}
