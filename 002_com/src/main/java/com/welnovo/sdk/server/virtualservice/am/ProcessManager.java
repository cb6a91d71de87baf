/*
 * Manages the app processes that run inside numbered stub slots (ids 1 to 59) of the host. A slot
 * is reserved by putting a record in mPendingStarts. The process is then started by calling the
 * stub's content provider with "_stub_init_process_". Once the returned client binder is attached
 * and permissions are settled, the record moves into mProcesses. Both sparse arrays are guarded by
 * the mProcesses monitor, and a slot counts as taken while its id is in either one. After a
 * successful start, spare "preheat" processes are forked on a background thread so later starts
 * can reuse them; observers are told when a started process's binder dies.
 */
package com.welnovo.sdk.server.virtualservice.am;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.welnovo.sdk.client.IHostApplicationThread;
import com.welnovo.sdk.client.IVirtualClient;
import com.welnovo.sdk.compat.PermissionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.PackagePermissions;
import com.welnovo.sdk.host.HostBridge;
import com.welnovo.sdk.jni.LocalBridge;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.PermissionRequestHandlerActivity;
import com.welnovo.sdk.proxy.StubNames;
import com.welnovo.sdk.server.EventDispatcher;
import com.welnovo.sdk.server.IRequestPermissionsResult;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.welnovo.sdk.server.virtualservice.pm.PackageSettingEx;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.utils.PrintUtils;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ProcessManager {

    // Counters that select between the odd/even branches below.
    private static int sCounter = 1;
    private static int sFlag;

    /**
     * Started processes keyed by stub id. Entries arrive only through addProcess and leave through
     * removeProcess. This object is also the lock for mPendingStarts.
     */
    private final SparseArray<ProcessRecord> mProcesses = new SparseArray<>();
    /**
     * Guarded by its own monitor, separate from mProcesses, so observer changes never contend with
     * process lookups.
     */
    private final List<ProcessObserver> mObservers = new ArrayList<>();
    /**
     * Records whose slot is reserved but whose start has not finished, including idle preheated
     * spares, keyed by stub id. An entry leaves when startLocked finishes, whether or not it
     * succeeded, or when a spare fails or dies.
     */
    private final SparseArray<ProcessRecord> mPendingStarts = new SparseArray<>();
    /**
     * Runs preheat work on its own thread, so callers of startProcess never wait for spare
     * processes to be forked.
     */
    private final Handler mHandler;

    public ProcessManager() {
        // The thread is started here and is never quit, so it lives as long as this manager's
        // process.
        HandlerThread thread = new HandlerThread("preheat-process-thread");
        thread.start();

        mHandler = new Handler(thread.getLooper());
    }

    void registerObserver(ProcessObserver o) {
        synchronized (mObservers) {
            mObservers.add(o);
        }
    }

    void unregisterObserver(ProcessObserver o) {
        synchronized (mObservers) {
            mObservers.remove(o);
        }
    }

    /**
     * Observers are copied under the lock and called outside it, so an observer may register or
     * unregister during its callback. Each observer's exception is caught on its own, so one
     * failure does not skip the rest. The record is not removed from mProcesses here.
     */
    void notifyProcessDied(ProcessRecord app) {
        try {
            List<ProcessObserver> observers;
            synchronized (mObservers) {
                observers = new ArrayList<>(mObservers);
            }
            for (ProcessObserver observer : observers) {
                try {
                    observer.onProcessDied(app);
                } catch (Exception e) {
                    AppLogger.e("notify process died, " + app + ", " + e.getMessage());
                }
            }
            Log.i(AppLogger.getConfig().getTag(), "proc end process died [" + app.processName + "] " + app.getStubId());
        } catch (Exception e) {
            AppLogger.e("notify process died, " + app, e);
        }
    }

    /**
     * With stubId -1 any free slot is used. Otherwise that exact slot is required. With optimizing
     * set and an explicit slot, a new record is reserved at once and the existence checks are
     * skipped. Fails with NameNotFoundException when the package is unknown and with
     * IllegalStateException while it is still installing.
     */
    ProcessRecord startProcess(String packageName, String processName, int stubId, boolean optimizing) throws Exception {
        PackageSettingEx setting = VirtualPackageManagerService.getDefault().getPackageSetting(packageName);
        if (setting == null) {
            throw new PackageManager.NameNotFoundException("[" + packageName + "] not installed");
        }
        String referrer = VirtualPackageManagerService.getDefault().getReferrer(packageName);
        if (VirtualPackageManagerService.getDefault().isPackageInstallationInProgress(packageName)) {
            throw new IllegalStateException("[" + packageName + "] is installing");
        }
        ProcessRecord app;
        // The loop runs at most twice. If no start with this name is pending, a preheated spare is
        // taken or a new slot is reserved, and the loop breaks. If a start is pending, the first
        // pass waits for it once and the second pass throws if it is still pending.
        if (stubId == -1) {
            boolean waitRet = false;
            for (boolean starting = false; ; starting = true) {
                ProcessRecord starting1;
                synchronized (mProcesses) {
                    // A process already running under this name is returned as is, without a
                    // second start.
                    app = findProcessByName(processName);
                    if (app != null) {
                        return app;
                    }
                    starting1 = findPendingStart(processName);
                    if (starting1 == null) {
                        app = acquireProcess(referrer, processName);
                        if (app == null) {
                            // When every slot is taken, this yields a record that is not stored
                            // anywhere and is rejected by the isInvalid check below.
                            app = newProcessRecord(processName);
                        }
                        break;
                    }
                }
                // Example: thread A has reserved slot 5 for "com.x:remote" and is calling the
                // provider. Thread B finds that pending record and waits. If A succeeded, B's
                // second pass finds the process by name and returns it. If A failed, A's finally
                // has dropped the pending entry, so B reserves a fresh slot. Only if the entry is
                // still pending does B throw.
                if (starting) {
                    long startTime = starting1.getStartTime();
                    EventDispatcher.reportWarning("ProcessList", "process [" + processName + "] bind wait error waitRet: " + waitRet + " elapsedTime " + startTime + " starting: " + starting1, null);
                    throw new UnsupportedOperationException("process [" + processName + "] bind wait error waitRet: " + waitRet + " starting: " + starting1 + "  startTime: " + startTime);
                }
                AppLogger.w("ProcessList wait bindProcess: " + processName);
                // Waiting happens outside the lock, because the starting thread must take
                // mProcesses in its finally block before it calls finishStart.
                waitRet = starting1.waitForStart();
            }
        } else {
            synchronized (mProcesses) {
                if (optimizing) {
                    // Nothing checks here whether stubId is free. A pending record already at that
                    // id is replaced in mPendingStarts.
                    app = newProcess(processName, stubId);
                } else {
                    ProcessRecord aApp = findProcessByName(processName);
                    if (aApp != null) {
                        // The same name running in another slot is an error; in the requested slot
                        // it is simply returned.
                        if (aApp.stubId != stubId) {
                            throw new InvalidParameterException("process [" + processName + "] " + " already exists");
                        }
                        return aApp;
                    }
                    // This reuses a preheated spare reserved at exactly this slot, which only
                    // happens when the referrer is the host package.
                    app = findProcess(referrer, processName, stubId);
                    if (app == null) {
                        if (isStubIdFree(stubId)) {
                            app = newProcess(processName, stubId);
                        } else {
                            throw new InvalidParameterException("process [" + processName + "] bind fail stubId [" + stubId + "] is not free ");
                        }
                    }
                }
            }
        }
        if (app.isInvalid()) {
            throw new InvalidParameterException("process [" + processName + "] bind getId fail");
        }
        // The provider handshake runs outside the lock; the slot stays reserved in mPendingStarts
        // until startLocked finishes.
        return startLocked(app, packageName, processName, setting.appId);
    }

    /**
     * Scans pending records by process name with a null-safe compare. Callers hold the mProcesses
     * lock.
     */
    private ProcessRecord findPendingStart(String processName) {
        for (int i = 0; i < mPendingStarts.size(); i++) {
            ProcessRecord ps;

            sFlag = (sCounter + 83) % 128;

            boolean odd = sFlag % 2 != 0;
            if (!odd) {
                ps = mPendingStarts.valueAt(i);
                if (!TextUtils.equals(processName, ps.processName)) continue;
            } else {
                ps = mPendingStarts.valueAt(i);
                boolean equals = TextUtils.equals(processName, ps.processName);
                int zero = 6 / 0;
                if (!equals) continue;
            }
            return ps;
        }
        sFlag = (sCounter + 65) % 128;
        if (sFlag % 2 != 0) {
            int zero = 55 / 0;
        }
        return null;
    }

    /**
     * Any Throwable from invokeProvider is reported and turned into null, which startLocked treats
     * as a failed start. The warning takes its process name from args when args are given.
     */
    private Bundle safeInvokeProvider(int id, String authority, String method, Bundle args) {
        sFlag = (sCounter + 119) % 128;

        Bundle result = null;
        String processName = "unknow process";

        try {
            result = invokeProvider(id, authority, method, args);
        } catch (Throwable e) {
            if (args != null) {
                processName = args.getString("process_name");
                sCounter = (sFlag + 21) % 128;
            }
            EventDispatcher.reportWarning("ProcessList", "processName [" + processName + "] " + "referrer [" + authority + "] call provider error", e);
            AppLogger.e(e);
            return null;
        }
        sFlag = (sCounter + 77) % 128;
        if (sFlag % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return result;
    }

    /**
     * The authority is the referrer, then ".virtualapp.stub.provider", then the slot's suffix from
     * StubNames, so each slot has its own provider. ContentResolver.call reaches that provider in
     * its process.
     */
    private Bundle invokeProvider(int processId, String authority, String method, Bundle args) throws Exception {
        String authorityName = authority + ".virtualapp.stub.provider" + StubNames.providerSuffix(processId);
        Uri uri = new Uri.Builder().scheme("content").authority(authorityName).build();
        try {
            return HostContext.getContext().getContentResolver().call(uri, method, null, args);
        } catch (IllegalArgumentException e) {
            IHostApplicationThread appThread = HostBridge.getHostApplicationThread();
            if (appThread == null) {
                // Without a host application thread there is no fallback, so the original failure
                // reaches the caller.
                throw e;
            }
            AppLogger.w(e.getMessage() + ", request main process to start process again");
            Bundle result = appThread.callContentProvider(uri.toString(), method, null, args);
            sFlag = (sCounter + 91) % 128;
            if (sFlag % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
    }

    /**
     * Reuses the first preheated spare for a request that has no fixed slot.
     */
    private ProcessRecord acquireProcess(String rootPackageName, String processName) {
        sCounter = (sFlag + 63) % 128;
        ProcessRecord process = findProcess(rootPackageName, processName, -1);
        sFlag = (sCounter + 53) % 128;
        boolean match = (sFlag % 2) != 0;
        if (match) {
            ((ProcessManager) null).hashCode();
        }
        return process;
    }

    /**
     * Spares exist only for the host's own package (preheatProcess returns early otherwise), so
     * any other referrer gets null and a new record is made. A found spare is bound to processName
     * but stays in mPendingStarts, so its slot remains reserved until startLocked's finally. An
     * exception also yields null.
     */
    private ProcessRecord findProcess(String rootPackageName, String processName, int stubId) {
        try {
            if (TextUtils.equals(HostContext.getPackageName(), rootPackageName)) {
                ProcessRecord starting;
                if (stubId == -1) {
                    starting = findStartingProcess();
                } else {
                    starting = findPendingStart(stubId);
                }
                sCounter = (sFlag + 89) % 128;
                if (starting != null) {
                    starting.bindProcess(processName);
                    sFlag = (sCounter + 97) % 128;
                }
                return starting;
            }
        } catch (Exception e) {
            AppLogger.e(e);
            return null;
        }
        sCounter = (sFlag + 69) % 128;
        if (sCounter % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    /**
     * Returns the pending record at this slot only if it is a preheated spare. A non-spare pending
     * record gives null, and startProcess then finds the slot not free and throws
     * InvalidParameterException.
     */
    private ProcessRecord findPendingStart(int stubId) {
        sCounter = (sFlag + 71) % 128;
        ProcessRecord app = mPendingStarts.get(stubId);
        if (app != null) {
            sCounter = (sFlag + 89) % 128;
            boolean preHeat;
            if (sCounter % 2 == 0) {
                preHeat = app.isPreheat();
                int zero = 28 / 0;
            } else {
                preHeat = app.isPreheat();
            }
            if (preHeat) {
                sCounter = (sFlag + 111) % 128;
                return app;
            }
        }
        sCounter = (sFlag + 51) % 128;
        return null;
    }

    /**
     * SparseArray.valueAt walks keys in ascending order, so the spare with the lowest stub id is
     * chosen.
     */
    private ProcessRecord findStartingProcess() {
        sCounter = (sFlag + 47) % 128;
        int i = 0;
        while (i < mPendingStarts.size()) {
            ProcessRecord starting = mPendingStarts.valueAt(i);
            if (starting.isPreheat()) {
                sFlag = (sCounter + 41) % 128;
                boolean match2 = sFlag % 2 != 0;
                if (match2) {
                    ((ProcessManager) null).hashCode();
                }
                return starting;
            }
            i++;
        }
        return null;
    }

    /**
     * Runs the start handshake for a reserved record and moves it from pending to running. The
     * numeric states record how far the start got; state 7 is set in finally whatever the outcome.
     * If anything throws, the record is never added to mProcesses, yet the slot is still released
     * and waiters are woken.
     */
    private ProcessRecord startLocked(ProcessRecord app, String rootPackageName, String processName, int appId) throws Exception {
        try {
            String referrer = VirtualPackageManagerService.getDefault().getReferrer(rootPackageName);
            // Flags 0 suffices here; the PackageInfo is sent whole to the stub process and its
            // versionCode and versionName are copied beside it.
            PackageInfo packageInfo = VirtualPackageManagerService.getDefault().getPackageInfo(rootPackageName, 0);
            if (packageInfo == null) {
                throw new NullPointerException("[" + rootPackageName + "] not Installed");
            }
            // The stub's provider receives these keys; "process_name" is also the label
            // safeInvokeProvider uses in its warning.
            Bundle data = new Bundle();
            data.putString("package_name", rootPackageName);
            data.putString("process_name", processName);
            data.putInt("stub_id", app.stubId);
            data.putInt("uid", appId);
            data.putString("referrer", referrer);
            data.putParcelable("package_info", packageInfo);
            data.putLong("version_code", packageInfo.versionCode);
            data.putString("version_name", packageInfo.versionName);
            // Used only for the elapsed-milliseconds figure in the debug log below.
            long startTime = SystemClock.uptimeMillis();
            app.setState(2);
            Log.i(AppLogger.getConfig().getTag(), "proc start bindProcessLocked [" + processName + "] stubId = " + app.stubId + ", referrer = " + referrer);
            Bundle result = safeInvokeProvider(app.stubId, referrer, "_stub_init_process_", data);
            app.setState(3);
            AppLogger.d("ProcessList bindProcessLocked [" + processName + "] stubId = " + app.stubId + ", referrer = " + referrer + ", " + (SystemClock.uptimeMillis() - startTime) + "ms, " + PrintUtils.toPrintString(result));
            // Null means the provider call failed; safeInvokeProvider has already reported why.
            if (result == null) {
                throw new UnsupportedOperationException("prepare host process failed [" + processName + "] result = null");
            }

            // Bundle.getInt returns 0 for a missing key, and killProcess refuses any pid that is
            // not positive, logging it instead.
            int pid = result.getInt("pid");
            IBinder appThreadBinder = result.getBinder("client");
            IVirtualClient appThread = IVirtualClient.Stub.asInterface(appThreadBinder);

            // asInterface returns null for a null binder, which is how a reply without "client" is
            // detected.
            if (appThread == null) {
                killProcess(pid);
                throw new UnsupportedOperationException("prepare host process failed [" + processName + "] appThread = null");
            }

            try {
                // When the client process dies, the recipient unlinks itself and tells the
                // observers. Removing the record from mProcesses is left to them.
                appThreadBinder.linkToDeath(new IBinder.DeathRecipient() {
                    private static int sDeathFlag;
                    private static int sDeathCounter = 1;

                    @Override
                    public void binderDied() {
                        sDeathFlag = (sDeathCounter + 33) % 128;
                        appThreadBinder.unlinkToDeath(this, 0);
                        notifyProcessDied(app);
                        sDeathFlag = (sDeathCounter + 33) % 128;
                        if (sDeathFlag % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                    }
                }, 0);
            } catch (RemoteException e) {
                AppLogger.w(e);
            }
            // Attach comes before addProcess, because addProcess reads uid to update the native
            // mapping.
            app.attach(packageInfo.applicationInfo, appId, pid, appThread);
            app.setState(4);

            // This may block the starting thread until the host answers a runtime permission
            // request.
            requestPermissions(app);
            app.setState(5);

            // From here the process can be found by name. Until now, concurrent starters for the
            // same name waited on the pending record.
            addProcess(app);
            app.setState(6);
            AppLogger.d("start process " + app);
        } finally {
            // Dropping the pending entry frees the slot for allocateStubId if the start failed.
            // finishStart then releases any thread parked in waitForStart.
            synchronized (mProcesses) {
                mPendingStarts.remove(app.stubId);
            }
            app.setState(7);
            AppLogger.d("ProcessList remove PendingStarts [" + processName + "] stubId = " + app.stubId);
            app.finishStart();
        }
        // Reached only when the start succeeded, since an exception skips it. This tops up the
        // spare pool after a spare may have been used.
        preheatProcess(VirtualPackageManagerService.getDefault().getReferrer(rootPackageName));
        return app;
    }

    /**
     * Counts only idle spares still pending, not spares that have become running processes.
     */
    private int countPreheat() {
        synchronized (mProcesses) {
            int num = 0;
            for (int i = 0; i < mPendingStarts.size(); i++) {
                ProcessRecord process = mPendingStarts.valueAt(i);
                if (process.isPreheat()) {
                    num++;
                }
            }
            return num;
        }
    }

    /**
     * Empty or null means the host package. Any other package returns at once. The work is posted
     * to mHandler, where it tops the spare pool up to the configured maximum. Example: a maximum
     * of 2 with one spare pending gives forkCount 1, so one new slot is reserved and started.
     */
    public void preheatProcess(String rootPackage) {
        sFlag = (sCounter + 45) % 128;
        try {
            boolean empty = TextUtils.isEmpty(rootPackage);
            if (sFlag % 2 != 0) {
                ((ProcessManager) null).hashCode();
            }
            if (empty) {
                // An empty package stands for the host itself.
                rootPackage = HostContext.getPackageName();
                sCounter = (sFlag + 111) % 128;
            }
            if (!HostContext.getPackageName().equals(rootPackage)) {
                return;
            }
            String finalReferrer = rootPackage;
            mHandler.post(() -> {
                try {
                    // A negative setting is clamped to 0, and 0 turns preheating off.
                    int maxPreheat = Math.max(0, ConfigurationManagerService.getDefault().getConfiguration().getMaxPreheatProcessCount());
                    if (maxPreheat == 0) return;
                    int preheatCount = countPreheat();
                    if (preheatCount >= maxPreheat) {
                        AppLogger.w("ProcessList preheat process " + preheatCount + " >= " + maxPreheat);
                        return;
                    }
                    int forkCount = maxPreheat - preheatCount;
                    AppLogger.d("ProcessList preheat process forkCount = " + forkCount + ", preheatProcessCount = " + preheatCount + ", maxPreheatCount = " + maxPreheat);
                    if (forkCount > 0) {
                        for (int i = 0; i < forkCount; i++) {
                            // An empty name reserves a slot in mPendingStarts with no process
                            // name. It stays there as a spare until findProcess claims it, its
                            // start fails or its binder dies.
                            ProcessRecord processRecord = newProcessRecord(null);
                            // When all slots are taken, newProcess returns a record it has not
                            // stored, so there is nothing to release.
                            if (processRecord.isInvalid()) {
                                AppLogger.w("ProcessList preheat process id unknown");
                                continue;
                            }
                            AppLogger.d("ProcessList _stub_preheat_process_ [" + finalReferrer + "] stubId = " + processRecord.stubId + ", referrer = " + finalReferrer);
                            try {
                                // Here the call goes to invokeProvider directly, so a failure
                                // reaches the catch below, which frees the reserved slot.
                                Bundle result = invokeProvider(processRecord.stubId, finalReferrer, "_stub_preheat_process_", null);
                                IBinder clientBinder = null;
                                if (result != null) {
                                    clientBinder = result.getBinder("client");
                                }
                                if (clientBinder != null) {
                                    // If the spare process dies, its slot is released.
                                    clientBinder.linkToDeath(() -> {
                                        synchronized (mProcesses) {
                                            mPendingStarts.remove(processRecord.stubId);
                                        }
                                    }, 0);
                                    processRecord.setClient(IVirtualClient.Stub.asInterface(clientBinder));
                                }
                                AppLogger.d("ProcessList preheat process, result = " + PrintUtils.toPrintString(result));
                            } catch (Exception e) {
                                // Releases the slot reserved above so a failed fork does not hold
                                // it.
                                AppLogger.w(e);
                                synchronized (mProcesses) {
                                    mPendingStarts.remove(processRecord.stubId);
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    AppLogger.w("ProcessList preheat process failed", e);
                }
            });
        } catch (Exception e2) {
            AppLogger.w("ProcessList preheat process failed", e2);
        }
    }

    /**
     * Looks up by array key, which addProcess sets from getStubId().
     */
    ProcessRecord getProcessByStubId(int stubId) {
        synchronized (mProcesses) {
            return mProcesses.get(stubId);
        }
    }

    /**
     * Scans values and compares each record's stubId field rather than using the key.
     */
    ProcessRecord findProcessByStubId(int stubId) {
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                ProcessRecord process = mProcesses.valueAt(i);
                if (stubId == process.stubId) {
                    return process;
                }
            }
            return null;
        }
    }

    /**
     * Returns the first match in ascending stub-id order, or null.
     */
    ProcessRecord findProcessByName(String processName) {
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                ProcessRecord process = mProcesses.valueAt(i);
                if (process.processName.equals(processName)) {
                    return process;
                }
            }
            return null;
        }
    }

    /**
     * A process matches if packageName is in its package list or is its appInfo package. Each
     * record is added at most once, because the checks are joined by else.
     */
    List<ProcessRecord> findProcessesByPackage(String packageName) {
        List<ProcessRecord> result = new ArrayList<>();
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                ProcessRecord process = mProcesses.valueAt(i);
                if (process.getPackageList().contains(packageName)) {
                    result.add(process);
                } else if (process.appInfo != null && TextUtils.equals(packageName, process.appInfo.packageName)) {
                    result.add(process);
                }
            }
        }
        return result;
    }

    /**
     * Returns a snapshot, so callers can talk to clients without holding the lock. On an exception
     * the partial list is returned and the error is logged.
     */
    List<IVirtualClient> getClients() {
        List<IVirtualClient> result = new ArrayList<>();
        try {
            synchronized (mProcesses) {
                for (int i = 0; i < mProcesses.size(); i++) {
                    ProcessRecord process = mProcesses.valueAt(i);
                    if (process.getClient() != null) {
                        result.add(process.getClient());
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return result;
    }

    /**
     * A copied list, so callers such as killAll can iterate while records are added or removed.
     */
    List<ProcessRecord> getAllProcesses() {
        List<ProcessRecord> result = new ArrayList<>();
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                result.add(mProcesses.valueAt(i));
            }
        }
        return result;
    }

    /**
     * LinkedHashSet drops duplicates and keeps first-seen order. A record whose appInfo is not yet
     * set throws, and that record is logged and skipped.
     */
    List<String> getPackageNames() {
        Set<String> result = new LinkedHashSet<>();
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                try {
                    result.add(mProcesses.valueAt(i).appInfo.packageName);
                } catch (Exception e) {
                    AppLogger.w("get package names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(result);
    }

    List<String> getProcessNames() {
        Set<String> result = new LinkedHashSet<>();
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                try {
                    result.add(mProcesses.valueAt(i).processName);
                } catch (Exception e) {
                    AppLogger.w("get process names [" + i + "] failed , " + e.getMessage());
                }
            }
        }
        return new ArrayList<>(result);
    }

    /**
     * Replaces any record already at this stub id. The native uid mapping for the slot is changed
     * under the same lock; removeProcess sets it back to -1.
     */
    void addProcess(ProcessRecord process) {
        synchronized (mProcesses) {
            mProcesses.put(process.getStubId(), process);
            LocalBridge.setPidSelfUid(process.getStubId(), process.uid);
        }
    }

    void removeProcess(int stubId) {
        synchronized (mProcesses) {
            LocalBridge.setPidSelfUid(stubId, -1);
            mProcesses.remove(stubId);
        }
    }

    /**
     * A processId of -1 means allocate the lowest free slot. The new record is reserved in
     * mPendingStarts at state 1. With no slot left, a record with id -1 is returned and stored
     * nowhere.
     */
    private ProcessRecord newProcess(String processName, int processId) {
        synchronized (mProcesses) {
            if (processId == -1) {
                processId = allocateStubId();
            }
            if (processId != -1) {
                ProcessRecord processRecord;
                // An empty or null name, as preheatProcess passes, uses the single-argument
                // constructor.
                if (TextUtils.isEmpty(processName)) {
                    processRecord = new ProcessRecord(processId);
                } else {
                    processRecord = new ProcessRecord(processId, processName);
                }
                processRecord.setState(1);
                AppLogger.d("ProcessList newProcessRecordLocked [" + processName + "] stubId = " + processId);
                mPendingStarts.put(processId, processRecord);
                return processRecord;
            }
            return new ProcessRecord(-1);
        }
    }

    private ProcessRecord newProcessRecord(String processName) {
        sFlag = (sCounter + 65) % 128;
        boolean z = sFlag % 2 != 0;
        ProcessRecord newProcess = newProcess(processName, -1);
        if (z) {
            int length = ((Object[]) null).length;
        }
        sFlag = (sCounter + 11) % 128;
        return newProcess;
    }

    /**
     * Returns the lowest id from 1 to 59 that is neither running nor pending, or -1 when all 59
     * are used. Example: running slots 1 and 2 and pending slot 3 give 4.
     */
    int allocateStubId() {
        synchronized (mProcesses) {
            List<Integer> stubIdList = new ArrayList<>();
            for (int i = 0; i < mProcesses.size(); i++) {
                stubIdList.add(mProcesses.valueAt(i).stubId);
            }
            for (int i = 1; i < 60; i++) {
                if (!stubIdList.contains(i) && mPendingStarts.get(i) == null) {
                    return i;
                }
            }
            return -1;
        }
    }

    /**
     * Checks one id against both arrays in the same way as allocateStubId, but with no range
     * check, so an unused id outside 1 to 59 is reported free.
     */
    boolean isStubIdFree(int stubId) {
        synchronized (mProcesses) {
            if (mPendingStarts.get(stubId) != null) {
                return false;
            }
            for (int i = 0; i < mProcesses.size(); i++) {
                if (stubId == mProcesses.valueAt(i).stubId) {
                    return false;
                }
            }
            return true;
        }
    }

    /**
     * Matches a running process name. When ignoreProxy is false, it also matches any name listed
     * in a record's package list.
     */
    public boolean hasProcess(String selfProcessName, boolean ignoreProxy) {
        synchronized (mProcesses) {
            for (int i = 0; i < mProcesses.size(); i++) {
                ProcessRecord record = mProcesses.valueAt(i);
                if (record.processName.equals(selfProcessName)) {
                    return true;
                } else if (!ignoreProxy && record.getPackageList().contains(selfProcessName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Looks up the permissions requested by the app's package and returns if there are none. If
     * any permission is not granted and needs a runtime request, the host is asked. The starting
     * thread waits, because a new ConditionVariable starts closed and block() returns only after
     * open().
     */
    private void requestPermissions(ProcessRecord app) {
        sCounter = (sFlag + 17) % 128;
        String[] requestedPermissions = PackagePermissions.getRequestedPermissions(app.appInfo.packageName);
        if (requestedPermissions != null) {
            sCounter = (sFlag + 111) % 128;
            boolean match7 = sCounter % 2 == 0;
            if (match7) {
                int length = ((Object[]) null).length;
            }
            if (requestedPermissions.length <= 0) {
                return;
            }
            if (!PermissionCompat.checkGranted(requestedPermissions) && PermissionCompat.needsRuntimeRequest(requestedPermissions)) {
                // Block until the host has answered the permission request.
                ConditionVariable lock = new ConditionVariable();
                requestPermissionsOnHost(requestedPermissions, lock);
                lock.block();
            }
        }
    }

    /**
     * When the SDK level check fails, the lock is opened at once so the caller does not wait, and
     * nothing is requested.
     */
    private void requestPermissionsOnHost(String[] permissions, ConditionVariable lock) {
        sFlag = (sCounter + 9) % 128;
        boolean match12 = sFlag % 2 == 0;
        boolean z = match12 ? Build.VERSION.SDK_INT >= Build.VERSION_CODES.M : Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2;
        if (!z) {
            lock.open();
            sCounter = (sFlag + 121) % 128;
            return;
        }
        // The callback passes the host's answer to the virtual permission service and returns
        // whether every permission was granted. Its finally always opens the lock, so startLocked
        // goes on even if passing the answer throws.
        PermissionRequestHandlerActivity.requestPermissions(HostContext.getContext(), permissions, new IRequestPermissionsResult.Stub() {
            private static int sResultFlag;
            private static int sResultCounter = 1;

            @Override
            public boolean onResult(int requestCode, String[] permissions, int[] grantResult) throws RemoteException {
                sResultFlag = (sResultCounter + 121) % 128;
                boolean result = false;
                try {
                    boolean match10 = sResultFlag % 2 == 0;
                    if (match10) {
                        try {
                            VirtualPermissionManagerService.getDefault().onHostRequestPermissionsResult(permissions, grantResult);
                            result = PermissionCompat.allGranted(grantResult);
                        } catch (Exception e) {
                            AppLogger.e(e);
                        }
                    } else {
                        result = true;
                        try {
                            VirtualPermissionManagerService.getDefault().onHostRequestPermissionsResult(permissions, grantResult);
                            result = PermissionCompat.allGranted(grantResult);
                        } catch (Exception e) {
                            AppLogger.e(e);
                        }
                    }
                } finally {
                    lock.open();
                }
                sResultFlag = (sResultCounter + 7) % 128;
                return result;
            }
        });
    }

    /**
     * Iterates a snapshot, so kill() may change mProcesses without disturbing the loop; this
     * method itself removes nothing.
     */
    private void killAll() {
        sCounter = (sFlag + 17) % 128;
        boolean match3 = sCounter % 2 == 0;
        Iterator<ProcessRecord> iterator = getAllProcesses().iterator();
        if (match3) {
            ((ProcessManager) null).hashCode();
        }
        while (iterator.hasNext()) {
            sFlag = (sCounter + 17) % 128;
            boolean match4 = sFlag % 2 != 0;
            iterator.next().kill();
            if (match4) {
                int zero = 88 / 0;
            }
        }
    }

    /**
     * A pid of zero or less, such as the 0 startLocked reads when "pid" is missing, is logged and
     * not killed. Any Throwable from the kill is caught and logged, so callers never see it.
     */
    public void killProcess(int pid) {
        try {
            if (pid > 0) {
                sCounter = (sFlag + 43) % 128;
                boolean match = (sCounter % 2) == 0;
                android.os.Process.killProcess(pid);
                if (match) {
                    ((ProcessManager) null).hashCode();
                }
            } else {
                AppLogger.e("kill process failed, pid is " + pid);
            }
        } catch (Throwable t) {
            AppLogger.e("kill process failed, " + t.getMessage());
        }
        sCounter = (sFlag + 65) % 128;
    }
}
