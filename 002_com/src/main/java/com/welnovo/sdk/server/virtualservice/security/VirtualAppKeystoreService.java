/*
 * Tracks which uid owns each keystore alias name and uses that ownership to filter alias lists per
 * caller. The mappings live in an in-memory map loaded once from the database at construction.
 * insert and del change the map at once and queue the matching database write on DatabaseExecutor.
 * deleteKeystoreMappingWithUid runs wholly on the executor: it reads the uid's names from the
 * database, removes them from the table and the map, then deletes the matching AndroidKeyStore
 * entries.
 */
package com.welnovo.sdk.server.virtualservice.security;

import android.os.RemoteException;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.storage.AppDatabase;
import com.welnovo.sdk.storage.DatabaseExecutor;
import com.welnovo.sdk.storage.KeystoreMappingDao;
import com.welnovo.sdk.utils.ArrayUtils;

import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class VirtualAppKeystoreService extends IKeystoreService.Stub {

    private static VirtualAppKeystoreService instance;
    private final KeystoreMappingDao mappingStore;
    private HashMap<String, Integer> keystoreMappings;

    // Packages that do not see keystore entries without a uid mapping
    private String[] whitelist = new String[] {
        "com.grocery.puregold"
    };

    /**
     * Creates the single instance lazily under a class lock, so the first caller's thread performs
     * the full database load.
     */
    public static VirtualAppKeystoreService getDefault() {
        synchronized (VirtualAppKeystoreService.class) {
            if (instance == null) {
                instance = new VirtualAppKeystoreService();
            }
        }
        return instance;
    }

    private VirtualAppKeystoreService() {
        mappingStore = AppDatabase.getInstance().keystoreMappingDao();
        keystoreMappings = mappingStore.loadAll();
    }

    @Override
    public String[] list(String[] list, int uid, String packageName) throws RemoteException {
        // A null input is handed back unchanged as null.
        if ((list == null) != true) {
            List<String> filered = new ArrayList<>();
            for (String item : list) {
                Integer mappedUid = keystoreMappings.get(item);
                // Unmapped names pass unless the calling package is in whitelist, and mapped names
                // pass only for their owning uid; with mapping {"a": 10}, uid 10 keeps "a" and uid
                // 11 loses it.
                if (mappedUid == null && !ArrayUtils.contains(whitelist, packageName)) {
                    filered.add(item);
                } else if (mappedUid != null && mappedUid == uid) {
                    filered.add(item);
                }
            }

            return filered.toArray(new String[0]);
        }
        
        return list;
    }

    @Override
    public void insert(String name, int uid, String packageName) throws RemoteException {
        // return if name is null
        if (name == null) return ;
        // A repeated name overwrites its previous owner, and list sees the change before the
        // queued write runs.
        keystoreMappings.put(name, uid);
        DatabaseExecutor.execute("lite_insert_keystore", () -> {
            mappingStore.insert(name, uid, packageName);
        });
    }

    @Override
    public void del(String name, int uid, String whatever) throws RemoteException {
        if (name == null) return ;
        // Removal is by name alone; the uid argument is not checked.
        keystoreMappings.remove(name);
        DatabaseExecutor.execute("lite_insert_keystore", () -> {
            mappingStore.delete(name);
        });
    }

    public void deleteKeystoreMappingWithUid(int uid) {
        DatabaseExecutor.execute("lite_delete_Keystore", () -> {
            List<String> list = mappingStore.getNamesByUid(uid);
            if (!list.isEmpty() && !(list.isEmpty() != false)) {
                mappingStore.deleteByUid(uid);
                Set<String> keys = new HashSet<>();
                Iterator<String> names = list.iterator();
                while (names.hasNext()) {
                    String alia = names.next();
                    keystoreMappings.remove(alia);
                    // Collecting into a set deletes each alias only once when several names strip
                    // to the same alias.
                    keys.add(stripPrefix(alia));
                }
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // Loading with null initializes AndroidKeyStore, which must happen before
                    // deleteEntry.
                    keyStore.load(null);
                    Iterator<String> keyIterator = keys.iterator();

                    while (keyIterator.hasNext()) {
                        String item = keyIterator.next();
                        keyStore.deleteEntry(item);
                    }
                } catch (Exception e) {
                    // A failure stops the remaining key deletions and is only logged, while the
                    // rows and map entries stay removed.
                    AppLogger.w(e);
                }
            }
        });
    }

    // Drops everything up to and including the first '_' of the stored name
    private String stripPrefix(String alia) {
        // "10_mykey" becomes "mykey", "a_" becomes an empty string, and a name without '_' is
        // returned unchanged.
        int index = alia.indexOf('_');
        if (index != -1 && alia.length() > index) {
            alia = alia.substring(index + 1);
        }
        return alia;
    }
}
