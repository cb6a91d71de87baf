/*
 * Carries an installed package's details across a binder as one Parcelable. The constructor that
 * reads a Parcel mirrors writeToParcel field for field. Either the field order must match on both
 * sides or the values land in the wrong fields. The public no-argument constructor leaves every
 * field at its default, to be filled in directly before writing.
 */
package com.welnovo.sdk.model;

import android.content.pm.PackageInfo;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * An installed package's PackageInfo together with its referrer, ABIs and install times.
 */
public class PackageDetailInfo implements Parcelable {

    public String packageName;
    public PackageInfo packageInfo;
    public String referrer;
    public String primaryCpuAbiString;
    public String secondaryCpuAbiString;
    public long firstInstallTime;
    public long lastUpdateTime;

    public PackageDetailInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote: name, PackageInfo, referrer, two ABI
     * strings, then the two times.
     */
    protected PackageDetailInfo(Parcel in) {
        packageName = in.readString();
        // The typed read expects the presence marker that writeTypedObject puts first, so a null
        // PackageInfo comes back as null.
        packageInfo = in.readTypedObject(PackageInfo.CREATOR);
        referrer = in.readString();
        primaryCpuAbiString = in.readString();
        secondaryCpuAbiString = in.readString();
        firstInstallTime = in.readLong();
        lastUpdateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        // Writes a null marker before the object, so packageInfo may be null here.
        dest.writeTypedObject(packageInfo, flags);
        dest.writeString(referrer);
        dest.writeString(primaryCpuAbiString);
        dest.writeString(secondaryCpuAbiString);
        dest.writeLong(firstInstallTime);
        dest.writeLong(lastUpdateTime);
    }

    public static final Creator<PackageDetailInfo> CREATOR = new Creator<PackageDetailInfo>() {
        @Override
        public PackageDetailInfo createFromParcel(Parcel source) {
            return new PackageDetailInfo(source);
        }

        @Override
        public PackageDetailInfo[] newArray(int size) {
            return new PackageDetailInfo[size];
        }
    };
}
