/*
 * Installs, repairs and uninstalls APKs inside the virtual package space. installFromUri turns a
 * bare path, a package: URI or a file: URI (including assets) into a file for installApkFile.
 * installApkFile parses the file lightly, asks the optional interceptor for a decision, checks the
 * package lists and version, and then takes one of two paths. installExternalPackage records the
 * host-installed APK in place. installCopiedPackage copies it into a per-referrer directory,
 * extracts native libraries, parses it fully, persists it through PackageStore and optionally runs
 * dex2oat. The installingPackages set and the "package_installer" preferences are shared state:
 * the preferences hold the keep-data flags written by uninstallPackage and the dex2oat-done
 * markers.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageParser;
import android.content.pm.Signature;
import android.database.SQLException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.PackageInstallInterceptor;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.compat.ApkNativeLibs;
import com.welnovo.sdk.compat.PackageParsing;
import com.welnovo.sdk.context.AbiUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.HostEnvironment;
import com.welnovo.sdk.context.MainPackageEnvironment;
import com.welnovo.sdk.context.UserPathContext;
import com.welnovo.sdk.context.UserPathContexts;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.ConfigurationContext;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.NewInstallConfig;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.model.ResultParcelException;
import com.welnovo.sdk.model.UnInstallConfig;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.android.app.Ref_ResourcesManager;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ApplicationInfo;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ApplicationInfoP;
import com.welnovo.sdk.reflect.android.content.pm.Ref_PackageParser;
import com.welnovo.sdk.reflect.android.content.pm.Ref_SharedLibraryInfo_Android12;
import com.welnovo.sdk.server.customservice.broadcast.BinderBroadcastManagerService;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.storage.PackageStore;
import com.welnovo.sdk.storage.PackageTable;
import com.welnovo.sdk.systemservice.broadcast.BroadcastDispatcher;
import com.welnovo.sdk.utils.BundleUtils;
import com.welnovo.sdk.utils.ParcelableUtils;
import com.welnovo.sdk.utils.ToStringUtils;
import com.welnovo.sdk.utils.io.FileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Instances keep lazily created helpers (preferences, interceptor) in plain fields. Only
 * installingPackages is guarded, by synchronizing on the set itself.
 */
public final class VirtualPackageInstaller {
    /**
     * Subtracted from every decoded char in decodeString. The static initializer sets it to 96
     * through initCharOffset before any decoding can run.
     */
    public static int charOffset;
    /**
     * Highest app id handed out by nextPackageId. It is static, so all instances share it, and a
     * value of zero or less means it has not yet been seeded from PackageStore.
     */
    private static int cachedMax;

    /**
     * Library registry consulted by name during parsing to fill sharedLibraryFiles and, on Android
     * 12+, sharedLibraryInfos. flushRecords loads it.
     */
    private final SharedLibraryRegistry pendingRecords = new SharedLibraryRegistry();
    /**
     * Used by installApkFile whenever a caller passes a null config, so every later config read
     * has a non-null object.
     */
    private final NewInstallConfig defaultInstallConfig = new NewInstallConfig.Builder().build();
    /**
     * Package names whose installApkFile call is in progress, added after the light parse and
     * removed in its finally block. isInstalling and the Dex2OatManager count provider read it.
     */
    private final Set<String> installingPackages = new HashSet<String>();
    private final Dex2OatManager dex2OatManager = new Dex2OatManager();
    /**
     * Opened on first use by getInstallPrefs. It stores "keep_data-<referrer>-<package>" flags and
     * "runtime_dex2oat_done_<package>_<apk mtime>" markers.
     */
    private SharedPreferences installPrefs;
    private InstallCallback installCallback;
    /**
     * Created reflectively by ensureInterceptor from the class name in VirtualAppConfig. It stays
     * null when no name is configured or construction fails.
     */
    private PackageInstallInterceptor packageInterceptor;

    static {
        // Must run before decodeString is used, because decodeString subtracts charOffset from
        // each char.
        initCharOffset();
    }

    /**
     * Lazily opens the private "package_installer" preferences of the host context and caches them
     * for later calls.
     */
    private SharedPreferences getInstallPrefs() {
        if (installPrefs == null) {
            installPrefs = HostContext.getContext().getSharedPreferences("package_installer", Context.MODE_PRIVATE);
        }
        return installPrefs;
    }

    /**
     * Removes every dex2oat-done marker for the package, whatever apk modification time is in the
     * key. The trailing underscore in the prefix keeps a package "com.a" from matching the keys of
     * "com.ab".
     */
    private void removeDex2OatRecords(String packageName) {
        SharedPreferences prefs = getInstallPrefs();
        SharedPreferences.Editor editor = prefs.edit();
        // Iterates a getAll snapshot while removals go through the separate editor, so the loop
        // never changes the map it walks. apply writes asynchronously.
        for (String key : prefs.getAll().keySet()) {
            if (key.startsWith("runtime_dex2oat_done_" + packageName + "_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    public void setInstallCallback(InstallCallback installCallback) {
        this.installCallback = installCallback;
    }

    /**
     * Loads the library registry at most once; later calls see isLoaded and do nothing.
     */
    public void flushRecords() {
        if (!pendingRecords.isLoaded()) {
            pendingRecords.load();
        }
    }

    /**
     * Hands Dex2OatManager a live view of how many installs are running, read afresh on each
     * getInstallingCount call.
     */
    public void registerSizeProvider() {
        dex2OatManager.setInstallingCountProvider(new Dex2OatManager.InstallingCountProvider() {
            @Override
            public int getInstallingCount() {
                return installingPackages.size();
            }
        });
    }

    /**
     * Compiles an already installed APK after launch, using its runtime profile. It returns false
     * when it skips for bad arguments, a missing or tiny profile, low disk space or a failed disk
     * check. It returns true when a marker shows the work was already done, and also after running
     * dex2oat, whether or not the oat file changed.
     */
    public boolean requestPostLaunchDex2Oat(String referrerPackageName, String packageName, File baseApkFile,
                                            String[] sharedLibraryFiles) {
        final long start = SystemClock.uptimeMillis();
        if (TextUtils.isEmpty(packageName) || baseApkFile == null || !baseApkFile.exists()) {
            AppLogger.w("dex2oat-task - requestPostLaunchDex2Oat skip invalid args -> packageName=" + packageName + ", baseApk=" + baseApkFile);
            return false;
        }
        File packageDir = baseApkFile.getParentFile();
        if (packageDir == null) {
            AppLogger.w("dex2oat-task - requestPostLaunchDex2Oat skip packageDir null -> " + packageName);
            return false;
        }
        File profileFile = new File(new File(packageDir, ""), baseApkFile.getName() + ".cur.prof");
        long profileSize = -1L;
        // A missing profile gives -1, so both an absent file and one under 100 bytes take the skip
        // branch below.
        profileSize = profileFile.exists() ? profileFile.length() : -1L;
        if (profileSize < 100L) {
            AppLogger.i("dex2oat-task - requestPostLaunchDex2Oat skip empty profile -> packageName=" + packageName
                    + ", profileFile=" + profileFile.getAbsolutePath()
                    + ", profileSize=" + profileSize);
            return false;
        }
        // The apk's lastModified is part of the key, so replacing the apk (new mtime) yields a new
        // key and allows dex2oat again. For example, "runtime_dex2oat_done_com.x_12345" no longer
        // matches after the file becomes 12399.
        String recordKey = "runtime_dex2oat_done_" + packageName + "_" + baseApkFile.lastModified();
        SharedPreferences prefs = getInstallPrefs();
        if (prefs.getBoolean(recordKey, false)) {
            AppLogger.i("dex2oat-task - requestPostLaunchDex2Oat skip already handled -> packageName=" + packageName + ", recordKey=" + recordKey);
            // An existing marker counts as success, so callers do not retry.
            return true;
        }

        try {
            // 准备字节数
            String path = packageDir.getAbsolutePath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();
            // Free space is block size times available blocks. For example, 4096 × 524288 =
            // 2147483648 bytes is exactly 2 GiB and passes, because the test below is strictly
            // less than.
            long availableBytes = blockSize * availableBlocks;
            if (availableBytes < 2L * 1024 * 1024 * 1024) {
                AppLogger.w("dex2oat-task - requestPostLaunchDex2Oat skip low disk space -> packageName=" + packageName
                        + ", availableBytes=" + availableBytes
                        + ", freeBytes=" + stat.getFreeBytes());
                return false;
            }
        } catch (Exception e) {
            AppLogger.w("dex2oat-task - requestPostLaunchDex2Oat failed to check disk space -> " + e.getMessage());
            // Any StatFs failure, such as a missing directory, skips dex2oat rather than risking a
            // run on an unknown volume.
            return false;
        }

        // Length and modification time are captured before the run so the result can be judged
        // afterwards by comparing them.
        File oatFile = HostEnvironment.getDataAppPackageOatFile(packageDir);
        long oatFileLength = 0;
        long oatFileLastModified = 0;
        if (oatFile.exists()){
            oatFileLength = oatFile.length();
            oatFileLastModified = oatFile.lastModified();
            AppLogger.i("dex2oat-task - oat file exist, length=" + oatFileLength + ", lastModified=" + oatFileLastModified);
        }
        AppLogger.i("dex2oat-task - requestPostLaunchDex2Oat start -> packageName=" + packageName
                + ", referrer=" + referrerPackageName
                + ", baseApk=" + baseApkFile.getAbsolutePath()
                + ", profileSize=" + profileSize
                + ""
                + oatFile.getAbsolutePath());
        // Its outcome is judged only by the oat file on disk once this call returns.
        dex2OatManager.runDex2Oat(referrerPackageName, packageName, baseApkFile, oatFile, sharedLibraryFiles);

        boolean oatUpdate = false;
        if (oatFile.exists()) {
            // A changed length or mtime counts as an update. When no oat existed before, both
            // baselines are 0, so any newly written file with non-zero length or mtime counts.
            oatUpdate = oatFileLength != oatFile.length() || oatFileLastModified != oatFile.lastModified();
        }
        if (oatUpdate) {
            // Only an updated oat file is recorded, so an unproductive run is attempted again on
            // the next call.
            getInstallPrefs().edit().putBoolean(recordKey, true).apply();
        }
        AppLogger.i("dex2oat-task - requestPostLaunchDex2Oat finish -> packageName=" + packageName
                + ", success=" + oatUpdate
                + ", costMs=" + (SystemClock.uptimeMillis() - start));
        return true;
    }

    /**
     * Public entry for installs. Every Throwable, including Errors, is logged, reported through
     * onInstallFailed and returned as a failure ResultParcel, so this method does not throw.
     */
    public ResultParcel installFromUri(String uri, NewInstallConfig config, String packageInstallerPackageName) {
        ResultParcel resultParcel;
        try {
            if (TextUtils.isEmpty(uri)) {
                throw new InvalidParameterException("uri is null");
            }
            return resultParcel = resolveUri(Uri.parse(uri), config, packageInstallerPackageName);
        } catch (Throwable e) {
            AppLogger.w(e);
            if (installCallback != null) {
                installCallback.onInstallFailed(e, config);
            }
            resultParcel = ResultParcel.failure(e);
            return resultParcel;
        }
    }

    private ResultParcel resolveUri(Uri uri, NewInstallConfig config, String packageInstallerPackageName) throws Exception {
        if (uri == null) {
            throw new InvalidParameterException("uri is null");
        }

        ResultParcel resultParcel = null;
        String scheme = uri.getScheme();
        if (scheme == null) {
            // With no scheme the whole string is taken as a path; for example "/sdcard/a.apk"
            // installs that file.
            return installApkFile(new File(uri.toString()), config, packageInstallerPackageName);
        }
        if ("package".equals(scheme)) {
            String packageName = uri.getSchemeSpecificPart();
            // Flag 1024 is PackageManager.GET_SHARED_LIBRARY_FILES, so
            // applicationInfo.sharedLibraryFiles is filled in for the loop below.
            PackageInfo packageInfo = HostPackageManager.get().getPackageInfoOrNull(packageName, 1024);
            if (packageInfo == null) {
                throw new InvalidParameterException("uri package is invalid: " + uri);
            }
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            try {
                String[] sharedLibraryFiles = applicationInfo.sharedLibraryFiles;
                AppLogger.d("install package [" + packageName + "] sharedLibraryFiles = " + Arrays.toString(sharedLibraryFiles));
                if (sharedLibraryFiles != null) {
                    // Each .apk library of the host package is installed first, with the same
                    // config. A failure is only logged, so the main package still installs.
                    // Non-APK entries, such as jars, are skipped.
                    for (String sharedLibraryFile : sharedLibraryFiles) {
                        try {
                            if (sharedLibraryFile.endsWith(".apk")) {
                                AppLogger.d("install package sharedLibraryFile [" + sharedLibraryFile + "]");
                                installApkFile(new File(sharedLibraryFile), config, packageInstallerPackageName);
                            }else{
                                AppLogger.w("install package sharedLibraryFile [" + sharedLibraryFile + "] not apk, skip it");
                            }
                        }catch (Exception e){
                            AppLogger.e("install package sharedLibraryFile [" + sharedLibraryFile + "] , " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
            File sourceFile = new File(applicationInfo.sourceDir);
            // A host package with splits is installed from the directory that holds its base APK,
            // so parsePackageLite sees the base and every split together.
            if (packageInfo.splitNames != null) {
                sourceFile = sourceFile.getParentFile();
            }
            return installApkFile(sourceFile, config, packageInstallerPackageName);
        }

        if (!"file".equals(scheme)) {
            throw new UnsupportedOperationException("unsupported scheme: " + scheme);
        }

        String path = uri.getPath();
        if (path == null) {
            throw new InvalidParameterException("uri filepath is null");
        }
        if ("android_asset".equals(uri.getHost())) {
            if (path.startsWith("/")) {
                path = path.substring(1);
            }
            InputStream inputStream = HostContext.getContext().getAssets().open(path);
            File cacheFile = new File(HostEnvironment.getTempDir(), path);
            // An asset cannot be parsed in place, so it is copied to the temp dir first. The copy
            // is deleted after installApkFile returns.
            FileUtils.copyInputStreamToFile(inputStream, cacheFile);
            resultParcel = installApkFile(cacheFile, config, packageInstallerPackageName);
            FileUtils.deleteQuietly(cacheFile);
            return resultParcel;
        }

        return resultParcel = installApkFile(new File(path), config, packageInstallerPackageName);
    }

    /**
     * Prepares a mode-2 install that adds splits to an installed base. It reads the package name
     * from the first file listed in the source directory and finds the installed package's
     * dataAppDir. It then copies every top-level .apk found there into the source directory unless
     * a file of that name is already present. The later parse then sees a complete
     * base-plus-splits set.
     */
    private void copySplitFiles(File sourceFile) throws Exception {
        File sourceDir = sourceFile.isFile() ? sourceFile.getParentFile() : sourceFile;
        File[] sourceFiles = sourceDir.listFiles();
        if (sourceFiles == null || sourceFiles.length == 0) {
            throw new FileNotFoundException("split files is null");
        }
        String targetPackageName = PackageParser.parseApkLite(sourceFiles[0], 256).packageName;
        PackageSettingEx ps = VirtualPackageManagerService.getDefault().getPackageSetting(targetPackageName);
        if (ps == null) {
            // Mode 2 needs an installed base package; without one the install fails with code
            // 10004.
            throw new ResultParcelException(10004, "base package not found");
        }
        File[] packageFiles = new File(ps.getEnvironmentInfo().dataAppDir).listFiles();
        for (File packageFile : packageFiles) {
            if (packageFile.isDirectory()) {
                continue;
            }
            if (packageFile.getName().endsWith(".apk")) {
                boolean contains = false;
                for (File file : sourceFiles) {
                    if (file.getName().equals(packageFile.getName())) {
                        contains = true;
                        break;
                    }
                }
                if (!contains) {
                    try {
                        FileUtils.copyFile(packageFile, new File(sourceDir, packageFile.getName()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Fails early with a readable message when the source path is missing or unreadable, before
     * any broadcast or parsing work.
     */
    private void checkFileReadable(File sourceFile) throws FileNotFoundException {
        if (!sourceFile.exists()) {
            throw new FileNotFoundException("File does not exist: " + sourceFile.getAbsolutePath());
        }
        if (!sourceFile.canRead()) {
            throw new FileNotFoundException("File does not can read: " + sourceFile.getAbsolutePath());
        }
    }

    /**
     * Runs the common install pipeline and returns a success ResultParcel carrying package_name.
     * Failures propagate as exceptions to installFromUri, or to resolveUri's per-library catch.
     * The steps run in this order: progress callback, optional split completion, light parse,
     * referrer resolution, interceptor, policy, downgrade check, killing the running app, then the
     * external or copied install.
     */
    private ResultParcel installApkFile(File sourceFile, NewInstallConfig config, String packageInstallerPackageName) throws Exception {
        String packageName = null;
        try {
            long start = SystemClock.uptimeMillis();
            if (config == null) {
                config = defaultInstallConfig;
            }

            String installerPackageName = config.getInstallerPackageName();
            checkFileReadable(sourceFile);

            // First progress event, sent before parsing, so it carries only the source path.
            sendInstallingBroadcast(installerPackageName, "install_start", "installation_uri", sourceFile.getAbsolutePath(), config);
            if (config.getMode() == 2) {
                // Runs before parsePackageLite so the light parse sees the base APKs copied next
                // to the new splits.
                copySplitFiles(sourceFile);
            }

            PackageParser.PackageLite packageLite = PackageParser.parsePackageLite(sourceFile, 0);
            packageName = packageLite.packageName;
            // The name is added only once parsing succeeded. The finally block removes it only
            // when packageName was set, so a parse failure leaves nothing to undo.
            synchronized (installingPackages) {
                installingPackages.add(packageName);
            }

            InstalledPackage previousTd = PackageStore.get().getPackage(packageName);
            PackageSettingEx previousSetting = previousTd == null ? null : previousTd.getPackageSetting();
            String previousReferrer = previousTd == null ? null : previousTd.referrer;
            // The referrer is settled before the interceptor runs, so the interceptor is told the
            // final owner.
            String referrer = resolveReferrer(previousSetting, previousReferrer, packageInstallerPackageName, packageName, sourceFile);

            PackageInstallInterceptor.ParsePackageLiteAction liteAction = runParsePackageInterceptor(sourceFile, packageLite, referrer, installerPackageName, config);

            // HANDLED aborts with code 10012. HANDLED_RETURN_SUCCEED reports success without
            // writing any file. Every other action continues the install.
            if (PackageInstallInterceptor.ParsePackageLiteAction.HANDLED == liteAction) {
                throw new ResultParcelException(10012, "install [" + packageName + "] is blocked by interceptor");
            }
            if (PackageInstallInterceptor.ParsePackageLiteAction.HANDLED_RETURN_SUCCEED == liteAction) {
                Bundle resultBundle = new Bundle();
                resultBundle.putString("package_name", packageName);
                return ResultParcel.succeed(resultBundle);
            }

            PackageInstallInterceptor.ParsePackageLiteAction skipPackageListPolicy = liteAction;
            sendInstallingBroadcast(installerPackageName, "parse_package_name", "package_name", packageName, config);

            // Mode-2 split additions skip the whitelist and blacklist check. Otherwise the check
            // is skipped only if the config or the interceptor's UNHANDLED_IGNORE_PACKAGE_LIST
            // asks for it.
            if (config.getMode() != 2) {
                boolean ignorePackageListPolicy = config.isIgnorePackageList()
                        || PackageInstallInterceptor.ParsePackageLiteAction.UNHANDLED_IGNORE_PACKAGE_LIST == skipPackageListPolicy;
                checkPackagePolicy(ignorePackageListPolicy, packageName);
            }

            // 0x80: downgrade allowed
            if ((config.getInstallFlags() & 0x80) == 0) {
                // Throws 10011 when the new versionCode is lower than the stored one.
                checkDowngrade(previousTd, packageLite);
            }

            // 0x1000: keep the running app alive
            if ((config.getInstallFlags() & 0x1000) == 0) {
                // The running instance is killed before its files are replaced or deleted.
                killRunningApp(packageName);
            }

            boolean externalApk = config.isEnableExternalApkUse();
            if (externalApk) {
                // PackageManager.getApplicationInfo throws NameNotFoundException when the host has
                // no such package, so external mode fails the install for an APK the host has not
                // installed.
                ApplicationInfo applicationInfo = HostContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
                // 判断是不是同一个APK
                externalApk = applicationInfo != null && applicationInfo.sourceDir.contains(sourceFile.getAbsolutePath());
            }

            if (externalApk) {
                //不需要拷贝安装
                installExternalPackage(packageLite, previousSetting, config, sourceFile, referrer);
            } else {
                installCopiedPackage(packageLite, previousSetting, config, sourceFile, referrer);
            }

            AppLogger.i("install package [" + packageName + "] succeed " + (SystemClock.uptimeMillis() - start) + "");
            Bundle resultBundle = new Bundle();
            resultBundle.putString("package_name", packageName);
            // The success bundle matches the interceptor shortcut above: only package_name is set.
            return ResultParcel.succeed(resultBundle);
        } finally {
            // Runs on success and failure alike, so isInstalling turns false once this call ends.
            if (packageName != null) {
                synchronized (installingPackages) {
                    installingPackages.remove(packageName);
                }
                AppLogger.i("install package [" + packageName + "] finished: " + sourceFile.getAbsolutePath());
            }
        }
    }

    /**
     * Kills the package only if the activity manager reports it running.
     */
    private void killRunningApp(String packageName) {
        if (VirtualActivityManagerService.getDefault().isApplicationRunning(packageName, false)) {
            VirtualActivityManagerService.getDefault().killApplication(packageName);
        }
    }

    /**
     * Equal versions pass; for example, stored 5 and new 4 throws 10011, while new 5 proceeds.
     * With no stored package or no parsed pkg there is nothing to compare.
     */
    private void checkDowngrade(InstalledPackage previousTd, PackageParser.PackageLite packageLite) throws ResultParcelException {
        if (previousTd == null || previousTd.pkg == null) {
            return;
        }
        PackageParser.Package oldPackage = previousTd.pkg;
        if (packageLite.versionCode < oldPackage.mVersionCode) {
            throw new ResultParcelException(10011,
                    "can't downgrade [" + oldPackage.packageName + "], " + packageLite.versionCode + " < " + oldPackage.mVersionCode);
        }
    }

    /**
     * The whitelist is checked before the blacklist, and a null list means no restriction. A
     * non-null empty whitelist rejects every package (10010). A package on both lists passes the
     * whitelist and is rejected by the blacklist (10009).
     */
    private void checkPackagePolicy(boolean ignorePackagePolicy, String packageName) throws ResultParcelException {
        if (!ignorePackagePolicy) {
            Bundle bundle = new Bundle();
            bundle.putString("package_name", packageName);
            ConfigurationContext config = ConfigurationManagerService.getDefault().getConfiguration();
            List<String> whiteList = config.getPackageWhitelist();
            if (whiteList != null && !whiteList.contains(packageName)) {
                throw new ResultParcelException(10010,
                        "[" + packageName + "] not in whitelist", bundle);
            }
            List<String> blackList = config.getPackageBlacklist();
            if (blackList != null && blackList.contains(packageName)) {
                throw new ResultParcelException(10009,
                        "[" + packageName + "] in blacklist", bundle);
            }
        }
    }

    /**
     * Reads under the same lock that installApkFile uses for adding and removing.
     */
    public boolean isInstalling(String packageName) {
        synchronized (installingPackages) {
            return installingPackages.contains(packageName);
        }
    }

    /**
     * Returns {primary, secondary} ABIs picked from those the APK ships. For example, on a device
     * with arm64-v8a and armeabi-v7a, an APK with only armeabi-v7a gives {armeabi-v7a, null}. An
     * APK with both gives {arm64-v8a, armeabi-v7a}, or the swapped pair when installation32BitAbi
     * is set. If neither device list matches, AbiUtils.getDefaultAbi is used as primary.
     */
    private String[] resolveAbis(File apkFile, boolean installation32BitAbi) {
        Set<String> supportAbis = ApkNativeLibs.getSupportedAbis(apkFile.getAbsolutePath());
        String primaryCpuAbi = ApkNativeLibs.findAbi(Build.SUPPORTED_64_BIT_ABIS, supportAbis);
        String secondaryCpuAbi = ApkNativeLibs.findAbi(Build.SUPPORTED_32_BIT_ABIS, supportAbis);
        if (primaryCpuAbi == null) {
            primaryCpuAbi = secondaryCpuAbi != null ? secondaryCpuAbi : AbiUtils.getDefaultAbi();
            secondaryCpuAbi = null;
        } else if (installation32BitAbi) {
            String abi64 = primaryCpuAbi;
            primaryCpuAbi = secondaryCpuAbi;
            secondaryCpuAbi = abi64;
        }
        return new String[]{primaryCpuAbi, secondaryCpuAbi};
    }

    /**
     * Extracts native libraries for the chosen ABIs under destDir. It returns a positional array:
     * primary ABI, secondary ABI, base lib dir, primary lib dir, secondary lib dir (null without a
     * secondary ABI), and the Integer count of primary files copied. installCopiedPackage reads
     * these by index, so the order must stay in step with it.
     */
    private Object[] prepareNativeLibs(File sourceDir, File destDir, boolean use32bitAbi) throws Exception {
        String[] abis = resolveAbis(sourceDir, use32bitAbi);
        String primaryCpuAbi = abis[0], secondaryCpuAbi = abis[1];

        File baseNativeLibDir = HostEnvironment.getDataAppPackageLibDir(destDir);
        // The base lib directory is created even when the APK has no native code, because
        // parseAndPrepare stores its path as nativeLibraryRootDir.
        FileUtils.mkdirsOrThrow(baseNativeLibDir);

        ApkNativeLibs apkSoLib = new ApkNativeLibs(sourceDir);
        File primaryNativeLibDir = HostEnvironment.getDataAppPackageLibAbiDir(destDir, primaryCpuAbi);
        FileUtils.mkdirsOrThrow(primaryNativeLibDir);
        // Only the primary copy's count is returned, and it is used only for logging.
        int count = apkSoLib.copyNativeBinaries(primaryNativeLibDir, primaryCpuAbi);

        File secondaryNativeLibDir = null;
        if (secondaryCpuAbi != null) {
            secondaryNativeLibDir = HostEnvironment.getDataAppPackageLibAbiDir(destDir, secondaryCpuAbi);
            FileUtils.mkdirsOrThrow(secondaryNativeLibDir);
            apkSoLib.copyNativeBinaries(secondaryNativeLibDir, secondaryCpuAbi);
        }

        return new Object[]{primaryCpuAbi, secondaryCpuAbi, baseNativeLibDir, primaryNativeLibDir, secondaryNativeLibDir, count};
    }

    /**
     * Installs by placing the APK files in a virtual app directory owned by the referrer. It
     * copies the base and splits, writes metadata, extracts native libraries and parses the copied
     * files. It then persists the package and runs or schedules dex2oat. The old directory is
     * removed, cached resources are invalidated, and listeners are told.
     */
    private void installCopiedPackage(PackageParser.PackageLite packageLite, PackageSettingEx oldSetting,
                                      NewInstallConfig config, File sourceFile, String referrer) throws Exception {
        long start;
        boolean isMoveFileMode = config.isEnableMoveFileMode();
        start = SystemClock.uptimeMillis();
        String installerPackageName = config.getInstallerPackageName();

        String packageName = packageLite.packageName;
        int versionCode = packageLite.versionCode;
        AppLogger.d("install package: old package setting = " + oldSetting + ", referrer = " + referrer);
        // On a fresh install, a keep_data flag left by an uninstall that kept user data is
        // consumed once, so that data survives. Without the flag, any leftover data directories of
        // an earlier install under the same referrer are wiped.
        if (oldSetting == null) {
            String contextPackageHostIdentity = "keep_data-" + referrer + "-" + packageName;
            SharedPreferences prefs = getInstallPrefs();
            if (prefs.getBoolean(contextPackageHostIdentity, false)) {
                prefs.edit().remove(contextPackageHostIdentity).commit();
                AppLogger.d("install package: new package [" + packageName + "] keep old package data, referrer = " + referrer);
            } else {
                clearPackageData(packageName, referrer);
                AppLogger.d("install package: new package [" + packageName + "] clean old package data, referrer = " + referrer);
            }
        }
        UserPathContext userContext = UserPathContexts.get(referrer);

        File appDir;

        // 当前包名的当前版本的apk的存放路径
        if (config.isMutableDataAppDir()) {
            // A mutable layout gives each versionCode its own directory, so the old version stays
            // until cleanupOldPackage removes it after the new one is saved. The fixed layout
            // reuses one directory per package.
            appDir = resolveDataAppDir(referrer, packageName, versionCode);
        } else {
            appDir = resolveUserDataDir(referrer, packageName);
        }

        File appDataBaseApkFile = userContext.getBaseApkFile(appDir);

        if (oldSetting != null) {
            if (!config.isMutableDataAppDir()) {
                // In the fixed layout a replacement reuses the same path, so the whole directory,
                // including old libs and oat files, is deleted before the new files are copied in.
                FileUtils.forceDeleteQuietly(appDir);
            }
        }

        // 拷贝 base apk
        moveOrCopyFile(isMoveFileMode, new File(packageLite.baseCodePath), appDataBaseApkFile);

        // 写入元数据到安装目录下
        writeInstallMetadata(appDir, packageName, versionCode, referrer);
        // Each split goes to the name the user context assigns it. The source is looked up under
        // that name first and otherwise under getSplitApkName(splitName, false).
        if (packageLite.splitNames != null) {
            // Multi split apks.
            for (String splitName : packageLite.splitNames) {
                File dest = userContext.getSplitApkFile(appDir, splitName);
                File originSourceFile = new File(sourceFile, dest.getName());
                File originSourceFile2 = new File(sourceFile, userContext.getSplitApkName(splitName, false));
                moveOrCopyFile(isMoveFileMode, originSourceFile.exists() ? originSourceFile : originSourceFile2, dest);
            }
        }

        // A single APK is scanned for native libraries as a file. With splits the whole directory
        // is scanned, so libraries shipped in config splits are found too.
        File nativeLibSearchDir = packageLite.splitNames == null ? appDataBaseApkFile : appDir;

        AppLogger.d("install package: referrer = " + referrer + ", copy apk  = " + appDataBaseApkFile.getAbsolutePath()
                + ", " + (SystemClock.uptimeMillis() - start) + "");
        start = SystemClock.uptimeMillis();
        // 准备so库
        Object[] preparedNativeLibs = prepareNativeLibs(nativeLibSearchDir, appDir, packageLite.use32bitAbi);
        // These indices follow the array order built at the end of prepareNativeLibs.
        String primaryCpuAbi = (String) preparedNativeLibs[0];
        String secondaryCpuAbi = (String) preparedNativeLibs[1];
        File baseNativeLibDir = (File) preparedNativeLibs[2];
        File primaryNativeLibDir = (File) preparedNativeLibs[3];
        File secondaryNativeLibDir = (File) preparedNativeLibs[4];
        AppLogger.d("install package: copy native binaries = " + (Integer) preparedNativeLibs[5] + ", "
                + primaryNativeLibDir + ", " + (SystemClock.uptimeMillis() - start) + "");

        // 解析packageLite返回Package
        start = SystemClock.uptimeMillis();
        // The copied files are parsed, not the source, so every path stored in pkg points into
        // appDir.
        PackageParser.Package pkg = parseAndPrepare(nativeLibSearchDir, appDir, baseNativeLibDir, primaryCpuAbi, primaryNativeLibDir, secondaryCpuAbi, secondaryNativeLibDir);
        AppLogger.d("install package: parse package = " + packageName + ", " + (SystemClock.uptimeMillis() - start) + "");
        start = SystemClock.uptimeMillis();

        PackageSettingEx pkgSetting = buildPackageSetting(pkg, primaryCpuAbi, secondaryCpuAbi, oldSetting, appDir, referrer);

        pkgSetting.installerPackage = installerPackageName;
        // false tells uninstallPackage that appDir belongs to the virtual space and must be
        // deleted.
        pkgSetting.externalApk = false;
        // The setting is attached to the package before saving, so the stored package carries its
        // setting.
        pkg.mExtras = pkgSetting;
        AppLogger.d("install package: parse package setting = " + pkgSetting + ", " + (SystemClock.uptimeMillis() - start) + "");

        // 持久化到文件
        start = SystemClock.uptimeMillis();
        InstalledPackage td = new InstalledPackage(pkg, pkgSetting.appId, referrer);
        // The package is saved before dex2oat and before the old directory is deleted, so a stored
        // record exists before the previous version's files go away.
        PackageStore.get().savePackage(td);
        AppLogger.d("install package: persist package " + (SystemClock.uptimeMillis() - start) + "");

        if (!config.isDisableDex2Oat()) {
            // Odex
            start = SystemClock.uptimeMillis();
            File oatFile = userContext.getOatFile(appDir);
            // A null referrer falls back to the host package name for the dex2oat owner.
            String referrerPackageName = referrer != null ? referrer : HostContext.getPackageName();
            // The lazy option hands the work to Dex2OatManager's schedule instead of running it
            // now; either way the shared library files parsed above are passed along.
            if (config.isLazyDex2Oat()) {
                dex2OatManager.scheduleDex2Oat(referrerPackageName, packageName, appDataBaseApkFile, oatFile,
                        pkg.applicationInfo.sharedLibraryFiles);
            } else {
                dex2OatManager.runDex2Oat(referrerPackageName, packageName, appDataBaseApkFile, oatFile,
                        pkg.applicationInfo.sharedLibraryFiles);
            }

            AppLogger.d("install package: dex2oat " + (SystemClock.uptimeMillis() - start) + "");
        }
        // Old-version files are removed only after the new record is saved. The removal is skipped
        // when the old and new directories are the same path.
        cleanupOldPackage(oldSetting, appDir);

        try {
            // 销毁对应路径的资源
            Ref_ResourcesManager.invalidatePath
                    .invoke(Ref_ResourcesManager.getInstance.invoke(), appDataBaseApkFile.getAbsolutePath());
        } catch (Throwable e) {
            // The reflective call may be missing on some Android versions, so any failure is only
            // logged.
            AppLogger.w(e);
        }

        // Listeners hear of the install only after files, record and dex2oat are done.
        notifyPackageChanged(true, packageName);

        if (installCallback != null) {
            // The third argument tells the callback whether an existing package was replaced.
            installCallback.onPackageInstalled(td, config, oldSetting != null);
        }
    }


    /**
     * Installs an APK the host already has installed, without copying it. The host APK's directory
     * becomes appDir, the host's native library directory gives the ABI, and no metadata, native
     * extraction or dex2oat step runs. The data handling, persistence, cleanup and notifications
     * match installCopiedPackage.
     */
    private void installExternalPackage(PackageParser.PackageLite packageLite, PackageSettingEx oldSetting,
                                        NewInstallConfig config, File sourceFile, String referrer) throws Exception {
        long start = SystemClock.uptimeMillis();
        String installerPackageName = config.getInstallerPackageName();
        String packageName = packageLite.packageName;
        // Same one-shot keep_data handling as the copied path, so both paths treat leftover data
        // alike.
        if (oldSetting == null) {
            String contextPackageHostIdentity = "keep_data-" + referrer + "-" + packageName;
            SharedPreferences prefs = getInstallPrefs();
            if (prefs.getBoolean(contextPackageHostIdentity, false)) {
                prefs.edit().remove(contextPackageHostIdentity).commit();
                AppLogger.d("install package: new package [" + packageName + "] keep old package data, referrer = " + referrer);
            } else {
                clearPackageData(packageName, referrer);
                AppLogger.d("install package: new package [" + packageName + "] clean old package data, referrer = " + referrer);
            }
        }
        // appDir is the host's own APK directory. uninstallPackage does not delete it because
        // externalApk is set to true below.
        File appDir = sourceFile.getParentFile();

        AppLogger.d("install package: new package [" + packageName + "] clean old package data, packageDir = " + appDir.getAbsolutePath()
                + ", baseApkFile = " + sourceFile.getAbsolutePath());
        // 多 splits 时传文件夹， base apk传文件
        File nativeLibSearchDir = packageLite.splitNames == null ? sourceFile : appDir;

        ApplicationInfo applicationInfo = HostContext.getContext().getPackageManager().getApplicationInfo(packageName, 0);
        String baseNativeLibDirPath = applicationInfo.nativeLibraryDir;
        File dir = new File(baseNativeLibDirPath);
        // The primary ABI is derived from the last component of the host's nativeLibraryDir, which
        // is taken as an instruction-set name.
        String primaryCpuAbi = AbiUtils.abiFromInstructionSet(dir.getName());
        AppLogger.d("install package: parse primaryCpuAbi：" + primaryCpuAbi);
        start = SystemClock.uptimeMillis();
        // The host's ApplicationInfo is used as the package's, so native library and source paths
        // stay those of the host install.
        PackageParser.Package pkg = parsePackage(nativeLibSearchDir, appDir, applicationInfo);
        AppLogger.d("install package: parse package = " + packageName + ", " + (SystemClock.uptimeMillis() - start) + "");
        start = SystemClock.uptimeMillis();
        // No secondary ABI is recorded for external packages.
        PackageSettingEx pkgSetting = buildPackageSetting(pkg, primaryCpuAbi, null, oldSetting, appDir, referrer);
        pkgSetting.installerPackage = installerPackageName;
        pkgSetting.externalApk = true;
        pkg.mExtras = pkgSetting;
        AppLogger.d("install package: parse package setting = " + pkgSetting + ", " + (SystemClock.uptimeMillis() - start) + "");
        // 持久化
        start = SystemClock.uptimeMillis();
        InstalledPackage td = new InstalledPackage(pkg, pkgSetting.appId, referrer);
        PackageStore.get().savePackage(td);
        AppLogger.d("install package: persist package " + (SystemClock.uptimeMillis() - start) + "");
        cleanupOldPackage(oldSetting, appDir);

        try {
            // 销毁对应路径的资源
            Ref_ResourcesManager.invalidatePath
                    .invoke(Ref_ResourcesManager.getInstance.invoke(), sourceFile.getAbsolutePath());
        } catch (Throwable e) {
            AppLogger.w(e);
        }
        notifyPackageChanged(true, packageName);
        if (installCallback != null) {
            installCallback.onPackageInstalled(td, config, oldSetting != null);
        }
    }

    /**
     * Places one APK, with a move-then-copy fallback. An existing target is made writable first so
     * it can be overwritten, and the result is left read-only.
     */
    private void moveOrCopyFile(boolean isMove, File originSourceFile, File targetFile) throws IOException {
        if (targetFile != null && targetFile.exists()) {
            targetFile.setWritable(true);
        }
        // 是否移动
        if (isMove) {
            try {
                File targetFileDir = targetFile.getParentFile();
                if (targetFileDir != null && !targetFileDir.exists()) {
                    targetFileDir.mkdirs();
                }
                AppLogger.d("install package move file: " + originSourceFile.getAbsolutePath()
                        + " -> " + targetFile.getAbsolutePath()
                        + ", dir exists = " + (targetFileDir == null ? null : targetFileDir.exists()));
                // A move can fail, for example across file systems; the catch then falls back to
                // copying, so the source stays in place.
                FileUtils.moveFile(originSourceFile, targetFile);
            } catch (Exception e) {
                AppLogger.w(e);
                // 移动拷贝失败，则拷贝
                AppLogger.d("install package move file failed, copy file instead: " + e.getMessage());
                FileUtils.copyFile(originSourceFile, targetFile);
            }
        } else {
            AppLogger.d("install package copy file: " + originSourceFile.getAbsolutePath() + " -> " + targetFile.getAbsolutePath());
            FileUtils.copyFile(originSourceFile, targetFile);
        }
        // The target is left read-only for its owner so the installed APK is not changed in place.
        targetFile.setWritable(false);
    }

    /**
     * An empty or host referrer gets the host's versioned package directory; any other referrer
     * gets its own. The versionCode is part of the path, so each version lands in a new directory.
     */
    private File resolveDataAppDir(String packagePackageName, String packageName, int versionCode) {
        UserPathContext originContext = UserPathContexts.get(packagePackageName);
        if (TextUtils.isEmpty(packagePackageName) || HostContext.getPackageName().equals(packagePackageName)) {
            return originContext.getHostVersionedPackageDir(packageName, versionCode);
        }
        return originContext.getVersionedPackageDir(packageName, versionCode);
    }

    /**
     * Returns the single version-independent package directory. Non-mutable installs and the
     * repair path for stored packages still use it.
     */
    @Deprecated
    private File resolveUserDataDir(String packagePackageName, String packageName) {
        UserPathContext originContext = UserPathContexts.get(packagePackageName);
        if (TextUtils.isEmpty(packagePackageName) || HostContext.getPackageName().equals(packagePackageName)) {
            return originContext.getHostPackageDir(packageName);
        }
        return originContext.getPackageDir(packageName);
    }

    /**
     * Parses an external APK in place and grafts the host's ApplicationInfo onto the result. It
     * then adds registry libraries and realigns the code and resource paths through reflection.
     * Apart from the ABI and native-dir handling, it mirrors parseAndPrepare.
     */
    private PackageParser.Package parsePackage(File nativeLibSearchDir, File packageDir, ApplicationInfo appInfo) throws Exception {
        PackageParser parser = PackageParsing.createParser(nativeLibSearchDir);
        if (AndroidVersionCompat.isQ()) {
            // On Android Q and later the parser is given a callback backed by the host
            // PackageManager before parsing.
            parser.setCallback(new PackageParser.CallbackImpl(HostContext.getContext().getPackageManager()));
        }
        AppLogger.d("parsePackage sourceFile : " + nativeLibSearchDir.getAbsolutePath() + " , packageDir: " + packageDir.getAbsolutePath());
        PackageParser.Package pkg = PackageParsing.parsePackage(parser, nativeLibSearchDir, 0);
        if (pkg == null || pkg.packageName == null) {
            // A null package or package name becomes a PackageParserException with code 0, which
            // fails the install.
            throw new PackageParser.PackageParserException(0, "parse package failure");
        }
        pkg.applicationInfo = appInfo;
        applyCompatSignature(parser, pkg);
        PackageParserFixer.fixApplicationInfo(pkg, pkg, pkg.applicationInfo);
        PackageParserFixer.fixPackage(pkg);
        Set<String> sharedLibraryFiles = new LinkedHashSet<String>();
        List sharedLibraryInfos = new ArrayList();
        // Optional and required library names are both looked up in the registry. Paths go into a
        // LinkedHashSet, so a library named in both lists appears once, in first-seen order. Names
        // the registry lacks are skipped silently.
        for (String libName : pkg.usesOptionalLibraries) {
            SharedLibraryRegistry.Library library = pendingRecords.find(libName);
            if (library != null) {
                sharedLibraryFiles.add(library.path);
                if (AndroidVersionCompat.isS()) {
                    sharedLibraryInfos.add(Ref_SharedLibraryInfo_Android12.makeSharedLibraryInfo(library.path, library.name));
                }
            }
        }
        for (String libName : pkg.usesLibraries) {
            SharedLibraryRegistry.Library library = pendingRecords.find(libName);
            if (library != null) {
                sharedLibraryFiles.add(library.path);
                if (AndroidVersionCompat.isS()) {
                    sharedLibraryInfos.add(Ref_SharedLibraryInfo_Android12.makeSharedLibraryInfo(library.path, library.name));
                }
            }
        }
        // The field is replaced only when a library was found; otherwise the existing value is
        // left as it is.
        if (!sharedLibraryFiles.isEmpty()) {
            pkg.applicationInfo.sharedLibraryFiles = sharedLibraryFiles.toArray(new String[0]);
        }
        // 支持多个cpu架构的native库共存
        Ref_ApplicationInfo.nativeLibraryRootRequiresIsa.set(pkg.applicationInfo, true);

        AppLogger.d("parsePackage sharedLibraryInfos:" + sharedLibraryInfos);
        // A null reflective field means setSharedLibraryInfos is unavailable on this platform, so
        // the step is skipped.
        if (Ref_ApplicationInfoP.sharedLibraryInfos != null) {
            Ref_ApplicationInfoP.setSharedLibraryInfos(pkg.applicationInfo, sharedLibraryInfos);
        }

        // The parsed paths are read and written back through the setters, which also copy them
        // into ApplicationInfo. Resource paths are set equal to the code paths.
        String codePath = Ref_PackageParser.Package.codePath.get(pkg);
        String baseCodePath = Ref_PackageParser.Package.baseCodePath.get(pkg);
        Object[] splitCodePaths = Ref_PackageParser.Package.splitCodePaths.get(pkg);
        Ref_PackageParser.Package.setCodePath.invoke(pkg, codePath);
        Ref_PackageParser.Package.setBaseCodePath.invoke(pkg, baseCodePath);
        Ref_PackageParser.Package.setSplitCodePaths.invoke(pkg, splitCodePaths);
        Ref_PackageParser.Package.setApplicationVolumeUuid.invoke(pkg, Ref_PackageParser.Package.volumeUuid.get(pkg));
        Ref_PackageParser.Package.setApplicationInfoCodePath.invoke(pkg, codePath);
        Ref_PackageParser.Package.setApplicationInfoBaseCodePath.invoke(pkg, baseCodePath);
        Ref_PackageParser.Package.setApplicationInfoSplitCodePaths.invoke(pkg, splitCodePaths);
        Ref_PackageParser.Package.setApplicationInfoResourcePath.invoke(pkg, codePath);
        Ref_PackageParser.Package.setApplicationInfoBaseResourcePath.invoke(pkg, baseCodePath);
        Ref_PackageParser.Package.setApplicationInfoSplitResourcePaths.invoke(pkg, splitCodePaths);

        return pkg;
    }

    /**
     * @param nativeLibSearchDir 搜索so库文件的地址  sourceFile(PackageLite的baseCodePath)
     */
    private PackageParser.Package parseAndPrepare(File nativeLibSearchDir, File packageDir, File originBaseNativeLibDir,
                                                  String primaryCpuAbi, File originPrimaryNativeLibDir,
                                                  String secondaryCpuAbi, File originSecondaryNativeLibDir) throws Exception {
        // Parses the copied APK files, keeping the parser's own ApplicationInfo. It fills in the
        // ABIs and native directories from prepareNativeLibs, or from the repair path, and points
        // source, split and scan directories into packageDir. The result is ready to be stored and
        // loaded from the virtual directory.
        PackageParser parser = PackageParsing.createParser(nativeLibSearchDir);
        if (AndroidVersionCompat.isQ()) {
            parser.setCallback(new PackageParser.CallbackImpl(HostContext.getContext().getPackageManager()));
        }
        PackageParser.Package pkg = PackageParsing.parsePackage(parser, nativeLibSearchDir, 0);
        if (pkg == null || pkg.packageName == null) {
            throw new PackageParser.PackageParserException(0, "parse package failure");
        }
        // Signatures are set or collected before the parser fixes run, so those fixes see a signed
        // package.
        applyCompatSignature(parser, pkg);
        PackageParserFixer.fixApplicationInfo(pkg, pkg, pkg.applicationInfo);
        PackageParserFixer.fixPackage(pkg);
        Set<String> sharedLibraryFiles = new LinkedHashSet<String>();
        List sharedLibraryInfos = new ArrayList();
        for (String libName : pkg.usesOptionalLibraries) {
            SharedLibraryRegistry.Library library = pendingRecords.find(libName);
            if (library != null) {
                sharedLibraryFiles.add(library.path);
                if (AndroidVersionCompat.isS()) {
                    sharedLibraryInfos.add(Ref_SharedLibraryInfo_Android12.makeSharedLibraryInfo(library.path, library.name));
                }
            }
        }
        for (String libName : pkg.usesLibraries) {
            SharedLibraryRegistry.Library library = pendingRecords.find(libName);
            if (library != null) {
                sharedLibraryFiles.add(library.path);
                if (AndroidVersionCompat.isS()) {
                    sharedLibraryInfos.add(Ref_SharedLibraryInfo_Android12.makeSharedLibraryInfo(library.path, library.name));
                }
            }
        }
        if (!sharedLibraryFiles.isEmpty()) {
            pkg.applicationInfo.sharedLibraryFiles = sharedLibraryFiles.toArray(new String[0]);
        }
        Ref_ApplicationInfo.primaryCpuAbi.set(pkg.applicationInfo, primaryCpuAbi);
        Ref_ApplicationInfo.secondaryCpuAbi.set(pkg.applicationInfo, secondaryCpuAbi);
        // The root is the base lib directory; per-ABI subdirectories sit under it.
        Ref_ApplicationInfo.nativeLibraryRootDir.set(pkg.applicationInfo, originBaseNativeLibDir.getAbsolutePath());
        // 支持多个cpu架构的native库共存
        Ref_ApplicationInfo.nativeLibraryRootRequiresIsa.set(pkg.applicationInfo, true);
        // A null directory leaves the parser's default native path in place.
        if (originPrimaryNativeLibDir != null) {
            pkg.applicationInfo.nativeLibraryDir = originPrimaryNativeLibDir.getAbsolutePath();
        }
        if (originSecondaryNativeLibDir != null) {
            Ref_ApplicationInfo.secondaryNativeLibraryDir.set(pkg.applicationInfo, originSecondaryNativeLibDir.getAbsolutePath());
        }
        if (Ref_ApplicationInfoP.sharedLibraryInfos != null) {
            Ref_ApplicationInfoP.setSharedLibraryInfos(pkg.applicationInfo, sharedLibraryInfos);
        }
        // Both source fields point to the base APK path that the parser reports.
        pkg.applicationInfo.sourceDir = pkg.applicationInfo.publicSourceDir = pkg.baseCodePath;
        String codePath = Ref_PackageParser.Package.codePath.get(pkg);
        String baseCodePath = Ref_PackageParser.Package.baseCodePath.get(pkg);
        Object[] splitCodePaths = Ref_PackageParser.Package.splitCodePaths.get(pkg);
        Ref_PackageParser.Package.setCodePath.invoke(pkg, codePath);
        Ref_PackageParser.Package.setBaseCodePath.invoke(pkg, baseCodePath);
        Ref_PackageParser.Package.setSplitCodePaths.invoke(pkg, splitCodePaths);
        Ref_PackageParser.Package.setApplicationVolumeUuid.invoke(pkg, Ref_PackageParser.Package.volumeUuid.get(pkg));
        Ref_PackageParser.Package.setApplicationInfoCodePath.invoke(pkg, codePath);
        Ref_PackageParser.Package.setApplicationInfoBaseCodePath.invoke(pkg, baseCodePath);
        Ref_PackageParser.Package.setApplicationInfoSplitCodePaths.invoke(pkg, splitCodePaths);
        Ref_PackageParser.Package.setApplicationInfoResourcePath.invoke(pkg, codePath);
        Ref_PackageParser.Package.setApplicationInfoBaseResourcePath.invoke(pkg, baseCodePath);
        Ref_PackageParser.Package.setApplicationInfoSplitResourcePaths.invoke(pkg, splitCodePaths);
        // The scan directories are the package directory, not the APK file.
        Ref_ApplicationInfo.scanSourceDir.set(pkg.applicationInfo, packageDir.getAbsolutePath());
        Ref_ApplicationInfo.scanPublicSourceDir.set(pkg.applicationInfo, packageDir.getAbsolutePath());
        // ApplicationInfo.splitNames exists only from Android O, so older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            pkg.applicationInfo.splitNames = pkg.splitNames;
        }
        if (splitCodePaths != null) {
            // Two separate copies are made so the private and public split arrays never alias each
            // other.
            pkg.applicationInfo.splitSourceDirs = (String[]) Arrays.copyOf(splitCodePaths, splitCodePaths.length);
            pkg.applicationInfo.splitPublicSourceDirs = (String[]) Arrays.copyOf(splitCodePaths, splitCodePaths.length);
        }
        return pkg;
    }

    /**
     * Applies fake signatures where requested, otherwise collects the package certificates.
     */
    private void applyCompatSignature(PackageParser parser, PackageParser.Package pkg) {
        // Any failure in this method is logged and swallowed, so signature handling never fails an
        // install.
        try {
            if (pkg.packageName.equals("com.android.chrome")) {
                setSignatures(pkg,
                        new Signature[]{new Signature("")});
                return;
            }
            // Apps requesting FAKE_PACKAGE_SIGNATURE take their signature from their meta-data.
            if (pkg.requestedPermissions.contains("android.permission.FAKE_PACKAGE_SIGNATURE")
                    && pkg.mAppMetaData != null) {
                Bundle metaData = pkg.mAppMetaData;
                Object[] keyHolder = new Object[1];
                decodeString(198 - (android.os.Process.myPid() >> 22),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 14, true,
                        "", (ViewConfiguration.getKeyRepeatDelay() >> 16) + 4, keyHolder);
                if (metaData.containsKey(((String) keyHolder[0]).intern())) {
                    Object[] valueKeyHolder = new Object[1];
                    decodeString(KeyEvent.getDeadChar(0, 0) + 198, KeyEvent.getDeadChar(0, 0) + 14, true,
                            "", (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 4, valueKeyHolder);
                    String sig = pkg.mAppMetaData.getString(((String) valueKeyHolder[0]).intern());
                    setSignatures(pkg, new Signature[]{
                            new Signature(sig)
                    });
                    return;
                }
            }
            // Certificates are collected with flags 16 on Pie and later, and 1 before.
            int flags = AndroidVersionCompat.isPie() ? 16 : 1;
            PackageParsing.collectCertificates(parser, pkg, flags);
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    /**
     * Decides which host package owns the install's directories. It starts from the installer
     * name, or the server host when that is empty. On reinstall it switches to the stored referrer
     * whenever the two differ. A referrer the host cannot resolve falls back to the host package.
     * The interceptor may then override the result. For example, installer "com.x" not installed
     * on the device ends as the host package name.
     */
    private String resolveReferrer(PackageSettingEx oldSetting, String previousReferrer, String installerPackageName, String packageName, File sourceFile) {
        String referrer;
        if (TextUtils.isEmpty(installerPackageName)) {
            referrer = MainPackageEnvironment.getServerHostPkgName();
        } else {
            referrer = installerPackageName;
        }

        if (oldSetting != null) {
            // This always yields previousReferrer when replacing, so a reinstall keeps its data
            // under the original owner.
            referrer = TextUtils.equals(previousReferrer, referrer) ? referrer : previousReferrer;
        }

        if (!HostContext.getPackageName().equals(referrer)) {
            referrer = HostPackageManager.get().getApplicationInfoOrNull(referrer,
                    0) == null ? HostContext.getPackageName() : referrer;
        }

        PackageInstallInterceptor interceptor = ensureInterceptor();
        if (interceptor != null) {
            referrer = interceptor.fixPackageReferrer(packageName, sourceFile, referrer);
        }

        return referrer;
    }

    /**
     * Brings a stored package row up to date and returns the same object, updated in memory. It
     * fills a missing SDK key, converts a legacy setting, adds missing environment info, and
     * re-parses from disk when the parsed package, its setting or its ApplicationInfo is absent.
     * Only the columns that changed are written. Errors are logged and td is still returned.
     */
    public InstalledPackage fixPersistentPackage(InstalledPackage td) {
        long start = SystemClock.uptimeMillis();
        String packageName = td.packageName;
        try {
            String referrer = td.referrer;
            PackageParser.Package pkg = td.pkg;
            ContentValues contentValues = new ContentValues();

            if (TextUtils.isEmpty(td.sdkIntKey)) {
                String sdkIntKey = AndroidVersionCompat.getSdkIntKey();
                contentValues.put(PackageTable.Columns.SDK_INT_KEY.name, sdkIntKey);
                td.sdkIntKey = sdkIntKey;
            }

            // A legacy setting is adopted as the current one and written to the PACKAGE_SETTING
            // column.
            if (td.packageSetting == null && td.legacyPackageSetting != null) {
                // convert
                contentValues.put(PackageTable.Columns.PACKAGE_SETTING.name, td.legacyPackageSetting.toJSONObject().toString());
                td.packageSetting = td.legacyPackageSetting;
            }

            UserPathContext userContext = UserPathContexts.get(referrer);
            if (td.packageSetting != null && td.packageSetting.getEnvironmentInfo() == null) {
                // Missing environment info is rebuilt from the fixed per-package directory,
                // whatever layout was used at install time.
                File dataDir = resolveUserDataDir(referrer, packageName);
                td.packageSetting.setEnvironmentInfo(buildEnvironmentInfo(dataDir.getAbsolutePath(), referrer, packageName));
                contentValues.put(PackageTable.Columns.PACKAGE_SETTING.name, td.packageSetting.toJSONObject().toString());
            }

            if (pkg == null || pkg.mExtras == null || pkg.applicationInfo == null) {
                File packageDir;
                if (td.packageSetting != null && td.packageSetting.getEnvironmentInfo() != null) {
                    packageDir = new File(td.packageSetting.getEnvironmentInfo().dataAppDir);
                } else {
                    packageDir = resolveUserDataDir(referrer, packageName);
                }
                // Re-parsing needs the directory on disk. When it is missing, the package is
                // returned without a parsed pkg.
                if (packageDir.exists()) {
                    AppLogger.d("fix persistent package [" + packageName + "] " + packageDir.getAbsolutePath());
                    PackageParser.PackageLite packageLite = PackageParser.parsePackageLite(packageDir, 0);
                    File nativeLibSearchDir = userContext.getBaseApkFile(packageDir);
                    if (packageLite.splitNames != null) {
                        // Multi split apks.
                        nativeLibSearchDir = packageDir;
                    }
                    String[] abis = resolveAbis(nativeLibSearchDir, packageLite.use32bitAbi);
                    String primaryCpuAbi = abis[0], secondaryCpuAbi = abis[1];
                    // Native directories are only computed here, not re-extracted, so they must
                    // already hold the libraries from the original install.
                    File baseNativeLibDir = userContext.getNativeLibDir(packageDir);
                    File primaryNativeLibDir = userContext.getNativeLibAbiDir(packageDir, primaryCpuAbi);
                    File secondaryNativeLibDir = null;
                    if (secondaryCpuAbi != null) {
                        secondaryNativeLibDir = userContext.getNativeLibAbiDir(packageDir, secondaryCpuAbi);
                    }
                    pkg = parseAndPrepare(nativeLibSearchDir, packageDir, baseNativeLibDir, primaryCpuAbi,
                            primaryNativeLibDir, secondaryCpuAbi, secondaryNativeLibDir);
                    PackageSettingEx pkgSetting = buildPackageSetting(pkg, primaryCpuAbi, secondaryCpuAbi, null, packageDir, referrer);
                    // The stored appId is kept so the package's id does not change.
                    pkgSetting.appId = td.appId;
                    pkg.mExtras = pkgSetting;
                    contentValues.put(PackageTable.Columns.PACKAGE.name,
                            ParcelableUtils.marshallParcelable(pkg, 0));
                    contentValues.put(PackageTable.Columns.PACKAGE_SETTING.name, pkgSetting.toJSONObject().toString());
                    contentValues.put(PackageTable.Columns.SDK_INT_KEY.name, AndroidVersionCompat.getSdkIntKey());
                    td.pkg = pkg;
                    td.packageSetting = pkgSetting;
                }
            }

            // When nothing changed, no database write happens.
            if (contentValues.size() <= 0) {
                return td;
            }
            AppLogger.d("fix persistent package [" + packageName + "], updated = " + PackageStore.get().updatePackage(packageName, contentValues)
                    + " " + ToStringUtils.toString(contentValues.keySet()) + ", cost = " + (SystemClock.uptimeMillis() - start) + "");

        } catch (Throwable e) {
            String msg = "fix persistent package [" + packageName + "] error (" + (SystemClock.uptimeMillis() - start) + "";
            // Reflection wraps parser failures in InvocationTargetException. A
            // PackageParserException inside is only a warning; other causes are logged as errors.
            if (e instanceof InvocationTargetException) {
                Throwable cause = e.getCause();
                if (cause instanceof PackageParser.PackageParserException) {
                    AppLogger.w(msg + ": " + cause.getMessage());
                } else {
                    AppLogger.e(msg, cause);
                }
            } else {
                AppLogger.e(msg, e);
            }
        }
        return td;
    }

    /**
     * Builds the setting that is persisted with the package. On replace it copies the old setting
     * through a JSON round-trip, so appId, name, first install time and user state carry over, and
     * then updates version, ABIs and times. On a fresh install it assigns a new appId and
     * timestamps. The environment info is rebuilt for packageDir either way.
     */
    private PackageSettingEx buildPackageSetting(PackageParser.Package pkg, String primaryCpuAbi, String secondaryCpuAbi, PackageSettingEx oldSetting, File packageDir, String referrer) {
        PackageSettingEx pkgSetting = new PackageSettingEx();
        if (oldSetting != null) {
            try {
                // If the round-trip fails it is ignored, and the setting keeps its defaults apart
                // from the fields set below.
                pkgSetting.readFromJSONObject(oldSetting.toJSONObject());
            } catch (Exception e) {
                //ignore
            }
            pkgSetting.versionCode = pkg.mVersionCode;
            pkgSetting.primaryCpuAbiString = primaryCpuAbi;
            pkgSetting.secondaryCpuAbiString = secondaryCpuAbi;
            pkgSetting.lastUpdateTime = pkgSetting.timeStamp = System.currentTimeMillis();
        } else {
            // getPackageId is keyed by the shared user id. A key with no stored id gets a fresh
            // one from nextPackageId.
            pkgSetting.appId = getPackageId(pkg.mSharedUserId);
            pkgSetting.name = pkg.packageName;
            pkgSetting.versionCode = pkg.mVersionCode;
            pkgSetting.primaryCpuAbiString = primaryCpuAbi;
            pkgSetting.secondaryCpuAbiString = secondaryCpuAbi;
            long now = System.currentTimeMillis();
            pkgSetting.firstInstallTime = pkgSetting.lastUpdateTime = pkgSetting.timeStamp = now;
            pkgSetting.setUserState(VUserHandle.myUserId(), true, false, true);
        }
        pkgSetting.setEnvironmentInfo(buildEnvironmentInfo(packageDir.getAbsolutePath(), referrer, pkg.packageName));
        return pkgSetting;
    }

    /**
     * Asks the interceptor what to do with a lightly parsed package. It passes an InstallConfig
     * mirroring the downgrade flag, the package-list option and the extras, plus a map of package
     * name, version, referrer, installer and source path. With no interceptor, or if the
     * interceptor throws, the result is UNHANDLED, so the install proceeds normally.
     */
    private PackageInstallInterceptor.ParsePackageLiteAction runParsePackageInterceptor(File sourceFile, PackageParser.PackageLite packageLite,
                                                                                        String referrer, String installerPackageName,
                                                                                        NewInstallConfig config) {
        try {
            PackageInstallInterceptor interceptor = ensureInterceptor();
            if (interceptor != null) {
                // 版本降级
                boolean allowDowngrade = (config.getInstallFlags() & 0x80) != 0;

                InstallConfig istConfig = new InstallConfig
                        .Builder()
                        .setAllowDowngrade(allowDowngrade)
                        .setIgnorePackageList(config.isIgnorePackageList())
                        .setExtras(config.getExtras())
                        .build();

                HashMap<String, String> installInfo = new HashMap<String, String>();
                installInfo.put("package_name", packageLite.packageName);
                installInfo.put("version_code", String.valueOf(packageLite.versionCode));
                installInfo.put("referrer", referrer);
                installInfo.put("installer_package_name", installerPackageName);
                installInfo.put("installation_uri", sourceFile.getAbsolutePath());

                return interceptor.onParsePackageUserForAction(installInfo, istConfig);
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return PackageInstallInterceptor.ParsePackageLiteAction.UNHANDLED;
    }

    /**
     * Creates the interceptor once through its no-argument constructor, even a private one. A
     * failed attempt leaves the field null, so the next call tries again.
     */
    private PackageInstallInterceptor ensureInterceptor() {
        if (packageInterceptor == null) {
            String interceptorName = VirtualAppConfig.get().getPackageInstallInterceptorClassName();
            if (!TextUtils.isEmpty(interceptorName)) {
                try {
                    Constructor<?> ctor = Class.forName(interceptorName).getDeclaredConstructor();
                    ctor.setAccessible(true);
                    packageInterceptor = (PackageInstallInterceptor) ctor.newInstance();
                } catch (Throwable e) {
                    AppLogger.e(e);
                }
            }
        }
        return packageInterceptor;
    }

    /**
     * From Pie the signatures are wrapped in a SigningDetails object set by reflection, built with
     * the Pie constructor on Pie and the newer one on Q and later. Older versions assign
     * mSignatures directly.
     */
    private static void setSignatures(PackageParser.Package pkg, Signature[] signatures) {
        if (AndroidVersionCompat.isPie()) {
            Object signingDetails;
            if (!AndroidVersionCompat.isQ()) {
                signingDetails = Ref_PackageParser.SigningDetails.ctorP
                        .newInstance(signatures, Integer.valueOf(3), signatures, null);
            } else {
                signingDetails = Ref_PackageParser.SigningDetails.ctor.newInstance(signatures, Integer.valueOf(4), signatures);
            }
            Ref_PackageParser.Package.mSigningDetails.set(pkg, signingDetails);
        } else {
            pkg.mSignatures = signatures;
        }
    }

    /**
     * Deletes the previous version's app directory when it still exists and differs from the new
     * one. A missing setting or environment info means there is nothing to remove, and errors are
     * only logged.
     */
    private void cleanupOldPackage(PackageSettingEx oldPs, File packageDir) {
        if (oldPs == null) {
            return;
        }
        try {
            EnvironmentInfo oldEnv = oldPs.getEnvironmentInfo();
            if (oldEnv == null) {
                return;
            }
            File oldPackageDir = new File(oldEnv.dataAppDir);
            if (oldPackageDir.exists() && !oldPackageDir.equals(packageDir)) {
                AppLogger.i("install package: cleanup old package [" + oldPs.versionCode + "] -> " + oldPackageDir.getAbsolutePath());
                FileUtils.deleteQuietly(oldPackageDir);
            }
        } catch (Exception e) {
            AppLogger.w(e);
        }
    }

    /**
     * Deletes the package's data, cache, external data and OBB directories in the referrer's
     * context, plus the SD-card data, OBB and media directories. All seven are resolved before any
     * is deleted, so a failure while resolving deletes none. Deletion failures are quiet.
     */
    private void clearPackageData(String packageName, String referrer) {
        // Data
        File dataDir, cacheDir, externalDataDir, externalObbDir, sdCardDataDir, sdCardObbDir, sdCardMediaDir;
        try {
            UserPathContext userContext = UserPathContexts.get(referrer);
            UserPathContext sdCardUserContext = UserPathContexts.getSdcard(referrer);
            dataDir = userContext.getDataDir(packageName);
            cacheDir = userContext.getCacheDir(packageName);
            externalDataDir = userContext.getExternalDataDir(packageName);
            externalObbDir = userContext.getExternalObbDir(packageName);
            sdCardDataDir = sdCardUserContext.getExternalDataDir(packageName);
            sdCardObbDir = sdCardUserContext.getExternalObbDir(packageName);
            sdCardMediaDir = sdCardUserContext.getExternalMediaDir(packageName);
            File[] deleteDirs = new File[]{dataDir, cacheDir, externalDataDir, externalObbDir, sdCardDataDir, sdCardObbDir, sdCardMediaDir};
            for (File dir : deleteDirs) {
                FileUtils.forceDeleteQuietly(dir);
                AppLogger.d("clear package data [" + packageName + "] " + dir);
            }
        } catch (Throwable e) {
            AppLogger.w(e);
        }
    }

    /**
     * Removes a package and returns a ResultParcel; every Throwable becomes a failure result. It
     * kills the app, deletes the store row and, for copied installs, the app directory. It then
     * notifies listeners and drops the dex2oat markers. Next it clears data or sets the keep_data
     * flag, removes the user state, and finally calls onPackageRemoved.
     */
    public ResultParcel uninstallPackage(String packageName, UnInstallConfig config) {
        long start = SystemClock.uptimeMillis();
        try {
            if (TextUtils.isEmpty(packageName)) {
                throw new InvalidParameterException("package name is null");
            }
            PackageSettingEx ps = PackageStore.get().getPackageSetting(packageName);
            if (ps == null) {
                throw new InvalidParameterException("package not installed");
            }
            // Kill apk
            VirtualActivityManagerService.getDefault().killApplication(packageName);
            if (!PackageStore.get().deletePackage(packageName)) {
                // A failed row deletion aborts before any file is touched.
                throw new SQLException("delete package [" + packageName + "] failure");
            }
            AppLogger.i("uninstall package [" + packageName + "] , externalApk:" + ps.externalApk);
            // Delete dir
            if (!ps.externalApk) {
                String dataAppDir = ps.getEnvironmentInfo().dataAppDir;
                FileUtils.deleteQuietly(new File(dataAppDir));
                AppLogger.i("uninstall package [" + packageName + "] deleteQuietly");
            }
            // inform apps
            notifyPackageChanged(false, packageName);
            // dex2oat records
            removeDex2OatRecords(packageName);

            if (config == null) {
                // A null config uses the builder's defaults, and its isKeepUserData decides
                // whether data is cleared.
                config = new UnInstallConfig.Builder().build();
            }
            boolean cleanData = !config.isKeepUserData();

            // clean data
            String referrer = VirtualPackageManagerService.getDefault().getReferrer(packageName);
            if (cleanData) {
                clearPackageData(packageName, referrer);
                AppLogger.i("uninstall package [" + packageName + "] clean data, referrer = " + referrer);
            } else {
                // The same key format that installCopiedPackage and installExternalPackage check,
                // so the next fresh install keeps this data once and then removes the flag.
                String prefsKey = "keep_data-" + referrer + "-" + packageName;
                getInstallPrefs().edit().putBoolean(prefsKey, true).commit();
                AppLogger.i("uninstall package [" + packageName + "] keep data, referrer = " + referrer);
            }

            PackageUserStates.get(VUserHandle.myUserId()).remove(packageName);

            if (installCallback != null) {
                installCallback.onPackageRemoved(packageName, ps.appId);
            }
            AppLogger.i("uninstall package [" + packageName + "] succeed " + (SystemClock.uptimeMillis() - start) + "");
            Bundle resultBundle = new Bundle();
            resultBundle.putString("package_name", packageName);
            return ResultParcel.succeed(resultBundle);
        } catch (Throwable e) {
            AppLogger.e("uninstall apk failure", e);
            return ResultParcel.failure(e);
        }
    }

    /**
     * Builds all the directory paths stored with a package from the owner's user path context. The
     * SD-card paths use the same context when the configuration selects an internal SD card, and
     * the separate SD-card context otherwise.
     */
    private EnvironmentInfo buildEnvironmentInfo(String packageDir, String packageHostPkgName, String currProxyPkgName) {
        EnvironmentInfo info = new EnvironmentInfo();
        info.dataAppDir = packageDir;
        UserPathContext userPathCtx = UserPathContexts.get(packageHostPkgName);
        info.dataDir = userPathCtx.getDataDir(currProxyPkgName).getAbsolutePath();

        info.externalDataDir = userPathCtx.getExternalDataDir(currProxyPkgName).getAbsolutePath();
        info.externalObbDir = userPathCtx.getExternalObbDir(currProxyPkgName).getAbsolutePath();
        info.externalMediaDir = userPathCtx.getExternalMediaDir(currProxyPkgName).getAbsolutePath();

        UserPathContext sdCardUserPathCtx;
        if (ConfigurationManagerService.getDefault().getConfiguration().isUseInternalSdcard()) {
            sdCardUserPathCtx = userPathCtx;
        } else {
            sdCardUserPathCtx = UserPathContexts.getSdcard(packageHostPkgName);
        }
        info.sdcardExternalDataDir = sdCardUserPathCtx.getExternalDataDir(currProxyPkgName).getAbsolutePath();
        info.sdcardExternalObbDir = sdCardUserPathCtx.getExternalObbDir(currProxyPkgName).getAbsolutePath();
        info.sdcardExternalMediaDir = sdCardUserPathCtx.getExternalMediaDir(currProxyPkgName).getAbsolutePath();
        return info;
    }

    /**
     * The cache is seeded with min(stored max, 10000), or 10000 when the store is empty, and the
     * method then probes upward past every taken id. For example, an empty store returns 10001. A
     * store with a maximum of 10005 and ids 10001–10005 taken also seeds at 10000 and returns
     * 10006.
     */
    public int nextPackageId() {
        if (cachedMax <= 0) {
            Integer max = PackageStore.get().getMaxAppId();
            if (max == null) {
                max = 10000;
            }
            cachedMax = Math.min(max, 10000);
        }
        int next = cachedMax + 1;
        while (true) {
            // Each candidate is checked against the store, so an id in use is skipped even if the
            // cache is stale.
            if (PackageStore.get().hasAppId(next)) {
                next++;
                continue;
            } else {
                cachedMax = next;
                break;
            }
        }
        return next;
    }

    /**
     * Returns the stored app id for the key, or allocates the next free one. A newly allocated id
     * is not saved here; the caller's persisted setting records it.
     */
    public int getPackageId(String packageName) {
        Integer id = PackageStore.get().getAppId(packageName);
        if (id == null) {
            id = nextPackageId();
        }
        return id;
    }

    /**
     * Writes a file named after the package inside appDir. It holds "key: value" lines, e.g.
     * "package_name: com.x\nversion_code: 3\n…", Base64-encoded without line wraps. The host
     * version code is included when the host package can be resolved. Errors are logged and never
     * fail the install.
     */
    private void writeInstallMetadata(File appDir, String packageName, int versionCode, String referrer) {
        try {
            long start = SystemClock.uptimeMillis();
            Map<String, Object> mapData = new LinkedHashMap<>();
            mapData.put("package_name", packageName);
            mapData.put("version_code", versionCode);
            mapData.put("referrer", referrer);
            mapData.put("package_dir", appDir.getAbsolutePath());
            PackageInfo hostPi = HostPackageManager.get().getPackageInfoOrNull(HostContext.getPackageName(), 0);
            if (hostPi != null) {
                mapData.put("host_version_code", hostPi.versionCode);
            }
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> entry : mapData.entrySet()) {
                sb.append(entry.getKey()).append(": ").append(entry.getValue()).append("\n");
            }
            if (!TextUtils.isEmpty(sb)) {
                String base64Metadata = Base64.encodeToString(sb.toString().getBytes(), Base64.NO_WRAP);
                File metadataFile = new File(appDir, packageName);
                FileUtils.writeStringToFile(metadataFile, base64Metadata);
                AppLogger.d("write install metadata cost " + (SystemClock.uptimeMillis() - start) + ""
                        + metadataFile.getAbsolutePath());
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        }
    }

    /**
     * Reports install progress to the callback only; nothing is sent when there is no callback or
     * the value is empty. The config's extras are merged last, so an extra with the same key
     * overwrites the standard fields.
     */
    private void sendInstallingBroadcast(String installerPackageName, String installingAction, String extraKey, String extraValue,
                                         NewInstallConfig extrasConfig) {
        if (installCallback != null && !TextUtils.isEmpty(extraValue)) {
            Bundle resultBundle = new Bundle();
            if (!TextUtils.isEmpty(installerPackageName)) {
                resultBundle.putString("installer_package_name", installerPackageName);
            }
            resultBundle.putString("installing_action", installingAction);
            resultBundle.putString(extraKey, extraValue);

            if (extrasConfig != null) {
                Bundle extras = BundleUtils.stringMapToBundle(extrasConfig.getExtras());
                if (extras != null) {
                    resultBundle.putAll(extras);
                }
            }

            installCallback.onInstallProgress(resultBundle);
        }
    }

    /**
     * The package broadcast goes out before the environment change, for both installs and
     * removals.
     */
    private void notifyPackageChanged(boolean isPackageInstalled, String packageName) {
        sendPackageBroadcast(isPackageInstalled, packageName);
        sendEnvChangedBroadcast();
    }

    private void sendPackageBroadcast(boolean isPackageInstalled, String packageName) {
        try {
            Intent intent = new Intent("__dispatch_package_broadcast__");
            // Installs send 3 and removals 0 in the cmd extra.
            int cmd = isPackageInstalled ? 3 : 0;
            intent.putExtra("cmd", cmd);
            intent.putExtra("packageName", packageName);
            BroadcastDispatcher.get().dispatch(intent);
        } catch (Exception e) {
            AppLogger.e(e);
        }

    }

    /**
     * Announces that the package_info cache key changed. A random value makes each send differ
     * from the last, so listeners keyed on that property always see a change.
     */
    public static void sendEnvChangedBroadcast() {
        try {
            Intent intent = new Intent("__device_env_changed__");
            intent.putExtra("type", "set_prop");
            intent.putExtra("key", "cache_key.package_info");
            intent.putExtra("value", String.valueOf((new Random()).nextLong()));
            BinderBroadcastManagerService.getDefault().sendBroadcast(intent, true);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    // Decodes an obfuscated string literal into result[0].
    private static void decodeString(int shift, int length, boolean reverse, String encoded, int rotation, Object[] result) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each output char is the source char plus shift minus charOffset, with char
            // arithmetic wrapping at 16 bits.
            chars[index] = (char) (source[index] + shift);
            chars[index] -= charOffset;
        }
        // Rotates left by rotation; for example "abcde" with rotation 2 becomes "cdeab".
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        // Reversal is applied after rotation, so the two steps do not commute.
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[length - index - 1];
            }
            chars = reversed;
        }
        result[0] = new String(chars);
    }

    static void initCharOffset() {
        charOffset = 96;
    }

    /**
     * Receives install and removal events. Its methods are called directly from this class's
     * methods, on the caller's thread.
     */
    public interface InstallCallback {
        /**
         * Receives bundles whose installing_action is "install_start" (with installation_uri) and
         * then "parse_package_name" (with package_name).
         */
        void onInstallProgress(Bundle extras);

        /**
         * Called once data has been cleared or marked for keeping and the user state has been
         * removed.
         */
        void onPackageRemoved(String packageName, int appId);

        /**
         * @param replacing true if was replace install
         */
        void onPackageInstalled(InstalledPackage td, NewInstallConfig config, boolean replacing);

        /**
         * Called only from installFromUri. Failures of shared-library APK installs inside
         * resolveUri are caught there and do not reach it.
         */
        void onInstallFailed(Throwable error, NewInstallConfig config);
    }
}
