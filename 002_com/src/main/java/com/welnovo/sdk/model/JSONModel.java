package com.welnovo.sdk.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A value object that is stored or sent as a JSON object.
 */
public interface JSONModel {

    JSONObject toJSONObject() throws JSONException;

    /**
     * Fills this object from the given JSON, which was written by toJSONObject.
     */
    void readFromJSONObject(JSONObject jsonObject) throws JSONException;

    /**
     * Unlike optString, a missing key or a JSON null gives null instead of "" or "null".
     */
    static String getStringOrNull(JSONObject jsonObject, String key) {
        if (jsonObject == null || jsonObject.isNull(key)) {
            return null;
        }
        return jsonObject.optString(key);
    }
}
