// Stand-in for JAsCo's jasco.runtime.aspect.IHook: only what this stand-in calls.
package jasco.runtime.aspect;

import jasco.runtime.MethodJoinpoint;

public interface IHook {
    void before(MethodJoinpoint joinpoint, Object target, Object[] args) throws Exception;

    void after(MethodJoinpoint joinpoint, Object target, Object[] args) throws Exception;

    Object around(MethodJoinpoint joinpoint, Object target, Object[] args) throws Exception;

    boolean isApplicable(MethodJoinpoint joinpoint, Object target, Object[] args);
}
