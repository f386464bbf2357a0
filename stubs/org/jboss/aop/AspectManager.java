// Stand-in for JBoss AOP's class of the same name.
package org.jboss.aop;

import hosts.Weaver;

import java.util.HashMap;
import java.util.Map;

import org.jboss.aop.advice.AdviceBinding;

/** Holds the added bindings: each one is a rule of the weaving core while it is added. */
public class AspectManager {

	private static final AspectManager INSTANCE = new AspectManager();

	private final Map<String, AdviceBinding> bindings = new HashMap<String, AdviceBinding>();

	public static AspectManager instance() {
		return INSTANCE;
	}

	public synchronized void addBinding(AdviceBinding binding) {
		bindings.put(binding.getName(), binding);
		Weaver.add(binding);
	}

	public synchronized void removeBinding(String name) {
		Weaver.remove(bindings.remove(name));
	}
}
