/*
 * Binds a method of a target class, named like the definition field, and invokes it reflectively.
 * The parameter types come from a MethodInfo or MethodReflectionInfo annotation when one is
 * present; otherwise the first declared method with that name is taken.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class MethodDef<T> {
    private Method method;

    public MethodDef(Class<?> clazz, Field reference) throws Exception {
        this(clazz, reference, false);
    }

    /** With staticOnly, an unannotated field binds the first static method of its name. */
    MethodDef(Class<?> clazz, Field reference, boolean staticOnly) throws Exception {
        if (reference.isAnnotationPresent(MethodInfo.class)) {
            // The staticOnly flag is not consulted on either annotated path.
            this.method = clazz.getDeclaredMethod(reference.getName(), reference.getAnnotation(MethodInfo.class).value());
            this.method.setAccessible(true);
            return;
        } else if (reference.isAnnotationPresent(MethodReflectionInfo.class)) {
            String[] paramsStr = reference.getAnnotation(MethodReflectionInfo.class).value();
            Class<?>[] params = new Class[paramsStr.length];
            for (int i = 0; i < paramsStr.length; i++) {
                Class res = PrimitiveTypeUtil.getPrimitiveClass(paramsStr[i]);
                if (res == null) {
                    res = Class.forName(paramsStr[i]);
                }
                params[i] = res;
            }
            this.method = clazz.getDeclaredMethod(reference.getName(), params);
            this.method.setAccessible(true);
            return;
        } else {
            // getDeclaredMethods has no fixed order, so among overloads the chosen one is not
            // predictable; inherited methods are never considered.
            Method[] methods = clazz.getDeclaredMethods();
            for (int index = 0; index < methods.length; index++) {
                if (methods[index].getName().equals(reference.getName())
                        && (!staticOnly || Modifier.isStatic(methods[index].getModifiers()))) {
                    this.method = methods[index];
                    this.method.setAccessible(true);
                    break;
                }
            }
            if (this.method == null) {
                // Thrown so that ClassDef leaves the definition field unset.
                throw new NoSuchMethodException(reference.getName());
            }
            return;
        }
    }

    public T invoke(Object who, Object... argv) {
        try {
            // Returns null both on failure and for void methods or null results.
            return (T) this.method.invoke(who, argv);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Propagates failures; an exception thrown by the target arrives wrapped in
     * InvocationTargetException.
     */
    public T invokeWithException(Object who, Object... argv) throws Exception {
        return (T) this.method.invoke(who, argv);
    }

    public Class<?>[] getParameterTypes() {
        return this.method.getParameterTypes();
    }
}
