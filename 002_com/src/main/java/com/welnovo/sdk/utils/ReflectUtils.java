package com.welnovo.sdk.utils;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * The named method of the named class, declared or inherited, made accessible. Returns null
     * when the class or the method cannot be found.
     */
    public static Method getMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            Class<?> clazz = Class.forName(className);
            for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
                try {
                    Method method = c.getDeclaredMethod(name, parameterTypes);
                    method.setAccessible(true);
                    return method;
                } catch (NoSuchMethodException ignored) {
                }
            }
            return clazz.getMethod(name, parameterTypes);
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            AppLogger.w("method " + className + "." + name + " not found");
            return null;
        }
    }

    /**
     * Calls a static method. What the method throws is rethrown unchecked, with the original as
     * cause when it is a checked exception.
     */
    public static Object invokeStaticMethod(Method method, Object... args) {
        try {
            return method.invoke(null, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
