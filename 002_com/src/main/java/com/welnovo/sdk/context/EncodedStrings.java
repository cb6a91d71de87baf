/*
 * Holds string constants that the static initializer decodes once, when the class loads. Each
 * value goes through one of two private routines, an XOR routine driven by key or a shift routine
 * driven by shift. Both routines run under their cipher class's lock and return the text through a
 * one-element array. Each result is interned before it is stored. Both decoders read key and
 * shift, so initKeys() must run before any decoding.
 */
package com.welnovo.sdk.context;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.cipher.ShiftCipher;
import com.welnovo.sdk.cipher.XorCipher;

public class EncodedStrings {
    public static final int VALUE_1000 = 1000;
    public static final int VALUE_7800 = 7800;
    public static final int VALUE_7801 = 7801;
    public static final int VALUE_578875 = 578875;

    // Cipher parameters, set by initKeys()
    public static long key;
    public static int shift;

    public static String contextName;
    public static String contextWrapperName;
    public static String clipDataName;
    public static String componentClassName;
    public static final String decodedName5;
    public static final String sharedPreferencesName;
    public static final String voiceInteractionSessionName;
    public static final String decodedName8;
    public static final String textToSpeech;
    public static final String autoFillClientName;
    public static final String decodedName11;
    public static final String decodedName12;
    public static final String decodedName13;
    public static final String timePickerServiceName;
    public static final String decodedName15;
    public static final String decodedName16;
    public static final String sharedPreferencesImplName;
    public static final String decodedName18;

    private static int tick;
    private static int tickIndex = 1;

    static {
        // Must come first, because both decoders read key and shift, which hold Java defaults of
        // zero until this call sets them.
        initKeys();

        int charOffset;
        int length;
        // Shared out-parameter: each decode call writes its string into slot 0, which is read and
        // interned right after, before the next call overwrites it.
        Object[] objArr = new Object[1];

        decryptXor("", 1 - (ViewConfiguration.getDoubleTapTimeout() >> 16), objArr);
        contextName = ((String) objArr[0]).intern();

        long threadTime = SystemClock.currentThreadTimeMillis();
        // Arguments are charOffset, length, reverse flag, encoded text and rotation; the length
        // here is 18 because View.resolveSizeAndState(0, 0, 0) returns 0.
        decryptShift(226 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1), 18 - View.resolveSizeAndState(0, 0, 0), true, "", TextUtils.lastIndexOf("", '0', 0, 0) + 4, objArr);
        contextWrapperName = ((String) objArr[0]).intern();

        charOffset = View.MeasureSpec.getSize(0) + 205;
        // View.MeasureSpec.makeMeasureSpec(0, 0) returns 0, so length is 32.
        length = 32 - View.MeasureSpec.makeMeasureSpec(0, 0);
        threadTime = SystemClock.currentThreadTimeMillis();
        decryptShift(charOffset, length, false, "", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 24, objArr);
        clipDataName = ((String) objArr[0]).intern();

        decryptXor("", -android.os.Process.getGidForName(""), objArr);
        componentClassName = ((String) objArr[0]).intern();

        decryptShift(212 - Gravity.getAbsoluteGravity(0, 0), Color.argb(0, 0, 0, 0) + 45, false, "", 14 - TextUtils.getTrimmedLength(""), objArr);
        decodedName5 = ((String) objArr[0]).intern();

        decryptXor("", -TextUtils.indexOf("", '0', 0, 0), objArr);
        sharedPreferencesName = ((String) objArr[0]).intern();

        charOffset = Drawable.resolveOpacity(0, 0) + 212;
        length = 45 - KeyEvent.getDeadChar(0, 0);
        long uptime = SystemClock.uptimeMillis();
        decryptShift(charOffset, length, true, "", (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 20, objArr);
        voiceInteractionSessionName = ((String) objArr[0]).intern();

        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        charOffset = (degrees > 0.0 ? 1 : degrees == 0.0 ? 0 : -1) + 212;
        length = 43 - (android.os.Process.myPid() >> 22);
        long cpuTime = android.os.Process.getElapsedCpuTime();
        decryptShift(charOffset, length, true, "", (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1) + 23, objArr);
        decodedName8 = ((String) objArr[0]).intern();

        decryptShift(209 - (KeyEvent.getMaxKeyCode() >> 16), 47 - android.os.Process.getGidForName(""), false, "", 24 - (ViewConfiguration.getJumpTapTimeout() >> 16), objArr);
        textToSpeech = ((String) objArr[0]).intern();

        charOffset = 210 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        decryptShift(charOffset, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 47, false, "", Color.alpha(0) + 7, objArr);
        autoFillClientName = ((String) objArr[0]).intern();

        decryptXor("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), objArr);
        decodedName11 = ((String) objArr[0]).intern();

        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        decryptXor("", -(packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), objArr);
        decodedName12 = ((String) objArr[0]).intern();

        decryptShift(211 - ExpandableListView.getPackedPositionGroup(0L), View.resolveSizeAndState(0, 0, 0) + 45, true, "", (ViewConfiguration.getTouchSlop() >> 8) + 16, objArr);
        decodedName13 = ((String) objArr[0]).intern();

        decryptShift(TextUtils.indexOf("", '0') + 221, View.MeasureSpec.getMode(0) + 14, true, "", TextUtils.lastIndexOf("", '0') + 4, objArr);
        timePickerServiceName = ((String) objArr[0]).intern();

        decryptXor("", 1 - KeyEvent.normalizeMetaState(0), objArr);
        decodedName15 = ((String) objArr[0]).intern();

        decryptXor("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1, objArr);
        decodedName16 = ((String) objArr[0]).intern();

        decryptShift(207 - Color.green(0), 37 - ExpandableListView.getPackedPositionType(0L), false, "", 26 - TextUtils.getCapsMode("", 0, 0), objArr);
        sharedPreferencesImplName = ((String) objArr[0]).intern();

        decryptXor("", -TextUtils.indexOf("", '0'), objArr);
        decodedName18 = ((String) objArr[0]).intern();

        // tick starts at 0, so next is 65 and tickIndex becomes 65 % 128 = 65.
        int next = tick + 65;
        tickIndex = next % 128;
        int parity = next % 2;
    }

    // XOR decoding: each char past the first four is mixed with one of those four and the key; the first four are dropped
    private static void decryptXor(String encoded, int seed, Object[] objArr) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        String decodedText;
        // XorCipher.index and offset are static and shared by every caller, so the lock keeps two
        // decodes from corrupting each other's position.
        synchronized (XorCipher.lock) {
            char[] decoded = XorCipher.prepare(key, chars, seed);
            // The first four chars serve as the per-string key stream and are not decoded. A char
            // at index i is XORed with char i % 4 and with (i - 4) * key, then cut to 16 bits. For
            // example, index 5 mixes with char 1 and offset 1.
            XorCipher.index = 4;
            while (XorCipher.index < decoded.length) {
                XorCipher.offset = XorCipher.index - 4;
                decoded[XorCipher.index] = (char) (int) (decoded[XorCipher.index]
                        ^ decoded[XorCipher.index % 4] ^ XorCipher.offset * key);
                XorCipher.index++;
            }
            // The four key chars are dropped from the output, so a four-char array yields an empty
            // string.
            decodedText = new String(decoded, 4, decoded.length - 4);
        }
        objArr[0] = decodedText;
    }

    // Shift decoding: offsets every char, then optionally rotates the result left and reverses it
    private static void decryptShift(int charOffset, int length, boolean reverse, String encoded, int rotation, Object[] objArr) {
        char[] chars = encoded == null ? null : encoded.toCharArray();
        String decodedText;
        // ShiftCipher.index, current and rotation are static and shared, so every step runs under
        // this lock.
        synchronized (ShiftCipher.lock) {
            char[] result = new char[length];
            ShiftCipher.index = 0;
            while (ShiftCipher.index < length) {
                ShiftCipher.current = chars[ShiftCipher.index];
                // Each char gets charOffset added and shift subtracted; with shift 118 and
                // charOffset 225 the net change is +107, cut to 16 bits by the char cast.
                int charCode = ShiftCipher.current + charOffset;
                result[ShiftCipher.index] = (char) charCode;
                result[ShiftCipher.index] = (char) (charCode - shift);
                ShiftCipher.index++;
            }
            // Rotates left by rotation: chars from rotation to the end move to the front and the
            // first rotation chars move to the back. For example, length 5 and rotation 2 turn
            // abcde into cdeab. Rotation must not exceed length or arraycopy throws.
            if (rotation > 0) {
                ShiftCipher.rotation = rotation;
                char[] rounds = new char[length];
                System.arraycopy(result, 0, rounds, 0, length);
                System.arraycopy(rounds, 0, result, length - ShiftCipher.rotation, ShiftCipher.rotation);
                System.arraycopy(rounds, ShiftCipher.rotation, result, 0, length - ShiftCipher.rotation);
            }
            // Reversal runs after the rotation, so swapping these two steps would give a different
            // string.
            if (reverse) {
                char[] reversed = new char[length];
                ShiftCipher.index = 0;
                while (ShiftCipher.index < length) {
                    reversed[ShiftCipher.index] = result[(length - ShiftCipher.index) - 1];
                    ShiftCipher.index++;
                }
                result = reversed;
            }
            decodedText = new String(result);
        }
        objArr[0] = decodedText;
    }

    /**
     * Sets the parameters both decoders read; it is invoked at the top of the static block.
     */
    static void initKeys(){ key=-7079362510458029447L; shift=118; }
}
