/*
 * Reads and replaces the parts of a LaunchActivityItem that describe a launch: the activity info,
 * the intent, the saved state bundle and, from Android 12, the activity client controller
 * interface.
 */
package com.welnovo.sdk.reflect.android.app.servertransaction;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IInterface;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

/**
 * Reflection mirror of android.app.servertransaction.LaunchActivityItem.
 * Members the running platform lacks stay null.
 */
public class Ref_LaunchActivityItem {
    public static Class<?> TYPE = ClassDef.init(Ref_LaunchActivityItem.class, "android.app.servertransaction.LaunchActivityItem");
    // Android 12 on.
    public static FieldDef<IInterface> mActivityClientController;
    public static FieldDef<ActivityInfo> mInfo;
    public static FieldDef<Intent> mIntent;
    public static FieldDef<Bundle> mState;
}
