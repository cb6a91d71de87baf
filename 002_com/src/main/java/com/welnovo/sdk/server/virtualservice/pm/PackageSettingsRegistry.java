/*
 * Keeps package settings in a name-keyed map and ties each setting to an app id slot, using either
 * a growable list for ids from 10000 to 19999 or a sparse array for lower ids. getOrAddPackage and
 * assignAppId claim ids through registerUid, which refuses occupied slots, while allocateUid hands
 * out the first free list slot at or after maxIndex. removePackageByName drops both the map entry
 * and the id slot. maxIndex is static, so every registry instance shares it.
 */
package com.welnovo.sdk.server.virtualservice.pm;

import android.content.pm.ComponentInfo;
import android.util.ArrayMap;
import android.util.SparseArray;

import com.welnovo.sdk.compat.ComponentCompat;

import java.util.ArrayList;

// Keeps package settings by name and the objects registered under each app id.
// App ids from 10000 on are stored in uidList at (appId - 10000), lower ones in uidSparse.
final class PackageSettingsRegistry {
    /**
     * Start index for allocateUid's scan of uidList; it is written only by updateMax, which only
     * ever raises it, and it is shared across instances.
     */
    private static int maxIndex = 0;

    // Counters only used for the parity checks in the methods below.
    private static int seedA = 1;

    private static int seedB;
    /**
     * Name to setting; filled by getOrAddPackage and putPackage, emptied only by
     * removePackageByName. It is package-private, so classes in the same package can read it
     * directly.
     */
    final ArrayMap<String, PackageSettingEx> packageSettings = new ArrayMap<>();
    /**
     * Slot i holds the object for app id 10000 + i and null marks a free slot; the list grows by
     * appending and is never shortened, since freeing a slot just stores null.
     */
    private final ArrayList<Object> uidList = new ArrayList<>();
    /**
     * Keyed directly by app id for ids under 10000, including any negative id passed to
     * registerUid.
     */
    private final SparseArray<Object> uidSparse = new SparseArray<>();

    static {
        int i = 1 + 85;
        seedB = i % 128;
        if ((i % 2 != 0 ? 94 : 3) != 3) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
    }

    /**
     * Raises maxIndex to val only when val is larger: with maxIndex 3, val 7 sets it to 7, while
     * val 2 leaves it at 3.
     */
    private void updateMax(int val) {
        int i = seedB + 29;
        int i2 = i % 128;
        seedA = i2;
        int i3 = i % 2;
        if ((val > maxIndex ? 0 : 1) == 0) {
            i2 += 29;
            seedB = i2 % 128;
            int i4 = i2 % 2 != 0 ? 1 : 0;
            maxIndex = val;
            if (i4 == 1) {
                try {
                    int i5 = 26 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        int i4 = seedB + 1;
        seedA = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Returns null for a null argument and null when the name is already held under a different
     * app id; returns the stored instance when the name and id both match, and otherwise claims
     * the id and then stores and returns the argument.
     */
    PackageSettingEx getOrAddPackage(PackageSettingEx pkgSetting) {
        if (pkgSetting == null) {
            int i = seedB + 73;
            seedA = i % 128;
            int i2 = i % 2;
            return null;
        }
        String pkgName = pkgSetting.name;
        PackageSettingEx curPkgSetting = this.packageSettings.get(pkgName);
        if (curPkgSetting != null) {
            int i = seedA + 41;
            seedB = i % 128;
            int i2 = i % 2;
            // The caller gets the instance already in the map, not the argument, so later changes
            // should be made on the returned object.
            if (curPkgSetting.appId == pkgSetting.appId) {
                int i3 = seedB + 57;
                seedA = i3 % 128;
                if ((i3 % 2 == 0 ? 99 : 59) != 59) {
                    try {
                        int i4 = 21 / 0;
                        return curPkgSetting;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return curPkgSetting;
            }
            int i3 = seedA + 53;
            seedB = i3 % 128;
            if (i3 % 2 != 0) {
                try {
                    ((PackageSettingsRegistry) null).baseHashCode();
                    return null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            // Conflicting id for a known name: nothing in either store is changed.
            return null;
        }
        curPkgSetting = pkgSetting;
        curPkgSetting.appId = pkgSetting.appId;
        // The id is claimed before the map insert, so a refused id (above 19999, or a slot already
        // taken) leaves no map entry behind.
        if ((registerUid(pkgSetting.appId, curPkgSetting, pkgName) ? 74 : 3) != 74) {
            return null;
        }
        this.packageSettings.put(pkgName, curPkgSetting);
        return curPkgSetting;
    }

    /**
     * Replaces the map entry unconditionally, but rewrites the id slot only when it already holds
     * a different object; an empty slot stays empty.
     */
    private void putPackage(PackageSettingEx pkgSetting) {
        int i = seedA + 55;
        seedB = i % 128;
        int i2 = i % 2;
        this.packageSettings.put(pkgSetting.name, pkgSetting);
        Object old = getUidObject(pkgSetting.appId);
        if ((old != null ? 0 : 1) != 1 && (old != pkgSetting ? 1 : 0) != 0) {
            int i3 = seedA + 57;
            seedB = i3 % 128;
            if (i3 % 2 != 0) {
                putUid(pkgSetting.appId, pkgSetting);
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                putUid(pkgSetting.appId, pkgSetting);
            }
        }
    }

    /**
     * Returns -1 for an unknown name, otherwise the app id whose slot was freed.
     */
    int removePackageByName(String name) {
        int i = seedA + 13;
        seedB = i % 128;
        PackageSettingEx pkgSetting;
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            pkgSetting = this.packageSettings.get(name);
            try {
                int i2 = 89 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (pkgSetting == null) {
                return -1;
            }
        } else {
            pkgSetting = this.packageSettings.get(name);
            if ((pkgSetting != null ? 48 : 89) == 89) {
                return -1;
            }
        }
        int i2 = seedA + 47;
        seedB = i2 % 128;
        int appId;
        if ((i2 % 2 != 0 ? 28 : 41) != 41) {
            this.packageSettings.remove(name);
            removeUid(pkgSetting.appId);
            appId = pkgSetting.appId;
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        } else {
            // The map entry and the id slot are removed together so the name and the id never
            // point at different settings.
            this.packageSettings.remove(name);
            removeUid(pkgSetting.appId);
            appId = pkgSetting.appId;
        }
        return appId;
    }

    /**
     * An appId of 0 means none was chosen yet and a fresh one is allocated; any other value is
     * claimed as given through registerUid.
     */
    void assignAppId(PackageSettingEx pkgSetting) throws InstallException {
        int i = seedA + 123;
        seedB = i % 128;
        int i2 = i % 2;
        int appId = pkgSetting.appId;
        int i3 = 0;
        if ((appId == 0 ? 0 : 1) != 1) {
            int i4 = seedA + 11;
            seedB = i4 % 128;
            int i5 = i4 % 2 != 0 ? 1 : i3;
            pkgSetting.appId = allocateUid((Object) pkgSetting);
            if (i5 == 1) {
                try {
                    ((PackageSettingsRegistry) null).baseHashCode();
                } catch (Throwable th) {
                    throw th;
                }
            }
        } else {
            // registerUid's boolean result is not read here, so only a negative appId leads to the
            // exception below.
            registerUid(appId, pkgSetting, pkgSetting.name);
        }
        // Negative means allocateUid returned -1 because all 10000 list slots are taken, or the
        // caller supplied a negative id.
        if (pkgSetting.appId < 0) {
            throw new InstallException(-4, "Package " + pkgSetting.name + " could not be assigned a valid UID");
        }
    }

    /**
     * Stores value in the free slot for appId and returns true; returns false, leaving the
     * existing owner in place, when appId exceeds 19999 or the slot is occupied.
     */
    private boolean registerUid(int appId, Object value, Object name) {
        if (appId > 19999) {
            return false;
        }
        if (appId >= 10000) {
            int i = seedA + 105;
            seedB = i % 128;
            int size;
            int index;
            if ((i % 2 != 0 ? 0 : 1) != 1) {
                size = this.uidList.size();
                index = appId >>> 22176;
            } else {
                size = this.uidList.size();
                // Example: appId 10042 gives index 42; with a list of size 40 the loop appends
                // three nulls, bringing the size to 43 so set(42) is in range.
                index = appId - 10000;
            }
            // Padding with nulls keeps set from throwing IndexOutOfBoundsException for ids past
            // the current end.
            for (; index >= size; size++) {
                this.uidList.add(null);
            }
            if ((this.uidList.get(index) != null ? 1 : 0) == 1) {
                return false;
            }
            this.uidList.set(index, value);
            int i2 = seedB + 83;
            seedA = i2 % 128;
            int i3 = i2 % 2;
        } else {
            // Same occupancy rule as the list branch: a non-null entry means the id is taken.
            if ((this.uidSparse.get(appId) != null ? 0 : 1) == 0) {
                return false;
            }
            this.uidSparse.put(appId, value);
        }
        return true;
    }

    // Returns the new app id, or -1 when all ids are taken.
    private int allocateUid(Object value) {
        int i = seedB + 41;
        seedA = i % 128;
        int size;
        int newIndex;
        if (i % 2 == 0) {
            size = this.uidList.size();
            newIndex = maxIndex;
            try {
                ((PackageSettingsRegistry) null).baseHashCode();
            } catch (Throwable th) {
                throw th;
            }
        } else {
            size = this.uidList.size();
            newIndex = maxIndex;
        }
        // The first null slot at or after maxIndex is taken. For example, with maxIndex 0 and list
        // [A, null, B], index 1 is filled and 10001 is returned.
        for (; newIndex < size; newIndex++) {
            int i2 = seedA + 49;
            seedB = i2 % 128;
            if ((i2 % 2 != 0 ? 7 : 75) != 7) {
                if (this.uidList.get(newIndex) != null) {
                    continue;
                }
            } else {
                Object current = this.uidList.get(newIndex);
                int i3;
                try {
                    int length = ((Object[]) null).length;
                    i3 = current == null ? 1 : 0;
                } catch (Throwable th) {
                    throw th;
                }
                if (i3 == 0) {
                    continue;
                }
            }
            this.uidList.set(newIndex, value);
            newIndex += 10000;
            return newIndex;
        }
        // With no gap, the value is appended if the list holds at most 9999 entries, so the new id
        // is 10000 + size and at most 19999, matching registerUid's upper limit. For example, size
        // 3 returns 10003, while size 10000 returns -1.
        if ((size > 9999 ? 51 : 35) != 35) {
            int i2 = seedB + 121;
            seedA = i2 % 128;
            int i3 = i2 % 2;
            return -1;
        }
        this.uidList.add(value);
        size += 10000;
        return size;
    }

    /**
     * Never pads the list: an id past its end, or a sparse id with no entry, yields null.
     */
    public Object getUidObject(int appId) {
        int i = 0;
        if ((appId >= 10000 ? 0 : 1) != 1) {
            int i2 = seedB + 51;
            seedA = i2 % 128;
            int i3 = i2 % 2;
            int size = this.uidList.size();
            int index = appId - 10000;
            Object value;
            if ((index >= size ? 1 : i) != 0) {
                value = null;
            } else {
                int i4 = seedA + 117;
                seedB = i4 % 128;
                int i5 = i4 % 2;
                value = this.uidList.get(index);
            }
            int i4 = seedB + 87;
            seedA = i4 % 128;
            int i5 = i4 % 2;
            return value;
        }
        return this.uidSparse.get(appId);
    }

    /**
     * A freed list slot becomes null but keeps its position, so the ids of later slots do not
     * shift.
     */
    private void removeUid(int appId) {
        if ((appId >= 10000 ? 40 : 64) != 40) {
            this.uidSparse.remove(appId);
            int i = seedB + 97;
            seedA = i % 128;
            int i2 = i % 2;
        } else {
            int i = seedA + 123;
            seedB = i % 128;
            int index;
            if (i % 2 != 0) {
                int size = this.uidList.size();
                index = appId % 1731;
                if ((index < size ? 6 : 24) != 24) {
                    this.uidList.set(index, null);
                }
            } else {
                int size = this.uidList.size();
                index = appId - 10000;
                if (index < size) {
                    this.uidList.set(index, null);
                }
            }
        }
        // After either branch, maxIndex is raised to appId + 1 when that is larger.
        updateMax(appId + 1);
    }

    /**
     * Overwrites without an occupancy check, unlike registerUid; a list id beyond the current size
     * is silently ignored because no padding is done.
     */
    private void putUid(int appId, Object value) {
        if ((appId >= 10000 ? 38 : 80) != 80) {
            int i = seedB + 63;
            seedA = i % 128;
            int i2 = i % 2;
            int size = this.uidList.size();
            int index = appId - 10000;
            if ((index < size ? 29 : 16) != 16) {
                int i3 = seedA + 97;
                seedB = i3 % 128;
                if (i3 % 2 != 0) {
                    this.uidList.set(index, value);
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    this.uidList.set(index, value);
                }
            }
        } else {
            this.uidSparse.put(appId, value);
        }
    }

    // 0x200 asks for disabled components too, so the component check is skipped.
    public static boolean checkComponent(ComponentInfo info, int flags, int filterCallingUid) {
        // Without the 0x200 flag, the result comes from ComponentCompat.isEnabled with the same
        // three arguments.
        if (((flags & 0x200) != 0 ? 48 : 83) != 48) {
            boolean matches = ComponentCompat.isEnabled(info, flags, filterCallingUid);
            int i = seedB + 11;
            seedA = i % 128;
            int i2 = i % 2;
            return matches;
        }
        int i = seedB + 17;
        seedA = i % 128;
        int i2 = i % 2;
        return true;
    }

    /**
     * Returns Object's identity-based hash for this instance.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
