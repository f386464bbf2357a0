// Stand-in for JAsCo's jasco.runtime.ConnectorRegistry: only what this project calls.
package jasco.runtime;

import hosts.Weaver;
import jasco.runtime.aspect.IHook;
import jasco.runtime.connector.Connector;
import jasco.runtime.connector.HookElement;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.Vector;

/** Makes each registered connector's hooks run on the join points it names, through one Weaver rule per connector. */
public class ConnectorRegistry {
    private static final Set<Connector> registered = new HashSet<>();

    public static synchronized void registerConnector(Connector connector) {
        if (registered.add(connector))
            Weaver.add(new ConnectorRule(connector));
    }

    public static void reOrderConnectors() {
    }

    private static final class ConnectorRule implements Weaver.Rule {
        private final Connector connector;

        ConnectorRule(Connector connector) {
            this.connector = connector;
        }

        private Vector elements(Weaver.Call call) {
            return connector.findCutpointForMethod(call.target, new MethodJoinpoint(call, List.of(), 0), 0, false);
        }

        /** The hooks of the connector's elements for this call whose flag says yes. */
        private List<IHook> hooks(Weaver.Call call, Predicate<HookElement> flag) {
            List<IHook> hooks = new ArrayList<>();
            for (Object element : elements(call))
                if (flag.test((HookElement) element))
                    hooks.add(((HookElement) element).getHook());
            return hooks;
        }

        public boolean matches(Weaver.Call call) {
            return !elements(call).isEmpty();
        }

        public void before(Weaver.Call call) throws Throwable {
            for (IHook hook : hooks(call, HookElement::runsBefore))
                hook.before(new MethodJoinpoint(call, List.of(), 0), call.target, call.args);
        }

        public boolean hasAround(Weaver.Call call) {
            return !hooks(call, HookElement::runsAround).isEmpty();
        }

        public Object around(Weaver.Call call) throws Throwable {
            return new MethodJoinpoint(call, hooks(call, HookElement::runsAround), 0).invokeJAsCoMethod();
        }

        public void after(Weaver.Call call) throws Throwable {
            for (IHook hook : hooks(call, HookElement::runsAfter))
                hook.after(new MethodJoinpoint(call, List.of(), 0), call.target, call.args);
        }
    }
}
