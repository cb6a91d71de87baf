/*
 * Binds one constructor of a target class and creates instances through it.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public class CtorDef<T> {
    private Constructor ctor;

    public CtorDef(Class<?> clazz, Field reference) throws NoSuchMethodException {
        String typeName;
        // Chosen by annotation: MethodInfo gives exact classes, MethodReflectionInfo gives type
        // names to resolve, and with neither only a public no-argument constructor is found.
        if (reference.isAnnotationPresent(MethodInfo.class)) {
            this.ctor = clazz.getDeclaredConstructor(reference.getAnnotation(MethodInfo.class).value());
        } else {
            if (reference.isAnnotationPresent(MethodReflectionInfo.class)) {
                MethodReflectionInfo annotation = reference.getAnnotation(MethodReflectionInfo.class);
                String[] typeNames = annotation.value();
                Class<?>[] parameterTypes = new Class[typeNames.length];
                try {
                    Class<?> paramType = null;
                    for (int i = 0; i < typeNames.length; i++) {
                        typeName = typeNames[i];
                        // Primitive names and String array names are mapped first, because
                        // Class.forName cannot resolve a name like int.
                        paramType = PrimitiveTypeUtil.getPrimitiveClass(typeName);
                        if (paramType == null) {
                            paramType = Class.forName(typeName);
                        }
                        parameterTypes[i] = paramType;
                    }
                    this.ctor = clazz.getDeclaredConstructor(parameterTypes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                this.ctor = clazz.getConstructor(new Class[0]);
            }
        }
        this.ctor.setAccessible(true);
    }

    public T newInstance() {
        try {
            // Returns null on any failure, including an exception thrown by the constructor
            // itself, so a null result does not say which.
            return (T) this.ctor.newInstance(new Object[0]);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A call with no arguments resolves to the no-argument overload above.
     */
    public T newInstance(Object... args) {
        try {
            return (T) this.ctor.newInstance(args);
        } catch (Exception ex) {
            return null;
        }
    }
}
