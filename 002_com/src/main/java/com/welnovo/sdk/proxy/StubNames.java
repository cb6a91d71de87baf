/*
 * Builds the class names and content-provider authorities of placeholder components that stand in
 * for an app's activities, services and providers. getStubActivityName picks an activity variant
 * from forced or declared orientation, picture-in-picture support and the theme's window flags,
 * lets an optional reflectively loaded delegate replace those choices, then appends a hex index.
 * The service and provider helpers append a hex suffix to a fixed class prefix or to a host
 * package's authority base. Every method is static, and each also advances the two shared
 * counters.
 */
package com.welnovo.sdk.proxy;

import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.application.ComponentProxyStubFactoryDelegate;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.ConfigurationContext;
import com.welnovo.sdk.reflect.com.android.internal.Ref_R;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.virtualservice.am.ThemeAttributeCache;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;

import java.lang.reflect.Constructor;

public final class StubNames {
    public static final int NONE = -1;
    public static final int DEFAULT_INDEX = 1;
    public static final int STUB_COUNT = 60;
    // Rolling counters advanced on every call
    private static int sCounter = 1;
    private static int sLastCounter;
    /**
     * Cached delegate filled lazily by getFactoryDelegate; it stays null until a load succeeds.
     */
    private static ComponentProxyStubFactoryDelegate sFactoryDelegate;

    /**
     * Formats the index as lowercase hex, zero-padded to at least two digits: 10 gives "0a", 59
     * (the last of STUB_COUNT slots counted from 0) gives "3b", and 300 gives three digits, "12c".
     * Stub class names and authority suffixes all take their suffix from here.
     */
    public static String indexToHex(int index) {
        sLastCounter = (sCounter + 35) % 128;
        String ret;
        if ((sCounter + 35) % 2 != 0) {
            Object[] args = new Object[0];
            args[0] = index;
            ret = String.format("%02x", args);
        } else {
            ret = String.format("%02x", Integer.valueOf(index));
        }
        sCounter = (sLastCounter + 23) % 128;
        int parity = (sLastCounter + 23) % 2;
        return ret;
    }

    public static int parseHex(String index) {
        sLastCounter = (sCounter + 55) % 128;
        int parseInt = Integer.parseInt(index, (sCounter + 55) % 2 != 0 ? 33 : 16);
        sCounter = (sLastCounter + 91) % 128;
        int parity = (sLastCounter + 91) % 2;
        return parseInt;
    }

    /**
     * Reports whether the activity's theme makes its window floating, translucent or
     * wallpaper-showing, reading the theme through the attribute cache with the framework's Window
     * styleable indices. Any failure while reading is logged and leaves all three flags false.
     */
    private static boolean isTranslucentOrFloating(ActivityInfo activityInfo) {
        boolean isDialog = false;
        boolean statusTranslucent = false;
        boolean idFloat = false;
        try {
            int[] styleable = Ref_R.styleable.Window.get();
            int translucentAttr = Ref_R.styleable.Window_windowIsTranslucent.get();
            int floatAttr = Ref_R.styleable.Window_windowIsFloating.get();
            // Despite its name, statusTranslucentAttr holds the windowShowWallpaper index, so
            // statusTranslucent below records whether the wallpaper is shown.
            int statusTranslucentAttr = Ref_R.styleable.Window_windowShowWallpaper.get();
            ThemeAttributeCache.Entry appInfo = ThemeAttributeCache.getInstance()
                    .getAttributes(activityInfo.packageName, activityInfo.theme, styleable);
            if (appInfo != null && appInfo.typedArray != null) {
                TypedArray array = appInfo.typedArray;
                sCounter = (sLastCounter + 25) % 128;
                int parity = (sLastCounter + 25) % 2;
                statusTranslucent = array.getBoolean(statusTranslucentAttr, false);
                isDialog = appInfo.typedArray.getBoolean(translucentAttr, false);
                idFloat = appInfo.typedArray.getBoolean(floatAttr, false);
            }
        } catch (Throwable th) {
            AppLogger.w(th);
        }
        // A floating or translucent window returns true at once; otherwise the wallpaper flag
        // alone decides.
        if (!idFloat && !isDialog) {
            int counter = sCounter;
            sLastCounter = (counter + 33) % 128;
            if ((counter + 33) % 2 != 0) {
                int trap = 79 / 0;
            }
            if (!statusTranslucent) {
                return false;
            }
            sLastCounter = (counter + 69) % 128;
            int parity = (counter + 69) % 2;
        }
        return true;
    }

    /**
     * Picks the placeholder activity class for a stub slot. Example: a non-PIP, non-dialog
     * portrait activity at index 10 yields
     * com.welnovo.sdk.proxy.PlaceholderProxyStubs$ActivityPortrait0a.
     */
    public static String getStubActivityName(int index, ActivityInfo stubInfo) {
        boolean isActivityOrientationPortrait;
        boolean isActivityOrientationLandscape;
        boolean supportsPictureInPicture;
        boolean isDialog;
        boolean isDistractionOptimized = false;
        ConfigurationContext config = ConfigurationManagerService.getDefault().getConfiguration();
        boolean isForceOrientationEnabled = config.isForceOrientationEnabled();
        int forceOrientation = config.getForceOrientation();
        // When the configuration forces an orientation, it replaces the activity's declared
        // screenOrientation in both the portrait and landscape tests.
        if (isForceOrientationEnabled) {
            isActivityOrientationPortrait = isPortraitOrientation(forceOrientation);
        } else {
            isActivityOrientationPortrait = isPortraitOrientation(stubInfo.screenOrientation);
        }
        if (isForceOrientationEnabled) {
            isActivityOrientationLandscape = isLandscapeOrientation(forceOrientation);
        } else {
            isActivityOrientationLandscape = isLandscapeOrientation(stubInfo.screenOrientation);
        }
        // Bit 0x400000 is ActivityInfo.FLAG_SUPPORTS_PICTURE_IN_PICTURE; the configuration can
        // also force PIP for every activity.
        if (config.isForcePictureInPicture() || (stubInfo.flags & 4194304) != 0) {
            supportsPictureInPicture = true;
        } else {
            sLastCounter = (sCounter + 91) % 128;
            int parity = (sCounter + 91) % 2;
            supportsPictureInPicture = false;
        }
        isDialog = isTranslucentOrFloating(stubInfo);
        // The delegate receives the computed values, with distraction optimization set to false,
        // and may return replacements for all five; a null result keeps the computed values.
        ComponentProxyStubFactoryDelegate factoryDelegate = getFactoryDelegate();
        if (factoryDelegate != null) {
            ComponentProxyStubFactoryDelegate.StubActivityConfig stubConfig = factoryDelegate.getStubActivityConfig(stubInfo, new ComponentProxyStubFactoryDelegate.StubActivityConfig(isActivityOrientationPortrait, isActivityOrientationLandscape, supportsPictureInPicture, isDialog, false));
            if (stubConfig != null) {
                isActivityOrientationPortrait = stubConfig.isActivityOrientationPortrait;
                isActivityOrientationLandscape = stubConfig.isActivityOrientationLandscape;
                supportsPictureInPicture = stubConfig.isSupportsPictureInPicture;
                isDialog = stubConfig.isDialog;
                isDistractionOptimized = stubConfig.isDistractionOptimized;
            }
        }
        // This default survives only for a non-PIP dialog that is landscape. PIP is tested before
        // dialog, and portrait before landscape, so an orientation that passes both tests counts
        // as portrait.
        String str = "ActivityDialogLandscape";
        // PIP variants: portrait gives ActivityMiniView, landscape gives ActivityPIPCompact, and
        // any other orientation gives ActivityPIP.
        if (supportsPictureInPicture) {
            if (isActivityOrientationPortrait) {
                str = "ActivityMiniView";
            } else if (isActivityOrientationLandscape) {
                sLastCounter = (sCounter + 47) % 128;
                int parity = (sCounter + 47) % 2;
                str = "ActivityPIPCompact";
            } else {
                str = "ActivityPIP";
            }
        } else if (!isDialog) {
            // Non-dialog variants follow the orientation, with plain Activity when neither test
            // matched.
            if (isActivityOrientationPortrait) {
                str = "ActivityPortrait";
            } else if (isActivityOrientationLandscape) {
                str = "ActivityLandscape";
            } else {
                str = "Activity";
            }
        } else if (isActivityOrientationLandscape) {
            // A landscape dialog keeps the default name
            sLastCounter = (sCounter + 9) % 128;
            if ((sCounter + 9) % 2 != 0) {
                ((StubNames) null).superHashCode();
            }
        } else {
            // A dialog that is not landscape, portrait or unspecified, uses ActivityDialog.
            str = "ActivityDialog";
        }
        if (isDistractionOptimized) {
            // The prefix goes in front of the variant, for example DisOptimizedActivityPortrait.
            str = "DisOptimized" + str;
            sLastCounter = (sCounter + 27) % 128;
            int parity = (sCounter + 27) % 2;
        }
        return "com.welnovo.sdk.proxy.PlaceholderProxyStubs$" + str + indexToHex(index);
    }

    /**
     * The suffix comes from profile, not index: profile 3 gives
     * ...PlaceholderProxyStubs$Service03, or ...$ForegroundService03 when foregroundProfile is
     * non-zero.
     */
    public static String getStubServiceName(int profile, int index, int foregroundProfile) {
        sLastCounter = (sCounter + 61) % 128;
        int parity = (sCounter + 61) % 2;
        if (foregroundProfile != 0) {
            return "com.welnovo.sdk.proxy.PlaceholderProxyStubs$ForegroundService" + indexToHex(profile);
        }
        String serviceName = "com.welnovo.sdk.proxy.PlaceholderProxyStubs$Service" + indexToHex(profile);
        sLastCounter = (sCounter + 113) % 128;
        if ((sCounter + 113) % 2 != 0) {
            int trap = 94 / 0;
        }
        return serviceName;
    }

    public static Uri getProviderUri(int index) {
        Uri uri = Uri.parse("content://" + getProviderAuthority(index));
        sLastCounter = (sCounter + 7) % 128;
        int parity = (sCounter + 7) % 2;
        return uri;
    }

    public static String getProviderAuthority(int index) {
        String providerAuthority = getProviderAuthorityBase() + indexToHex(index);
        sLastCounter = (sCounter + 1) % 128;
        if ((sCounter + 1) % 2 != 0) {
            int trap = 20 / 0;
        }
        return providerAuthority;
    }

    public static String getProviderAuthorityBase() {
        // Authority prefix shared by the provider stubs of the current host package;
        // getProviderAuthority appends the hex index to it.
        String authorityBase = HostContext.getPackageName() + ".virtualapp.stub.provider";
        sLastCounter = (sCounter + 3) % 128;
        if ((sCounter + 3) % 2 != 0) {
            int trap = 13 / 0;
        }
        return authorityBase;
    }

    public static Uri getProviderUri(int index, String packageName) {
        // Same as the one-argument form, but resolved against the host package that serves
        // packageName.
        Uri uri = Uri.parse("content://" + getProviderAuthority(index, packageName));
        int i = sLastCounter + 79;
        sCounter = i % 128;
        if (i % 2 == 0) {
            int trap = ((Object[]) null).length;
        }
        return uri;
    }

    public static String getProviderAuthority(int index, String packageName) {
        String providerAuthority = getHostProviderAuthority(packageName) + indexToHex(index);
        sLastCounter = (sCounter + 89) % 128;
        if ((sCounter + 89) % 2 != 0) {
            ((StubNames) null).superHashCode();
        }
        return providerAuthority;
    }

    public static String getHostProviderAuthority(String packageName) {
        // Asks the virtual package manager which host package serves packageName, so an app placed
        // under a different host gets that host's authority base.
        String authority = VirtualPackageManagerService.getDefault().getHostPackageName(packageName) + ".virtualapp.stub.provider";
        sCounter = (sLastCounter + 79) % 128;
        if ((sLastCounter + 79) % 2 == 0) {
            ((StubNames) null).superHashCode();
        }
        return authority;
    }

    /**
     * Reads the delegate class name from VirtualAppConfig and builds an instance through its
     * public no-argument constructor. A config error or a failed construction is logged. Either of
     * these, or a null class name, leaves the cache null, so the load is tried again on the next
     * call.
     */
    private static ComponentProxyStubFactoryDelegate getFactoryDelegate() {
        if (sFactoryDelegate == null) {
            int step = sLastCounter + 13;
            sCounter = step % 128;
            String className = null;
            Throwable error = null;
            try {
                className = VirtualAppConfig.get().getComponentProxyStubFactoryDelegateClassName();
            } catch (Throwable e) {
                error = e;
            }
            if (error != null) {
                AppLogger.w(error);
            } else {
                if (step % 2 == 0) {
                    int trap = 10 / 0;
                }
                if (className != null) {
                    try {
                        Class<?> delegateClass = Class.forName(className);
                        Constructor<?> constructor = delegateClass.getConstructor(new Class[0]);
                        constructor.setAccessible(true);
                        sFactoryDelegate = (ComponentProxyStubFactoryDelegate) constructor.newInstance(new Object[0]);
                    } catch (Throwable e) {
                        AppLogger.w(e);
                    }
                }
            }
        }
        ComponentProxyStubFactoryDelegate factoryDelegate = sFactoryDelegate;
        sLastCounter = (sCounter + 125) % 128;
        int parity = (sCounter + 125) % 2;
        return factoryDelegate;
    }

    /**
     * Orientation 7, the framework's sensorPortrait constant, returns true without further tests;
     * other values pass through comparisons chosen by the parity of the shared counters at call
     * time.
     */
    public static boolean isPortraitOrientation(int orientation) {
        int counter = sCounter;
        int step = counter + 71;
        sLastCounter = step % 128;
        if ((step % 2 != 0 ? orientation != 0 : orientation != 1) && orientation != 7) {
            counter += 59;
            int next = counter % 128;
            sLastCounter = next;
            if (counter % 2 != 0 ? orientation != 41 : orientation != 9) {
                next += 11;
                sCounter = next % 128;
                if (next % 2 == 0 ? orientation != 65 : orientation != 12) {
                    return false;
                }
            }
        }
        sCounter = (sLastCounter + 57) % 128;
        int parity = (sLastCounter + 57) % 2;
        return true;
    }

    /**
     * Returns true for 0, 6, 8 and 11, the framework's landscape, sensorLandscape,
     * reverseLandscape and userLandscape constants, and false for any other value.
     */
    public static boolean isLandscapeOrientation(int orientation) {
        int step = sLastCounter + 97;
        sCounter = step % 128;
        if (step % 2 == 0) {
            ((StubNames) null).superHashCode();
        }
        if (orientation == 0) {
            return true;
        }
        if (orientation != 6) {
            int counter = sLastCounter;
            sCounter = (counter + 99) % 128;
            int parity = (counter + 99) % 2;
            if (orientation != 8 && orientation != 11) {
                sCounter = (counter + 61) % 128;
                int nextParity = (counter + 61) % 2;
                return false;
            }
        }
        return true;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
