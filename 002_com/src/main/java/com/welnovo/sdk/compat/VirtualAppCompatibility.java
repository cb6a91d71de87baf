/*
 * Makes Android's compatibility-change checks answer "disabled" for selected behavior changes when
 * a hosted app targets an older SDK than the host. When the class loads, the static block reads
 * change IDs from platform classes by reflection and sorts them into per-level lists, choosing
 * which IDs to add from the running SDK. compatTargetVersion then swaps Compatibility.sCallbacks
 * for a wrapper whose isChangeEnabled first checks those lists and only then asks the wrapped
 * original. The lists are filled once at class load, before any call to compatTargetVersion can
 * read them.
 */
package com.welnovo.sdk.compat;

import android.app.AppOpsManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.compat.Compatibility;
import android.location.LocationManager;
import android.os.Build;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 兼容性效果
 */
public class VirtualAppCompatibility {

    /**
     * Change IDs reported as disabled for apps whose target SDK is at or below
     * the level of the list (P = 28, Q = 29, R = 30, S = 32, T = 33).
     */
    private static List<Long> disabledChangesP = new ArrayList<>();
    /**
     * These lists are only appended to in the static block and only read afterwards, by contains
     * in isChangeEnabled.
     */
    private static List<Long> disabledChangesQ = new ArrayList<>();
    private static List<Long> disabledChangesR = new ArrayList<>();
    private static List<Long> disabledChangesS = new ArrayList<>();
    private static List<Long> disabledChangesT = new ArrayList<>();

    static {
        try {
            if (Build.VERSION.SDK_INT >= 30) {
                // Each ID is read through RefHelper from the named static field of the platform
                // class, with a literal long passed as the third argument.
                disabledChangesQ.add(RefHelper.getStaticLongField(AppOpsManager.class, "CALL_BACK_ON_CHANGED_LISTENER_WITH_SWITCHED_OP_CHANGE", 148180766l));
                disabledChangesQ.add(RefHelper.getStaticLongField(TelephonyManager.class, "GET_DATA_STATE_R_VERSION", 148534348l));
                disabledChangesQ.add(RefHelper.getStaticLongField(TelephonyManager.class, "CALLBACK_ON_MORE_ERROR_CODE_CHANGE", 130595455l));
                // GPS_STATUS_USAGE is read only on exactly SDK 30; from SDK 31 the
                // BLOCK_GPS_STATUS_USAGE entry further down goes into the same R list.
                if (Build.VERSION.SDK_INT == 30) {
                    disabledChangesR.add(RefHelper.getStaticLongField(LocationManager.class, "GPS_STATUS_USAGE", 144027538l));
                }
                // Going into the P list, this ID is disabled only for apps whose target SDK is 28
                // or lower.
                disabledChangesP.add(RefHelper.getStaticLongField(SmsManager.class, "GET_TARGET_SDK_VERSION_CODE_CHANGE", 145147528l));
            }
            if (Build.VERSION.SDK_INT >= 31) {
                disabledChangesR.add(RefHelper.getStaticLongField(android.app.PendingIntent.class, "PENDING_INTENT_EXPLICIT_MUTABILITY_REQUIRED", 160794467l));
                // SystemSensorManager is loaded by name, so it has its own catch: if the class or
                // field is missing, the error is logged and the remaining R entries are still
                // added.
                try {
                    disabledChangesR.add(RefHelper.getStaticLongField(Class.forName("android.hardware.SystemSensorManager"), "CHANGE_ID_SAMPLING_RATE_SENSORS_PERMISSION", 136069189L));
                } catch (Throwable e) {
                    AppLogger.w(e);
                }
                disabledChangesR.add(RefHelper.getStaticLongField(LocationManager.class, "BLOCK_IMMUTABLE_PENDING_INTENTS", 171317480l));
                disabledChangesR.add(RefHelper.getStaticLongField(LocationManager.class, "BLOCK_PENDING_INTENT_SYSTEM_API_USAGE", 169887240l));
                disabledChangesR.add(RefHelper.getStaticLongField(LocationManager.class, "BLOCK_GPS_STATUS_USAGE", 144027538l));
                disabledChangesR.add(RefHelper.getStaticLongField(TelephonyManager.class, "NULL_TELEPHONY_THROW_NO_CB", 182185642l));
            }
            if(Build.VERSION.SDK_INT >= 33){
                disabledChangesS.add(RefHelper.getStaticLongField(JobInfo.class, "THROW_ON_INVALID_PRIORITY_VALUE", 140852299L));
                disabledChangesS.add(RefHelper.getStaticLongField(JobInfo.class, "DISALLOW_DEADLINES_FOR_PREFETCH_JOBS", 194532703L));
            }
            if(Build.VERSION.SDK_INT >= 34){
                disabledChangesT.add(RefHelper.getStaticLongField(JobScheduler.class, "THROW_ON_INVALID_DATA_TRANSFER_IMPLEMENTATION", 255371817L));
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    private static boolean isChangeEnabled(long ChangeId, int appTargetSdkVersion, int hostTargetSdkVersion){
        // a change is disabled when it is listed for a level at or above the app's target SDK
        if(appTargetSdkVersion <= 28 && disabledChangesP.contains(ChangeId))return false;
        if(appTargetSdkVersion <= 29 && disabledChangesQ.contains(ChangeId))return false;
        if(appTargetSdkVersion <= 30 && disabledChangesR.contains(ChangeId))return false;
        if(appTargetSdkVersion <= 32 && disabledChangesS.contains(ChangeId))return false;
        if(appTargetSdkVersion <= 33 && disabledChangesT.contains(ChangeId))return false;
        return true;
    }

    public static void compatTargetVersion(int appTargetSdkVersion, String vappProcessName) {
        try {
            int hostTargetSdkVersion = HostContext.getTargetSdkVersion();
            AppLogger.d("compatTargetVersion "
                    + " appTargetSdkVersion="
                    + appTargetSdkVersion
                    + ", hostTargetSdkVersion="
                    + hostTargetSdkVersion
                    + " , vappProcessName=" + vappProcessName
            );
            // Patching is skipped unless the device and host are both at SDK 30 or above and the
            // app targets a lower SDK than the host, but not a higher one than the device.
            // Example: device 33, host 33, app 29 proceeds; app 33 with host 33 returns.
            if (Build.VERSION.SDK_INT < 30
                    || hostTargetSdkVersion < 30
                    || appTargetSdkVersion >= hostTargetSdkVersion
                    || appTargetSdkVersion > Build.VERSION.SDK_INT) {
                return;
            }
            if (Build.VERSION.SDK_INT == 30) {
                // Android 11: Compatibility uses Callbacks
                compatApi11(appTargetSdkVersion, hostTargetSdkVersion);
            } else {
                // Android 12 and later: Compatibility uses BehaviorChangeDelegate
                compatApi12(appTargetSdkVersion, hostTargetSdkVersion);
            }
        } catch (Throwable e) {
            // Failures here, including a ClassCastException if sCallbacks is not of the expected
            // type, are logged and leave sCallbacks unchanged.
            AppLogger.w(e);
        }
    }

    /**
     * Wraps Compatibility's sCallbacks in a BehaviorChangeDelegate (Android 12 and later).
     */
    private static void compatApi12(int appTargetSdkVersion, int hostTargetSdkVersion) {
        // The current sCallbacks value is kept inside the wrapper, so answers for changes not in
        // the lists still come from it.
        Object originDelegate = RefHelper.getStaticObjectField(Compatibility.class, "sCallbacks");
        RefHelper.setStaticObjectField(Compatibility.class, "sCallbacks", new BehaviorChangeDelegate((Compatibility.BehaviorChangeDelegate) originDelegate, hostTargetSdkVersion, appTargetSdkVersion));
    }

    /**
     * Wraps Compatibility's sCallbacks in a Callbacks subclass (Android 11).
     */
    private static void compatApi11(int appTargetSdkVersion, int hostTargetSdkVersion) {
        Object originDelegate = RefHelper.getStaticObjectField(Compatibility.class, "sCallbacks");
        RefHelper.setStaticObjectField(Compatibility.class, "sCallbacks", new Callbacks((Compatibility.Callbacks) originDelegate, hostTargetSdkVersion, appTargetSdkVersion));
    }

    /**
     * Wrapper installed on SDK 31 and above; it holds the previous delegate and the two target SDK
     * values given at install time.
     */
    private static class BehaviorChangeDelegate implements Compatibility.BehaviorChangeDelegate {

        private Compatibility.BehaviorChangeDelegate origin;
        private int hostTargetSdkVersion;
        private int appTargetSdkVersion;

        public BehaviorChangeDelegate(Compatibility.BehaviorChangeDelegate origin, int hostTargetSdkVersion, int appTargetSdkVersion) {
            this.origin = origin;
            this.hostTargetSdkVersion = hostTargetSdkVersion;
            this.appTargetSdkVersion = appTargetSdkVersion;
        }

        @Override
        public void onChangeReported(long ChangeId) {
            try {
                // The report is passed to the wrapped object through a reflective call to a method
                // named reportChange; exceptions are logged, so reporting never throws to the
                // caller.
                if (origin != null)
                    RefHelper.callMethod(origin, "reportChange", ChangeId);
            } catch (Throwable e) {
                AppLogger.w(e);
            }
        }

        @Override
        public boolean isChangeEnabled(long ChangeId) {
            try {
                // A listed ID gives false without consulting the original. Example: app target 29
                // and an ID in the R list; since 29 is at most 30, the result is false.
                boolean changeEnabled = VirtualAppCompatibility.isChangeEnabled(ChangeId, appTargetSdkVersion, hostTargetSdkVersion);
                if (changeEnabled == false) return false;
                if (origin != null)
                    return (boolean) RefHelper.callMethod(origin, "isChangeEnabled", ChangeId);
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            // Reached when origin is null or the reflective call throws, so the change is then
            // reported as disabled.
            return false;
        }
    }

    /**
     * Form used on SDK 30, where Compatibility.Callbacks is a class to extend; its behavior
     * matches BehaviorChangeDelegate.
     */
    private static class Callbacks extends Compatibility.Callbacks {

        private Compatibility.Callbacks origin;
        private int hostTargetSdkVersion;
        private int appTargetSdkVersion;

        public Callbacks(Compatibility.Callbacks origin, int hostTargetSdkVersion, int appTargetSdkVersion) {
            this.origin = origin;
            this.hostTargetSdkVersion = hostTargetSdkVersion;
            this.appTargetSdkVersion = appTargetSdkVersion;
        }

        @Override
        protected void reportChange(long ChangeId) {
            try {
                // As in BehaviorChangeDelegate, the report is passed on by reflection and any
                // exception is logged rather than thrown.
                if (origin != null)
                    RefHelper.callMethod(origin, "reportChange", ChangeId);
            } catch (Throwable e) {
                AppLogger.w(e);
            }
        }

        @Override
        protected boolean isChangeEnabled(long ChangeId) {
            try {
                // Same order as the SDK 31 wrapper: the static lists can veto, and otherwise the
                // original decides.
                boolean changeEnabled = VirtualAppCompatibility.isChangeEnabled(ChangeId, appTargetSdkVersion, hostTargetSdkVersion);
                if (changeEnabled == false) return false;
                if (origin != null)
                    return (boolean) RefHelper.callMethod(origin, "isChangeEnabled", ChangeId);
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            // With no origin, or a failed reflective call, the change counts as disabled.
            return false;
        }
    }

}
