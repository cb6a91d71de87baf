/*
 * Delegates to PrintUtils.toPrintString and returns its string as is.
 */
package com.welnovo.sdk.utils;

public class ToStringUtils {

    public static String toString(Object object) {
        return PrintUtils.toPrintString(object);
    }
}
