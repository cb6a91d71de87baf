/*
 * Provides array searches that accept a null array or type: contains compares with
 * ObjectUtils.isEquals, and the index methods match with Class.isInstance, returning -1 when
 * nothing matches. indexOfFirst and indexOf both delegate to indexOfObject.
 */
package com.welnovo.sdk.utils;

import java.util.Collection;

public class ArrayUtils {

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static <T> boolean contains(T[] array, T value) {
        if (array == null) {
            return false;
        }
        for (T element : array) {
            if (ObjectUtils.isEquals(element, value)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The first element that is an instance of type, or null.
     */
    public static Object getFirst(Object[] array, Class<?> type) {
        int index = indexOfFirst(array, type);
        // The array is read only for an index of 0 or more. A null array never reaches
        // array[index], because indexOfFirst then gives -1.
        return index < 0 ? null : array[index];
    }

    public static int indexOfFirst(Object[] array, Class<?> type) {
        return indexOfObject(array, type, 0);
    }

    public static int indexOfLast(Object[] array, Class<?> type) {
        if (array == null || type == null) {
            return -1;
        }
        // Scans from the end, so the highest match wins: for {"a", 1, "b"} and String.class it
        // returns 2.
        for (int i = array.length - 1; i >= 0; i--) {
            if (type.isInstance(array[i])) {
                return i;
            }
        }
        return -1;
    }

    public static int indexOf(Object[] array, Class<?> type, int start) {
        return indexOfObject(array, type, start);
    }

    /**
     * Index of the first element from start on that is an instance of type (interfaces included),
     * or -1. Null elements never match.
     */
    public static int indexOfObject(Object[] array, Class<?> type, int start) {
        if (array == null || type == null) {
            return -1;
        }
        // Math.max turns a negative start into 0, so a start of -3 scans from index 0. A start at
        // or past the length gives -1.
        for (int i = Math.max(start, 0); i < array.length; i++) {
            if (type.isInstance(array[i])) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Null elements become 0.
     */
    public static int[] toIntArray(Collection<Integer> values) {
        // A null collection throws NullPointerException at values.size().
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            // Unboxing a null Integer would throw, which is why 0 is chosen explicitly.
            result[i++] = value == null ? 0 : value;
        }
        return result;
    }
}
