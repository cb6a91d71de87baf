/*
 * Holds one process-wide record of the host app's context and identity, filled once by setup and
 * read through static getters. setup records the pid, uid and package and resolves the process
 * name through a chain of fallbacks. It then sorts the process into bit flags by comparing that
 * name with the package name and a configured server process suffix. waitSetup lets worker threads
 * block on a ConditionVariable that setup opens when it finishes, and attachApplication can later
 * swap only the stored context.
 */
package com.welnovo.sdk.context;

import android.app.ActivityManager;
import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.text.TextUtils;

import com.welnovo.sdk.R;
import com.welnovo.sdk.compat.ProcessCompat;
import com.welnovo.sdk.logger.AppLogger;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.regex.Pattern;

public final class HostContext {

    /**
     * Bit values that combine in processTypeFlags; a main process that also hosts the server holds
     * 1 | 2 = 3.
     */
    public static final int FLAG_PROCESS_UNDEFINED = 0;
    public static final int FLAG_PROCESS_MAIN = 1;
    public static final int FLAG_PROCESS_SERVER = 2;
    public static final int FLAG_PROCESS_APP = 4;

    private Context context;
    private ActivityThread mainThread;
    private String processName;
    private String packageName;
    private ConditionVariable setupCondition;
    private int pid;
    private int uid;
    private boolean debuggable;
    private int processTypeFlags;
    private File externalCacheDir;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean setup;

    public static int getTargetSdkVersion() {
        return getContext().getApplicationInfo().targetSdkVersion;
    }

    public static Context getContext() {
        // Throws instead of returning null, so any call before setup or attachApplication fails
        // here; getTargetSdkVersion inherits this.
        Context context = InstanceHolder.instance.context;
        if (context == null) {
            throw new IllegalArgumentException(Process.myPid() + " applicationContext is null.");
        }
        return context;
    }

    public static String getProcessName() {
        return InstanceHolder.instance.processName;
    }

    public static String getPackageName() {
        return InstanceHolder.instance.packageName;
    }

    public static int getPid() {
        return InstanceHolder.instance.pid;
    }

    public static int getUid() {
        return InstanceHolder.instance.uid;
    }

    public static ActivityThread getMainThread() {
        return InstanceHolder.instance.mainThread;
    }

    public static Handler getMainHandler() {
        return InstanceHolder.instance.mainHandler;
    }

    public static boolean isDebuggable() {
        return InstanceHolder.instance.debuggable;
    }

    /**
     * processTypeFlags used
     */
    @Deprecated
    public static ProcessType getProcessType() {
        // Checks run in the order main, server, app, so a main process that also carries the
        // server flag reports MAIN.
        if (isMainProcess()) {
            return ProcessType.MAIN;
        }
        if (isServerProcess()) {
            return ProcessType.SERVER;
        }
        if (isAppProcess()) {
            return ProcessType.APP;
        }
        return ProcessType.UNDEFINED;
    }

    public static int getProcessTypeFlags() {
        return InstanceHolder.instance.processTypeFlags;
    }

    public static boolean isMainProcess() {
        return (InstanceHolder.instance.processTypeFlags & FLAG_PROCESS_MAIN) == FLAG_PROCESS_MAIN;
    }

    public static boolean isServerProcess() {
        return (InstanceHolder.instance.processTypeFlags & FLAG_PROCESS_SERVER) == FLAG_PROCESS_SERVER;
    }

    public static boolean isAppProcess() {
        return (InstanceHolder.instance.processTypeFlags & FLAG_PROCESS_APP) == FLAG_PROCESS_APP;
    }

    public static boolean isUndefinedProcess() {
        // Compares the whole value, so this is true only when no flag bit is set.
        return InstanceHolder.instance.processTypeFlags == FLAG_PROCESS_UNDEFINED;
    }

    @Deprecated
    public static boolean isSetup() {
        return InstanceHolder.instance.setup;
    }

    @Deprecated
    public void waitSetup() {
        // Returns at once on the main thread, and also when setup was never called, since
        // setupCondition is still null; otherwise it blocks until setup opens the condition.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            return;
        }
        if (setupCondition != null) {
            setupCondition.block();
        }
    }

    public static void setup(Context context) {
        try {
            HostContext app = InstanceHolder.instance;
            // A second call after a successful setup is ignored. If an earlier call threw before
            // setup was set, the next call runs the whole setup again.
            if (app.setup) {
                return;
            }
            app.setupCondition = new ConditionVariable();
            app.context = context;
            app.pid = Process.myPid();
            app.uid = Process.myUid();
            app.packageName = context.getPackageName();
            String processName = resolveProcessName(context);
            if (processName == null) {
                processName = "";
            }
            app.processName = processName;
            // Removing the package name leaves the process suffix; for example, package "a.b" with
            // process "a.b:virtapp1F" leaves ":virtapp1F".
            String prefix = processName.replace(app.packageName, "");
            String targetProcessName = context.getResources().getString(R.string.box_server_process_name);
            // With a server name resource of ":server", process "a.b" gets MAIN, "a.b:server" gets
            // SERVER, "a.b:virtapp1F" matches the hex pattern and gets APP, and "a.b:other" stays
            // UNDEFINED.
            if (app.packageName.equals(processName)) {
                app.processTypeFlags = FLAG_PROCESS_MAIN;
                //如果没有配置单独的进程，server就在主进程
                if (TextUtils.isEmpty(targetProcessName)) {
                    app.processTypeFlags |= FLAG_PROCESS_SERVER;
                }
            } else if (prefix.equals(targetProcessName)) {
                app.processTypeFlags = FLAG_PROCESS_SERVER;
            } else if (Pattern.matches(":virtapp[A-Fa-f0-9]+$", prefix)) {
                app.processTypeFlags = FLAG_PROCESS_APP;
            } else {
                app.processTypeFlags = FLAG_PROCESS_UNDEFINED;
            }
            app.mainThread = ActivityThread.currentActivityThread();
            // This may be null when external storage is unavailable; it is captured once and not
            // refreshed.
            app.externalCacheDir = context.getExternalCacheDir();
            app.debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            AppLogger.d("AppContext setup " + app);
            // The flag is set only after every field is filled, then the condition opens so
            // threads parked in waitSetup resume.
            app.setup = true;
            app.setupCondition.open();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void attachApplication(android.app.Application application) {
        if (application != null) {
            // Only the context is replaced; pid, process name and flags keep what setup stored.
            InstanceHolder.instance.context = application;
        }
    }

    public static File getExternalCacheDir() {
        return InstanceHolder.instance.externalCacheDir;
    }

    /**
     * Tries Application.getProcessName on P and later, or the hidden
     * ActivityThread.currentProcessName by reflection before that. It then tries ProcessCompat,
     * then a scan of running processes for this pid, each step only if the name is still empty.
     * The result can be null, which setup turns into an empty string.
     */
    private static String resolveProcessName(Context context) {
        String processName = null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                processName = Application.getProcessName();
            } else {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method method = clazz.getDeclaredMethod("currentProcessName");
                method.setAccessible(true);
                processName = (String) method.invoke(null);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }

        // try compat lookup
        if (TextUtils.isEmpty(processName)) {
            processName = ProcessCompat.getProcessName();
        }

        // try ActivityManager
        if (TextUtils.isEmpty(processName)) {
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                List<ActivityManager.RunningAppProcessInfo> procInfo = am.getRunningAppProcesses();
                if (procInfo != null) {
                    int pid = Process.myPid();
                    for (ActivityManager.RunningAppProcessInfo appProcess : procInfo) {
                        if (appProcess.pid == pid) {
                            processName = appProcess.processName;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }
        return processName;
    }

    @Override
    public String toString() {
        return "context=" + context +
                ", uid=" + uid +
                ", pid=" + pid +
                ", packageName='" + packageName + '\'' +
                ", processName='" + processName + '\'' +
                ", processTypeFlags=" + processTypeFlags +
                ", debuggable=" + debuggable +
                ", mainThread=" + mainThread +
                '}';
    }

    private static class InstanceHolder {
        /**
         * Created by class initialization on the first access to any static getter, so every
         * getter shares this one instance.
         */
        private static final HostContext instance = new HostContext();
    }

    private HostContext() {
    }
}
