package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageParser;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.os.RemoteException;
import android.os.SystemClock;
import com.welnovo.sdk.compat.ParceledListSliceCompat;
import com.welnovo.sdk.context.PackageDirs;
import com.welnovo.sdk.context.StorageLocator;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.CallingUser;
import com.welnovo.sdk.utils.io.FileUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class VirtualPackageManagerService extends IPackageManager.Stub {
    // Control-flow counters shared with the rest of the class.
    static int oddCounter = 1;
    static int evenCounter;
    private final Map<String, PackageEntry> packages;
    final ComponentCache cache;
    private final Map<String, Resources> resourcesCache;
    private final PackageManager packageManager;

    @Override
    public boolean activitySupportsIntent(ComponentName component, Intent intent, String resolvedType) {
        synchronized (this.packages) {
            PackageParser.Activity activity = this.cache.activities.get(component);
            if (activity == null) {
                return false;
            }
            for (int i = 0; i < activity.intents.size(); i++) {
                // IntentFilter.match returns a negative code on mismatch, so any non-negative
                // result from one filter is enough. The last argument is only a log tag.
                if (activity.intents.get(i).match(intent.getAction(), resolvedType, intent.getScheme(), intent.getData(), intent.getCategories(), "IPackageManager") >= 0) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) {

        List<ApplicationInfo> applicationInfoList = new ArrayList<ApplicationInfo>();
        Collection<PackageEntry> packageEntries;
        // Used only to log the count and the elapsed milliseconds.
        long startTime = SystemClock.uptimeMillis();
        synchronized (this.packages) {
            // Snapshot the entries under the lock so building each ApplicationInfo below runs
            // without holding it. Later installs or removals don't change this list.
            packageEntries = new ArrayList<PackageEntry>(this.packages.values());
        }
        for (PackageEntry packageEntry : packageEntries) {
            ApplicationInfo applicationInfo = PackageInfoFactory.generateApplicationInfo(packageEntry.pkg, flags);
            // Entries for which no ApplicationInfo is generated are left out instead of failing
            // the whole result.
            if (applicationInfo != null) {
                applicationInfoList.add(applicationInfo);
            }
        }
        AppLogger.d("getInstalledApplications count = " + applicationInfoList.size() + ", " + (SystemClock.uptimeMillis() - startTime) + "ms");
        return ParceledListSliceCompat.create(applicationInfoList);
    }

    @Override
    public ParcelableList<ReceiverInfo> getReceiverInfos(String packageName, String processName, int userId, boolean includeAllProcesses) {
        List<ReceiverInfo> receiverInfos = new ArrayList<>();
        synchronized (this.packages) {
            PackageParser.Package pkg = getPackage(packageName);
            if (pkg == null) {
                // An unknown package yields an empty list, never null.
                return new ParcelableList<>(Collections.emptyList());
            }
            PackageSettingEx packageSettingEx = (PackageSettingEx) pkg.mExtras;
            Iterator it = pkg.receivers.iterator();
            while (it.hasNext()) {
                PackageParser.Activity activity = (PackageParser.Activity) it.next();
                // A receiver is kept only if it is enabled for userId and either all processes
                // were asked for or it runs in processName.
                if (ComponentStates.isEnabled(activity.info, 0, userId)
                        && (includeAllProcesses || activity.info.processName.equals(processName))) {
                    // A new list, so the ReceiverInfo doesn't hold the parsed component's own
                    // intents list.
                    List<IntentFilter> filters = new ArrayList<>();
                    filters.addAll(activity.intents);
                    receiverInfos.add(new ReceiverInfo(activity.info, filters));
                }
            }
        }
        return new ParcelableList<>(receiverInfos);
    }

    /**
     * Uses the calling user and no observer.
     */
    public void clearApplicationUserData(String packageName) {
        clearApplicationUserData(packageName, null, CallingUser.getUserId());
    }

    public void clearCacheData(String packageName) {
        clearCacheData(packageName, null, CallingUser.getUserId());
    }

    @Override
    public ReceiverInfo getReceiverInfoFromComponent(ComponentName componentName, int flags, int userId) throws RemoteException {
        // Any exception while looking up is logged, and the result falls through to null, the same
        // as for no match.
        try {
            if (componentName != null) {
                PackageParser.Package pkg = getPackage(componentName.getPackageName());
                if (pkg != null) {
                    PackageSettingEx packageSettingEx = (PackageSettingEx) pkg.mExtras;
                    Iterator it = pkg.receivers.iterator();
                    while (it.hasNext()) {
                        PackageParser.Activity activity = (PackageParser.Activity) it.next();
                        if (componentName.equals(activity.getComponentName())) {
                            // A disabled match doesn't end the scan. It returns null unless a
                            // later receiver matches.
                            if (ComponentStates.isEnabled(activity.info, 0, userId)) {
                                return new ReceiverInfo(activity.info, new ArrayList(activity.intents));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    @Override
    public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId) {
        try {
            // Data lives under roots chosen by the package's referrer. Data, cache, files and
            // shared prefs are wiped in both the primary and the secondary root.
            String referrer = getDefault().getReferrer(packageName);
            PackageDirs primaryDirs = StorageLocator.primary(referrer);
            PackageDirs secondaryDirs = StorageLocator.secondary(referrer);
            FileUtils.forceDeleteQuietly(primaryDirs.getDataDir(packageName));
            FileUtils.forceDeleteQuietly(primaryDirs.getCacheDir(packageName));
            FileUtils.forceDeleteQuietly(primaryDirs.getFilesDir(packageName));
            FileUtils.forceDeleteQuietly(primaryDirs.getSharedPrefsDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getDataDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getCacheDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getFilesDir(packageName));
            FileUtils.forceDeleteQuietly(secondaryDirs.getSharedPrefsDir(packageName));
            // The observer is optional; the one-argument overload passes null. It is told true
            // once the deletes have run. If anything earlier throws, it is not called at all.
            if (observer != null) {
                try {
                    observer.onRemoveCompleted(packageName, true);
                } catch (RemoteException e) {
                    AppLogger.e(e);
                }
            }
        } catch (Exception e2) {
            AppLogger.e(e2);
        }
    }

    public Resources getPackageResources(String packageName) {
        try {
            // Resources are cached per package name with no eviction. A null result is not cached,
            // so the lookup is tried again on the next call.
            Resources resources = resourcesCache.get(packageName);
            if (resources == null) {
                ApplicationInfo applicationInfo = getApplicationInfo(packageName, 0);
                if (applicationInfo != null) {
                    resources = packageManager.getResourcesForApplication(applicationInfo);
                    if (resources != null) {
                        resourcesCache.put(packageName, resources);
                    }
                }
            }
            return resources;
        } catch (Exception e) {
            // Any failure, including an unknown package, logs and returns null.
            AppLogger.e(e);
            return null;
        }
    }

    @Override
    public List<String> getNamesForReferrer(String referrer) {
        List<String> names = new ArrayList<>();
        try {
            synchronized (this.packages) {
                for (PackageEntry packageEntry : this.packages.values()) {
                    // A null referrer throws here. It is caught below, so the caller gets an empty
                    // list.
                    if (referrer.equals(packageEntry.referrer)) {
                        names.add(packageEntry.packageName);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return names;
    }

    public ServiceInfo resolveServiceInfo(Intent intent) {
        return getHostPackageHelper().resolveService(intent);
    }

    public boolean isHostInstalled(String packageName) {
        return getHostPackageHelper().isInstalled(packageName);
    }

    @Override
    public InstrumentationInfo getInstrumentationInfo(ComponentName componentName, int flags) throws RemoteException {
        if (componentName != null) {
            // The package comes from componentName. Within it, only the class name is compared.
            PackageParser.Package pkg = getPackage(componentName.getPackageName());
            if (pkg != null && pkg.instrumentation != null) {
                Iterator it = pkg.instrumentation.iterator();
                while (it.hasNext()) {
                    PackageParser.Instrumentation instrumentation = (PackageParser.Instrumentation) it.next();
                    if (componentName.getClassName().equals(instrumentation.className)) {
                        return PackageInfoFactory.generateInstrumentationInfo(instrumentation, flags);
                    }
                }
            }
        }
        // Also reached for an unknown package, a package without instrumentation, or no matching
        // class.
        return null;
    }

    // Never picks a preferred activity.
    private ResolveInfo pickResolveInfo(Intent intent, String resolvedType, int flags, List<ResolveInfo> candidates,
            int priority, boolean persist, boolean prune, boolean verbose, int userId) {
        return null;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
