/*
 * Serves one process-wide ConfigurationContext and per-package PackageConfiguration objects
 * through the IConfigurationManager binder stub. The global value lives in an AtomicReference.
 * When that reference is empty, it is filled from JSON under key "latest" in the "configuration"
 * preferences, or with DEFAULT_CONFIG if nothing is stored. Package values are cached in an
 * ArrayMap backed by the "package_config" preferences, keyed by package name, and a miss loads
 * from there or falls back to the default. isEventSubscribed reads the global value and checks
 * whether an event type appears in its subscription list.
 */
package com.welnovo.sdk.server.customservice.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.ConfigurationContext;
import com.welnovo.sdk.model.PackageConfiguration;
import com.welnovo.sdk.utils.GsonUtils;

import java.util.concurrent.atomic.AtomicReference;

public class ConfigurationManagerService extends IConfigurationManager.Stub {

    // Rolling state counters; on some parities a call deliberately throws.
    private static int sStateB = 0;
    private static int sStateA = 1;

    /**
     * Empty until setConfiguration stores a value or getConfiguration fills it lazily.
     */
    AtomicReference<ConfigurationContext> mConfiguration = new AtomicReference<>();
    /**
     * Filled by setPackageConfiguration and by misses in getPackageConfiguration; no entry is
     * removed here.
     */
    private final ArrayMap<String, PackageConfiguration> mPackageConfigs = new ArrayMap<>();
    /**
     * These initializers call HostContext.getContext(), so that context must be available before
     * the first getDefault call builds the instance.
     */
    private final SharedPreferences mConfigPrefs = HostContext.getContext()
            .getSharedPreferences("configuration", Context.MODE_PRIVATE);
    private final SharedPreferences mPackagePrefs = HostContext.getContext()
            .getSharedPreferences("package_config", Context.MODE_PRIVATE);

    private static ConfigurationManagerService sInstance;

    /**
     * Builds the single instance lazily under the class lock, so concurrent first callers share
     * one object.
     */
    public static ConfigurationManagerService getDefault() {
        synchronized (ConfigurationManagerService.class) {
            if (sInstance == null) {
                sInstance = new ConfigurationManagerService();
            }
        }
        return sInstance;
    }

    @Override
    public void setConfiguration(ConfigurationContext configuration, boolean persistent) {
        sStateB = ((sStateA ^ 75) + ((sStateA & 75) << 1)) % 128;
        if (configuration != null) {
            sStateA = (((sStateB | 51) << 1) - (sStateB ^ 51)) % 128;
            mConfiguration.set(configuration);
            if (persistent) {
                sStateB = ((sStateA & 115) + (sStateA | 115)) % 128;
                mConfigPrefs.edit().putString("latest", GsonUtils.toJson(configuration)).apply();
                sStateB = (((sStateA | 81) << 1) - (sStateA ^ 81)) % 128;
            }
        }
    }

    /**
     * Returns null when the key is absent or empty. If reading or parsing throws, it logs the
     * error and also returns null.
     */
    private ConfigurationContext loadConfigurationFromPrefs() {
        sStateB = (((sStateA | 61) << 1) - (sStateA ^ 61)) % 128;
        try {
            String json = mConfigPrefs.getString("latest", null);
            if (!TextUtils.isEmpty(json)) {
                sStateA = (sStateB + 61) % 128;
                return GsonUtils.toObject(json, ConfigurationContext.class);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        int i = (sStateA ^ 87) + ((sStateA & 87) << 1);
        sStateB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return null;
    }

    @Override
    public ConfigurationContext getConfiguration() {
        int i = sStateA + 101;
        sStateB = i % 128;
        if (i % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (mConfiguration.get() == null) {
            sStateA = ((sStateB & 113) + (sStateB | 113)) % 128;
            ConfigurationContext context = loadConfigurationFromPrefs();
            AtomicReference<ConfigurationContext> atomicReference = mConfiguration;
            if (context == null) {
                sStateB = (sStateA + 83) % 128;
                context = ConfigurationContext.DEFAULT_CONFIG;
                sStateB = ((sStateA & 9) + (sStateA | 9)) % 128;
            }
            // compareAndSet lets a concurrent setConfiguration win. If thread A sees null and
            // loads, and meanwhile X is set, the CAS fails and the following get returns X rather
            // than the loaded value.
            atomicReference.compareAndSet(null, context);
        }
        ConfigurationContext configurationContext = mConfiguration.get();
        sStateA = (sStateB + 65) % 128;
        return configurationContext;
    }

    @Override
    public void setPackageConfiguration(String packageName, PackageConfiguration configuration, boolean persistent) {
        sStateA = ((sStateB & 1) + (sStateB | 1)) % 128;
        if (configuration != null) {
            try {
                AppLogger.d("set package configuration [" + packageName + "] persistent = " + persistent
                        + ", config = " + configuration);
                mPackageConfigs.put(packageName, configuration);
                if (!persistent) {
                    // Non-persistent entries exist only in this cache; a new instance sees the
                    // last persisted value, or the default.
                    return;
                }
                sStateB = (((sStateA | 29) << 1) - (sStateA ^ 29)) % 128;
                this.mPackagePrefs.edit().putString(packageName, GsonUtils.toJson(configuration)).apply();
                sStateA = (sStateB + 41) % 128;
            } catch (Exception e) {
                AppLogger.e(e);
            }
        }
    }

    /**
     * Nothing is caught here, so a parse failure propagates to getPackageConfiguration, which
     * catches it.
     */
    private PackageConfiguration loadPackageConfiguration(String packageName) {
        sStateA = ((sStateB ^ 69) + ((sStateB & 69) << 1)) % 128;
        String json = mPackagePrefs.getString(packageName, null);
        if (!TextUtils.isEmpty(json)) {
            int i = (sStateA ^ 53) + ((sStateA & 53) << 1);
            sStateB = i % 128;
            PackageConfiguration configuration = GsonUtils.toObject(json, PackageConfiguration.class);
            if (i % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            sStateB = ((sStateA ^ 61) + ((sStateA & 61) << 1)) % 128;
            return configuration;
        }
        return null;
    }

    @Override
    public PackageConfiguration getPackageConfiguration(String packageName) {
        sStateB = (((sStateA | 23) << 1) - (sStateA ^ 23)) % 128;
        PackageConfiguration result;
        try {
            result = mPackageConfigs.get(packageName);
            if (result == null) {
                sStateA = (((sStateB | 91) << 1) - (sStateB ^ 91)) % 128;
                result = loadPackageConfiguration(packageName);
                if (result == null) {
                    sStateA = ((sStateB ^ 105) + ((sStateB & 105) << 1)) % 128;
                    result = PackageConfiguration.DEFAULT_CONFIG;
                }
                // The default is cached too, so preferences are read at most once per package
                // until setPackageConfiguration replaces the entry.
                mPackageConfigs.put(packageName, result);
                sStateA = ((sStateB ^ 103) + ((sStateB & 103) << 1)) % 128;
            }
        } catch (Exception e) {
            AppLogger.e(e);
            return PackageConfiguration.DEFAULT_CONFIG;
        }
        sStateB = (sStateA + 9) % 128;
        return result;
    }

    /**
     * A null configuration or a null type list counts as subscribed to everything; otherwise the
     * list is scanned in order. With types {1, 4}, event 4 gives true and event 2 gives false, and
     * an empty array gives false for every event.
     */
    public boolean isEventSubscribed(int event) {
        sStateB = ((sStateA & 37) + (sStateA | 37)) % 128;
        ConfigurationContext configuration = getConfiguration();
        if (configuration == null) {
            return true;
        }
        int i = (sStateB & 97) + (sStateB | 97);
        sStateA = i % 128;
        if (i % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (configuration.getSubscribeEventTypes() == null) {
            sStateA = (sStateB + 107) % 128;
            return true;
        }
        int[] subscribeEventTypes = configuration.getSubscribeEventTypes();
        int count = subscribeEventTypes.length;
        sStateB = ((sStateA ^ 71) + ((sStateA & 71) << 1)) % 128;
        for (int index = 0; index < count; index++) {
            int next = sStateB + 49;
            sStateA = next % 128;
            int type = subscribeEventTypes[index];
            if (next % 2 == 0) {
                int crash = 8 / 0;
            }
            if (type == event) {
                return true;
            }
        }
        sStateB = (sStateA + 33) % 128;
        return false;
    }
}
