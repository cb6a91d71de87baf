/*
 * Intercepts calls on a keystore service object so that key aliases are recorded and filtered per
 * virtual client, identified by the uid and package name from VirtualClient. registerHooks chooses
 * which method names to hook by platform level. Hooks that create or delete keys update
 * KeyAliasManager first and then forward through super.call. List hooks forward first and then
 * filter what comes back. Any failure in this alias bookkeeping is logged, and the original call
 * or result is kept.
 */
package com.welnovo.sdk.proxy;

import android.text.TextUtils;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.servicehook.HookStub;

import java.lang.reflect.Array;
import java.lang.reflect.Method;

/**
 * @see ServiceProxy
 */

public class KeystoreProxy extends ServiceProxy {

    public KeystoreProxy(Object mOriginService) {
        super(mOriginService);
    }

    @Override
    protected void registerHooks() {
        // Method names differ between platform generations, so only one of the two hook sets is
        // registered.
        if (AndroidVersionCompat.isS()) {
            addHook("getSecurityLevel", new ResultWrapperHook());
            addHook("listEntries", new AliasFilterHook());
            addHook("deleteKey", new DeleteKeyHook());
        } else {
            addHook("list", new ListHook());
            addHook("del", new DeleteHook());
            addHook("insert", new InsertHook());
            addHook("generateKey", new GenerateHook());
            // Before Q the import method is named import_key, and "generate" is hooked as well,
            // with the same GenerateHook that is used for generateKey.
            if (AndroidVersionCompat.isQ()) {
                addHook("importKey", new ImportKeyHook());
            } else {
                addHook("import_key", new ImportKeyHook());
                addHook("generate", new GenerateHook());
            }
        }
    }

    /**
     * Replaces the returned security-level object with the proxy from KeyStoreResultWrapper, so
     * calls made later on that returned interface also pass through hooks.
     */
    public static class ResultWrapperHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            Object result = super.call(who, method, args);
            HookStub wrapper = new KeyStoreResultWrapper(result);
            wrapper.inject();
            // The proxy is taken only after inject has run on the wrapper.
            result = wrapper.getProxyInterface();
            return result;
        }

    }

    public static class AliasFilterHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            Object resultObj = super.call(who, method, args);
            try {
                // If the result is not an object array, the cast throws; the throw is caught and
                // the unfiltered result is returned.
                Object[] keyDescriptors = (Object[]) resultObj;
                // A null or empty result is returned unchanged, which also keeps keyDescriptors[0]
                // safe to read below.
                if (keyDescriptors != null && keyDescriptors.length > 0) {
                    String[] allAlias = new String[keyDescriptors.length];
                    for (int i = 0; i < keyDescriptors.length; i++) {
                        // Each descriptor's alias is read reflectively from its "alias" field.
                        allAlias[i] = (String) RefHelper.getObjectField(keyDescriptors[i], "alias");
                    }
                    String[] realAlias = KeyAliasManager.get()
                            .filterAliases(allAlias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
                    // Keep only the descriptors whose alias survived the filter, in the filtered order
                    Object[] result = (Object[]) Array.newInstance(keyDescriptors[0].getClass(), realAlias.length);
                    // For each surviving alias, a linear search finds the first descriptor with an
                    // equal alias. For example, with descriptors for a, b and c and a filter
                    // result of [c, a], the output is [descriptor c, descriptor a]. An alias with
                    // no matching descriptor leaves its slot null.
                    for (int j = 0; j < realAlias.length; j++) {
                        String alias = realAlias[j];
                        for (int k = 0; k < keyDescriptors.length; k++) {
                            Object elem = keyDescriptors[k];
                            if (TextUtils.equals(alias, (String) RefHelper.getObjectField(elem, "alias"))) {
                                result[j] = elem;
                                break;
                            }
                        }
                    }
                    resultObj = result;
                }
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            return resultObj;
        }

    }

    /**
     * args[0] is a descriptor object whose "alias" field names the key. The alias is removed from
     * the record before the real delete runs, whatever that call's outcome.
     */
    public static class DeleteKeyHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            try {
                String realAlias = (String) RefHelper.getObjectField(args[0], "alias");
                KeyAliasManager.get()
                        .removeAlias(realAlias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            Object resultObj = super.call(who, method, args);
            return resultObj;
        }

    }

    public static class ListHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            // The real list runs first, and its String[] result is then narrowed to the aliases
            // recorded for this client.
            Object resultObj = super.call(who, method, args);
            try {
                String[] resultStrings = (String[]) resultObj;
                resultStrings = KeyAliasManager.get()
                        .filterAliases(resultStrings, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
                return resultStrings;
            } catch (Throwable e) {
                // If filtering fails, the unfiltered original result is returned.
                AppLogger.w(e);
            }
            return resultObj;
        }
    }

    public static class DeleteHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            try {
                // On this path the first argument is the alias string itself, not a descriptor.
                String realAlias = (String) args[0];
                KeyAliasManager.get().removeAlias(realAlias, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            return super.call(who, method, args);
        }
    }

    public static class InsertHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            try {
                // The first argument is recorded as a new alias before the real insert is
                // forwarded.
                String namespace = (String) args[0];
                KeyAliasManager.get().addAlias(namespace, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            return super.call(who, method, args);
        }

    }

    public static class ImportKeyHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            try {
                Object name;
                // The argument holding the name moves from index 0 to index 1 from Q on. This
                // check runs on each call and matches the importKey and import_key split made at
                // registration.
                if (AndroidVersionCompat.isQ()) {
                    name = args[1];
                } else {
                    name = args[0];
                }
                String namespace = (String) name;
                KeyAliasManager.get().addAlias(namespace, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            return super.call(who, method, args);
        }

    }

    public static class GenerateHook extends MethodHook {

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            try {
                Object name;
                // Uses the same index rule as ImportKeyHook. Before Q, both generate and
                // generateKey read args[0].
                if (AndroidVersionCompat.isQ()) {
                    name = args[1];
                } else {
                    name = args[0];
                }
                String namespace = (String) name;
                KeyAliasManager.get().addAlias(namespace, VirtualClient.getInst().getVirtualClientUid(), VirtualClient.getInst().getVirtualClientPkgName());
            } catch (Throwable e) {
                AppLogger.w(e);
            }
            return super.call(who, method, args);
        }

    }
}
