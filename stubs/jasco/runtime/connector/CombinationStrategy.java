// Stand-in for JAsCo's jasco.runtime.connector.CombinationStrategy: only what this project calls.
package jasco.runtime.connector;

public interface CombinationStrategy {
    HookList validateCombinations(HookList hooks);
}
