/*
 * Installs method hooks on a shortcut service object so that shortcut calls made inside the
 * virtual client are answered from the local ShortcutStore, or are forwarded with changed
 * arguments. onBindMethods builds each hooked method name at runtime with decodeXorString or
 * decodeShiftString and registers a hook object under the interned name through addMethodHook.
 * Hooks that receive shortcuts first pass each ShortcutInfo through prepareShortcut, which points
 * it at the host package and rewrites its intents, and then hand it to ShortcutStore. Results go
 * through wrapFuture, which wraps them in a completed AndroidFuture on API 31. On T, several hooks
 * instead complete the AndroidFuture passed in as an argument. The static sIndex counters are
 * shared by the calls; each call updates them and their parity picks a branch.
 */
package com.welnovo.sdk.hook;

import android.content.pm.ParceledListSlice;
import android.content.pm.ShortcutInfo;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.android.internal.infra.AndroidFuture;
import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.proxy.ShortcutIntents;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ShortcutInfo;
import com.welnovo.sdk.reflect.com.android.internal.infra.Ref_AndroidFuture;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public class ShortcutServiceHook extends ServiceHook {
    /**
     * The 64-bit key mixed into every char that decodeXorString produces, so changing it changes
     * each name decoded that way.
     */
    public static long KEY = 5229963309752881043L;
    /**
     * Parity counters: each update stores (other counter + constant) % 128, keeping the value in
     * 0..127, and the parity of the sum chooses between paired branches.
     */
    private static int sIndexA;
    private static int sIndexB = 1;
    /**
     * decodeShiftString subtracts this from every char after adding the shift, so the net offset
     * per char is shift minus 130; a shift of 232, for example, gives +102.
     */
    public static int XOR_KEY = 130;

    /**
     * Gives the nested hook classes access to the private prepareShortcut and updates sIndexB from
     * sIndexA on the way.
     */
    static void callPrepareShortcut(ShortcutInfo shortcut) {
        int indexOrder = sIndexA + 121;
        sIndexB = indexOrder % 128;
        boolean even = indexOrder % 2 == 0;
        prepareShortcut(shortcut);
        if (even) {
            ((ShortcutServiceHook) null).superHashCode();
        }
    }

    /**
     * The nested hooks reach the private wrapFuture through this method; the returned object is
     * either the value itself or a completed AndroidFuture.
     */
    static Object callWrapFuture(Object value) {
        int indexOrder = sIndexA + 115;
        sIndexB = indexOrder % 128;
        boolean even = indexOrder % 2 == 0;
        Object result = wrapFuture(value);
        if (even) {
            throw null;
        }
        return result;
    }

    public ShortcutServiceHook(Object base) {
        super(base);
    }

    @Override
    protected void onBindMethods() {
        // The base class registers its hooks first, so any name registered both there and below is
        // passed to addMethodHook here last.
        super.onBindMethods();
        PackageHook packageHook = new PackageHook();
        // Process ids stay below 4194304, so the shift yields 0 and the seed works out to 1.
        int packageSeed = (android.os.Process.myPid() >> 22) + 1;
        Object[] packageHookName = new Object[1];
        // Each decoder writes its result into slot 0 of a one-element array, which then supplies
        // the registration key.
        decodeXorString("",
                packageSeed, packageHookName);
        // The hook object is bound to the decoded name; the interned String is used as the key.
        addMethodHook(((String) packageHookName[0]).intern(), packageHook);
        MethodHook.Replace replaceHook1 = new MethodHook.Replace();
        // Each decodeShiftString call takes a shift, a length and a rotation, and every one is a
        // constant plus a platform call that returns a fixed small value.
        int replaceShift1 = (byte) android.view.KeyEvent.getModifierMetaStateMask() + 237;
        int replaceLength1 = 15 - TextUtils.getOffsetBefore("", 0);
        int replaceRotation1 = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 7;
        Object[] replaceName1 = new Object[1];
        decodeShiftString(replaceShift1, replaceLength1, false, "",
                replaceRotation1, replaceName1);
        addMethodHook(((String) replaceName1[0]).intern(), replaceHook1);
        MethodHook.Replace replaceHook2 = new MethodHook.Replace();
        int replaceSeed2 = 1 - android.view.View.combineMeasuredStates(0, 0);
        Object[] replaceName2 = new Object[1];
        decodeXorString("",
                replaceSeed2, replaceName2);
        addMethodHook(((String) replaceName2[0]).intern(), replaceHook2);
        MethodHook.Replace replaceHook3 = new MethodHook.Replace();
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        int replaceShift3 = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 230;
        int replaceLength3 = TextUtils.indexOf("", "", 0, 0) + 21;
        // TextUtils.indexOf on an empty text finds nothing and returns -1, so the rotation is 10.
        int replaceRotation3 = TextUtils.indexOf("", '0') + 11;
        Object[] replaceName3 = new Object[1];
        decodeShiftString(replaceShift3, replaceLength3, true,
                "",
                replaceRotation3, replaceName3);
        addMethodHook(((String) replaceName3[0]).intern(), replaceHook3);
        MethodHook.Replace replaceHook4 = new MethodHook.Replace();
        // Color.red(0) is 0, so the shift is 232; the net offset per char is then 232 - 130 = 102.
        int replaceShift4 = Color.red(0) + 232;
        int replaceLength4 = 20 - (android.os.Process.myPid() >> 22);
        int replaceRotation4 = TextUtils.indexOf("", "", 0, 0) + 3;
        Object[] replaceName4 = new Object[1];
        decodeShiftString(replaceShift4, replaceLength4, true,
                "", replaceRotation4,
                replaceName4);
        addMethodHook(((String) replaceName4[0]).intern(), replaceHook4);
        MethodHook.Default defaultHook = new MethodHook.Default();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int defaultSeed = elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1;
        Object[] defaultHookName = new Object[1];
        decodeXorString("",
                defaultSeed, defaultHookName);
        addMethodHook(((String) defaultHookName[0]).intern(), defaultHook);
        MethodHook.Replace replaceHook5 = new MethodHook.Replace();
        float length = PointF.length(0.0F, 0.0F);
        // PointF.length(0, 0) is 0, so the sign term is 0 and the seed is 1.
        int replaceSeed5 = 1 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        Object[] replaceName5 = new Object[1];
        decodeXorString("",
                replaceSeed5, replaceName5);
        addMethodHook(((String) replaceName5[0]).intern(), replaceHook5);
        MethodHook.Replace replaceHook6 = new MethodHook.Replace();
        int replaceSeed6 = -TextUtils.indexOf("", '0', 0, 0);
        Object[] replaceName6 = new Object[1];
        decodeXorString("",
                replaceSeed6, replaceName6);
        addMethodHook(((String) replaceName6[0]).intern(), replaceHook6);
        MethodHook.Replace replaceHook7 = new MethodHook.Replace();
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        int replaceShift7 = 236 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1);
        int replaceLength7 = 25 - android.view.Gravity.getAbsoluteGravity(0, 0);
        // A packed position of 0L is a group position, so getPackedPositionChild returns -1 and
        // the rotation becomes 15.
        int replaceRotation7 = 14 - ExpandableListView.getPackedPositionChild(0L);
        Object[] replaceName7 = new Object[1];
        decodeShiftString(replaceShift7, replaceLength7, false,
                "",
                replaceRotation7, replaceName7);
        addMethodHook(((String) replaceName7[0]).intern(), replaceHook7);
        MethodHook.Replace replaceHook8 = new MethodHook.Replace();
        int replaceShift8 = TextUtils.indexOf("", '0', 0) + 235;
        int replaceLength8 = ImageFormat.getBitsPerPixel(0) + 26;
        int replaceRotation8 = 1 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] replaceName8 = new Object[1];
        decodeShiftString(replaceShift8, replaceLength8, false,
                "",
                replaceRotation8, replaceName8);
        addMethodHook(((String) replaceName8[0]).intern(), replaceHook8);
        MethodHook.Replace replaceHook9 = new MethodHook.Replace();
        int replaceShift9 = 236 - (android.os.Process.myTid() >> 22);
        int replaceLength9 = (android.os.Process.myTid() >> 22) + 22;
        int replaceRotation9 = (byte) android.view.KeyEvent.getModifierMetaStateMask() + 16;
        Object[] replaceName9 = new Object[1];
        decodeShiftString(replaceShift9, replaceLength9, true,
                "",
                replaceRotation9, replaceName9);
        addMethodHook(((String) replaceName9[0]).intern(), replaceHook9);
        // QueryHook does not call through to the wrapped service; ShortcutStore answers the query.
        QueryHook queryHook = new QueryHook();
        int querySeed = -ExpandableListView.getPackedPositionChild(0L);
        Object[] queryHookName = new Object[1];
        decodeXorString("",
                querySeed, queryHookName);
        addMethodHook(((String) queryHookName[0]).intern(), queryHook);
        MethodHook.Replace replaceHook10 = new MethodHook.Replace();
        int replaceShift10 = android.view.View.MeasureSpec.getMode(0) + 235;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int replaceLength10 = (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 23;
        int replaceRotation10 = (byte) android.view.KeyEvent.getModifierMetaStateMask() + 23;
        Object[] replaceName10 = new Object[1];
        decodeShiftString(replaceShift10, replaceLength10, true,
                "",
                replaceRotation10, replaceName10);
        addMethodHook(((String) replaceName10[0]).intern(), replaceHook10);
        // ShortcutHook handles pin requests; the shortcut is re-targeted before ShortcutStore sees
        // it.
        ShortcutHook shortcutHook = new ShortcutHook();
        int shortcutShift = 237 - Color.alpha(0);
        int shortcutLength = Color.alpha(0) + 18;
        int shortcutRotation = TextUtils.indexOf("", '0', 0) + 4;
        Object[] shortcutHookName = new Object[1];
        decodeShiftString(shortcutShift, shortcutLength, true,
                "", shortcutRotation, shortcutHookName);
        addMethodHook(((String) shortcutHookName[0]).intern(), shortcutHook);
        ListHook listHook = new ListHook();
        int listShift = 234 - ExpandableListView.getPackedPositionChild(0L);
        int listLength = android.view.MotionEvent.axisFromString("") + 19;
        int listRotation = 17 - ExpandableListView.getPackedPositionType(0L);
        Object[] listHookName = new Object[1];
        decodeShiftString(listShift, listLength, false,
                "", listRotation,
                listHookName);
        addMethodHook(((String) listHookName[0]).intern(), listHook);
        ShortcutListHook shortcutListHook = new ShortcutListHook();
        int shortcutListShift = TextUtils.getOffsetBefore("", 0) + 234;
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        int shortcutListLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 18;
        int shortcutListRotation = ExpandableListView.getPackedPositionType(0L) + 9;
        Object[] shortcutListHookName = new Object[1];
        decodeShiftString(shortcutListShift, shortcutListLength, false,
                "", shortcutListRotation,
                shortcutListHookName);
        addMethodHook(((String) shortcutListHookName[0]).intern(), shortcutListHook);
        SubHook subHook = new SubHook();
        int subSeed = Color.blue(0) + 1;
        Object[] subHookName = new Object[1];
        decodeXorString("",
                subSeed, subHookName);
        addMethodHook(((String) subHookName[0]).intern(), subHook);
        ResolveHook resolveHook = new ResolveHook();
        int resolveSeed = 1 - TextUtils.indexOf("", "", 0, 0);
        Object[] resolveHookName = new Object[1];
        decodeXorString("",
                resolveSeed, resolveHookName);
        addMethodHook(((String) resolveHookName[0]).intern(), resolveHook);
        UpdateHook updateHook = new UpdateHook();
        int updateShift = TextUtils.indexOf("", "", 0, 0) + 235;
        int updateLength = 26 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        int updateRotation = 18 - Color.alpha(0);
        Object[] updateHookName = new Object[1];
        decodeShiftString(updateShift, updateLength, false,
                "",
                updateRotation, updateHookName);
        addMethodHook(((String) updateHookName[0]).intern(), updateHook);
        ShortcutsHook shortcutsHook = new ShortcutsHook();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        int shortcutsSeed = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
        Object[] shortcutsHookName = new Object[1];
        decodeXorString("",
                shortcutsSeed, shortcutsHookName);
        addMethodHook(((String) shortcutsHookName[0]).intern(), shortcutsHook);
        NullHook nullHook = new NullHook();
        int nullSeed = 1 - TextUtils.indexOf("", "", 0, 0);
        Object[] nullHookName = new Object[1];
        decodeXorString("",
                nullSeed, nullHookName);
        addMethodHook(((String) nullHookName[0]).intern(), nullHook);
        // Answers the call with an empty list and does not consult the real service.
        MethodHook.Replace emptyListHook = new MethodHook.Replace() {
            private static int sIndexA;
            private static int sIndexB = 1;

            @Override
            public Object call(Object who, Method method, Object... args) {
                ParceledListSlice slice = ParceledListSliceUtils.create(new ArrayList<>());
                // This class writes only its own sIndexA, so sIndexB stays 1 and 1 + 107 = 108 is
                // even; every call returns the empty slice.
                int indexOrder = sIndexB + 107;
                sIndexA = indexOrder % 128;
                if (indexOrder % 2 == 0) {
                    return slice;
                }
                throw null;
            }
        };
        // AudioTrack.getMaxVolume() is positive, so the sign term is 1 and the shift is 235.
        float maxVolume = AudioTrack.getMaxVolume();
        int emptyListShift = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 234;
        int emptyListLength = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 20;
        int emptyListRotation = 19 - (android.os.Process.myTid() >> 22);
        Object[] emptyListHookName = new Object[1];
        decodeShiftString(emptyListShift, emptyListLength, false,
                "",
                emptyListRotation, emptyListHookName);
        addMethodHook(((String) emptyListHookName[0]).intern(), emptyListHook);
        ProxyHook proxyHook = new ProxyHook();
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        int proxySeed = threadTimeMillis < -1L ? -1 : threadTimeMillis == -1L ? 0 : 1;
        Object[] proxyHookName = new Object[1];
        decodeXorString("",
                proxySeed, proxyHookName);
        addMethodHook(((String) proxyHookName[0]).intern(), proxyHook);
        // sIndexA is left updated so that later parity checks in this class see a new value.
        int indexOrder = sIndexB + 95;
        sIndexA = indexOrder % 128;
        int indexParity = indexOrder % 2;
    }

    // Moves the shortcut over to the host package and rewrites its intents so that they start through the host.
    private static void prepareShortcut(ShortcutInfo shortcut) {
        // prepareShortcut changes the ShortcutInfo it is given, so callers keep using the same
        // object afterwards.
        int indexOrder = sIndexA + 27;
        sIndexB = indexOrder % 128;
        int indexParity = indexOrder % 2;
        // This must be read before mPackageName is overwritten on the next line, because
        // convertIcon below needs the package the shortcut came from.
        String originalPkg = shortcut.getPackage();
        // Writing the private field through reflection makes getPackage() report the host package
        // from here on.
        Ref_ShortcutInfo.mPackageName.set(shortcut, HostContext.getPackageName());
        // The icon converter gets the raw mIcon value together with the client context and the
        // original package.
        ShortcutIconHelper.convertIcon(Ref_ShortcutInfo.mIcon.get(shortcut), VirtualClient.getInst().getContext(), originalPkg, true);
        android.content.Intent[] intents;
        // getIntents is called only when the reflected field is non-null; otherwise intents stays
        // null and the whole rewrite step is skipped.
        if (RefHelper.getObjectField(shortcut, "") == null) {
            intents = null;
        } else {
            intents = shortcut.getIntents();
        }
        if (intents != null) {
            int indexOrder2 = sIndexA + 59;
            sIndexB = indexOrder2 % 128;
            int indexParity2 = indexOrder2 % 2;
            for (int i = 0; i < intents.length; i++) {
                int loopOrder = sIndexA + 115;
                sIndexB = loopOrder % 128;
                int loopParity = loopOrder % 2;
                // Each intent goes through ShortcutIntents.wrap, and the returned intent gets the
                // host package and no component, so it resolves by action and package rather than
                // by an explicit class.
                android.content.Intent intent = ShortcutIntents.wrap(intents[i]);
                intent.setAction("");
                intent.setPackage(HostContext.getPackageName());
                intent.setComponent(null);
            }
            // The array is wrapped in a one-element Object[] so that it reaches setIntents as a
            // single argument and is not spread out as the argument list.
            Ref_ShortcutInfo.setIntents.invoke(shortcut, new Object[]{intents});
        }
        // Clearing mActivity removes the activity the shortcut named in the package it came from.
        Ref_ShortcutInfo.mActivity.set(shortcut, null);
        int indexOrder3 = sIndexA + 13;
        sIndexB = indexOrder3 % 128;
        if (!(indexOrder3 % 2 == 0)) {
            return;
        }
        throw null;
    }

    // Android 12 and 12L (API 31/32) expect the result wrapped in a completed AndroidFuture.
    private static <T> Object wrapFuture(T value) {
        // Example: on SDK 33 the first test passes; on the even branch 33 != 32, so the value
        // comes back unwrapped. On SDK 31 execution goes straight to completedFuture.
        int sdk = Build.VERSION.SDK_INT;
        if (sdk != 31) {
            int indexOrder = sIndexB + 21;
            sIndexA = indexOrder % 128;
            // The parity of sIndexB + 21 decides whether SDK 32 or 0 is the case that falls
            // through to wrapping.
            if (indexOrder % 2 == 0 ? sdk != 32 : sdk != 0) {
                return value;
            }
            int indexOrder2 = sIndexB + 109;
            sIndexA = indexOrder2 % 128;
            int indexParity = indexOrder2 % 2;
        }
        // The returned future is already completed, so the caller can read the value at once.
        return AndroidFuture.completedFuture(value);
    }

    // Decodes a string that was XOR-encoded with KEY; the first four chars are the seed block.
    private static void decodeXorString(String data, int seed, Object[] out) {
        // Null data is passed to prepare as a null array.
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        // index and offset are shared static fields in XorDecoderState, so the lock keeps two
        // threads from moving the same loop index at once.
        synchronized (XorDecoderState.LOCK) {
            char[] decoded = XorDecoderState.prepare(KEY, chars, seed);
            // The loop starts at 4 because the first four chars act as a repeating key block: each
            // later char is XORed with decoded[index % 4].
            XorDecoderState.index = 4;
            while (XorDecoderState.index < decoded.length) {
                XorDecoderState.offset = XorDecoderState.index - 4;
                // The result is a long, and the char cast keeps its low 16 bits. At index 4 the
                // offset is 0, so the KEY term drops out and only decoded[0] is mixed in; at index
                // 5 decoded[1] and the low bits of KEY are mixed in.
                decoded[XorDecoderState.index] = (char) (decoded[XorDecoderState.index]
                        ^ decoded[XorDecoderState.index % 4]
                        ^ XorDecoderState.offset * KEY);
                XorDecoderState.index++;
            }
            // The four key chars are left out of the result. prepare must return at least four
            // chars, or the count turns negative and the String constructor throws.
            result = new String(decoded, 4, decoded.length - 4);
        }
        // The slot is written after the lock is released, since the result is a local String and
        // no longer shared state.
        out[0] = result;
    }

    // Decodes a string by shifting each char, rotating the result and optionally reversing it.
    private static void decodeShiftString(int shift, int length, boolean reverse, String data, int rotation, Object[] out) {
        // data must hold at least length chars; a shorter or null value makes the loop below
        // throw.
        char[] chars = data != null ? data.toCharArray() : null;
        String result;
        // A separate lock guards ShiftDecoderState, so shift and XOR decodes can run at the same
        // time without sharing loop state.
        synchronized (ShiftDecoderState.LOCK) {
            // The output size comes from the length argument, not from data, so any chars beyond
            // length are ignored.
            char[] decoded = new char[length];
            ShiftDecoderState.index = 0;
            while (ShiftDecoderState.index < length) {
                ShiftDecoderState.current = chars[ShiftDecoderState.index];
                // The char arithmetic wraps modulo 65536. With a net offset of +102, for example,
                // 'A' (65) becomes 167.
                decoded[ShiftDecoderState.index] = (char) (ShiftDecoderState.current
                        + shift);
                decoded[ShiftDecoderState.index] -= XOR_KEY;
                ShiftDecoderState.index++;
            }
            // The array is rotated left by rotation places. For length 5 and rotation 2, "abcde"
            // becomes "cdeab": copy[0..1] goes to the end and copy[2..4] goes to the front. A
            // rotation larger than length makes arraycopy throw, and zero or a negative value
            // skips this step.
            if (rotation > 0) {
                ShiftDecoderState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(decoded, 0, copy, 0, length);
                System.arraycopy(copy, 0, decoded, length - ShiftDecoderState.rotation,
                        ShiftDecoderState.rotation);
                System.arraycopy(copy, ShiftDecoderState.rotation, decoded, 0,
                        length - ShiftDecoderState.rotation);
            }
            // Reversal runs after the rotation, and the order matters: "cdeab" becomes "baedc",
            // while reversing first and then rotating would give "cbaed".
            if (reverse) {
                char[] reversed = new char[length];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < length) {
                    reversed[ShiftDecoderState.index] = decoded[length
                            - ShiftDecoderState.index - 1];
                    ShiftDecoderState.index++;
                }
                decoded = reversed;
            }
            result = new String(decoded);
        }
        out[0] = result;
    }

    /**
     * Applies MethodHook.replaceArgument to one argument and then passes the call to MethodHook's
     * own call.
     */
    static class ArgsHook extends MethodHook {
        private static int sIndexB = 1;
        private static int sIndexC = 0;

        private ArgsHook() {
        }

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            // ArgsHook writes only sIndexB, so its sIndexC stays 0 and 19 is odd; every call uses
            // the last argument index, args.length - 1.
            int indexOrder = sIndexC + 19;
            sIndexB = indexOrder % 128;
            if (!(indexOrder % 2 == 0)) {
                MethodHook.replaceArgument(args, args.length - 1);
            } else {
                MethodHook.replaceArgument(args, args.length >> 0);
            }
            Object res = super.call(who, method, args);
            int indexOrder2 = sIndexC + 99;
            sIndexB = indexOrder2 % 128;
            // sIndexC + 99 is 99, which is odd, so the char is '*' and the result is returned.
            if ((indexOrder2 % 2 == 0 ? 'W' : '*') != 'W') {
                return res;
            }
            throw null;
        }
    }

    /**
     * Puts the host package name into the first argument and then lets ArgsHook handle the last
     * argument.
     */
    static class PackageHook extends ArgsHook {
        private static int sIndexC = 1;
        private static int sIndexD = 0;

        private PackageHook() {
            super();
        }

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            int indexOrder = sIndexC + 37;
            sIndexD = indexOrder % 128;
            int i = indexOrder % 2;
            // This assignment happens before ArgsHook runs, so the forwarded call already carries
            // the host package.
            args[0] = HostContext.getPackageName();
            Object result = super.call(who, method, args);
            int indexOrder2 = sIndexC + 37;
            sIndexD = indexOrder2 % 128;
            // sIndexC is never written in this class, so 1 + 37 = 38 is even and the result is
            // returned on every call.
            if (indexOrder2 % 2 == 0) {
                return result;
            }
            ((PackageHook) null).superHashCode();
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Answers a shortcut query from ShortcutStore for the current virtual user and does not call
     * the wrapped service.
     */
    static class QueryHook extends MethodHook {
        private static int sIndexC = 1;
        private static int sIndexD = 0;

        private QueryHook() {
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int indexOrder = sIndexC + 61;
            sIndexD = indexOrder % 128;
            int i = indexOrder % 2;
            // The argument order is fixed: package name, then an Integer, then a third Integer. A
            // different type in these positions throws ClassCastException.
            String pkg = (String) args[0];
            int uid = (Integer) args[1];
            ((Integer) args[2]).intValue();
            // The lookup key is the package, the uid argument and VUserHandle.myUserId().
            ParceledListSlice slice = ShortcutStore.get()
                    .getShortcuts(pkg, uid, VUserHandle.myUserId());
            // Before T the slice goes through wrapFuture; on T it is returned as is.
            if (!AndroidVersionCompat.isT()) {
                Object result = ShortcutServiceHook.callWrapFuture(slice);
                int indexOrder2 = sIndexC + 47;
                sIndexD = indexOrder2 % 128;
                int i2 = indexOrder2 % 2;
                return result;
            }
            return slice;
        }
    }

    /**
     * Handles a pin request by storing the re-targeted shortcut in ShortcutStore under the host
     * package.
     */
    static class ShortcutHook extends MethodHook.Replace {
        private static int sIndexB = 1;
        private static int sIndexD = 0;

        private ShortcutHook() {
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int indexOrder = sIndexB + 41;
            sIndexD = indexOrder % 128;
            int i = indexOrder % 2;
            // args[1] holds the shortcut and args[2] holds the IntentSender passed on to the
            // store.
            ShortcutInfo shortcutInfo = (ShortcutInfo) args[1];
            android.content.IntentSender intentSender = (android.content.IntentSender) args[2];
            // The shortcut is re-targeted before ShortcutStore gets it, so the store sees the host
            // package and the rewritten intents.
            ShortcutServiceHook.callPrepareShortcut(shortcutInfo);
            // Before T the store gets a null future and its result is wrapped and returned. On T
            // the caller's AndroidFuture from args[4] is handed to the store and the method
            // returns null.
            if (!AndroidVersionCompat.isT()) {
                Object result = ShortcutServiceHook.callWrapFuture(ShortcutStore.get()
                        .requestPinShortcut(HostContext.getPackageName(), shortcutInfo, intentSender, null));
                int indexOrder2 = sIndexD + 109;
                sIndexB = indexOrder2 % 128;
                int i2 = indexOrder2 % 2;
                return result;
            }
            int indexOrder3 = sIndexD + 11;
            sIndexB = indexOrder3 % 128;
            ShortcutStore.get().requestPinShortcut(HostContext.getPackageName(), shortcutInfo, intentSender, (AndroidFuture) args[4]);
            return null;
        }
    }

    /**
     * Forwards the call, then replaces any non-null result with a new empty list and returns null
     * results unchanged.
     */
    static class ListHook extends MethodHook.Replace {
        private static int sIndexA = 0;
        private static int sIndexC = 1;

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int indexOrder = sIndexC + 55;
            sIndexA = indexOrder % 128;
            // ListHook writes only sIndexA, so 1 + 55 = 56 is even and the throw below is not
            // reached.
            boolean even = indexOrder % 2 == 0;
            Object res = super.call(who, method, args);
            if (!even) {
                throw null;
            }
            if (res == null) {
                return null;
            }
            // The forwarded result is discarded here; 1 + 107 = 108 is even, so 'V' is chosen and
            // the empty slice is returned.
            ParceledListSlice taskInfos = ParceledListSliceUtils.create(new ArrayList<>());
            int indexOrder3 = sIndexC + 107;
            sIndexA = indexOrder3 % 128;
            if ((indexOrder3 % 2 != 0 ? 'S' : 'V') != 'S') {
                return taskInfos;
            }
            throw null;
        }
    }

    /**
     * Re-targets each shortcut in the slice at args[1] and stores the whole slice under the host
     * package.
     */
    static class ShortcutListHook extends MethodHook.Replace {
        private static int sIndexC = 1;
        private static int sIndexD = 0;

        private ShortcutListHook() {
        }

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            // The slice comes from args[1]; args[0] is not read here, so the host package name is
            // used instead.
            ParceledListSlice<ShortcutInfo> slice = (ParceledListSlice) args[1];
            List<ShortcutInfo> infoList = slice.getList();
            // If getList() returns null, no shortcut is prepared, but the slice is still passed to
            // updateShortcuts.
            if (infoList != null) {
                Iterator<ShortcutInfo> it = infoList.iterator();
                int indexOrder = sIndexC + 11;
                sIndexD = indexOrder % 128;
                int i = indexOrder % 2;
                while (it.hasNext()) {
                    int indexOrder2 = sIndexD + 105;
                    sIndexC = indexOrder2 % 128;
                    int i2 = indexOrder2 % 2;
                    // Each element is changed in place, so the slice passed on below carries the
                    // re-targeted shortcuts.
                    ShortcutServiceHook.callPrepareShortcut(it.next());
                }
            }
            return ShortcutServiceHook.callWrapFuture(ShortcutStore.get()
                    .updateShortcuts(HostContext.getPackageName(), slice));
        }
    }

    /**
     * Has the same behaviour as ShortcutListHook and shares its static counters, but is registered
     * under a separate name.
     */
    static class SubHook extends ShortcutListHook {
        private SubHook() {
            super();
        }
    }

    /**
     * Returns the store's shortcut list for the package in args[0], wrapped in a new
     * ParceledListSlice; this result does not go through wrapFuture.
     */
    static class ResolveHook extends MethodHook {
        private static int sIndexC = 1;
        private static int sIndexD = 0;

        private ResolveHook() {
        }

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            int indexOrder = sIndexC + 81;
            sIndexD = indexOrder % 128;
            String pkg = (String) args[0];
            return ParceledListSliceUtils.create(ShortcutStore.get().getShortcutList(pkg));
        }
    }

    /**
     * Re-targets the shortcut in args[1] and asks ShortcutStore for a result intent.
     */
    static class UpdateHook extends MethodHook.Replace {
        private static int sIndexA = 0;
        private static int sIndexD = 1;

        private UpdateHook() {
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            ShortcutInfo info;
            int indexOrder = sIndexD + 55;
            sIndexA = indexOrder % 128;
            // Both branches do the same work; the parity only decides which copy runs, and each
            // copy assigns info for the shared code below.
            if ((indexOrder % 2 != 0 ? 'J' : '*') != 'J') {
                info = (ShortcutInfo) args[1];
                ShortcutServiceHook.callPrepareShortcut(info);
                if (!AndroidVersionCompat.isT()) {
                    return ShortcutServiceHook.callWrapFuture(ShortcutStore.get().createResultIntent(info, null));
                }
            } else {
                info = (ShortcutInfo) args[1];
                ShortcutServiceHook.callPrepareShortcut(info);
                if (!AndroidVersionCompat.isT()) {
                    return ShortcutServiceHook.callWrapFuture(ShortcutStore.get().createResultIntent(info, null));
                }
            }
            // On T the caller's AndroidFuture in args[3] receives the result, and the method
            // returns null.
            ShortcutStore.get().createResultIntent(info, (AndroidFuture) args[3]);
            int indexOrder2 = sIndexA + 87;
            sIndexD = indexOrder2 % 128;
            int i = indexOrder2 % 2;
            return null;
        }
    }

    /**
     * Publishes the shortcuts in args[1] for the package named in args[0], after re-targeting each
     * one. Unlike the static classes here, it is an inner class created by onBindMethods on this
     * hook instance.
     */
    class ShortcutsHook extends MethodHook.Replace {
        private static int sIndexC = 1;
        private static int sIndexD = 0;

        private ShortcutsHook() {
        }

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            // The caller's package name is kept and used, unlike ShortcutListHook, which always
            // stores under the host package.
            String packageName = (String) args[0];
            ParceledListSlice<ShortcutInfo> slice = (ParceledListSlice) args[1];
            List<ShortcutInfo> infoList = slice.getList();
            if (infoList != null) {
                Iterator<ShortcutInfo> it = infoList.iterator();
                int indexOrder = sIndexC + 85;
                sIndexD = indexOrder % 128;
                int i = indexOrder % 2;
                while (it.hasNext()) {
                    int indexOrder2 = sIndexD + 47;
                    sIndexC = indexOrder2 % 128;
                    int i2 = indexOrder2 % 2;
                    ShortcutServiceHook.callPrepareShortcut(it.next());
                }
            }
            // The slice is stored for the current virtual user, and the result is passed through
            // wrapFuture.
            return ShortcutServiceHook.callWrapFuture(ShortcutStore.get()
                    .publishShortcuts(packageName, slice, VUserHandle.myUserId()));
        }
    }

    /**
     * Returns an empty answer without calling the wrapped service.
     */
    static class NullHook extends MethodHook {
        private static int sIndexA = 0;
        private static int sIndexD = 1;

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            int indexOrder = sIndexD + 93;
            sIndexA = indexOrder % 128;
            Object result;
            // NullHook writes only sIndexA, so 1 + 93 = 94 is even and the else branch runs. The
            // caller gets null, or the completed AndroidFuture holding null that wrapFuture builds
            // on API 31.
            if (indexOrder % 2 != 0) {
                ShortcutServiceHook.callWrapFuture(null);
                throw null;
            } else {
                result = ShortcutServiceHook.callWrapFuture(null);
            }
            return result;
        }
    }

    /**
     * Applies MethodHook.replaceArgument to the first argument and then passes the call to
     * MethodHook's own call.
     */
    static class ProxyHook extends MethodHook {
        private static int sIndexC = 1;
        private static int sIndexD = 0;

        private ProxyHook() {
        }

        @Override
        public Object call(Object who, Method method, Object[] args) throws Throwable {
            int indexOrder = sIndexD + 21;
            sIndexC = indexOrder % 128;
            int i = indexOrder % 2;
            MethodHook.replaceArgument(args, 0);
            Object result = super.call(who, method, args);
            int indexOrder2 = sIndexC + 5;
            sIndexD = indexOrder2 % 128;
            int i2 = indexOrder2 % 2;
            return result;
        }
    }

    /**
     * Returns a fixed value for a call; on T it can instead complete the AndroidFuture the caller
     * passed in.
     */
    static class FutureHook extends MethodHook.Replace {
        private static int sIndexA = 0;
        private static int sIndexC = 1;
        private int code;
        private Object value;

        /**
         * value is fixed when the hook is built; only the S-without-T case replaces it with a
         * future.
         */
        public FutureHook(int code, Object value) {
            this.code = code;
            this.value = value;
            // On S (before T) the value is handed out as an already completed AndroidFuture.
            if (AndroidVersionCompat.isS() && !AndroidVersionCompat.isT()) {
                // If create does not return a CompletableFuture, that object is still stored in
                // value, but it is not completed.
                Object originalFuture = Ref_AndroidFuture.create();
                if (originalFuture instanceof CompletableFuture) {
                    ((CompletableFuture) originalFuture).complete(value);
                }
                this.value = originalFuture;
            }
        }

        @Override
        public Object call(Object who, Method method, Object... args) throws Throwable {
            int indexOrder = sIndexC + 25;
            sIndexA = indexOrder % 128;
            int i = indexOrder % 2;
            // On T, a CompletableFuture in args[3] is completed with value instead of being
            // returned. On a first call, sIndexA becomes 26 and sIndexC becomes 51; 51 + 73 = 124
            // is even, so the method completes the future and returns null.
            if (AndroidVersionCompat.isT()) {
                int indexOrder2 = sIndexA + 25;
                sIndexC = indexOrder2 % 128;
                int i2 = indexOrder2 % 2;
                Object data = args[3];
                if (data instanceof CompletableFuture) {
                    int indexOrder3 = sIndexC + 73;
                    sIndexA = indexOrder3 % 128;
                    CompletableFuture future = (CompletableFuture) data;
                    if (indexOrder3 % 2 == 0) {
                        future.complete(this.value);
                        return null;
                    }
                    future.complete(this.value);
                    throw null;
                }
            }
            // When the T path is not taken, the stored value is returned: a completed future on S,
            // the raw value otherwise.
            Object obj = this.value;
            int indexOrder4 = sIndexA + 103;
            sIndexC = indexOrder4 % 128;
            if (indexOrder4 % 2 == 0) {
                int trap = 87 / 0;
            }
            return obj;
        }
    }

    /**
     * Returns the hashCode inherited from the superclass chain for this instance.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
