/*
 * Binds a boolean field of a target class, found by the name of the definition field, and reads or
 * writes it reflectively.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class BooleanFieldDef {

    private Field field;

    public BooleanFieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(reference.getName());
        this.field.setAccessible(true);
    }

    public boolean get(Object who) {
        try {
            return this.field.getBoolean(who);
        } catch (Exception e) {
            // Any failure, such as a null receiver for an instance field, reads as false.
            return false;
        }
    }

    public void set(Object who, boolean value) {
        try {
            this.field.setBoolean(who, value);
        } catch (Exception e) {
        }
    }
}
