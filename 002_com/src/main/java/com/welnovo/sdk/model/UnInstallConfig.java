package com.welnovo.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uninstall options, sent to the server as JSON. By default the user data and the static
 * library dependencies are removed with the package.
 */
public class UnInstallConfig implements JSONModel {

    private boolean keepUserData;
    private boolean keepDependencies;

    private UnInstallConfig() {
    }

    public boolean isKeepUserData() {
        return keepUserData;
    }

    public boolean isKeepDependencies() {
        return keepDependencies;
    }

    @Override
    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("keepUserData", keepUserData);
        json.put("keepDependencies", keepDependencies);
        return json;
    }

    /**
     * Missing keys keep the current values.
     */
    @Override
    public void readFromJSONObject(JSONObject json) throws JSONException {
        keepUserData = json.optBoolean("keepUserData", keepUserData);
        keepDependencies = json.optBoolean("keepDependencies", keepDependencies);
    }

    public static class Builder {

        public UnInstallConfig build() {
            return new UnInstallConfig();
        }
    }
}
