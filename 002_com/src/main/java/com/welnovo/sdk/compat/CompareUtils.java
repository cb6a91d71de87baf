/*
 * Equality check that passes both objects unchanged to ObjectUtils.isEquals.
 */
package com.welnovo.sdk.compat;

import com.welnovo.sdk.utils.ObjectUtils;

public class CompareUtils {

    public static boolean isEqual(Object a, Object b) {
        return ObjectUtils.isEquals(a, b);
    }
}
