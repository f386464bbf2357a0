// Stand-in for JAsCo's jasco.runtime.connector.MethodSignature: only what this project calls, and the matching the stand-in needs.
package jasco.runtime.connector;

import java.lang.reflect.Method;
import java.util.Arrays;

/** A method named by return type, class, name and parameter types (names as Class.getTypeName gives them). */
public class MethodSignature {
    private final String returnType, className, name;
    private final String[] paramTypes;

    private MethodSignature(String returnType, String className, String name, String[] paramTypes) {
        this.returnType = returnType;
        this.className = className;
        this.name = name;
        this.paramTypes = paramTypes;
    }

    public static MethodSignature build(String returnType, String className, String name, String[] paramTypes, String[] modifiers, int flags) {
        return new MethodSignature(returnType, className, name, paramTypes);
    }

    /** Same name, parameter types and return type, declared in the named class or in a subtype of it. */
    boolean matches(Method method) {
        return method.getName().equals(name)
            && method.getReturnType().getTypeName().equals(returnType)
            && Arrays.equals(Arrays.stream(method.getParameterTypes()).map(Class::getTypeName).toArray(), paramTypes)
            && isNamedOrSubtype(method.getDeclaringClass());
    }

    private boolean isNamedOrSubtype(Class<?> type) {
        if (type == null)
            return false;
        if (type.getName().equals(className) || isNamedOrSubtype(type.getSuperclass()))
            return true;
        for (Class<?> i : type.getInterfaces())
            if (isNamedOrSubtype(i))
                return true;
        return false;
    }
}
