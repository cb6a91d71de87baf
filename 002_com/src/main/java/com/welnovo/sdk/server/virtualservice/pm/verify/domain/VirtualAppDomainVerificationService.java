/*
 * Answers domain verification queries from a single lazily created service. When the version check
 * passes, it collects the package's domains through DomainCollector and marks each one with state
 * 1. It then builds a DomainVerificationUserState through reflection, using an identifier kept per
 * package and user. Every failure is logged and yields null.
 */
package com.welnovo.sdk.server.virtualservice.pm.verify.domain;

import android.content.pm.verify.domain.DomainVerificationUserState;
import android.util.ArrayMap;

import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.LoaderManager;
import com.welnovo.sdk.reflect.RefHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class VirtualAppDomainVerificationService extends IDomainVerificationManager.Stub{

    private static VirtualAppDomainVerificationService instance;

    public static VirtualAppDomainVerificationService getDefault(){
        // The class lock makes concurrent first callers share one instance.
        synchronized (VirtualAppDomainVerificationService.class){
            if (instance==null){
                instance=new VirtualAppDomainVerificationService();
            }
            return instance;
        }
    }

    // Stable identifier per package and user
    private final Map<String , UUID> uuidCache=new HashMap<>();

    private VirtualAppDomainVerificationService() {
    }

    @Override
    public DomainVerificationUserState getDomainVerificationUserState(String packageName, int userId) {
        try {
            // When the version check fails, the method returns null without touching
            // DomainVerificationUserState.
            if (!AndroidVersionCompat.isS()) {
                return null;
            }

            Set<String> domains=DomainCollector.collectDomains(packageName, false, true);
            // A null domain set gives a null result, just as a failure does.
            if (domains==null){
                return null;
            }
            Map<String, Integer> values=new ArrayMap<>();
            Iterator<String> iterator = domains.iterator();
            while (iterator.hasNext()) {
                // every declared domain is reported with state 1 (selected)
                values.put(iterator.next(), 1);
            }

            // For example "com.example.app_0" is the key for package com.example.app and user 0,
            // so repeated queries for that pair reuse one UUID while another user gets its own.
            String key=packageName+"_"+userId;
            UUID uuid=uuidCache.get(key);
            if (uuid==null){
                uuid=UUID.randomUUID();
                uuidCache.put(key,uuid);
            }
            // The arguments are passed as identifier, package name, user handle, TRUE and the
            // domain map. A failure here is caught below.
            return (DomainVerificationUserState)
                    RefHelper.newInstance(DomainVerificationUserState.class, uuid, packageName,
                            LoaderManager.createUserHandle(userId), Boolean.TRUE, values);
        } catch (Throwable e) {
            // Any Throwable, including reflection errors, is logged and turned into a null result.
            AppLogger.e(e);
        }
        return null;
    }
}
