/*
 * Mirrors android.app.ActivityThread and three of its nested classes: the activity client record,
 * the main-thread handler H and the new-intent record. ClassDef.init sets each TYPE from the
 * platform class name. The other static members mirror that class's fields and methods by the same
 * name, staying null where the platform lacks them. Methods tagged with MethodInfo are bound to
 * the overload with exactly those parameter types rather than any method of that name.
 */
package com.welnovo.sdk.reflect.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.CompatibilityInfo;
import android.os.Handler;
import android.os.IBinder;

import com.welnovo.sdk.reflect.BooleanFieldDef;
import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;
import com.welnovo.sdk.reflect.StaticIntFieldDef;

import java.util.List;
import java.util.Map;

/**
 * Reflection mirror of android.app.ActivityThread.
 * Members the running platform lacks stay null.
 */
public class Ref_ActivityThread {
    public static Class<?> TYPE = ClassDef.init(Ref_ActivityThread.class, "android.app.ActivityThread");
    public static FieldDef<Map<IBinder, Object>> mActivities;
    public static FieldDef<Handler> mH;
    public static FieldDef<Object> mInstrumentation;
    // Android 12 only.
    public static MethodDef<Object> getLaunchingActivity;
    /**
     * Bound by parameter types so the (ApplicationInfo, CompatibilityInfo) overload is the one
     * used.
     */
    @MethodInfo({ApplicationInfo.class, CompatibilityInfo.class})
    public static MethodDef<Object> getPackageInfoNoCheck;
    public static MethodDef<Object> scheduleRelaunchActivity;
    /**
     * Bound to the overload taking an IBinder, a String, two ints and an Intent; without that
     * exact signature it stays null.
     */
    @MethodInfo({IBinder.class, String.class, int.class, int.class, Intent.class})
    public static MethodDef<Object> sendActivityResult;

    public static class ActivityClientRecord {
        public static Class<?> TYPE = ClassDef.init(ActivityClientRecord.class, "android.app.ActivityThread$ActivityClientRecord");
        public static FieldDef<Activity> activity;
        public static FieldDef<ActivityInfo> activityInfo;
        public static FieldDef<Object> compatInfo;
        public static FieldDef<Intent> intent;
        public static BooleanFieldDef isTopResumedActivity;
        public static FieldDef<Object> packageInfo;
        public static FieldDef<Object> persistentState;
        public static FieldDef<Object> state;
        public static FieldDef<IBinder> token;
    }

    /**
     * The handler's message codes, read as static int fields. The version notes mark codes that
     * exist only on some releases, so on the others those mirrors are null.
     */
    public static class H {
        public static Class<?> TYPE = ClassDef.init(H.class, "android.app.ActivityThread$H");
        public static StaticIntFieldDef CONFIGURATION_CHANGED;
        public static StaticIntFieldDef CREATE_SERVICE;
        public static StaticIntFieldDef DISPATCH_PACKAGE_BROADCAST;
        // Android 9 on.
        public static StaticIntFieldDef EXECUTE_TRANSACTION;
        // Before Android 9.
        public static StaticIntFieldDef LAUNCH_ACTIVITY;
        // Before Android 9.
        public static StaticIntFieldDef NEW_INTENT;
        public static StaticIntFieldDef SCHEDULE_CRASH;
    }

    public static class NewIntentData {
        public static Class<?> TYPE = ClassDef.init(NewIntentData.class, "android.app.ActivityThread$NewIntentData");
        // Before Android 9 the new intents travel in this record, in its field "intents".
        public static FieldDef<List> intents;
        /**
         * Initialized after TYPE, so it takes whatever intents holds once ClassDef.init has run.
         * Both names then refer to one FieldDef.
         */
        public static FieldDef<List> mIntents = intents;
    }
}
