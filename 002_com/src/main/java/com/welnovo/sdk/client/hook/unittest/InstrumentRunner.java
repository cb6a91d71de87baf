/*
 * Parses an instrumentation shell command at construction, then launches it through
 * InstrumentationManager and blocks until it ends. execute turns the component string and options
 * into a ComponentName and flag bits, adds an accessibility connection binder to the arguments,
 * and registers a watcher that reports status. The watcher forwards each status to the host
 * Instrumentation and records per-test codes in results. Once every test slot holds a code other
 * than STATUS_CONTINUE, it calls cancel. That flag, or an empty list of running apps, ends the
 * one-second polling in waitForFinish.
 */
package com.welnovo.sdk.client.hook.unittest;

import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.os.Bundle;
import android.text.TextUtils;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.manager.InstrumentationManager;
import com.welnovo.sdk.reflect.RefHelper;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class InstrumentRunner {
    UiAutomation uiAutomation;
    Instrumentation instrumentation;
    /**
     * reportStatus drops STATUS_ERROR (2) and STATUS_NONE (-1) and treats STATUS_CONTINUE (1) as a
     * test still running; STATUS_START has the same value 1.
     */
    static final int STATUS_NONE = -1;
    static final int STATUS_SKIPPED = -2;
    static final int STATUS_INTERRUPTED = -3;
    static final int STATUS_ABORTED = -4;
    static final int STATUS_OK = 0;
    static final int STATUS_CONTINUE = 1;
    static final int STATUS_ERROR = 2;
    public static final int STATUS_START = 1;
    public static final int STATUS_FAILURE = 8;
    public static final int STATUS_PROGRESS = 4;
    public static final int FLAG_NO_ISOLATED_STORAGE = 2;
    InstrumentInfo info;
    /**
     * Created lazily with the "numtests" count of the first accepted status, and indexed by the
     * 1-based "current" value minus one.
     */
    TestStatus[] results;
    /**
     * Volatile so that a cancel made from a status callback is seen by the thread looping in
     * waitForFinish.
     */
    volatile boolean cancelled = false;
    /**
     * Used only for the timed wait; nothing in this class notifies it, so each wait lasts the full
     * second.
     */
    private Object lock = new Object();

    /**
     * Parsing runs here, so a malformed shell string throws from the constructor rather than from
     * execute.
     */
    public InstrumentRunner(Instrumentation instrumentation, Bundle arg) {
        this.instrumentation = instrumentation;
        info = parseArgs(arg);
    }

    public void execute() {
        try {
            uiAutomation = instrumentation.getUiAutomation();
            // Expects "package/class"; for example "com.a/.Runner" gives class "com.a.Runner",
            // while a string without "/" throws and is caught below.
            String[] componentInfo = info.componentName.split("/");
            String packageName = componentInfo[0];
            String className = componentInfo[1];
            if (componentInfo[1].startsWith(".")) {
                className = packageName + className;
            }
            ComponentName cn = new ComponentName(packageName, className);
            // instrumentation flag bits: 1 hidden api checks, 2 isolated storage, 4 test api checks, 8 no restart
            int flags = info.disableHiddenApiChecks ? 1 : 0;
            if (info.disableTestApiChecks)
                flags |= 4;
            if (info.disableIsolatedStorage)
                flags |= 2;
            if (info.noRestart)
                flags |= 8;
            // The watcher routes status reports into statusCallback, which drives results and
            // cancel.
            InstrumentWatcher watcher = new InstrumentWatcher(statusCallback);
            AccessibiltyServiceConnection conn = new AccessibiltyServiceConnection(uiAutomation);
            info.args.putBinder("HostServiceConnection", conn);
            IUiAutomationConnection connection = (IUiAutomationConnection) RefHelper.getObjectField(uiAutomation, "mUiAutomationConnection");
            InstrumentationManager.get().startInstrumentation(cn, info.profileFile, flags, info.args, watcher, connection, android.os.Process.myUid(), null);
            // Blocks the caller until the run is judged finished.
            waitForFinish();
        } catch (Throwable tr) {
            // Every failure is only logged, including parse and start errors and interruption of
            // the wait.
            AppLogger.e(tr);
        }
    }


    /**
     * Recurses once per poll while still holding the lock, so stack depth grows by one frame per
     * second of run time.
     */
    private void waitForFinish() throws InterruptedException {
        synchronized (lock) {
            lock.wait(1000);
            List<?> runningApp = InstrumentationManager.get().getRunningApps();
            AppLogger.d("test all app:" + runningApp);
            // Stops as soon as the running app list is empty or cancel has been called.
            if (!runningApp.isEmpty() && !cancelled) {
                waitForFinish();
            } else {
                AppLogger.d("test over");
            }
        }
    }

    /**
     * Splits on single spaces and drops the empty tokens that repeated spaces leave; for example
     * "am  instrument -w x" gives [am, instrument, -w, x]. A quoted value that contains spaces
     * ends up as several tokens.
     */
    public LinkedList<String> splitArgs(String argsString) {
        argsString = argsString.trim();
        LinkedList<String> list = new LinkedList<>();
        String[] args = argsString.split(" ");
        for (int i = 0; i < args.length; i++) {
            String arg = args[i];
            if (!TextUtils.isEmpty(args[i])) {
                list.add(arg.trim());
            }
        }
        return list;
    }

    ArrayList<String> ignoredKeys = new ArrayList<>();

    {
        ignoredKeys.add("notAnnotation");
    }

    public InstrumentInfo parseArgs(Bundle arg) {
        String launchCommand = arg.getString("shell");
        LinkedList<String> list = splitArgs(launchCommand);
        InstrumentInfo info = new InstrumentInfo();
        // Drops the two leading command words, such as "am instrument"; fewer than two tokens
        // throws.
        dropFirst(list, 2);
        // The component is always the last token and is removed before the options are read.
        info.componentName = list.pollLast();
        while (!list.isEmpty()) {
            String option = list.poll();
            if (option.equals("-e")) {
                String key = list.poll();
                String value = list.poll();
                if (ignoredKeys.contains(key)) {
                    continue;
                }
                // Only the first character is checked, and then both ends are cut; "'abc'" becomes
                // "abc".
                if (value.startsWith("'") || value.startsWith("\"")) {
                    value = value.substring(1, value.length() - 1);
                }
                info.args.putString(key, value);
            } else if (option.equals("-p")) {
                info.profileFile = list.poll();
            } else if (option.equals("-w")) {
                info.wait = true;
            } else if (option.equals("-r")) {
                info.rawMode = true;
            } else if (option.equals("-m")) {
                info.protoStd = true;
            } else if (option.equals("-f")) {
                info.protoFile = true;
                // -f takes an optional file argument, consumed only when the next token exists and
                // is not another option.
                String profileFileNext = list.peek();
                if (!TextUtils.isEmpty(profileFileNext) && !profileFileNext.startsWith("-")) {
                    info.profileFile = list.poll();
                }
            } else if (option.equals("--no_window_animation") || option.equals("--no-window-animation")) {
                info.noWindowAnimation = true;
            } else if (option.equals("--no-hidden-api-checks")) {
                info.disableHiddenApiChecks = true;
            } else if (option.equals("--no-test-api-access")) {
                info.disableTestApiChecks = false;
            } else if (option.equals("--no-isolated-storage")) {
                info.disableIsolatedStorage = true;
            } else if (option.equals("--user")) {
                info.userId = parseUser(list.poll());
            } else if (option.equals("--abi")) {
                info.abi = list.poll();
            } else if (option.equals("--no-restart")) {
                info.noRestart = true;
            } else {
                // Only the option token is consumed, so a value that follows an unknown option is
                // read as an option on the next pass.
                AppLogger.e("Error：Unknown option :" + option);
            }
        }
        AppLogger.d("parseInstrument:" + info.toString());
        return info;
    }

    // -1 stands for all users, -2 for the current user
    private int parseUser(String arg) {
        // Any other text that is not a number throws NumberFormatException out of parseArgs.
        if ("all".equals(arg)) {
            return -1;
        }
        if ("current".equals(arg) || "cur".equals(arg)) {
            return -2;
        }
        return Integer.parseInt(arg);
    }

    /**
     * Removes the head of the list count times; it throws if the list holds fewer than count
     * items.
     */
    private void dropFirst(List<String> args, int count) {
        int i = 0;
        while (i < count) {
            args.remove(0);
            i++;
        }
    }

    /**
     * Records one test slot: its 1-based index, its name and the last status code reported for it.
     */
    public static class TestStatus {
        int index;
        String name;
        int code;

        private TestStatus() {}
    }

    private StatusCallback statusCallback = new StatusCallback() {

        private void reportStatus(int statusCode, Bundle data) {
            if (statusCode == STATUS_ERROR || statusCode == STATUS_NONE) {
                return;
            }
            int count = data.getInt("numtests");
            if (results == null) {
                results = new TestStatus[count];
            }
            int index = data.getInt("current");
            String name = data.getString("test");
            // A "current" value of 0 or above the array size throws; onStatus catches this and
            // cancels.
            TestStatus status = results[index - 1];
            if (status == null) {
                status = new TestStatus();
                status.index = index;
                status.name = name;
            }
            status.code = statusCode;
            results[index - 1] = status;
            // For example, with numtests 2 the run finishes after current 1 and current 2 have
            // each received a code other than 1.
            boolean finish = true;
            for (TestStatus st : results) {
                if (st == null || st.code == STATUS_CONTINUE) {
                    finish = false;
                    break;
                }
            }
            if (finish) {
                cancel();
            }
        }

        @Override
        public void onStatus(int statusCode, Bundle data) {
            Instrumentation instr = instrumentation;
            if (instr != null) {
                // The status is forwarded before tracking, so the host still sees it even if
                // reportStatus fails.
                instr.sendStatus(statusCode, data);
            }
            try {
                reportStatus(statusCode, data);
            } catch (Throwable tr) {
                AppLogger.e(tr);
                // A tracking failure ends the wait rather than leaving it to poll.
                cancel();
            }
        }
    };

    /**
     * Only sets the flag, so waitForFinish notices it at its next poll, up to a second later.
     */
    public void cancel() {
        cancelled = true;
    }
}
