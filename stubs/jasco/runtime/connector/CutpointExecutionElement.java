// Stand-in for JAsCo's jasco.runtime.connector.CutpointExecutionElement: only what this project calls.
package jasco.runtime.connector;

/** Whether one of a hook's advices (before, after or around) runs. */
public class CutpointExecutionElement {
    final boolean runs;

    public CutpointExecutionElement(boolean runs, int index) {
        this.runs = runs;
    }
}
