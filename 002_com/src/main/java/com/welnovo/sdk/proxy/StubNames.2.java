/*
 * Derives stub names: two-digit hex slot suffixes, content provider authorities under the stub or
 * host package, and stub service class names.
 */
package com.welnovo.sdk.proxy;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.host.StubPackageResolver;

public class StubNames {
    public static String formatIndex(int index) {
        // Lowercase hex padded to at least two digits: 10 gives 0a, 300 gives 12c.
        return String.format("%02x", Integer.valueOf(index));
    }

    public static String authorityFor(String packageName) {
        String str = StubPackageResolver.get().getStubPackageName(packageName) + ".virtualapp.stub.provider";
        return str;
    }

    public static String indexedAuthorityFor(int index, String packageName) {
        return authorityFor(packageName) + formatIndex(index);
    }

    public static String defaultIndexedAuthority(int index) {
        // Uses the host package directly, not the stub package resolver.
        return defaultAuthority() + formatIndex(index);
    }

    public static String defaultAuthority() {
        String packageName = HostContext.getPackageName();
        return packageName + ".virtualapp.stub.provider";
    }

    public static String serviceClassName(int index, int flags, int type) {
        // The flags argument is not read; any nonzero type selects ForegroundService, so index 5
        // with type 0 yields the $Service05 class name.
        if (type != 0) {
            return PlaceholderProxyStubs.class.getName() + "$ForegroundService" + formatIndex(index);
        }
        String str = PlaceholderProxyStubs.class.getName() + "$Service" + formatIndex(index);
        return str;
    }
}
