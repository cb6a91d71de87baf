/*
 * File logger that writes through the Mars xlog library once a background task has opened it. The
 * constructors chain down to the three-argument form, filling in a cache-based directory and a key
 * read from the app's "pubkey" asset. That constructor returns early if xlog's classes are absent.
 * Otherwise it queues setup on BackgroundExecutor, which derives a process name, opens and
 * installs xlog, and finally sets initialized. println drops every message until that flag is set,
 * then maps Android priorities to the matching xlog calls.
 */
package com.welnovo.sdk.logger.mars;

import android.app.ActivityManager;
import android.content.Context;

import com.tencent.mars.xlog.Xlog;
import com.welnovo.sdk.logger.FileLogger;
import com.welnovo.sdk.executor.BackgroundExecutor;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class MarsLogger extends FileLogger {

    /**
     * Written by the background setup task and read by println; it stays false when xlog is not on
     * the classpath.
     */
    private boolean initialized = false;

    public MarsLogger(Context context) {
        // The default directory is the app's cache directory plus "logs".
        this(context, defaultLogDir(context));
    }

    /**
     * @param context the context.
     * @param rootDir log saving directory.
     */
    public MarsLogger(final Context context, File rootDir) {
        this(context, rootDir, readPublicKey(context));
    }

    /**
     * @param context   the context.
     * @param rootDir   log saving directory.
     * @param publicKey xlog public key, may be null.
     */
    public MarsLogger(final Context context, final File rootDir, final String publicKey) {
        super(rootDir);

        // Without xlog the object is still constructed, but initialized never becomes true, so
        // println discards everything.
        if (!isIncludeMars()) {
            android.util.Log.w("MarsLogger", "mars-xlog not dependent");
            return;
        }

        /*
         * Initialization takes place in the background.
         */
        BackgroundExecutor.get().execute(() -> {

            // This subfolder and rootDir are passed as the two path arguments to Xlog.open below.
            final File logDir = new File(rootDir, "xlog");

            // Get the process name by finding your own process in the process list.
            final int selfProcessId = android.os.Process.myPid();
            // Remains null if the process list is null or does not contain this pid.
            String processName = null;
            ActivityManager activityManager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = activityManager
                    .getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    if (process.pid == selfProcessId) {
                        String packageName = context.getPackageName();
                        // The main process runs under the package name and is called "main". A
                        // process named "com.example:sync" becomes "sync" after the package prefix
                        // and colon are stripped.
                        if (packageName.equals(process.processName)) {
                            processName = "main";
                        } else {
                            processName = process.processName.replace(packageName + ":", "");
                        }
                        break;
                    }
                }
            }

            Xlog xlog = new Xlog();
            Xlog.open(
                    true, 0, 0,
                    logDir.getAbsolutePath(), rootDir.getAbsolutePath(), processName, publicKey);

            xlog.setConsoleLogOpen(0, false);
            // 60 × 60 × 24 = 86400 seconds per day, times 7 = 604800 seconds.
            xlog.setMaxAliveTime(0, 60 * 60 * 24 * 7); // 7 days
            // 1024 × 1024 × 10 = 10485760 bytes per file.
            xlog.setMaxFileSize(0, 1024 * 1024 * 10);
            com.tencent.mars.xlog.Log.setLogImp(xlog);

            // Set only after the logger is installed, so messages printed before this point are
            // dropped rather than queued.
            initialized = true;
        });
    }

    public static String readPublicKey(Context context) {
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            // Only the first line of the asset is returned. A missing asset or other failure
            // prints the trace and yields null, and an empty asset also gives null from readLine.
            inputStream = context.getAssets().open("pubkey");
            reader = new BufferedReader(new InputStreamReader(inputStream));
            return reader.readLine();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {e.printStackTrace();}
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {e.printStackTrace();}
            }
        }
    }

    public static boolean isIncludeMars() {
        try {
            // A ClassNotFoundException from this lookup is caught below and reported as false.
            Class.forName("com.tencent.mars.xlog.Log");
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public static File defaultLogDir(Context context) {
        return new File(context.getCacheDir(), "logs");
    }

    public static File defaultExternalLogDir(Context context) {
        // Not used by the constructors; a caller must pass it explicitly as rootDir.
        return new File(context.getExternalCacheDir(), "logs");
    }

    @Override
    public void println(int priority, String tag, String msg) {
        if (!initialized) {
            return;
        }

        // Priorities other than the five handled, such as Log.ASSERT, match no case and are not
        // written.
        switch (priority) {
            case android.util.Log.VERBOSE:
                com.tencent.mars.xlog.Log.v(tag, msg);
                break;
            case android.util.Log.DEBUG:
                com.tencent.mars.xlog.Log.d(tag, msg);
                break;
            case android.util.Log.INFO:
                com.tencent.mars.xlog.Log.i(tag, msg);
                break;
            case android.util.Log.WARN:
                com.tencent.mars.xlog.Log.w(tag, msg);
                break;
            case android.util.Log.ERROR:
                com.tencent.mars.xlog.Log.e(tag, msg);
                break;
        }
    }

}
