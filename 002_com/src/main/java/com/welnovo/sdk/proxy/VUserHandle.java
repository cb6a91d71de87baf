package com.welnovo.sdk.proxy;

import android.os.Binder;
import android.os.Process;

/**
 * The virtual user of a uid: as on Android, a uid is the user id times {@link #PER_USER_RANGE}
 * plus the app id.
 */
public class VUserHandle {

    public static final int PER_USER_RANGE = 100000;

    public static int getUserId(int uid) {
        return uid / PER_USER_RANGE;
    }

    public static int getAppId(int uid) {
        return uid % PER_USER_RANGE;
    }

    public static boolean isSameApp(int uid1, int uid2) {
        return getAppId(uid1) == getAppId(uid2);
    }

    /** The user of this process. */
    public static int myUserId() {
        return getUserId(Process.myUid());
    }

    /** The user of the process whose binder call is being handled. */
    public static int getCallingUserId() {
        return getUserId(Binder.getCallingUid());
    }
}
