/*
 * Intercepts location-service calls from a hosted app and sends them to a LocationClient service,
 * passing the virtual client's package name. The hooks that request updates first pass the
 * LocationRequest to prepareRequest, which clears its app-ops hiding flag and its work source.
 * They then pass it to fixProvider, which can switch a passive request to fused, and only then
 * forward it. The removal hooks pass the listener or pending intent to the client, and the plain
 * proxies forward the call unchanged. The fused-provider check is cached under a static lock and
 * runs at most once per process.
 */
package com.welnovo.sdk.hook;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.location.ILocationListener;
import android.location.LastLocationRequest;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Build;
import android.os.WorkSource;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.BooleanFieldDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.android.location.Ref_LocationRequest;
import com.welnovo.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;

class LocationHooks {

    // State counters stepped on every call; their parity picks the branch taken.
    private static int stateIndex = 1;
    /**
     * Table that decode reads characters from; when it is null, decode reads from shortData
     * instead.
     */
    public static byte[] byteData;
    public static short[] shortData;
    /**
     * Added to every position before decode indexes the table.
     */
    public static int indexBase;
    /**
     * Added to decode's base argument to form the first character of the result.
     */
    public static int charBase;
    /**
     * Added to the requested length in decode and to each length stored in the table.
     */
    public static int keyOffset;
    /**
     * Guards providerChecked and fusedAvailable so the provider lookup and its caching happen
     * together.
     */
    private static final Object lock;
    private static int lastState;
    /**
     * Cached result of the one provider lookup; it stays false until a lookup finds the provider.
     */
    private static boolean fusedAvailable;
    /**
     * Set before the lookup runs, so a lookup that throws is not retried and fusedAvailable stays
     * false.
     */
    private static boolean providerChecked;

    // Only the matching package gets the provider lookup; its result is cached.
    private static boolean checkProvider(String packageName, String provider) {
        // One-element array that decode fills with the decoded string.
        Object[] decoded = {null};
        decode(KeyEvent.keyCodeFromString("") - 39, (short) (TextUtils.indexOf("", '0', 0, 0) + 1),
                1494010754 - Color.argb(0, 0, 0, 0), 674630836 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                (byte) (-24 - (ViewConfiguration.getPressedStateDuration() >> 16)), decoded);

        // TextUtils.equals accepts null, so a null package name just fails the match; any package
        // that doesn't match returns false and leaves the cache unchanged.
        if (!TextUtils.equals(packageName, ((String) decoded[0]).intern())) {
            return false;
        }

        // Only the first matching call performs the lookup, so the provider name passed on that
        // call decides the cached answer for every later call, whatever provider those calls pass.
        synchronized (lock) {
            if (!providerChecked) {
                providerChecked = true;

                LocationManager locationManager = (LocationManager) HostContext.getContext()
                        .getSystemService(Context.LOCATION_SERVICE);
                int i = 1;
                // LocationManager.getProvider returns null when no provider has that name, which
                // leaves fusedAvailable false.
                if (locationManager.getProvider(provider) == null) {
                    i = 0;
                }
                if (i != 0) {
                    fusedAvailable = true;
                }
            }
        }
        return fusedAvailable;
    }

    /**
     * Scrubs the request through clearHiddenFields; the update hooks call this, and so does the
     * last-location hook below API 31.
     */
    static void prepareRequest(LocationRequest locationRequest) {
        int i = 115 + lastState;
        stateIndex = i % 128;
        int i2 = i % 2 == 0 ? 53 : 37;
        clearHiddenFields(locationRequest);
        if (i2 == 53) {
            ((LocationHooks) null).superHashCode();
        }
    }

    /**
     * Runs replacePassiveProvider; every caller in this class calls prepareRequest first.
     */
    static void fixProvider(LocationRequest locationRequest) {
        int i = 113 + lastState;
        stateIndex = i % 128;
        int i2 = i % 2;
        replacePassiveProvider(locationRequest);
        int i3 = 49 + lastState;
        stateIndex = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Changes the request's provider only when it reads exactly "passive" and the fused check
     * succeeds; in every other case the request is left as it is.
     */
    private static void replacePassiveProvider(LocationRequest locationRequest) {
        int i = 7 + stateIndex;
        lastState = i % 128;
        String provider;
        if (i % 2 != 0) {
            // Both branches read the provider through reflection, and a null result means there is
            // nothing to rewrite.
            provider = Ref_LocationRequest.getProvider.invoke(locationRequest, new Object[1]);
        } else {
            provider = Ref_LocationRequest.getProvider.invoke(locationRequest);
        }
        if (provider == null) {
            return;
        }

        if ((provider.equals("passive") ? 1 : 0) != 0) {
            // The check uses the virtual client's package name, so only that package can ever get
            // the switch to fused.
            if (checkProvider(VirtualClient.getInst().getVirtualClientPkgName(), "fused")) {
                int i7 = 77 + stateIndex;
                lastState = i7 % 128;
                int i8 = i7 % 2;
                // Writes the field directly on the same object the hook forwards next, so the
                // client receives "fused" in place of "passive".
                Ref_LocationRequest.mProvider.set(locationRequest, "fused");
            }
        }
    }

    /**
     * Resets the fields that hide a request from app ops or charge it to other apps; a null
     * request is ignored.
     */
    private static void clearHiddenFields(LocationRequest locationRequest) {
        if (locationRequest == null) {
            return;
        }

        // The field handle can be null, and then the flag is not touched.
        BooleanFieldDef booleanFieldDef = Ref_LocationRequest.mHideFromAppOps;
        if (booleanFieldDef != null) {
            int i2 = 49 + lastState;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            booleanFieldDef.set(locationRequest, false);
            int i4 = 101 + lastState;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
        }

        // From Android S on, the existing WorkSource is emptied in place and the method returns,
        // skipping the null assignment below; if the handle is null it falls through, and the
        // handle below is null too.
        if (AndroidVersionCompat.isS()) {
            int i8 = 119 + lastState;
            stateIndex = i8 % 128;
            int i9 = i8 % 2;
            FieldDef<Object> workSourceField = Ref_LocationRequest.mWorkSource;
            if (workSourceField != null) {
                WorkSource workSource = (WorkSource) workSourceField.get(locationRequest);
                if (workSource != null) {
                    workSource.clear();
                }
                return;
            }
        }

        // Before S the WorkSource reference itself is set to null rather than emptied.
        FieldDef<Object> workSourceField = Ref_LocationRequest.mWorkSource;
        if (workSourceField != null) {
            workSourceField.set(locationRequest, null);
        }
        int i12 = 103 + stateIndex;
        lastState = i12 % 128;
        if (i12 % 2 != 0) {
            ((LocationHooks) null).superHashCode();
        }
    }

    /**
     * Handles a request for updates delivered to a listener: provider, request and listener sit at
     * positions 0 to 2, the attribution tag at 4 and the listener id at 5.
     */
    public static class RequestUpdates extends MethodProxy.IndexedProxy {
        private static int stateIndex = 1;
        private static int lastState;

        public RequestUpdates() {
            super(2);
        }

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 5 + stateIndex;
            lastState = i % 128;
            int i2 = i % 2;

            // Assumes at least six arguments; position 3 is not read.
            String provider = (String) args[0];
            LocationRequest locationRequest = (LocationRequest) args[1];
            ILocationListener listener = (ILocationListener) args[2];
            String attributionTag = (String) args[4];
            String listenerId = (String) args[5];

            // Both changes are made to the request before it is forwarded, so the client sees the
            // scrubbed request with its provider possibly switched.
            prepareRequest(locationRequest);
            fixProvider(locationRequest);
            com.welnovo.sdk.client.virtualservice.location.LocationClient.get().requestLocationUpdates(provider, locationRequest, listener, VirtualClient.getInst().getVirtualClientPkgName(), attributionTag, listenerId);

            int i4 = 55 + lastState;
            stateIndex = i4 % 128;
            int i5 = i4 % 2;
            // The original method is never invoked, and the caller always gets null.
            return null;
        }
    }

    /**
     * Adds nothing of its own and behaves exactly like Forward.
     */
    static class ForwardSubclass extends Forward {
    }

    /**
     * Passes the call through to ForwardProxy and returns its result unchanged.
     */
    static class Forward extends MethodProxy.ForwardProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 11 + stateIndex;
            lastState = i % 128;
            int i1 = i % 2;
            Object result = super.call(receiver, method, args);
            int i2 = 57 + stateIndex;
            lastState = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }

    /**
     * Another pass-through proxy that returns the forwarded result as is.
     */
    static class ForwardHook extends MethodProxy.ForwardProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 55 + stateIndex;
            lastState = i % 128;
            int i1 = i % 2;
            Object result = super.call(receiver, method, args);
            int i3 = 9 + lastState;
            stateIndex = i3 % 128;
            if (i3 % 2 == 0) {
                ((ForwardHook) null).superHashCode();
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Treats the first argument as the listener and removes it through the client; the original
     * call is dropped and null is returned.
     */
    public static class RemoveUpdates extends MethodProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 37 + lastState;
            stateIndex = i % 128;
            int i1 = i % 2;
            ILocationListener listener = (ILocationListener) args[0];
            com.welnovo.sdk.client.virtualservice.location.LocationClient.get().removeUpdates(listener);
            int i2 = 17 + lastState;
            stateIndex = i2 % 128;
            int i3 = i2 % 2;
            return null;
        }
    }

    /**
     * Answers last-location queries from the client, reading its arguments in a layout that
     * depends on the API level.
     */
    static class GetLastLocation extends MethodProxy.CallProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 13 + stateIndex;
            lastState = i % 128;
            int i1 = i % 2;
            String virtualClientPkgName = VirtualClient.getInst().getVirtualClientPkgName();
            int sdkInt = Build.VERSION.SDK_INT;
            String attributionTag = null;
            // On API 31 and up the arguments are provider, LastLocationRequest and an attribution
            // tag at position 3, and the request is passed on without scrubbing.
            if (sdkInt >= 31) {
                int i2 = 33 + stateIndex;
                lastState = i2 % 128;
                int i3 = i2 % 2;
                String provider = (String) args[0];
                LastLocationRequest lastLocationRequest = (LastLocationRequest) args[1];
                String lastAttributionTag = (String) args[3];
                Location location = com.welnovo.sdk.client.virtualservice.location.LocationClient.get().getLastLocation(provider, lastLocationRequest, virtualClientPkgName, lastAttributionTag);
                int i4 = 47 + lastState;
                stateIndex = i4 % 128;
                if (i4 % 2 == 0) {
                    ((GetLastLocation) null).superHashCode();
                }
                return location;
            }
            // Below API 31 the first argument is a LocationRequest, which is scrubbed but never
            // passes through fixProvider.
            LocationRequest locationRequest = (LocationRequest) args[0];
            prepareRequest(locationRequest);
            // Only API 30 supplies a tag at position 2, so API 29 and below pass a null tag.
            if (sdkInt == 30) {
                int i5 = 73 + lastState;
                stateIndex = i5 % 128;
                attributionTag = (String) args[2];
            }
            Location location = com.welnovo.sdk.client.virtualservice.location.LocationClient.get().getLastKnownLocation(locationRequest, virtualClientPkgName, attributionTag);
            int i6 = 85 + lastState;
            stateIndex = i6 % 128;
            int i7 = i6 % 2;
            return location;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Finds the listener by type instead of by position, so it works whatever the argument layout
     * is.
     */
    static class RemoveListener extends MethodProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 105 + stateIndex;
            lastState = i % 128;
            if (i % 2 != 0) {
                int i2 = 76 / 0;
            }

            if (args != null) {
                // A negative index means no listener was found, and then nothing is removed; null
                // is returned either way.
                int index = ArrayUtils.indexOfObject(args, ILocationListener.class, 0);
                if (index >= 0 && args[index] != null) {
                    int i3 = 89 + lastState;
                    stateIndex = i3 % 128;
                    int i4 = i3 % 2;
                    com.welnovo.sdk.client.virtualservice.location.LocationClient.get().removeListener((ILocationListener) args[index]);
                }
            }
            int i5 = 71 + stateIndex;
            lastState = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 47 / 0;
            }
            return null;
        }
    }

    // Invokes the call and swallows errors, answering false for boolean methods.
    static class SafeForward extends MethodProxy {
        private static int stateIndex = 1;
        private static int lastState;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 45 + stateIndex;
            lastState = i % 128;
            boolean odd = i % 2 != 0;
            try {
                Object result;
                if (odd) {
                    MethodProxy.prepareArgs(args);
                    result = super.call(receiver, method, args);
                    int i2 = 81 / 0;
                } else {
                    MethodProxy.prepareArgs(args);
                    result = super.call(receiver, method, args);
                }
                return result;
            } catch (Throwable e) {
                AppLogger.w(e);
                // Boolean methods get FALSE, and every other return type, other primitives
                // included, gets null.
                if (method.getReturnType() == boolean.class) {
                    return Boolean.FALSE;
                }
                return null;
            }
        }
    }

    /**
     * Removes updates keyed by both a listener and a pending intent, with the virtual package name
     * attached; the original call is not made.
     */
    static class RemoveUpdatesIntent extends MethodProxy.ForwardProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 17 + stateIndex;
            lastState = i % 128;
            ILocationListener listener;
            Object intentArg;
            if (i % 2 == 0) {
                listener = (ILocationListener) args[0];
                intentArg = args[1];
            } else {
                listener = (ILocationListener) args[1];
                intentArg = args[0];
            }
            // The cast fails with a ClassCastException if the chosen argument is not a
            // PendingIntent.
            PendingIntent pendingIntent = (PendingIntent) intentArg;
            com.welnovo.sdk.client.virtualservice.location.LocationClient.get().removeUpdatesForPackage(listener, pendingIntent, VirtualClient.getInst().getVirtualClientPkgName());
            return null;
        }
    }

    /**
     * Requests updates delivered to a listener or a pending intent, with the same request
     * preparation as RequestUpdates.
     */
    static class RequestUpdatesIntent extends MethodProxy.CallProxy {
        private static int lastState;
        private static int stateIndex = 1;

        @Override
        public Object call(Object receiver, Method method, Object... args) throws Throwable {
            int i = 59 + stateIndex;
            lastState = i % 128;
            ILocationListener listener;
            PendingIntent pendingIntent;
            LocationRequest locationRequest;
            String attributionTag;
            String listenerId;

            if (i % 2 != 0) {
                locationRequest = (LocationRequest) args[0];
                listener = (ILocationListener) args[0];
                pendingIntent = (PendingIntent) args[4];

                prepareRequest(locationRequest);
                fixProvider(locationRequest);
                if (Build.VERSION.SDK_INT == 74) {
                    attributionTag = (String) args[4];
                    listenerId = (String) args[5];
                } else {
                    attributionTag = null;
                    listenerId = null;
                }
            } else {
                // This layout reads request, listener and pending intent from positions 0 to 2.
                locationRequest = (LocationRequest) args[0];
                listener = (ILocationListener) args[1];
                pendingIntent = (PendingIntent) args[2];

                prepareRequest(locationRequest);
                fixProvider(locationRequest);
                // Only API 30 reads the attribution tag and the listener id from positions 4 and
                // 5; on other levels both are null.
                if (Build.VERSION.SDK_INT == 30) {
                    attributionTag = (String) args[4];
                    listenerId = (String) args[5];
                } else {
                    attributionTag = null;
                    listenerId = null;
                }
            }

            // Forwarded with the virtual package name; the original call never runs and null is
            // returned.
            com.welnovo.sdk.client.virtualservice.location.LocationClient.get().requestUpdatesForPackage(locationRequest, listener, pendingIntent, VirtualClient.getInst().getVirtualClientPkgName(), attributionTag, listenerId);
            int i7 = 77 + stateIndex;
            lastState = i7 % 128;
            if (i7 % 2 != 0) {
                ((RequestUpdatesIntent) null).superHashCode();
            }
            return null;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    static {
        // Fills the table before any other static code runs, so the first checkProvider finds
        // decode's data ready.
        initData();
        // Created in the static block so that it exists before any hook can enter checkProvider.
        lock = new Object();
        int i = 101 + lastState;
        stateIndex = i % 128;
        if (i % 2 == 0) {
            int i2 = 48 / 0;
        }
    }

    // Decodes an obfuscated string from the data table into result[0].
    private static void decode(int length, short offset, int base, int pos, byte xorKey, Object[] result) {

        // decode keeps its working values in DecoderState's static fields, so every decoder that
        // uses them must hold the same lock.
        synchronized (com.welnovo.sdk.hook.DecoderState.lock) {
            StringBuilder sb = new StringBuilder();
            // The requested length is shifted by keyOffset, and a sum of -1 means the length is
            // stored in the table instead.
            int decodedLen = LocationHooks.keyOffset + length;

            boolean isImplicitLength = decodedLen == -1;
            if (isImplicitLength) {
                // Reads the stored length at indexBase + pos from whichever table is present, then
                // shifts it by keyOffset.
                decodedLen = LocationHooks.byteData != null ? (byte) (LocationHooks.byteData[LocationHooks.indexBase + pos] + LocationHooks.keyOffset) :
                        (short) (LocationHooks.shortData[LocationHooks.indexBase + pos] + LocationHooks.keyOffset);
            }

            // A length of zero or less produces an empty string.
            if (decodedLen > 0) {
                // Reading starts at the end of the span and moves backwards; when the length came
                // from the table, the start moves up one place so the length entry is not read.
                int index = pos + decodedLen - 2 + LocationHooks.indexBase + (isImplicitLength ? 1 : 0);
                DecoderState.index = index;
                // The first character comes from base and charBase alone, without reading the
                // table.
                DecoderState.current = (char) (base + LocationHooks.charBase);
                sb.append(DecoderState.current);
                DecoderState.previous = DecoderState.current;
                DecoderState.count = 1;

                // Each later character is the previous one plus (table entry + offset, narrowed)
                // XOR key, so every character depends on all the ones before it.
                while (DecoderState.count < decodedLen) {
                    if (LocationHooks.byteData != null) {
                        // byteData wins when both tables are present; shortData is read only when
                        // byteData is null.
                        byte raw = LocationHooks.byteData[DecoderState.index--];
                        int decoded = (byte) (raw + offset);
                        DecoderState.current = (char) (DecoderState.previous + (decoded ^ xorKey));
                    } else {
                        short raw = LocationHooks.shortData[DecoderState.index--];
                        int decoded = (short) (raw + offset);
                        DecoderState.current = (char) (DecoderState.previous + (decoded ^ xorKey));
                    }
                    sb.append(DecoderState.current);
                    DecoderState.previous = DecoderState.current;
                    DecoderState.count++;
                }
            }


            // Always writes a string into the holder, which is empty when the length was zero or
            // less.
            result[0] = sb.toString();
        }
    }

    /**
     * Sets the table and the bases that decode reads; the static initializer calls it before
     * anything else.
     */
    static void initData() {
        charBase = -1494010655;
        keyOffset = 61;
        byteData = new byte[]{-18, -18, -47, 34, 19, 18, 21, -26, 30, -27, -37, 33, 17, -19, 16, -24, -32, -47, 41, 22, -28, 0};
        indexBase = -674630836;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
