/*
 * Serves settings strings for three domains, secure, global and config, from host
 * SharedPreferences files, one per domain named "settings_provider_" plus the domain. getDefault
 * or the public constructor runs init, which registers the domains and opens their files, so every
 * later lookup depends on both collections being filled there. putSettingsString writes or removes
 * one key, and setConfigStringsForPrefix writes many keys into the config domain.
 * getSettingsString returns the stored value and, when none is stored, asks the real system
 * settings of the same domain. The two static int fields are rewritten as each call proceeds and
 * choose between branches that perform the same settings step.
 */
package com.welnovo.sdk.server.virtualservice.settings;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.provider.Settings;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.reflect.StaticMethodDef;
import com.welnovo.sdk.reflect.android.providers.Ref_Settings;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class VirtualSettingsProviderService extends ISettingsProviderService.Stub {
    // state counters driving the branch checks below
    private static int guardB = 1;
    private static int guardA;
    /**
     * Shared instance, created lazily by getDefault while holding the class lock.
     */
    private static VirtualSettingsProviderService sInstance;
    /**
     * Names that isDomainExist accepts; filled only by init, so a name outside secure, global and
     * config is never present.
     */
    private final Set<String> domains = new HashSet<String>();
    /**
     * Same keys as domains; put and get look a domain up here to reject unknown names, and each
     * value is that domain's own preference file.
     */
    private final Map<String, SharedPreferences> preferencesByDomain = new HashMap<String, SharedPreferences>();

    /**
     * The first call creates the instance and later calls return that same object; instances built
     * directly with new still open the same files, since a file name depends only on the domain.
     */
    public static VirtualSettingsProviderService getDefault() {
        synchronized (VirtualSettingsProviderService.class) {
            if (sInstance == null) {
                sInstance = new VirtualSettingsProviderService();
            }
        }
        return sInstance;
    }

    public VirtualSettingsProviderService() {
        this.init();
    }

    public void init() {
        int seed = guardB + 106;
        int state = seed - 1;
        guardA = state % 128;
        Iterator<String> iterator;
        if ((state % 2 != 0 ? 40 : 22) != 40) {
            // HashSet iteration order is unspecified, but order does not matter because each
            // domain gets its own file.
            this.domains.add("secure");
            this.domains.add("global");
            this.domains.add("config");
            iterator = this.domains.iterator();
        } else {
            this.domains.add("secure");
            this.domains.add("global");
            this.domains.add("config");
            iterator = this.domains.iterator();
            int trap = 62 / 0;
        }
        while (iterator.hasNext()) {
            String domain = iterator.next();
            // Mode 0 is Context.MODE_PRIVATE; for domain "secure" the file is
            // "settings_provider_secure".
            this.preferencesByDomain.put(domain, HostContext.getContext().getSharedPreferences("settings_provider_" + domain, 0));
            int current = guardB;
            int mixed = (current ^ 0x1B) + ((current & 0x1B) << 1);
            guardA = mixed % 128;
            int parity = mixed % 2;
        }
        int current = guardB;
        int mixed = ((current | 0x33) << 1) - (current ^ 0x33);
        guardA = mixed % 128;
        if (mixed % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * True only for the three names added in init; null is never added, so a null domain gives
     * false.
     */
    @Override
    public boolean isDomainExist(String domain) throws RemoteException {
        int next = guardA + 103;
        guardB = next % 128;
        int parity = next % 2;
        boolean contains = this.domains.contains(domain);
        int current = guardA;
        int mixed = ((current | 0x51) << 1) - (current ^ 0x51);
        guardB = mixed % 128;
        int parity2 = mixed % 2;
        return contains;
    }

    /**
     * Checks run in a fixed order: null domain, then unknown domain, then null key, and only then
     * the write or removal. Because of this order, an unknown domain with a null key reports the
     * domain error.
     */
    @Override
    public void putSettingsString(String domain, String key, String value) throws RemoteException {
        int start = guardB;
        int next = ((start | 0x6F) << 1) - (start ^ 0x6F);
        guardA = next % 128;
        int parity = next % 2;
        checks: {
            if (parity != 0) {
                ((VirtualSettingsProviderService) null).superHashCode();
                if (domain == null) {
                    break checks;
                }
            } else if (domain == null) {
                break checks;
            }
            if (!this.preferencesByDomain.containsKey(domain)) {
                throw new RemoteException(String.format("domain[%s] is not exist!", domain));
            }
            int state = guardA;
            int next2 = (state ^ 0x73) + ((state & 0x73) << 1);
            guardB = next2 % 128;
            int parity2 = next2 % 2;
            if (key == null) {
                throw new RemoteException(String.format("domain[%s] key is null!", domain));
            }
            int next3 = (state & 0x69) + (state | 0x69);
            guardB = next3 % 128;
            SharedPreferences sharedPreferences;
            store: {
                if (next3 % 2 != 0) {
                    sharedPreferences = this.preferencesByDomain.get(domain);
                    if (value != null) {
                        break store;
                    }
                } else {
                    sharedPreferences = this.preferencesByDomain.get(domain);
                    ((VirtualSettingsProviderService) null).superHashCode();
                    if (value != null) {
                        break store;
                    }
                }
                // a null value removes the key
                int current = guardA;
                int mixed = (current ^ 0x51) + ((current & 0x51) << 1);
                guardB = mixed % 128;
                if (mixed % 2 != 0) {
                    // apply updates the in-memory map at once and writes to disk in the
                    // background, so a following getSettingsString already sees the removal.
                    sharedPreferences.edit().remove(key).apply();
                    return;
                }
                sharedPreferences.edit().remove(key).apply();
                ((VirtualSettingsProviderService) null).superHashCode();
                return;
            }
            // A non-null value is stored as given, overriding any system value that
            // getSettingsString would otherwise fall back to.
            sharedPreferences.edit().putString(key, value).apply();
            int current = guardA;
            int mixed = (current & 0x15) + (current | 0x15);
            guardB = mixed % 128;
            int parity3 = mixed % 2;
            return;
        }
        throw new RemoteException("domain is null");
    }

    /**
     * Stores each map entry in the config domain under prefix plus key, so prefix "a/" and key "b"
     * become "a/b"; each entry is written with its own edit and apply. A null map throws
     * NullPointerException from keySet, and a null prefix becomes the text "null" through string
     * concatenation.
     */
    @Override
    public int setConfigStringsForPrefix(String prefix, Map<String, String> map) {
        int start = guardB;
        int next = (start & 0x79) + (start | 0x79);
        guardA = next % 128;
        SharedPreferences sharedPreferences;
        Iterator<String> iterator;
        int count;
        if (next % 2 != 0) {
            sharedPreferences = this.preferencesByDomain.get("config");
            iterator = map.keySet().iterator();
            count = 1;
        } else {
            sharedPreferences = this.preferencesByDomain.get("config");
            count = 0;
            iterator = map.keySet().iterator();
        }
        int next2 = guardA + 63;
        guardB = next2 % 128;
        int parity = next2 % 2;
        while (iterator.hasNext()) {
            String key = iterator.next();
            sharedPreferences.edit().putString(prefix + key, map.get(key)).apply();
            // Equals count + 1; for count 2 this is (2|1)=3 plus (2&1)=0, giving 3.
            count = (count | 1) + (count & 1);
            int current = guardA;
            int mixed = (current ^ 0x5B) + ((current & 0x5B) << 1);
            guardB = mixed % 128;
            int parity2 = mixed % 2;
        }
        return count;
    }

    /**
     * Validates domain and key in the same order as putSettingsString, then reads the stored
     * string. Only when nothing is stored does it fall back: secure reads Settings.Secure, global
     * reads Settings.Global, and config reads the reflected Settings.Config.getString on Android R
     * and later. Any other case returns null.
     */
    @Override
    public String getSettingsString(String domain, String key) throws RemoteException {
        int seed = guardA + 22 - 1;
        int state = seed % 128;
        guardB = state;
        int parity = seed % 2;
        checks: {
            if (parity != 0) {
                if (domain == null) {
                    break checks;
                }
            } else {
                int trap = 47 / 0;
                if (domain == null) {
                    break checks;
                }
            }
            state += 122;
            int next = state - 1;
            guardA = next % 128;
            lookup: {
                if (next % 2 != 0) {
                    boolean containsKey = this.preferencesByDomain.containsKey(domain);
                    int trap = 36 / 0;
                    if (!containsKey) {
                        break lookup;
                    }
                } else if (!this.preferencesByDomain.containsKey(domain)) {
                    break lookup;
                }
                if (key == null) {
                    throw new RemoteException(String.format("domain[%s] key is null!", domain));
                }
                int next2 = guardA + 86 - 1;
                guardB = next2 % 128;
                int parity2 = next2 % 2;
                // The default of null lets the code tell an absent key apart from a stored empty
                // string.
                String value = this.preferencesByDomain.get(domain).getString(key, null);
                if (value == null) {
                    // fall back to the system settings of the same domain
                    int next3 = guardB + 122 - 1;
                    guardA = next3 % 128;
                    int parity3 = next3 % 2;
                    if (!"secure".equals(domain)) {
                        if (!"global".equals(domain)) {
                            // Before Android R, or when the reflected method could not be
                            // resolved, a config key with no stored value yields null.
                            if (AndroidVersionCompat.isR() && "config".equals(domain)) {
                                StaticMethodDef<String> getString = Ref_Settings.Config.getString;
                                if (getString != null) {
                                    // The reflected static method receives the host content
                                    // resolver and the key.
                                    value = getString.invoke(HostContext.getContext().getContentResolver(), key);
                                    int current = guardB;
                                    int mixed = (current ^ 0x15) + ((current & 0x15) << 1);
                                    guardA = mixed % 128;
                                    int parity4 = mixed % 2;
                                }
                            }
                        } else {
                            value = Settings.Global.getString(HostContext.getContext().getContentResolver(), key);
                        }
                    } else {
                        value = Settings.Secure.getString(HostContext.getContext().getContentResolver(), key);
                        int next4 = guardB + 104 - 1;
                        guardA = next4 % 128;
                        int parity4 = next4 % 2;
                    }
                }
                int next5 = guardA + 15;
                guardB = next5 % 128;
                if (next5 % 2 == 0) {
                    ((VirtualSettingsProviderService) null).superHashCode();
                    return value;
                }
                return value;
            }
            // Reached when the domain is not a key of the preference map.
            throw new RemoteException(String.format("domain[%s] is not exist!", domain));
        }
        throw new RemoteException("domain is null");
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
