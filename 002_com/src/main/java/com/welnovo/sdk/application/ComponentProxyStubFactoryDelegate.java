/*
 * Lets an app adjust the stub activity's traits for each target activity. getStubActivityConfig
 * receives the target's ActivityInfo and a proposed StubActivityConfig and returns the config to
 * use. The default returns the proposal unchanged, so a subclass needs to override it only to
 * change something.
 */
package com.welnovo.sdk.application;

import android.content.pm.ActivityInfo;

/**
 * Extend this class, with a no-argument constructor, to choose the stub activity's traits for a target activity.
 */
public class ComponentProxyStubFactoryDelegate implements TaskDescription {

    /**
     * Five public mutable flags; a subclass may change the passed config in place and return it,
     * or return a new one.
     */
    public static class StubActivityConfig {
        /**
         * Portrait and landscape are separate flags, and nothing here keeps both from being true.
         */
        public boolean isActivityOrientationPortrait;
        public boolean isActivityOrientationLandscape;
        public boolean isSupportsPictureInPicture;
        public boolean isDialog;
        public boolean isDistractionOptimized;

        public StubActivityConfig(boolean isActivityOrientationPortrait, boolean isActivityOrientationLandscape,
                                  boolean isSupportsPictureInPicture, boolean isDialog, boolean isDistractionOptimized) {
            this.isActivityOrientationPortrait = isActivityOrientationPortrait;
            this.isActivityOrientationLandscape = isActivityOrientationLandscape;
            this.isSupportsPictureInPicture = isSupportsPictureInPicture;
            this.isDialog = isDialog;
            this.isDistractionOptimized = isDistractionOptimized;
        }
    }

    public StubActivityConfig getStubActivityConfig(ActivityInfo targetInfo, StubActivityConfig stubActivityConfig) {
        return stubActivityConfig;
    }
}
