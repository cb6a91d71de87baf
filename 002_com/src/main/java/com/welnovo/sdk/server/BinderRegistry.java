/*
 * Keeps two process-wide tables that map a name to an IBinder, one for service binders and one for
 * local binders. Both tables are sorted concurrent maps, so threads can read and write them
 * without extra locking. Package code fills them through the two put methods. Outside callers look
 * binders up by name: getBinder prefers a local entry over a service entry of the same name, and
 * getServiceBinder reads only the service table.
 */
package com.welnovo.sdk.server;

import android.os.IBinder;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public final class BinderRegistry {
    /**
     * Neither map accepts a null key or value, so putting or looking up with a null name throws
     * NullPointerException.
     */
    private static final Map<String, IBinder> serviceBinders = new ConcurrentSkipListMap<>();
    private static final Map<String, IBinder> localBinders = new ConcurrentSkipListMap<>();
    // State for the opaque checks scattered through this class
    private static int cursor = 1;
    private static int sequence;

    static {
        int i = cursor + 55;
        sequence = i % 128;
        if (i % 2 != 0) {
            int i1 = 79 / 0;
        }
    }

    static Map<String, IBinder> getServiceBinders() {
        Map<String, IBinder> map;
        int i = cursor + 35;
        sequence = i % 128;
        if (i % 2 != 0) {
            map = serviceBinders;
            ((Object) null).hashCode();
        } else {
            map = serviceBinders;
        }
        return map;
    }

    /**
     * A later put under an existing name replaces the earlier binder; the local table is left
     * untouched.
     */
    static void putServiceBinder(String str, IBinder iBinder) {
        int i = sequence + 73;
        cursor = i % 128;
        int i2 = i % 2;
        serviceBinders.put(str, iBinder);
        int i3 = cursor + 75;
        sequence = i3 % 128;
        int i4 = i3 % 2;
    }

    static void putLocalBinder(String str, IBinder iBinder) {
        int i = sequence + 7;
        cursor = i % 128;
        int i2 = i % 2;
        localBinders.put(str, iBinder);
        int i3 = sequence + 87;
        cursor = i3 % 128;
        if (i3 % 2 == 0) {
            ((BinderRegistry) null).hashCode();
        }
    }

    /**
     * Example: if both tables hold the name "a", the local binder is returned. If only the service
     * table holds it, that binder is returned. If neither holds it, the result is null.
     */
    public static IBinder getBinder(String str) {
        IBinder iBinder = localBinders.get(str);
        if ((iBinder != null) == true) {
            int i2 = cursor + 51;
            sequence = i2 % 128;
            int i3 = i2 % 2;
            int i4 = i2 + 73;
            cursor = i4 % 128;
            int i5 = i4 % 2;
            return iBinder;
        }
        int i5 = cursor + 13;
        sequence = i5 % 128;
        int i6 = i5 % 2;
        return serviceBinders.get(str);
    }

    public static IBinder getServiceBinder(String str) {
        int i;
        int i2 = sequence + 87;
        cursor = i2 % 128;
        if (i2 % 2 == 0) {
            i = 45;
        } else {
            i = 26;
        }
        if (i != 26) {
            serviceBinders.get(str);
            ((BinderRegistry) null).hashCode();
        }
        return serviceBinders.get(str);
    }
}
