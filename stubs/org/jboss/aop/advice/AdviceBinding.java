// Stand-in for JBoss AOP's class of the same name.
package org.jboss.aop.advice;

import hosts.Weaver;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jboss.aop.advice.annotation.JoinPoint;
import org.jboss.aop.joinpoint.MethodCalledByMethodInvocation;
import org.jboss.aop.pointcut.ast.ParseException;

/**
 * A pointcut "execution(...)" or "call(...)" of "Class->method(..)", both taken as executions of
 * that method in the class and its subclasses, with the advice methods that run around it, nested
 * in the order they were added.
 */
public class AdviceBinding implements Weaver.Rule {

	private static final Pattern POINTCUT = Pattern
			.compile("\\s*(?:execution|call)\\(\\s*(?:\\S+\\s+)*?([\\w.$]+)->([\\w$]+)\\(\\s*\\.\\.\\s*\\)\\s*\\)\\s*");
	/** One instance per aspect class. */
	private static final Map<Class<?>, Object> INSTANCES = new HashMap<Class<?>, Object>();
	private static int count;

	private final String name = "binding" + ++count;
	private final String className;
	private final String methodName;
	private final List<Object> aspects = new ArrayList<Object>();
	private final List<Method> advices = new ArrayList<Method>();

	public AdviceBinding(String pointcut, String cflow) throws ParseException {
		Matcher matcher = POINTCUT.matcher(pointcut);
		if (!matcher.matches())
			throw new ParseException("cannot read pointcut: " + pointcut);
		className = matcher.group(1);
		methodName = matcher.group(2);
	}

	public String getName() {
		return name;
	}

	/** Adds the aspect's advice: its public method whose first parameter is the @JoinPoint. */
	public void addInterceptor(Class<?> aspect) {
		add(aspect, Arrays.stream(aspect.getMethods())
				.filter(m -> m.getParameterCount() > 0 && m.getParameters()[0].isAnnotationPresent(JoinPoint.class))
				.findFirst().get());
	}

	/** Adds the aspect's public method of that name as advice (a binding file's advice element). */
	public void addAdvice(Class<?> aspect, String name) {
		add(aspect, Arrays.stream(aspect.getMethods()).filter(m -> m.getName().equals(name)).findFirst().get());
	}

	private void add(Class<?> aspect, Method advice) {
		try {
			if (!INSTANCES.containsKey(aspect))
				INSTANCES.put(aspect, aspect.getDeclaredConstructor().newInstance());
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException(e);
		}
		aspects.add(INSTANCES.get(aspect));
		advices.add(advice);
	}

	public boolean matches(Weaver.Call call) {
		if (!call.method.getName().equals(methodName))
			return false;
		for (Class<?> type = call.method.getDeclaringClass(); type != null; type = type.getSuperclass())
			if (type.getName().equals(className))
				return true;
		return false;
	}

	public boolean hasAround(Weaver.Call call) {
		return true;
	}

	public Object around(Weaver.Call call) throws Throwable {
		return new MethodCalledByMethodInvocation(call, aspects, advices, 0).invokeNext();
	}
}
