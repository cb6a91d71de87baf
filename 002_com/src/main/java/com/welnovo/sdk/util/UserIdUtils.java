/*
 * Reads Android user ids by reflection, from a Context, from a uid or from the host's own uid,
 * falling back to 0 whenever the reflective call fails.
 */
package com.welnovo.sdk.util;

import android.content.Context;
import android.os.UserHandle;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

public class UserIdUtils {

    public static final int SPECIAL_USER_ID = -10000;

    public static int getUserId(Context context) {
        try {
            // Any Throwable, including a missing method or a failed cast to Integer, is logged and
            // gives user 0.
            return (Integer) RefHelper.callMethod(context, "getUserId");
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return 0;
    }

    public static int getUserId(int uid) {
        try {
            // UserHandle.getUserId divides the uid by the per-user range of 100000, so uid 1010123
            // gives user 10.
            return (Integer) RefHelper.callStaticMethod(UserHandle.class, "getUserId", uid);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return 0;
    }

    public static int getCurrentUserId() {
        int uid = HostContext.getUid();
        return getUserId(uid);
    }
}
