/*
 * Wraps a platform android.app.job.JobWorkItem so it can be passed through a Parcel as a
 * Parcelable of this package's own type. writeToParcel stores the wrapped item with
 * writeParcelable. The Parcel constructor reads it back with readParcelable, using the platform
 * class's loader. CREATOR gives the framework that constructor by way of JobWorkItemCreator. Code
 * can also supply the wrapped item directly, through the item constructor or setItem, and read it
 * back with getItem.
 */
package com.welnovo.sdk.server.virtualservice.job;

import android.os.Parcel;
import android.os.Parcelable;

public class JobWorkItem implements Parcelable {
    /**
     * The wrapped platform item. It is null after the no-argument constructor until setItem runs.
     * A null value goes through writeParcelable and readParcelable and comes back as null.
     */
    private android.app.job.JobWorkItem mItem;

    private static int sStateB;
    private static int sStateA = 1;

    static {
        int next = sStateA + 81;
        sStateB = next % 128;
        int mod = next % 2;
    }

    public JobWorkItem() {}

    public JobWorkItem(android.app.job.JobWorkItem item) {
        this.mItem = item;
    }

    public android.app.job.JobWorkItem getItem() {
        int next = sStateB + 119;
        sStateA = next % 128;
        android.app.job.JobWorkItem item;
        if ((next % 2 == 0 ? 76 : 39) == 76) {
            item = mItem;
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        } else {
            item = mItem;
        }
        return item;
    }

    public void setItem(android.app.job.JobWorkItem item) {
        int next = sStateA + 53;
        sStateB = next % 128;
        int mod = next % 2;
        this.mItem = item;
        int next2 = sStateB + 45;
        sStateA = next2 % 128;
        if ((next2 % 2 == 0 ? 35 : 31) != 31) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        }
    }

    protected JobWorkItem(Parcel in) {
        // This must read exactly what writeToParcel writes, which is one parcelable and nothing
        // else. A new field has to be added to both methods, in the same order, or later reads
        // from the same parcel shift.
        mItem = in.readParcelable(android.app.job.JobWorkItem.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int next = sStateB + 33;
        sStateA = next % 128;
        int mod = next % 2;
        dest.writeParcelable(mItem, flags);
        int next2 = sStateB + 37;
        sStateA = next2 % 128;
        int mod2 = next2 % 2;
    }

    @Override
    public int describeContents() {
        int next = sStateB + 55;
        sStateA = next % 128;
        int mod = next % 2;
        int next2 = sStateA + 27;
        sStateB = next2 % 128;
        if ((next2 % 2 != 0 ? 1 : 0) != 1) {
            return 0;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return 0;
        } catch (Throwable throwObj) {
            throw throwObj;
        }
    }

    /**
     * The Parcelable framework finds this field by reflection when it unparcels, so it has to stay
     * public, static, final and named CREATOR.
     */
    public static final Creator<JobWorkItem> CREATOR = new JobWorkItemCreator();
}
