/*
 * Registers six method hooks on the wrapped binder, each keyed by a name that decode builds at
 * bind time from character arrays and the static key fields. Four names get a plain
 * MethodHook.Basic. One gets SliceHandler, which answers a package-scoped query through
 * PackageClient for the current virtual user. One gets LaunchHandler, which passes an activity
 * start to ActivityClient and reports 0. decode shares the static index and current fields of
 * DecodeState, so every call runs while holding DecodeState.lock.
 */
package com.welnovo.sdk.client.hook.service.pm;

import android.app.IApplicationThread;
import android.content.ComponentName;
import android.content.pm.ParceledListSlice;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.AudioTrack;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.base.ActivityClient;
import com.welnovo.sdk.base.BinderStub;
import com.welnovo.sdk.base.DecodeState;
import com.welnovo.sdk.base.MethodHook;
import com.welnovo.sdk.base.PackageClient;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.proxy.VUserHandle;

import java.lang.reflect.Method;
import java.util.ArrayList;

public class ComponentLaunchStub extends BinderStub {
    private static int flowCounter;
    /**
     * keyChar, keyLong and keyInt are XORed into every character decode produces, so changing any
     * of them changes every registered hook key.
     */
    public static char keyChar;
    public static long keyLong;
    public static int keyInt = -1478781161;
    private static int flowState = 1;

    @Override
    protected void onBindMethods() {
        // Each block below creates a one-slot array, lets decode fill slot 0, and registers the
        // interned string as the hook key; the small platform-call results only supply decode's
        // achar and number arguments.
        MethodHook.Basic basic = new MethodHook.Basic();
        Object[] name = new Object[1];
        decode("", (char) View.MeasureSpec.getMode(0), "\0\0\0\0",
                "",
                Color.alpha(0), name);
        addMethodHook(((String) name[0]).intern(), basic);

        MethodHook.Basic basic2 = new MethodHook.Basic();
        Object[] name2 = new Object[1];
        decode("", (char) (54092 - Gravity.getAbsoluteGravity(0, 0)), "\0\0\0\0",
                "",
                -1 - android.os.Process.getGidForName(""), name2);
        addMethodHook(((String) name2[0]).intern(), basic2);

        MethodHook.Basic basic3 = new MethodHook.Basic();
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] name3 = new Object[1];
        decode("", (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 63477), "\0\0\0\0",
                "", Gravity.getAbsoluteGravity(0, 0),
                name3);
        addMethodHook(((String) name3[0]).intern(), basic3);

        SliceHandler sliceHandler = new SliceHandler();
        Object[] name4 = new Object[1];
        decode("", (char) TextUtils.indexOf("", ""), "\0\0\0\0",
                "", TextUtils.indexOf("", '0', 0) + 1, name4);
        addMethodHook(((String) name4[0]).intern(), sliceHandler);

        MethodHook.Basic basic4 = new MethodHook.Basic();
        char first = (char) TextUtils.indexOf("", "");
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] name5 = new Object[1];
        decode("", first, "\0\0\0\0",
                "",
                (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 2083550141, name5);
        addMethodHook(((String) name5[0]).intern(), basic4);

        LaunchHandler launchHandler = new LaunchHandler();
        Object[] name6 = new Object[1];
        decode("", (char) (53010 - TextUtils.getOffsetBefore("", 0)), "\0\0\0\0",
                "",
                ExpandableListView.getPackedPositionType(0L) + 452360972, name6);
        addMethodHook(((String) name6[0]).intern(), launchHandler);

        // flowState is kept in 0..127; flowCounter is never assigned in this class, so step is 89
        // and flowState becomes 89.
        int step = flowCounter + 89;
        flowState = step % 128;
        if (step % 2 == 0) {
            // deliberately throws ArithmeticException on this branch
            int fail = 10 / 0;
        }
    }

    public ComponentLaunchStub(Object subject) {
        super(subject);
    }

    // Decodes an obfuscated string and stores it in out[0].
    private static void decode(String str, char achar, String str2, String str3, int number, Object[] out) {
        char[] chars;
        char[] chars2;
        char[] chars3;
        // The lock is needed because the loop counter and running state live in static DecodeState
        // fields shared by all callers, and two unsynchronized calls would advance each other's
        // index.
        synchronized (DecodeState.lock) {
            if (str3 != null) {
                chars = str3.toCharArray();
            } else {
                chars = null;
            }
            if (str2 != null) {
                chars2 = str2.toCharArray();
            } else {
                chars2 = null;
            }
            if (str != null) {
                chars3 = str.toCharArray();
            } else {
                chars3 = null;
            }
            // The cloned working arrays take every per-step state update, so the caller's arrays
            // are never changed; achar is XORed into slot 0 of the first, and number is added to
            // slot 2 of the second.
            char[] copy = (char[]) chars3.clone();
            char[] copy2 = (char[]) chars2.clone();
            copy[0] = (char) (achar ^ copy[0]);
            copy2[2] = (char) (copy2[2] + number);
            // The output has exactly as many characters as str3.
            int length2 = chars.length;
            char[] data = new char[length2];
            DecodeState.index = 0;
            while (DecodeState.index < length2) {
                int n2 = (DecodeState.index + 2) % 4;
                int n3 = (DecodeState.index + 3) % 4;
                // Each step multiplies the state slot chosen by index % 4 by 0x7fce and adds a
                // carry from the second array. The result mod 0xffff becomes the new state, and
                // the quotient becomes the next carry.
                DecodeState.current = (char) (((copy[DecodeState.index % 4] * '\u7fce') + copy2[n2]) % '\uffff');
                copy2[n3] = (char) (((copy[n3] * '\u7fce') + copy2[n2]) / '\uffff');
                copy[n3] = DecodeState.current;
                // Each output character is the new state XOR the input character XOR the three
                // static keys, truncated to 16 bits.
                data[DecodeState.index] = (char) (int) (copy[n3] ^ chars[DecodeState.index] ^ keyLong ^ keyInt ^ keyChar);
                DecodeState.index++;
            }
            out[0] = new String(data);
        }
    }

    static class LaunchHandler extends MethodHook {
        private static int handler = 1;
        private static int status;

        @Override
        public Object call(Object user, Method method, Object[] out) throws Throwable {
            // status and handler stay in 0..127: starting from handler 1, status becomes 30 and
            // handler becomes (30 + 81) % 128 = 111.
            int step = handler + 29;
            status = step % 128;
            // Arguments are read by position: caller thread, two strings, component, bounds and
            // options bundle. Fewer than six, or a different type, throws before any start is
            // attempted.
            IApplicationThread thread = (IApplicationThread) out[0];
            String charSequence = (String) out[1];
            String str = (String) out[2];
            ComponentName component = (ComponentName) out[3];
            Rect bounds = (Rect) out[4];
            Bundle bundle = (Bundle) out[5];
            // The start goes to ActivityClient with a trailing 0, and the hook returns Integer 0
            // itself instead of invoking the intercepted method.
            ActivityClient.get().startActivity(thread, charSequence, str, component, bounds, bundle, 0);
            Integer result = 0;
            int next = status + 81;
            handler = next % 128;
            return result;
        }

        private LaunchHandler() {
        }
    }

    static class SliceHandler extends MethodHook {
        private static int arg = 1;
        private static int flags;

        @Override
        public Object call(Object user, Method method, Object[] out) throws Throwable {
            // arg is never reassigned, so step is always 106, which is even, and only the SDK_INT
            // >= 25 test decides the branch.
            int step = arg + 105;
            flags = step % 128;
            if (step % 2 != 0 ? Build.VERSION.SDK_INT >= 119 : Build.VERSION.SDK_INT >= 25) {
                // out[0] is taken as a package name and queried with flags 0 for the current
                // virtual user.
                ParceledListSlice slice = PackageClient.get().queryByPackage((String) out[0], 0, VUserHandle.myUserId());
                flags = (arg + 69) % 128;
                return slice;
            }
            // Below API 25 the caller gets an empty slice rather than null.
            ParceledListSlice slice = ParceledListSliceUtils.create(new ArrayList<>());
            flags = (arg + 45) % 128;
            return slice;
        }
    }
}
