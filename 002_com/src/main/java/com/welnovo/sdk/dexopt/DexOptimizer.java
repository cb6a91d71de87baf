/*
 * Compiles a dex or APK file ahead of time, choosing how by Android level. Below API 29, dexToOat
 * runs the dex2oat binary directly through Dex2OatRunner. From API 29 it hands off to
 * DexOatHelper.compileDex, which reports the dex to the system package manager through reflected
 * notifyDexLoad calls. Compilation is then requested by a raw shell-command binder transaction
 * before API 34, or through DexCompileBridge from 34 after seeding a current profile from the
 * APK's baseline profile, whose dex keys are rewritten by profman or by a Java parser.
 * DexOatHelper keeps the package manager object and its binder in static fields that initBinder
 * fills and later calls read.
 */
package com.welnovo.sdk.dexopt;

import android.content.Context;
import android.content.pm.SharedLibraryInfo;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Process;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.system.Os;
import android.system.OsConstants;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.HostEnvironment;
import com.welnovo.sdk.context.HostRuntime;
import com.welnovo.sdk.context.MainPackageEnvironment;
import com.welnovo.sdk.context.VirtualPathMapper;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.Deflater;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DexOptimizer {

    /**
     * Counter that methods here advance modulo 128, so it stays within 0–127; its parity is tested
     * at several branch points, together with sequence below.
     */
    private static int sequenceBase = 1;
    private static int sequence;

    /*
     * SDK < 29 时直接执行 dex2oat 命令，否则交给 DexOatHelper。
     */
    public static void dexToOat(String packageName, String stubPkgName, String dexPath, String oatPath, String[] sharedLibraryFiles) {
        sequenceBase = (sequence + 59) % 128;
        // Start time for the duration log; uptimeMillis stops during deep sleep, so the reported
        // milliseconds count only awake time.
        long start = SystemClock.uptimeMillis();
        try {
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt < 29) {
                // Runs the binary synchronously; a non-zero exit becomes an IOException, which the
                // catch below turns into a warning.
                Dex2OatRunner.runDex2oat(dexPath, oatPath, sharedLibraryFiles);
            } else {
                int i3 = sequence + 13;
                sequenceBase = i3 % 128;
                // packageName decides whether compileDex takes its temp-copy path for the server
                // host package; stubPkgName is only compared against a decoded name on one device
                // branch.
                DexOatHelper.compileDex(packageName, stubPkgName, dexPath, oatPath, sharedLibraryFiles);
                if (i3 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
            }
            AppLogger.d("[SDK_INT = " + sdkInt + "] dex to oat finished " + (SystemClock.uptimeMillis() - start) + "ms, " + oatPath);
        } catch (Exception e) {
            // Only Exception subclasses are caught here; Errors that compileDex rethrows after its
            // cleanup reach the caller of dexToOat.
            AppLogger.w("dex to oat failure -> " + e.getMessage());
        }
    }

    /**
     * Builds a dex2oat command line, runs it in a child process and waits for it. Example on API
     * 28 for an arm64 runtime: dex2oat --instruction-set=arm64 --compiler-filter=quicken
     * --dex-file=/x/a.dex --oat-file=/x/oat/a.odex. Its counters work like the outer class's.
     */
    private static class Dex2OatRunner {
        private static int sequenceBase;
        private static int sequence = 1;

        public static void runDex2oat(String dexPath, String oatPath, String[] sharedLibraryFiles) throws IOException, InterruptedException {
            List<String> args = new ArrayList<>();
            args.add("dex2oat");
            args.add("--instruction-set=" + getInstructionSet());
            // API 26 and up get the quicken filter; lower levels get interpret-only.
            if (Build.VERSION.SDK_INT > 25) {
                int i = sequence + 27;
                sequenceBase = i % 128;
                args.add("--compiler-filter=quicken");
                if (i % 2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
            } else {
                args.add("--compiler-filter=interpret-only");
            }
            args.add("--dex-file=" + dexPath);
            args.add("--oat-file=" + oatPath);
            // exec with a String array passes each argument as is without shell parsing, so paths
            // with spaces stay intact; waitFor blocks the calling thread until dex2oat exits and
            // its output streams are never read.
            int code = Runtime.getRuntime().exec(args.toArray(new String[0])).waitFor();
            if (code != 0) {
                throw new IOException("exec code: " + code);
            }
            sequence = (sequenceBase + 107) % 128;
        }

        /**
         * Calls the static VMRuntime.getCurrentInstructionSet by reflection (invoke with a null
         * receiver); any exception from the lookup or the call falls back to arm64.
         */
        private static String getInstructionSet() {
            sequenceBase = (sequence + 55) % 128;
            String instructionSet;
            try {
                instructionSet = (String) Class.forName("dalvik.system.VMRuntime").getMethod("getCurrentInstructionSet").invoke(null);
            } catch (Exception ex) {
                return "arm64";
            }
            int i2 = sequence + 121;
            sequenceBase = i2 % 128;
            if (i2 % 2 != 0) {
                int crash = 1 / 0;
            }
            return instructionSet;
        }
    }

    /**
     * Compiles on API 29 and up by working with the system package manager: it reports the dex
     * load, prepares a profile where needed, requests compilation, and copies results back when a
     * temp directory was used. Static state (binder, packageManager, the decode tables) is shared
     * by all methods. initBinder has to run before dex2oatByBinder, transactReconcile and the
     * notifyDexLoad paths, which otherwise see null; compileDex calls it first.
     */
    static class DexOatHelper {
        /**
         * Byte table read by decodeString, filled by initDecodeTables from the static initializer;
         * encodedShorts is consulted only when encodedBytes is null.
         */
        public static byte[] encodedBytes;
        public static short[] encodedShorts;
        /**
         * Offsets that decodeString adds to its arguments: decodeSeed to the first character,
         * decodeBase to the table index and decodeKey to the length.
         */
        public static int decodeSeed;
        public static int decodeBase;
        public static int decodeKey;
        /**
         * Transaction code sent with both shell-command parcels, the compile request and the
         * reconcile-secondary-dex-files request, to the package manager binder.
         */
        private static int transactionCode = 1598246212;
        /**
         * Package manager binder taken from the mPM object; once set, initBinder returns at once
         * on later calls.
         */
        private static IBinder binder;
        /**
         * The mPM object read from the host PackageManager; the reflected notifyDexLoad and
         * getSharedLibraries calls target it, and each of those checks it for null first.
         */
        private static Object packageManager;
        private static int sequence = 1;
        private static int sequenceBase;

        static {
            // The tables have to exist before decodeString runs, so they are filled when the class
            // is first initialized.
            initDecodeTables();
            sequence = (sequenceBase + 87) % 128;
        }

        private DexOatHelper() {
        }

        /**
         * Steps, in order: optional temp copy of the dex, initBinder, owner resolution,
         * notifyDexLoad, the compile request, copy-back of the temp directory, reconcile on API 30
         * and below, and temp cleanup. With a temp copy, copyDirectory merges everything the temp
         * directory holds afterwards into the dex's own parent directory before the temp tree is
         * deleted.
         */
        public static void compileDex(String packageName, String stubPkgName, String dexPath, String oatPath, String[] sharedLibraryFiles) {
            String effectivePath = dexPath;
            File tempOatRoot = null;
            File tempOatDexFile = null;
            try {
                // Only the server host package gets the temp-copy treatment; any other package
                // compiles the dex where it lies.
                if (MainPackageEnvironment.getServerHostPkgName().equals(packageName)) {
                    sequenceBase = (sequence + 89) % 128;
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean copyToTemp = true;
                    // On API 29 EMUI devices whose model starts with MGA-, stubPkgName is checked
                    // against a decoded name: a mismatch ends compileDex with nothing done, a
                    // match compiles in place without a temp copy.
                    if (sdkInt == 29) {
                        sequenceBase = (sequence + 41) % 128;
                        if (AndroidVersionCompat.isEMUI()) {
                            int i6 = sequence + 83;
                            sequenceBase = i6 % 128;
                            boolean isMga = Build.MODEL.startsWith("MGA-");
                            if (i6 % 2 != 0) {
                                int crash = 54 / 0;
                            }
                            if (isMga) {
                                // These runtime-derived values are the arguments of decodeString,
                                // which leaves its result in decoded[0].
                                int lengthOffset = -23 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                                short shift = (short) (-83 - TextUtils.lastIndexOf("", '0', 0, 0));
                                int charBase = (byte) KeyEvent.getModifierMetaStateMask() + 1081219461;
                                int startIndex = 1841059236 - (ViewConfiguration.getTapTimeout() >> 16);
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                byte xorKey = (byte) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 79);
                                Object[] decoded = new Object[1];
                                decodeString(lengthOffset, shift, charBase, startIndex, xorKey, decoded);
                                if (!stubPkgName.equals(((String) decoded[0]).intern())) {
                                    return;
                                }
                                copyToTemp = false;
                            }
                        }
                    }
                    // The temp copy is made only below API 34; from 34 no copy exists, so the
                    // profile seeding and DexCompileBridge below work on the original dexPath.
                    if (copyToTemp && sdkInt < 34) {
                        // 先把 dex 复制到临时目录中编译，结束后再拷回原目录
                        tempOatRoot = new File(HostEnvironment.getDataTempDir(), "oat_tmp_" + System.currentTimeMillis());
                        if (!tempOatRoot.exists()) {
                            int i5 = sequenceBase + 31;
                            sequence = i5 % 128;
                            tempOatRoot.mkdirs();
                            if (i5 % 2 == 0) {
                                int crash = 52 / 0;
                            }
                            sequenceBase = (sequence + 109) % 128;
                        }
                        // The copy keeps the original file name, so names derived from it match
                        // the original's once the directory is copied back.
                        tempOatDexFile = new File(tempOatRoot, new File(dexPath).getName());
                        FileUtils.copyFile(new File(dexPath), tempOatDexFile);
                    }
                }
                // Must come before notifyDexLoadDispatch and the binder compile, which read
                // packageManager and binder.
                initBinder();
                // The virtual path is only logged; nothing below uses it.
                String virtualDexFilePath = VirtualPathMapper.toVirtualPath(dexPath);
                AppLogger.d("dex2oat dexFilePath: " + dexPath);
                AppLogger.d("dex2oat virtualDexFilePath: " + virtualDexFilePath);
                // Picks the package the system should attribute the dex to, the host or
                // packageName, by which data directory the path lies in.
                String ownerPkg = resolvePackageName(packageName, dexPath);
                // With a temp copy, the system is told about the copy's path so that file is the
                // one it records.
                if (tempOatDexFile != null) {
                    effectivePath = tempOatDexFile.getAbsolutePath();
                    notifyDexLoadDispatch(ownerPkg, effectivePath, sharedLibraryFiles);
                } else {
                    notifyDexLoadDispatch(ownerPkg, dexPath, sharedLibraryFiles);
                    sequenceBase = (sequence + 103) % 128;
                }
                int sdkInt = Build.VERSION.SDK_INT;
                if (sdkInt >= 34) {
                    // Seeding comes first because compileSecondaryDex flushes and logs the same
                    // cur.prof path before asking for speed-profile compilation.
                    seedCurProfileFromBaseline(effectivePath);
                    DexCompileBridge.Result result = compileSecondaryDex(ownerPkg, effectivePath);
                    AppLogger.d("dex2oat bridge result: ok=" + result.ok + ", stage=" + result.stage + ", message=" + result.message + ", ownerPkg=" + ownerPkg);
                } else {
                    // Below API 34 compilation is requested through a shell-command transaction;
                    // if binder is still null the transact call throws inside dex2oatByBinder and
                    // is only logged there.
                    dex2oatByBinder(ownerPkg);
                }
                // Copy-back runs only after the compile request returns: the temp contents are
                // merged into the dex's parent directory and the temp tree is then removed.
                if (tempOatRoot != null) {
                    FileUtils.copyDirectory(tempOatRoot, new File(dexPath).getParentFile());
                    FileUtils.deleteDirectory(tempOatRoot);
                }
                // Reconcile is requested for packageName, not ownerPkg, and only on API 30 and
                // lower.
                if (sdkInt <= 30) {
                    reconcileSecondaryDexFiles(packageName);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Throwable t) {
                if (tempOatRoot != null && tempOatRoot.exists()) {
                    int i1 = sequence + 81;
                    sequenceBase = i1 % 128;
                    try {
                        FileUtils.deleteDirectory(tempOatRoot);
                        if (i1 % 2 != 0) {
                            int crash = 97 / 0;
                        }
                    } catch (IOException ignored) {
                    }
                }
                throw t;
            }
            // Normally already gone after the copy-back step; this covers exits through the
            // Exception catch that happen before that step.
            if (tempOatRoot != null && tempOatRoot.exists()) {
                try {
                    FileUtils.deleteDirectory(tempOatRoot);
                } catch (IOException ignored) {
                }
            }
        }

        /**
         * Flushes this process's profile to the cur.prof file beside the dex, logs the profile
         * state, then asks DexCompileBridge to compile ownerPkg with the speed-profile filter.
         * dexPath is used only to locate the profile; the bridge call receives the package name,
         * not the file.
         */
        public static DexCompileBridge.Result compileSecondaryDex(String ownerPkg, String dexPath) {
            File profileFile = getCurProfileFile(dexPath);
            flushSecondaryDexProfile(dexPath, profileFile);
            StringBuilder sb = new StringBuilder();
            sb.append("dex2oat compileSecondaryDex: ownerPkg=").append(ownerPkg);
            sb.append(", compilerFilter=").append("speed-profile");
            sb.append(", dexPath=").append(dexPath);
            sb.append(", profileFile=");
            String profilePathForLog;
            if (profileFile == null) {
                sequenceBase = (sequence + 3) % 128;
                profilePathForLog = "null";
            } else {
                profilePathForLog = profileFile.getAbsolutePath();
            }
            sb.append(profilePathForLog);
            sb.append(", profileSize=");
            // getFileSize gives -1 for a missing profile, so the log tells a missing file apart
            // from an empty one.
            sb.append(getFileSize(profileFile));
            AppLogger.i(sb.toString());
            DexCompileBridge.Result result = DexCompileBridge.compile(HostContext.getContext(), ownerPkg, "speed-profile", false);
            int i1 = sequence + 17;
            sequenceBase = i1 % 128;
            if (i1 % 2 != 0) {
                Object[] arr = null;
                int length = arr.length;
            }
            return result;
        }

        /**
         * Sends SIGUSR1 to its own process, then polls the cur.prof file every 200 ms for up to 12
         * rounds, about 2.4 s, until it holds data. Returns without signalling when profileFile is
         * null; a failed kill is logged and also returns without polling. The outcome is only
         * logged and callers go on either way.
         */
        private static void flushSecondaryDexProfile(String dexPath, File profileFile) {
            long beforeSize = getFileSize(profileFile);
            String profilePathForLog;
            StringBuilder sb = new StringBuilder();
            sb.append("dex2oat flushSecondaryDexProfile: start, dexPath=").append(dexPath);
            boolean profileReady = true;
            sb.append(", profileFile=");
            if (profileFile == null) {
                sequenceBase = (sequence + 107) % 128;
                profilePathForLog = "null";
            } else {
                profilePathForLog = profileFile.getAbsolutePath();
            }
            sb.append(profilePathForLog);
            sb.append(", beforeSize=").append(beforeSize);
            sb.append(", pid=").append(Process.myPid());
            AppLogger.i(sb.toString());
            if (profileFile == null) {
                return;
            }
            // 发送 SIGUSR1 以刷新当前进程的 profile
            try {
                // The signal targets this process only.
                Os.kill(Process.myPid(), OsConstants.SIGUSR1);
            } catch (Throwable th) {
                AppLogger.w("dex2oat flushSecondaryDexProfile signal failure -> " + th.getMessage());
                return;
            }
            long waitStart = SystemClock.uptimeMillis();
            long afterSize = beforeSize;
            int attempt = 0;
            while (true) {
                // After 12 rounds without a change profileReady becomes false.
                if (attempt >= 12) {
                    profileReady = false;
                    break;
                }
                SystemClock.sleep(200L);
                afterSize = getFileSize(profileFile);
                // Stops as soon as the file is non-empty, or, when it existed beforehand
                // (beforeSize at least 0), as soon as its size changed. Example: before -1 and
                // after -1 keeps waiting; before 0 and after 0 keeps waiting; after 512 stops at
                // once, so a file that was already non-empty ends the loop after the first 200 ms
                // sleep.
                if (afterSize > 0L || (beforeSize >= 0L && afterSize != beforeSize)) {
                    break;
                }
                attempt++;
            }
            AppLogger.i("dex2oat flushSecondaryDexProfile: end, dexPath=" + dexPath + ", profileReady=" + profileReady
                    + ", afterSize=" + afterSize + ", waitMs=" + (SystemClock.uptimeMillis() - waitStart));
            int i1 = sequenceBase + 63;
            sequence = i1 % 128;
            if (i1 % 2 == 0) {
                int crash = 59 / 0;
            }
        }

        /**
         * Maps a dex path to oat/<name>.cur.prof in the same directory, e.g. /data/app/x/base.apk
         * becomes /data/app/x/oat/base.apk.cur.prof. Returns null for a null or empty path or one
         * with no parent; the returned file need not exist.
         */
        private static File getCurProfileFile(String dexPath) {
            int i = sequence + 71;
            sequenceBase = i % 128;
            if (i % 2 != 0) {
                int crash = 76 / 0;
            }
            if (dexPath == null) {
                return null;
            }
            if (dexPath.length() == 0) {
                return null;
            }
            File dexFile = new File(dexPath);
            File parentDir = dexFile.getParentFile();
            if (parentDir == null) {
                sequenceBase = (sequence + 15) % 128;
                return null;
            }
            File oatDir = new File(parentDir, "oat");
            File curProfFile = new File(oatDir, dexFile.getName() + ".cur.prof");
            int i3 = sequenceBase + 73;
            sequence = i3 % 128;
            if (i3 % 2 == 0) {
                Object[] arr = null;
                int length = arr.length;
            }
            return curProfFile;
        }

        /**
         * Returns the length in bytes, or -1 for a null or missing file, so 0 means an existing
         * empty file.
         */
        private static long getFileSize(File file) {
            sequence = (sequenceBase + 49) % 128;
            long fileSize;
            int next;
            if (file != null && file.exists()) {
                fileSize = file.length();
                next = sequence + 65;
            } else {
                fileSize = -1L;
                next = sequence + 83;
            }
            sequenceBase = next % 128;
            return fileSize;
        }

        /**
         * Fills cur.prof from the APK's assets/dexopt/baseline.prof with its dex keys rewritten to
         * apkPath, unless cur.prof already has content. The extracted temp file is deleted in the
         * finally block whatever profman or the Java fallback did.
         */
        private static void seedCurProfileFromBaseline(String apkPath) {
            File curProfFile = getCurProfileFile(apkPath);
            if (curProfFile == null) return;
            if (curProfFile.exists()) {
                int i = sequenceBase + 19;
                sequence = i % 128;
                boolean present = i % 2 == 0 ? curProfFile.length() > 1L : curProfFile.length() > 0L;
                if (present) {
                    AppLogger.i("dex2oat seedCurProfileFromBaseline: cur.prof already present, skip");
                    return;
                }
            }
            File apkFile = new File(apkPath);
            File tempProfFile = extractBaselineProfFromApk(apkFile);
            // A missing entry, an empty entry or an unreadable APK all give null here and leave
            // cur.prof untouched.
            if (tempProfFile == null) {
                AppLogger.i("dex2oat seedCurProfileFromBaseline: no baseline.prof in " + apkPath);
                sequenceBase = (sequence + 31) % 128;
                return;
            }
            try {
                File curProfDir = curProfFile.getParentFile();
                // Creates the oat directory so profman or the Java writer can create cur.prof
                // inside it.
                if (curProfDir != null && !curProfDir.exists()) {
                    curProfDir.mkdirs();
                    sequenceBase = (sequence + 39) % 128;
                }
                boolean profmanOk = runProfmanCopyAndUpdateKey(tempProfFile, apkFile, apkPath, curProfFile);
                AppLogger.i("dex2oat seedCurProfileFromBaseline: profman=" + profmanOk + ", curProfSize=" + getFileSize(curProfFile));
            } finally {
                tempProfFile.delete();
            }
        }

        /**
         * Copies assets/dexopt/baseline.prof out of the APK into a temp file named baseline_*.prof
         * in the APK's own directory and returns it. Returns null when the APK is null or missing,
         * the entry is absent, the copy is empty, or any throwable occurs, deleting a partly
         * written temp file in that last case. The ZipFile is closed in finally whenever it was
         * opened.
         */
        private static File extractBaselineProfFromApk(File apkFile) {
            if (apkFile != null) {
                int i = sequence + 13;
                sequenceBase = i % 128;
                boolean exists = apkFile.exists();
                if (i % 2 != 0) {
                    int crash = 7 / 0;
                }
                if (exists) {
                    ZipFile apkZip = null;
                    File tmpFile = null;
                    try {
                        apkZip = new ZipFile(apkFile);
                        ZipEntry baselineEntry = apkZip.getEntry("assets/dexopt/baseline.prof");
                        if (baselineEntry == null) {
                            AppLogger.i("dex2oat extractBaselineProfFromApk: no assets/dexopt/baseline.prof in " + apkFile.getName());
                            return null;
                        }
                        AppLogger.i("dex2oat extractBaselineProfFromApk: entry found, compressedSize=" + baselineEntry.getCompressedSize() + ", size=" + baselineEntry.getSize());
                        // The temp file sits beside the APK, so that directory must be writable;
                        // createTempFile adds a generated middle part so concurrent calls get
                        // distinct names.
                        tmpFile = File.createTempFile("baseline_", ".prof", apkFile.getParentFile());
                        try (InputStream is = apkZip.getInputStream(baselineEntry);
                             FileOutputStream fos = new FileOutputStream(tmpFile)) {
                            byte[] buf = new byte[8192];
                            int read;
                            int total = 0;
                            while ((read = is.read(buf)) != -1) {
                                fos.write(buf, 0, read);
                                total += read;
                            }
                            AppLogger.i("dex2oat extractBaselineProfFromApk: wrote " + total + " bytes to " + tmpFile.getAbsolutePath());
                        }
                        // An empty copy is deleted and treated as if the entry were absent.
                        if (tmpFile.length() != 0L) {
                            sequenceBase = (sequence + 29) % 128;
                            return tmpFile;
                        }
                        sequenceBase = (sequence + 11) % 128;
                        AppLogger.w("dex2oat extractBaselineProfFromApk: tmpFile is empty after write, deleting");
                        tmpFile.delete();
                        return null;
                    } catch (Throwable t) {
                        AppLogger.w("dex2oat extractBaselineProfFromApk: failed -> " + t);
                        if (tmpFile != null) {
                            int i3 = sequence + 67;
                            sequenceBase = i3 % 128;
                            tmpFile.delete();
                            if (i3 % 2 != 0) {
                                int crash = 39 / 0;
                            }
                        }
                        return null;
                    } finally {
                        if (apkZip != null) {
                            try {
                                apkZip.close();
                            } catch (IOException e2) {
                            }
                        }
                    }
                }
            }
            AppLogger.w("dex2oat extractBaselineProfFromApk: apk not found: " + apkFile);
            return null;
        }

        /**
         * Tries the profman binary first; only when that reports failure does the Java rewrite run
         * with the same inputs and output.
         */
        private static boolean runProfmanCopyAndUpdateKey(File inputProf, File apk, String newDexLocation, File outputProf) {
            AppLogger.i("dex2oat runProfmanCopyAndUpdateKey: inputProf=" + inputProf.getAbsolutePath() + ", inputSize=" + getFileSize(inputProf) + ", apk=" + apk.getAbsolutePath() + ", dexLocation=" + newDexLocation + ", outputProf=" + outputProf.getAbsolutePath());
            if (!tryProfmanCopyAndUpdateKey(inputProf, apk, newDexLocation, outputProf)) {
                AppLogger.i("dex2oat runProfmanCopyAndUpdateKey: profman unavailable, falling back to Java");
                return javaUpdateProfileKey(inputProf, apk, newDexLocation, outputProf);
            }
            sequence = (sequenceBase + 3) % 128;
            AppLogger.i("dex2oat runProfmanCopyAndUpdateKey: profman succeeded");
            sequenceBase = (sequence + 37) % 128;
            return true;
        }

        /**
         * Checks two profman locations in order, the ART APEX one and then /system/bin, skipping
         * any that does not exist. Each present binary runs with --copy-and-update-profile-key,
         * reading inputProf, keying it against apk and newDexLocation, and writing to outputProf.
         * A non-zero exit, a missing or empty output, or a launch failure moves on to the next
         * path; false comes back when neither succeeds.
         */
        private static boolean tryProfmanCopyAndUpdateKey(File inputProf, File apk, String newDexLocation, File outputProf) {
            String[] profmanPaths = {"/apex/com.android.art/bin/profman", "/system/bin/profman"};
            for (String profmanPath : profmanPaths) {
                File profmanFile = new File(profmanPath);
                if (!profmanFile.exists()) {
                    continue;
                }
                try {
                    String[] cmd = {
                            profmanPath,
                            "--copy-and-update-profile-key",
                            "--profile-file=" + inputProf.getAbsolutePath(),
                            "--apk=" + apk.getAbsolutePath(),
                            "--dex-location=" + newDexLocation,
                            "--reference-profile-file=" + outputProf.getAbsolutePath()
                    };
                    AppLogger.i("dex2oat profman cmd: " + Arrays.toString(cmd));
                    // waitFor blocks until profman exits; its output streams are not read.
                    int exit = Runtime.getRuntime().exec(cmd).waitFor();
                    AppLogger.i("dex2oat profman exit=" + exit + ", outputSize=" + getFileSize(outputProf));
                    if (exit != 0) continue;
                    sequence = (sequenceBase + 87) % 128;
                    if (!outputProf.exists()) continue;
                    if (outputProf.length() <= 0) continue;
                    int i3 = sequence + 5;
                    sequenceBase = i3 % 128;
                    return i3 % 2 == 0;
                } catch (Throwable t) {
                    AppLogger.w("dex2oat  tryProfmanCopyAndUpdateKey [" + profmanPath + "] failed -> " + t.getMessage());
                }
            }
            sequence = (sequenceBase + 27) % 128;
            return false;
        }

        /**
         * Rewrites the dex location keys of a binary ART profile in Java. The file must start with
         * the magic bytes followed by a 4-byte version: version 010 goes to deflateAndWriteV010,
         * version 015 is handled here by finding the type-0 section in the section table and
         * rebuilding it with new keys. Any failed check or throwable yields false, and outputProf
         * is written only on the success path.
         */
        private static boolean javaUpdateProfileKey(File inputProf, File apk, String newDexLocation, File outputProf) {
            AppLogger.i("dex2oat javaUpdateProfileKey: start, inputProf=" + inputProf.getAbsolutePath() + ", inputSize=" + getFileSize(inputProf) + ", apk=" + apk.getAbsolutePath() + ", newDexLocation=" + newDexLocation);
            try {
                // readFileBytes returns null on any read error, which the check below reports like
                // a file that is too short.
                byte[] data = readFileBytes(inputProf);
                boolean tooShort = data == null;
                if (!tooShort) {
                    int i = sequenceBase + 85;
                    sequence = i % 128;
                    tooShort = i % 2 != 0 ? data.length < 12 : data.length < 18;
                }
                if (tooShort) {
                    StringBuilder sb = new StringBuilder();
                    sb.append("dex2oat javaUpdateProfileKey: profBytes null or too short, len=");
                    Object lengthForLog = "null";
                    if (data != null) {
                        lengthForLog = data.length;
                    } else {
                        int i = sequence + 87;
                        sequenceBase = i % 128;
                        if (i % 2 != 0) {
                            int crash = 51 / 0;
                        }
                    }
                    AppLogger.w(sb.append(lengthForLog).toString());
                    return false;
                }
                AppLogger.i("dex2oat javaUpdateProfileKey: profBytes.length=" + data.length);
                // 魔数 "pro\0"
                boolean validMagic = false;
                // Compares bytes 0 to 2 with the ASCII codes of 'p' (112), 'r' (114) and 'o'
                // (111).
                if (data[0] == 112) {
                    int i2 = sequenceBase + 113;
                    int i3 = i2 % 128;
                    sequence = i3;
                    if (data[1] == 114 && data[2] == 111) {
                        i3 += 73;
                        sequenceBase = i3 % 128;
                        validMagic = i3 % 2 == 0 ? data[3] == 0 : data[4] == 0;
                    }
                }
                if (!validMagic) {
                    AppLogger.w("dex2oat javaUpdateProfileKey: invalid magic");
                    return false;
                }
                // Bytes 4 to 7 hold the version as ASCII with its trailing NUL, e.g. 015 plus NUL;
                // trim() only tidies the log text.
                String version = new String(data, 4, 4, "UTF-8");
                AppLogger.i("dex2oat javaUpdateProfileKey: profile version=" + version.trim());
                if ("010\0".equals(version)) {
                    int i6 = sequence + 47;
                    sequenceBase = i6 % 128;
                    if (i6 % 2 != 0) {
                        boolean ok = deflateAndWriteV010(data, apk, newDexLocation, outputProf);
                        Object obj = null;
                        obj.hashCode();
                        return ok;
                    }
                    return deflateAndWriteV010(data, apk, newDexLocation, outputProf);
                }
                if (!"015\0".equals(version)) {
                    AppLogger.w("dex2oat javaUpdateProfileKey: unsupported version " + version.trim());
                    return false;
                }
                // Layout used from here: bytes 8 to 11 hold the section count, then a table of
                // 16-byte entries from offset 12, each four little-endian ints: type, offset,
                // size, inflated size. Example: 3 sections need at least 3*16+12 = 60 bytes.
                int sectionCount = readIntLE(data, 8);
                AppLogger.i("dex2oat javaUpdateProfileKey: sectionCount=" + sectionCount);
                if (data.length < sectionCount * 16 + 12) {
                    AppLogger.w("dex2oat javaUpdateProfileKey: file too short for section table");
                    sequenceBase = (sequence + 71) % 128;
                    return false;
                }
                // Maps each dex checksum in the APK to the location the profile should carry; with
                // no dex found there is nothing to match against.
                Map<Integer, String> dexChecksums = readDexChecksums(apk, newDexLocation);
                AppLogger.i("dex2oat javaUpdateProfileKey: found " + dexChecksums.size() + " dex(es) in apk");
                if (dexChecksums.isEmpty()) {
                    int i7 = sequenceBase + 71;
                    sequence = i7 % 128;
                    if (i7 % 2 == 0) {
                        AppLogger.w("dex2oat javaUpdateProfileKey: cannot get dex info from apk");
                        return true;
                    }
                    AppLogger.w("dex2oat javaUpdateProfileKey: cannot get dex info from apk");
                    return false;
                }
                int kDexFilesIndex = -1;
                sequenceBase = (sequence + 79) % 128;
                // Scans every entry; if more than one has type 0, the last one wins.
                for (int s = 0; s < sectionCount; s++) {
                    int entryOffset = s * 16 + 12;
                    int type = readIntLE(data, entryOffset);
                    int offset = readIntLE(data, entryOffset + 4);
                    int size = readIntLE(data, entryOffset + 8);
                    int inflatedSize = readIntLE(data, entryOffset + 12);
                    AppLogger.i("dex2oat javaUpdateProfileKey: section[" + s + "] type=" + type + " offset=" + offset + " size=" + size + " inflatedSize=" + inflatedSize);
                    if (type == 0) {
                        kDexFilesIndex = s;
                    }
                }
                if (kDexFilesIndex < 0) {
                    AppLogger.w("dex2oat javaUpdateProfileKey: kDexFiles section not found");
                    return false;
                }
                AppLogger.i("dex2oat javaUpdateProfileKey: kDexFiles section at index=" + kDexFilesIndex);
                // Bounds check on the chosen section: with offset 100 and size 40 the file must be
                // at least 140 bytes long.
                int dexEntry = kDexFilesIndex * 16 + 12;
                int oldOffset = readIntLE(data, dexEntry + 4);
                int oldSize = readIntLE(data, dexEntry + 8);
                if (oldOffset + oldSize > data.length) {
                    AppLogger.w("dex2oat javaUpdateProfileKey: kDexFiles section out of bounds");
                    return false;
                }
                // Null means no record's checksum matched, and then nothing is written.
                byte[] newSection = rewriteDexChecksums(data, oldOffset, oldSize, dexChecksums);
                if (newSection == null) {
                    return false;
                }
                AppLogger.i("dex2oat javaUpdateProfileKey: newSection.length=" + newSection.length + " (was " + oldSize + ")");
                byte[] result = replaceKDexFilesSection(data, sectionCount, kDexFilesIndex, newSection);
                if (result == null) {
                    return false;
                }
                // outputProf is overwritten with the whole rebuilt file.
                FileOutputStream fos = new FileOutputStream(outputProf);
                try {
                    fos.write(result);
                } finally {
                    fos.close();
                }
                AppLogger.i("dex2oat javaUpdateProfileKey: success, outputSize=" + result.length);
                return true;
            } catch (Throwable t) {
                AppLogger.w("dex2oat javaUpdateProfileKey: exception -> " + t);
                return false;
            }
        }

        /**
         * Parses the section as a 16-bit count followed by one record per dex: checksum, method id
         * count and type id count as 32-bit ints, then a 16-bit key length and the UTF-8 key. It
         * writes the same records with the key swapped wherever the checksum appears in
         * dexChecksums; unmatched records keep their old key. Returns null when nothing matched,
         * so a profile for other dex files is not written out.
         */
        private static byte[] rewriteDexChecksums(byte[] data, int offset, int length, Map<Integer, String> dexChecksums) throws Exception {
            int dexFileCount = readShortLE(data, offset);
            int pos = offset + 2;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeShortLE(out, dexFileCount);
            int replacedCount = 0;
            for (int i = 0; i < dexFileCount; i++) {
                int checksum = readIntLE(data, pos);
                pos += 4;
                int numMethodIds = readIntLE(data, pos);
                pos += 4;
                int numTypeIds = readIntLE(data, pos);
                pos += 4;
                int pathLen = readShortLE(data, pos);
                pos += 2;
                String dexLocation = new String(data, pos, pathLen, "UTF-8");
                pos += pathLen;
                writeIntLE(out, checksum);
                writeIntLE(out, numMethodIds);
                writeIntLE(out, numTypeIds);
                // Example: a record with checksum 0x1234 and key base.apk gets /data/x/app.apk if
                // dexChecksums maps 0x1234 to that path; the length field written before it is the
                // new key's byte count.
                String mapped = dexChecksums.get(checksum);
                String newLocation = mapped != null ? mapped : dexLocation;
                if (mapped != null) {
                    replacedCount++;
                    AppLogger.i("dex2oat javaUpdateProfileKey: replacing key [" + dexLocation + "] -> [" + mapped + "]");
                    sequence = (sequenceBase + 119) % 128;
                }
                byte[] keyBytes = newLocation.getBytes("UTF-8");
                writeShortLE(out, keyBytes.length);
                out.write(keyBytes);
            }
            if (replacedCount == 0) {
                sequenceBase = (sequence + 115) % 128;
                AppLogger.w("dex2oat javaUpdateProfileKey: no entries matched any dex checksum");
                return null;
            }
            AppLogger.i("dex2oat javaUpdateProfileKey: replaced " + replacedCount + "/" + dexFileCount + " entries");
            return out.toByteArray();
        }

        /**
         * Rebuilds the whole file around a resized section. It copies the 12-byte header, rewrites
         * the table with the new size for the replaced entry and shifts the offset of every
         * section stored after it, then writes the bytes between table and old section, the new
         * section, and everything that followed the old section. Example: old size 40 and new size
         * 52 give a delta of 12, so a section at offset 200 moves to 212 while one at 80 stays.
         * Inflated sizes are copied unchanged; null only on IOException.
         */
        private static byte[] replaceKDexFilesSection(byte[] data, int sectionCount, int kDexFilesIndex, byte[] newSection) {
            int dexEntry = kDexFilesIndex * 16 + 12;
            int oldOffset = readIntLE(data, dexEntry + 4);
            int oldSize = readIntLE(data, dexEntry + 8);
            int sizeDelta = newSection.length - oldSize;
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try {
                result.write(data, 0, 12);
                sequenceBase = (sequence + 1) % 128;
                for (int i = 0; i < sectionCount; i++) {
                    int entryOff = i * 16 + 12;
                    int sType = readIntLE(data, entryOff);
                    int sOff = readIntLE(data, entryOff + 4);
                    int sSize = readIntLE(data, entryOff + 8);
                    int sInfSize = readIntLE(data, entryOff + 12);
                    if (i == kDexFilesIndex) {
                        sSize = newSection.length;
                    } else if (sOff > oldOffset) {
                        sOff += sizeDelta;
                    }
                    writeIntLE(result, sType);
                    writeIntLE(result, sOff);
                    writeIntLE(result, sSize);
                    writeIntLE(result, sInfSize);
                }
                int tableSize = sectionCount * 16 + 12;
                // Bytes between the end of the table and the start of the replaced section, such
                // as sections stored earlier, are copied unchanged.
                int gapLen = oldOffset - tableSize;
                if (gapLen > 0) {
                    sequence = (sequenceBase + 23) % 128;
                    result.write(data, tableSize, gapLen);
                    sequenceBase = (sequence + 35) % 128;
                }
                result.write(newSection);
                int afterOff = oldOffset + oldSize;
                int afterLen = data.length - afterOff;
                if (afterLen > 0) {
                    result.write(data, afterOff, afterLen);
                }
                return result.toByteArray();
            } catch (IOException e) {
                return null;
            }
        }

        /**
         * Handles the 010 layout: a 17-byte header (magic and version, a one-byte dex count at 8,
         * uncompressed size at 9, compressed size at 13) followed by a zlib stream. The stream
         * holds one header per dex and then one data block per dex in the same order. Headers are
         * rewritten with new keys, data blocks are copied through, and the result is recompressed
         * and written after the first 9 original bytes with new size fields.
         */
        private static boolean deflateAndWriteV010(byte[] data, File apk, String newDexLocation, File outputProf) {
            try {
                final int HEADER_SIZE = 17;
                if (data.length < HEADER_SIZE) {
                    AppLogger.w("dex2oat javaUpdateProfileKeyV010: file too short");
                    return false;
                }
                // The dex count is one unsigned byte, 0 to 255.
                int numDex = data[8] & 0xFF;
                int uncompressedSize = readIntLE(data, 9);
                int compressedSize = readIntLE(data, 13);
                AppLogger.i("dex2oat javaUpdateProfileKeyV010: numDex=" + numDex + ", uncompressedSize=" + uncompressedSize + ", compressedSize=" + compressedSize);
                if (data.length < compressedSize + HEADER_SIZE) {
                    int i = sequenceBase + 35;
                    sequence = i % 128;
                    if (i % 2 != 0) {
                        AppLogger.w("dex2oat javaUpdateProfileKeyV010: file truncated");
                    } else {
                        AppLogger.w("dex2oat javaUpdateProfileKeyV010: file truncated", new Object[1]);
                    }
                    return false;
                }
                byte[] payload = inflatePayload(data, HEADER_SIZE, compressedSize, uncompressedSize);
                if (payload == null) {
                    AppLogger.w("dex2oat javaUpdateProfileKeyV010: inflate failed");
                    return false;
                }
                AppLogger.i("dex2oat javaUpdateProfileKeyV010: inflated payload length=" + payload.length);
                Map<Integer, String> dexChecksums = readDexChecksums(apk, newDexLocation);
                AppLogger.i("dex2oat javaUpdateProfileKeyV010: found " + dexChecksums.size() + " dex(es) in apk");
                if (dexChecksums.isEmpty()) {
                    sequenceBase = (sequence + 61) % 128;
                    return false;
                }
                ByteArrayOutputStream headerBuffer = new ByteArrayOutputStream();
                // Sizes from each header are kept so that the data blocks, which follow all
                // headers, can be measured in the second pass.
                int[] hotMethodRegionSizes = new int[numDex];
                int[] classSetSizes = new int[numDex];
                int[] methodCounts = new int[numDex];
                int replacedCount = 0;
                int i = 0;
                int pos = 0;
                while (i < numDex) {
                    if (pos + 14 > payload.length) {
                        AppLogger.w("dex2oat javaUpdateProfileKeyV010: payload too short at header[" + i + "]");
                        return false;
                    }
                    // Each dex header: 16-bit key size, 16-bit class set size, 32-bit hot method
                    // region size, 32-bit checksum, 32-bit method id count, then the key bytes.
                    int keySize = readShortLE(payload, pos);
                    pos += 2;
                    int classSetSize = readShortLE(payload, pos);
                    pos += 2;
                    int hotMethodRegionSize = readIntLE(payload, pos);
                    pos += 4;
                    int checksum = readIntLE(payload, pos);
                    pos += 4;
                    int numMethodIds = readIntLE(payload, pos);
                    pos += 4;
                    int keyStart = pos;
                    pos = keyStart + keySize;
                    if (pos > payload.length) {
                        AppLogger.w("dex2oat javaUpdateProfileKeyV010: payload too short for key[" + i + "]");
                        return false;
                    }
                    String key = new String(payload, keyStart, keySize, "UTF-8");
                    AppLogger.i("dex2oat javaUpdateProfileKeyV010: header[" + i + "] checksum=0x" + Integer.toHexString(checksum) + " key=" + key);
                    hotMethodRegionSizes[i] = hotMethodRegionSize;
                    classSetSizes[i] = classSetSize;
                    methodCounts[i] = numMethodIds;
                    String mapped = dexChecksums.get(checksum);
                    String newKey;
                    if (mapped == null) {
                        newKey = key;
                    } else {
                        sequence = (sequenceBase + 51) % 128;
                        newKey = mapped;
                    }
                    if (mapped != null) {
                        AppLogger.i("dex2oat javaUpdateProfileKeyV010: [" + i + "] replacing key [" + key + "] -> [" + mapped + "]");
                        replacedCount++;
                    }
                    // The key size written is the new key's UTF-8 byte count, so a key may grow or
                    // shrink without any other field changing.
                    byte[] newKeyBytes = newKey.getBytes("UTF-8");
                    writeShortLE(headerBuffer, newKeyBytes.length);
                    writeShortLE(headerBuffer, classSetSize);
                    writeIntLE(headerBuffer, hotMethodRegionSize);
                    writeIntLE(headerBuffer, checksum);
                    writeIntLE(headerBuffer, numMethodIds);
                    headerBuffer.write(newKeyBytes);
                    i++;
                }
                // No match means the profile belongs to other dex files, so no output is written.
                if (replacedCount == 0) {
                    AppLogger.w("dex2oat javaUpdateProfileKeyV010: no entries matched");
                    return false;
                }
                ByteArrayOutputStream dataBuffer = new ByteArrayOutputStream();
                for (int d = 0; d < numDex; d++) {
                    // Each data block is the hot method region, two bytes per class entry, and a
                    // bitmap of two bits per method rounded up to whole bytes. Example: 100
                    // methods, hot region 64 and 3 classes give (200+7)/8 = 25 bitmap bytes and
                    // 64+6+25 = 95 bytes in all.
                    int bitmapBytes = (methodCounts[d] * 2 + 7) / 8;
                    int dataEntrySize = hotMethodRegionSizes[d] + classSetSizes[d] * 2 + bitmapBytes;
                    int dataEnd = pos + dataEntrySize;
                    if (dataEnd > payload.length) {
                        AppLogger.w("dex2oat javaUpdateProfileKeyV010: payload too short for data[" + d + "] pos=" + pos + " dataSize=" + dataEntrySize + " payloadLen=" + payload.length);
                        return false;
                    }
                    dataBuffer.write(payload, pos, dataEntrySize);
                    pos = dataEnd;
                }
                // Bytes after the last data block are counted in this log but are not copied into
                // the new payload.
                AppLogger.i("dex2oat javaUpdateProfileKeyV010: replaced " + replacedCount + "/" + numDex + " entries, remaining payload bytes=" + (payload.length - pos));
                byte[] newUncompressedPayload = concatBytes(headerBuffer.toByteArray(), dataBuffer.toByteArray());
                byte[] compressed = deflatePayload(newUncompressedPayload);
                if (compressed == null) {
                    AppLogger.w("dex2oat javaUpdateProfileKeyV010: deflate failed");
                    return false;
                }
                FileOutputStream fos = new FileOutputStream(outputProf);
                try {
                    // Keeps the original magic, version and dex count, the first 9 bytes, then
                    // writes the new uncompressed and compressed sizes little-endian.
                    fos.write(data, 0, 9);
                    writeIntLE(fos, newUncompressedPayload.length);
                    writeIntLE(fos, compressed.length);
                    fos.write(compressed);
                } finally {
                    fos.close();
                }
                AppLogger.i("dex2oat javaUpdateProfileKeyV010: success, outputSize=" + outputProf.length());
                return true;
            } catch (Throwable t) {
                AppLogger.w("dex2oat javaUpdateProfileKeyV010: exception -> " + t);
                return false;
            }
        }

        /**
         * Inflates compressedSize bytes starting at offset into a buffer of the declared
         * uncompressed size, in one inflate call, and returns it only when that call filled the
         * buffer exactly. A negative size or a corrupt stream throws and gives null; a stream
         * longer than declared is cut at the buffer size.
         */
        private static byte[] inflatePayload(byte[] data, int offset, int compressedSize, int uncompressedSize) {
            byte[] out;
            int decompressed;
            try {
                Inflater inflater = new Inflater();
                inflater.setInput(data, offset, compressedSize);
                out = new byte[uncompressedSize];
                decompressed = inflater.inflate(out);
                inflater.end();
            } catch (Throwable t) {
                AppLogger.w("dex2oat inflate failed -> " + t.getMessage());
                return null;
            }
            byte[] result = decompressed == uncompressedSize ? out : null;
            int i3 = sequence + 3;
            sequenceBase = i3 % 128;
            if (i3 % 2 != 0) {
                int crash = 84 / 0;
            }
            return result;
        }

        /**
         * Compresses with default zlib settings, draining the deflater in 8 KB chunks until
         * finished(); any throwable gives null.
         */
        private static byte[] deflatePayload(byte[] payload) {
            try {
                Deflater deflater = new Deflater();
                deflater.setInput(payload);
                deflater.finish();
                // The initial capacity is the input size; the stream still grows if the compressed
                // data needs more.
                ByteArrayOutputStream output = new ByteArrayOutputStream(payload.length);
                byte[] buf = new byte[8192];
                sequenceBase = (sequence + 69) % 128;
                while (!deflater.finished()) {
                    sequenceBase = (sequence + 97) % 128;
                    int count = deflater.deflate(buf);
                    output.write(buf, 0, count);
                    sequence = (sequenceBase + 27) % 128;
                }
                deflater.end();
                return output.toByteArray();
            } catch (Throwable t) {
                AppLogger.w("dex2oat deflate failed -> " + t.getMessage());
                return null;
            }
        }

        private static byte[] concatBytes(byte[] first, byte[] second) {
            sequenceBase = (sequence + 9) % 128;
            byte[] result = new byte[first.length + second.length];
            System.arraycopy(first, 0, result, 0, first.length);
            System.arraycopy(second, 0, result, first.length, second.length);
            int i2 = sequenceBase + 125;
            sequence = i2 % 128;
            if (i2 % 2 == 0) {
                Object[] arr = null;
                int length = arr.length;
            }
            return result;
        }

        /**
         * Reads the checksum of classes.dex, classes2.dex, classes3.dex and so on, stopping at the
         * first missing number, and maps it to the key to write: dexLocation for the first,
         * dexLocation plus ':' and the entry name for later ones, e.g. /data/x/a.apk:classes2.dex.
         * The map keeps entry order; two dex files with one checksum leave only the later
         * location. Entries shorter than 12 bytes or unreadable are skipped, and failure to open
         * the APK gives an empty map.
         */
        private static Map<Integer, String> readDexChecksums(File apk, String dexLocation) {
            Map<Integer, String> map = new LinkedHashMap<>();
            ZipFile zipFile = null;
            try {
                zipFile = new ZipFile(apk);
                int idx = 1;
                while (true) {
                    String entryName;
                    if (idx == 1) {
                        entryName = "classes.dex";
                        sequenceBase = (sequence + 121) % 128;
                    } else {
                        entryName = "classes" + idx + ".dex";
                    }
                    ZipEntry entry = zipFile.getEntry(entryName);
                    if (entry == null) {
                        break;
                    }
                    try (InputStream is = zipFile.getInputStream(entry)) {
                        byte[] header = new byte[12];
                        int pos = 0;
                        // read may return fewer bytes than asked, so it loops until 12 bytes are
                        // in or the stream ends.
                        while (pos < 12) {
                            int n = is.read(header, pos, 12 - pos);
                            if (n < 0) break;
                            pos += n;
                        }
                        if (pos < 12) {
                            sequence = (sequenceBase + 113) % 128;
                        } else {
                            // dex 头部偏移 8 处的 checksum
                            int checksum = (header[8] & 0xFF) | ((header[9] & 0xFF) << 8) | ((header[10] & 0xFF) << 16) | ((header[11] & 0xFF) << 24);
                            String loc = (idx == 1) ? dexLocation : (dexLocation + ":" + entryName);
                            map.put(checksum, loc);
                            AppLogger.i("dex2oat getDexInfoFromApk: " + entryName + " checksum=0x" + Integer.toHexString(checksum) + " -> " + loc);
                        }
                    } catch (Throwable e) {
                        AppLogger.w("dex2oat getDexInfoFromApk: failed to read " + entryName + " -> " + e.getMessage());
                    }
                    idx++;
                }
                int i3 = sequence + 77;
                sequenceBase = i3 % 128;
                if (i3 % 2 != 0) {
                    Object[] arr = null;
                    int length = arr.length;
                }
            } catch (Throwable t) {
                AppLogger.w("dex2oat getDexInfoFromApk failed -> " + t.getMessage());
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (IOException e2) {
                    }
                }
            }
            int i1 = sequenceBase + 59;
            sequence = i1 % 128;
            if (i1 % 2 == 0) {
                int crash = 58 / 0;
            }
            return map;
        }

        /**
         * Reads the whole file into an array sized from file.length(). If the stream ends early
         * the rest of the array stays zero; any throwable, including a missing file, gives null. A
         * length beyond int range is truncated by the cast.
         */
        private static byte[] readFileBytes(File file) {
            try (FileInputStream fis = new FileInputStream(file)) {
                int size = (int) file.length();
                byte[] data = new byte[size];
                int offset = 0;
                sequenceBase = (sequence + 87) % 128;
                while (offset < size) {
                    int n = fis.read(data, offset, size - offset);
                    if (n == -1) {
                        break;
                    }
                    offset += n;
                    sequenceBase = (sequence + 97) % 128;
                }
                return data;
            } catch (Throwable t) {
                return null;
            }
        }

        /**
         * Little-endian 32-bit read: bytes 0x10 0x27 0x00 0x00 give 10000. There is no bounds
         * check, so an index past the end throws ArrayIndexOutOfBoundsException, which the profile
         * parsers catch as a general failure.
         */
        private static int readIntLE(byte[] data, int offset) {
            int base = sequenceBase;
            sequence = (base + 81) % 128;
            int value = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8) | ((data[offset + 2] & 0xFF) << 16) | ((data[offset + 3] & 0xFF) << 24);
            sequence = (base + 43) % 128;
            return value;
        }

        private static int readShortLE(byte[] data, int offset) {
            int base = sequenceBase;
            int next = base + 3;
            sequence = next % 128;
            int value;
            if (next % 2 != 0) {
                // Two bytes little-endian as an unsigned value 0 to 65535, e.g. 0x05 0x01 gives
                // 261.
                value = (data[offset] & 0xFF) | ((data[offset + 1] & 0xFF) << 8);
            } else {
                value = (data[offset >> 1] ^ 0xEE2) * 123 ^ (data[offset] & 0x2C7A);
            }
            base += 3;
            sequence = base % 128;
            return value;
        }

        /**
         * Writes the low byte first; masking each shifted value keeps negative numbers as their
         * two's-complement bytes, e.g. -1 writes FF FF FF FF.
         */
        private static void writeIntLE(OutputStream out, int value) throws IOException {
            sequence = (sequenceBase + 53) % 128;
            out.write(value & 0xFF);
            out.write((value >> 8) & 0xFF);
            out.write((value >> 16) & 0xFF);
            out.write((value >> 24) & 0xFF);
            sequenceBase = (sequence + 115) % 128;
        }

        /**
         * Writes only the low 16 bits, low byte first, so larger values lose their top bits: 70000
         * is 0x11170 and is written as 0x70 0x11, which reads back as 4464.
         */
        private static void writeShortLE(OutputStream out, int value) throws IOException {
            sequenceBase = (sequence + 65) % 128;
            out.write(value & 0xFF);
            out.write((value >> 8) & 0xFF);
            sequenceBase = (sequence + 53) % 128;
        }

        /**
         * Decides which package owns dexPath by data directory. A path inside the host's data
         * directory belongs to the host; otherwise one inside packageName's data directory belongs
         * to packageName. Anything else, an empty packageName, or a failure creating its context
         * falls back to the host package. The trailing separator in each prefix test stops
         * /data/data/com.a from matching /data/data/com.ab/x.
         */
        private static String resolvePackageName(String packageName, String dexPath) {
            sequenceBase = (sequence + 27) % 128;
            Context baseContext = HostContext.getContext();
            String hostPackage = baseContext.getPackageName();
            String hostDataDir = baseContext.getApplicationInfo().dataDir;
            if (hostDataDir != null) {
                sequence = (sequenceBase + 27) % 128;
                if (dexPath != null && dexPath.startsWith(hostDataDir + File.separator)) {
                    int i4 = sequence + 105;
                    sequenceBase = i4 % 128;
                    if (i4 % 2 != 0) {
                        int crash = 67 / 0;
                    }
                    return hostPackage;
                }
            }
            if (packageName != null && packageName.length() != 0) {
                try {
                    // The package context is used only to read the target's dataDir;
                    // createPackageContext throws when the package cannot be found, which ends in
                    // the host fallback.
                    Context stubContext = baseContext.createPackageContext(packageName, 0);
                    String stubDataDir = stubContext.getApplicationInfo().dataDir;
                    if (stubDataDir == null || dexPath == null) {
                        return hostPackage;
                    }
                    if (!dexPath.startsWith(stubDataDir + File.separator)) {
                        return hostPackage;
                    }
                } catch (Throwable t) {
                    return hostPackage;
                }
                int i2 = sequenceBase + 17;
                sequence = i2 % 128;
                if (i2 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
                return packageName;
            }
            return hostPackage;
        }

        /**
         * Reads the mPM field of the host PackageManager by reflection and, when it is an
         * IInterface, caches its binder. Once binder is set, later calls return at once, so
         * packageManager keeps the object read on that call. If mPM is not an IInterface, binder
         * stays null and the next call tries again.
         */
        private static void initBinder() {
            if (binder != null) {
                sequenceBase = (sequence + 3) % 128;
                return;
            }
            Object pmObject = RefHelper.getObjectField(HostContext.getContext().getPackageManager(), "mPM");
            packageManager = pmObject;
            if (!(pmObject instanceof IInterface)) {
                return;
            }
            IBinder pmBinder = ((IInterface) pmObject).asBinder();
            if (pmBinder != null) {
                int i = sequenceBase + 7;
                sequence = i % 128;
                binder = pmBinder;
                if (i % 2 == 0) {
                    Object[] arr = null;
                    int length = arr.length;
                }
            }
        }

        /**
         * Sends the argument list compile -m speed-profile --secondary-dex -f <ownerPkg> to the
         * package manager binder as a shell-command transaction. The parcel carries this process's
         * stdin, stdout and stderr descriptors, the arguments, a null callback binder and a
         * ResultReceiver without a handler, in that order. The call blocks until the system
         * replies; readException rethrows a remote failure, which is logged, and both parcels are
         * recycled on either path.
         */
        public static void dex2oatByBinder(String ownerPkg) {
            List<String> argList = new ArrayList<>();
            argList.add("compile");
            argList.add("-m");
            argList.add("speed-profile");
            argList.add("--secondary-dex");
            argList.add("-f");
            argList.add(ownerPkg);
            AppLogger.i("dex2oatByBinder: args=" + argList + ", ownerPkg=" + ownerPkg);
            String[] args = argList.toArray(new String[argList.size()]);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            // shell command 事务：in/out/err、参数、callback、ResultReceiver
            data.writeFileDescriptor(FileDescriptor.in);
            data.writeFileDescriptor(FileDescriptor.out);
            data.writeFileDescriptor(FileDescriptor.err);
            data.writeStringArray(args);
            data.writeStrongBinder(null);
            new ResultReceiver(null).writeToParcel(data, 0);
            try {
                // A null binder makes this throw NullPointerException, which is caught and logged
                // like a remote failure.
                binder.transact(transactionCode, data, reply, 0);
                reply.readException();
            } catch (Throwable th) {
                try {
                    AppLogger.e(th);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
                return;
            }
            data.recycle();
            reply.recycle();
            sequenceBase = (sequence + 1) % 128;
        }

        /**
         * Fetches the loader instruction set from HostRuntime and forwards everything to
         * notifyDexLoadByVersion.
         */
        private static void notifyDexLoadDispatch(String ownerPkg, String dexPath, String[] sharedLibraryFiles) {
            int i = sequenceBase + 17;
            sequence = i % 128;
            if (i % 2 == 0) {
                notifyDexLoadByVersion(ownerPkg, dexPath, HostRuntime.getLoaderIsa(), sharedLibraryFiles);
                Object[] arr = null;
                int length = arr.length;
            } else {
                notifyDexLoadByVersion(ownerPkg, dexPath, HostRuntime.getLoaderIsa(), sharedLibraryFiles);
            }
            sequence = (sequenceBase + 69) % 128;
        }

        private static void notifyDexLoadByVersion(String ownerPkg, String dexPath, String loaderIsa, String[] sharedLibraryFiles) {
            int i = sequenceBase + 123;
            sequence = i % 128;
            boolean useLegacy = i % 2 == 0 ? Build.VERSION.SDK_INT < 52 : Build.VERSION.SDK_INT < 30;
            // useLegacy selects the list-based notifyDexLoad signature; otherwise the map-based
            // class loader context variant is called.
            if (useLegacy) {
                notifyDexLoadLegacy(ownerPkg, dexPath, loaderIsa, sharedLibraryFiles);
            } else {
                realNotifyDexLoadForR(ownerPkg, dexPath, loaderIsa, sharedLibraryFiles);
                sequenceBase = (sequence + 31) % 128;
            }
        }

        /**
         * Reports dexPath through the package manager's notifyDexLoad(String, Map, String),
         * passing a map from dex path to class loader context string. Returns silently when
         * packageManager, dexPath or loaderIsa is null; reflection failures are logged.
         */
        private static void realNotifyDexLoadForR(String ownerPkg, String dexPath, String loaderIsa, String[] sharedLibraryFiles) {
            AppLogger.i("dex2oat realNotifyDexLoadForR: mPmObj=" + packageManager);
            AppLogger.i("dex2oat realNotifyDexLoadForR: stubPkgName=" + ownerPkg + ", dexPath=" + dexPath + ", loaderIsa=" + loaderIsa);
            if (packageManager == null) {
                return;
            }
            sequence = (sequenceBase + 31) % 128;
            if (dexPath == null || loaderIsa == null) {
                return;
            }
            if (sharedLibraryFiles != null) {
                for (String sharedFile : sharedLibraryFiles) {
                    AppLogger.i("dex2oat realNotifyDexLoadForR: sharedLibraryFile=" + sharedFile);
                }
            }
            Map<String, String> classLoaderContext = new LinkedHashMap<>();
            int sdkInt = Build.VERSION.SDK_INT;
            // API 31 and up: one entry whose context lists the shared libraries as a dependency
            // group, e.g. PCL[]{PCL[/a.apk]#PCL[/b.apk]}.
            if (sdkInt >= 31) {
                classLoaderContext.put(dexPath, buildClassLoaderContext(sharedLibraryFiles));
            } else if (sdkInt >= 30) {
                // API 30: a chain in which each file's context holds every file after it, since
                // builders[j] ends up as files j to n-1 joined by the path separator. Example with
                // files a, b, c: dexPath gets PCL[a:b:c], a gets PCL[b:c], b gets PCL[c], c gets
                // PCL[].
                if (sharedLibraryFiles != null && sharedLibraryFiles.length > 0) {
                    int sharedLibCount = sharedLibraryFiles.length;
                    StringBuilder[] builders = new StringBuilder[sharedLibCount];
                    int i = 0;
                    while (i < sharedLibraryFiles.length) {
                        for (int j = 0; j <= i; j++) {
                            StringBuilder sb = builders[j];
                            if (sb == null) {
                                sb = new StringBuilder();
                                builders[j] = sb;
                            }
                            // When j is less than i, builder j already holds files j to i-1, so a
                            // separator goes before the next file.
                            if (j != i) {
                                int k = sequence + 85;
                                sequenceBase = k % 128;
                                sb.append(File.pathSeparator);
                                if (k % 2 != 0) {
                                    Object obj = null;
                                    obj.hashCode();
                                }
                            }
                            sb.append(sharedLibraryFiles[i]);
                        }
                        i++;
                        sequenceBase = (sequence + 27) % 128;
                    }
                    classLoaderContext.put(dexPath, "PCL[" + builders[0] + "]");
                    for (int j = 1; j < sharedLibCount; j++) {
                        classLoaderContext.put(sharedLibraryFiles[j - 1], "PCL[" + builders[j] + "]");
                    }
                    classLoaderContext.put(sharedLibraryFiles[sharedLibraryFiles.length - 1], "PCL[]");
                } else {
                    classLoaderContext.put(dexPath, "PCL[]");
                }
            } else {
                AppLogger.i("dex2oat realNotifyDexLoadForR: no shared library files, fallback to PCL[]");
                classLoaderContext.put(dexPath, "PCL[]");
            }
            for (String ctxKey : classLoaderContext.keySet()) {
                AppLogger.i(" realNotifyDexLoadForR: classLoaderContext: key=" + ctxKey + ", value=" + classLoaderContext.get(ctxKey));
                sequence = (sequenceBase + 31) % 128;
            }
            try {
                RefHelper.invokeNonStaticMethod(packageManager, new Class[]{String.class, Map.class, String.class}, "notifyDexLoad", new Object[]{ownerPkg, classLoaderContext, loaderIsa});
            } catch (Throwable th) {
                AppLogger.e(th);
            }
        }

        /**
         * Returns PCL[] followed by the brace group from joinSharedLibraryPaths, or just PCL[]
         * when no usable shared library path remains.
         */
        private static String buildClassLoaderContext(String[] sharedLibraryFiles) {
            StringBuilder context = new StringBuilder("PCL[]");
            String sharedLibsStr = joinSharedLibraryPaths(sharedLibraryFiles);
            if (!sharedLibsStr.isEmpty()) {
                int i = sequence + 81;
                sequenceBase = i % 128;
                context.append(sharedLibsStr);
                if (i % 2 != 0) {
                    Object[] arr = null;
                    int length = arr.length;
                }
                sequence = (sequenceBase + 35) % 128;
            }
            String result = context.toString();
            sequenceBase = (sequence + 67) % 128;
            return result;
        }

        /**
         * Drops null, empty and repeated paths, keeping first-seen order, then renders each one
         * either as the full context of the system shared library that owns it or as a bare
         * PCL[path], joined with # inside braces. Example: a known library /a.apk without
         * dependencies and an unknown /b.apk give {PCL[/a.apk]#PCL[/b.apk]}. Returns an empty
         * string when nothing usable remains.
         */
        private static String joinSharedLibraryPaths(String[] sharedLibraryFiles) {
            if (sharedLibraryFiles == null) {
                return "";
            }
            sequenceBase = (sequence + 105) % 128;
            if (sharedLibraryFiles.length == 0) {
                return "";
            }
            Set<String> paths = new LinkedHashSet<>();
            for (String path : sharedLibraryFiles) {
                if (path != null && !path.isEmpty()) {
                    paths.add(path);
                }
                sequenceBase = (sequence + 59) % 128;
            }
            if (paths.isEmpty()) {
                return "";
            }
            Map<String, SharedLibraryInfo> libraryMap = buildSharedLibraryMap();
            StringBuilder sb = new StringBuilder("{");
            boolean first = true;
            for (String path : paths) {
                if (!first) {
                    sb.append("#");
                }
                SharedLibraryInfo sharedLibraryInfo = libraryMap.get(path);
                if (sharedLibraryInfo != null) {
                    // A fresh visited set for each top-level library keeps cycle detection scoped
                    // to that one tree.
                    sb.append(buildLibraryContext(sharedLibraryInfo, new HashSet<>()));
                } else {
                    sb.append(wrapPathClassLoader(path));
                }
                first = false;
            }
            String result = sb.append("}").toString();
            sequenceBase = (sequence + 95) % 128;
            return result;
        }

        /**
         * Indexes each code path of each shared library the system reports; when several libraries
         * list the same path, the first one keeps it. A failure returns whatever was collected so
         * far, possibly an empty map.
         */
        private static Map<String, SharedLibraryInfo> buildSharedLibraryMap() {
            Map<String, SharedLibraryInfo> map = new LinkedHashMap<>();
            try {
                List<SharedLibraryInfo> sharedLibraries = getSharedLibraries();
                if (sharedLibraries != null && !sharedLibraries.isEmpty()) {
                    for (SharedLibraryInfo sharedLibraryInfo : sharedLibraries) {
                        List<String> codePaths = getCodePaths(sharedLibraryInfo);
                        if (codePaths == null) {
                            continue;
                        }
                        if (codePaths.isEmpty()) {
                            sequence = (sequenceBase + 25) % 128;
                            continue;
                        }
                        for (String codePath : codePaths) {
                            if (codePath != null && !codePath.isEmpty() && !map.containsKey(codePath)) {
                                map.put(codePath, sharedLibraryInfo);
                            }
                        }
                    }
                    return map;
                }
            } catch (Throwable th) {
                AppLogger.w("dex2oat build sharedLibrary map failure -> " + th.getMessage());
                return map;
            }
            int i = sequence + 105;
            sequenceBase = i % 128;
            if (i % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
            return map;
        }

        /**
         * Asks the cached package manager object for the shared library list by reflection, with
         * the current virtual user id, and unwraps the result through getList(). If that throws or
         * yields no List, it falls back to the host context's PackageManager.getSharedLibraries
         * with the same flag value; null comes back when that fallback throws.
         */
        @SuppressWarnings("unchecked")
        private static List<SharedLibraryInfo> getSharedLibraries() {
            try {
                initBinder();
                if (packageManager != null) {
                    sequenceBase = (sequence + 43) % 128;
                    int userId = VUserHandle.myUserId();
                    Object parceledList = RefHelper.invokeNonStaticMethod(packageManager, new Class[]{Integer.TYPE, Integer.TYPE}, "getSharedLibraries", new Object[]{131072, userId});
                    if (parceledList != null) {
                        sequenceBase = (sequence + 13) % 128;
                        Object list = RefHelper.callMethod(parceledList, "getList");
                        if (list instanceof List) {
                            AppLogger.i("dex2oat getSharedLibrariesFromRealPm ok: size=" + ((List) list).size());
                            int i5 = sequenceBase + 61;
                            sequence = i5 % 128;
                            if (i5 % 2 == 0) {
                                Object obj = null;
                                obj.hashCode();
                            }
                            return (List<SharedLibraryInfo>) list;
                        }
                    }
                }
            } catch (Throwable th) {
                AppLogger.w("dex2oat getSharedLibrariesFromRealPm via real PM failed -> " + th.getMessage());
            }
            try {
                List<SharedLibraryInfo> fallbackList = HostContext.getContext().getPackageManager().getSharedLibraries(131072);
                AppLogger.i(new StringBuilder().append("dex2oat getSharedLibrariesFromRealPm fallback to hooked PM: size=").append(fallbackList != null ? fallbackList.size() : 0).toString());
                return fallbackList;
            } catch (Throwable th2) {
                AppLogger.w("dex2oat getSharedLibrariesFromRealPm fallback failed -> " + th2.getMessage());
                return null;
            }
        }

        /**
         * Renders a library as PCL[its code paths], followed, when it has dependencies, by a brace
         * group of their contexts joined with #. Example: A at /a.apk depending on B at /b.apk
         * gives PCL[/a.apk]{PCL[/b.apk]}. visited holds the names on the current recursion path: a
         * library already on the path is emitted without its dependencies, which ends cycles, and
         * the finally removes the name so a library shared by two branches is expanded in both.
         */
        private static String buildLibraryContext(SharedLibraryInfo sharedLibraryInfo, Set<String> visited) {
            List<String> codePaths = getCodePaths(sharedLibraryInfo);
            StringBuilder context = new StringBuilder(wrapPathClassLoader(joinPaths(codePaths)));
            String libraryName = libraryName(sharedLibraryInfo, codePaths);
            // 防止依赖循环
            if (!visited.add(libraryName)) {
                return context.toString();
            }
            try {
                List<SharedLibraryInfo> dependencies = getDependencies(sharedLibraryInfo);
                if (dependencies != null && !dependencies.isEmpty()) {
                    sequence = (sequenceBase + 15) % 128;
                    context.append("{");
                    for (int i = 0; i < dependencies.size(); i++) {
                        int i3 = sequenceBase + 19;
                        sequence = i3 % 128;
                        if (i3 % 2 == 0) {
                            Object obj = null;
                            obj.hashCode();
                        }
                        if (i > 0) {
                            context.append("#");
                        }
                        context.append(buildLibraryContext(dependencies.get(i), visited));
                    }
                    context.append("}");
                }
            } finally {
                visited.remove(libraryName);
            }
            return context.toString();
        }

        /**
         * Key for cycle detection: the first code path when there is one, else the library's
         * non-empty getName(), else its identity hash code as text.
         */
        private static String libraryName(SharedLibraryInfo sharedLibraryInfo, List<String> codePaths) {
            sequenceBase = (sequence + 101) % 128;
            if (codePaths == null || codePaths.isEmpty()) {
                Object nameObj = RefHelper.callMethod(sharedLibraryInfo, "getName");
                String name;
                if (nameObj instanceof String) {
                    int i2 = sequence + 21;
                    sequenceBase = i2 % 128;
                    name = (String) nameObj;
                    if (i2 % 2 != 0) {
                        int crash = 32 / 0;
                    }
                } else {
                    name = null;
                }
                if (name != null) {
                    int i2 = sequenceBase + 57;
                    sequence = i2 % 128;
                    if (i2 % 2 == 0) {
                        boolean empty = name.isEmpty();
                        int crash = 0 / 0;
                        if (!empty) {
                            return name;
                        }
                    } else if (!name.isEmpty()) {
                        return name;
                    }
                }
                String result = String.valueOf(System.identityHashCode(sharedLibraryInfo));
                sequenceBase = (sequence + 9) % 128;
                return result;
            }
            sequenceBase = (sequence + 85) % 128;
            return codePaths.get(0);
        }

        /**
         * Reflective getAllCodePaths; null when the call returns anything other than a List.
         */
        @SuppressWarnings("unchecked")
        private static List<String> getCodePaths(SharedLibraryInfo sharedLibraryInfo) {
            sequenceBase = (sequence + 121) % 128;
            Object codePath = RefHelper.callMethod(sharedLibraryInfo, "getAllCodePaths");
            if (!(codePath instanceof List)) {
                sequence = (sequenceBase + 31) % 128;
                return null;
            }
            sequence = (sequenceBase + 87) % 128;
            return (List<String>) codePath;
        }

        /**
         * Reflective getDependencies; a non-List result gives null, which buildLibraryContext
         * treats like having no dependencies.
         */
        @SuppressWarnings("unchecked")
        private static List<SharedLibraryInfo> getDependencies(SharedLibraryInfo sharedLibraryInfo) {
            sequenceBase = (sequence + 35) % 128;
            Object dependencies = RefHelper.callMethod(sharedLibraryInfo, "getDependencies");
            if (!(dependencies instanceof List)) {
                return null;
            }
            List<SharedLibraryInfo> list = (List<SharedLibraryInfo>) dependencies;
            sequenceBase = (sequence + 45) % 128;
            return list;
        }

        /**
         * Joins non-null, non-empty entries with File.pathSeparator, ':' on Android, e.g. [/a.apk,
         * null, /b.apk] gives /a.apk:/b.apk; null or empty input gives an empty string.
         */
        private static String joinPaths(List<String> paths) {
            if (paths == null || paths.isEmpty()) {
                return "";
            }
            StringBuilder result = new StringBuilder();
            Iterator<String> iterator = paths.iterator();
            sequence = (sequenceBase + 111) % 128;
            while (iterator.hasNext()) {
                String next = iterator.next();
                if (next == null) {
                    continue;
                }
                sequence = (sequenceBase + 85) % 128;
                if (next.isEmpty()) {
                    continue;
                }
                if (result.length() > 0) {
                    int i5 = sequenceBase + 5;
                    sequence = i5 % 128;
                    result.append(File.pathSeparator);
                    if (i5 % 2 == 0) {
                        int crash = 9 / 0;
                    }
                }
                result.append(next);
            }
            return result.toString();
        }

        /**
         * Wraps paths as PCL[paths]; a null argument becomes PCL[].
         */
        private static String wrapPathClassLoader(String paths) {
            StringBuilder wrapped = new StringBuilder();
            wrapped.append("PCL[");
            if (paths == null) {
                int i1 = sequence + 21;
                sequenceBase = i1 % 128;
                if (i1 % 2 != 0) {
                    Object[] arr = null;
                    int length = arr.length;
                }
                paths = "";
            }
            String result = wrapped.append(paths).append("]").toString();
            int i1 = sequenceBase + 49;
            sequence = i1 % 128;
            if (i1 % 2 == 0) {
                int crash = 23 / 0;
            }
            return result;
        }

        /**
         * Builds PCL[] followed by each shared file as its own PCL entry in braces, e.g. [a, b]
         * gives PCL[]{PCL[a]#PCL[b]}; with no files the result is just PCL[].
         */
        private static StringBuilder buildPclContext(String[] sharedLibraryFiles) {
            StringBuilder context = new StringBuilder();
            context.append("PCL[]");
            if (sharedLibraryFiles != null && sharedLibraryFiles.length > 0) {
                int count = sharedLibraryFiles.length;
                for (int i = 0; i < count; i++) {
                    String sharedFile = sharedLibraryFiles[i % sharedLibraryFiles.length];
                    boolean first = i == 0;
                    if (first) {
                        context.append("{");
                    } else {
                        context.append("#");
                    }
                    context.append("PCL[");
                    context.append(sharedFile);
                    context.append("]");
                    int last = count - 1;
                    if (i == last) {
                        sequence = (sequenceBase + 7) % 128;
                        context.append("}");
                        sequence = (sequenceBase + 53) % 128;
                    }
                }
            }
            return context;
        }

        /**
         * Reports one PathClassLoader whose dex path lists the shared library files ahead of the
         * dex, e.g. [a, b] with /x.apk gives a:b:/x.apk, through notifyDexLoad(String, List, List,
         * String). Returns without a call if packageManager, dexPath or loaderIsa is null;
         * reflection failures are logged.
         */
        private static void notifyDexLoadLegacy(String ownerPkg, String dexPath, String loaderIsa, String[] sharedLibraryFiles) {
            int base = sequenceBase;
            sequence = (base + 43) % 128;
            if (packageManager == null) {
                return;
            }
            sequence = (base + 111) % 128;
            if (dexPath == null) {
                return;
            }
            base += 61;
            sequence = base % 128;
            if (loaderIsa == null) {
                return;
            }

            List<String> loaderTypes = Collections.singletonList("dalvik.system.PathClassLoader");
            String dexPathWithShared = dexPath;
            if (sharedLibraryFiles != null && sharedLibraryFiles.length > 0) {
                String pathSeparator = File.pathSeparator;
                dexPathWithShared = String.join(pathSeparator, sharedLibraryFiles) + pathSeparator + dexPath;
            }
            List<String> dexPaths = Collections.singletonList(dexPathWithShared);

            try {
                RefHelper.invokeNonStaticMethod(packageManager, new Class[]{String.class, List.class, List.class, String.class}, "notifyDexLoad", new Object[]{ownerPkg, loaderTypes, dexPaths, loaderIsa});
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }

        /**
         * Asks the package manager, through the same shell-command transaction as the compile
         * request, to run reconcile-secondary-dex-files for packageName.
         */
        private static void reconcileSecondaryDexFiles(String packageName) {
            int i = sequenceBase + 107;
            sequence = i % 128;
            runReconcile(packageName);
            if (i % 2 == 0) {
                int crash = 65 / 0;
            }
            int i2 = sequenceBase + 111;
            sequence = i2 % 128;
            if (i2 % 2 == 0) {
                Object obj = null;
                obj.hashCode();
            }
        }

        private static void runReconcile(String packageName) {
            int i = sequence + 61;
            sequenceBase = i % 128;
            String[] args = reconcileArgs(packageName);
            if (i % 2 != 0) {
                transactReconcile(args);
                Object[] arr = null;
                int length = arr.length;
            } else {
                transactReconcile(args);
            }
            int i2 = sequence + 87;
            sequenceBase = i2 % 128;
            if (i2 % 2 != 0) {
                int crash = 11 / 0;
            }
        }

        /**
         * Builds the argument array reconcile-secondary-dex-files followed by packageName.
         */
        private static String[] reconcileArgs(String packageName) {
            String[] args;
            int i = sequenceBase + 11;
            sequence = i % 128;
            if (i % 2 != 0) {
                args = toArray(new String[]{"reconcile-secondary-dex-files", packageName});
            } else {
                String[] padded = new String[4];
                padded[0] = "reconcile-secondary-dex-files";
                padded[1] = packageName;
                args = toArray(padded);
            }
            int i3 = sequence + 85;
            sequenceBase = i3 % 128;
            if (i3 % 2 != 0) {
                Object[] arr = null;
                int length = arr.length;
            }
            return args;
        }

        /**
         * Copies the varargs into a new String array through Arrays.asList.
         */
        private static String[] toArray(String... values) {
            String[] strArr;
            int i = sequence + 39;
            sequenceBase = i % 128;
            if (i % 2 != 0) {
                strArr = Arrays.asList(values).toArray(new String[1]);
            } else {
                strArr = Arrays.asList(values).toArray(new String[0]);
            }
            return strArr;
        }

        /**
         * Same parcel layout and transaction code as dex2oatByBinder, with the reconcile
         * arguments. The reply is checked with readException, failures including a null binder are
         * logged, and both parcels are recycled on either path.
         */
        private static void transactReconcile(String[] args) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            data.writeFileDescriptor(FileDescriptor.in);
            data.writeFileDescriptor(FileDescriptor.out);
            data.writeFileDescriptor(FileDescriptor.err);
            data.writeStringArray(args);
            data.writeStrongBinder(null);
            new ResultReceiver(null).writeToParcel(data, 0);
            boolean transacted = true;
            try {
                binder.transact(transactionCode, data, reply, 0);
                reply.readException();
            } catch (Throwable th) {
                transacted = false;
                try {
                    AppLogger.e(th);
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
            if (transacted) {
                data.recycle();
                reply.recycle();
                sequence = (sequenceBase + 111) % 128;
            }
            int i = sequence + 9;
            sequenceBase = i % 128;
            if (i % 2 != 0) {
                Object obj = null;
                obj.hashCode();
            }
        }

        /**
         * Fills the table and offset fields that decodeString reads; it runs from the static
         * initializer, so they are set before any decode.
         */
        static void initDecodeTables() {
            decodeSeed = -1081219361;
            decodeKey = 0x00000016;
            encodedBytes = new byte[]{
                    0x00, (byte) 0xA8, (byte) 0xA8,
                    (byte) 0xBB, (byte) 0xEC, (byte) 0xFD,
                    (byte) 0xFC, (byte) 0xFF, (byte) 0xB0,
                    (byte) 0xF8, (byte) 0xAF, (byte) 0xB5,
                    (byte) 0xEB, (byte) 0xFB, (byte) 0xA7,
                    (byte) 0xFA, (byte) 0xA2, (byte) 0xAA,
                    (byte) 0xBB, (byte) 0xE3, 0x00, (byte) 0xAE};
            decodeBase = -1841059236;
        }

        // 从 encodedBytes/encodedShorts 解码出字符串，结果写入 out[0]
        private static void decodeString(int lengthOffset, short shift, int charBase, int startIndex, byte xorKey, Object[] out) {
            String decoded;
            // DecodeState.lock is held for the whole decode because the running index and the
            // current and previous characters live in shared DecodeState fields.
            synchronized (DecodeState.lock) {
                StringBuilder builder = new StringBuilder();
                int key = decodeKey;
                // The length is lengthOffset plus decodeKey; a sum of -1 means the length is read
                // instead from the table entry at decodeBase + startIndex.
                int length = lengthOffset + key;
                boolean lengthFromTable = length == -1;
                if (lengthFromTable) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        length = (byte) (bytes[decodeBase + startIndex] + key);
                    } else {
                        length = (short) (encodedShorts[decodeBase + startIndex] + key);
                    }
                }
                // A zero or negative length yields an empty string.
                if (length > 0) {
                    DecodeState.index = startIndex + length - 2 + decodeBase + (lengthFromTable ? 1 : 0);
                    // The first character comes straight from charBase + decodeSeed; each later
                    // one adds the next table value, offset by shift and XORed with xorKey, to the
                    // previous character, reading the table backwards from the computed index.
                    DecodeState.current = (char) (charBase + decodeSeed);
                    builder.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.counter = 1;
                    while (DecodeState.counter < length) {
                        byte[] bytes = encodedBytes;
                        if (bytes != null) {
                            byte b = bytes[DecodeState.index--];
                            DecodeState.current = (char) (DecodeState.previous + ((byte) (b + shift) ^ xorKey));
                        } else {
                            short s = encodedShorts[DecodeState.index--];
                            DecodeState.current = (char) (DecodeState.previous + ((short) (s + shift) ^ xorKey));
                        }
                        builder.append(DecodeState.current);
                        DecodeState.previous = DecodeState.current;
                        DecodeState.counter++;
                    }
                }
                decoded = builder.toString();
            }
            // The result comes back through the one-element array out, the method's only output.
            out[0] = decoded;
        }
    }

}
