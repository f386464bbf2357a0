// Stand-in for JBoss AOP's annotation of the same name.
package org.jboss.aop.advice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an advice parameter: The invocation of the advised method. */
@Retention(RetentionPolicy.RUNTIME)
@java.lang.annotation.Target(ElementType.PARAMETER)
public @interface JoinPoint {
}
