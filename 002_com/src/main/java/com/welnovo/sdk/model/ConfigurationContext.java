package com.welnovo.sdk.model;

import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Server-wide settings, passed through the configuration binder and stored with Gson. A null
 * list means "no restriction": every event subscribed, no package white- or blacklist.
 */
public class ConfigurationContext implements Parcelable {

    public static final ConfigurationContext DEFAULT_CONFIG = new ConfigurationContext();

    private int[] subscribeEventTypes;
    private List<String> packageWhitelist;
    private List<String> packageBlacklist;
    private List<String> timelessAccountTypes;
    private int maxPreheatProcessCount = 1;
    private boolean useInternalSdcard;
    private boolean keepPackageSessionCache;
    private boolean forceOrientationEnabled;
    private int forceOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private boolean forcePictureInPicture;

    public ConfigurationContext() {
    }

    protected ConfigurationContext(Parcel in) {
        subscribeEventTypes = in.createIntArray();
        packageWhitelist = in.createStringArrayList();
        packageBlacklist = in.createStringArrayList();
        timelessAccountTypes = in.createStringArrayList();
        maxPreheatProcessCount = in.readInt();
        useInternalSdcard = in.readInt() != 0;
        keepPackageSessionCache = in.readInt() != 0;
        forceOrientationEnabled = in.readInt() != 0;
        forceOrientation = in.readInt();
        forcePictureInPicture = in.readInt() != 0;
    }

    /**
     * Event types the host wants dispatched; null subscribes to all.
     */
    public int[] getSubscribeEventTypes() {
        return subscribeEventTypes;
    }

    /**
     * When not null, only these packages may be installed.
     */
    public List<String> getPackageWhitelist() {
        return packageWhitelist;
    }

    public List<String> getPackageBlacklist() {
        return packageBlacklist;
    }

    /**
     * Account types whose accounts keep their tokens without expiry.
     */
    public List<String> getTimelessAccountTypes() {
        return timelessAccountTypes;
    }

    /**
     * How many stub processes are started ahead of need; 0 turns preheating off.
     */
    public int getMaxPreheatProcessCount() {
        return maxPreheatProcessCount;
    }

    /**
     * When true the sdcard paths of a package are its internal external-storage paths.
     */
    public boolean isUseInternalSdcard() {
        return useInternalSdcard;
    }

    /**
     * When true a finished PackageInstaller session keeps its stage directory.
     */
    public boolean isKeepPackageSessionCache() {
        return keepPackageSessionCache;
    }

    public boolean isForceOrientationEnabled() {
        return forceOrientationEnabled;
    }

    /**
     * An ActivityInfo screen orientation, used for every stub activity when forcing is enabled.
     */
    public int getForceOrientation() {
        return forceOrientation;
    }

    public boolean isForcePictureInPicture() {
        return forcePictureInPicture;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(subscribeEventTypes);
        dest.writeStringList(packageWhitelist);
        dest.writeStringList(packageBlacklist);
        dest.writeStringList(timelessAccountTypes);
        dest.writeInt(maxPreheatProcessCount);
        dest.writeInt(useInternalSdcard ? 1 : 0);
        dest.writeInt(keepPackageSessionCache ? 1 : 0);
        dest.writeInt(forceOrientationEnabled ? 1 : 0);
        dest.writeInt(forceOrientation);
        dest.writeInt(forcePictureInPicture ? 1 : 0);
    }

    public static final Creator<ConfigurationContext> CREATOR = new Creator<ConfigurationContext>() {
        @Override
        public ConfigurationContext createFromParcel(Parcel source) {
            return new ConfigurationContext(source);
        }

        @Override
        public ConfigurationContext[] newArray(int size) {
            return new ConfigurationContext[size];
        }
    };
}
