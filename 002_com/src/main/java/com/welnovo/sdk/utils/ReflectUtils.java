package com.welnovo.sdk.utils;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.lang.reflect.Method;

public class ReflectUtils {

    /**
     * The named method of the named class, declared or inherited, made accessible. Returns null
     * when the class or the method cannot be found.
     */
    public static Method getMethod(String className, String name, Class<?>... parameterTypes) {
        try {
            return RefHelper.lookupMethod(Class.forName(className), name, parameterTypes);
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
        return RefHelper.invoke(method, null, args);
    }
}
