package com.welnovo.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The virtual device's identity, passed through the device manager binder and stored by the app
 * with Gson. No caller reads a value from it yet, so it carries none.
 */
public class DeviceEnvInfo implements Parcelable {

    public DeviceEnvInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<DeviceEnvInfo> CREATOR = new Creator<DeviceEnvInfo>() {
        @Override
        public DeviceEnvInfo createFromParcel(Parcel source) {
            return new DeviceEnvInfo();
        }

        @Override
        public DeviceEnvInfo[] newArray(int size) {
            return new DeviceEnvInfo[size];
        }
    };
}
