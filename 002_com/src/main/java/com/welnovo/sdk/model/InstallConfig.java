/*
 * Carries install options in two forms. In a Parcel the fields go in a fixed order with the extras
 * map last. In a JSON object, readFromJSONObject applies only the keys present over the current
 * values. Instances come from Builder or the Parcel creator, because the no-argument constructor
 * is private. The builder copies its config on build and on newBuilder, so a built config and its
 * builder never share an extras map.
 */
package com.welnovo.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.welnovo.sdk.utils.JSONUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Install options a client passes with an APK: sent as JSON through installPackageFromConfig and
 * as a Parcel through installPackage. Every flag is off by default.
 */
public class InstallConfig implements Parcelable, JSONModel {

    private String referrer;
    private boolean ignorePackageList;
    private boolean allowDowngrade;
    private Map<String, String> extras;
    private boolean mutableDataAppDir;
    private boolean disableDex2Oat;
    private boolean enableMoveFileMode;
    private boolean disableExtractNativeLibs;
    private boolean enableExternalApkUse;
    private boolean lazyDex2Oat;

    private InstallConfig() {
    }

    /**
     * Reads in writeToParcel's order, which differs from declaration order: the referrer, eight
     * flags, then the extras count and its pairs. A negative count, such as the -1 written for
     * null, leaves extras null, while 0 gives an empty map, so null and empty stay distinct across
     * the Parcel.
     */
    protected InstallConfig(Parcel in) {
        referrer = in.readString();
        ignorePackageList = in.readInt() != 0;
        allowDowngrade = in.readInt() != 0;
        mutableDataAppDir = in.readInt() != 0;
        disableDex2Oat = in.readInt() != 0;
        enableMoveFileMode = in.readInt() != 0;
        disableExtractNativeLibs = in.readInt() != 0;
        enableExternalApkUse = in.readInt() != 0;
        lazyDex2Oat = in.readInt() != 0;
        int size = in.readInt();
        if (size >= 0) {
            extras = new LinkedHashMap<>();
            for (int i = 0; i < size; i++) {
                extras.put(in.readString(), in.readString());
            }
        }
    }

    /**
     * A builder that starts from this config's values.
     */
    public Builder newBuilder() {
        // The builder holds its own copy, so its setters leave this config untouched; the extras
        // are copied into a new map.
        return new Builder(this);
    }

    /**
     * The package the app is installed under; null when not set.
     */
    public String getReferrer() {
        return referrer;
    }

    public boolean isIgnorePackageList() {
        return ignorePackageList;
    }

    public boolean isAllowDowngrade() {
        return allowDowngrade;
    }

    /**
     * Free key/value pairs passed on with the install events.
     */
    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isMutableDataAppDir() {
        return mutableDataAppDir;
    }

    public boolean isDisableDex2Oat() {
        return disableDex2Oat;
    }

    public boolean isEnableMoveFileMode() {
        return enableMoveFileMode;
    }

    public boolean isDisableExtractNativeLibs() {
        return disableExtractNativeLibs;
    }

    public boolean isEnableExternalApkUse() {
        return enableExternalApkUse;
    }

    public boolean isLazyDex2Oat() {
        return lazyDex2Oat;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // A null referrer is left out of the JSON, so reading this JSON back into a config that
        // already has a referrer keeps that value rather than clearing it.
        json.putOpt("referrer", referrer);
        // Flags are written even when false, so reading this JSON back sets every flag rather than
        // keeping earlier values.
        json.put("ignorePackageList", ignorePackageList);
        json.put("allowDowngrade", allowDowngrade);
        json.putOpt("extras", JSONUtils.toJSONObject(extras));
        json.put("mutableDataAppDir", mutableDataAppDir);
        json.put("disableDex2Oat", disableDex2Oat);
        json.put("enableMoveFileMode", enableMoveFileMode);
        json.put("disableExtractNativeLibs", disableExtractNativeLibs);
        json.put("enableExternalApkUse", enableExternalApkUse);
        json.put("lazyDex2Oat", lazyDex2Oat);
        return json;
    }

    /**
     * Missing keys keep the current values.
     */
    @Override
    public void readFromJSONObject(JSONObject json) throws JSONException {
        // When the key is present, a JSON null clears the referrer; when it is absent, the current
        // value stays.
        if (json.has("referrer")) {
            referrer = JSONModel.getStringOrNull(json, "referrer");
        }
        // optBoolean also accepts the strings "true" and "false"; any other value keeps the
        // current flag, just as a missing key does.
        ignorePackageList = json.optBoolean("ignorePackageList", ignorePackageList);
        allowDowngrade = json.optBoolean("allowDowngrade", allowDowngrade);
        extras = JSONUtils.toStringMap(json.optJSONObject("extras"), extras);
        mutableDataAppDir = json.optBoolean("mutableDataAppDir", mutableDataAppDir);
        disableDex2Oat = json.optBoolean("disableDex2Oat", disableDex2Oat);
        enableMoveFileMode = json.optBoolean("enableMoveFileMode", enableMoveFileMode);
        disableExtractNativeLibs = json.optBoolean("disableExtractNativeLibs", disableExtractNativeLibs);
        enableExternalApkUse = json.optBoolean("enableExternalApkUse", enableExternalApkUse);
        lazyDex2Oat = json.optBoolean("lazyDex2Oat", lazyDex2Oat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The extras go last as a count (-1 for null) followed by key/value pairs.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format the Parcel constructor reads; the extras pairs must come
        // last, after all eight flags.
        dest.writeString(referrer);
        dest.writeInt(ignorePackageList ? 1 : 0);
        dest.writeInt(allowDowngrade ? 1 : 0);
        dest.writeInt(mutableDataAppDir ? 1 : 0);
        dest.writeInt(disableDex2Oat ? 1 : 0);
        dest.writeInt(enableMoveFileMode ? 1 : 0);
        dest.writeInt(disableExtractNativeLibs ? 1 : 0);
        dest.writeInt(enableExternalApkUse ? 1 : 0);
        dest.writeInt(lazyDex2Oat ? 1 : 0);
        // An empty map writes 0 and no pairs instead, so the reader rebuilds an empty map rather
        // than null.
        if (extras == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(extras.size());
            // Keys and values are written in pairs; writeString accepts null for either, and
            // readString returns it as null.
            for (Map.Entry<String, String> entry : extras.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public static final Creator<InstallConfig> CREATOR = new Creator<InstallConfig>() {
        @Override
        public InstallConfig createFromParcel(Parcel source) {
            return new InstallConfig(source);
        }

        @Override
        public InstallConfig[] newArray(int size) {
            return new InstallConfig[size];
        }
    };

    public static class Builder {
        /**
         * The builder's working instance; build never returns it directly, only copies of it.
         */
        private final InstallConfig config = new InstallConfig();

        public Builder() {
        }

        Builder(InstallConfig from) {
            config.referrer = from.referrer;
            config.ignorePackageList = from.ignorePackageList;
            config.allowDowngrade = from.allowDowngrade;
            // Copied so the new config and its source never share one extras map.
            config.extras = from.extras == null ? null : new LinkedHashMap<>(from.extras);
            config.mutableDataAppDir = from.mutableDataAppDir;
            config.disableDex2Oat = from.disableDex2Oat;
            config.enableMoveFileMode = from.enableMoveFileMode;
            config.disableExtractNativeLibs = from.disableExtractNativeLibs;
            config.enableExternalApkUse = from.enableExternalApkUse;
            config.lazyDex2Oat = from.lazyDex2Oat;
        }

        public Builder setReferrer(String referrer) {
            config.referrer = referrer;
            return this;
        }

        public Builder setIgnorePackageList(boolean ignorePackageList) {
            config.ignorePackageList = ignorePackageList;
            return this;
        }

        public Builder setAllowDowngrade(boolean allowDowngrade) {
            config.allowDowngrade = allowDowngrade;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            // The caller's map is stored as it is here. Build copies it, so changes made to that
            // map after build do not reach the built config, but changes made before build do.
            config.extras = extras;
            return this;
        }

        /**
         * Each call gives a new config, so a builder can be used again.
         */
        public InstallConfig build() {
            // Copying through the copy constructor gives each result its own extras map; for
            // example, calling build twice yields two configs with separate maps.
            return new Builder(config).config;
        }
    }
}
