// Stand-in for JAsCo's jasco.runtime.connector.HookList: only what this project calls.
package jasco.runtime.connector;

import java.util.Vector;

public class HookList {
    private final Vector elements;

    public HookList(Vector elements) {
        this.elements = elements;
    }

    public Vector getCutpointElements() {
        return elements;
    }
}
