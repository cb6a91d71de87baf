/*
 * Maps type names that Class.forName cannot resolve, the primitive keywords and the String array
 * spellings, to classes, and tests names for being primitive.
 */
package com.welnovo.sdk.reflect;

public class PrimitiveTypeUtil {
    /**
     * Returns null for any other name, which callers take as the cue to use Class.forName; a null
     * name throws.
     */
    public static final Class getPrimitiveClass(String className) {
        if (className.equals("int")) {
            return Integer.TYPE;
        } else if (className.equals("long")) {
            return Long.TYPE;
        } else if (className.equals("boolean")) {
            return Boolean.TYPE;
        } else if (className.equals("byte")) {
            return Byte.TYPE;
        } else if (className.equals("short")) {
            return Short.TYPE;
        } else if (className.equals("char")) {
            return Character.TYPE;
        } else if (className.equals("float")) {
            return Float.TYPE;
        } else if (className.equals("double")) {
            return Double.TYPE;
        } else if (className.equals("void")) {
            return Void.TYPE;
        } else if (className.equals("[Ljava.lang.String;") || className.equals("java.lang.String[]")) {
            return String[].class;
        } else {
            return null;
        }
    }

    public static final boolean isPrimitive(String className) {
        // Null gives false; unlike getPrimitiveClass, the String array names do not count.
        if (className != null) {
            if (!className.equals("byte") && !className.equals("short") && !className.equals("int") && !className.equals("long") && !className.equals("char") && !className.equals("float") && !className.equals("double") && !className.equals("boolean") && !className.equals("void")) {
                return false;
            }
            return true;
        }
        return false;
    }
}
