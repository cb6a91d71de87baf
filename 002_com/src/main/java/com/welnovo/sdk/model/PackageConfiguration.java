package com.welnovo.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Per-package settings, passed through the configuration binder and stored with Gson. It carries
 * no values yet; DEFAULT_CONFIG stands for a package that has none stored.
 */
public class PackageConfiguration implements Parcelable {

    public static final PackageConfiguration DEFAULT_CONFIG = new PackageConfiguration();

    public PackageConfiguration() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<PackageConfiguration> CREATOR = new Creator<PackageConfiguration>() {
        @Override
        public PackageConfiguration createFromParcel(Parcel source) {
            return new PackageConfiguration();
        }

        @Override
        public PackageConfiguration[] newArray(int size) {
            return new PackageConfiguration[size];
        }
    };
}
