/*
 * Holds three integer settings under the keys "package", "package_setting" and
 * "package_user_state" and converts them to and from a JSON object. The defaults are 1 for both
 * setting fields and the running SDK level for packageValue.
 */
package com.welnovo.sdk.u406u4c0u4cf;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONObject;

public class PackageConfig {

    public static final String KEY_PACKAGE_SETTING = "package_setting";
    public static final String KEY_PACKAGE_USER_STATE = "package_user_state";
    public static final String KEY_PACKAGE = "package";


    private static int nextIndex = 1;
    private static int lastIndex = 0;
    public int packageSettingValue = 1;
    public int packageUserStateValue = 1;
    public int packageValue = Build.VERSION.SDK_INT;

    public PackageConfig() {
    }

    /**
     * A null or empty string leaves all three fields unchanged. A malformed string fails in the
     * JSONObject constructor before any field is set; the error is printed and the fields stay as
     * they were.
     */
    public void parseJson(String json) {
        int n = nextIndex + 1;
        lastIndex = n % 128;
        boolean odd = n % 2 != 0;
        try {
            if (TextUtils.isEmpty(json)) {
                return;
            }
            JSONObject jSONObject = new JSONObject(json);
            // optInt returns 0 for a missing or non-numeric key, which overwrites the default. For
            // example, {"package": 30} sets packageValue to 30 and both other fields to 0.
            this.packageValue = jSONObject.optInt(KEY_PACKAGE);
            this.packageSettingValue = jSONObject.optInt(KEY_PACKAGE_SETTING);
            this.packageUserStateValue = jSONObject.optInt(KEY_PACKAGE_USER_STATE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int n2 = nextIndex + 1;
        lastIndex = n2 % 128;
        if (n2 % 2 != 0) {
            try {
                ((PackageConfig) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Writes all three fields under their keys, so toJson output passed back to parseJson restores
     * the same values.
     */
    public JSONObject toJson() {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.putOpt(KEY_PACKAGE, this.packageValue);
            jSONObject.putOpt(KEY_PACKAGE_SETTING, this.packageSettingValue);
            jSONObject.putOpt(KEY_PACKAGE_USER_STATE, this.packageUserStateValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        int n = lastIndex + 117;
        nextIndex = n % 128;
        if (n % 2 == 0) {
            try {
                int i = 23 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return jSONObject;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
