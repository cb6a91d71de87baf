package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

/**
 * Binds the static target method whose name matches the definition field, picked by parameter
 * types when the field is annotated, as MethodDef does. Calls pass no receiver.
 */
public class StaticMethodDef<T> {
    private final MethodDef<T> method;

    public StaticMethodDef(Class<?> clazz, Field reference) throws Exception {
        this.method = new MethodDef<>(clazz, reference, true);
    }

    /**
     * Returns null on failure, for void methods and for null results alike. Use
     * invokeWithException to tell these apart.
     */
    public T invoke(Object... argv) {
        return this.method.invoke(null, argv);
    }

    /**
     * Reflective errors propagate, and an exception thrown by the method arrives wrapped in
     * InvocationTargetException.
     */
    public T invokeWithException(Object... argv) throws Exception {
        return this.method.invokeWithException(null, argv);
    }
}
