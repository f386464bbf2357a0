// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.crosscut;

import hosts.Weaver;

/** Runs METHOD_ARGS before or after the selected methods, as its PointCutter says. */
public abstract class MethodCut extends Crosscut {

	public boolean matches(Weaver.Call call) {
		return (cutter.selects(call.method, false) || cutter.selects(call.method, true)) && fits(call);
	}

	public void before(Weaver.Call call) throws Throwable {
		if (cutter.selects(call.method, false))
			advise(call);
	}

	public void after(Weaver.Call call) throws Throwable {
		if (cutter.selects(call.method, true))
			advise(call);
	}
}
