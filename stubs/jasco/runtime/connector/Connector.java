// Stand-in for JAsCo's jasco.runtime.connector.Connector: only what this stand-in calls.
package jasco.runtime.connector;

import jasco.runtime.MethodJoinpoint;

import java.util.Vector;

public interface Connector {
    /** The connector's hook elements that apply to the join point. */
    Vector findCutpointForMethod(Object target, MethodJoinpoint joinpoint, int order, boolean callMode);
}
