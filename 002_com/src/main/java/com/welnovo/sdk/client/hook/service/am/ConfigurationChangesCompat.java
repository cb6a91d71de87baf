/*
 * Works out which configuration changes an activity should be told about when its configuration
 * moves from oldConfig to newConfig, dropping size-related change bits that do not cross a size
 * bucket. On API 31 and up it reads the activity record's mSizeConfigurations for the token and
 * lets SizeConfigurationBuckets.filterDiff filter the mask, both via reflection. Below API 31 it
 * gets bucket Configurations from the activity's Resources or from VirtualAppInstrumentation. The
 * screen*Changed helpers then test thresholds through getKeysArray and isValueChanged. Both paths
 * call oldConfig.updateFrom, so the caller's oldConfig is changed in place. Nearly every method
 * also updates the shared static counters.
 */
package com.welnovo.sdk.client.hook.service.am;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.IBinder;
import android.util.SparseIntArray;

import com.welnovo.sdk.client.hook.service.app.VirtualAppInstrumentation;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.android.app.Ref_ActivityThread;
import com.welnovo.sdk.reflect.android.app.Ref_ClientTransactionHandler;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ConfigurationChangesCompat {
    /**
     * Loaded by name twice: once to find filterDiff and once as that method's last parameter type.
     */
    private static final String SIZE_CONFIGURATION_BUCKETS_CLASS = "android.window.SizeConfigurationBuckets";

    /**
     * Bit stripped from the computed change mask before it is returned.
     */
    private static final int WINDOW_CONFIG_FLAG = 0x20000000;

    // Control-flow counters; their parity selects branches throughout this class.
    private static int primaryCounter = 1, secondaryCounter;

    /**
     * Returns an ActivityInfo.CONFIG_* style bitmask and picks the branch by SDK_INT only; token
     * is used only on API 31 and up, activity only below.
     */
    public static int getConfigurationChanges(Configuration oldConfig,
                                              Configuration newConfig, IBinder token, Activity activity) {
        // Below API 31 the size buckets are read from the activity's resources.
        if (!((Build.VERSION.SDK_INT >= 31 ? 69 : 96) != 96)) {
            int changes2 = computeChangesForResources(oldConfig,
                    newConfig, activity);
            int i = primaryCounter + 123;
            secondaryCounter = i % 128;
            int i2 = i % 2;
            return changes2;
        }
        int changes3 = computeChangesForActivity(oldConfig,
                newConfig, token);
        int i3 = secondaryCounter + 1;
        primaryCounter = i3 % 128;
        int i4 = i3 % 2;
        return changes3;
    }

    private static int computeChangesForActivity(Configuration oldConfig,
                                                 Configuration newConfig, IBinder token) {
        // The copy keeps the pre-update values, because updateFrom below overwrites oldConfig with
        // newConfig's fields and returns the bitmask of fields that differed.
        Configuration changedConfig = new Configuration(oldConfig);

        int changes = oldConfig.updateFrom(newConfig);
        try {
            Object record;
            // The record is looked up first through getLaunchingActivity when that reflected
            // method exists. If that gives null or is missing, getActivityClient is tried next.
            MethodDef<Object> getLaunchingActivity = Ref_ActivityThread.getLaunchingActivity;
            if (getLaunchingActivity == null) {
                record = null;
            } else {
                int i = secondaryCounter + 61;
                primaryCounter = i % 128;
                int i2 = i % 2;
                record = getLaunchingActivity.invoke(HostContext.getMainThread(), token);
            }
            if (record == null) {
                record = Ref_ClientTransactionHandler.getActivityClient.invoke(HostContext.getMainThread(), token);
                int i3 = secondaryCounter + 25;
                primaryCounter = i3 % 128;
                int i4 = i3 % 2;
            }
            // Reads the private bucket field straight from the record; a null record makes
            // Field.get throw, which lands in the catch below.
            Field mSizeConfigurations = Ref_ActivityThread.ActivityClientRecord.TYPE.getDeclaredField("mSizeConfigurations");
            mSizeConfigurations.setAccessible(true);
            Object mSizeConfigurationsObj = mSizeConfigurations.get(record);
            Method filterDiffMethod = Class.forName(SIZE_CONFIGURATION_BUCKETS_CLASS).getDeclaredMethod("filterDiff", int.class, Configuration.class, Configuration.class, Class.forName(SIZE_CONFIGURATION_BUCKETS_CLASS));

            // filterDiff is static, so the receiver is null; it gets the raw mask, the old values,
            // the new config and the record's buckets, and returns the filtered mask.
            changes = (int) filterDiffMethod.invoke(null, changes, changedConfig, newConfig, mSizeConfigurationsObj);

            if ((WINDOW_CONFIG_FLAG & changes) != 0) {
                changes &= ~WINDOW_CONFIG_FLAG;
            }
        } catch (Exception e) {
            // On any reflection failure the unfiltered updateFrom mask, or the filterDiff result
            // if the failure came later, is what gets returned.
            AppLogger.e("ConfigurationChangesCompat getConfigurationChanges: " + e);
        }
        AppLogger.d("ConfigurationChangesCompat getConfigurationChanges: " + changes);
        int i5 = secondaryCounter + 85;
        primaryCounter = i5 % 128;
        int i6 = i5 % 2;
        return changes;
    }


    private static int computeChangesForResources(Configuration oldConfig,
                                                  Configuration newConfig, Activity activity) {
        // Copy taken before updateFrom mutates oldConfig, so the old dp sizes stay available for
        // the bucket checks.
        Configuration changedConfig = new Configuration(oldConfig);

        int changes = oldConfig.updateFrom(newConfig);
        Configuration[] sizeConfigurations;
        // Only when the runtime class is exactly android.content.res.Resources (compared by name)
        // is the hidden getSizeConfigurations read; subclasses fall back to the per-package list
        // held by VirtualAppInstrumentation.
        if (activity.getResources().getClass().getName().equals(Resources.class.getName())) {
            int i = primaryCounter + 13;
            secondaryCounter = i % 128;
            int i3 = i % 2;
            sizeConfigurations = getSizeConfigurations(activity.getResources());
        } else {
            sizeConfigurations = VirtualAppInstrumentation.getDefault().getSizeConfiguration(activity.getPackageName());
        }

        // The screen-size bit survives only if width or height crosses a bucket. For example, with
        // width buckets {320, 600}, 400 to 500 dp crosses none and the bit is cleared, while 500
        // to 640 crosses 600 and it stays. With null buckets both checks return false, so the bit
        // is cleared.
        if ((changes & ActivityInfo.CONFIG_SCREEN_SIZE) != 0) {
            boolean swdchanged = true;
            if (!screenWidthChanged(sizeConfigurations, changedConfig.screenWidthDp, newConfig.screenWidthDp)) {
                int i4 = primaryCounter + 41;
                secondaryCounter = i4 % 128;
                int i5 = i4 % 2;
                if (!screenHeightChanged(sizeConfigurations, changedConfig.screenHeightDp, newConfig.screenHeightDp)) {
                    swdchanged = false;
                } else {
                    int i6 = secondaryCounter + 87;
                    primaryCounter = i6 % 128;
                    int i7 = i6 % 2;
                }
            }
            if (swdchanged) {
                int i8 = primaryCounter + 5;
                secondaryCounter = i8 % 128;
                int i9 = i8 % 2;
            } else {
                changes &= ~ActivityInfo.CONFIG_SCREEN_SIZE;
            }
        }

        // Same rule for smallest width: the bit is cleared when no smallestScreenWidthDp bucket
        // lies between the old and new values.
        if ((changes & ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE) != 0 && !smallestWidthChanged(sizeConfigurations, changedConfig.smallestScreenWidthDp, newConfig.smallestScreenWidthDp)) {
            int i11 = primaryCounter + 111;
            secondaryCounter = i11 % 128;
            int i12 = i11 % 2;
            changes &= ~ActivityInfo.CONFIG_SMALLEST_SCREEN_SIZE;
        }

        // Unlike the API 31 path, this path clears the flag bit on every return.
        return (changes & WINDOW_CONFIG_FLAG) != 0 ? changes & ~WINDOW_CONFIG_FLAG : changes;
    }

    private static boolean screenWidthChanged(Configuration[] configurations, int changedWidth, int newWidth) {
        int i = secondaryCounter + 101;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        // No bucket list means no threshold can be crossed.
        if (configurations == null) {
            return false;
        }
        // Nonzero widths go in as keys, so repeated widths collapse to one key; a width of 0 is
        // never used as a threshold.
        SparseIntArray widths = new SparseIntArray();
        int i3 = configurations.length - 1;
        int i4 = secondaryCounter + 39;
        primaryCounter = i4 % 128;
        int i5 = i4 % 2;
        for (; i3 >= 0; i3--) {
            int screenWidthDp = configurations[i3].screenWidthDp;
            if (screenWidthDp != 0) {
                widths.put(screenWidthDp, 0);
            }
        }
        // Compares the old width from the copied config with the new width against the collected
        // thresholds.
        boolean result = isValueChanged(getKeysArray(widths), changedWidth, newWidth);
        int i7 = secondaryCounter + 77;
        primaryCounter = i7 % 128;
        if (i7 % 2 != 0) {
            return result;
        }
        try {
            int i8 = 6 / 0;
            return result;
        } catch (Throwable th2) {
            throw th2;
        }
    }

    private static boolean screenHeightChanged(Configuration[] configurations, int changedHeight, int newHeight) {
        int i = secondaryCounter + 33;
        primaryCounter = i % 128;
        if (i % 2 == 0) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        if (configurations == null) {
            int i2 = primaryCounter;
            int i3 = i2 + 103;
            secondaryCounter = i3 % 128;
            int i4 = i3 % 2;
            int i5 = i2 + 35;
            secondaryCounter = i5 % 128;
            int i6 = i5 % 2;
            return false;
        }
        // Builds the height thresholds the same way as widths: distinct, nonzero screenHeightDp
        // values.
        SparseIntArray heights = new SparseIntArray();
        int index = configurations.length - 1;
        while (index >= 0) {
            int i7 = secondaryCounter + 117;
            primaryCounter = i7 % 128;
            int screenHeightDp = configurations[index].screenHeightDp;
            if (i7 % 2 == 0) {
                try {
                    int i8 = 92 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (screenHeightDp != 0) {
                heights.put(screenHeightDp, 0);
            }
            index--;
            int i9 = secondaryCounter + 61;
            primaryCounter = i9 % 128;
            int i10 = i9 % 2;
        }
        return isValueChanged(getKeysArray(heights), changedHeight, newHeight);
    }

    private static boolean smallestWidthChanged(Configuration[] configurations, int changedWidth, int newWidth) {
        // Null bucket list reports no change, so the caller clears CONFIG_SMALLEST_SCREEN_SIZE.
        if (configurations == null) {
            int i = secondaryCounter + 77;
            primaryCounter = i % 128;
            int i2 = i % 2;
            return false;
        }
        SparseIntArray widths = new SparseIntArray();
        for (int i3 = configurations.length - 1; i3 >= 0; i3--) {
            int i4 = primaryCounter + 77;
            secondaryCounter = i4 % 128;
            int smallestScreenWidthDp = configurations[i3].smallestScreenWidthDp;
            if (i4 % 2 != 0) {
                try {
                    int i5 = 32 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            if (smallestScreenWidthDp == 0) {
                continue;
            }
            int i6 = primaryCounter + 75;
            secondaryCounter = i6 % 128;
            int i7 = i6 % 2;
            widths.put(smallestScreenWidthDp, 0);
        }
        return isValueChanged(getKeysArray(widths), changedWidth, newWidth);
    }

    /**
     * Turns the map keys into an int array sized to the map, filled through keyAt; SparseIntArray
     * keeps keys in ascending order.
     */
    private static int[] getKeysArray(SparseIntArray array) {
        int[] keys;
        int i = primaryCounter + 39;
        secondaryCounter = i % 128;
        int index = 0;
        if (!(i % 2 != 0)) {
            keys = new int[array.size()];
        } else {
            keys = new int[array.size()];
            index = 1;
        }
        for (int i2 = index; i2 < array.size(); i2++) {
            keys[i2] = array.keyAt(i2);
        }
        int i3 = secondaryCounter + 33;
        primaryCounter = i3 % 128;
        if (i3 % 2 != 0) {
            return keys;
        }
        try {
            Object obj = null;
            obj.hashCode();
            return keys;
        } catch (Throwable th) {
            throw th;
        }
    }

    // True when a bucket threshold lies between the two values.
    private static boolean isValueChanged(int[] keys, int changedValue, int newValue) {
        if (keys == null) {
            int i = primaryCounter + 47;
            secondaryCounter = i % 128;
            int i2 = i % 2;
            return false;
        }
        // Trace with keys {320, 600}, changedValue 500, newValue 640: at 600, 500 < 600 and 640 >=
        // 600, so it returns true. With 650 to 700, 650 >= 600 but 700 is not below it, and 650 >=
        // 320 with 700 >= 320, so it returns false.
        int index = keys.length - 1;
        int i3 = primaryCounter + 111;
        secondaryCounter = i3 % 128;
        int i4 = i3 % 2;
        for (; index >= 0; index--) {
            int counter = primaryCounter;
            int i5 = counter + 35;
            secondaryCounter = i5 % 128;
            int i6 = i5 % 2;
            int threshold = keys[index];
            if (changedValue < threshold) {
                int i7 = counter + 39;
                secondaryCounter = i7 % 128;
                if (i7 % 2 != 0) {
                    try {
                        Object obj = null;
                        obj.hashCode();
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Upward crossing: the value moved from below the threshold to at or above it.
                if (newValue >= threshold) {
                    return true;
                }
            }
            if (changedValue >= threshold) {
                int i8 = primaryCounter + 35;
                secondaryCounter = i8 % 128;
                if (i8 % 2 != 0) {
                    try {
                        int i9 = 15 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                // Downward crossing: the value moved from at or above the threshold to below it.
                if (newValue < threshold) {
                    return true;
                }
            }
        }
        int i10 = primaryCounter + 63;
        secondaryCounter = i10 % 128;
        int i11 = i10 % 2;
        return false;
    }

    /**
     * Finds the public getSizeConfigurations method on the runtime class of resources by
     * reflection. It returns the bucket array, or null when the method is missing, throws, or
     * yields null.
     */
    public static Configuration[] getSizeConfigurations(Resources resources) {
        Configuration[] configurations = null;
        int i = secondaryCounter + 37;
        primaryCounter = i % 128;
        int i2 = i % 2;
        try {
            Method getSizeConfigurationsMethod = resources.getClass().getMethod("getSizeConfigurations");
            getSizeConfigurationsMethod.setAccessible(true);
            Object sizeConfigurations = getSizeConfigurationsMethod.invoke(resources);
            if (sizeConfigurations != null) {
                configurations = (Configuration[]) sizeConfigurations;
            }
        } catch (Throwable t) {
            // Any failure is logged and reported as null, which the caller's checks treat as
            // having no buckets.
            AppLogger.e("ConfigurationChangesCompat getSizeConfigurations: ", t);
            return null;
        }
        if (configurations != null) {
            int i3 = secondaryCounter + 13;
            primaryCounter = i3 % 128;
            int i4 = i3 % 2;
            return configurations;
        }
        int i5 = secondaryCounter + 47;
        primaryCounter = i5 % 128;
        if (i5 % 2 == 0) {
            try {
                Object[] array = null;
                int length = array.length;
            } catch (Throwable th) {
                throw th;
            }
        }
        return configurations;
    }
}
