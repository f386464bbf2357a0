// Stand-in for JAsCo's jasco.runtime.DoNotCache: only what this project uses (a marker).
package jasco.runtime;

public interface DoNotCache {
}
