package com.welnovo.sdk.hook;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.PersistableBundle;
import android.os.Process;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.util.UserIdUtils;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.android.content.pm.Ref_UserInfo;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;

public class UserManagerStub extends MethodHookStub {
    private static int counter = 1;
    private static int slot = 0;
    public static char[] alphabet = {};
    public static char base = '\u0006';
    public static char[] data = {};

    public UserManagerStub(Object base) {
        super(base);
    }

    @Override
    protected void bindHooks() {
        MethodHook hook1 = new MethodHook.FixedResult(false);
        String[] name1 = new String[1];
        decode((byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 45), 10 - (ExpandableListView.getPackedPositionForGroup(0) > 0L ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0L ? 0 : -1)), "", name1);
        addHook(name1[0].intern(), hook1);
        MethodHook hook2 = new MethodHook.PlainHook();
        String[] name2 = new String[1];
        scramble(false, "", new int[]{}, name2);
        addHook(name2[0].intern(), hook2);
        MethodHook hook3 = new MethodHook.CallerHook();
        String[] name3 = new String[1];
        decode((byte) (Color.rgb(0, 0, 0) + 16777271), 26 - (ViewConfiguration.getWindowTouchSlop() >> 8), "", name3);
        addHook(name3[0].intern(), hook3);
        MethodHook hook4 = new MethodHook.CallerHook();
        String[] name4 = new String[1];
        scramble(false, "", new int[]{}, name4);
        addHook(name4[0].intern(), hook4);
        MethodHook hook5 = new MethodHook.GuardedHook();
        String[] name5 = new String[1];
        decode((byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16), 32 - TextUtils.indexOf("", '0'), "", name5);
        addHook(name5[0].intern(), hook5);
        MethodHook hook6 = new MethodHook.FixedResult(false);
        String[] name6 = new String[1];
        decode((byte) (66 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), TextUtils.lastIndexOf("", '0', 0) + 17, "", name6);
        addHook(name6[0].intern(), hook6);
        MethodHook hook7 = new MethodHook.FixedResult(null);
        String[] name7 = new String[1];
        decode((byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 68), (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 16, "", name7);
        addHook(name7[0].intern(), hook7);
        MethodHook hook8 = new MethodHook.FixedResult(null);
        String[] name8 = new String[1];
        decode((byte) (TextUtils.getOffsetAfter("", 0) + 113), 10 - TextUtils.lastIndexOf("", '0', 0, 0), "", name8);
        addHook(name8[0].intern(), hook8);
        CtorDef<Object> userInfoCtor = Ref_UserInfo.ctor;
        String[] userName = new String[1];
        decode((byte) (40 - TextUtils.indexOf("", '0')), 5 - Color.green(0), "", userName);
        Object userInfo = userInfoCtor.newInstance(new Object[]{0, userName[0].intern(), Ref_UserInfo.FLAG_PRIMARY.get()});
        MethodHook hook9 = new MethodHook.FixedResult(userInfo);
        String[] name9 = new String[1];
        scramble(true, "", new int[]{}, name9);
        addHook(name9[0].intern(), hook9);
        MethodHook hook10 = new MethodHook.FixedResult(null);
        String[] name10 = new String[1];
        decode((byte) (104 - (ViewConfiguration.getFadingEdgeLength() >> 16)), 27 - (Process.myPid() >> 22), "", name10);
        addHook(name10[0].intern(), hook10);
        MethodHook hook11 = new MethodHook.FixedResult(null);
        String[] name11 = new String[1];
        decode((byte) (85 - (ViewConfiguration.getScrollDefaultDelay() >> 16)), 26 - TextUtils.indexOf("", '0', 0), "", name11);
        addHook(name11[0].intern(), hook11);
        MethodHook hook12 = new MethodHook.FixedResult(null);
        String[] name12 = new String[1];
        scramble(false, "", new int[]{}, name12);
        addHook(name12[0].intern(), hook12);
        CtorDef<Object> userInfoCtor2 = Ref_UserInfo.ctor;
        String[] userName2 = new String[1];
        decode((byte) (View.MeasureSpec.makeMeasureSpec(0, 0) + 41), TextUtils.indexOf("", '0') + 6, "", userName2);
        List<Object> users = Collections.singletonList(userInfoCtor2.newInstance(new Object[]{0, userName2[0].intern(), Ref_UserInfo.FLAG_PRIMARY.get()}));
        MethodHook hook13 = new MethodHook.FixedResult(users);
        float maxVolume = AudioTrack.getMaxVolume();
        String[] name13 = new String[1];
        decode((byte) (46 - (ViewConfiguration.getLongPressTimeout() >> 16)), (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 7, "", name13);
        addHook(name13[0].intern(), hook13);
        MethodHook hook14 = new MethodHook.FixedResult(null);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        String[] name14 = new String[1];
        decode((byte) ((fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 16), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 14, "", name14);
        addHook(name14[0].intern(), hook14);
        MethodHook hook15 = new MethodHook.FixedResult(null);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        String[] name15 = new String[1];
        decode((byte) (73 - TextUtils.lastIndexOf("", '0', 0)), 11 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1), "", name15);
        addHook(name15[0].intern(), hook15);
        MethodHook hook16 = new MethodHook.FixedResult(false);
        String[] name16 = new String[1];
        decode((byte) (20 - TextUtils.indexOf("", "", 0)), 10 - TextUtils.getOffsetAfter("", 0), "", name16);
        addHook(name16[0].intern(), hook16);
        MethodHook hook17 = new MethodHook.FixedResult(null);
        String[] name17 = new String[1];
        decode((byte) (View.resolveSize(0, 0) + 9), (ViewConfiguration.getTapTimeout() >> 16) + 11, "", name17);
        addHook(name17[0].intern(), hook17);
        MethodHook hook18 = new MethodHook.FixedResult(null);
        String[] name18 = new String[1];
        scramble(true, "", new int[]{}, name18);
        addHook(name18[0].intern(), hook18);
        MethodHook hook19 = new MethodHook.FixedResult(false);
        String[] name19 = new String[1];
        scramble(false, "", new int[]{}, name19);
        addHook(name19[0].intern(), hook19);
        MethodHook hook20 = new MethodHook.FixedResult(null);
        String[] name20 = new String[1];
        scramble(true, null, new int[]{}, name20);
        addHook(name20[0].intern(), hook20);
        MethodHook hook21 = new MethodHook.FixedResult(null);
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        String[] name21 = new String[1];
        decode((byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 8), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 19, "", name21);
        addHook(name21[0].intern(), hook21);
        MethodHook hook22 = new MethodHook.FixedResult(null);
        float minVolume = AudioTrack.getMinVolume();
        String[] name22 = new String[1];
        decode((byte) (70 - Process.getGidForName("")), (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20, "", name22);
        addHook(name22[0].intern(), hook22);
        MethodHook hook23 = new MethodHook.FixedResult(true);
        String[] name23 = new String[1];
        scramble(false, "", new int[]{}, name23);
        addHook(name23[0].intern(), hook23);
        MethodHook hook24 = new BundleHandler();
        double quartSec = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        String[] name24 = new String[1];
        decode((byte) (View.getDefaultSize(0, 0) + 27), 21 - (quartSec > 0.0 ? 1 : quartSec == 0.0 ? 0 : -1), "", name24);
        addHook(name24[0].intern(), hook24);
        MethodHook hook25 = new MethodHook() {
            private static int pos = 0;
            private static int seq = 1;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                int i = seq + 107;
                pos = i % 128;
                int parity = i % 2;
                int index = MethodHook.indexOfType(args, Integer.class);
                // An Integer argument other than the current id yields an empty list.
                if (index >= 0 && UserIdUtils.getCurrentUserId() != ((Integer) args[index]).intValue()) {
                    return Collections.EMPTY_LIST;
                }
                Object result = super.invoke(proxy, method, args);
                int i2 = pos + 69;
                seq = i2 % 128;
                if (i2 % 2 == 0) {
                    ((Object) null).hashCode();
                    return result;
                }
                return result;
            }
        };
        String[] name25 = new String[1];
        scramble(true, "", new int[]{}, name25);
        addHook(name25[0].intern(), hook25);
        MethodHook hook26 = new MethodHook() {
            private static int pos = 0;
            private static int seq = 1;

            @Override
            public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                int i = pos + 27;
                seq = i % 128;
                int parity = i % 2;
                int index = MethodHook.indexOfType(args, Integer.class);
                // The first Integer argument is replaced before the call is forwarded.
                if (index >= 0) {
                    args[index] = UserIdUtils.getCurrentUserId();
                    int i2 = seq + 67;
                    pos = i2 % 128;
                    int parity2 = i2 % 2;
                }
                return super.invoke(proxy, method, args);
            }
        };
        String[] name26 = new String[1];
        decode((byte) (TextUtils.indexOf("", "", 0, 0) + 21), 12 - TextUtils.indexOf("", '0', 0, 0), "", name26);
        addHook(name26[0].intern(), hook26);
        String[] value = new String[1];
        decode((byte) (41 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)), AndroidCharacter.getMirror('0') - 43, "", value);
        String resultValue = value[0].intern();
        MethodHook hook27 = new MethodHook.FixedResult(resultValue);
        String[] name27 = new String[1];
        scramble(false, "", new int[]{}, name27);
        addHook(name27[0].intern(), hook27);
        MethodHook hook28 = new MethodHook.FixedResult(false);
        String[] name28 = new String[1];
        decode((byte) (48 - (ViewConfiguration.getLongPressTimeout() >> 16)), (ViewConfiguration.getWindowTouchSlop() >> 8) + 22, "", name28);
        addHook(name28[0].intern(), hook28);
        MethodHook hook29 = new MethodHook.FixedResult(null);
        String[] name29 = new String[1];
        scramble(true, "", new int[]{}, name29);
        addHook(name29[0].intern(), hook29);
        MethodHook hook30 = new MethodHook.FixedResult(null);
        long cpuTime = Process.getElapsedCpuTime();
        String[] name30 = new String[1];
        decode((byte) (35 - View.MeasureSpec.getSize(0)), (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 22, "", name30);
        addHook(name30[0].intern(), hook30);
        MethodHook hook31 = new ArgHandler();
        String[] name31 = new String[1];
        decode((byte) (TextUtils.lastIndexOf("", '0', 0, 0) + 8), TextUtils.lastIndexOf("", '0', 0) + 19, "", name31);
        addHook(name31[0].intern(), hook31);
        MethodHook hook32 = new MethodHook.PlainHook();
        String[] name32 = new String[1];
        decode((byte) ((Process.myPid() >> 22) + 105), (ViewConfiguration.getLongPressTimeout() >> 16) + 25, "", name32);
        addHook(name32[0].intern(), hook32);
        MethodHook hook33 = new ArgHandler();
        String[] name33 = new String[1];
        decode((byte) (87 - TextUtils.getTrimmedLength("")), 14 - (ViewConfiguration.getScrollBarSize() >> 8), "", name33);
        addHook(name33[0].intern(), hook33);
        MethodHook hook34 = new ArgHandler();
        String[] name34 = new String[1];
        scramble(false, "", new int[]{}, name34);
        addHook(name34[0].intern(), hook34);
        MethodHook hook35 = new ArgHandler();
        String[] name35 = new String[1];
        scramble(false, "", new int[]{}, name35);
        addHook(name35[0].intern(), hook35);
        MethodHook hook36 = new ArgHandler();
        String[] name36 = new String[1];
        scramble(true, "", new int[]{}, name36);
        addHook(name36[0].intern(), hook36);
        MethodHook hook37 = new ArgHandler();
        String[] name37 = new String[1];
        scramble(false, "", new int[]{}, name37);
        addHook(name37[0].intern(), hook37);
        MethodHook hook38 = new LoggingHandler();
        String[] name38 = new String[1];
        decode((byte) (117 - Color.alpha(0)), 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "", name38);
        addHook(name38[0].intern(), hook38);
        int i = slot + 125;
        counter = i % 128;
        int parity = i % 2;
    }

    static class BundleHandler extends MethodHook {
        private static int seq = 1;
        private static int pos = 0;

        private BundleHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            PersistableBundle persistableBundle = new PersistableBundle();
            int i = pos + 67;
            seq = i % 128;
            if (i % 2 == 0) {
                int length = ((Object[]) null).length;
                return persistableBundle;
            }
            return persistableBundle;
        }
    }

    static class ArgHandler extends MethodHook {
        private static int seq = 1;
        private static int pos = 0;

        private ArgHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i = seq + 3;
            pos = i % 128;
            MethodHook.replaceArg(args, i % 2 != 0 ? args.length * 0 : args.length - 1);
            Object invoke = super.invoke(proxy, method, args);
            int i2 = seq + 33;
            pos = i2 % 128;
            if (i2 % 2 != 0) {
                int trap = 76 / 0;
                return invoke;
            }
            return invoke;
        }
    }

    static class LoggingHandler extends MethodHook {
        private static int seq = 1;
        private static int pos = 0;

        private LoggingHandler() {
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i = pos + 23;
            seq = i % 128;
            int parity = i % 2;
            Object invoke;
            try {
                invoke = super.invoke(proxy, method, args);
            } catch (Exception e) {
                AppLogger.w(method.getName() + "", e);
                return FallbackResult.get();
            }
            int i2 = pos + 57;
            seq = i2 % 128;
            if (i2 % 2 == 0) {
                int trap = 73 / 0;
                return invoke;
            }
            return invoke;
        }
    }

    // Decodes the string pair by pair through the alphabet table, then XORs every character.
    private static void decode(byte offset, int length, String encoded, Object[] out) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecodeState.LOCK) {
            char[] table = alphabet;
            char size = base;
            int pairEnd;
            char[] output = new char[length];
            if (length % 2 != 0) {
                pairEnd = length - 1;
                output[pairEnd] = (char) (input[pairEnd] - offset);
            } else {
                pairEnd = length;
            }
            if (pairEnd > 1) {
                DecodeState.position = 0;
                while (DecodeState.position < pairEnd) {
                    DecodeState.first = input[DecodeState.position];
                    DecodeState.second = input[DecodeState.position + 1];
                    if (DecodeState.first == DecodeState.second) {
                        output[DecodeState.position] = (char) (DecodeState.first - offset);
                        output[DecodeState.position + 1] = (char) (DecodeState.second - offset);
                    } else {
                        DecodeState.firstRow = DecodeState.first / size;
                        DecodeState.firstColumn = DecodeState.first % size;
                        DecodeState.secondRow = DecodeState.second / size;
                        DecodeState.secondColumn = DecodeState.second % size;
                        if (DecodeState.firstColumn == DecodeState.secondColumn) {
                            DecodeState.firstRow = (DecodeState.firstRow + size) - 1;
                            DecodeState.firstRow %= size;
                            DecodeState.secondRow = (DecodeState.secondRow + size) - 1;
                            DecodeState.secondRow %= size;
                            int firstIndex = (DecodeState.firstRow * size) + DecodeState.firstColumn;
                            int secondIndex = (DecodeState.secondRow * size) + DecodeState.secondColumn;
                            output[DecodeState.position] = table[firstIndex];
                            output[DecodeState.position + 1] = table[secondIndex];
                        } else if (DecodeState.firstRow == DecodeState.secondRow) {
                            DecodeState.firstColumn = (DecodeState.firstColumn + size) - 1;
                            DecodeState.firstColumn %= size;
                            DecodeState.secondColumn = (DecodeState.secondColumn + size) - 1;
                            DecodeState.secondColumn %= size;
                            int firstIndex = (DecodeState.firstRow * size) + DecodeState.firstColumn;
                            int secondIndex = (DecodeState.secondRow * size) + DecodeState.secondColumn;
                            output[DecodeState.position] = table[firstIndex];
                            output[DecodeState.position + 1] = table[secondIndex];
                        } else {
                            output[DecodeState.position] = table[(DecodeState.firstRow * size) + DecodeState.secondColumn];
                            output[DecodeState.position + 1] = table[(DecodeState.secondRow * size) + DecodeState.firstColumn];
                        }
                    }
                    DecodeState.position += 2;
                }
            }
            for (int i = 0; i < length; i++) {
                output[i] = (char) (output[i] ^ 13722);
            }
            out[0] = new String(output);
        }
    }

    // Rebuilds a string from a slice of data: optional bit unfolding, rotation, reversal and shift.
    private static void scramble(boolean reverse, String mask, int[] params, Object[] out) {
        try {
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            synchronized (ScrambleState.LOCK) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = data;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] unfolded = new char[length];
                    ScrambleState.position = 0;
                    char previous = 0;
                    while (ScrambleState.position < length) {
                        if (maskBytes[ScrambleState.position] == 1) {
                            unfolded[ScrambleState.position] = (char) ((chars[ScrambleState.position] << 1) + 1 - previous);
                        } else {
                            unfolded[ScrambleState.position] = (char) ((chars[ScrambleState.position] << 1) - previous);
                        }
                        previous = unfolded[ScrambleState.position];
                        ScrambleState.position++;
                    }
                    chars = unfolded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ScrambleState.position = 0;
                    while (ScrambleState.position < length) {
                        reversed[ScrambleState.position] = chars[(length - ScrambleState.position) - 1];
                        ScrambleState.position++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    ScrambleState.position = 0;
                    while (ScrambleState.position < length) {
                        chars[ScrambleState.position] = (char) (chars[ScrambleState.position] - params[2]);
                        ScrambleState.position++;
                    }
                }
                out[0] = new String(chars);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
