/*
 * Static facade over one PathEnvironment built with its no-argument constructor. Every method
 * forwards its arguments unchanged and returns that object's result. getImpl creates the instance
 * on first use and reuses it afterwards, so all callers in the process see the same path layout.
 */
package com.welnovo.sdk.context;

import java.io.File;

public final class HostEnvironment {

    /**
     * Null until the first getImpl call, and never replaced after that.
     */
    private static PathEnvironment impl;

    /**
     * Public, so callers may also use the shared instance directly instead of the forwarding
     * methods.
     */
    public static PathEnvironment getImpl() {
        if (impl == null) {
            impl = new PathEnvironment();
        }
        return impl;
    }

    public static File getRootDir() {
        return getImpl().getRootDir();
    }

    public static File getDataRootDir() {
        return getImpl().getDataRootDir();
    }

    public static File getDataDir() {
        return getImpl().getDataDir();
    }

    public static File getDataUserDir() {
        return getImpl().getDataUserDir();
    }

    /**
     * Package-scoped lookups pass the name straight through with no null check here, so how a null
     * name is handled is up to PathEnvironment.
     */
    public static File getDataUserPackageDir(String packageName) {
        return getImpl().getDataUserPackageDir(packageName);
    }

    public static File getDataUserPackageCacheDir(String packageName) {
        return getImpl().getDataUserPackageCacheDir(packageName);
    }

    public static File getUserAppLibDir(String packageName) {
        return getImpl().getUserAppLibDir(packageName);
    }

    public static File getDataUserDeDir() {
        return getImpl().getDataUserDeDir();
    }

    public static File getDataSystemDir() {
        return getImpl().getDataSystemDir();
    }

    public static File getDataSystemUsersDir() {
        return getImpl().getDataSystemUsersDir();
    }

    public static File getDataSystemDeDir() {
        return getImpl().getDataSystemDeDir();
    }

    public static File getDataSystemCeDir() {
        return getImpl().getDataSystemCeDir();
    }

    public static File getDataUserDePackageDir(String packageName) {
        return getImpl().getDataUserDePackageDir(packageName);
    }

    public static File getDataAppDir() {
        return getImpl().getDataAppDir();
    }

    public static File getDataSelfAppDir() {
        return getImpl().getDataSelfAppDir();
    }

    public static File getDataSelfAppPackageDir(String packageName) {
        return getImpl().getDataSelfAppPackageDir(packageName);
    }

    public static File getSdcardAndroidDir() {
        return getImpl().getSdcardAndroidDir();
    }

    public static File getSdcardAndroidDataDir() {
        return getImpl().getSdcardAndroidDataDir();
    }

    public static File getSdcardAndroidObbDir() {
        return getImpl().getSdcardAndroidObbDir();
    }

    public static File getSdcardAndroidDataPackageDir(String packageName) {
        return getImpl().getSdcardAndroidDataPackageDir(packageName);
    }


    public static File getSdcardAndroidObbPackageDir(String packageName) {
        return getImpl().getSdcardAndroidObbPackageDir(packageName);
    }

    /**
     * File-based variants hand the given code path, directory or APK file to PathEnvironment
     * without checking that it exists.
     */
    public static File getDataAppPackageFile(File codePath) {
        return getImpl().getDataAppPackageFile(codePath);
    }

    /**
     * Unlike its neighbours, this returns a file name String rather than a File; the isLib flag is
     * forwarded as given.
     */
    public static String getSplitFileName(String splitName, boolean isLib) {
        return getImpl().getSplitFileName(splitName, isLib);
    }


    public static File getDataAppSplitPackageFile(File dir, String splitName) {
        return getImpl().getDataAppSplitPackageFile(dir, splitName);
    }

    public static File getDataAppPackageOatFile(File apkFile) {
        return getImpl().getDataAppPackageOatFile(apkFile);
    }

    public static File getDataAppPackageLibDir(File apkFile) {
        return getImpl().getDataAppPackageLibDir(apkFile);
    }

    public static File getDataAppPackageLibAbiDir(File apkFile, String abi) {
        return getImpl().getDataAppPackageLibAbiDir(apkFile, abi);
    }

    public static File getTempDir() {
        return getImpl().getTempDir();
    }

    public static File getVmbDir() {
        return getImpl().getVmbDir();
    }

    public static File getJobConfigFile() {
        return getImpl().getJobConfigFile();
    }

    public static File getSyncDirectory() {
        return getImpl().getSyncDirectory();
    }

    public static File getDataTempDir() {
        return getImpl().getDataTempDir();
    }

    /**
     * The session id is forwarded as an int with no range check here.
     */
    public static File getPackageInstallerStageDir(int sessionId) {
        return getImpl().getPackageInstallerStageDir(sessionId);
    }
}
