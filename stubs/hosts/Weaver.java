// Weaving core shared by the PROSE, JAsCo and JBoss AOP stand-ins: it hands the weaving to Byte Buddy.
package hosts;

import static net.bytebuddy.matcher.ElementMatchers.isAbstract;
import static net.bytebuddy.matcher.ElementMatchers.isMethod;
import static net.bytebuddy.matcher.ElementMatchers.isNative;
import static net.bytebuddy.matcher.ElementMatchers.isSynthetic;
import static net.bytebuddy.matcher.ElementMatchers.nameStartsWith;
import static net.bytebuddy.matcher.ElementMatchers.not;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.bytebuddy.agent.builder.AgentBuilder;
import net.bytebuddy.asm.Advice;
import net.bytebuddy.description.type.TypeDescription;
import net.bytebuddy.implementation.bytecode.assign.Assigner;
import net.bytebuddy.matcher.ElementMatcher;

/**
 * Weaves every application class, loaded or loaded later, so that each of its methods asks the
 * added rules on every call: before advice, then around advice (nested, the innermost proceed
 * runs the original body with the live arguments), then after advice.
 */
public final class Weaver {

	private static final String[] NOT_WOVEN = { "java.", "javax.", "jdk.", "sun.", "com.sun.", "net.bytebuddy.",
			"org.apache.", "org.aspectj.", "org.junit.", "org.opentest4j.", "ch.ethz.prose.", "jasco.",
			"org.jboss.aop.", "hosts." };

	private static final List<Rule> rules = new CopyOnWriteArrayList<Rule>();
	private static final ThreadLocal<Method> proceeding = new ThreadLocal<Method>();
	private static final ThreadLocal<Boolean> matching = new ThreadLocal<Boolean>();
	private static final Object ORIGINAL = new Object();
	private static boolean installed;

	/** One execution of a woven method. */
	public static final class Call {
		public final Method method;
		public final Object target;
		public final Object[] args;
		private List<Rule> arounds;
		private int next;

		Call(Method method, Object target, Object[] args) {
			this.method = method;
			this.target = target;
			this.args = args;
		}

		/** Runs the next around advice, and at the end the original body with args. */
		public Object proceed() throws Throwable {
			if (arounds != null && next < arounds.size())
				return arounds.get(next++).around(this);
			method.setAccessible(true);
			proceeding.set(method);
			try {
				return method.invoke(target, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			} finally {
				proceeding.remove();
			}
		}
	}

	/** What a host adds: advice for the calls it matches. */
	public interface Rule {
		boolean matches(Call call);

		default void before(Call call) throws Throwable {
		}

		default boolean hasAround(Call call) {
			return false;
		}

		default Object around(Call call) throws Throwable {
			return call.proceed();
		}

		default void after(Call call) throws Throwable {
		}
	}

	/** The outcome of a call the around advice ran. */
	public static final class Result {
		final Object value;
		final Throwable thrown;

		Result(Object value, Throwable thrown) {
			this.value = value;
			this.thrown = thrown;
		}
	}

	public static synchronized void add(Rule rule) {
		install();
		rules.add(rule);
	}

	public static void remove(Rule rule) {
		rules.remove(rule);
	}

	private static void install() {
		if (installed)
			return;
		installed = true;
		Instrumentation instrumentation = ByteBuddyAgent.install();
		ElementMatcher.Junction<TypeDescription> woven = not(isSynthetic());
		for (String prefix : NOT_WOVEN)
			woven = woven.and(not(nameStartsWith(prefix)));
		new AgentBuilder.Default()
				.disableClassFormatChanges()
				.with(AgentBuilder.RedefinitionStrategy.RETRANSFORMATION)
				.with(AgentBuilder.InitializationStrategy.NoOp.INSTANCE)
				.with(AgentBuilder.TypeStrategy.Default.REDEFINE)
				.with(AgentBuilder.DescriptionStrategy.Default.POOL_FIRST)
				.ignore(not(woven))
				.type(woven)
				.transform((builder, type, loader, module, domain) -> builder.visit(Advice.to(Dispatch.class)
						.on(isMethod().and(not(isAbstract())).and(not(isNative())).and(not(isSynthetic())))))
				.installOn(instrumentation);
	}

	/** Entry of a woven method: null runs the body, a Result skips it. */
	public static Object enter(Method method, Object target, Object[] args) {
		if (method.equals(proceeding.get())) {
			proceeding.remove();
			return ORIGINAL;
		}
		if (rules.isEmpty() || matching.get() != null)
			return null;
		Call call = new Call(method, target, args);
		List<Rule> arounds = new ArrayList<Rule>();
		try {
			for (Rule rule : rules)
				if (matches(rule, call)) {
					rule.before(call);
					if (rule.hasAround(call))
						arounds.add(rule);
				}
			if (arounds.isEmpty())
				return null;
			call.arounds = arounds;
			return new Result(call.proceed(), null);
		} catch (Throwable t) {
			return new Result(null, t);
		}
	}

	/** Asks a rule whether it advises a call; the methods that this asking runs are not advised. */
	private static boolean matches(Rule rule, Call call) {
		matching.set(Boolean.TRUE);
		try {
			return rule.matches(call);
		} finally {
			matching.remove();
		}
	}

	/** Exit of a woven method: the after advice; returns the result and the throwable to leave with. */
	public static Object[] exit(Method method, Object target, Object[] args, Object entered, Object value,
			Throwable thrown) {
		if (entered == ORIGINAL)
			return new Object[] { value, thrown };
		if (entered instanceof Result) {
			value = ((Result) entered).value;
			thrown = ((Result) entered).thrown;
		}
		if (thrown == null && !rules.isEmpty() && matching.get() == null) {
			Call call = new Call(method, target, args);
			try {
				for (Rule rule : rules)
					if (matches(rule, call))
						rule.after(call);
			} catch (Throwable t) {
				thrown = t;
			}
		}
		return new Object[] { value, thrown };
	}

	/** The code Byte Buddy inlines into every woven method. */
	static final class Dispatch {

		@Advice.OnMethodEnter(skipOn = Result.class)
		static Object enter(@Advice.Origin Method method, @Advice.This(optional = true) Object target,
				@Advice.AllArguments Object[] args) {
			return Weaver.enter(method, target, args);
		}

		@Advice.OnMethodExit(onThrowable = Throwable.class)
		static void exit(@Advice.Origin Method method, @Advice.This(optional = true) Object target,
				@Advice.AllArguments Object[] args, @Advice.Enter Object entered,
				@Advice.Return(readOnly = false, typing = Assigner.Typing.DYNAMIC) Object value,
				@Advice.Thrown(readOnly = false) Throwable thrown) {
			Object[] outcome = Weaver.exit(method, target, args, entered, value, thrown);
			thrown = (Throwable) outcome[1];
			if (thrown == null)
				value = outcome[0];
		}
	}
}
