/*
 * Turns Parcelables, Bundles, PersistableBundles and typed lists into byte arrays through a
 * Parcel, and rebuilds them from such bytes. Each marshalling helper writes into a fresh Parcel
 * and hands it to marshall(Parcel), which produces the bytes and recycles the Parcel. Each reader
 * gets a Parcel positioned at the start from unmarshall(byte[]), reads one value and recycles it.
 * Bytes must be read back with the reader that matches the writer: marshallParcelable pairs with
 * unmarshallReadParcelable, and marshall(Parcelable) pairs with unmarshallCreateFromParcel.
 */
package com.welnovo.sdk.utils;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.PersistableBundle;

import java.util.ArrayList;
import java.util.List;

public class ParcelableUtils {

	public static byte[] marshallParcelable(Parcelable p, int writeFlags) {
		Parcel parcel = Parcel.obtain();
		// writeParcelable records the class name before the contents, which is what lets
		// readParcelable with a class loader restore the object.
		parcel.writeParcelable(p, writeFlags);
		return marshall(parcel);
	}

	public static byte[] marshallWriteBundle(Bundle b) {
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(b);
		return marshall(parcel);
	}

	public static byte[] marshallWriteBundle(PersistableBundle b) {
		Parcel parcel = Parcel.obtain();
		parcel.writePersistableBundle(b);
		return marshall(parcel);
	}

	public static byte[] marshallTypedList(List<? extends Parcelable> list) {
		Parcel parcel = Parcel.obtain();
		parcel.writeTypedList(list);
		return marshall(parcel);
	}

	public static byte[] marshall(Parcel parcel) {
		if (parcel != null) {
			try {
				// The parcel is recycled in finally whether or not this succeeds, so the caller
				// must not use it afterwards. On null input or on failure the result is null.
				return parcel.marshall();
			} catch (Exception ignore) {
				ignore.printStackTrace();
			} finally {
				parcel.recycle();
			}
		}
		return null;
	}

	public static byte[] marshall(Parcelable p) {
		Parcel parcel = Parcel.obtain();
		// Only the object's contents are written, with no class name, so these bytes need a
		// Creator to read them back.
		p.writeToParcel(parcel, 0);
		byte[] bytes = parcel.marshall();
		parcel.recycle();
		return bytes;
	}

	public static <T> T unmarshallCreateFromParcel(byte[] bytes, Parcelable.Creator<T> creator) {
		try {
			Parcel parcel = unmarshall(bytes);
			if (parcel != null) {
				T t = creator.createFromParcel(parcel);
				parcel.recycle();
				return t;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	public static <T extends Parcelable> T unmarshallReadParcelable(byte[] bytes, ClassLoader loader) {
		try {
			Parcel parcel = unmarshall(bytes);
			if (parcel != null) {
				T t = parcel.readParcelable(loader);
				parcel.recycle();
				return t;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	/**
	 * The given parcel is recycled after reading, so the caller gives up ownership of it.
	 */
	public static <T extends Parcelable> T unmarshallReadParcelable(Parcel parcel, ClassLoader loader) {
		if (parcel != null) {
			try {
				T t = parcel.readParcelable(loader);
				parcel.recycle();
				return t;
			} catch (Exception ignore) {
				ignore.printStackTrace();
			}
		}
		return null;
	}

	public static <T> ArrayList<T> unmarshallCreateTypedArrayList(byte[] bytes, Parcelable.Creator<T> creator) {
		try {
			Parcel parcel = unmarshall(bytes);
			if (parcel != null) {
				ArrayList<T> arrayList = parcel.createTypedArrayList(creator);
				parcel.recycle();
				return arrayList;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	public static <T> T[] unmarshallCreateTypedArray(byte[] bytes, Parcelable.Creator<T> creator) {
		try {
			Parcel parcel = unmarshall(bytes);
			if (parcel != null) {
				T[] bundle = parcel.createTypedArray(creator);
				parcel.recycle();
				return bundle;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	public static PersistableBundle unmarshallReadPersistableBundle(byte[] bytes, ClassLoader loader) {
		try {
			Parcel parcel = unmarshall(bytes);
			if (parcel != null) {
				PersistableBundle bundle = parcel.readPersistableBundle(loader);
				parcel.recycle();
				return bundle;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	public static Bundle unmarshallReadBundle(byte[] bytes, ClassLoader loader) {
		try {
			Parcel parcel = unmarshall(bytes);
			if (parcel != null) {
				Bundle bundle = parcel.readBundle(loader);
				parcel.recycle();
				return bundle;
			}
		} catch (Exception ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	public static Parcel unmarshall(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		parcel.unmarshall(bytes, 0, bytes.length);
		// Parcel.unmarshall leaves the read position at the end of the data, and rewinding to 0
		// makes the next read start at the first byte. The caller owns the returned Parcel and
		// must recycle it.
		parcel.setDataPosition(0);
		return parcel;
	}
}
