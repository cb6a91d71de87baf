/*
 * Collects the options for one server-side install. Mode and install flags are not stored; they
 * are read from the PackageInstaller.SessionParams when one is set. The builder fills a single
 * instance field by field, and build hands out that same instance, so setter calls after build
 * also change the config already returned. Extras are stored as passed, without a copy.
 */
package com.welnovo.sdk.model;

import android.content.pm.PackageInstaller;

import java.util.Map;

/**
 * The server's own install request, built from an InstallConfig or a PackageInstaller session.
 * Mode and install flags come from the session params; without them it is a full install
 * (mode 1) with no flags.
 */
public class NewInstallConfig {

    /**
     * Mirrors the platform constant, so getMode reports a full install when no session params were
     * given.
     */
    private static final int MODE_FULL_INSTALL = PackageInstaller.SessionParams.MODE_FULL_INSTALL;

    private PackageInstaller.SessionParams sessionParams;
    private String installerPackageName;
    private boolean ignorePackageList;
    private Map<String, String> extras;
    private boolean mutableDataAppDir;
    private boolean disableDex2Oat;
    private boolean enableMoveFileMode;
    private boolean disableExtractNativeLibs;
    private boolean enableExternalApkUse;
    private boolean lazyDex2Oat;

    /**
     * Private, so instances come only from Builder.
     */
    private NewInstallConfig() {
    }

    /**
     * 1 installs the package in full, 2 adds split APKs to the installed base package.
     */
    public int getMode() {
        // Read on each call, so changes made to the session params after build show up here.
        return sessionParams != null ? sessionParams.mode : MODE_FULL_INSTALL;
    }

    /**
     * PackageManager install flags, e.g. 0x80 allows a downgrade and 0x1000 keeps the running app.
     */
    public int getInstallFlags() {
        return sessionParams != null ? sessionParams.installFlags : 0;
    }

    public String getInstallerPackageName() {
        return installerPackageName;
    }

    public boolean isIgnorePackageList() {
        return ignorePackageList;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public boolean isMutableDataAppDir() {
        return mutableDataAppDir;
    }

    public boolean isDisableDex2Oat() {
        return disableDex2Oat;
    }

    public boolean isEnableMoveFileMode() {
        return enableMoveFileMode;
    }

    public boolean isEnableExternalApkUse() {
        return enableExternalApkUse;
    }

    public boolean isLazyDex2Oat() {
        return lazyDex2Oat;
    }

    public static class Builder {
        /**
         * The single instance that each setter writes into and build returns, so one builder
         * yields one config.
         */
        private final NewInstallConfig config = new NewInstallConfig();

        public Builder setSessionParams(PackageInstaller.SessionParams sessionParams) {
            // Kept by reference, not copied; getMode and getInstallFlags read it each time they
            // are called.
            config.sessionParams = sessionParams;
            return this;
        }

        public Builder setInstallerPackageName(String installerPackageName) {
            config.installerPackageName = installerPackageName;
            return this;
        }

        public Builder setIgnorePackageList(boolean ignorePackageList) {
            config.ignorePackageList = ignorePackageList;
            return this;
        }

        public Builder setExtras(Map<String, String> extras) {
            // Stored as given, so the caller's later changes to the map show up in the config.
            config.extras = extras;
            return this;
        }

        public Builder setMutableDataAppDir(boolean mutableDataAppDir) {
            config.mutableDataAppDir = mutableDataAppDir;
            return this;
        }

        public Builder setDisableDex2Oat(boolean disableDex2Oat) {
            config.disableDex2Oat = disableDex2Oat;
            return this;
        }

        public Builder setEnableMoveFileMode(boolean enableMoveFileMode) {
            config.enableMoveFileMode = enableMoveFileMode;
            return this;
        }

        public Builder setDisableExtractNativeLibs(boolean disableExtractNativeLibs) {
            config.disableExtractNativeLibs = disableExtractNativeLibs;
            return this;
        }

        public Builder setEnableExternalApkUse(boolean enableExternalApkUse) {
            config.enableExternalApkUse = enableExternalApkUse;
            return this;
        }

        public Builder setLazyDex2Oat(boolean lazyDex2Oat) {
            config.lazyDex2Oat = lazyDex2Oat;
            return this;
        }

        public NewInstallConfig build() {
            // Returns the same object on every call with no copy, unlike
            // InstallConfig.Builder.build.
            return config;
        }
    }
}
