// Stand-in for JAsCo's jasco.runtime.connector.HookElement: only what this project calls, and what the registry reads.
package jasco.runtime.connector;

import jasco.runtime.MethodJoinpoint;
import jasco.runtime.aspect.HookPropertyChangeEvent;
import jasco.runtime.aspect.IHook;

import java.util.Hashtable;

/** A hook bound by a connector, with which of its before, after and around run. */
public class HookElement {
    private final IHook hook;
    private final CutpointExecutionElement before, after, around;

    public HookElement(IHook hook, CutpointExecutionElement before, CutpointExecutionElement after, CutpointExecutionElement around, String name) {
        this.hook = hook;
        this.before = before;
        this.after = after;
        this.around = around;
    }

    public IHook getHook() {
        return hook;
    }

    public boolean runsBefore() {
        return before.runs;
    }

    public boolean runsAfter() {
        return after.runs;
    }

    public boolean runsAround() {
        return around.runs;
    }

    /** The table's signatures (key "0") name the join point's method and the hook accepts it. */
    public boolean isApplicable(Hashtable table, MethodJoinpoint joinpoint, boolean callMode) {
        return ((CombinedMethodSignature) table.get("0")).matches(joinpoint.getMethod())
            && hook.isApplicable(joinpoint, joinpoint.getCalledObject(), joinpoint.getArgumentsArray());
    }

    public HookElement transformOrder(int order) {
        return this;
    }

    public void globalPropertyChangeEvent(HookPropertyChangeEvent event) {
    }
}
