// Stand-in for PROSE (ch.ethz.prose), only what this project uses.
package ch.ethz.prose.crosscut;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import ch.ethz.prose.filter.PointCutter;
import hosts.Weaver;

/**
 * A crosscut: its subclass's public METHOD_ARGS(target, args...) is the advice, for the methods its
 * pointCutter selects whose target and arguments fit METHOD_ARGS's parameter types.
 */
public abstract class Crosscut implements Weaver.Rule {

	// Read once here: the subclass's own methods are woven code, so asking them while the rules
	// are consulted would consult the rules again.
	final PointCutter cutter;
	private Method advice;
	private final Class<?>[] types;
	private final boolean rest;
	private final int fixed;

	protected Crosscut() {
		cutter = pointCutter();
		for (Method method : getClass().getMethods())
			if (method.getName().equals("METHOD_ARGS"))
				advice = method;
		advice.setAccessible(true);
		types = advice.getParameterTypes();
		rest = types[types.length - 1] == REST.class;
		fixed = types.length - (rest ? 2 : 1);
	}

	protected abstract PointCutter pointCutter();

	/**
	 * The target fits the first parameter type and each argument the next one (primitives by their
	 * boxes); a last REST parameter takes the rest, zero or more, else the counts are equal.
	 */
	boolean fits(Weaver.Call call) {
		if (!types[0].isInstance(call.target) || call.args.length < fixed || !rest && call.args.length > fixed)
			return false;
		for (int i = 0; i < fixed; i++) {
			Object arg = call.args[i];
			if (arg == null ? types[i + 1].isPrimitive()
					: !MethodType.methodType(types[i + 1]).wrap().returnType().isInstance(arg))
				return false;
		}
		return true;
	}

	/** Runs METHOD_ARGS with the call's target and arguments and returns its result. */
	Object advise(Weaver.Call call) throws Throwable {
		Object[] values = new Object[types.length];
		values[0] = call.target;
		System.arraycopy(call.args, 0, values, 1, fixed);
		if (rest)
			values[types.length - 1] = new REST();
		try {
			return advice.invoke(this, values);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
