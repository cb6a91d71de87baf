/*
 * Binds a double field of a target class by the definition field's name; reads return 0.0 and
 * writes do nothing on failure.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class DoubleFieldDef {
    private Field field;

    public DoubleFieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        // Throws if the target declares no field of that name, which makes ClassDef skip this
        // definition.
        this.field = clazz.getDeclaredField(reference.getName());
        this.field.setAccessible(true);
    }

    public double get(Object who) {
        try {
            return this.field.getDouble(who);
        } catch (Exception exp) {
            return 0.0d;
        }
    }

    public void set(Object who, double value) {
        try {
            this.field.setDouble(who, value);
        } catch (Exception exp) {
        }
    }
}
