// Stand-in for JAsCo's jasco.runtime.aspect.annotation.AnnotationsSupported: only what this project uses (a marker).
package jasco.runtime.aspect.annotation;

public @interface AnnotationsSupported {
}
