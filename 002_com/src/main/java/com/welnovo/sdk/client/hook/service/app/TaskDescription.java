package com.welnovo.sdk.client.hook.service.app;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Build;
import android.os.IBinder;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.client.hook.service.am.ActivityManager_MethodHooks;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.reflect.android.content.pm.Ref_UserInfo;
import com.welnovo.sdk.u406u4c0u4cf.Context;
import com.welnovo.sdk.u406u4c0u4cf.IntentSender;
import com.welnovo.sdk.u406u4c0u4cf.WindowId;
import com.welnovo.sdk.utils.ComponentUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

public class TaskDescription extends Context {
    public static long key = -3833003045800665474L;
    private static int counter;
    private static int position = 1;
    public static char[] table;

    public TaskDescription(Object obj) {
        super(obj);
        StateListAnimator("activity_client_controller");
    }

    static {
        try {
            char[] cArr = new char[1384];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 1384);
            table = cArr;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Decodes i2 chars from the table, starting at offset i, into objArr[0].
    private static void decode(int i, char c, int i2, Object[] objArr) {
        String str;
        synchronized (com.welnovo.sdk.base.SharedElementCallback.ActionBar) {
            char[] cArr = new char[i2];
            com.welnovo.sdk.base.SharedElementCallback.StateListAnimator = 0;
            while (com.welnovo.sdk.base.SharedElementCallback.StateListAnimator < i2) {
                cArr[com.welnovo.sdk.base.SharedElementCallback.StateListAnimator] = (char) ((table[com.welnovo.sdk.base.SharedElementCallback.StateListAnimator + i] ^ (key * com.welnovo.sdk.base.SharedElementCallback.StateListAnimator)) ^ c);
                com.welnovo.sdk.base.SharedElementCallback.StateListAnimator++;
            }
            str = new String(cArr);
        }
        objArr[0] = str;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // com.welnovo.sdk.u406u4c0u4cf.Context
    protected void Activity() {
        Object[] objArr = new Object[1];
        decode(ViewConfiguration.getTapTimeout() >> 16, (char) TextUtils.getCapsMode("", 0, 0), 12 + (Process.myPid() >> 22), objArr);
        StateListAnimator(((String) objArr[0]).intern(), new ActivityManager_MethodHooks.Creator());
        Object[] objArr2 = new Object[1];
        decode(12 + (ViewConfiguration.getPressedStateDuration() >> 16), (char) (62158 + (Process.myTid() >> 22)), 11 + Color.blue(0), objArr2);
        StateListAnimator(((String) objArr2[0]).intern(), new ActivityManager_MethodHooks.Looper());
        Object[] objArr3 = new Object[1];
        decode(23 + (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1)), (char) (12137 + View.resolveSize(0, 0)), 11 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), objArr3);
        StateListAnimator(((String) objArr3[0]).intern(), new ActivityManager_MethodHooks.Activity());
        Object[] objArr4 = new Object[1];
        decode(34 + (ViewConfiguration.getWindowTouchSlop() >> 8), (char) Gravity.getAbsoluteGravity(0, 0), 14 + Process.getGidForName(""), objArr4);
        StateListAnimator(((String) objArr4[0]).intern(), new ActivityManager_MethodHooks.Parcelable());
        Object[] objArr5 = new Object[1];
        decode(47 - (ViewConfiguration.getEdgeSlop() >> 16), (char) (63296 - (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))), 19 + (ViewConfiguration.getLongPressTimeout() >> 16), objArr5);
        StateListAnimator(((String) objArr5[0]).intern(), new ActivityManager_MethodHooks.TaskDescription());
        Object[] objArr6 = new Object[1];
        decode(67 - (SystemClock.elapsedRealtimeNanos() > 0 ? 1 : (SystemClock.elapsedRealtimeNanos() == 0 ? 0 : -1)), (char) (8553 + (ViewConfiguration.getPressedStateDuration() >> 16)), 11 - (ViewConfiguration.getFadingEdgeLength() >> 16), objArr6);
        StateListAnimator(((String) objArr6[0]).intern(), new ActivityManager_MethodHooks.Point());
        Object[] objArr7 = new Object[1];
        decode(77 - KeyEvent.getDeadChar(0, 0), (char) (31012 - View.combineMeasuredStates(0, 0)), 17 + (KeyEvent.getMaxKeyCode() >> 16), objArr7);
        StateListAnimator(((String) objArr7[0]).intern(), new IntentSender() {
            private static int position = 1;
            private static int counter;

            @Override // com.welnovo.sdk.u406u4c0u4cf.IntentSender
            public Object ActionBar(Object obj, Method method, Object[] objArr8, Object obj2) throws Throwable {
                int i = counter + 81;
                position = i % 128;
                Object obj3 = (i % 2 == 0 ? 'Y' : 'P') != 'P' ? objArr8[1] : objArr8[0];
                WindowId.TaskDescription().SharedElementCallback((IBinder) obj3);
                return super.ActionBar(obj, method, objArr8, obj2);
            }
        });
        Object[] objArr8 = new Object[1];
        decode(94 + (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), (char) (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), 15 + TextUtils.indexOf("", "", 0), objArr8);
        StateListAnimator(((String) objArr8[0]).intern(), new IntentSender() {
            private static int counter;
            private static int position = 1;

            @Override // com.welnovo.sdk.u406u4c0u4cf.IntentSender
            public Object Application(Object obj, Method method, Object... objArr9) throws Throwable {
                int i = counter + 15;
                position = i % 128;
                Object obj2 = (i % 2 == 0 ? 'J' : 'N') != 'N' ? objArr9[0] : objArr9[0];
                WindowId.TaskDescription().LoaderManager((IBinder) obj2);
                return super.Application(obj, method, objArr9);
            }
        });
        Object[] objArr9 = new Object[1];
        decode(109 - TextUtils.indexOf("", "", 0, 0), (char) (-1 - TextUtils.indexOf("", (char) 48, 0)), 14 + View.combineMeasuredStates(0, 0), objArr9);
        StateListAnimator(((String) objArr9[0]).intern(), new IntentSender() {
            private static int position = 1;
            private static int counter;

            @Override // com.welnovo.sdk.u406u4c0u4cf.IntentSender
            public Object Application(Object obj, Method method, Object... objArr10) throws Throwable {
                int i = 0;
                IBinder binder = (IBinder) objArr10[0];
                Intent intent = (Intent) objArr10[2];
                if ((intent != null ? 40 : 23) == 40) {
                    ComponentName name = WindowId.TaskDescription().StateListAnimator(binder, null);
                    objArr10[2] = ComponentUtils.processOutsideIntent(com.welnovo.sdk.proxy.LoaderManager.StateListAnimator(), intent, name);
                    int i1 = counter + 1;
                    position = i1 % 128;
                    int i2 = i1 % 2;
                }
                boolean z = WindowId.TaskDescription().StateListAnimator(binder, ((Integer) objArr10[1]).intValue(), (Intent) objArr10[2]);
                if ((z ? 1 : i) != 0) {
                    int i1 = position + 95;
                    counter = i1 % 128;
                    int i2 = i1 % 2;
                    return z;
                }
                return super.Application(obj, method, objArr10);
            }
        });
        Object[] objArr10 = new Object[1];
        decode(123 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) (1 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1))), 22 - ((Process.getThreadPriority(0) + 20) >> 6), objArr10);
        StateListAnimator(((String) objArr10[0]).intern(), new IntentSender() {
            private static int counter;
            private static int position = 1;

            @Override // com.welnovo.sdk.u406u4c0u4cf.IntentSender
            public Object Application(Object obj, Method method, Object... objArr11) {
                int i = position + 91;
                counter = i % 128;
                Object obj2 = (i % 2 != 0 ? 1 : 0) != 0 ? objArr11[1] : objArr11[0];
                Boolean result = WindowId.TaskDescription().PendingIntent((IBinder) obj2);
                int i2 = position + 29;
                counter = i2 % 128;
                int i3 = i2 % 2;
                return result;
            }
        });
        if (AndroidVersionCompat.isSamsung()) {
            Object[] objArr11 = new Object[1];
            decode(145 + TextUtils.indexOf("", "", 0), (char) (45016 - TextUtils.lastIndexOf("", '0')), 20 - (Process.getElapsedCpuTime() > 0L ? 1 : (Process.getElapsedCpuTime() == 0L ? 0 : -1)), objArr11);
            StateListAnimator(((String) objArr11[0]).intern(), new IntentSender() {
                private static int position = 1;
                private static int counter;

                @Override // com.welnovo.sdk.u406u4c0u4cf.IntentSender
                public Object Application(Object obj, Method method, Object... objArr12) {
                    int i = counter + 37;
                    int i2 = i % 128;
                    position = i2;
                    int i3 = i % 2;
                    int i4 = i2 + 53;
                    counter = i4 % 128;
                    int i5 = i4 % 2;
                    return 0;
                }
            });
            int i = position + 65;
            counter = i % 128;
            int i2 = i % 2;
        }
        Object[] objArr12 = new Object[1];
        decode(164 - (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) ExpandableListView.getPackedPositionGroup(0L), 14 + (Process.myTid() >> 22), objArr12);
        StateListAnimator(((String) objArr12[0]).intern(), new ActivityManager_MethodHooks.PictureInPictureParams());
        Object[] objArr13 = new Object[1];
        decode(177 + (Process.getElapsedCpuTime() > 0L ? 1 : (Process.getElapsedCpuTime() == 0L ? 0 : -1)), (char) (60219 + View.MeasureSpec.makeMeasureSpec(0, 0)), 14 - Color.alpha(0), objArr13);
        StateListAnimator(((String) objArr13[0]).intern(), new ActivityManager_MethodHooks.Configuration());
        Object[] objArr14 = new Object[1];
        decode(192 + (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (51003 - (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1))), 16 - TextUtils.getOffsetAfter("", 0), objArr14);
        StateListAnimator(((String) objArr14[0]).intern(), new ActivityManager_MethodHooks.ComponentCallbacks());
        Object[] objArr15 = new Object[1];
        decode(208 - (ViewConfiguration.getWindowTouchSlop() >> 8), (char) (29284 - (KeyEvent.getMaxKeyCode() >> 16)), 16 + View.MeasureSpec.makeMeasureSpec(0, 0), objArr15);
        StateListAnimator(((String) objArr15[0]).intern(), new ActivityManager_MethodHooks.SharedElementCallback());
        Object[] objArr16 = new Object[1];
        decode(224 + TextUtils.getTrimmedLength(""), (char) (11065 + (ViewConfiguration.getDoubleTapTimeout() >> 16)), 20 + (ViewConfiguration.getScrollBarFadeDuration() >> 16), objArr16);
        StateListAnimator(((String) objArr16[0]).intern(), new ActivityManager_MethodHooks.Application());
        Object[] objArr17 = new Object[1];
        decode(244 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) View.resolveSizeAndState(0, 0, 0), 18 - (ViewConfiguration.getLongPressTimeout() >> 16), objArr17);
        StateListAnimator(((String) objArr17[0]).intern(), new ActivityManager_MethodHooks.IntentFilter());
        Object[] objArr18 = new Object[1];
        decode(262 + TextUtils.getTrimmedLength(""), (char) (23379 + Color.alpha(0)), 26 - View.MeasureSpec.getMode(0), objArr18);
        StateListAnimator(((String) objArr18[0]).intern(), new ActivityManager_MethodHooks.Context());
        Object[] objArr19 = new Object[1];
        decode(288 - KeyEvent.keyCodeFromString(""), (char) (25264 + (ViewConfiguration.getTapTimeout() >> 16)), 18 + (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), objArr19);
        StateListAnimator(((String) objArr19[0]).intern(), new ActivityManager_MethodHooks.Environment());
        Object[] objArr20 = new Object[1];
        decode(306 + (ViewConfiguration.getTapTimeout() >> 16), (char) (61806 + (ViewConfiguration.getTouchSlop() >> 8)), 20 + TextUtils.getOffsetBefore("", 0), objArr20);
        StateListAnimator(((String) objArr20[0]).intern(), new ActivityManager_MethodHooks.GetChars());
        Object[] objArr21 = new Object[1];
        decode(326 + (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), 24 - TextUtils.lastIndexOf("", '0', 0, 0), objArr21);
        StateListAnimator(((String) objArr21[0]).intern(), new ActivityManager_MethodHooks.ApplicationInfo());
        Object[] objArr22 = new Object[1];
        decode(351 - TextUtils.getOffsetAfter("", 0), (char) (26506 - ((Process.getThreadPriority(0) + 20) >> 6)), 25 + (SystemClock.currentThreadTimeMillis() > (-1L) ? 1 : (SystemClock.currentThreadTimeMillis() == (-1L) ? 0 : -1)), objArr22);
        StateListAnimator(((String) objArr22[0]).intern(), new ActivityManager_MethodHooks.IntentSender());
        Object[] objArr23 = new Object[1];
        decode(376 - TextUtils.indexOf("", '0'), (char) (37831 - TextUtils.lastIndexOf("", '0', 0)), 15 + View.resolveSize(0, 0), objArr23);
        StateListAnimator(((String) objArr23[0]).intern(), new ActivityManager_MethodHooks.IntentSender());
        Object[] objArr24 = new Object[1];
        decode(392 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (52026 + TextUtils.indexOf("", (char) 48, 0, 0)), 30 + (ViewConfiguration.getScrollBarSize() >> 8), objArr24);
        StateListAnimator(((String) objArr24[0]).intern(), new ActivityManager_MethodHooks.IntentSender());
        Object[] objArr25 = new Object[1];
        decode(422 - (ViewConfiguration.getFadingEdgeLength() >> 16), (char) View.resolveSize(0, 0), -16777197 - Color.rgb(0, 0, 0), objArr25);
        StateListAnimator(((String) objArr25[0]).intern(), new ActivityManager_MethodHooks.BaseBundle());
        Object[] objArr26 = new Object[1];
        decode(441 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (11924 + TextUtils.lastIndexOf("", '0')), 12 + (ViewConfiguration.getZoomControlsTimeout() > 0L ? 1 : (ViewConfiguration.getZoomControlsTimeout() == 0L ? 0 : -1)), objArr26);
        StateListAnimator(((String) objArr26[0]).intern(), new ActivityManager_MethodHooks.Environment());
        Object[] objArr27 = new Object[1];
        decode(453 - TextUtils.indexOf("", '0', 0, 0), (char) Color.blue(0), 25 + (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), objArr27);
        StateListAnimator(((String) objArr27[0]).intern(), new ActivityManager_MethodHooks.Handler());
        Object[] objArr28 = new Object[1];
        decode(479 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), (char) (59890 + (ViewConfiguration.getScrollBarSize() >> 8)), 20 - View.combineMeasuredStates(0, 0), objArr28);
        StateListAnimator(((String) objArr28[0]).intern(), new ActivityManager_MethodHooks.Environment());
        Object[] objArr29 = new Object[1];
        decode(498 + (SystemClock.uptimeMillis() > 0L ? 1 : (SystemClock.uptimeMillis() == 0L ? 0 : -1)), (char) TextUtils.getOffsetBefore("", 0), 21 - View.MeasureSpec.makeMeasureSpec(0, 0), objArr29);
        StateListAnimator(((String) objArr29[0]).intern(), new ActivityManager_MethodHooks.Environment());
        Object[] objArr30 = new Object[1];
        decode(519 - TextUtils.indexOf("", '0'), (char) (PointF.length(0.0f, 0.0f) > 0.0f ? 1 : (PointF.length(0.0f, 0.0f) == 0.0f ? 0 : -1)), 22 - TextUtils.lastIndexOf("", '0', 0, 0), objArr30);
        StateListAnimator(((String) objArr30[0]).intern(), new ActivityManager_MethodHooks.Environment());
        Object[] objArr31 = new Object[1];
        decode(543 - TextUtils.getTrimmedLength(""), (char) (62061 - View.MeasureSpec.getMode(0)), 15 - Drawable.resolveOpacity(0, 0), objArr31);
        StateListAnimator(((String) objArr31[0]).intern(), new ActivityManager_MethodHooks.Typeface());
        Object[] objArr32 = new Object[1];
        decode(558 - (ExpandableListView.getPackedPositionForGroup(0) > 0 ? 1 : (ExpandableListView.getPackedPositionForGroup(0) == 0 ? 0 : -1)), (char) (44291 + View.MeasureSpec.getSize(0)), 20 - Drawable.resolveOpacity(0, 0), objArr32);
        StateListAnimator(((String) objArr32[0]).intern(), new IntentSender.ActionBar(false));
        Object[] objArr33 = new Object[1];
        decode(577 - ImageFormat.getBitsPerPixel(0), (char) (4220 + KeyEvent.normalizeMetaState(0)), 17 - ((Process.getThreadPriority(0) + 20) >> 6), objArr33);
        StateListAnimator(((String) objArr33[0]).intern(), new ActivityManager_MethodHooks.BroadcastReceiver());
        Object[] objArr34 = new Object[1];
        decode(594 + (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), (char) (-1 - MotionEvent.axisFromString("")), 22 - (ExpandableListView.getPackedPositionForChild(0, 0) > 0 ? 1 : (ExpandableListView.getPackedPositionForChild(0, 0) == 0 ? 0 : -1)), objArr34);
        StateListAnimator(((String) objArr34[0]).intern(), new ActivityManager_MethodHooks.Matrix());
        Object[] objArr35 = new Object[1];
        decode(618 - View.resolveSize(0, 0), (char) (61047 + (KeyEvent.getMaxKeyCode() >> 16)), 26 + MotionEvent.axisFromString(""), objArr35);
        StateListAnimator(((String) objArr35[0]).intern(), new ActivityManager_MethodHooks.SharedPreferences());
        Object[] objArr36 = new Object[1];
        decode(643 + (ViewConfiguration.getScrollBarSize() >> 8), (char) (27388 - TextUtils.getTrimmedLength("")), 11 + (ViewConfiguration.getTouchSlop() >> 8), objArr36);
        StateListAnimator(((String) objArr36[0]).intern(), new ActivityManager_MethodHooks.ColorStateList());
        Object[] objArr37 = new Object[1];
        decode(654 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), (char) (1 - (ViewConfiguration.getGlobalActionKeyTimeout() > 0 ? 1 : (ViewConfiguration.getGlobalActionKeyTimeout() == 0 ? 0 : -1))), 27 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), objArr37);
        StateListAnimator(((String) objArr37[0]).intern(), new ActivityManager_MethodHooks.Theme());
        Object[] objArr38 = new Object[1];
        decode(681 + (KeyEvent.getMaxKeyCode() >> 16), (char) (1 + (byte) KeyEvent.getModifierMetaStateMask()), 19 - TextUtils.lastIndexOf("", '0', 0, 0), objArr38);
        StateListAnimator(((String) objArr38[0]).intern(), new ActivityManager_MethodHooks.MediaController());
        Object[] objArr39 = new Object[1];
        decode(701 - Gravity.getAbsoluteGravity(0, 0), (char) Color.alpha(0), 17 - KeyEvent.getDeadChar(0, 0), objArr39);
        StateListAnimator(((String) objArr39[0]).intern(), new ActivityManager_MethodHooks.Editable());
        Object[] objArr40 = new Object[1];
        decode(717 - Process.getGidForName(""), (char) (51325 - View.MeasureSpec.makeMeasureSpec(0, 0)), 21 + (ViewConfiguration.getMinimumFlingVelocity() >> 16), objArr40);
        StateListAnimator(((String) objArr40[0]).intern(), new ActivityManager_MethodHooks.Resources());
        Object[] objArr41 = new Object[1];
        decode(739 + KeyEvent.getDeadChar(0, 0), (char) (-1 - (byte) KeyEvent.getModifierMetaStateMask()), 24 - (Process.myTid() >> 22), objArr41);
        StateListAnimator(((String) objArr41[0]).intern(), new ActivityManager_MethodHooks.DialogInterface());
        Object[] objArr42 = new Object[1];
        decode(762 + (SystemClock.elapsedRealtime() > 0 ? 1 : (SystemClock.elapsedRealtime() == 0 ? 0 : -1)), (char) (11414 - TextUtils.indexOf("", (char) 48, 0, 0)), 16 - KeyEvent.keyCodeFromString(""), objArr42);
        StateListAnimator(((String) objArr42[0]).intern(), new ActivityManager_MethodHooks.Paint());
        Object[] objArr43 = new Object[1];
        decode(779 - View.resolveSizeAndState(0, 0, 0), (char) (37714 + TextUtils.indexOf("", (char) 48, 0)), 11 - View.MeasureSpec.getMode(0), objArr43);
        StateListAnimator(((String) objArr43[0]).intern(), new ActivityManager_MethodHooks.ComponentName());
        Object[] objArr44 = new Object[1];
        decode(790 - KeyEvent.normalizeMetaState(0), (char) (48282 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1))), 21 - TextUtils.lastIndexOf("", '0', 0), objArr44);
        StateListAnimator(((String) objArr44[0]).intern(), new ActivityManager_MethodHooks.PackageItemInfo());
        Object[] objArr45 = new Object[1];
        decode(812 + View.combineMeasuredStates(0, 0), (char) (30921 + (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1))), 25 + View.getDefaultSize(0, 0), objArr45);
        StateListAnimator(((String) objArr45[0]).intern(), new ActivityManager_MethodHooks.Rect());
        Object[] objArr46 = new Object[1];
        decode(837 + (ViewConfiguration.getEdgeSlop() >> 16), (char) (Process.myTid() >> 22), 18 - (ViewConfiguration.getWindowTouchSlop() >> 8), objArr46);
        StateListAnimator(((String) objArr46[0]).intern(), new ActivityManager_MethodHooks.ComponentCallbacks2());
        Object[] objArr47 = new Object[3];
        objArr47[0] = 0;
        Object[] objArr48 = new Object[1];
        decode(855 - TextUtils.indexOf("", ""), (char) (57895 - (ViewConfiguration.getLongPressTimeout() >> 16)), 4 - ((Process.getThreadPriority(0) + 20) >> 6), objArr48);
        objArr47[1] = ((String) objArr48[0]).intern();
        objArr47[2] = 1;
        Object newInstance = Ref_UserInfo.ctor.newInstance(objArr47);
        Object[] objArr49 = new Object[1];
        decode(859 + Color.green(0), (char) View.resolveSizeAndState(0, 0, 0), 14 + (ViewConfiguration.getPressedStateDuration() >> 16), objArr49);
        StateListAnimator(((String) objArr49[0]).intern(), new IntentSender.ActionBar(newInstance));
        Object[] objArr50 = new Object[1];
        decode(872 - TextUtils.lastIndexOf("", '0'), (char) (64649 + View.MeasureSpec.getSize(0)), 22 + (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), objArr50);
        StateListAnimator(((String) objArr50[0]).intern(), new ActivityManager_MethodHooks.CursorFactory());
        Object[] objArr51 = new Object[1];
        decode(894 + (ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)), (char) (16566 - (ViewConfiguration.getLongPressTimeout() >> 16)), 23 + ExpandableListView.getPackedPositionType(0L), objArr51);
        StateListAnimator(((String) objArr51[0]).intern(), new ActivityManager_MethodHooks.Bitmap());
        Object[] objArr52 = new Object[1];
        decode(870 + AndroidCharacter.getMirror('0'), (char) ((SystemClock.elapsedRealtimeNanos() > 0L ? 1 : (SystemClock.elapsedRealtimeNanos() == 0L ? 0 : -1)) - 1), 15 - View.combineMeasuredStates(0, 0), objArr52);
        StateListAnimator(((String) objArr52[0]).intern(), new ActivityManager_MethodHooks.FragmentManager());
        Object[] objArr53 = new Object[1];
        decode(933 - (Process.myPid() >> 22), (char) (51531 + Color.red(0)), 24 + (ViewConfiguration.getFadingEdgeLength() >> 16), objArr53);
        StateListAnimator(((String) objArr53[0]).intern(), new ActivityManager_MethodHooks.Fragment());
        Object[] objArr54 = new Object[1];
        decode(957 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) (30281 + TextUtils.getCapsMode("", 0, 0)), 18 - (ViewConfiguration.getLongPressTimeout() >> 16), objArr54);
        StateListAnimator(((String) objArr54[0]).intern(), new ActivityManager_MethodHooks.SQLiteClosable());
        Object[] objArr55 = new Object[1];
        decode(975 - Gravity.getAbsoluteGravity(0, 0), (char) TextUtils.getOffsetBefore("", 0), 17 + ExpandableListView.getPackedPositionChild(0L), objArr55);
        StateListAnimator(((String) objArr55[0]).intern(), new IntentSender.ActionBar(0));
        Object[] objArr56 = new Object[1];
        decode(991 + (ViewConfiguration.getScrollDefaultDelay() >> 16), (char) TextUtils.getOffsetBefore("", 0), 9 + ExpandableListView.getPackedPositionChild(0L), objArr56);
        StateListAnimator(((String) objArr56[0]).intern(), new ActivityManager_MethodHooks.DatabaseErrorHandler());
        Object[] objArr57 = new Object[1];
        decode(999 - Color.blue(0), (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16), 26 + ExpandableListView.getPackedPositionType(0L), objArr57);
        StateListAnimator(((String) objArr57[0]).intern(), new ActivityManager_MethodHooks.PackageManager());
        Object[] objArr58 = new Object[1];
        decode(1025 + TextUtils.indexOf("", "", 0), (char) Drawable.resolveOpacity(0, 0), 28 - (SystemClock.currentThreadTimeMillis() > (-1L) ? 1 : (SystemClock.currentThreadTimeMillis() == (-1L) ? 0 : -1)), objArr58);
        StateListAnimator(((String) objArr58[0]).intern(), new ActivityManager_MethodHooks.Mode());
        Object[] objArr59 = new Object[1];
        decode(1052 - (ViewConfiguration.getLongPressTimeout() >> 16), (char) (15193 - Color.alpha(0)), 16 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), objArr59);
        StateListAnimator(((String) objArr59[0]).intern(), new ActivityManager_MethodHooks.RegisterReceiver());
        Object[] objArr60 = new Object[1];
        decode(1068 - KeyEvent.normalizeMetaState(0), (char) (47806 - KeyEvent.normalizeMetaState(0)), 18 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), objArr60);
        StateListAnimator(((String) objArr60[0]).intern(), new ActivityManager_MethodHooks.ContextWrapper());
        Object[] objArr61 = new Object[1];
        decode(1086 + TextUtils.getOffsetBefore("", 0), (char) ((AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)) - 1), (ViewConfiguration.getScrollBarSize() >> 8) + 18, objArr61);
        StateListAnimator(((String) objArr61[0]).intern(), new ActivityManager_MethodHooks.Uri());
        Object[] objArr62 = new Object[1];
        decode(1104 + (ViewConfiguration.getJumpTapTimeout() >> 16), (char) (53280 + TextUtils.indexOf("", (char) 48)), 16 + KeyEvent.normalizeMetaState(0), objArr62);
        StateListAnimator(((String) objArr62[0]).intern(), new ActivityManager_MethodHooks.Parcel());
        Object[] objArr63 = new Object[1];
        decode(1119 - TextUtils.indexOf("", '0', 0), (char) Color.argb(0, 0, 0, 0), 25 - (ViewConfiguration.getFadingEdgeLength() >> 16), objArr63);
        StateListAnimator(((String) objArr63[0]).intern(), new IntentSender.ActionBar(false));
        Object[] objArr64 = new Object[1];
        decode(1145 - (CdmaCellLocation.convertQuartSecToDecDegrees(0) > 0.0d ? 1 : (CdmaCellLocation.convertQuartSecToDecDegrees(0) == 0.0d ? 0 : -1)), (char) ((ViewConfiguration.getScrollFriction() > 0.0f ? 1 : (ViewConfiguration.getScrollFriction() == 0.0f ? 0 : -1)) - 1), 26 + ExpandableListView.getPackedPositionType(0L), objArr64);
        StateListAnimator(((String) objArr64[0]).intern(), new ActivityManager_MethodHooks.PendingIntent());
        Object[] objArr65 = new Object[1];
        decode(1170 - TextUtils.lastIndexOf("", '0'), (char) (43705 + View.getDefaultSize(0, 0)), 16 - (SystemClock.elapsedRealtimeNanos() > 0 ? 1 : (SystemClock.elapsedRealtimeNanos() == 0 ? 0 : -1)), objArr65);
        StateListAnimator(((String) objArr65[0]).intern(), new ActivityManager_MethodHooks.ActionBar());
        Object[] objArr66 = new Object[1];
        decode(1185 - (byte) KeyEvent.getModifierMetaStateMask(), (char) ((SystemClock.elapsedRealtimeNanos() > 0 ? 1 : (SystemClock.elapsedRealtimeNanos() == 0 ? 0 : -1)) - 1), 24 - (TypedValue.complexToFloat(0) > 0.0f ? 1 : (TypedValue.complexToFloat(0) == 0.0f ? 0 : -1)), objArr66);
        StateListAnimator(((String) objArr66[0]).intern(), new ActivityManager_MethodHooks.ClipData());
        Object[] objArr67 = new Object[1];
        decode(1210 - (ViewConfiguration.getPressedStateDuration() >> 16), (char) (31327 + (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1))), 18 - (ViewConfiguration.getLongPressTimeout() >> 16), objArr67);
        StateListAnimator(((String) objArr67[0]).intern(), new ActivityManager_MethodHooks.TypedArray());
        Object[] objArr68 = new Object[1];
        decode(1228 - View.resolveSizeAndState(0, 0, 0), (char) (21931 - AndroidCharacter.getMirror('0')), 23 + Color.alpha(0), objArr68);
        StateListAnimator(((String) objArr68[0]).intern(), new ActivityManager_MethodHooks.Dialog());
        Object[] objArr69 = new Object[1];
        decode(1251 + View.getDefaultSize(0, 0), (char) (55089 - KeyEvent.getDeadChar(0, 0)), 13 + (Process.myTid() >> 22), objArr69);
        StateListAnimator(((String) objArr69[0]).intern(), new ActivityManager_MethodHooks.SQLiteDatabase());
        Object[] objArr70 = new Object[1];
        decode(1264 - TextUtils.indexOf("", ""), (char) (ViewConfiguration.getJumpTapTimeout() >> 16), 23 - (AudioTrack.getMaxVolume() > 0.0f ? 1 : (AudioTrack.getMaxVolume() == 0.0f ? 0 : -1)), objArr70);
        StateListAnimator(((String) objArr70[0]).intern(), new IntentSender.ActionBar(4));
        Object[] objArr71 = new Object[1];
        decode(1287 + MotionEvent.axisFromString(""), (char) (31093 - MotionEvent.axisFromString("")), 26 + TextUtils.lastIndexOf("", '0', 0), objArr71);
        StateListAnimator(((String) objArr71[0]).intern(), new ActivityManager_MethodHooks.Canvas());
        Object[] objArr72 = new Object[1];
        decode(1311 - (TypedValue.complexToFraction(0, 0.0f, 0.0f) > 0.0f ? 1 : (TypedValue.complexToFraction(0, 0.0f, 0.0f) == 0.0f ? 0 : -1)), (char) (27576 + (ViewConfiguration.getTouchSlop() >> 8)), 23 - TextUtils.indexOf("", "", 0), objArr72);
        StateListAnimator(((String) objArr72[0]).intern(), new ActivityManager_MethodHooks.Drawable());
        if (Build.VERSION.SDK_INT >= 26) {
            Object[] objArr73 = new Object[1];
            decode(1334 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), (char) (21800 - TextUtils.indexOf("", (char) 48, 0, 0)), 25 - ExpandableListView.getPackedPositionGroup(0L), objArr73);
            StateListAnimator(((String) objArr73[0]).intern(), new ActivityManager_MethodHooks.TaskStackBuilder());
            Object[] objArr74 = new Object[1];
            decode(1359 + Color.green(0), (char) (AudioTrack.getMinVolume() > 0.0f ? 1 : (AudioTrack.getMinVolume() == 0.0f ? 0 : -1)), 25 + (ViewConfiguration.getLongPressTimeout() >> 16), objArr74);
            StateListAnimator(((String) objArr74[0]).intern(), new ActivityManager_MethodHooks.Callback());
            int i3 = position + 63;
            counter = i3 % 128;
            int i4 = i3 % 2;
        }
        int i5 = position + 53;
        counter = i5 % 128;
        int i6 = i5 % 2;
    }
}
