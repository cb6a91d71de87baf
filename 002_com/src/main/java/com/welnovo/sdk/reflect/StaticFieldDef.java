/*
 * Binds a static field of a target class by the definition field's name; get returns null and set
 * does nothing on failure.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class StaticFieldDef<T> {
    private Field f;

    public StaticFieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        this.f = clazz.getDeclaredField(reference.getName());
        this.f.setAccessible(true);
    }

    public T get() {
        try {
            return (T) this.f.get(null);
        } catch (Exception exp) {
            return null;
        }
    }

    public void set(T value) {
        try {
            this.f.set(null, value);
        } catch (Exception exp) {
        }
    }

    /**
     * Type of the bound target field, not of the definition field.
     */
    public Class<?> getFieldType() {
        return this.f.getType();
    }
}
