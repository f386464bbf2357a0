// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.crosscut;

import hosts.Weaver;

/** Redefines the selected methods: METHOD_ARGS's result is the method's result, the body does not run. */
public abstract class MethodRedefineCut extends Crosscut {

	public boolean matches(Weaver.Call call) {
		return cutter.selects(call.method, false) && fits(call);
	}

	public boolean hasAround(Weaver.Call call) {
		return true;
	}

	public Object around(Weaver.Call call) throws Throwable {
		return advise(call);
	}
}
