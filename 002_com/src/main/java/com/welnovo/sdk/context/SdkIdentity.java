/*
 * Supplies two ids. The identifier is stored under "sdk_identifier" in the "session" preferences
 * and reused across launches, while the session id is generated fresh in each process.
 */
package com.welnovo.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.utils.RandomUtils;

import java.util.UUID;

public class SdkIdentity {

    private static String sessionId;
    private static String identifier;
    private static SharedPreferences preferences;

    private static SharedPreferences getPreferences() {

        if (preferences == null) {
            preferences = HostContext.getContext().getSharedPreferences("session", Context.MODE_MULTI_PROCESS);
        }
        return preferences;
    }

    public static String getIdentifier() {
        try {
            // If loading throws, the error is logged, null is returned and the next call tries
            // again.
            if (identifier == null) {
                identifier = loadOrCreateIdentifier();
            }
        } catch (Exception e) {
            AppLogger.e("getIdentifier error -> " + e.getMessage());
        }
        return identifier;
    }

    public static String getSessionId() {
        try {
            if (sessionId == null) {
                // A UUID string has 36 characters including four dashes, so the session id is 32
                // hex characters.
                sessionId = UUID.randomUUID().toString().replace("-", "");
            }
        } catch (Exception e) {
            AppLogger.e("getSessionId error -> " + e.getMessage());
        }
        return sessionId;
    }

    private static String loadOrCreateIdentifier() {
        String id = getPreferences().getString("sdk_identifier", null);
        if (id == null) {
            id = "lt" + RandomUtils.randomMD5UUID16Digit();
            // apply writes to disk asynchronously, while the id is returned and cached at once.
            getPreferences().edit().putString("sdk_identifier", id).apply();
        }
        return id;
    }
}
