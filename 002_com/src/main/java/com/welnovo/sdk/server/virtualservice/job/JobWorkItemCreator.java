/*
 * Builds JobWorkItem wrappers for the Parcelable machinery. createFromParcel hands off to
 * fromParcel, which runs the JobWorkItem Parcel constructor. newArray hands off to newItemArray,
 * which allocates an empty typed array. Because the raw Parcelable.Creator type is used, results
 * are declared as Object and Object[]. The arrays are still real JobWorkItem[] instances, so
 * callers can cast them back.
 */
package com.welnovo.sdk.server.virtualservice.job;

import android.os.Parcel;
import android.os.Parcelable;

class JobWorkItemCreator implements Parcelable.Creator {
    private static int sStateB = 1;
    private static int sStateA;

    @Override
    public Object createFromParcel(Parcel source) {
        int next = sStateA + 121;
        sStateB = next % 128;
        boolean isNull = (next % 2 != 0 ? 'X' : '!') == '!';
        JobWorkItem item = fromParcel(source);
        if (isNull) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        }
        int next2 = sStateA + 37;
        sStateB = next2 % 128;
        int mod = next2 % 2;
        return item;
    }

    @Override
    public Object[] newArray(int size) {
        int next = sStateA + 35;
        sStateB = next % 128;
        boolean isOdd = next % 2 != 0;
        JobWorkItem[] items = newItemArray(size);
        if (!isOdd) {
            try {
                int zero = 15 / 0;
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        }
        int next2 = sStateA + 69;
        sStateB = next2 % 128;
        int mod = next2 % 2;
        return items;
    }

    public JobWorkItem fromParcel(Parcel parcel) {
        // The constructor consumes the single parcelable that writeToParcel produced. It leaves
        // the parcel positioned just after the wrapped item.
        JobWorkItem item = new JobWorkItem(parcel);
        int next = sStateA + 93;
        sStateB = next % 128;
        int mod = next % 2;
        return item;
    }

    public JobWorkItem[] newItemArray(int size) {
        int next = sStateA + 109;
        sStateB = next % 128;
        int mod = next % 2;
        // Every slot starts as null for the framework to fill. A negative size throws
        // NegativeArraySizeException here.
        JobWorkItem[] items = new JobWorkItem[size];
        int next2 = sStateB + 103;
        sStateA = next2 % 128;
        if ((next2 % 2 != 0 ? (char) 0 : 31) != 31) {
            try {
                Object obj = null;
                obj.hashCode();
                return items;
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        } else {
            return items;
        }
    }
}
