/*
 * Queues dex2oat compile jobs for packages, stores each job as JSON in a private SharedPreferences
 * file, and runs the jobs one at a time on a background thread. enqueue adds a job to the
 * in-memory queue and writes it to preferences under a referrer-package key. startTaskThread
 * reloads stored jobs oldest first, then loops and takes a job only while no package install is in
 * progress. Each job's stored entry is removed just before dexOptimize compiles it through
 * DexCompiler, and on Android 10 and later the compile is repeated once if no oat file appeared.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.dexopt.DexCompiler;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.JSONModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Dex2OatManager {

    /**
     * Created on first use by getPreferences; holds one JSON string per pending job, keyed by
     * Dex2OatTaskInfo.key().
     */
    private SharedPreferences preferences;
    /**
     * Fed by enqueue and by the startup reload, and drained by the worker loop, which polls it in
     * insertion order.
     */
    private final Queue<Dex2OatTaskInfo> taskQueue = new LinkedList<>();

    private SharedPreferences getPreferences() {
        if (preferences == null) {
            preferences = HostContext.getContext().getSharedPreferences("dex2oat_task", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Each call starts a new HandlerThread whose posted runnable loops forever; if an exception
     * escapes the loop it is logged, the runnable ends and no further jobs run on that thread.
     */
    public void startTaskThread(InstallCounter counter) {
        try {
            HandlerThread handlerThread = new HandlerThread("dex2oat-task-thread");
            handlerThread.start();
            new Handler(handlerThread.getLooper()).post(() -> {
                Set<Map.Entry<String, ?>> entries;
                try {
                    SharedPreferences preferences = getPreferences();
                    Map<String, ?> queueMap = preferences.getAll();
                    // getAll is guarded against null so an empty store simply yields no jobs.
                    entries = queueMap == null ? new HashSet<>() : queueMap.entrySet();

                    List<Dex2OatTaskInfo> queueList = new ArrayList<>();
                    for (Iterator<Map.Entry<String, ?>> iterator = entries.iterator(); iterator.hasNext(); ) {
                        Object data = iterator.next().getValue();
                        // Values that are not strings, and strings parse rejects as empty or
                        // malformed, are skipped rather than aborting the reload.
                        if (data instanceof String) {
                            Dex2OatTaskInfo info = Dex2OatTaskInfo.parse((String) data);
                            if (info != null) {
                                queueList.add(info);
                            }
                        }
                    }

                    // Ascending timestamp puts the oldest job first; an entry stored without a
                    // timestamp reads as 0 and sorts before all others.
                    Collections.sort(queueList, (src, dest) -> {
                        return Long.compare(src.timestamp, dest.timestamp);
                    });

                    taskQueue.addAll(queueList);
                    AppLogger.i("dex2oat-task - start queue " + taskQueue.size());

                    while (true) {
                        // One job at most is started per 20-second pass, so with five queued jobs
                        // and no installs the fifth starts no earlier than 100 seconds after the
                        // loop begins.
                        SystemClock.sleep(20 * 1000);
                        if (taskQueue.isEmpty()) {
                            continue;
                        }
                        int installingCount = counter.getInstallingCount();
                        // While any install is running the job is left in the queue and checked
                        // again after the next sleep.
                        if (installingCount > 0) {
                            AppLogger.d("dex2oat-task - wait for package installing " + installingCount);
                            continue;
                        }
                        Dex2OatTaskInfo taskInfo = taskQueue.poll();
                        if (taskInfo == null) {
                            continue;
                        }
                        // The stored entry is removed before compiling, so a job interrupted by
                        // the process dying is not reloaded on the next start.
                        String itemKey = taskInfo.key();
                        // 从配置中移除任务
                        preferences.edit().remove(itemKey).commit();
                        AppLogger.i("dex2oat-task - start dex2oat [" + itemKey + "] Pending = " + taskQueue.size());
                        // 开始编译
                        dexOptimize(taskInfo.referrer, taskInfo.packageName,
                                new File(taskInfo.apkFilepath),
                                new File(taskInfo.oatFilepath),
                                taskInfo.sharedLibraryFiles);
                    }
                } catch (Exception exception) {
                    AppLogger.e(exception);
                }
            });
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    /**
     * Jobs with the same referrer and package share one preferences key, so a later enqueue
     * replaces the stored entry. ts only measures the time spent here for the log line, which is
     * written even when building or storing the job fails.
     */
    public void enqueue(String referrer, String packageName, File srcApk, File dstOatFile, String[] sharedLibraryFiles) {
        long ts = SystemClock.uptimeMillis();
        String oatFilepath = dstOatFile.getAbsolutePath();
        try {
            Dex2OatTaskInfo taskInfo = new Dex2OatTaskInfo(referrer, packageName,
                    srcApk.getAbsolutePath(),
                    oatFilepath,
                    sharedLibraryFiles);

            // The job joins the in-memory queue before it is stored; commit writes synchronously
            // on the caller's thread.
            taskQueue.offer(taskInfo);
            getPreferences().edit()
                    .putString(taskInfo.key(), taskInfo.toJSONObject().toString())
                    .commit();
        } catch (Exception e) {
            AppLogger.e(e);
        }
        AppLogger.d("dex2oat-task - install package dex2oat enqueue [" + packageName + "] = " + oatFilepath
                + ", " + dstOatFile.exists() + ", " + (SystemClock.uptimeMillis() - ts) + "ms");
    }

    /**
     * Compiles immediately on the calling thread. Any Throwable is logged instead of thrown, and
     * the finished line always reports whether the oat file now exists.
     */
    public void dexOptimize(String referrer, String packageName, File srcApk, File dstOatFile, String[] sharedLibraryFiles) {
        long ts = SystemClock.uptimeMillis();
        String oatFilepath = dstOatFile.getAbsolutePath();
        try {
            String baseApk = srcApk.getAbsolutePath();
            AppLogger.d("dex2oat-task - install package dex2oat start [" + packageName + "] = " + oatFilepath
                    + ", baseApk = " + baseApk + ", " + srcApk.exists());
            DexCompiler.dex2oat(referrer, packageName, baseApk, oatFilepath, sharedLibraryFiles);
            // Runs after the first compile so it can check whether that compile produced the oat
            // file.
            handleSpecialDex2oat(referrer, packageName, baseApk, dstOatFile, sharedLibraryFiles);
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        AppLogger.d("dex2oat-task - install package dex2oat finished [" + packageName + "] = " + oatFilepath
                + ", " + dstOatFile.exists() + ", " + (SystemClock.uptimeMillis() - ts) + "ms");
    }

    private void handleSpecialDex2oat(String referrer, String packageName, String baseApk, File dstOatFile, String[] sharedLibraryFiles) {
        // Below Android 10 no retry is attempted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return;
        try {
            // On Android 10 and later, run dex2oat again if the oat file is missing
            if (dstOatFile.exists()) return;
            AppLogger.d("dex2oat-task - install package: dex2oat handleSpecialDex2oat ");
            // A single retry; a failure here is logged as a warning, not an error.
            DexCompiler.dex2oat(referrer, packageName, baseApk, dstOatFile.getAbsolutePath(), sharedLibraryFiles);
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    /**
     * Supplies the number of installs in progress; the worker loop defers every job while this is
     * above zero.
     */
    interface InstallCounter {

        int getInstallingCount();

    }

    /**
     * One queued compile job, converted to and from the JSON form stored in preferences.
     */
    private static class Dex2OatTaskInfo implements JSONModel {

        private String referrer;
        private String packageName;
        private String apkFilepath;
        private String oatFilepath;
        private long timestamp;
        private String[] sharedLibraryFiles;

        public Dex2OatTaskInfo(String referrer, String packageName, String apkFilepath, String oatFilepath, String[] sharedLibraryFiles) {
            this.referrer = referrer;
            this.packageName = packageName;
            this.apkFilepath = apkFilepath;
            this.oatFilepath = oatFilepath;
            // Wall-clock time, unlike the uptime used for logging, so the order of stored jobs
            // still holds after a reboot.
            this.timestamp = System.currentTimeMillis();
            this.sharedLibraryFiles = sharedLibraryFiles;
        }

        private Dex2OatTaskInfo() {
        }

        /**
         * For referrer "a" and package "b" the key is "a-b"; the timestamp is not part of it.
         */
        private String key() {
            return this.referrer + "-" + this.packageName;
        }

        /**
         * Returns null for an empty string or JSON that fails to parse, after logging the parse
         * error.
         */
        private static Dex2OatTaskInfo parse(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    Dex2OatTaskInfo info = new Dex2OatTaskInfo();
                    info.readFromJSONObject(jsonObject);
                    return info;
                } catch (Exception e) {
                    AppLogger.e("dex2oat-task - Dex2OatTaskInfo readFromJSONObject error -> " + e.getMessage());
                }
            }
            return null;
        }

        @Override
        public void readFromJSONObject(JSONObject jsonObject) throws JSONException {
            this.referrer = jsonObject.optString("referrer");
            this.packageName = jsonObject.optString("packageName");
            this.apkFilepath = jsonObject.optString("apkFilepath");
            this.oatFilepath = jsonObject.optString("oatFilepath");
            // A missing timestamp reads as 0.
            this.timestamp = jsonObject.optLong("timestamp");
            JSONArray sharedLibraryFilesArray = jsonObject.optJSONArray("sharedLibraryFiles");
            // An absent array leaves sharedLibraryFiles null, matching toJSONObject, which omits
            // the key for a null array.
            if (sharedLibraryFilesArray != null) {
                this.sharedLibraryFiles = new String[sharedLibraryFilesArray.length()];
                for (int i = 0; i < sharedLibraryFilesArray.length(); i++) {
                    this.sharedLibraryFiles[i] = sharedLibraryFilesArray.getString(i);
                }
            }
        }

        @Override
        public JSONObject toJSONObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("referrer", this.referrer);
            jsonObject.put("packageName", this.packageName);
            jsonObject.put("apkFilepath", this.apkFilepath);
            jsonObject.put("oatFilepath", this.oatFilepath);
            jsonObject.put("timestamp", this.timestamp);
            if (this.sharedLibraryFiles != null) {
                JSONArray sharedLibraryFilesArray = new JSONArray();
                for(String file : this.sharedLibraryFiles) {
                    sharedLibraryFilesArray.put(file);
                }
                // Written only when the array is non-null, so a null list round-trips as null
                // rather than as an empty array.
                jsonObject.putOpt("sharedLibraryFiles", sharedLibraryFilesArray);
            }
            return jsonObject;
        }
    }
}
