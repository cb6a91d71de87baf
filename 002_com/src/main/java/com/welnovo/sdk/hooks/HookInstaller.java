/*
 * Installs handlers for a group of proxied calls and routes network-request calls into a virtual
 * connectivity layer. installHooks builds each handler name from internal character tables, with
 * decode or decodeInt, and registers the handler under that name. ServiceHook, BindServiceHook and
 * RequestCheckHook cast the call arguments to NetworkCapabilities, Messenger and IBinder, or to a
 * NetworkRequest, and pass them to VirtualConnectivity along with the virtual client's package
 * name. When isHookDisabled returns true, a call fails or VirtualConnectivity declines it, the
 * call goes on to the superclass invoke. The static counters sequence and index are shared by
 * installHooks and isHookDisabled.
 */
package com.welnovo.sdk.hooks;

import android.graphics.Color;
import android.media.AudioTrack;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Messenger;
import android.text.TextUtils;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.ProxySettings;

import java.lang.reflect.Method;

public class HookInstaller extends HookGroup {

    /**
     * Starts at 0 and is written only by isHookDisabled, which keeps it even on each call.
     */
    private static int sequence;
    private static int index = 1;
    /**
     * Source table for decode, which copies a slice of it by offset and length.
     */
    public static char[] scrambledChars = new char[]{};
    /**
     * Mixed into every character in decodeInt; because it is a long, only its low 16 bits survive
     * the cast to char.
     */
    public static long cipherKey = -6316502373191087100L;

    public HookInstaller(Object hostObject) {
        super(hostObject);
    }

    @Override
    protected void installHooks() {
        // holder is a single reused slot: each decode call overwrites holder[0] just before
        // addHook reads it, so each decode must stay directly before its own addHook.
        MethodHook.ResultHook resultHook = new MethodHook.ResultHook(Boolean.TRUE);
        Object[] holder = new Object[1];
        decode(true, null, new int[]{}, holder);
        addHook(((String) holder[0]).intern(), resultHook);

        ServiceHook serviceHook = new ServiceHook();
        decode(true, null, new int[]{}, holder);
        addHook(((String) holder[0]).intern(), serviceHook);

        RequestCheckHook requestCheckHook = new RequestCheckHook();
        decodeInt("", 16741 - TextUtils.indexOf("", "", 0, 0), holder);
        addHook(((String) holder[0]).intern(), requestCheckHook);

        MethodHook.BasicHook basicHook = new MethodHook.BasicHook();
        decode(false, "", new int[]{}, holder);
        addHook(((String) holder[0]).intern(), basicHook);

        BindServiceHook l_bind = new BindServiceHook();
        decode(true, "", new int[]{}, holder);
        addHook(((String) holder[0]).intern(), l_bind);

        MethodHook.CommonHook sq = new MethodHook.CommonHook();
        // A process id is below 2^22 on Linux, so the shift yields 0 and the key is 1693.
        decodeInt("", 1693 - (android.os.Process.myPid() >> 22), holder);
        addHook(((String) holder[0]).intern(), sq);

        MethodHook.CommonHook sq2 = new MethodHook.CommonHook();
        // Color.alpha(0) is 0, so the key is 51713.
        decodeInt("", 51713 - Color.alpha(0), holder);
        addHook(((String) holder[0]).intern(), sq2);

        MethodHook.CommonHook sq3 = new MethodHook.CommonHook();
        decode(true, "", new int[]{}, holder);
        addHook(((String) holder[0]).intern(), sq3);

        MethodHook.CommonHook sq4 = new MethodHook.CommonHook();
        float maxVolume = AudioTrack.getMaxVolume();
        // getMaxVolume returns 1.0, which is positive, so the key is 65371.
        decodeInt("", 65372 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), holder);
        addHook(((String) holder[0]).intern(), sq4);

        MethodHook.CommonHook sq5 = new MethodHook.CommonHook();
        // The trimmed length of an empty string is 0, so the key is 24631.
        decodeInt("", TextUtils.getTrimmedLength("") + 24631, holder);
        addHook(((String) holder[0]).intern(), sq5);

        MethodHook.CommonHook sq6 = new MethodHook.CommonHook();
        decode(true, "", new int[]{}, holder);
        addHook(((String) holder[0]).intern(), sq6);

        MethodHook.CommonHook sq7 = new MethodHook.CommonHook();
        decode(true, null, new int[]{}, holder);
        addHook(((String) holder[0]).intern(), sq7);

        MethodHook.CommonHook sq8 = new MethodHook.CommonHook();
        decode(false, "", new int[]{}, holder);
        addHook(((String) holder[0]).intern(), sq8);

        SharedHooks.EntryHook sq_stop = new SharedHooks.EntryHook();
        decode(false, "", new int[]{}, holder);
        addHook(((String) holder[0]).intern(), sq_stop);

        index = (sequence + 93) % 128;
    }

    // False only on Pie or later while the proxy mode is 0; then network calls are redirected.
    private static boolean isHookDisabled() {
        index = (sequence + 81) % 128;
        boolean redirect = false;
        // Worked case: sequence 0 gives index 81 and next 172, which is even, so redirect is true.
        // sequence then becomes 108, which is still even, so later calls on Pie with mode 0
        // redirect too.
        if (AndroidVersionCompat.isPie() && ProxySettings.getMode() == 0) {
            int next = index + 91;
            sequence = next % 128;
            redirect = next % 2 == 0;
        }
        sequence = (index + 27) % 128;
        index = (sequence + 113) % 128;
        return !redirect;
    }

    static class ServiceHook extends MethodHook {
        private static int serviceSeq = 1;
        private static int serviceIndex;

        /**
         * Positions of the NetworkCapabilities, Messenger, IBinder and int arguments in the
         * intercepted call's argument array.
         */
        protected int capabilitiesIndex = 0;
        protected int messengerIndex = 1;
        protected int binderIndex = 3;
        protected int intIndex = 4;

        public ServiceHook() {
            super();
            // On Android S and later the same arguments sit further along the array, at 1, 3, 5
            // and 6 instead of 0, 1, 3 and 4.
            if (AndroidVersionCompat.isS()) {
                capabilitiesIndex = 1;
                messengerIndex = 3;
                binderIndex = 5;
                intIndex = 6;
            }
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            serviceIndex = (serviceSeq + 49) % 128;

            if (!isHookDisabled()) {
                serviceSeq = (serviceIndex + 109) % 128;
                try {
                    NetworkCapabilities capabilities = (NetworkCapabilities) args[capabilitiesIndex];
                    Messenger messenger = (Messenger) args[messengerIndex];
                    android.os.IBinder binder = (android.os.IBinder) args[binderIndex];
                    int intParam = (Integer) args[intIndex];

                    NetworkRequest request = VirtualConnectivity.get().requestNetwork(capabilities, messenger, binder, intParam, VirtualClient.getInst().getVirtualClientPkgName());
                    // A null request, or any Throwable from the casts or the call, leads to the
                    // log, prepareArgs and the superclass call below.
                    if (request != null) {
                        return request;
                    }
                } catch (Throwable e) {
                    AppLogger.w(e);
                }
            }
            AppLogger.w("");
            MethodHook.prepareArgs(args);
            return super.invoke(proxy, method, args);
        }
    }

    static class RequestCheckHook extends MethodHook {
        private static int callCount;
        private static int nextIndex = 1;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (!isHookDisabled()) {
                nextIndex = (callCount + 63) % 128;
                try {
                    NetworkRequest request = (NetworkRequest) args[0];

                    // A successful release means the virtual layer has taken the request, so null
                    // is returned and the real call is never made.
                    if (!VirtualConnectivity.get().releaseNetworkRequest(request)) {
                        AppLogger.w("");
                        return super.invoke(proxy, method, args);
                    }
                } catch (Throwable e) {
                    AppLogger.w(e);
                    // Any failure in the cast or the release falls back to the real call rather
                    // than propagating.
                    return super.invoke(proxy, method, args);
                }
                callCount = (nextIndex + 25) % 128;
                return null;
            }
            return super.invoke(proxy, method, args);
        }
    }

    static class BindServiceHook extends MethodHook {
        private static int lastIndex;
        private static int nextIndex = 1;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (!isHookDisabled()) {
                nextIndex = (lastIndex + 101) % 128;
                try {
                    // Uses fixed positions 0 to 2 on all versions, unlike ServiceHook.
                    NetworkCapabilities capabilities = (NetworkCapabilities) args[0];
                    Messenger messenger = (Messenger) args[1];
                    android.os.IBinder binder = (android.os.IBinder) args[2];

                    NetworkRequest request = VirtualConnectivity.get().listenForNetwork(capabilities, messenger, binder, VirtualClient.getInst().getVirtualClientPkgName());
                    if (request != null) {
                        return request;
                    }
                } catch (Throwable e) {
                    AppLogger.w(e);
                }
            }

            AppLogger.w("");
            MethodHook.prepareArgs(args);
            Object voidObject2 = super.invoke(proxy, method, args);
            lastIndex = (nextIndex + 103) % 128;
            return voidObject2;
        }
    }

    // Rebuilds a string from a slice of scrambledChars: optional key pass, rotation, reversal and shift.
    private static void decode(boolean v, String k, int[] params, Object[] out) {
        try {
            byte[] keyBytes = k != null ? k.getBytes("") : null;
            String result;
            synchronized (CharCipher.lock) {
                int offset = params[0];
                int length = params[1];
                int round = params[2];
                int delta = params[3];
                char[] decoded = new char[length];
                System.arraycopy(scrambledChars, offset, decoded, 0, length);

                if (keyBytes != null) {
                    char[] tmp = new char[length];
                    for (CharCipher.index = 0; CharCipher.index < length; CharCipher.index++) {
                        // Key pass: each output is twice the input char, plus 1 when the key byte
                        // is 1, minus the previous output.
                        if (keyBytes[CharCipher.index] == 1) {
                            tmp[CharCipher.index] = (char) ((decoded[CharCipher.index] << 1) + 1 - (CharCipher.index > 0 ? tmp[CharCipher.index - 1] : 0));
                        } else {
                            tmp[CharCipher.index] = (char) ((decoded[CharCipher.index] << 1) - (CharCipher.index > 0 ? tmp[CharCipher.index - 1] : 0));
                        }
                    }
                    decoded = tmp;
                }

                if (delta > 0) {
                    char[] tmp = new char[length];
                    System.arraycopy(decoded, 0, tmp, 0, length);
                    // Left rotation by delta: with length 5 and delta 2, "abcde" becomes "cdeab".
                    System.arraycopy(tmp, 0, decoded, length - delta, delta);
                    System.arraycopy(tmp, delta, decoded, 0, length - delta);
                }

                if (v) {
                    char[] tmp = new char[length];
                    for (CharCipher.index = 0; CharCipher.index < length; CharCipher.index++) {
                        tmp[CharCipher.index] = decoded[(length - 1) - CharCipher.index];
                    }
                    decoded = tmp;
                }

                if (round > 0) {
                    for (CharCipher.index = 0; CharCipher.index < length; CharCipher.index++) {
                        // Subtracts round from every char; this reads params[2], the same value as
                        // round.
                        decoded[CharCipher.index] = (char) (decoded[CharCipher.index] - params[2]);
                    }
                }
                result = new String(decoded);
            }
            out[0] = result;
        } catch (Throwable e) {
            // Any exception, checked or not, leaves through rethrow without being wrapped.
            throw rethrow(e);
        }
    }

    // XOR-decodes a string with a position-dependent key and cipherKey.
    private static void decodeInt(String b, int a, Object[] out) {
        char[] tmpChars = (b != null ? b.toCharArray() : null);
        // The lock is needed because key and index live in shared static fields of XorCipher.
        synchronized (XorCipher.lock) {
            XorCipher.key = a;
            char[] result = new char[tmpChars.length];
            for (XorCipher.index = 0; XorCipher.index < tmpChars.length; XorCipher.index++) {
                result[XorCipher.index] = (char) (tmpChars[XorCipher.index] ^ XorCipher.index * XorCipher.key ^ cipherKey);
            }
            out[0] = new String(result);
        }
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
