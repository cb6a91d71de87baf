package com.welnovo.sdk.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Static reflection helpers working by member name. Fields and methods are searched in the class
 * and then its superclasses, so private members of a parent are found too.
 */
public final class RefHelper {

    private RefHelper() {
    }

    /**
     * Returns null when the class cannot be loaded.
     */
    public static Class<?> getClass(String className) {
        try {
            return Class.forName(className);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Every interface declared by the class or one of its superclasses, each once, in the order
     * met from the class upwards.
     */
    public static Class<?>[] getAllInterface(Class<?> clazz) {
        Set<Class<?>> interfaces = new LinkedHashSet<>();
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                interfaces.add(i);
            }
        }
        return interfaces.toArray(new Class<?>[0]);
    }

    // ---- fields ----

    public static boolean hasField(Class<?> clazz, String fieldName) {
        return lookupField(clazz, fieldName) != null;
    }

    /**
     * The field made accessible. A missing field throws a RuntimeException caused by
     * NoSuchFieldException.
     */
    public static Field getField(Class<?> clazz, String fieldName) {
        Field field = lookupField(clazz, fieldName);
        if (field == null) {
            throw new RuntimeException(new NoSuchFieldException(clazz.getName() + "#" + fieldName));
        }
        return field;
    }

    public static Object getObjectField(Object obj, String fieldName) {
        try {
            return getField(obj.getClass(), fieldName).get(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getIntField(Object obj, String fieldName) {
        try {
            return getField(obj.getClass(), fieldName).getInt(obj);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A boxed value is unboxed for a primitive field, so an Integer can be written to an int field.
     */
    public static void setObjectField(Object obj, String fieldName, Object value) {
        try {
            getField(obj.getClass(), fieldName).set(obj, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like setObjectField, but a missing field or a failed write is ignored.
     */
    public static void setObjectFieldNotThrow(Object obj, String fieldName, Object value) {
        try {
            setObjectField(obj, fieldName, value);
        } catch (Throwable ignored) {
        }
    }

    public static Object getStaticObjectField(Class<?> clazz, String fieldName) {
        try {
            return getField(clazz, fieldName).get(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setStaticObjectField(Class<?> clazz, String fieldName, Object value) {
        try {
            getField(clazz, fieldName).set(null, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static int getStaticIntField(Class<?> clazz, String fieldName) {
        try {
            return getField(clazz, fieldName).getInt(null);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns defaultValue when the field is missing or cannot be read as a long.
     */
    public static long getStaticLongField(Class<?> clazz, String fieldName, long defaultValue) {
        try {
            Field field = lookupField(clazz, fieldName);
            if (field == null) {
                return defaultValue;
            }
            return field.getLong(null);
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    // ---- methods ----

    /**
     * The most specific method of that name whose parameters accept the given argument values,
     * searched from the class upwards. A null argument fits any reference type. A missing method
     * throws a RuntimeException caused by NoSuchMethodException.
     */
    public static Method findMethodBestMatch(Class<?> clazz, String methodName, Object... args) {
        Class<?>[] argTypes = typesOf(args);
        Method best = null;
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), argTypes)
                        && (best == null || preferred(m.getParameterTypes(), best.getParameterTypes()))) {
                    best = m;
                }
            }
        }
        if (best == null) {
            // Public methods inherited from interfaces, e.g. default methods.
            for (Method m : clazz.getMethods()) {
                if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), argTypes)
                        && (best == null || preferred(m.getParameterTypes(), best.getParameterTypes()))) {
                    best = m;
                }
            }
        }
        if (best == null) {
            throw new RuntimeException(new NoSuchMethodException(clazz.getName() + "#" + methodName
                    + describe(argTypes)));
        }
        best.setAccessible(true);
        return best;
    }

    /**
     * Same matching as findMethodBestMatch. A missing constructor throws a RuntimeException caused
     * by NoSuchMethodException.
     */
    public static Constructor<?> findConstructorBestMatch(Class<?> clazz, Object... args) {
        Class<?>[] argTypes = typesOf(args);
        Constructor<?> best = null;
        for (Constructor<?> c : clazz.getDeclaredConstructors()) {
            if (accepts(c.getParameterTypes(), argTypes)
                    && (best == null || preferred(c.getParameterTypes(), best.getParameterTypes()))) {
                best = c;
            }
        }
        if (best == null) {
            throw new RuntimeException(new NoSuchMethodException(clazz.getName() + "<init>" + describe(argTypes)));
        }
        best.setAccessible(true);
        return best;
    }

    /**
     * Calls the best matching instance method. Lookup failures and exceptions thrown by the
     * method arrive as RuntimeException; a RuntimeException or Error thrown by the method is
     * rethrown as it is.
     */
    public static Object callMethod(Object obj, String methodName, Object... args) {
        Method method = findMethodBestMatch(obj.getClass(), methodName, args);
        return invoke(method, obj, args);
    }

    public static Object callStaticMethod(Class<?> clazz, String methodName, Object... args) {
        Method method = findMethodBestMatch(clazz, methodName, args);
        return invoke(method, null, args);
    }

    /**
     * Calls the method with exactly these parameter types. Returns null on any failure, including
     * an exception thrown by the method.
     */
    public static Object invokeNonStaticMethod(Object obj, Class<?>[] paramTypes, String methodName, Object[] args) {
        try {
            Method method = lookupMethod(obj.getClass(), methodName, paramTypes);
            return method.invoke(obj, args);
        } catch (Throwable e) {
            return null;
        }
    }

    public static Object invokeStaticMethod(Class<?> clazz, Class<?>[] paramTypes, String methodName, Object[] args) {
        try {
            Method method = lookupMethod(clazz, methodName, paramTypes);
            return method.invoke(null, args);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds an instance with the best matching constructor. Returns null on any failure.
     */
    public static Object newInstance(Class<?> clazz, Object... args) {
        try {
            return findConstructorBestMatch(clazz, args).newInstance(args);
        } catch (Throwable e) {
            return null;
        }
    }

    // ---- internals ----

    private static Field lookupField(Class<?> clazz, String fieldName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
            }
        }
        return null;
    }

    /** The named method, declared or inherited, made accessible. */
    public static Method lookupMethod(Class<?> clazz, String methodName, Class<?>[] paramTypes)
            throws NoSuchMethodException {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(methodName, paramTypes);
                method.setAccessible(true);
                return method;
            } catch (NoSuchMethodException ignored) {
            }
        }
        return clazz.getMethod(methodName, paramTypes);
    }

    /** Calls the method; what it throws is rethrown unchecked, a checked exception as the cause. */
    public static Object invoke(Method method, Object obj, Object[] args) {
        try {
            if (obj == null && !Modifier.isStatic(method.getModifiers())) {
                throw new IllegalArgumentException(method + " is not static");
            }
            return method.invoke(obj, args);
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

    private static Class<?>[] typesOf(Object[] args) {
        if (args == null) {
            return new Class<?>[0];
        }
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] == null ? null : args[i].getClass();
        }
        return types;
    }

    private static boolean accepts(Class<?>[] params, Class<?>[] argTypes) {
        if (params.length != argTypes.length) {
            return false;
        }
        for (int i = 0; i < params.length; i++) {
            if (argTypes[i] == null) {
                if (params[i].isPrimitive()) {
                    return false;
                }
            } else if (!isAssignable(params[i], argTypes[i])) {
                return false;
            }
        }
        return true;
    }

    // A candidate replaces the current best only when strictly more specific, so with equal
    // parameters the one met first (the subclass override) stays.
    private static boolean preferred(Class<?>[] candidate, Class<?>[] best) {
        return !Arrays.equals(candidate, best) && moreSpecific(candidate, best);
    }

    // True when every parameter of a can be passed where b's parameter is expected.
    private static boolean moreSpecific(Class<?>[] a, Class<?>[] b) {
        for (int i = 0; i < a.length; i++) {
            if (!isAssignable(b[i], a[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean isAssignable(Class<?> param, Class<?> arg) {
        if (param.isPrimitive()) {
            Class<?> unboxed = arg.isPrimitive() ? arg : unbox(arg);
            return unboxed != null && (unboxed == param || widens(unboxed, param));
        }
        if (arg.isPrimitive()) {
            arg = box(arg);
        }
        return param.isAssignableFrom(arg);
    }

    private static Class<?> unbox(Class<?> c) {
        if (c == Integer.class) return int.class;
        if (c == Long.class) return long.class;
        if (c == Boolean.class) return boolean.class;
        if (c == Byte.class) return byte.class;
        if (c == Short.class) return short.class;
        if (c == Character.class) return char.class;
        if (c == Float.class) return float.class;
        if (c == Double.class) return double.class;
        return null;
    }

    private static Class<?> box(Class<?> c) {
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == byte.class) return Byte.class;
        if (c == short.class) return Short.class;
        if (c == char.class) return Character.class;
        if (c == float.class) return Float.class;
        if (c == double.class) return Double.class;
        return c;
    }

    // Widening primitive conversions (JLS 5.1.2).
    private static boolean widens(Class<?> from, Class<?> to) {
        if (from == byte.class) {
            return to == short.class || to == int.class || to == long.class || to == float.class || to == double.class;
        }
        if (from == short.class || from == char.class) {
            return to == int.class || to == long.class || to == float.class || to == double.class;
        }
        if (from == int.class) {
            return to == long.class || to == float.class || to == double.class;
        }
        if (from == long.class) {
            return to == float.class || to == double.class;
        }
        if (from == float.class) {
            return to == double.class;
        }
        return false;
    }

    private static String describe(Class<?>[] argTypes) {
        StringBuilder sb = new StringBuilder("(");
        for (int i = 0; i < argTypes.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(argTypes[i] == null ? "null" : argTypes[i].getName());
        }
        return sb.append(')').toString();
    }
}
