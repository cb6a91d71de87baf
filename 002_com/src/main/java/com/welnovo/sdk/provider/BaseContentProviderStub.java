/*
 * Routes calls made through a wrapped content provider binder to handler objects keyed by method
 * name. registerMethodHandlers builds each key with one of two static decoders, interns it and
 * stores a handler in the inherited methodHandlers map, adding one more entry only on API 26 and
 * above. ProxyHandler is the base of all five handler classes: before delegating, it can replace a
 * leading virtual package name with the host's, and on S and later it copies any AttributionSource
 * argument and rewrites the copy's uid and package. QueryHandler also lets a registered
 * interceptor replace a query's cursor, and answers SMS/MMS queries with an empty cursor when the
 * host lacks READ_SMS. Both decoders keep their scratch values in shared static state, each
 * guarded by its own lock.
 */
package com.welnovo.sdk.provider;

import android.Manifest;
import android.content.AttributionSource;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Color;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.welnovo.sdk.application.ContentProviderInterceptor;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.event.EventDispatcher;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSource;
import com.welnovo.sdk.reflect.android.content.Ref_AttributionSourceState;

import java.lang.reflect.Method;
import java.util.Arrays;

public class BaseContentProviderStub extends BinderStub {
    /**
     * True swaps a leading virtual package name for the host's and stamps AttributionSource with
     * the host uid and package; false skips the swap and stamps the virtual client's uid and
     * package instead.
     */
    private final boolean enabled;

    public BaseContentProviderStub(Object base, boolean enabled) {
        super(base);
        this.enabled = enabled;
    }

    @Override
    public void registerMethodHandlers() {
        // Each key is written into a one-element array by a decoder and then interned. The
        // arguments come from platform calls on constant or empty inputs, so the call sites stay
        // fixed expressions rather than literals.
        ProxyHandler proxyHandler = new ProxyHandler();
        Object[] key1 = new Object[1];
        decryptName(456429039 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                (byte) (-1 - android.os.Process.getGidForName("")),
                AndroidCharacter.getMirror('0') - 1735836996,
                TextUtils.indexOf("", '0') - 91,
                (short) (Color.alpha(0) + 66), key1);
        methodHandlers.put(((String) key1[0]).intern(), proxyHandler);

        QueryHandler queryHandler = new QueryHandler();
        Object[] key2 = new Object[1];
        decryptName((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 456429053,
                (byte) TextUtils.getTrimmedLength(""),
                Long.compare(SystemClock.uptimeMillis(), 0L) - 1735836945,
                View.MeasureSpec.getMode(0) - 92,
                (short) (61 - Color.alpha(0)), key2);
        methodHandlers.put(((String) key2[0]).intern(), queryHandler);

        CallHandler callHandler = new CallHandler();
        Object[] key3 = new Object[1];
        decryptXor("", Color.blue(0), key3);
        methodHandlers.put(((String) key3[0]).intern(), callHandler);

        PassThroughHandler passThroughHandler = new PassThroughHandler();
        Object[] key4 = new Object[1];
        decryptName(456429038 - View.MeasureSpec.makeMeasureSpec(0, 0),
                (byte) (-1 - TextUtils.indexOf("", '0')),
                Color.rgb(0, 0, 0) - 1719059723,
                -93 - TextUtils.lastIndexOf("", '0', 0, 0),
                (short) (Long.compare(SystemClock.elapsedRealtimeNanos(), 0L) + 72), key4);
        methodHandlers.put(((String) key4[0]).intern(), passThroughHandler);

        ProxyHandler proxyHandler2 = new ProxyHandler();
        Object[] key5 = new Object[1];
        decryptName(Color.blue(0) + 456429040,
                (byte) KeyEvent.getDeadChar(0, 0),
                -1735836929 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                -92 - TextUtils.getOffsetAfter("", 0),
                (short) ((android.os.Process.myTid() >> 22) + 13), key5);
        methodHandlers.put(((String) key5[0]).intern(), proxyHandler2);

        DelegateHandler delegateHandler = new DelegateHandler();
        Object[] key6 = new Object[1];
        decryptName(TextUtils.getCapsMode("", 0, 0) + 456429057,
                (byte) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                View.MeasureSpec.getSize(0) - 1735836923,
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 92,
                (short) (55 - Color.red(0)), key6);
        methodHandlers.put(((String) key6[0]).intern(), delegateHandler);

        ProxyHandler proxyHandler3 = new ProxyHandler();
        Object[] key7 = new Object[1];
        decryptName(456429051 - (ViewConfiguration.getScrollBarSize() >> 8),
                (byte) (ViewConfiguration.getJumpTapTimeout() >> 16),
                -1735836917 - Color.green(0),
                TextUtils.indexOf("", '0', 0, 0) - 91,
                (short) (Long.compare(ViewConfiguration.getGlobalActionKeyTimeout(), 0L) - 17), key7);
        methodHandlers.put(((String) key7[0]).intern(), proxyHandler3);

        ProxyHandler proxyHandler4 = new ProxyHandler();
        Object[] key8 = new Object[1];
        decryptXor("", Color.argb(0, 0, 0, 0), key8);
        methodHandlers.put(((String) key8[0]).intern(), proxyHandler4);

        ProxyHandler proxyHandler5 = new ProxyHandler();
        Object[] key9 = new Object[1];
        decryptName(456429037 - KeyEvent.normalizeMetaState(0),
                (byte) (-1 - MotionEvent.axisFromString("")),
                -1735836909 - View.MeasureSpec.getMode(0),
                -92 - Color.alpha(0),
                (short) (TextUtils.indexOf("", '0', 0) + 77), key9);
        methodHandlers.put(((String) key9[0]).intern(), proxyHandler5);

        ProxyHandler proxyHandler6 = new ProxyHandler();
        Object[] key10 = new Object[1];
        decryptXor("", TextUtils.indexOf("", ""), key10);
        methodHandlers.put(((String) key10[0]).intern(), proxyHandler6);

        ProxyHandler proxyHandler7 = new ProxyHandler();
        Object[] key11 = new Object[1];
        decryptXor("", Color.alpha(0), key11);
        methodHandlers.put(((String) key11[0]).intern(), proxyHandler7);

        ProxyHandler proxyHandler8 = new ProxyHandler();
        Object[] key12 = new Object[1];
        decryptName((byte) KeyEvent.getModifierMetaStateMask() + 456429052,
                (byte) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                -1735836898 - Long.compare(SystemClock.elapsedRealtimeNanos(), 0L),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) - 92,
                (short) ((byte) KeyEvent.getModifierMetaStateMask() - 73), key12);
        methodHandlers.put(((String) key12[0]).intern(), proxyHandler8);

        // Only API 26 and later register this last handler; older devices never get an entry for
        // its key.
        if (AndroidVersionCompat.isOreo26()) {
            ProxyHandler proxyHandler9 = new ProxyHandler();
            float minVolume = AudioTrack.getMinVolume();
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] key13 = new Object[1];
            decryptName((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 456429054,
                    (byte) (-1 - (byte) KeyEvent.getModifierMetaStateMask()),
                    View.getDefaultSize(0, 0) - 1735836881,
                    -92 - View.resolveSize(0, 0),
                    (short) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) - 19), key13);
            methodHandlers.put(((String) key13[0]).intern(), proxyHandler9);
        }
    }

    /**
     * Nested Object[] elements print through Arrays.toString and everything else through
     * append(Object), which writes "null" for nulls; ", " separates items but does not trail.
     * Example: {"a", new Object[]{1, 2}, null} becomes "a, [1, 2], null", and a null or empty
     * array gives "".
     */
    private String joinArgs(Object[] args) {
        StringBuilder res = new StringBuilder();
        if (args == null || args.length <= 0) {
            return "";
        } else {
            for (int i = 0; i < args.length; i++) {
                if (args[i] instanceof Object[]) {
                    res.append(Arrays.toString((Object[]) args[i]));
                } else {
                    res.append(args[i]);
                }
                if (i != args.length - 1) {
                    res.append(", ");
                }
            }
            return res.toString();
        }
    }

    protected class ProxyHandler extends StubMethodHandler {
        // Swaps virtual package names for the host's and rewrites the AttributionSource identity.
        @Override
        public boolean invokeChecked(Object proxy, Method method, Object[] args) {
            // Only the first argument is checked, and only when it is a String; args is changed in
            // place so the superclass call below sees the host package name.
            if (enabled) {
                if (args != null && args.length > 0 && args[0] instanceof String) {
                    String pkgName = (String) args[0];
                    if (VirtualPackages.getInstance().isVirtualPackage(pkgName)) {
                        args[0] = HostContext.getPackageName();
                    }
                }
            }
            try {
                // indexOfArgType is taken to return the index of an AttributionSource argument,
                // with a negative value when there is none, so calls without one pass unchanged.
                if (AndroidVersionCompat.isS()) {
                    int argIdx = StubMethodHandler.indexOfArgType(args,
                            AttributionSource.class);
                    if (argIdx >= 0) {
                        AttributionSource oldAS = (AttributionSource) args[argIdx];
                        if (oldAS != null) {
                            // The copy is built reflectively from the old source and its next link
                            // and replaces the caller's object in args; uid and package are then
                            // written into the copy's internal state object, not into the caller's
                            // instance.
                            AttributionSource newAS = (AttributionSource)
                                    RefHelper.newInstance(AttributionSource.class, oldAS, oldAS.getNext());
                            if (newAS != null) {
                                args[argIdx] = newAS;
                                Object as = Ref_AttributionSource.mAttributionSourceState(newAS);
                                if (enabled) {
                                    Ref_AttributionSourceState.setUid(as, HostContext.getUid());
                                    Ref_AttributionSourceState.setPackageName(as, HostContext.getPackageName());
                                } else {
                                    String hostPkgName = VirtualClient.getInst().getVirtualClientPkgName();
                                    Ref_AttributionSourceState.setUid(as, VirtualClient.getInst().getVirtualClientUid());
                                    Ref_AttributionSourceState.setPackageName(as, hostPkgName);
                                }
                            } else {
                                // When reflection yields no copy, the original AttributionSource
                                // stays in args and a warning event is sent instead.
                                EventDispatcher.dispatchErrorWarnEvent("AttributionSource",
                                        "BaseContentProviderStub DefaultMethodHandler AttributionSource is null", null);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure in the rewrite is only logged; the call still proceeds with whatever
                // argument changes were made before it.
                AppLogger.w(e);
            }
            return super.invokeChecked(proxy, method, args);
        }
    }

    protected class QueryHandler extends ProxyHandler {
        protected QueryHandler() {
            super();
        }

        private Uri getUri(Object[] args) {
            // Argument positions differ by release: on R the Uri, projection and extras sit at 2,
            // 3 and 4; on S and on releases before R they sit at 1, 2 and 3.
            if (AndroidVersionCompat.isS() || AndroidVersionCompat.isR()) {
                return AndroidVersionCompat.isS() ? (Uri) args[1] : (Uri) args[2];
            }
            return (Uri) args[1];
        }

        private String[] getProjection(Object[] args) {
            return AndroidVersionCompat.isS() ? (String[]) args[2]
                    : AndroidVersionCompat.isR() ? (String[]) args[3] : (String[]) args[2];
        }

        private Bundle getExtras(Object[] args) {
            return AndroidVersionCompat.isS() ? (Bundle) args[3] :
                    AndroidVersionCompat.isR() ? (Bundle) args[4] : (Bundle) args[3];
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // A null from queryCursor means no interceptor result, so the provider is called
            // directly; the same fallback follows an interceptor that returns null or throws,
            // which makes the provider run a second time.
            Object invokeResult = queryCursor(proxy, method, args);
            if (invokeResult == null) {
                invokeResult = invokeOriginal(proxy, method, args);
            }
            return invokeResult;
        }

        // Lets a registered interceptor rewrite the query result; null when none applies.
        private Cursor queryCursor(Object proxy, Method method, Object[] args) {
            try {
                Uri uri = getUri(args);
                if (uri != null) {
                    String[] projection = getProjection(args);
                    Bundle queryArgs = getExtras(args);
                    // Interceptors are looked up by the full Uri string, so query parameters or a
                    // different path select a different entry or none.
                    ContentProviderInterceptor interceptor = InterceptorRegistry.getInstance().getInterceptor(uri.toString());
                    if (interceptor != null) {
                        // The real provider runs first, through the SMS permission check below,
                        // and its cursor is what the interceptor receives.
                        Object cursor = invokeOriginal(proxy, method, args);
                        if (cursor instanceof Cursor) {
                            try {
                                // The finally block closes the provider's cursor once the
                                // interceptor returns, so an interceptor must build its own
                                // cursor; handing back the one it was given yields a closed
                                // cursor.
                                return interceptor.query((Cursor) cursor, uri, projection, queryArgs);
                            } catch (Exception e) {
                                // An interceptor exception is logged and control falls through to
                                // return null, which sends invoke back to the provider.
                                AppLogger.e(e);
                            } finally {
                                if (!((Cursor) cursor).isClosed()) {
                                    ((Cursor) cursor).close();
                                }
                            }
                        }
                    }
                }
            } catch (Throwable e) {
                // Throwables from argument casts, the lookup or the provider call are logged and
                // turned into null, so invoke then makes the provider call itself.
                AppLogger.w(e);
            }
            return null;

        }

        // SMS/MMS content queries get an empty cursor while the host lacks READ_SMS.
        private Object invokeOriginal(Object proxy, Method method, Object[] args) throws Throwable {
            try {
                Uri uri = getUri(args);
                if (uri != null) {
                    String scheme = uri.getScheme();
                    String host = uri.getHost();
                    boolean isContent = scheme != null && host != null && scheme.equals("content");
                    if (isContent) {
                        boolean isSms = host.equals("sms") || host.equals("mms") || host.equals("mms-sms");
                        if (isSms) {
                            // The permission is checked for the host package, not for the calling
                            // virtual app.
                            if (HostPackageManager.get().checkPermission(Manifest.permission.READ_SMS, HostContext.getPackageName())
                                    != PackageManager.PERMISSION_GRANTED) {
                                AppLogger.w("ContentProvider.query matrix cursor -> "
                                        + uri);
                                // A MatrixCursor with no columns and no rows stands in for the
                                // result, so callers see an empty query instead of a
                                // SecurityException.
                                return new MatrixCursor(new String[]{});
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Failures in this check are logged and the query goes to the provider as normal.
                AppLogger.e(e);
            }
            try {
                return super.invoke(proxy, method, args);
            } catch (Exception e) {
                // The provider failure is logged with the method name and arguments and then
                // rethrown unchanged.
                AppLogger.e(method.getName() + "(" + Arrays.toString(args) + ")", e);
                throw e;
            }
        }

    }

    /**
     * Adds no behavior of its own: invoke forwards straight to the inherited chain, so it acts
     * like ProxyHandler for the key it is registered under.
     */
    class CallHandler extends ProxyHandler {
        private CallHandler() {
            super();
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return super.invoke(proxy, method, args);
        }
    }

    /**
     * Forwards invoke unchanged, like CallHandler; it differs only in the key it is registered
     * under.
     */
    class PassThroughHandler extends ProxyHandler {
        private PassThroughHandler() {
            super();
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return super.invoke(proxy, method, args);
        }
    }

    /**
     * Forwards invoke unchanged; registered for one key between two ProxyHandler entries.
     */
    class DelegateHandler extends ProxyHandler {
        private DelegateHandler() {
            super();
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            return super.invoke(proxy, method, args);
        }
    }

    /**
     * These three values equal the public ContentResolver QUERY_ARG_SQL_* bundle keys for sort
     * order, selection arguments and selection.
     */
    public static final String QUERY_ARG_SQL_SORT_ORDER = "android:query-arg-sql-sort-order";

    public static final String QUERY_ARG_SQL_SELECTION_ARGS = "android:query-arg-sql-selection-args";

    public static final String QUERY_ARG_SQL_SELECTION = "android:query-arg-sql-selection";


    /**
     * keyBase is added to firstChar to give the first decoded char, indexBase is added to offsets
     * to index the tables, lengthBias is added to the length argument, and seedKey feeds
     * decryptXor; all are public, mutable statics.
     */
    public static int keyBase = -456428940;
    public static int indexBase = 1735836948;
    public static int lengthBias = 91;
    public static byte[] encodedBytes = {};
    /**
     * Read by decryptName only when encodedBytes is null.
     */
    public static short[] encodedShorts;
    public static long seedKey = 7008573750422182828L;

    // Decodes an obfuscated string into out[0].
    private static void decryptName(int firstChar, byte xorKey, int offset, int length, short addend, Object[] out) {
        String origStr;
        // The loop counters and last chars live in NameDecodeState statics, so this lock keeps
        // concurrent decodes from overwriting each other's state.
        synchronized (NameDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int bias = lengthBias;
            // A sum of -1 means the length is stored in a table at indexBase + offset rather than
            // passed in; any other sum is the char count itself.
            int charCount = length + bias;
            boolean lengthEncoded = charCount == -1;

            if (lengthEncoded) {
                byte[] bytes = encodedBytes;
                if (bytes != null) {
                    charCount = (byte) (bytes[indexBase + offset] + bias);
                } else {
                    charCount = (short) (encodedShorts[indexBase + offset] + bias);
                }
            }

            // A count of zero or less skips the loop and yields an empty string.
            if (charCount > 0) {
                // Reading starts at the high end of the span and moves downward; the extra 1 when
                // the length came from the table keeps that length entry out of the char data.
                NameDecodeState.position = offset + charCount - 2 + indexBase + (lengthEncoded ? 1 : 0);
                // Only the first char comes directly from the arguments; each later char is the
                // previous one plus a decoded delta, so one wrong table entry shifts every char
                // after it.
                NameDecodeState.current = (char) (firstChar + keyBase);
                builder.append(NameDecodeState.current);
                NameDecodeState.previous = NameDecodeState.current;
                NameDecodeState.count = 1;

                for (; NameDecodeState.count < charCount; ++NameDecodeState.count) {
                    byte[] bytes = encodedBytes;
                    if (bytes != null) {
                        // position decrements after each read, so table entries are consumed from
                        // high index to low.
                        byte value = bytes[NameDecodeState.position--];
                        // The sum with addend is narrowed to a byte before the XOR, matching the
                        // short path below, which narrows to a short.
                        NameDecodeState.current = (char) (NameDecodeState.previous + ((byte) (value + addend) ^ xorKey));
                    } else {
                        short value = encodedShorts[NameDecodeState.position--];
                        NameDecodeState.current = (char) (NameDecodeState.previous + ((short) (value + addend) ^ xorKey));
                    }

                    builder.append(NameDecodeState.current);
                    NameDecodeState.previous = NameDecodeState.current;
                }
            }

            origStr = builder.toString();
        }

        // out[0] is written after the lock is released, using only the local string.
        out[0] = origStr;
    }

    // Unmasks every char after the first four using those four and the seed; result goes to out[0].
    private static void decryptXor(String encoded, int key, Object[] out) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String origStr;
        synchronized (XorDecodeState.lock) {
            char[] decoded = XorDecodeState.prepare(seedKey, chars, key);
            // The first four chars of the prepared array act as the rolling key and are left out
            // of the result.
            XorDecodeState.index = 4;

            for (; XorDecodeState.index < decoded.length; ++XorDecodeState.index) {
                XorDecodeState.offset = XorDecodeState.index - 4;
                // offset * seedKey is a long; the char cast keeps only its low 16 bits, so the
                // mask changes with each position.
                decoded[XorDecodeState.index] = (char) (decoded[XorDecodeState.index] ^ decoded[XorDecodeState.index % 4] ^ XorDecodeState.offset * seedKey);
            }
            // prepare must return at least four chars; a shorter array gives a negative length and
            // new String throws.
            origStr = new String(decoded, 4, decoded.length - 4);
        }
        out[0] = origStr;
    }

}
