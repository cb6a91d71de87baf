package com.welnovo.sdk.compat;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

/**
 * Intent has no public extra for a binder, so it travels in a Bundle merged into the extras.
 */
public class IntentBinderCompat {

    public static void putBinder(Intent intent, String key, IBinder binder) {
        Bundle extras = new Bundle();
        extras.putBinder(key, binder);
        intent.putExtras(extras);
    }

    public static IBinder getBinder(Intent intent, String key) {
        Bundle extras = intent.getExtras();
        return extras == null ? null : extras.getBinder(key);
    }
}
