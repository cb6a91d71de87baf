/*
 * Binds a field of any type on a target class, matched by the definition field's name, for
 * reflective reads and writes.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class FieldDef<T> {

    private Field field;

    public FieldDef(Class<?> clazz, Field reference) throws NoSuchFieldException {
        this.field = clazz.getDeclaredField(reference.getName());
        this.field.setAccessible(true);
    }

    public T get(Object who) {
        try {
            // The cast is unchecked, so a wrong T fails later in the caller; failures here return
            // null.
            return (T) this.field.get(who);
        } catch (Exception exp) {
            return null;
        }
    }

    public void set(Object who, T value) {
        try {
            this.field.set(who, value);
        } catch (Exception exp) {
        }
    }
}
