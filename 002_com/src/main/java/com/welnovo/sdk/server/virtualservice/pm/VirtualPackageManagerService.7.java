package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageParser;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.os.RemoteException;
import android.util.ArrayMap;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.fixer.ProviderInfoFixer;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("all")
public final class VirtualPackageManagerService extends IPackageManager.Stub {


    static int stateCounter = 1;
    static int stateIndex;
    /**
     * Its monitor also guards the per-user component enabled states, not just this map.
     */
    private final Map<String, PackageSetting> packageSettings;
    private final Map<Integer, String> uidNames;
    private final Map<String, Integer> sharedUserIds;
    private final ArrayMap<String, PackageParser.Permission> permissions;
    private final ArrayMap<String, PackageParser.Provider> providers;


    /**
     * The result depends only on the process name and permission name. The uid argument is not
     * passed on.
     */
    @Override
    public int checkUidPermission(String permName, int uid, String processName) throws RemoteException {
        int state = stateIndex;
        int next = (state ^ 0xb) + ((state & 0xb) << 1);
        stateCounter = next % 128;
        int result;
        if ((next % 2 == 0 ? 18 : 90) != 18) {
            result = VirtualPermissionManagerService.getDefault().checkPermission(processName, permName);
        } else {
            result = VirtualPermissionManagerService.getDefault().checkPermission(processName, permName);
            try {
                ((VirtualPackageManagerService) null).super$hashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return result;
    }


    /**
     * Only permissions held in this service's own permissions map count.
     */
    public boolean hasInternalPermission(String permName) {
        int state = stateIndex;
        int next = (state & 0x63) + (state | 0x63);
        stateCounter = next % 128;
        boolean containsKey;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            containsKey = permissions.containsKey(permName);
            try {
                ((VirtualPackageManagerService) null).super$hashCode();
            } catch (Throwable e) {
                throw e;
            }
        } else {
            containsKey = permissions.containsKey(permName);
        }
        return containsKey;
    }

    @Override
    public ResolveInfo resolveIntent(Intent intent, String resolvedType, int flags, int userId) {
        int next = stateIndex + 28 - 1;
        stateCounter = next % 128;
        int parity = next % 2;
        int adjustedFlags = adjustFlags(flags);
        // Flags are adjusted once and the same value is used for both the query and the selection.
        ResolveInfo result = chooseBestActivity(intent, resolvedType, adjustedFlags,
                queryIntentActivitiesInternal(intent, resolvedType, adjustedFlags, userId), userId);
        int state = stateCounter;
        int after = ((state | 0x4d) << 1) - (state ^ 0x4d);
        stateIndex = after % 128;
        int afterParity = after % 2;
        return result;
    }

    /**
     * Resolves a service by taking the first match. A null or empty query result gives null.
     */
    @Override
    public ResolveInfo resolveService(Intent intent, String resolvedType, int flags, int userId) {
        int next = stateIndex + 104 - 1;
        stateCounter = next % 128;
        List<ResolveInfo> query;
        if ((next % 2 == 0 ? 0 : 1) != 1) {
            query = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
            int found;
            try {
                ((VirtualPackageManagerService) null).super$hashCode();
                found = query != null ? 64 : 3;
            } catch (Throwable e) {
                throw e;
            }
            if (found != 64) {
                return null;
            }
        } else {
            query = queryIntentServicesInternal(intent, resolvedType, adjustFlags(flags), userId);
            if ((query != null ? 1 : 0) != 1) {
                return null;
            }
        }
        int sizeNext = stateIndex + 44 - 1;
        stateCounter = sizeNext % 128;
        int sizeParity = sizeNext % 2;
        if ((query.size() >= 1 ? 65 : 86) != 86) {
            int pickNext = stateIndex + 89;
            stateCounter = pickNext % 128;
            int pickParity = pickNext % 2;
            ResolveInfo result = query.get(0);
            int state = stateCounter;
            int after = ((state | 0xb) << 1) - (state ^ 0xb);
            stateIndex = after % 128;
            if ((after % 2 != 0 ? 59 : 83) != 59) {
                return result;
            }
            try {
                int trap = ((Object[]) null).length;
                return result;
            } catch (Throwable e) {
                throw e;
            }
        }
        return null;
    }

    /**
     * Chooses one activity from an already queried list. A null or empty list gives null, and a
     * single entry is returned as is.
     */
    private ResolveInfo chooseBestActivity(Intent intent, String resolvedType, int flags, List<ResolveInfo> query, int userId) {
        int state = stateCounter;
        int next = (state ^ 0x19) + ((state & 0x19) << 1);
        int nextState = next % 128;
        stateIndex = nextState;
        int branch = next % 2 != 0 ? 82 : 15;
        int zero = 0;
        checked: {
            if (branch != 15) {
                int missing;
                try {
                    int trap = 48 / 0;
                    missing = query != null ? 0 : 1;
                } catch (Throwable e) {
                    throw e;
                }
                if (missing != 0) {
                    break checked;
                }
            } else if ((query != null ? 18 : 20) != 18) {
                break checked;
            }
            int sizeNext = (nextState ^ 0x17) + ((nextState & 0x17) << 1);
            stateCounter = sizeNext % 128;
            int sizeParity = sizeNext % 2;
            int size = query.size();
            if ((size == 1 ? 58 : 35) != 35) {
                int singleNext = stateIndex + 29;
                stateCounter = singleNext % 128;
                int singleParity = singleNext % 2;
                return query.get(0);
            }
            if ((size > 1 ? 1 : 0) != 0) {
                boolean debug;
                // Flag 0x8 is Intent.FLAG_DEBUG_LOG_RESOLUTION. It only turns on logging of the
                // top two candidates.
                if (((intent.getFlags() & 8) != 0 ? 0 : 1) != 1) {
                    int debugState = stateIndex;
                    int debugNext = (debugState ^ 0x57) + ((debugState & 0x57) << 1);
                    stateCounter = debugNext % 128;
                    int debugParity = debugNext % 2;
                    debug = true;
                } else {
                    debug = false;
                }
                ResolveInfo r0 = query.get(0);
                ResolveInfo r1 = query.get(1);
                if (debug) {
                    AppLogger.dt("IPackageManager",
                            r0.activityInfo.name + "=" + r0.priority + " vs " + r1.activityInfo.name + "="
                            + r1.priority);
                }
                // Only the first two entries are compared. Anything after them never affects the
                // choice.
                int priority = r0.priority;
                if ((priority == r1.priority ? 5 : 39) != 39) {
                    int tieNext = stateIndex + 78 - 1;
                    stateCounter = tieNext % 128;
                    int tieParity = tieNext % 2;
                    // A stored preference is consulted only when the top two tie on priority,
                    // preferredOrder and isDefault. Otherwise the first entry wins.
                    if ((r0.preferredOrder == r1.preferredOrder ? 0 : 1) != 1 && r0.isDefault == r1.isDefault) {
                        ResolveInfo preferred = findPreferredActivity(intent, resolvedType, flags, query, priority, true, false, debug, userId);
                        if ((preferred != null ? 43 : 88) != 88) {
                            int preferredNext = stateCounter + 101;
                            stateIndex = preferredNext % 128;
                            if ((preferredNext % 2 != 0 ? 0 : 1) != 1) {
                                try {
                                    int trap = 11 / 0;
                                    return preferred;
                                } catch (Throwable e) {
                                    throw e;
                                }
                            }
                            return preferred;
                        }
                        // With no preferred activity found, a full tie still resolves to the first
                        // entry.
                        ResolveInfo first = query.get(0);
                        int firstState = stateCounter;
                        int firstNext = ((firstState | 0x4f) << 1) - (firstState ^ 0x4f);
                        stateIndex = firstNext % 128;
                        if ((firstNext % 2 == 0 ? 1 : zero) != 1) {
                            try {
                                ((VirtualPackageManagerService) null).super$hashCode();
                                return first;
                            } catch (Throwable e) {
                                throw e;
                            }
                        }
                        return first;
                    }
                }
                ResolveInfo first = query.get(0);
                int firstNext = stateIndex + 73;
                stateCounter = firstNext % 128;
                if ((firstNext % 2 == 0 ? 1 : zero) != 1) {
                    return first;
                }
                try {
                    int trap = ((Object[]) null).length;
                    return first;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        int emptyNext = stateIndex + 28 - 1;
        stateCounter = emptyNext % 128;
        if ((emptyNext % 2 == 0 ? 66 : 46) != 66) {
            return null;
        }
        try {
            int trap = 91 / 0;
            return null;
        } catch (Throwable e) {
            throw e;
        }
    }

    // Compares two signature sets and returns one of PackageManager's SIGNATURE_* codes.
    static int compareSignatures(Signature[] s1, Signature[] s2) {
        int state = stateCounter;
        int result = 1;
        int next = (state ^ 0x5f) + ((state & 0x5f) << 1);
        int nextState = next % 128;
        stateIndex = nextState;
        int parity = next % 2;
        int match = 0;
        int marker = 51;
        firstSigned: {
            if ((parity != 0 ? 1 : 0) != 1) {
                if (s1 != null) {
                    break firstSigned;
                }
            } else {
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
                if (s1 != null) {
                    break firstSigned;
                }
            }
            if ((s2 != null ? 1 : match) != 1) {
                int unsignedNext = state + 51;
                stateIndex = unsignedNext % 128;
                int unsignedParity = unsignedNext % 2;
            } else {
                result = -1;
            }
            return result;
        }
        if ((s2 == null ? 76 : 54) != 76) {
            // Arrays of different lengths never match, even when they hold the same distinct
            // signatures.
            if (s1.length != s2.length) {
                int lengthNext = ((nextState | 0x4b) << 1) - (nextState ^ 0x4b);
                stateCounter = lengthNext % 128;
                int lengthParity = lengthNext % 2;
                return -3;
            }
            // A single signature on each side is compared directly, without building sets.
            if ((s1.length != 1 ? 98 : marker) != 98) {
                if ((s1[0].equals(s2[0]) ? 0 : 1) == 1) {
                    int mismatchNext = stateCounter + 88 - 1;
                    stateIndex = mismatchNext % 128;
                    int mismatchParity = mismatchNext % 2;
                    match = -3;
                }
                return match;
            }
            // Longer arrays are compared as sets, so order and repeats are ignored. For example,
            // {A, A, B} and {A, B, B} have equal lengths and equal sets, while {A, A} and {A, B}
            // give -3.
            Set set1 = new LinkedHashSet<>();
            int length1 = s1.length;
            int state2 = stateCounter;
            int next2 = (state2 ^ 0x2b) + ((state2 & 0x2b) << 1);
            stateIndex = next2 % 128;
            int parity2 = next2 % 2;
            int step;
            // (a ^ ~0x54) + ((a & ~0x54) << 1) is a + ~0x54, which is a - 85, and the update adds
            // 86, so index advances by exactly one per pass.
            for (int index = 0; index < length1; index = (step ^ 0x56) + ((step & 0x56) << 1)) {
                set1.add(s1[index]);
                step = (index ^ 0xffffffab) + ((index & ~0x54) << 1);
            }
            Set set2 = new LinkedHashSet<>();
            int length2 = s2.length;
            int state3 = stateIndex;
            int next3 = (state3 ^ 5) + ((state3 & 5) << 1);
            stateCounter = next3 % 128;
            int parity3 = next3 % 2;
            int index2 = 0;
            while (index2 < length2) {
                int loopState = stateCounter;
                int loopNext = (loopState & 0xd) + (loopState | 0xd);
                stateIndex = loopNext % 128;
                int loopParity = loopNext % 2;
                set2.add(s2[index2]);
                int advanced = ((index2 | 0x42) << 1) - (index2 ^ 0x42);
                // ((x | y) << 1) - (x ^ y) equals x + y, so this adds 66 and then -65, a net step
                // of one, as in the first loop.
                index2 = ((advanced | 0xffffffbf) << 1) - (advanced ^ 0xffffffbf);
                int loopNext2 = stateIndex + 82 - 1;
                stateCounter = loopNext2 % 128;
                int loopParity2 = loopNext2 % 2;
            }
            // Different sets mean -3 (SIGNATURE_NO_MATCH).
            if ((set1.equals(set2) ? 67 : 7) != 67) {
                return -3;
            }
            int finalState = stateCounter;
            int finalNext = (finalState & 0xd) + (finalState | 0xd);
            stateIndex = finalNext % 128;
            return finalNext % 2 == 0 ? 0 : result;
        }
        int secondNext = ((state | 0x21) << 1) - (state ^ 0x21);
        stateIndex = secondNext % 128;
        int secondParity = secondNext % 2;
        int secondNext2 = ((state | 0x47) << 1) - (state ^ 0x47);
        stateIndex = secondNext2 % 128;
        int secondParity2 = secondNext2 % 2;
        return -2;
    }

    @Override
    public void setComponentEnabledSetting(ComponentName componentName, int newState, int flags, int userId) throws RemoteException {
        // A null component is ignored rather than stored.
        if (componentName == null) {
            return;
        }
        // Component states are changed under the packageSettings lock, the same lock the getter
        // uses.
        synchronized (packageSettings) {
            ComponentStates.forUser(userId).setState(componentName, newState);
        }
    }

    @Override
    public int getComponentEnabledSetting(ComponentName componentName, int userId) throws RemoteException {
        // A null component reports 0, which is PackageManager.COMPONENT_ENABLED_STATE_DEFAULT.
        if (componentName == null) {
            return 0;
        }
        synchronized (packageSettings) {
            return ComponentStates.forUser(userId).getState(componentName);
        }
    }

    @Override
    public String[] getPackagesForUid(int uid) {
        synchronized (packageSettings) {
            List arrayList = new ArrayList<>();
            for (PackageSetting setting : packageSettings.values()) {
                // Uid 7801 matches every package. Any other uid is compared directly with each
                // setting's appId.
                if (setting.appId != uid && uid != 7801) {
                    continue;
                }
                arrayList.add(setting.packageName);
            }
            // An unmatched uid yields an empty array, never null.
            if (arrayList.isEmpty()) {
                return new String[0];
            }
            return (String[]) arrayList.toArray(new String[0]);
        }
    }

    @Override
    public int checkSignatures(String pkg1, String pkg2) {
        // Both lookups run under the packageSettings lock, so neither package can be removed
        // between them.
        synchronized (packageSettings) {
            PackageParser.Package unit1 = getPackage(pkg1);
            PackageParser.Package unit2 = getPackage(pkg2);
            // A package that is missing, or that has no mExtras, gives -4
            // (SIGNATURE_UNKNOWN_PACKAGE) before any signature is read.
            if (((((((unit1 == null) || unit1.mExtras == null) || unit2 == null)) || unit2.mExtras == null))) {
                return -4;
            }
            // From Android 9 (Pie) the parsed package keeps its signatures in mSigningDetails
            // rather than mSignatures.
            if (AndroidVersionCompat.isPie()) {
                return compareSignatures(unit1.mSigningDetails.signatures, unit2.mSigningDetails.signatures);
            }
            return compareSignatures(unit1.mSignatures, unit2.mSignatures);
        }
    }

    @Override
    public int checkUidSignatures(int uid1, int uid2) {
        int one = 1;
        if ((uid1 == uid2 ? 1 : 0) != 1) {
            if ((uid1 == 7800 ? 67 : 93) != 93) {
                int next = stateIndex + 125;
                int state = next % 128;
                stateCounter = state;
                int parity = next % 2;
                if ((uid2 == 7800 ? 1 : 0) != 0) {
                    state += 9;
                    stateIndex = state % 128;
                    if ((state % 2 != 0 ? 0 : one) != 0) {
                        return 0;
                    }
                    try {
                        ((VirtualPackageManagerService) null).super$hashCode();
                        return 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            // When the two uids differ and uid1 is 7800, this block is skipped and the result is
            // -3.
            if ((uid1 != 7800 ? 70 : 75) != 75) {
                int state = stateIndex;
                int next = (state ^ 0x2b) + ((state & 0x2b) << 1);
                stateCounter = next % 128;
                if ((next % 2 == 0 ? 40 : 55) != 55 ? uid2 != 23040 : uid2 != 7800) {
                    // Only the first package mapped to each uid is compared. If either uid maps to
                    // no package, the result is -4 (SIGNATURE_UNKNOWN_PACKAGE).
                    String[] pkgs1 = getPackagesForUid(uid1);
                    String[] pkgs2 = getPackagesForUid(uid2);
                    if ((pkgs1 != null ? 0 : 1) == 0) {
                        if (pkgs1.length != 0) {
                            if ((pkgs2 != null ? 49 : 61) != 61) {
                                int inner = stateCounter;
                                int innerNext = (inner ^ 1) + ((inner & 1) << 1);
                                stateIndex = innerNext % 128;
                                if ((innerNext % 2 != 0 ? 1 : 0) != 0) {
                                    int length = pkgs2.length;
                                    try {
                                        int trap = ((Object[]) null).length;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (length == 0) {
                                        int emptyNext = stateCounter + 54 - 1;
                                        stateIndex = emptyNext % 128;
                                        int emptyParity = emptyNext % 2;
                                        return -4;
                                    }
                                } else if (pkgs2.length == 0) {
                                    int emptyNext = stateCounter + 54 - 1;
                                    stateIndex = emptyNext % 128;
                                    int emptyParity = emptyNext % 2;
                                    return -4;
                                }
                                int result = checkSignatures(pkgs1[0], pkgs2[0]);
                                int resultState = stateIndex;
                                int resultNext = ((resultState | 0x71) << 1) - (resultState ^ 0x71);
                                stateCounter = resultNext % 128;
                                int resultParity = resultNext % 2;
                                return result;
                            }
                            int missingNext = stateCounter + 54 - 1;
                            stateIndex = missingNext % 128;
                            int missingParity = missingNext % 2;
                            return -4;
                        }
                        int emptyState = stateCounter;
                        int emptyNext = ((emptyState | 0x1b) << 1) - (emptyState ^ 0x1b);
                        stateIndex = emptyNext % 128;
                        int emptyParity = emptyNext % 2;
                    }
                    return -4;
                }
                int systemNext = state + 67;
                stateCounter = systemNext % 128;
                int systemParity = systemNext % 2;
            }
            return -3;
        }
        return 0;
    }

    /**
     * Returns the appId kept in the package's PackageSettingEx extras, or -1 for an unknown
     * package. The flags and userId arguments are not consulted.
     */
    @Override
    public int getPackageUid(String packageName, int flags, int userId) {
        int next = stateCounter + 63;
        stateIndex = next % 128;
        int parity = next % 2;
        PackageParser.Package pkg = getPackage(packageName);
        int zero = 0;
        if ((pkg != null ? 0 : 1) != 1) {
            int foundNext = stateCounter + 77;
            stateIndex = foundNext % 128;
            int appId;
            if ((foundNext % 2 != 0 ? 1 : zero) != 0) {
                appId = ((PackageSettingEx) pkg.mExtras).appId;
                try {
                    int trap = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                appId = ((PackageSettingEx) pkg.mExtras).appId;
            }
            return appId;
        }
        int missingNext = stateIndex + 43;
        stateCounter = missingNext % 128;
        if ((missingNext % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((VirtualPackageManagerService) null).super$hashCode();
                return -1;
            } catch (Throwable e) {
                throw e;
            }
        }
        return -1;
    }

    @Override
    public int getUidForSharedUser(String sharedUserName) {
        if (sharedUserName != null) {
            synchronized (sharedUserIds) {
                Integer userId = sharedUserIds.get(sharedUserName);
                if (userId == null) {
                    userId = sharedUserIds.get(PackageSetting.normalizeSharedUserName(sharedUserName));
                }
                if (userId != null) {
                    return userId;
                }
            }
        }
        return -1;
    }

    @Override
    public String getNameForUid(int uid) {
        // Returns null for a uid with no recorded name.
        synchronized (uidNames) {
            return uidNames.get(uid);
        }
    }

    /**
     * Returns null when no provider is registered under the name, when its owning package is gone,
     * when no ProviderInfo can be built for this user, or when the provider is not available under
     * the given flags.
     */
    @Override
    public ProviderInfo resolveContentProvider(String name, int flags, int userId) {
        int base = stateIndex + 54;
        int one = 1;
        int next = base - 1;
        stateCounter = next % 128;
        int parity = next % 2;
        int adjustedFlags = adjustFlags(flags);
        PackageParser.Provider provider = getProvider(name);
        int zero = 0;
        if ((provider != null ? 0 : 1) == 0) {
            int ownerState = stateIndex;
            int ownerNext = ((ownerState | 0xb) << 1) - (ownerState ^ 0xb);
            stateCounter = ownerNext % 128;
            int ownerParity = ownerNext % 2;
            // The owner is looked up again so that its per-user state can be read from the
            // package's PackageSettingEx extras.
            PackageParser.Package pkg = getPackage(provider.owner.packageName);
            if ((pkg != null ? 74 : 92) != 92) {
                int infoState = stateCounter;
                int infoNext = ((infoState | 7) << 1) - (infoState ^ 7);
                stateIndex = infoNext % 128;
                ProviderInfo providerInfo;
                if ((infoNext % 2 != 0 ? 0 : 1) != 0) {
                    providerInfo = ComponentInfoBuilder.buildProviderInfo(provider, adjustedFlags,
                            ((PackageSettingEx) pkg.mExtras).readUserState(userId), userId, null);
                    if ((providerInfo == null ? 1 : zero) == 1) {
                        return null;
                    }
                } else {
                    providerInfo = ComponentInfoBuilder.buildProviderInfo(provider, adjustedFlags,
                            ((PackageSettingEx) pkg.mExtras).readUserState(userId), userId, null);
                    try {
                        int trap = 19 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (providerInfo == null) {
                        return null;
                    }
                }
                int checkState = stateCounter;
                int checkNext = (checkState & 0x3b) + (checkState | 0x3b);
                stateIndex = checkNext % 128;
                if ((checkNext % 2 != 0 ? 3 : 74) != 74) {
                    boolean available = ComponentVisibility.isAvailable(provider.info, adjustedFlags, userId);
                    try {
                        int trap = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                    if (!available) {
                        return null;
                    }
                } else if (!ComponentVisibility.isAvailable(provider.info, adjustedFlags, userId)) {
                    return null;
                }
                // The info is fixed up only after every check has passed, so a rejected provider
                // is never altered.
                ProviderInfoFixer.fix(providerInfo);
                int doneNext = stateCounter + 9;
                stateIndex = doneNext % 128;
                if ((doneNext % 2 != 0 ? 19 : one) != 19) {
                    return providerInfo;
                }
                try {
                    ((VirtualPackageManagerService) null).super$hashCode();
                    return providerInfo;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }
        return null;
    }

    /**
     * Providers are keyed by the name passed to resolveContentProvider. Reads lock the map itself.
     */
    private PackageParser.Provider getProvider(String name) {
        synchronized (providers) {
            return providers.get(name);
        }
    }

}
