/*
 * Binds a long field of a target class by the definition field's name.
 */
package com.welnovo.sdk.reflect;

import java.lang.reflect.Field;

public class LongFieldDef {

    private Field field;

    public LongFieldDef(Class<?> clazz, Field reference) throws Exception {
        this.field = clazz.getDeclaredField(reference.getName());
        this.field.setAccessible(true);
    }

    public long get(Object who) {
        try {
            // getLong widens narrower integral fields; a failure yields 0, which cannot be told
            // from a stored zero.
            return this.field.getLong(who);
        } catch (Exception exp) {
            return 0L;
        }
    }

    public void set(Object who, long value) {
        try {
            this.field.setLong(who, value);
        } catch (Exception exp) {
        }
    }
}
