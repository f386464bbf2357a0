// Stand-in for JAsCo's jasco.runtime.mixin.NoMixinFound: only what this project uses.
package jasco.runtime.mixin;

public class NoMixinFound extends Exception {
}
