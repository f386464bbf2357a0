// Stand-in for JAsCo's jasco.runtime.connector.CombinedMethodSignature: only what this project calls, and the matching the stand-in needs.
package jasco.runtime.connector;

import java.lang.reflect.Method;
import java.util.Vector;

/** Matches a method that any of its MethodSignatures matches. */
public class CombinedMethodSignature {
    private final Vector signatures;

    public CombinedMethodSignature(Vector signatures) {
        this.signatures = signatures;
    }

    boolean matches(Method method) {
        for (Object signature : signatures)
            if (((MethodSignature) signature).matches(method))
                return true;
        return false;
    }
}
