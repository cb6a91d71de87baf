/*
 * Builds and tests package names carrying the fixed "__virtual__" prefix.
 */
package com.welnovo.sdk.util;

public class PrefixUtils {

    public static final String PREFIX = "__virtual__";

    public static String addPrefix(String pkgName) {
        return PREFIX + pkgName;
    }

    /**
     * Checks whether the second argument starts with the prefixed first one: ("com.a",
     * "__virtual__com.a.x") gives true, while ("__virtual__com.a", "com.a") gives false; a null
     * argument gives false.
     */
    public static boolean hasPrefix(String pkg, String prefix) {
        if (pkg == null || prefix == null) {
            return false;
        }
        return prefix.startsWith(addPrefix(pkg));
    }
}
