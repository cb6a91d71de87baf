/*
 * Per-user flags of a virtual package (installed, hidden, notLaunched) with two serial forms: JSON
 * through toJSONObject and readFromJSONObject, and a Parcel of three bytes in that order, written
 * by writeToParcel and read back by the Parcel constructor or readFromParcel. CREATOR builds
 * instances from a Parcel through its own readFromParcel helper, which calls the protected Parcel
 * constructor. Two static counters, plus a separate pair inside CREATOR, are stepped on each call
 * and pick which branch runs.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.os.Parcel;
import android.os.Parcelable;

import com.welnovo.sdk.model.JSONModel;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageUserStateEx implements Parcelable, JSONModel {
    public static final int VERSION = 1;
    /**
     * Built in the static block as an anonymous Creator whose own stateCounter field shadows the
     * outer static stateCounter inside its methods.
     */
    public static final Creator<PackageUserStateEx> CREATOR;
    // stateCounter stays odd and applicationCounter even, so the throwing branches below are never taken
    private static int stateCounter;
    private static int applicationCounter;
    /**
     * A new instance counts as installed, not hidden and not notLaunched; getOrCreateUserState in
     * PackageSettingEx relies on these defaults for users it adds.
     */
    public boolean installed = true;
    public boolean hidden = false;
    public boolean notLaunched = false;

    static {
        stateCounter = 1;
        CREATOR = new Creator() {
            // These two counters step only within this Creator; e.g. the first createFromParcel
            // sets activityCounter to 0 + 117 = 117, its readFromParcel helper resets it to 0 + 73
            // = 73, and stateCounter then becomes 73 + 53 = 126.
            private int activityCounter = 1;
            private int stateCounter;

            public Object createFromParcel(Parcel parcel) {
                int taskNum = (stateCounter + 117) % 128;
                activityCounter = taskNum;
                int typeNum = taskNum % 2;
                boolean even = true;
                if ((typeNum == 0 ? (char) 4 : 27) != 27) {
                    PackageUserStateEx readFromParcel = readFromParcel(parcel);
                    int i = 71 / 0;
                    return readFromParcel;
                }
                PackageUserStateEx readFromParcel2 = readFromParcel(parcel);
                int taskNum2 = activityCounter + 53;
                stateCounter = taskNum2 % 128;
                if (taskNum2 % 2 != 0) {
                    even = false;
                }
                if (even) {
                    return readFromParcel2;
                }
                int i2 = 91 / 0;
                return readFromParcel2;
            }

            // Delegates to createArray, which returns an array of nulls of the requested size.
            public Object[] newArray(int size) {
                int taskNum = (activityCounter + 85) % 128;
                stateCounter = taskNum;
                int typeNum = taskNum % 2;
                PackageUserStateEx[] createArray = createArray(size);
                int taskNum2 = activityCounter + 111;
                stateCounter = taskNum2 % 128;
                int typeNum2 = taskNum2 % 2;
                return createArray;
            }

            public PackageUserStateEx readFromParcel(Parcel parcel) {
                // Reads the three bytes through the protected constructor, so their order must
                // match writeToParcel.
                PackageUserStateEx packageUserStateEx = new PackageUserStateEx(parcel);
                int taskNum = stateCounter + 73;
                activityCounter = taskNum % 128;
                if ((taskNum % 2 == 0 ? (char) 4 : 'J') != 'J') {
                    int i = 55 / 0;
                }
                return packageUserStateEx;
            }

            public PackageUserStateEx[] createArray(int size) {
                int taskNum = (stateCounter + 51) % 128;
                activityCounter = taskNum;
                int typeNum = taskNum % 2;
                PackageUserStateEx[] packageUserStateExArr = new PackageUserStateEx[size];
                int taskNum2 = activityCounter + 77;
                stateCounter = taskNum2 % 128;
                if (!(taskNum2 % 2 != 0)) {
                    return packageUserStateExArr;
                }
                int length = ((Object[]) null).length;
                return packageUserStateExArr;
            }
        };
        // applicationCounter still holds its zero default here, so stateCounter becomes 15.
        int taskNum = (applicationCounter + 15) % 128;
        stateCounter = taskNum;
        if ((taskNum % 2 == 0 ? ']' : '3') == ']') {
            int length = ((Object[]) null).length;
        }
    }

    public PackageUserStateEx() {
    }

    @Override
    public void readFromJSONObject(JSONObject jSONObject) throws JSONException {
        int taskNum = (applicationCounter + 95) % 128;
        stateCounter = taskNum;
        // applicationCounter is even, so taskNum is odd and the second block runs: a missing
        // installed reads as true and a missing hidden or notLaunched as false, matching a new
        // instance.
        if ((taskNum % 2 == 0 ? (char) 7 : 1) != 1) {
            this.installed = jSONObject.optBoolean("installed", false);
            this.hidden = jSONObject.optBoolean("hidden", false);
            this.notLaunched = jSONObject.optBoolean("notLaunched", true);
            return;
        }
        this.installed = jSONObject.optBoolean("installed", true);
        this.hidden = jSONObject.optBoolean("hidden", false);
        this.notLaunched = jSONObject.optBoolean("notLaunched", false);
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject jSONObject = new JSONObject();
        // All three keys are always written, unlike PackageSettingEx, which drops null fields
        // through putOpt.
        jSONObject.put("installed", this.installed);
        jSONObject.put("hidden", this.hidden);
        jSONObject.put("notLaunched", this.notLaunched);
        int taskNum = stateCounter + 115;
        applicationCounter = taskNum % 128;
        int typeNum = taskNum % 2;
        return jSONObject;
    }

    @Override
    public int describeContents() {
        int taskNum = applicationCounter + 11;
        stateCounter = taskNum % 128;
        int typeNum = taskNum % 2;
        int taskNum2 = applicationCounter + 89;
        stateCounter = taskNum2 % 128;
        if ((taskNum2 % 2 == 0 ? (char) 27 : 25) != 25) {
            int length = ((Object[]) null).length;
        }
        // A value of 0 declares no special contents such as file descriptors in the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes each flag as one byte, 1 for true and 0 for false, in the order installed,
        // hidden, notLaunched; both readers consume that same order.
        int taskNum = (applicationCounter + 51) % 128;
        stateCounter = taskNum;
        if ((taskNum % 2 == 0 ? (char) 0 : 'A') != 'A') {
            parcel.writeByte((byte) (this.installed ? 1 : 0));
            parcel.writeByte((byte) (this.hidden ? 1 : 0));
            parcel.writeByte((byte) (this.notLaunched ? 1 : 0));
            int length = ((Object[]) null).length;
            return;
        }
        parcel.writeByte((byte) (this.installed ? 1 : 0));
        parcel.writeByte((byte) (this.hidden ? 1 : 0));
        parcel.writeByte((byte) (this.notLaunched ? 1 : 0));
    }

    /**
     * Overwrites this instance's flags from the next three bytes, treating any nonzero byte as
     * true; e.g. bytes 1, 0, 2 give installed true, hidden false and notLaunched true.
     */
    public void readFromParcel(Parcel source) {
        boolean notLaunchedValue = true;
        if (source.readByte() != (byte) 0) {
            int taskNum = stateCounter + 63;
            applicationCounter = taskNum % 128;
            int typeNum = taskNum % 2;
            this.installed = true;
        } else {
            this.installed = false;
        }
        this.hidden = source.readByte() != (byte) 0;
        if ((source.readByte() != (byte) 0 ? (char) 30 : 'X') != 'X') {
            int taskNum = stateCounter + 55;
            applicationCounter = taskNum % 128;
            int typeNum = taskNum % 2;
            this.notLaunched = notLaunchedValue;
            return;
        }
        int taskNum2 = stateCounter + 83;
        applicationCounter = taskNum2 % 128;
        int typeNum2 = taskNum2 % 2;
        notLaunchedValue = false;
        this.notLaunched = notLaunchedValue;
    }

    /**
     * Used through CREATOR; reads the same three bytes as readFromParcel without touching the
     * counters.
     */
    protected PackageUserStateEx(Parcel in) {
        this.installed = in.readByte() != (byte) 0;
        this.hidden = in.readByte() != (byte) 0;
        this.notLaunched = in.readByte() != (byte) 0;
    }
}
