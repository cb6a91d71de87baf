/*
 * Takes a reflective snapshot of every static field of Build, Build.VERSION and
 * Build.VERSION_CODES into three maps keyed by field name, then serves typed reads from them.
 * HostBuild.init fills all three stores and must run before any getter; until then every lookup
 * misses and callers get null or their default. Values are captured once, so later reassignment of
 * the Build fields is not seen through these getters.
 */
package com.welnovo.sdk.context;

import android.os.Build;

import com.welnovo.sdk.logger.AppLogger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Set;

public final class HostBuild {

    /**
     * Holds only Build's own fields; the nested classes keep separate stores, so each class's
     * field names live in their own map.
     */
    private static final StaticFieldStore store = new StaticFieldStore();

    public static void init() {
        store.load(Build.class);
        BuildVersion.init();
        // BuildVersionCodes.load is private but callable here, because Java lets an outer class
        // use private members of its nested classes.
        BuildVersionCodes.load();
    }

    public static Object get(String key) {
        return store.get(key);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return store.getBoolean(key, defValue);
    }

    public static String getString(String key) {
        return store.getString(key);
    }

    public static String[] getStringArray(String key) {
        return store.getStringArray(key);
    }

    public static int getInt(String key, int defValue) {
        return store.getInt(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return store.getLong(key, defValue);
    }

    public static class BuildVersion {

        private static final StaticFieldStore store = new StaticFieldStore();

        static void init() {
            load();
        }

        private static void load() {
            store.load(Build.VERSION.class);
        }

        public static Object get(String key) {
            return store.get(key);
        }

        public static String getString(String key) {
            return store.getString(key);
        }

        public static int getInt(String key, int defaultValue) {
            return store.getInt(key, defaultValue);
        }

        public static String[] getStringArray(String key) {
            return store.getStringArray(key);
        }

        public static Set<String> getSet(String key) {
            return store.getSet(key);
        }
    }

    public static class BuildVersionCodes {

        private static final StaticFieldStore store = new StaticFieldStore();

        private static void load() {
            store.load(Build.VERSION_CODES.class);
        }

        public static int getInt(String key, int defValue) {
            return store.getInt(key, defValue);
        }
    }


    private static class StaticFieldStore {

        private final HashMap<String, Object> values = new HashMap<>();

        /**
         * Only static fields are read, through field.get(null), and primitive fields come back
         * boxed. SDK_INT is therefore stored as an Integer and TIME as a Long. A field that cannot
         * be read is logged and left out, so it later reads as missing.
         */
        public void load(Class<?> clazz) {
            Field[] declaredFields = clazz.getDeclaredFields();
            for (Field field : declaredFields) {
                String name = field.getName();
                try {
                    if (Modifier.isStatic(field.getModifiers())) {
                        field.setAccessible(true);
                        Object value = field.get(null);
                        values.put(name, value);
                    }
                } catch (Throwable e) {
                    AppLogger.e(name + " store error", e.getMessage());
                }
            }
        }

        public Object get(String key) {
            return values.get(key);
        }

        public String getString(String key) {
            Object value = get(key);
            // Any non-String value, or a missing key, yields null rather than a string conversion.
            return value instanceof String ? (String) value : null;
        }

        public int getInt(String key, int defaultValue) {
            Object value = get(key);
            // Requires an exact Integer; a Long, a String or a missing key yields defaultValue.
            // For example, getInt("TIME", -1) returns -1 because TIME is stored as a Long.
            return value instanceof Integer ? (Integer) value : defaultValue;
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            Object value = get(key);
            return value instanceof Boolean ? (Boolean) value : defaultValue;
        }

        public long getLong(String key, long defaultValue) {
            Object value = get(key);
            // Requires an exact Long; an Integer field such as SDK_INT gives defaultValue here
            // rather than being widened.
            return value instanceof Long ? (Long) value : defaultValue;
        }

        public double getDouble(String key, double defaultValue) {
            Object value = get(key);
            return value instanceof Double ? (Double) value : defaultValue;
        }

        public Object[] getObjectArray(String key) {
            Object value = get(key);
            return value instanceof Object[] ? (Object[]) value : null;
        }

        public String[] getStringArray(String key) {
            Object value = get(key);
            // Matches only an actual String[] value, such as Build's SUPPORTED_ABIS; anything else
            // gives null.
            return value instanceof String[] ? (String[]) value : null;
        }

        public Set<String> getSet(String key) {
            Object value = get(key);
            // The cast to Set<String> is unchecked, so element types are not verified when the
            // value is returned.
            return value instanceof Set ? (Set<String>) value : null;
        }
    }
}
