/*
 * Holds one virtual package's install record (app id, name, ABIs, installer, timestamps and
 * version code) together with a per-user state table keyed by user id and an optional environment,
 * and round-trips it through JSON. toJSONObject writes the scalar fields and then nests each
 * user's state under its user id as a string key, and readFromJSONObject reads them back, parsing
 * those keys as integers. getUserState falls back to a shared default state, while setUserState
 * and setInstalled create and store a per-user entry on first use. Several methods also step two
 * static counters whose parity decides which branch runs.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.text.TextUtils;
import android.util.SparseArray;

import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.JSONModel;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PackageSettingEx implements JSONModel {

    public static final int VERSION = 1;

    /**
     * Shared instance that getUserState returns for users with no stored entry; writing to it
     * would change the fallback for every package and user, which is why setUserState and
     * setInstalled go through getOrCreateUserState instead.
     */
    static final PackageUserStateEx DEFAULT_USER_STATE = new PackageUserStateEx();
    // taskCounter stays odd and actionCounter even, so the throwing branches below are never taken
    private static int taskCounter = 1;
    /**
     * Set once in the static block to (1 + 77) % 128 = 78; every later assignment takes
     * taskCounter plus an odd constant, and taskCounter is always actionCounter plus an odd
     * constant, so the two keep opposite parities.
     */
    private static int actionCounter;
    public int appId;
    public String name;
    public boolean externalApk;
    public long timeStamp;
    public long lastUpdateTime;
    public long firstInstallTime;
    public String installerPackage;
    public int versionCode;
    public String primaryCpuAbiString;
    public String secondaryCpuAbiString;
    /**
     * Maps user id to that user's state; readFromJSONObject replaces the whole array when the JSON
     * has a userState object, so entries absent from that JSON are dropped.
     */
    private SparseArray<PackageUserStateEx> userState = new SparseArray<>();
    /**
     * Optional; toJSONObject omits the key when this is null, and getEnvironment also reports null
     * when its dataAppDir is empty.
     */
    private EnvironmentInfo environment;

    static {
        int taskNum = taskCounter + 77;
        actionCounter = taskNum % 128;
        int typeNum = taskNum % 2;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        // putOpt skips a key whose value is null, so a null name, ABI string or installer is left
        // out of the JSON rather than written as null.
        JSONObject jSONObject = new JSONObject();
        jSONObject.putOpt("appId", this.appId);
        jSONObject.putOpt("name", this.name);
        jSONObject.putOpt("primaryCpuAbiString", this.primaryCpuAbiString);
        jSONObject.putOpt("secondaryCpuAbiString", this.secondaryCpuAbiString);
        jSONObject.putOpt("installerPackage", this.installerPackage);
        jSONObject.putOpt("externalApk", Boolean.valueOf(this.externalApk));
        jSONObject.putOpt("timeStamp", Long.valueOf(this.timeStamp));
        jSONObject.putOpt("firstInstallTime", Long.valueOf(this.firstInstallTime));
        jSONObject.putOpt("lastUpdateTime", Long.valueOf(this.lastUpdateTime));
        jSONObject.putOpt("versionCode", Integer.valueOf(this.versionCode));
        if (this.userState != null) {
            JSONObject jSONObject2 = new JSONObject();
            int i = 0;
            // Walks the SparseArray by index, which visits entries in ascending user-id order;
            // each key is stored as a decimal string, e.g. user 10 becomes "10".
            while ((i < this.userState.size() ? (char) 27 : (char) 18) == 27) {
                PackageUserStateEx valueAt = this.userState.valueAt(i);
                String valueOf = String.valueOf(this.userState.keyAt(i));
                Object jSONObject3;
                // A null entry is passed to put as null, and org.json's put removes the key for a
                // null value, so such a user does not appear in the output.
                if ((valueAt != null ? (char) 31 : (char) 7) != 7) {
                    jSONObject3 = valueAt.toJSONObject();
                    int taskNum = actionCounter + 101;
                    taskCounter = taskNum % 128;
                    int typeNum = taskNum % 2;
                } else {
                    jSONObject3 = null;
                    int taskNum2 = taskCounter + 31;
                    actionCounter = taskNum2 % 128;
                    int typeNum2 = taskNum2 % 2;
                }
                jSONObject2.put(valueOf, jSONObject3);
                i++;
            }
            // The nested object is written even when no users are stored, giving an empty
            // userState object.
            jSONObject.putOpt("userState", jSONObject2);
        }
        EnvironmentInfo environmentInfo = this.environment;
        if (environmentInfo != null) {
            jSONObject.putOpt("environment", environmentInfo.toJSONObject());
        }
        return jSONObject;
    }

    @Override
    public void readFromJSONObject(JSONObject jSONObject) throws JSONException {
        int taskNum = actionCounter + 125;
        taskCounter = taskNum % 128;
        if (taskNum % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        // A null argument leaves every field unchanged; only the counter step in the else block
        // runs.
        if ((jSONObject != null ? (char) 3 : (char) 20) != 20) {
            int taskNum2 = taskCounter + 41;
            actionCounter = taskNum2 % 128;
            int typeNum2 = taskNum2 % 2;
            this.appId = jSONObject.optInt("appId");
            // optString returns an empty string rather than null when name is absent.
            this.name = jSONObject.optString("name");
            this.primaryCpuAbiString = JSONModel.getStringOrNull(jSONObject, "primaryCpuAbiString");
            this.secondaryCpuAbiString = JSONModel.getStringOrNull(jSONObject, "secondaryCpuAbiString");
            this.installerPackage = JSONModel.getStringOrNull(jSONObject, "installerPackage");
            // Missing booleans and numbers read as false or zero, since the opt getters are called
            // without a fallback value.
            this.externalApk = jSONObject.optBoolean("externalApk");
            this.timeStamp = jSONObject.optLong("timeStamp");
            this.firstInstallTime = jSONObject.optLong("firstInstallTime");
            this.lastUpdateTime = jSONObject.optLong("lastUpdateTime");
            this.versionCode = jSONObject.optInt("versionCode");
            JSONObject optJSONObject = jSONObject.optJSONObject("userState");
            // Without a userState object the existing array is kept, so per-user state set before
            // this call survives.
            if (optJSONObject != null) {
                this.userState = new SparseArray<>();
                Iterator<String> keys = optJSONObject.keys();
                while ((keys.hasNext() ? 0 : 1) == 0) {
                    String key = keys.next();
                    // Entries that are not JSON objects, including nulls, are skipped;
                    // Integer.parseInt throws NumberFormatException for a key that is not a
                    // decimal integer, leaving userState partly filled and environment unread.
                    JSONObject optJSONObject2 = optJSONObject.optJSONObject(key);
                    if (optJSONObject2 != null) {
                        PackageUserStateEx packageUserState = new PackageUserStateEx();
                        packageUserState.readFromJSONObject(optJSONObject2);
                        this.userState.put(Integer.parseInt(key), packageUserState);
                    }
                }
            }
            JSONObject optJSONObject3 = jSONObject.optJSONObject("environment");
            if (optJSONObject3 != null) {
                // The environment is replaced only when present; an absent key keeps the previous
                // value.
                this.environment = new EnvironmentInfo();
                this.environment.readFromJSONObject(optJSONObject3);
            }
            int taskNum3 = taskCounter + 5;
            actionCounter = taskNum3 % 128;
            int typeNum3 = taskNum3 % 2;
        } else {
            int taskNum4 = taskCounter + 5;
            actionCounter = taskNum4 % 128;
            int typeNum4 = taskNum4 % 2;
        }
    }

    /**
     * Returns the stored state or the shared DEFAULT_USER_STATE, never null, so callers can read
     * its fields directly.
     */
    public PackageUserStateEx getUserState(int userId) {
        int taskNum = taskCounter + 75;
        actionCounter = taskNum % 128;
        int typeNum = taskNum % 2;
        PackageUserStateEx packageUserState = this.userState.get(userId);
        // The char '?' equals 63, so this test is true exactly when a state was found for userId.
        if ((packageUserState == null ? '?' : '\\') != 63) {
            int taskNum2 = taskCounter + 81;
            actionCounter = taskNum2 % 128;
            if ((taskNum2 % 2 != 0 ? 'G' : '\\') != 'G') {
                return packageUserState;
            }
            int length = ((Object[]) null).length;
            return packageUserState;
        }
        int taskNum3 = actionCounter + 87;
        taskCounter = taskNum3 % 128;
        int typeNum2 = taskNum3 % 2;
        return DEFAULT_USER_STATE;
    }

    /**
     * Looks up the entry for userId and, on a miss, inserts a new PackageUserStateEx with its
     * field defaults (installed true, hidden and notLaunched false), so later writes to the
     * returned object persist in userState.
     */
    private PackageUserStateEx getOrCreateUserState(int userId) {
        PackageUserStateEx packageUserState;
        int taskNum = (taskCounter + 81) % 128;
        actionCounter = taskNum;
        if (taskNum % 2 != 0) {
            packageUserState = this.userState.get(userId);
            int length = ((Object[]) null).length;
        } else {
            packageUserState = this.userState.get(userId);
        }
        if (packageUserState == null) {
            packageUserState = new PackageUserStateEx();
            this.userState.put(userId, packageUserState);
        }
        int taskNum2 = actionCounter + 33;
        taskCounter = taskNum2 % 128;
        if (taskNum2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return packageUserState;
    }

    protected void setUserState(int userId, boolean launched, boolean hidden, boolean installed) {
        int taskNum = (actionCounter + 49) % 128;
        taskCounter = taskNum;
        boolean notLaunched = true;
        // actionCounter is even, so taskNum is odd and the second block runs, storing notLaunched
        // as the opposite of launched; e.g. launched true gives notLaunched false.
        if ((taskNum % 2 == 0 ? (char) 28 : 'J') == 28) {
            PackageUserStateEx orCreateUserState = getOrCreateUserState(userId);
            if (!launched) {
                notLaunched = false;
            }
            orCreateUserState.notLaunched = notLaunched;
            orCreateUserState.hidden = hidden;
            orCreateUserState.installed = installed;
            return;
        }
        PackageUserStateEx orCreateUserState2 = getOrCreateUserState(userId);
        if (launched) {
            notLaunched = false;
        }
        orCreateUserState2.notLaunched = notLaunched;
        orCreateUserState2.hidden = hidden;
        orCreateUserState2.installed = installed;
    }

    public void setInstalled(boolean installed, int userId) {
        int taskNum = (taskCounter + 103) % 128;
        actionCounter = taskNum;
        int typeNum = taskNum % 2;
        // Creates the user's entry if needed, so setInstalled(false, 5) for an unknown user 5
        // stores an explicit not-installed state instead of touching DEFAULT_USER_STATE.
        getOrCreateUserState(userId).installed = installed;
        int taskNum2 = actionCounter + 113;
        taskCounter = taskNum2 % 128;
        int typeNum2 = taskNum2 % 2;
        if ((typeNum2 == 0 ? 'F' : ']') != ']') {
            int i2 = 94 / 0;
        }
    }

    public boolean isInstalled(int userId) {
        int taskNum = (actionCounter + 59) % 128;
        taskCounter = taskNum;
        boolean even = taskNum % 2 == 0;
        // Reads through getUserState, so a user with no entry reports the default installed value
        // of true.
        boolean installed = getUserState(userId).installed;
        if ((even ? (char) 14 : 17) == 14) {
            int length = ((Object[]) null).length;
        }
        int taskNum2 = taskCounter + 121;
        actionCounter = taskNum2 % 128;
        int typeNum = taskNum2 % 2;
        return installed;
    }

    /**
     * Returns null both when no environment is set and when it is set with a null or empty
     * dataAppDir; only a populated dataAppDir yields the object.
     */
    public EnvironmentInfo getEnvironment() {
        int taskNum = actionCounter + 59;
        taskCounter = taskNum % 128;
        int typeNum = taskNum % 2;
        EnvironmentInfo environmentInfo = this.environment;
        if (typeNum == 0) {
            int length = ((Object[]) null).length;
        }
        if (environmentInfo == null) {
            return null;
        }
        int taskNum2 = taskCounter + 47;
        actionCounter = taskNum2 % 128;
        int typeNum2 = taskNum2 % 2;
        boolean isEmpty = TextUtils.isEmpty(environmentInfo.dataAppDir);
        if (typeNum2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (isEmpty) {
            return null;
        }
        EnvironmentInfo environmentInfo2 = this.environment;
        int taskNum3 = actionCounter + 25;
        taskCounter = taskNum3 % 128;
        int typeNum3 = taskNum3 % 2;
        return environmentInfo2;
    }

    public void setEnvironment(EnvironmentInfo environmentInfo) {
        int taskNum = (taskCounter + 67) % 128;
        actionCounter = taskNum;
        int typeNum = taskNum % 2;
        // Stores the reference as given; passing null clears it, and a later toJSONObject then
        // omits the environment key.
        this.environment = environmentInfo;
        int taskNum2 = actionCounter + 25;
        taskCounter = taskNum2 % 128;
        if (taskNum2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    @Override
    public String toString() {
        // Only appId, name and versionCode are printed, e.g. PackageSettingEx{appId=10001,
        // name=pkg, versionCode=3}.
        StringBuilder sb = new StringBuilder();
        sb.append("PackageSettingEx{");
        sb.append("appId=");
        sb.append(this.appId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", versionCode=");
        sb.append(this.versionCode);
        sb.append('}');
        String obj = sb.toString();
        int taskNum = (taskCounter + 83) % 128;
        actionCounter = taskNum;
        if ((taskNum % 2 != 0 ? '6' : ')') != 41) {
            int length = ((Object[]) null).length;
        }
        return obj;
    }
}
