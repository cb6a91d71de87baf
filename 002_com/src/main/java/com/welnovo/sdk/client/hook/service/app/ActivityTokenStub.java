package com.welnovo.sdk.client.hook.service.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.hook.service.am.ActivityManager_MethodHooks;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.core.ActivityTokenTracker;
import com.welnovo.sdk.core.KeyStreamState;
import com.welnovo.sdk.core.MethodHook;
import com.welnovo.sdk.core.ProxyHolder;
import com.welnovo.sdk.core.ShiftDecodeState;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.ProxyEnvironment;
import com.welnovo.sdk.utils.ComponentUtils;

import java.lang.reflect.Method;

public class ActivityTokenStub extends ProxyHolder {
    private static int sCounterA;
    private static int sCounterB = 1;

    public static long longKey = 0;
    public static int intKey = 582367392;
    public static char keyChar = 0;
    public static char[] encodedData = new char[0];

    public ActivityTokenStub(Object base) {
        super(base);
    }

    @Override
    protected void registerProxies() {
        Object[] result;

        ActivityTokenProxies.TokenCall tokenCall = new ActivityTokenProxies.TokenCall();
        result = new Object[1];
        decryptInto("", (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 483172161, (char) ExpandableListView.getPackedPositionType(0L), "", "", result);
        addProxy(((String) result[0]).intern(), tokenCall);

        ActivityManager_MethodHooks.SharedTokenCall sharedTokenCall = new ActivityManager_MethodHooks.SharedTokenCall();
        result = new Object[1];
        transformString(new int[]{}, "", false, result);
        addProxy(((String) result[0]).intern(), sharedTokenCall);

        ActivityTokenProxies.TokenQuery tokenQuery = new ActivityTokenProxies.TokenQuery();
        result = new Object[1];
        decryptInto("", ImageFormat.getBitsPerPixel(0) + 1401943181, (char) (-1 - MotionEvent.axisFromString("")), "", "", result);
        addProxy(((String) result[0]).intern(), tokenQuery);

        ActivityTokenProxies.TokenUpdate tokenUpdate = new ActivityTokenProxies.TokenUpdate();
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        result = new Object[1];
        decryptInto("", 1521384649 - Gravity.getAbsoluteGravity(0, 0), (char) ((elapsedCpuTime < 0L ? -1 : (elapsedCpuTime == 0L ? 0 : 1)) + 21649), "", "", result);
        addProxy(((String) result[0]).intern(), tokenUpdate);

        ActivityTokenProxies.TokenReport tokenReport = new ActivityTokenProxies.TokenReport();
        result = new Object[1];
        transformString(new int[]{}, "", true, result);
        addProxy(((String) result[0]).intern(), tokenReport);

        ActivityTokenProxies.TokenState tokenState = new ActivityTokenProxies.TokenState();
        result = new Object[1];
        decryptInto("", -531135938 - (byte) KeyEvent.getModifierMetaStateMask(), (char) (8400 - TextUtils.indexOf("", '0')), "", "", result);
        addProxy(((String) result[0]).intern(), tokenState);

        ActivityTokenProxies.TokenLookup tokenLookup = new ActivityTokenProxies.TokenLookup();
        float minVolume = AudioTrack.getMinVolume();
        result = new Object[1];
        decryptInto("", ViewConfiguration.getDoubleTapTimeout() >> 16, (char) ((minVolume > 0f ? 1 : (minVolume == 0f ? 0 : -1)) + 51545), "", "", result);
        addProxy(((String) result[0]).intern(), tokenLookup);

        ActivityTokenProxies.TokenNotify tokenNotify = new ActivityTokenProxies.TokenNotify();
        result = new Object[1];
        transformString(new int[]{}, "", true, result);
        addProxy(((String) result[0]).intern(), tokenNotify);

        ActivityTokenProxies.TokenRequest tokenRequest = new ActivityTokenProxies.TokenRequest();
        result = new Object[1];
        decryptInto("", TextUtils.getCapsMode("", 0, 0) + 188028663, (char) (TextUtils.lastIndexOf("", '0', 0) + 1), "", "", result);
        addProxy(((String) result[0]).intern(), tokenRequest);

        ActivityTokenProxies.TokenCheck tokenCheck = new ActivityTokenProxies.TokenCheck();
        result = new Object[1];
        transformString(new int[]{}, "", false, result);
        addProxy(((String) result[0]).intern(), tokenCheck);

        ActivityTokenProxies.TokenMove tokenMove = new ActivityTokenProxies.TokenMove();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        result = new Object[1];
        decryptInto("", 1070214024 - (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)), (char) (63416 - View.MeasureSpec.getMode(0)), "", "", result);
        addProxy(((String) result[0]).intern(), tokenMove);

        ActivityTokenProxies.TokenSetting tokenSetting = new ActivityTokenProxies.TokenSetting();
        result = new Object[1];
        transformString(new int[]{}, "", false, result);
        addProxy(((String) result[0]).intern(), tokenSetting);

        ActivityTokenProxies.TokenInfo tokenInfo = new ActivityTokenProxies.TokenInfo();
        float maxVolume = AudioTrack.getMaxVolume();
        result = new Object[1];
        decryptInto("", -1416058865 - (maxVolume > 0f ? 1 : (maxVolume == 0f ? 0 : -1)), (char) (30957 - View.MeasureSpec.getSize(0)), "", "", result);
        addProxy(((String) result[0]).intern(), tokenInfo);

        MethodHook resultHook = new MethodHook() {
            private static int sCounterA;
            private static int sCounterB = 1;

            @Override
            public Object afterCall(Object obj, Method method, Object[] args, Object defVal) throws Throwable {
                int i = sCounterA + 85;
                sCounterB = i % 128;
                int i1 = i % 2;
                IBinder binder = (IBinder) args[0];
                ActivityTokenTracker.get().onTokenResult(binder);
                Object obj2 = super.afterCall(obj, method, args, defVal);
                int i2 = sCounterB + 47;
                sCounterA = i2 % 128;
                int i3 = i2 % 2;
                return obj2;
            }
        };
        result = new Object[1];
        decryptInto("", 1290722761 - (android.os.Process.getThreadPriority(0) + 20 >> 6), (char) (55452 - (ViewConfiguration.getWindowTouchSlop() >> 8)), "", "", result);
        addProxy(((String) result[0]).intern(), resultHook);

        MethodHook callHook = new MethodHook() {
            private static int sCounterA;
            private static int sCounterB = 1;

            @Override
            public Object call(Object obj, Method method, Object... args) throws Throwable {
                int i = sCounterA + 113;
                sCounterB = i % 128;
                int i1 = i % 2;
                IBinder binder = (IBinder) args[0];
                ActivityTokenTracker.get().onTokenCall(binder);
                Object obj2 = super.call(obj, method, args);
                int i2 = sCounterA + 31;
                sCounterB = i2 % 128;
                int i3 = i2 % 2;
                return obj2;
            }
        };
        long zoomControlsTimeout1 = ViewConfiguration.getZoomControlsTimeout();
        result = new Object[1];
        decryptInto("", (zoomControlsTimeout1 < 0L ? -1 : (zoomControlsTimeout1 == 0L ? 0 : 1)) - 1069127547, (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 29100), "", "", result);
        addProxy(((String) result[0]).intern(), callHook);

        MethodHook intentHook = new MethodHook() {
            public static final int ACTIVITY_ID = 1;
            public static final int APPLICATION_ID = 0;
            public static final int TASK_ID = 2;
            private static int sCounterA;
            private static int sCounterB = 1;

            // For the listed client packages, clears the int flag at args[3] unless AndroidVersionCompat.isS()
            private void resetFlagArgument(Object[] args) {
                try {
                    String pkgName = VirtualClient.getInst().getVirtualClientPkgName();
                    if (!"".equals(pkgName) && !"".equals(pkgName) && !"".equals(pkgName)
                            && !"".equals(pkgName) && !"".equals(pkgName)) {
                        int i = sCounterB + 67;
                        sCounterA = i % 128;
                        int i1 = i % 2;
                        return;
                    }
                    if (AndroidVersionCompat.isS()) {
                        return;
                    }
                    if (args[3] == null) {
                        return;
                    }
                    int i1 = sCounterB + 81;
                    sCounterA = i1 % 128;
                    int i2 = i1 % 2;
                    if (i2 != 0 ? ((Integer) args[3]).intValue() != 0 : ((Integer) args[3]).intValue() != 1) {
                        return;
                    }
                    args[3] = 0;
                } catch (Exception e) {
                    AppLogger.w(e);
                }
            }

            @Override
            public Object call(Object obj, Method method, Object... args) throws Throwable {
                int i = sCounterB + 71;
                sCounterA = i % 128;
                int i1 = i % 2;
                IBinder binder = (IBinder) args[0];
                Intent intent = (Intent) args[2];
                resetFlagArgument(args);
                if (intent != null) {
                    ComponentName component = ActivityTokenTracker.get().getComponent(binder, null);
                    args[2] = ComponentUtils.processOutsideIntent(ProxyEnvironment.current(), intent, component);
                    int i2 = sCounterB + 103;
                    sCounterA = i2 % 128;
                    int i3 = i2 % 2;
                }
                ActivityTokenTracker.get().onTokenFinish(binder);
                Object obj2 = super.call(obj, method, args);
                int i2 = sCounterB + 41;
                sCounterA = i2 % 128;
                int i3 = i2 % 2;
                return obj2;
            }
        };
        result = new Object[1];
        transformString(new int[]{}, "", false, result);
        addProxy(((String) result[0]).intern(), intentHook);

        MethodHook queryHook = new MethodHook() {
            private static int sCounterA = 1;
            private static int sCounterB;

            @Override
            public Object call(Object obj, Method method, Object... args) {
                int i = sCounterA + 85;
                sCounterB = i % 128;
                int i1 = i % 2;
                IBinder binder = (IBinder) args[0];
                Boolean state = ActivityTokenTracker.get().queryToken(binder);
                int i2 = sCounterB + 111;
                sCounterA = i2 % 128;
                if (i2 % 2 == 0) {
                    int length = ((Object[]) null).length;
                    return state;
                }
                return state;
            }
        };
        result = new Object[1];
        decryptInto("", ViewConfiguration.getMaximumFlingVelocity() >> 16, (char) Color.green(0), "", "", result);
        addProxy(((String) result[0]).intern(), queryHook);

        ActivityManager_MethodHooks.SharedTokenQuery sharedTokenQuery = new ActivityManager_MethodHooks.SharedTokenQuery();
        result = new Object[1];
        transformString(new int[]{}, "", true, result);
        addProxy(((String) result[0]).intern(), sharedTokenQuery);

        if (AndroidVersionCompat.isSamsung()) {
            MethodHook.Simple simpleHook = new MethodHook.Simple(0);
            result = new Object[1];
            transformString(new int[]{}, "", true, result);
            addProxy(((String) result[0]).intern(), simpleHook);
            int i = sCounterA + 69;
            sCounterB = i % 128;
            int i1 = i % 2;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            ActivityTokenProxies.TokenAttach tokenAttach = new ActivityTokenProxies.TokenAttach();
            result = new Object[1];
            transformString(new int[]{}, "", false, result);
            addProxy(((String) result[0]).intern(), tokenAttach);

            ActivityTokenProxies.TokenResult tokenResult = new ActivityTokenProxies.TokenResult();
            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            result = new Object[1];
            decryptInto("", (packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 881831288, (char) (TextUtils.lastIndexOf("", '0', 0) + 1), "", "", result);
            addProxy(((String) result[0]).intern(), tokenResult);
        }
        ActivityTokenProxies.TokenRelease tokenRelease = new ActivityTokenProxies.TokenRelease();
        result = new Object[1];
        transformString(new int[]{}, "", false, result);
        addProxy(((String) result[0]).intern(), tokenRelease);
    }

    // Decodes encryptedData with a key stream seeded by salt and keyString; the text goes to out[0].
    private static void decryptInto(String encryptedData, int modifier, char keyModifier, String keyString, String salt, Object[] out) {
        char[] saltChars = salt != null ? salt.toCharArray() : null;
        char[] keyStringChars = keyString != null ? keyString.toCharArray() : null;
        char[] encryptedChars = encryptedData != null ? encryptedData.toCharArray() : null;
        String originalText;
        synchronized (KeyStreamState.lock) {
            char[] currentKey = saltChars.clone();
            char[] chainVariables = keyStringChars.clone();
            currentKey[0] = (char) (keyModifier ^ currentKey[0]);
            chainVariables[2] = (char) (chainVariables[2] + modifier);
            int charCount = encryptedChars.length;
            char[] result = new char[charCount];
            KeyStreamState.index = 0;
            while (KeyStreamState.index < charCount) {
                int keyIndex = (KeyStreamState.index + 2) % 4;
                int varIndex = (KeyStreamState.index + 3) % 4;
                KeyStreamState.current = (char) ((currentKey[KeyStreamState.index % 4] * 32718 + chainVariables[keyIndex]) % 65535);
                chainVariables[varIndex] = (char) (((currentKey[varIndex] * 32718) + chainVariables[keyIndex]) / 65535);
                currentKey[varIndex] = KeyStreamState.current;
                result[KeyStreamState.index] = (char) (currentKey[varIndex] ^ encryptedChars[KeyStreamState.index] ^ longKey ^ intKey ^ keyChar);
                KeyStreamState.index++;
            }
            originalText = new String(result);
        }
        out[0] = originalText;
    }

    // Decodes a slice of encodedData: params are {offset, length, shift, rotation}; the text goes to out[0].
    private static void transformString(int[] params, String key, boolean reverseFlag, Object[] out) {
        try {
            byte[] keyBytes = key != null ? key.getBytes("") : (byte[]) null;
            String result;

            synchronized (ShiftDecodeState.lock) {
                int modOffset = params[0];
                int length = params[1];
                int keyLen = params[2];
                int totalLen = params[3];

                char[] encoded = encodedData;

                char[] data = new char[length];
                System.arraycopy(encoded, modOffset, data, 0, length);

                if (keyBytes != null) {
                    char[] xorData = new char[length];
                    ShiftDecodeState.index = 0;
                    char xorAcc = '\0';
                    while (ShiftDecodeState.index < length) {
                        if (keyBytes[ShiftDecodeState.index] == 1) {
                            xorData[ShiftDecodeState.index] = (char) ((data[ShiftDecodeState.index] << 1) + 1 - xorAcc);
                        } else {
                            xorData[ShiftDecodeState.index] = (char) ((data[ShiftDecodeState.index] << 1) - xorAcc);
                        }
                        xorAcc = xorData[ShiftDecodeState.index];
                        ShiftDecodeState.index++;
                    }
                    data = xorData;
                }

                if (totalLen > 0) {
                    char[] rotData = new char[length];
                    System.arraycopy(data, 0, rotData, 0, length);
                    System.arraycopy(rotData, 0, data, length - totalLen, totalLen);
                    System.arraycopy(rotData, totalLen, data, 0, length - totalLen);
                }

                if (reverseFlag) {
                    char[] revData = new char[length];
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        revData[ShiftDecodeState.index] = data[length - ShiftDecodeState.index - 1];
                        ShiftDecodeState.index++;
                    }
                    data = revData;
                }

                if (keyLen > 0) {
                    ShiftDecodeState.index = 0;
                    while (ShiftDecodeState.index < length) {
                        data[ShiftDecodeState.index] = (char) (data[ShiftDecodeState.index] - params[2]);
                        ShiftDecodeState.index++;
                    }
                }

                result = new String(data);
            }
            out[0] = result;
        } catch (Throwable err) {
            throw rethrow(err);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
