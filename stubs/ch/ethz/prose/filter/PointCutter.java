// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.filter;

import java.lang.reflect.Method;

/** Selects methods, at their entry or at their exit. */
public interface PointCutter {

	boolean selects(Method method, boolean atExit);

	default PointCutter AND(PointCutter other) {
		return (method, atExit) -> selects(method, atExit) && other.selects(method, atExit);
	}

	default PointCutter OR(PointCutter other) {
		return (method, atExit) -> selects(method, atExit) || other.selects(method, atExit);
	}
}
