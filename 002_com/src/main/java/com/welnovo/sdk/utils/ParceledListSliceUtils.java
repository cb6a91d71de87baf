/*
 * Builds and recognizes instances of the platform's ParceledListSlice through reflection. The
 * class is looked up by name once when this class loads, and again on later use if that first
 * lookup failed. create() builds a slice through a public constructor that takes a List when there
 * is one. Otherwise it appends items one by one to a no-argument instance and marks that instance
 * as the last slice.
 */
package com.welnovo.sdk.utils;

import android.content.pm.ParceledListSlice;
import android.os.Parcelable;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ParceledListSliceUtils {
	private static Class<?> parceledListSliceClass = findParceledListSliceClass();

	private static Class<?> findParceledListSliceClass() {
		try {
			return Class.forName("android.content.pm.ParceledListSlice");
		} catch (Throwable ignore) {

		}
		return null;
	}

	private static Class<?> getParceledListSliceClass() {
		if (parceledListSliceClass == null) {
			parceledListSliceClass = findParceledListSliceClass();
		}
		return parceledListSliceClass;
	}

	public static boolean isReturnParceledListSlice(Method method) {
		// If the class cannot be found, the comparison is against null, and since a method's
		// return type is never null this yields false.
		return method != null && method.getReturnType() == getParceledListSliceClass();
	}

	public static <T extends Parcelable> List<T> getList(ParceledListSlice<T> parceledListSlice) {
		return parceledListSlice == null ? null : parceledListSlice.getList();
	}

	public static <T extends Parcelable> android.content.pm.ParceledListSlice<T> emptyList() {
		// Returns null whenever create fails.
		return create(Collections.<T>emptyList());
	}

	public static <T extends Parcelable> ParceledListSlice<T> create(List<T> list) {
		try {
			Class<?> clazz = getParceledListSliceClass();
			if (clazz == null) {
				return null;
			}
			Constructor<?> constructor = null;
			try {
				constructor = clazz.getConstructor(List.class);
			} catch (Throwable ignore) { }
			// getConstructor sees only public constructors, so a missing or non-public List
			// constructor leads to this item-by-item path.
			if (constructor == null) {
				Object object = RefHelper.newInstance(clazz);
				Iterator<T> iterator = list.iterator();
				while (iterator.hasNext()) {
					RefHelper.callMethod(object, "append", iterator.next());
				}
				RefHelper.callMethod(object, "setLastSlice", Boolean.TRUE);
				android.content.pm.ParceledListSlice<T> parceledListSlice = (android.content.pm.ParceledListSlice<T>) object;
				return parceledListSlice;
			} else {
				constructor.setAccessible(true);
				return (android.content.pm.ParceledListSlice<T>) RefHelper.newInstance(clazz, list);
			}
		} catch (Throwable e) {
			// Every failure is logged and reported as null rather than thrown.
			AppLogger.e(e);
		}
		return null;
	}

}
