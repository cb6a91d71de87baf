/*
 * Binds an int field of a target class by the definition field's name.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class IntFieldDef {

    private Field field;

    public IntFieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(reference.getName());
        this.field.setAccessible(true);
    }

    public int get(Object who) {
        try {
            // getInt also widens byte, short and char fields; any failure returns 0.
            return this.field.getInt(who);
        } catch (Exception exp) {
            return 0;
        }
    }

    public void set(Object who, int value) {
        try {
            this.field.setInt(who, value);
        } catch (Exception exp) {
        }
    }
}
