/*
 * Null-tolerant helpers for equality, ordering and string conversion, plus converters between
 * boxed and primitive long and int arrays.
 */
package com.welnovo.sdk.utils;

public class ObjectUtils {

	private ObjectUtils() {
		// Throwing here blocks instantiation, even through reflection.
		throw new AssertionError();
	}

	public static boolean isEquals(Object actual, Object expected) {
		return actual == expected || (actual == null ? expected == null : actual.equals(expected));
	}

	public static String nullStrToEmpty(Object str) {
		return (str == null ? "" : (str instanceof String ? (String) str : str.toString()));
	}

	public static Long[] transformLongArray(long[] array) {
	    Long[] newArray = new Long[array.length];
	    for(int i=0 ; i<array.length ; i++)
	        newArray[i] = array[i];
	    return newArray;
	}

	public static long[] transformLongArray(Long[] array) {
	    long[] newArray = new long[array.length];
	    for(int i=0 ; i<array.length ; i++)
	    	newArray[i] = array[i];
	    return newArray;
	}

	public static Integer[] transformIntArray(int[] array) {
		Integer[] newArray = new Integer[array.length];
		for(int i=0 ; i<array.length ; i++)
			newArray[i] = array[i];
		return newArray;
	}

	public static int[] transformIntArray(Integer[] array) {
		int[] newArray = new int[array.length];
		for(int i=0 ; i<array.length ; i++)
			newArray[i] = array[i];
		return newArray;
	}

	public static <V> int compare(V o1, V o2) {
		// Nulls order first: compare(null, "a") is -1 and compare(null, null) is 0. Otherwise o1
		// must implement Comparable, or a ClassCastException is thrown.
		return o1 == null ? (o2 == null ? 0 : -1) : (o2 == null ? 1 : ((Comparable<V>)o1).compareTo(o2));
	}
}
