/*
 * Rescales an app process's display setup by reaching into Android framework objects through
 * reflection. It rewrites densityDpi, the screen dp sizes, DisplayMetrics and
 * CompatibilityInfo.applicationDensity. Override values come from getDensity, getScreenWidth and
 * getScreenHeight, which here return -1 for "no override", so nothing changes unless they report a
 * value. onPreMakeApplication adjusts process-wide state and the host Application,
 * onMakeApplication then adjusts the new Application, and onActivityConfigAdjuster adjusts each
 * activity record. Screen size lookups read the packageName field, so initPkg or onMakeApplication
 * must have set it. Most reflective steps sit in try blocks that log a failure and skip the rest
 * of that block.
 */
package com.welnovo.sdk.application;

import android.app.ActivityThread;
import android.app.Application;
import android.content.res.CompatibilityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.utils.SystemVersionUtils;

public class ConfigurationAdjusterDelegate {

    private String packageName;


    /**
     * Sentinel from getDensity meaning no density override; every apply step skips its density
     * changes when it sees this value.
     */
    public static final int CONFIG_DENSITY_NONE = -1;
    /**
     * Sentinel from getScreenWidth and getScreenHeight meaning that dimension keeps its current
     * value.
     */
    public static final int CONFIG_SCREEN_SIZE_NONE = -1;
    /**
     * Shared instance with the base lookups, so isActivate is false for it and its entry points
     * return without changing anything.
     */
    public static final ConfigurationAdjusterDelegate DEFAULT = new ConfigurationAdjusterDelegate();

    /**
     * onPreMakeApplication does not store its argument, so this must run first for screen size
     * overrides to be looked up under the right package there.
     */
    public void initPkg(String packageName) {
        this.packageName = packageName;
    }

    public void onPreMakeApplication(String packageName) {
        if (!isActivate(packageName)) {
            return;
        }
        // applyProcessDensity runs first because applyApplicationDensity copies the thread's
        // mConfiguration, which the first step rescales, into the display adjustments.
        int density = getDensity(packageName);
        this.applyProcessDensity(density);
        this.applyApplicationDensity((Application) HostContext.getContext().getApplicationContext(), density);
    }

    public void onMakeApplication(Application application) {
        SystemClock.uptimeMillis();
        // Stored before the activation check, so later activity callbacks and screen size lookups
        // see the package even when no override applies.
        this.packageName = application.getPackageName();

        if (!isActivate(this.packageName)) {
            return;
        }
        int density = getDensity(application.getPackageName());
        this.applyApplicationDensity(application, density);
    }

    /**
     * On an inactive package the early return leaves before the timing log, while a thrown failure
     * is logged and the timing is still logged.
     */
    public void onActivityConfigAdjuster(Object activityClientRecord) {
        final long start = SystemClock.uptimeMillis();
        try {
            if (!isActivate(this.packageName)) {
                return;
            }
            int density = getDensity(packageName);
            ActivityThread activityThread = HostContext.getMainThread();
            Configuration mCurConfig = (Configuration) RefHelper.getObjectField(activityClientRecord, "mCurConfig");
            Configuration mOverrideConfig = (Configuration) RefHelper.getObjectField(activityClientRecord, "mOverrideConfig");
            CompatibilityInfo mCompatInfo = (CompatibilityInfo) RefHelper.getObjectField(activityClientRecord, "mCompatInfo");
            // Read from ActivityThread itself; updateConfigurationControllerPendingConfiguration
            // then covers the copy held by its ConfigurationController.
            Configuration mPendingConfiguration = (Configuration) RefHelper.getObjectField(activityThread, "mPendingConfiguration");

            applyConfigurationDensity(mCurConfig, density);
            applyConfigurationDensity(mOverrideConfig, density);
            setApplicationDensity(mCompatInfo, density);
            applyConfigurationDensity(mPendingConfiguration, density);
            updateConfigurationControllerPendingConfiguration();

        } catch (Throwable throwable) {
            AppLogger.e(throwable);
        }

        AppLogger.d("activity configurationAdjuster execute " + " time: " + (SystemClock.uptimeMillis() - start) + "ms");
    }


    /**
     * Rescales the pending configuration held by the thread's ConfigurationController; any
     * throwable from the reflective reads is logged and nothing changes.
     */
    public void updateConfigurationControllerPendingConfiguration() {
        try {
            if (!isActivate(this.packageName)) {
                return;
            }
            int density = getDensity(packageName);

            ActivityThread activityThread = HostContext.getMainThread();
            Object mConfigurationController = RefHelper.getObjectField(activityThread, "mConfigurationController");
            Configuration mPendingConfiguration = (Configuration) RefHelper.getObjectField(mConfigurationController, "mPendingConfiguration");

            applyConfigurationDensity(mPendingConfiguration, density);

        } catch (Throwable throwable) {
            AppLogger.e(throwable);
        }
    }


    /**
     * Final so it always resolves through getDensity(String) with the stored package.
     */
    public final int getDensity() {
        return getDensity(this.packageName);
    }


    public boolean isActivate() {
        return isActivate(this.packageName);
    }

    /**
     * True when any one of the three lookups reports a value, so a width or height override alone
     * activates the adjuster even with density left at -1.
     */
    public boolean isActivate(String packageName) {
        return getDensity(packageName) != CONFIG_DENSITY_NONE
                || getScreenWidth(packageName) != CONFIG_SCREEN_SIZE_NONE
                || getScreenHeight(packageName) != CONFIG_SCREEN_SIZE_NONE;
    }


    /**
     * All steps share one try, so a failed reflective read stops every later step, including the
     * final ResourcesManager update.
     */
    private void applyProcessDensity(int density) {
        try {
            ActivityThread activityThread = HostContext.getMainThread();
            Object mBoundApplication = RefHelper.getObjectField(activityThread, "mBoundApplication");
            Configuration mConfiguration = (Configuration) RefHelper.getObjectField(activityThread, "mConfiguration");
            // Unlike the other steps this goes through configurationAdjuster, which looks up the
            // density again from the stored packageName instead of using the density argument.
            configurationAdjuster(mConfiguration);
            Configuration config = (Configuration) RefHelper.getObjectField(mBoundApplication, "config");
            CompatibilityInfo mCompatInfo = (CompatibilityInfo) RefHelper.getObjectField(mBoundApplication, "compatInfo");
            applyConfigurationDensity(config, density);
            setApplicationDensity(mCompatInfo, density);
            // The else-if makes the paths exclusive: the 12 branch hands config to the controller,
            // while the 11 branch rescales the thread's own mCompatConfiguration and writes it
            // back.
            if (SystemVersionUtils.isAbove12()) {
                Object mConfigurationController = RefHelper.getObjectField(activityThread, "mConfigurationController");
                RefHelper.invokeNonStaticMethod(mConfigurationController, new Class[]{Configuration.class}, "setCompatConfiguration", new Object[]{config});
            } else if (SystemVersionUtils.isAbove11()) {
                Configuration mCompatConfiguration = (Configuration) RefHelper.getObjectField(activityThread, "mCompatConfiguration");
                applyConfigurationDensity(mCompatConfiguration, density);
                RefHelper.setObjectField(activityThread, "mCompatConfiguration", mCompatConfiguration);
            }

            // Only a density override touches these process-wide defaults; a screen size override
            // alone leaves them as they were.
            if (density != ConfigurationAdjusterDelegate.CONFIG_DENSITY_NONE) {
                RefHelper.invokeStaticMethod(Bitmap.class, new Class[]{int.class}, "setDefaultDensity", new Object[]{density});
                RefHelper.setStaticObjectField(DisplayMetrics.class, "DENSITY_DEVICE", density);
                RefHelper.setObjectField(activityThread, "mCurDefaultDisplayDpi", density);
            }

            Object resourcesManager = RefHelper.getObjectField(activityThread, "mResourcesManager");
            CompatibilityInfo resCompatInfo = (CompatibilityInfo) RefHelper.getObjectField(resourcesManager, "mResCompatibilityInfo");
            setApplicationDensity(resCompatInfo, density);

            // Runs last so the ResourcesManager applies the already-rescaled config and compat
            // info.
            RefHelper.invokeNonStaticMethod(resourcesManager, new Class[]{Configuration.class, CompatibilityInfo.class}, "applyConfigurationToResources", new Object[]{config, mCompatInfo});

        } catch (Throwable throwable) {
            AppLogger.e(throwable);
        }
    }

    /**
     * On a second pass the old and new densityDpi match, so the dp sizes scale by 1 and stay
     * unchanged.
     */
    private void applyApplicationDensity(Application application, int density) {
        try {
            ActivityThread activityThread = HostContext.getMainThread();
            Configuration mConfiguration = (Configuration) RefHelper.getObjectField(activityThread, "mConfiguration");
            Object resourcesManager = RefHelper.getObjectField(activityThread, "mResourcesManager");
            CompatibilityInfo resCompatInfo = (CompatibilityInfo) RefHelper.getObjectField(resourcesManager, "mResCompatibilityInfo");

            Object mLoadedApk = RefHelper.getObjectField(application, "mLoadedApk");

            Object mDisplayAdjustments = RefHelper.getObjectField(mLoadedApk, "mDisplayAdjustments");
            updateDisplayAdjustments(mDisplayAdjustments, mConfiguration, resCompatInfo);

            Resources mResources = (Resources) RefHelper.getObjectField(mLoadedApk, "mResources");
            applyResourcesDensity(mResources, density);
            applyResourcesDensity(application.getResources(), density);

        } catch (Throwable throwable) {
            AppLogger.e(throwable);
        }
    }

    /**
     * Rescales a caller's Configuration in place; null or an inactive stored package leaves it
     * untouched.
     */
    public void configurationAdjuster(Configuration configuration) {
        try {
            if (configuration == null) {
                return;
            }
            if (isActivate()) {
                applyConfigurationDensity(configuration, getDensity());
            }
        } catch (Throwable throwable) {
            AppLogger.e(throwable);
        }
    }

    /**
     * Dp sizes keep the same pixel extent: moving densityDpi from 480 to 320 turns screenWidthDp
     * 360 into 360 * 480 / 320 = 540 and screenHeightDp 780 into 1170, giving
     * smallestScreenWidthDp 540. Integer division truncates.
     */
    private void applyConfigurationDensity(Configuration mConfiguration, int configDensity) {
        if (mConfiguration == null) {
            return;
        }

        if (configDensity != CONFIG_DENSITY_NONE) {
            int oldDensity = mConfiguration.densityDpi;
            // fontScale is forced to 1.0 whenever density changes, matching scaledDensity equal to
            // density in applyResourcesDensity.
            mConfiguration.fontScale = 1.0f;
            mConfiguration.densityDpi = configDensity;
            mConfiguration.screenHeightDp = mConfiguration.screenHeightDp * oldDensity / configDensity;
            mConfiguration.screenWidthDp = mConfiguration.screenWidthDp * oldDensity / configDensity;
            mConfiguration.smallestScreenWidthDp = Math.min(mConfiguration.screenWidthDp, mConfiguration.screenHeightDp);
        }

        int mConfigurationScreenWidthDp = getScreenWidth(packageName);
        int mConfigurationScreenHeightDp = getScreenHeight(packageName);
        int mConfigurationDensityDpi = mConfiguration.densityDpi;

        // Screen size overrides are pixel counts converted to dp with the final densityDpi: a 1080
        // width at 320 dpi gives 1080 / 2.0 = 540 dp.
        if (mConfigurationScreenWidthDp != CONFIG_SCREEN_SIZE_NONE || mConfigurationScreenHeightDp != CONFIG_SCREEN_SIZE_NONE) {
            if (mConfigurationScreenWidthDp != CONFIG_SCREEN_SIZE_NONE) {
                mConfiguration.screenWidthDp = (int) (mConfigurationScreenWidthDp / (mConfigurationDensityDpi / 160f));
            }

            if (mConfigurationScreenHeightDp != CONFIG_SCREEN_SIZE_NONE) {
                mConfiguration.screenHeightDp = (int) (mConfigurationScreenHeightDp / (mConfigurationDensityDpi / 160f));
            }
            mConfiguration.smallestScreenWidthDp = Math.min(mConfiguration.screenWidthDp, mConfiguration.screenHeightDp);
            // Max bounds take the raw pixel overrides and keep any dimension that has none; if
            // windowConfiguration or getMaxBounds yields null, this step is skipped.
            Object windowConfigurationObject = RefHelper.getObjectField(mConfiguration, "windowConfiguration");
            Rect maxBounds = null;
            if(windowConfigurationObject != null) {
                maxBounds = (Rect) RefHelper.invokeNonStaticMethod(windowConfigurationObject, new Class[]{}, "getMaxBounds", new Object[]{});
            }
            if (maxBounds != null) {
                maxBounds.set(0, 0,
                        mConfigurationScreenWidthDp == CONFIG_SCREEN_SIZE_NONE ? maxBounds.right : mConfigurationScreenWidthDp,
                        mConfigurationScreenHeightDp == CONFIG_SCREEN_SIZE_NONE ? maxBounds.bottom : mConfigurationScreenHeightDp);
            }
        }
    }

    /**
     * The Configuration is edited in place and DisplayMetrics set to match, then both go back
     * through updateConfiguration with the compat info. Any Exception is printed and stops the
     * remaining steps.
     */
    private void applyResourcesDensity(Resources mResources, int configDensity) {
        if (mResources == null) {
            return;
        }

        try {
            Configuration mConfiguration = mResources.getConfiguration();
            applyConfigurationDensity(mConfiguration, configDensity);

            DisplayMetrics mDisplayMetrics = mResources.getDisplayMetrics();

            if (configDensity != CONFIG_DENSITY_NONE) {
                float density = configDensity;
                // Density 320 gives density and scaledDensity 2.0, and xdpi and ydpi 320.
                mDisplayMetrics.scaledDensity = mDisplayMetrics.density = density / 160f;
                mDisplayMetrics.densityDpi = configDensity;
                mDisplayMetrics.xdpi = density;
                mDisplayMetrics.ydpi = density;
            }

            int mConfigurationScreenWidthDp = getScreenWidth(packageName);
            int mConfigurationScreenHeightDp = getScreenHeight(packageName);

            // Pixel sizes take the override as given, the same raw numbers that
            // applyConfigurationDensity divided into dp.
            if (mConfigurationScreenWidthDp != CONFIG_SCREEN_SIZE_NONE) {
                mDisplayMetrics.widthPixels = mConfigurationScreenWidthDp;
            }
            if (mConfigurationScreenHeightDp != CONFIG_SCREEN_SIZE_NONE) {
                mDisplayMetrics.heightPixels = mConfigurationScreenHeightDp;
            }

            CompatibilityInfo compatibilityInfo = (CompatibilityInfo) RefHelper.invokeNonStaticMethod(mResources, new Class[]{}, "getCompatibilityInfo", new Object[]{});

            setApplicationDensity(compatibilityInfo, configDensity);

            // Reached through the three-argument form so the compat info carrying the new
            // applicationDensity is applied along with the configuration and metrics.
            RefHelper.invokeNonStaticMethod(mResources, new Class[]{Configuration.class, DisplayMetrics.class, CompatibilityInfo.class},
                    "updateConfiguration", new Object[]{mConfiguration, mDisplayMetrics, compatibilityInfo});
            Object mDisplayAdjustments = RefHelper.invokeNonStaticMethod(mResources, new Class[]{}, "getDisplayAdjustments", new Object[]{});
            updateDisplayAdjustments(mDisplayAdjustments, mConfiguration, compatibilityInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each setter is called only for a non-null argument, so a missing value leaves that part of
     * the adjustments as it was.
     */
    private void updateDisplayAdjustments(Object mDisplayAdjustments, Configuration mConfiguration, CompatibilityInfo mResCompatibilityInfo) {
        if (mDisplayAdjustments == null) {
            return;
        }
        if (mConfiguration != null) {
            RefHelper.invokeNonStaticMethod(mDisplayAdjustments, new Class[]{Configuration.class}, "setConfiguration", new Object[]{mConfiguration});
        }
        if (mResCompatibilityInfo != null) {
            RefHelper.invokeNonStaticMethod(mDisplayAdjustments, new Class[]{CompatibilityInfo.class}, "setCompatibilityInfo", new Object[]{mResCompatibilityInfo});
        }
    }

    /**
     * Writes applicationDensity by reflection; a null info or a -1 density leaves the field alone.
     */
    private void setApplicationDensity(CompatibilityInfo compatibilityInfo, int configDensity) {
        if (compatibilityInfo == null) {
            return;
        }
        if (configDensity != CONFIG_DENSITY_NONE) {
            RefHelper.setObjectField(compatibilityInfo, "applicationDensity", configDensity);
        }
    }

    /**
     * The base lookups report no override; a subclass overriding these three methods supplies the
     * values every other method uses.
     */
    public int getDensity(String packageName) {
        return CONFIG_DENSITY_NONE;
    }

    public int getScreenHeight(String packageName) {
        return CONFIG_SCREEN_SIZE_NONE;
    }

    public int getScreenWidth(String packageName) {
        return CONFIG_SCREEN_SIZE_NONE;
    }

}
