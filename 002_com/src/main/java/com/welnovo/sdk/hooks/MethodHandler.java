package com.welnovo.sdk.hooks;

import android.content.AttributionSource;
import android.content.pm.ApplicationInfo;
import android.os.IInterface;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.PackageFilter;
import com.welnovo.sdk.event.EventDispatcher;
import com.welnovo.sdk.gms.GmsUtils;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSource;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSourceState;
import com.welnovo.sdk.servicehook.MethodConsumer;
import com.welnovo.sdk.servicehook.MethodHook;
import com.welnovo.sdk.utils.ArrayUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Method hooks that rewrite binder call arguments (package names, UIDs, attribution sources)
 * before the real call is made.
 * <p>
 * The static counters drive parity checks; some of the branches they select deliberately throw.
 */
public class MethodHandler extends MethodHook {
    private static int sStateA = 1;
    private static int sStateB;

    // region === Host package & gate ===

    /**
     * Whether the given package is allowed to operate under this service hook.
     * The host's own package always passes; other packages are checked against the package filter.
     *
     * @param packageName package to test
     * @return true if the package may be acted on
     */
    public static boolean isAllowedPackage(String packageName) {
        // The host's own package passes without consulting PackageFilter.
        if (!HostContext.getPackageName().equals(packageName)) {
            boolean allowed = PackageFilter.isAllowed(packageName);
            int state = sStateA + 103;
            sStateB = state % 128;
            if (state % 2 == 0) {
                return allowed;
            }
            int trap = 15 / 0;
            return allowed;
        }
        int state = sStateB + 1;
        sStateA = state % 128;
        return true;
    }

    /**
     * Whether this hook should intercept calls that involve the given application.
     * GMS core and Spotify are skipped; system apps are always handled, other apps only when
     * {@link #isAllowedPackage(String)} passes.
     *
     * @param info application info to evaluate; may be null
     * @return true if the application should be handled by the IPC hook
     */
    public static boolean shouldHook(ApplicationInfo info) {
        int state = sStateA + 17;
        sStateB = state % 128;
        if (state % 2 != 0) {
            int trap = 38 / 0;
        }
        // A null ApplicationInfo is never handled.
        if (info == null) {
            return false;
        }
        // GMS core is excluded before the system-flag check, so it is skipped even when it is a
        // system app.
        if (GmsUtils.isGmsCoreApp(info.packageName)) {
            return false;
        }
        int step = sStateB + 27;
        sStateA = step % 128;
        boolean spotify = "com.spotify.music".equals(info.packageName);
        if (step % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        if (spotify) {
            return false;
        }
        int flags = info.flags;
        // Apps flagged FLAG_SYSTEM skip the package filter and are always handled, once the GMS
        // core and Spotify exclusions above have passed.
        if ((flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
            int check = sStateB + 51;
            int next = check % 128;
            sStateA = next;
            if (check % 2 == 0
                    ? (flags | 0x71e6) != 5901
                    : (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) {
                return isAllowedPackage(info.packageName);
            }
            next += 43;
            sStateB = next % 128;
        }
        return true;
    }

    // endregion === Host package & gate ===

    // region === Array helpers & UID/host swap ===

    /**
     * Replaces the first {@link String} argument at or after {@code startIndex} that names a
     * registered package with the host package name.
     *
     * @param args       method call arguments (modified in place)
     * @param startIndex search start index
     * @return the original String that was replaced, or null
     */
    public static String replaceHostPackageFrom(Object[] args, int startIndex) {
        int state = sStateA + 17;
        sStateB = state % 128;
        if (state % 2 != 0) {
            int trap = 31 / 0;
        }
        if (args == null) {
            return null;
        }
        // startIndex must not be negative, or the first access throws
        // ArrayIndexOutOfBoundsException. A startIndex at or past args.length returns null without
        // touching args.
        for (; startIndex < args.length; startIndex++) {
            if (args[startIndex] instanceof String) {
                String origin = (String) args[startIndex];
                // Only Strings naming a registered package are swapped. Other Strings are skipped,
                // and the scan continues past them.
                if (PackageRegistry.getInstance().contains(origin)) {
                    args[startIndex] = HostContext.getPackageName();
                    int next = sStateA + 79;
                    sStateB = next % 128;
                    if (next % 2 != 0) {
                        ((MethodHandler) null).baseHashCode();
                    }
                    // The original name is returned so the caller can tell which package was
                    // rewritten.
                    return origin;
                }
            }
        }
        return null;
    }

    /**
     * Replaces the first {@link String} argument that names a registered package with the host
     * package name.
     *
     * @param args method call arguments (modified in place)
     * @return the original String that was replaced, or null if none matched
     */
    public static String replaceFirstHostPackage(Object[] args) {
        int state = sStateB;
        int next = state + 91;
        sStateA = next % 128;
        if (next % 2 == 0) {
            int trap = 59 / 0;
        }
        if (args == null) {
            state += 99;
            sStateA = state % 128;
            return null;
        }
        int i = 0;
        while (i < args.length) {
            int step = sStateB + 119;
            int stepState = step % 128;
            sStateA = stepState;
            if (step % 2 == 0) {
                int trap = 98 / 0;
            }
            // Null elements fail instanceof and are skipped. Only the first registered package
            // name is replaced, even if several are present.
            if (args[i] instanceof String) {
                stepState += 79;
                sStateB = stepState % 128;
                String origin = (String) args[i];
                if (PackageRegistry.getInstance().contains(origin)) {
                    args[i] = HostContext.getPackageName();
                    return origin;
                }
            }
            i++;
            int after = sStateA + 71;
            sStateB = after % 128;
        }
        return null;
    }

    /**
     * Replaces the last {@link String} argument in the array with the host package name.
     *
     * @param args method call arguments (modified in place)
     * @return the original String that was replaced, or null if none was found
     */
    public static String replaceLastStringArg(Object[] args) {
        int j = sStateA + 7;
        sStateB = j % 128;
        // Unlike replaceFirstHostPackage, any String qualifies here, registered or not.
        int last = ArrayUtils.indexOfLast(args, String.class);
        if (j % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (last != -1) {
            // The last String is taken regardless of its content. A null return means no String
            // was found, not that nothing matched a registry.
            String origin = (String) args[last];
            args[last] = HostContext.getPackageName();
            return origin;
        }
        j = sStateB + 115;
        sStateA = j % 128;
        return null;
    }

    /**
     * Replaces the last Integer argument equal to {@code clientUid} with the host UID.
     *
     * @param args      method call arguments (modified in place)
     * @param clientUid UID to detect and replace
     */
    public static void replaceUid(Object[] args, Integer clientUid) {
        int i = sStateA + 99;
        sStateB = i % 128;
        if (i % 2 != 0) {
            int trap = 61 / 0;
        }
        if (args == null) {
            return;
        }
        int i3 = args.length - 1;
        // Walks backwards and stops at the first hit, so only the last Integer equal to clientUid
        // changes. For args {5, 5} and clientUid 5, index 1 becomes the host UID and index 0 stays
        // 5.
        while (i3 >= 0) {
            // Integer.equals compares values, so any boxed instance with the client UID matches.
            // clientUid must not be null, since equals is called on it.
            if (args[i3] instanceof Integer && clientUid.equals(args[i3])) {
                args[i3] = HostContext.getUid();
                break;
            }
            --i3;
            i = sStateB + 81;
            sStateA = i % 128;
        }
    }

    /**
     * Replaces the first {@link String} found at or after the given starting index with the host
     * package name.
     *
     * @param args       method call arguments (modified in place)
     * @param startIndex search start index
     * @return the original String that was replaced, or null if none was found
     */
    public static String replaceStringFrom(Object[] args, int startIndex) {
        int j = sStateB + 41;
        sStateA = j % 128;
        int found = ArrayUtils.indexOf(args, String.class, startIndex);
        if (j % 2 == 0) {
            ((MethodHandler) null).baseHashCode();
        }
        if (found == -1) {
            return null;
        }
        j = sStateB + 59;
        sStateA = j % 128;
        // Any String at or after startIndex qualifies, registered or not.
        String origin = (String) args[found];
        args[found] = HostContext.getPackageName();
        return origin;
    }

    /**
     * Finds the index of the class equal to {@code clazz}.
     *
     * @param interfaces classes to search
     * @param clazz      class to find
     * @return index of the matching class, or -1 if none
     */
    public static int indexOfClass(Class[] interfaces, Class<?> clazz) {
        int state = sStateA;
        sStateB = (state + 105) % 128;
        sStateB = (state + 73) % 128;
        // interfaces must not be null and must hold no null entries, since equals is called on
        // each element. Matching is exact class equality, not assignability.
        for (int i = 0; i < interfaces.length; ++i) {
            if (interfaces[i].equals(clazz)) {
                int s = sStateA + 15;
                sStateB = s % 128;
                if (s % 2 != 0) {
                    int trap = 40 / 0;
                }
                return i;
            }
            int s = sStateA + 61;
            sStateB = s % 128;
        }
        return -1;
    }

    /**
     * Finds the first argument whose class is exactly {@code clazz} or that is an instance of it.
     *
     * @param args  method call arguments
     * @param clazz type to find instances for
     * @return index of the first matching argument, or -1 if none
     */
    public static int indexOfInstance(Object[] args, Class<?> clazz) {
        if (args == null) {
            int j = sStateA + 69;
            sStateB = j % 128;
            if (j % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return -1;
        }
        for (int i2 = 0; i2 < args.length; ++i2) {
            int j = sStateB + 75;
            sStateA = j % 128;
            Object arg = args[i2];
            if (j % 2 == 0) {
                ((MethodHandler) null).baseHashCode();
            }
            // Both an exact class match and a subclass instance count. The earliest matching index
            // wins either way.
            if (arg != null && arg.getClass() == clazz) {
                int hit = sStateA + 33;
                sStateB = hit % 128;
                if (hit % 2 != 0) {
                    ((MethodHandler) null).baseHashCode();
                }
                return i2;
            }
            // A null element never matches, because isInstance(null) is false.
            if (clazz.isInstance(arg)) {
                int hit = sStateA + 5;
                sStateB = hit % 128;
                if (hit % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return i2;
            }
        }
        return -1;
    }

    /**
     * Replaces the first Integer argument that is zero with the current virtual user id, unless that
     * id is zero itself.
     *
     * @param args method call arguments
     */
    public static void replaceFirstZeroUid(Object[] args) {
        int j = sStateA + 65;
        sStateB = j % 128;
        int userId = VUserHandle.myUserId();
        if (j % 2 != 0) {
            ((MethodHandler) null).baseHashCode();
        }
        // A current user id of 0 means a zero argument already names this user, so nothing is
        // rewritten.
        if (userId == 0) {
            return;
        }
        for (int i = 0; i < args.length; ++i) {
            j = sStateA + 7;
            sStateB = j % 128;
            Object arg = args[i];
            if (j % 2 != 0) {
                int trap = 80 / 0;
            }
            // Reference comparison, not equals: it matches only an Integer that is the same object
            // as the cached Integer.valueOf(0). Autoboxed zeros share that cached instance, but a
            // zero built with new Integer(0) is left untouched.
            if (arg instanceof Integer && arg == Integer.valueOf(0)) {
                // The id is read again here rather than reused from userId. A value that changed
                // between the two reads would be the one written.
                args[i] = VUserHandle.myUserId();
                int hit = sStateA + 101;
                sStateB = hit % 128;
                if (hit % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
            j = sStateB + 101;
            sStateA = j % 128;
        }
    }

    /**
     * Replaces the last Integer argument that is zero (or one, depending on the parity check) with
     * the current virtual user id, unless that id is zero itself.
     *
     * @param args method call arguments
     */
    public static void replaceLastZeroUid(Object[] args) {
        if (VUserHandle.myUserId() == 0) {
            return;
        }
        // There is no null check on args here, unlike the other helpers, so callers must pass a
        // non-null array. An empty array is fine: j starts at -1 and the loop never runs.
        int j = args.length - 1;
        // Scans from the end so the last matching Integer is rewritten. For args {0, "p", 0} only
        // index 2 changes.
        while (j >= 0) {
            Object arg = args[j];
            if (arg instanceof Integer) {
                int step = sStateB + 103;
                sStateA = step % 128;
                if (step % 2 == 0) {
                    if (arg == Integer.valueOf(1)) {
                        args[j] = VUserHandle.myUserId();
                        return;
                    }
                } else if (arg == Integer.valueOf(0)) {
                    args[j] = VUserHandle.myUserId();
                    return;
                }
            }
            --j;
            int after = sStateA + 91;
            sStateB = after % 128;
        }
    }

    /**
     * Replaces the Integer argument at {@code targetIndex} with the calling identity id.
     *
     * @param args        method call arguments
     * @param targetIndex index of the Integer argument to replace
     */
    public static void replaceIntegerAt(Object[] args, int targetIndex) {
        int state = sStateA;
        int j = state + 51;
        sStateB = j % 128;
        if (j % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        if (args == null) {
            return;
        }
        try {
            // An empty array returns here before any indexing. A negative or too-large targetIndex
            // throws ArrayIndexOutOfBoundsException, which the catch below handles as "nothing to
            // replace".
            if (args.length <= 0 || !(args[targetIndex] instanceof Integer)) {
                return;
            }
        } catch (IndexOutOfBoundsException e) {
            return;
        } catch (Exception e) {
            AppLogger.w(e);
            return;
        }
        state += 91;
        sStateB = state % 128;
        try {
            // The slot is overwritten only after the check above confirmed it holds an Integer.
            args[targetIndex] = CallingIdentity.getId();
        } catch (IndexOutOfBoundsException e) {
            // index lies outside the argument list
        } catch (Exception e) {
            AppLogger.w(e);
        }
    }

    /**
     * On Android S and later, replaces the first {@link AttributionSource} argument with a copy whose
     * uid and package name are the host's.
     *
     * @param args binder call arguments
     */
    protected static void fixAttributionSource(Object[] args) {
        int j = sStateA + 105;
        sStateB = j % 128;
        // AttributionSource exists only from Android S (API 31). On older releases args is left
        // unchanged.
        if (AndroidVersionCompat.isS()) {
            j = sStateB + 87;
            sStateA = j % 128;
            int asIndex = indexOfInstance(args, AttributionSource.class);
            if (asIndex >= 0) {
                AttributionSource original = (AttributionSource) args[asIndex];
                // Builds a new AttributionSource from the original and its next link. The host uid
                // and package are then written into that new instance's state, and the args slot
                // is pointed at it.
                AttributionSource source = (AttributionSource) RefHelper.newInstance(AttributionSource.class, original,
                        original.getNext());
                // If the instance could not be built, a warning event is dispatched and the
                // original argument stays in args unchanged.
                if (source == null) {
                    EventDispatcher.dispatchErrorWarnEvent("AttributionSource",
                            "MethodHandler handleFirstLeftAttributionSource AttributionSource is null", null);
                    j = sStateB + 109;
                    sStateA = j % 128;
                } else {
                    args[asIndex] = source;
                    // The uid and package are set on the state object behind the new source, not
                    // through a public setter.
                    Object state = Ref_AttributionSource.mAttributionSourceState(source);
                    Ref_AttributionSourceState.setUid(state, HostContext.getUid());
                    Ref_AttributionSourceState.setPackageName(state, HostContext.getPackageName());
                }
            }
        }
    }

    // endregion === Array helpers & UID/host swap ===

    //region === Core proxy handlers ===

    /**
     * Wraps the binder interface returned by the real call in a dynamic proxy driven by
     * {@link #createHandler(IInterface)}.
     */
    public abstract static class ProxyHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB = 0;

        public ProxyHandler() {
        }

        @Override
        public Object call(Object proxy, Method method, Object... args) throws Throwable {
            int j = sCounterB + 123;
            sCounterA = j % 128;
            Object ret = super.call(proxy, method, args);
            if (ret == null) {
                AppLogger.w(proxy + "." + method.getName() + " result is null");
                j = sCounterB + 35;
                sCounterA = j % 128;
                if (j % 2 == 0) {
                    int trap = 19 / 0;
                }
                return null;
            }
            // Any non-null result must implement IInterface, or this cast throws
            // ClassCastException. A null result is logged and returned as is, without a proxy.
            IInterface oldInterface = (IInterface) ret;
            return createProxy(oldInterface, createHandler(oldInterface));
        }

        public Object createProxy(IInterface oldInterface, InvocationHandler invocationHandler) {
            int j = sCounterA + 115;
            sCounterB = j % 128;
            // getInterfaces() returns only the interfaces declared directly by the concrete class.
            // Interfaces inherited from a superclass are not part of the proxy. The proxy is
            // defined in the real object's class loader.
            Object result = Proxy.newProxyInstance(oldInterface.getClass().getClassLoader(),
                    oldInterface.getClass().getInterfaces(), invocationHandler);
            if (j % 2 != 0) {
                int trap = 5 / 0;
            }
            int after = sCounterA + 29;
            sCounterB = after % 128;
            return result;
        }

        /**
         * Creates the {@link InvocationHandler} that wraps the given real service interface.
         *
         * @param hookedService original service binder interface
         * @return invocation handler for the dynamic proxy
         */
        public abstract InvocationHandler createHandler(IInterface hookedService);
    }

    /**
     * Hands a fixed result to the method consumer.
     */
    public static class ResultHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB;
        final Object mResult;

        public ResultHandler(Object result) {
            mResult = result;
        }

        @Override
        public boolean intercept(Object proxy, Method method, Object[] args, MethodConsumer consumer) {
            int j = sCounterB + 69;
            sCounterA = j % 128;
            boolean handled;
            if (j % 2 == 0) {
                // The same stored mResult is handed to the consumer for every call, whatever the
                // arguments.
                consumer.setResult(mResult);
                handled = false;
            } else {
                consumer.setResult(mResult);
                handled = true;
            }
            int after = sCounterB + 113;
            sCounterA = after % 128;
            if (after % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return handled;
        }
    }

    //endregion === Core proxy handlers ===

    // region === Argument sanitizers ===

    /**
     * Replaces a registered package name with the host package and a zero user id with the current
     * virtual user id.
     */
    public static class HostPackageHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB;

        public HostPackageHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterB + 115;
            sCounterA = j % 128;
            // The package swap touches only Strings and the user id swap touches only Integers, so
            // their order does not change the result.
            MethodHandler.replaceFirstHostPackage(args);
            MethodHandler.replaceFirstZeroUid(args);
            boolean result = super.beforeCall(proxy, method, args);
            int var4 = sCounterB + 21;
            sCounterA = var4 % 128;
            return result;
        }
    }

    /**
     * Replaces the first {@link String} argument with the host package name before invoking the
     * real binder method.
     */
    public static class FirstStringHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB = 0;

        public FirstStringHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterB + 37;
            sCounterA = j % 128;
            replaceFirstStringArg(args);
            boolean result = super.beforeCall(proxy, method, args);
            int var4 = sCounterA + 23;
            sCounterB = var4 % 128;
            if (var4 % 2 != 0) {
                ((MethodHandler) null).baseHashCode();
            }
            return result;
        }

        public static String replaceFirstStringArg(Object[] args) {
            if (args == null) {
                int j = sCounterB + 119;
                sCounterA = j % 128;
                return null;
            }
            // The first String is replaced whatever it contains. Null elements fail instanceof and
            // are passed over.
            for (int i = 0; i < args.length; ++i) {
                if (!(args[i] instanceof String)) {
                    continue;
                }
                int j = sCounterA + 75;
                sCounterB = j % 128;
                String origin = (String) args[i];
                args[i] = HostContext.getPackageName();
                if (j % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
                j = sCounterA + 19;
                sCounterB = j % 128;
                if (j % 2 != 0) {
                    int trap = 67 / 0;
                }
                return origin;
            }
            return null;
        }
    }

    // endregion === Argument sanitizers ===

    // region === UID-targeted replacement ===

    /**
     * Replaces the virtual client UID with the host UID and the last {@link String} argument with
     * the host package name.
     */
    public static class UidHandler extends MethodHandler {
        private static int sCounterA = 0;
        private static int sCounterB = 1;

        public UidHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterB + 111;
            sCounterA = j % 128;
            // The UID swap touches only Integers and the String swap touches only Strings, so the
            // two steps are independent. The last String is replaced even when it names no
            // registered package.
            MethodHandler.replaceUid(args, Integer.valueOf(VirtualClient.getInst().getVirtualClientUid()));
            MethodHandler.replaceLastStringArg(args);
            boolean result = super.beforeCall(proxy, method, args);
            int var4 = sCounterB + 25;
            sCounterA = var4 % 128;
            if (var4 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
    }

    /**
     * Replaces the last {@link String} argument with the host package name when present.
     */
    public static class StringArgHandler extends MethodHandler {
        private static int sCounterA = 0;
        private static int sCounterB = 1;

        public StringArgHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterA + 9;
            sCounterB = j % 128;
            MethodHandler.replaceLastStringArg(args);
            boolean result = super.beforeCall(proxy, method, args);
            if (j % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            j = sCounterA + 17;
            sCounterB = j % 128;
            return result;
        }
    }

    /**
     * Replaces the virtual client UID argument with the host UID.
     */
    public static class ZeroUidHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB = 0;

        public ZeroUidHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterA + 71;
            sCounterB = j % 128;
            MethodHandler.replaceUid(args, Integer.valueOf(VirtualClient.getInst().getVirtualClientUid()));
            boolean result = super.beforeCall(proxy, method, args);
            if (j % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            int var3 = sCounterA + 23;
            sCounterB = var3 % 128;
            if (var3 % 2 != 0) {
                ((MethodHandler) null).baseHashCode();
            }
            return result;
        }
    }

    /**
     * Replaces the first zero user id argument with the current virtual user id.
     */
    public static class FirstZeroUidHandler extends MethodHandler {
        private static int sCounterA;
        private static int sCounterB = 1;

        public FirstZeroUidHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterB + 53;
            sCounterA = j % 128;
            MethodHandler.replaceFirstZeroUid(args);
            boolean result = super.beforeCall(proxy, method, args);
            if (j % 2 != 0) {
                int trap = 33 / 0;
            }
            int after = sCounterA + 49;
            sCounterB = after % 128;
            if (after % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
    }

    /**
     * Replaces the last zero user id argument with the current virtual user id.
     */
    public static class LastZeroHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB = 0;

        public LastZeroHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterB + 89;
            sCounterA = j % 128;
            MethodHandler.replaceLastZeroUid(args);
            boolean result = super.beforeCall(proxy, method, args);
            if (j % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
    }

    /**
     * Replaces a zero user id with the current virtual user id and a registered package name with
     * the host package.
     */
    public static class ArgsSanitizingHandler extends MethodHandler {
        private static int sCounterA = 0;
        private static int sCounterB = 1;

        public ArgsSanitizingHandler() {
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterA + 119;
            sCounterB = j % 128;
            // Same two rewrites as HostPackageHandler in the other order. They act on disjoint
            // argument types, so the outcome is identical.
            MethodHandler.replaceFirstZeroUid(args);
            MethodHandler.replaceFirstHostPackage(args);
            boolean result = super.beforeCall(proxy, method, args);
            int var4 = sCounterB + 71;
            sCounterA = var4 % 128;
            return result;
        }
    }

    /**
     * Replaces the {@link String} argument at the configured index with the host package name.
     */
    public static class IndexedStringHandler extends MethodHandler {
        private static int sCounterA = 0;
        private static int sCounterB = 1;
        private final int mIndex;

        public IndexedStringHandler(int index) {
            this.mIndex = index;
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            if (args != null) {
                int j = sCounterB + 13;
                int next = j % 128;
                sCounterA = next;
                // An index outside args or a non-String slot is left as is without error. A null
                // args skips the rewrite entirely.
                if (this.mIndex >= 0 && this.mIndex < args.length && args[this.mIndex] instanceof String) {
                    next += 15;
                    sCounterB = next % 128;
                    args[this.mIndex] = HostContext.getPackageName();
                }
            }
            return super.beforeCall(proxy, method, args);
        }
    }

    /**
     * Replaces the first {@link String} argument at or after the configured index with the host
     * package name.
     */
    public static class StringFromIndexHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB;
        private final int mStartIndex;

        public StringFromIndexHandler(int startIndex) {
            this.mStartIndex = startIndex;
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int j = sCounterB + 29;
            sCounterA = j % 128;
            // mStartIndex is fixed at construction, so every call searches from the same position.
            MethodHandler.replaceStringFrom(args, mStartIndex);
            boolean result = super.beforeCall(proxy, method, args);
            int after = sCounterA + 79;
            sCounterB = after % 128;
            return result;
        }
    }

    /**
     * Replaces the UID argument at the configured index with the host UID when it equals the
     * virtual client UID.
     */
    public static class UidArgHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB = 0;
        private final int mIndex;

        public UidArgHandler(int index) {
            this.mIndex = index;
        }

        @Override
        public boolean beforeCall(Object proxy, Method method, Object... args) {
            int i = sCounterB + 45;
            sCounterA = i % 128;
            // There is no bounds or type check. mIndex must point at a non-null Integer, or this
            // throws ArrayIndexOutOfBoundsException, ClassCastException or NullPointerException
            // before the real call.
            int uid = (Integer) args[this.mIndex];
            int clientUid = VirtualClient.getInst().getVirtualClientUid();
            if (i % 2 == 0) {
                ((MethodHandler) null).baseHashCode();
            }
            // Only an argument equal to the virtual client UID is swapped. Any other UID goes to
            // the real call unchanged.
            if (uid != clientUid) {
                return super.beforeCall(proxy, method, args);
            }
            args[this.mIndex] = HostContext.getUid();
            i = sCounterB + 61;
            sCounterA = i % 128;
            return super.beforeCall(proxy, method, args);
        }
    }

    /**
     * Rewrites the {@link AttributionSource} argument to the host's uid and package before the call.
     */
    public static class AttributionSourceHandler extends MethodHandler {
        private static int sCounterA = 1;
        private static int sCounterB;

        public AttributionSourceHandler() {
        }

        @Override
        public Object call(Object proxy, Method method, Object[] args) throws Throwable {
            int i = sCounterA + 121;
            sCounterB = i % 128;
            // The rewrite happens before super.call so the real binder method receives the host's
            // identity.
            MethodHandler.fixAttributionSource(args);
            Object result = super.call(proxy, method, args);
            if (i % 2 != 0) {
                ((MethodHandler) null).baseHashCode();
            }
            return result;
        }
    }

    // endregion === UID-targeted replacement ===

    private int baseHashCode() {
        return super.hashCode();
    }
}
