// Stand-in for JAsCo's jasco.runtime.MethodJoinpoint: only what this project calls.
package jasco.runtime;

import hosts.Weaver;
import jasco.runtime.aspect.IHook;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

/** One call of a woven method, seen by a hook; proceeding runs the hooks' later arounds, then the original body. */
public class MethodJoinpoint {
    private final Weaver.Call call;
    private final List<IHook> arounds;
    private final int next;

    MethodJoinpoint(Weaver.Call call, List<IHook> arounds, int next) {
        this.call = call;
        this.arounds = arounds;
        this.next = next;
    }

    public Method getMethod() {
        return call.method;
    }

    public String getName() {
        return call.method.getName();
    }

    public Object getCalledObject() {
        return call.target;
    }

    public Object[] getArgumentsArray() {
        return call.args;
    }

    public Object invokeJAsCoMethod() throws Exception {
        if (next < arounds.size())
            return arounds.get(next).around(new MethodJoinpoint(call, arounds, next + 1), call.target, call.args);
        try {
            return call.proceed();
        } catch (Exception | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }

    public Object invoke(Object target, Object[] args) throws Exception {
        call.method.setAccessible(true);
        try {
            return call.method.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception)
                throw (Exception) e.getCause();
            throw e;
        }
    }
}
