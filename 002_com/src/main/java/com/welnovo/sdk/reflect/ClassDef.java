/*
 * Fills the static definition fields of a container class with reflective handles bound to a
 * target class. A static table maps each supported definition type to its (Class, Field)
 * constructor. init walks the container's declared fields, looks up each field's exact type in
 * that table and stores the new definition in the static field. Fields of any other type, and
 * definitions whose construction throws, are skipped silently and keep their value.
 */
package com.welnovo.sdk.reflect;

import com.welnovo.sdk.utils.HideApiUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

public final class ClassDef {
    private static HashMap<Class<?>, Constructor<?>> constructors;

    static {
        constructors = new HashMap<>();
        // Entries are registered in order, so one missing constructor stops every later type from
        // being registered.
        try {
            constructors.put(FieldDef.class, FieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(MethodDef.class, MethodDef.class.getConstructor(Class.class, Field.class));
            constructors.put(IntFieldDef.class, IntFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(LongFieldDef.class, LongFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(FloatFieldDef.class, FloatFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(DoubleFieldDef.class, DoubleFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(BooleanFieldDef.class, BooleanFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(StaticFieldDef.class, StaticFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(StaticIntFieldDef.class, StaticIntFieldDef.class.getConstructor(Class.class, Field.class));
            constructors.put(StaticMethodDef.class, StaticMethodDef.class.getConstructor(Class.class, Field.class));
            constructors.put(CtorDef.class, CtorDef.class.getConstructor(Class.class, Field.class));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Returns null when the class name cannot be loaded.
     */
    public static Class<?> init(Class<?> field, String targetClassStr) {
        try {
            Class targetClass = Class.forName(targetClassStr);
            return init(field, targetClass);
        } catch (Exception e) {
            return null;
        }
    }

    // Fills every static definition field of the container with a definition bound to the target class.
    public static Class init(Class<?> fieldDefContainer, Class<?> targetClass) {
        // Called on every init, before any declared member is looked up.
        HideApiUtils.bypassHiddenAPI();
        Field[] allFields = fieldDefContainer.getDeclaredFields();
        int len = allFields.length;
        for (int i = 0; i < len; i++) {
            try {
                Field declaredField = allFields[i];
                // static fields only
                if ((declaredField.getModifiers() & 8) == 0) {
                    continue;
                }
                // Matched on the exact declared type, so a subclass of a definition type is not
                // recognised.
                Constructor<?> constructor = constructors.get(declaredField.getType());
                if (constructor == null) {
                    continue;
                }
                // The container field is set without setAccessible, so it must be non-final and
                // reachable from this class, or the error is swallowed and the field keeps its
                // value.
                declaredField.set(null, constructor.newInstance(targetClass, declaredField));
            } catch (Exception e) {
            }
        }
        return targetClass;
    }
}
