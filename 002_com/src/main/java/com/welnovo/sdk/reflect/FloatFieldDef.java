/*
 * Binds a float field of a target class by the definition field's name.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class FloatFieldDef {

    private Field field;

    public FloatFieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(reference.getName());
        this.field.setAccessible(true);
    }

    public float get(Object who) {
        try {
            return this.field.getFloat(who);
        } catch (Exception exp) {
            // A failure reads as 0.0f, the same as a stored zero; set likewise ignores failures.
            return 0.0f;
        }
    }

    public void set(Object who, float value) {
        try {
            this.field.setFloat(who, value);
        } catch (Exception exp) {
        }
    }
}
