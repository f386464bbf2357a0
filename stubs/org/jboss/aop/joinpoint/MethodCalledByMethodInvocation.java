// Stand-in for JBoss AOP's class of the same name.
package org.jboss.aop.joinpoint;

import hosts.Weaver;

import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import org.jboss.aop.advice.annotation.Args;
import org.jboss.aop.advice.annotation.JoinPoint;
import org.jboss.aop.advice.annotation.Target;

/** One call of an advised method, at one advice of its binding. */
public class MethodCalledByMethodInvocation {

	private final Weaver.Call call;
	private final List<Object> aspects;
	private final List<Method> advices;
	private final int index;
	private Object result;

	/** The call at the advice index of the binding's aspects and advice methods. */
	public MethodCalledByMethodInvocation(Weaver.Call call, List<Object> aspects, List<Method> advices, int index) {
		this.call = call;
		this.aspects = aspects;
		this.advices = advices;
		this.index = index;
	}

	public Method getCalledMethod() {
		return call.method;
	}

	/** Runs the next advice, and after the last one the original body with the live arguments. */
	public Object invokeNext() throws Throwable {
		if (index == advices.size())
			return result = call.proceed();
		MethodCalledByMethodInvocation next = new MethodCalledByMethodInvocation(call, aspects, advices, index + 1);
		Method advice = advices.get(index);
		Annotation[][] annotations = advice.getParameterAnnotations();
		Object[] values = new Object[annotations.length];
		for (int i = 0; i < annotations.length; i++)
			for (Annotation annotation : annotations[i])
				if (annotation instanceof JoinPoint)
					values[i] = next;
				else if (annotation instanceof Target)
					values[i] = call.target;
				else if (annotation instanceof Args)
					values[i] = call.args;
		try {
			Object value = advice.invoke(aspects.get(index), values);
			// a void advice leaves the method the result of its invokeNext, if it called it
			return result = advice.getReturnType() == void.class ? next.result : value;
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
