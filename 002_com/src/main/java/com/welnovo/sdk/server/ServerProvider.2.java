package com.welnovo.sdk.server;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.event.IBinderEventCallback;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.internal.HostApplicationThreadHolder;
import com.welnovo.sdk.internal.CharDecodeState;
import com.welnovo.sdk.internal.DecodeState;

/* package */class ServerProvider implements ProviderDelegate {
    private static int counterB = 1;
    private static int counterA;

    public static long decodeKey = 1691771416167544020L;

    public static short[] shortTable;

    public static byte[] byteTable = {};

    public static char[] charTable = {};

    private final IBinderEventCallback.Stub eventCallback = new IBinderEventCallback.Stub() {
        private static int innerSeq;

        private static int innerCounter = 1;
        @Override
        public void onReceivedEvent(int code, Bundle data) throws RemoteException {
            int counter = innerCounter + 87;
            innerSeq = counter % 128;
            int parity = counter % 2;
            EventDispatcher.dispatchEvent(code, data);
            int counter2 = innerCounter + 51;
            innerSeq = counter2 % 128;
            if ((counter2 % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
    };

    public static int decodeBias = 117;

    public static int decodeSeed = -1291792441;

    public static int decodeOffset = 148694224;

    private static final int FLAG = 1;


    @Override
    public boolean onCreate(ContentProvider contentProvider) {
        int counter = counterA + 93;
        counterB = counter % 128;
        int parity = counter % 2;
        boolean result = true;
        if ((parity == 0 ? 0 : 1) != 0) {
            Context context = contentProvider.getContext();
            HostContext.setup(context);
            startGuardService(context, 0);
            ServerInterfaceStubImpl.get().killAllAppProcess();
        } else {
            Context context2 = contentProvider.getContext();
            HostContext.setup(context2);
            startGuardService(context2, 0);
            ServerInterfaceStubImpl.get().killAllAppProcess();
            result = false;
        }
        int counter2 = counterB + 89;
        counterA = counter2 % 128;
        if ((counter2 % 2 != 0 ? 63 : 39) != 63) {
            return result;
        }
        try {
            int length = ((Object[]) null).length;
            return result;
        } catch (Throwable th) {
            throw th;
        }
    }

    private void startGuardService(final Context context, final int attempt) {
        int counter = counterB + 111;
        int next = counter % 128;
        counterA = next;
        if ((counter % 2 != 0 ? 0 : 1) != 1 ? attempt > 0 : attempt > 1) {
            next += 69;
            counterB = next % 128;
            int parity = next % 2;
            return;
        }
        try {
            context.startService(new Intent(context, ServerGuardService.class));
        } catch (Exception e) {
            // Retry starting the guard service after a short delay.
            HostContext.getMainHandler().postDelayed(() -> {
                int retryCounter = counterA + 75;
                counterB = retryCounter % 128;
                startGuardService(context, (retryCounter % 2 == 0 ? 1 : 0) != 1 ? attempt + 1 : attempt % 1);
            }, 1500L);
            AppLogger.e(e);
        }
    }

    @Override
    public Bundle call(String key, String emptyValue, Bundle args) {
        int counter = counterA + 33;
        counterB = counter % 128;
        int branch = counter % 2 == 0 ? 61 : 31;
        matched: {
            if (branch != 31) {
                enforceCaller();
                int length = 64 - View.resolveSizeAndState(1, 1, 1);
                char seed = (char) (16761 >>> TextUtils.getOffsetAfter("", 0));
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5;
                Object[] decoded = new Object[1];
                decodeChars(length, seed, offset, decoded);
                if (!((String) decoded[0]).intern().equals(key)) {
                    break matched;
                }
            } else {
                enforceCaller();
                int length = 16 - View.resolveSizeAndState(0, 0, 0);
                char seed = (char) (TextUtils.getOffsetAfter("", 0) + 31952);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                int offset = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 5;
                Object[] decoded = new Object[1];
                decodeChars(length, seed, offset, decoded);
                if ((((String) decoded[0]).intern().equals(key) ? 0 : 1) == 1) {
                    break matched;
                }
            }
            if (args != null) {
                int binderKeyLength = TextUtils.indexOf("", "") + 21;
                char binderKeySeed = (char) ExpandableListView.getPackedPositionType(0L);
                int binderKeyOffset = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 22;
                Object[] binderKey = new Object[1];
                decodeChars(binderKeyLength, binderKeySeed, binderKeyOffset, binderKey);
                IBinder binder = args.getBinder(((String) binderKey[0]).intern());
                int nameKeyLength = (android.os.Process.myTid() >> 22) + 12;
                char nameKeySeed = (char) (2229 - KeyEvent.keyCodeFromString(""));
                int nameKeyOffset = Drawable.resolveOpacity(0, 0) + 43;
                Object[] nameKey = new Object[1];
                decodeChars(nameKeyLength, nameKeySeed, nameKeyOffset, nameKey);
                String name = args.getString(((String) nameKey[0]).intern());
                int idKeyLength = android.os.Process.getGidForName("") + 19;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                char idKeySeed = (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1);
                int idKeyOffset = 55 - View.MeasureSpec.getMode(0);
                Object[] idKey = new Object[1];
                decodeChars(idKeyLength, idKeySeed, idKeyOffset, idKey);
                HostApplicationThreadHolder.registerThread(name, args.getInt(((String) idKey[0]).intern(), -1), binder);
            }
            Bundle bundle2 = new Bundle();
            ServerInterfaceStubImpl serverStub = ServerInterfaceStubImpl.get();
            int lengthBias = (KeyEvent.getMaxKeyCode() >> 16) - 118;
            short shift = (short) (-35 - (android.os.Process.myTid() >> 22));
            long uptimeMillis = SystemClock.uptimeMillis();
            int firstChar = (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 1291792555;
            int tableOffset = -148694116 - ImageFormat.getBitsPerPixel(0);
            byte mask = (byte) (-69 - (ViewConfiguration.getEdgeSlop() >> 16));
            Object[] binderName = new Object[1];
            decodeString(lengthBias, shift, firstChar, tableOffset, mask, binderName);
            bundle2.putBinder(((String) binderName[0]).intern(), serverStub);
            return bundle2;
        }
        float complexToFloat = TypedValue.complexToFloat(0);
        int lengthBias = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 118;
        short shift = (short) (View.MeasureSpec.getSize(0) + 106);
        int firstChar = 1291792544 - (ViewConfiguration.getPressedStateDuration() >> 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int tableOffset = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) - 148694093;
        byte mask = (byte) (-48 - TextUtils.indexOf("", ""));
        Object[] callbackMethod = new Object[1];
        decodeString(lengthBias, shift, firstChar, tableOffset, mask, callbackMethod);
        if (((String) callbackMethod[0]).intern().equals(key)) {
            Bundle bundle3 = new Bundle();
            IBinderEventCallback.Stub stub = this.eventCallback;
            float pointLength = PointF.length(0.0F, 0.0F);
            int callbackLengthBias = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) - 118;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            short callbackShift = (short) (13 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1));
            int callbackFirstChar = TextUtils.indexOf("", "", 0) + 1291792542;
            int callbackTableOffset = -148694074 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            byte callbackMask = (byte) (-15 - KeyEvent.normalizeMetaState(0));
            Object[] callbackName = new Object[1];
            decodeString(callbackLengthBias, callbackShift, callbackFirstChar, callbackTableOffset, callbackMask, callbackName);
            bundle3.putBinder(((String) callbackName[0]).intern(), stub);
            return bundle3;
        }
        int counter2 = counterB + 13;
        counterA = counter2 % 128;
        if ((counter2 % 2 != 0 ? 22 : 1) != 22) {
            return null;
        }
        try {
            int crash = 28 / 0;
            return null;
        } catch (Throwable th) {
            throw th;
        }
    }

    // Only callers running under the host uid are accepted.
    private void enforceCaller() {
        int counter = counterA + 15;
        counterB = counter % 128;
        int parity = counter % 2;
        int callingPid = Binder.getCallingPid();
        int callingUid = Binder.getCallingUid();
        int uid = HostContext.getUid();
        if (uid == callingUid) {
            int lengthBias = View.MeasureSpec.makeMeasureSpec(0, 0) - 118;
            short shift = (short) ((KeyEvent.getMaxKeyCode() >> 16) - 86);
            int firstChar = View.resolveSizeAndState(0, 0, 0) + 1291792524;
            int tableOffset = Color.argb(0, 0, 0, 0) - 148694224;
            byte mask = (byte) (Color.green(0) + 45);
            Object[] prefix = new Object[1];
            decodeString(lengthBias, shift, firstChar, tableOffset, mask, prefix);
            String message = ((String) prefix[0]).intern();
            float pointLength = PointF.length(0.0F, 0.0F);
            int separatorLength = 6 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1);
            char separatorSeed = (char) Drawable.resolveOpacity(0, 0);
            int separatorOffset = android.os.Process.myTid() >> 22;
            Object[] separator = new Object[1];
            decodeChars(separatorLength, separatorSeed, separatorOffset, separator);
            AppLogger.d(message + callingPid + ((String) separator[0]).intern() + callingUid);
            int counter2 = counterB + 67;
            counterA = counter2 % 128;
            if ((counter2 % 2 != 0 ? 1 : 0) != 1) {
                return;
            }
            try {
                int length = ((Object[]) null).length;
                return;
            } catch (Throwable th) {
                throw th;
            }
        }
        int lengthBias = -119 - ExpandableListView.getPackedPositionChild(0L);
        short shift = (short) (TextUtils.lastIndexOf("", '0', 0) + 128);
        int firstChar = 1291792524 - Color.blue(0);
        int tableOffset = TextUtils.lastIndexOf("", '0') - 148694169;
        byte mask = (byte) (TextUtils.getOffsetBefore("", 0) - 53);
        Object[] prefix = new Object[1];
        decodeString(lengthBias, shift, firstChar, tableOffset, mask, prefix);
        String message = ((String) prefix[0]).intern();
        int separatorLength = 5 - TextUtils.indexOf("", '0', 0, 0);
        char separatorSeed = (char) Drawable.resolveOpacity(0, 0);
        int separatorOffset = ViewConfiguration.getMaximumDrawingCacheSize() >> 24;
        Object[] separator = new Object[1];
        decodeChars(separatorLength, separatorSeed, separatorOffset, separator);
        String error = message + callingPid + ((String) separator[0]).intern() + callingUid;
        throw new SecurityException(error);
    }

    // Decodes a string from byteTable (or shortTable) into out[0].
    private static void decodeString(int lengthBias, short shift, int firstChar, int tableOffset, byte mask, Object[] out) {
        String decoded;
        synchronized (DecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            int bias = decodeBias;
            int length = lengthBias + bias;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[decodeOffset + tableOffset] + bias);
                } else {
                    length = (short) (shortTable[decodeOffset + tableOffset] + bias);
                }
            }
            if (length > 0) {
                DecodeState.index = tableOffset + length - 2 + decodeOffset + (fromTable != 0 ? 1 : 0);
                DecodeState.current = (char) (firstChar + decodeSeed);
                sb.append(DecodeState.current);
                DecodeState.previous = DecodeState.current;
                DecodeState.count = 1;
                while (DecodeState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[DecodeState.index--];
                        DecodeState.current = (char) (DecodeState.previous + ((byte) (value + shift) ^ mask));
                    } else {
                        short value = shortTable[DecodeState.index--];
                        DecodeState.current = (char) (DecodeState.previous + ((short) (value + shift) ^ mask));
                    }
                    sb.append(DecodeState.current);
                    DecodeState.previous = DecodeState.current;
                    DecodeState.count++;
                }
            }
            decoded = sb.toString();
        }
        out[0] = decoded;
    }

    // Decodes a string from charTable into strArr[0].
    private static void decodeChars(int size, char seed, int offset, Object[] strArr) {
        String decoded;
        synchronized (CharDecodeState.lock) {
            char[] chars = new char[size];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < size) {
                chars[CharDecodeState.index] = (char) (int) (charTable[CharDecodeState.index
                        + offset] ^ CharDecodeState.index * decodeKey ^ seed);
                CharDecodeState.index++;
            }
            decoded = new String(chars);
        }
        strArr[0] = decoded;
    }

    @Override
    public Cursor query(ContentProvider contentProvider, Uri uri, String[] columns, String selection,
                        String[] args, String orderBy) {
        int counter = counterB + 109;
        int next = counter % 128;
        counterA = next;
        if ((counter % 2 != 0 ? 86 : 11) == 86) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable th) {
                throw th;
            }
        }
        next += 73;
        counterB = next % 128;
        int parity = next % 2;
        return null;
    }

    @Override
    public Uri insert(ContentProvider contentProvider, Uri uri, ContentValues contentValues) {
        int base = counterA;
        int counter = base + 117;
        counterB = counter % 128;
        int parity = counter % 2;
        int counter2 = base + 101;
        counterB = counter2 % 128;
        if ((counter2 % 2 == 0 ? 6 : 26) != 26) {
            try {
                ((ServerProvider) null).superHashCode();
                return null;
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    public int update(ContentProvider contentProvider, Uri uri, ContentValues contentValues, String selection, String[] args) {
        int counter = counterA + 21;
        int next = counterB = counter % 128;
        int parity = counter % 2;
        int counter2 = next + 125;
        counterA = counter2 % 128;
        int parity2 = counter2 % 2;
        return 0;
    }

    @Override
    public String getType(ContentProvider contentProvider, Uri uri) {
        int counter = counterA + 23;
        counterB = counter % 128;
        if ((counter % 2 == 0 ? 0 : 1) == 0) {
            try {
                ((ServerProvider) null).superHashCode();
            } catch (Throwable th) {
                throw th;
            }
        }
        return null;
    }

    @Override
    public int delete(ContentProvider contentProvider, Uri uri, String selection, String[] args) {
        int base = counterA;
        int counter = base + 117;
        counterB = counter % 128;
        int parity = counter % 2;
        int counter2 = base + 19;
        counterB = counter2 % 128;
        if ((counter2 % 2 == 0 ? 0 : 1) != 0) {
            return 0;
        }
        try {
            int crash = 5 / 0;
            return 0;
        } catch (Throwable th) {
            throw th;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
