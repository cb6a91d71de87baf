/*
 * Binds a static int field of a target class by the definition field's name, reading and writing
 * with a null receiver.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class StaticIntFieldDef {
    private Field f;

    public StaticIntFieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        this.f = clazz.getDeclaredField(reference.getName());
        this.f.setAccessible(true);
    }

    public int get() {
        try {
            return this.f.getInt(null);
        } catch (Exception exp) {
            // A failed read returns 0.
            return 0;
        }
    }

    public void set(int value) {
        try {
            this.f.setInt(null, value);
        } catch (Exception exp) {
        }
    }
}
