/*
 * Holds eight directory paths for one package and moves them unchanged through a Parcel or a JSON
 * object. The Parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * so adding or moving a field means changing both. Through JSON, a null path is dropped on write
 * and read back as null, so nulls survive a round trip either way.
 */
package com.welnovo.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Absolute paths of one installed package's directories. The sdcard* paths are those on the
 * shared sdcard, or the internal ones again when the configuration uses an internal sdcard.
 */
public class EnvironmentInfo implements Parcelable, JSONModel {

    public String dataAppDir;
    public String dataDir;
    public String externalDataDir;
    public String externalObbDir;
    public String externalMediaDir;
    public String sdcardExternalDataDir;
    public String sdcardExternalObbDir;
    public String sdcardExternalMediaDir;

    public EnvironmentInfo() {
    }

    /**
     * Fields are positional in the parcel: this order must match writeToParcel line by line, or
     * each path lands in its neighbour's field.
     */
    protected EnvironmentInfo(Parcel in) {
        dataAppDir = in.readString();
        dataDir = in.readString();
        externalDataDir = in.readString();
        externalObbDir = in.readString();
        externalMediaDir = in.readString();
        sdcardExternalDataDir = in.readString();
        sdcardExternalObbDir = in.readString();
        sdcardExternalMediaDir = in.readString();
    }

    /**
     * Null paths are left out.
     */
    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.putOpt("dataAppDir", dataAppDir);
        json.putOpt("dataDir", dataDir);
        json.putOpt("externalDataDir", externalDataDir);
        json.putOpt("externalObbDir", externalObbDir);
        json.putOpt("externalMediaDir", externalMediaDir);
        json.putOpt("sdcardExternalDataDir", sdcardExternalDataDir);
        json.putOpt("sdcardExternalObbDir", sdcardExternalObbDir);
        json.putOpt("sdcardExternalMediaDir", sdcardExternalMediaDir);
        return json;
    }

    /**
     * A missing path reads as null.
     */
    @Override
    public void readFromJSONObject(JSONObject json) throws JSONException {
        // Every field is overwritten, so a key absent from the JSON clears a path that was set
        // before; because optString is used, a non-string value such as the number 5 is read as
        // its text "5".
        dataAppDir = JSONModel.getStringOrNull(json, "dataAppDir");
        dataDir = JSONModel.getStringOrNull(json, "dataDir");
        externalDataDir = JSONModel.getStringOrNull(json, "externalDataDir");
        externalObbDir = JSONModel.getStringOrNull(json, "externalObbDir");
        externalMediaDir = JSONModel.getStringOrNull(json, "externalMediaDir");
        sdcardExternalDataDir = JSONModel.getStringOrNull(json, "sdcardExternalDataDir");
        sdcardExternalObbDir = JSONModel.getStringOrNull(json, "sdcardExternalObbDir");
        sdcardExternalMediaDir = JSONModel.getStringOrNull(json, "sdcardExternalMediaDir");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString in the Parcel constructor gives back null for a null written here.
        dest.writeString(dataAppDir);
        dest.writeString(dataDir);
        dest.writeString(externalDataDir);
        dest.writeString(externalObbDir);
        dest.writeString(externalMediaDir);
        dest.writeString(sdcardExternalDataDir);
        dest.writeString(sdcardExternalObbDir);
        dest.writeString(sdcardExternalMediaDir);
    }

    /**
     * Parcel readers use this to rebuild instances; newArray serves typed arrays of them.
     */
    public static final Creator<EnvironmentInfo> CREATOR = new Creator<EnvironmentInfo>() {
        @Override
        public EnvironmentInfo createFromParcel(Parcel source) {
            return new EnvironmentInfo(source);
        }

        @Override
        public EnvironmentInfo[] newArray(int size) {
            return new EnvironmentInfo[size];
        }
    };
}
