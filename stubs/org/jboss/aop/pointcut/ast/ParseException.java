// Stand-in for JBoss AOP's exception of the same name.
package org.jboss.aop.pointcut.ast;

/** A pointcut expression that cannot be read. */
public class ParseException extends Exception {

	public ParseException(String message) {
		super(message);
	}
}
