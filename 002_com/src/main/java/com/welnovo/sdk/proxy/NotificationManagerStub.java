package com.welnovo.sdk.proxy;

import android.app.NotificationChannel;
import android.content.ComponentName;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.Build;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.reflect.android.app.Ref_NotificationChannel;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.welnovo.sdk.utils.ArrayUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NotificationManagerStub extends BinderStub {
    // XOR key for the encoded method-name table
    public static long KEY = 413858782305370706L;
    private static int state;
    private static int step = 1;
    /**
     * Single source for every name decoded in onBindMethods; each decode call reads only the slice
     * from offset to offset plus length minus one, so entries sit side by side at rising offsets.
     */
    public static char[] ENCODED;

    static {
        // Any exception while building the table is rethrown unchecked through sneakyThrow, so
        // class initialization fails instead of leaving ENCODED null for later decode calls.
        try {
            char[] table = new char[1119];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 1119);
            ENCODED = table;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * The wrapped service object goes straight to BinderStub; handlers forward to it through
     * super.call.
     */
    public NotificationManagerStub(Object base) {
        super(base);
    }

    @Override
    protected void onBindMethods() {
        // Runs the base class's registration before any of the notification-specific names below
        // are added.
        super.onBindMethods();
        // Looks for the first ComponentName in args, starting at index 0, and answers with
        // NotificationChannelHelper's checkComponent verdict for it. When the arguments hold no
        // ComponentName, Boolean.TRUE is returned and the real service is never called.
        MethodProxy proxy = new MethodProxy() {
            private int step = 1;
            private int state;

            @Override
            public Object call(Object who, Method method, Object[] args) throws Throwable {
                int next = state + 71;
                step = next % 128;
                int parity = next % 2;
                int index = ArrayUtils.indexOfObject(args, ComponentName.class, 0);
                if (index >= 0) {
                    int branch = step + 15;
                    state = branch % 128;
                    Boolean allowed;
                    if (branch % 2 != 0) {
                        ComponentName component = (ComponentName) args[index];
                        allowed = NotificationChannelHelper.get().checkComponent(component);
                        try {
                            int quotient = 94 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        ComponentName component = (ComponentName) args[index];
                        allowed = NotificationChannelHelper.get().checkComponent(component);
                    }
                    return allowed;
                }
                return Boolean.TRUE;
            }
        };
        // Every registration below follows one pattern: length, key and offset are computed from
        // platform calls, decode writes the name into a one-element array, and the interned name
        // becomes the key under which the proxy is added. Changing a computed value changes which
        // slice of ENCODED is read.
        int length = 35 - TextUtils.getTrimmedLength("");
        long longValue = SystemClock.uptimeMillis();
        char key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) - 1);
        int offset = TextUtils.getOffsetAfter("", 0);
        Object[] name = new Object[1];
        // The one-element array acts as an out-parameter; decode fills name[0] and returns
        // nothing.
        decode(length, key, offset, name);
        // Interning gives one shared String instance per decoded name, matching the constant
        // strings the rest of the proxy layer may use as keys.
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.StateListAnimator();
        length = -16777183 - Color.rgb(0, 0, 0);
        float floatValue = ViewConfiguration.getScrollFriction();
        key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 1901);
        floatValue = AudioTrack.getMaxVolume();
        offset = 36 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.Dialog();
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 19;
        key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
        offset = android.view.Gravity.getAbsoluteGravity(0, 0) + 68;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.FragmentManager();
        length = 26 - android.view.View.getDefaultSize(0, 0);
        double doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        key = (char) ((doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1) + 47159);
        longValue = ExpandableListView.getPackedPositionForChild(0, 0);
        offset = 86 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.AssistContent();
        length = 24 - (byte) android.view.KeyEvent.getModifierMetaStateMask();
        key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
        offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 113;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.Fragment();
        length = 34 - android.view.View.combineMeasuredStates(0, 0);
        floatValue = AudioTrack.getMaxVolume();
        key = (char) (1 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1));
        offset = 138 - android.view.KeyEvent.getDeadChar(0, 0);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.ContentResolver();
        length = Color.rgb(0, 0, 0) + 16777249;
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        key = (char) (60207 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1));
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        offset = 172 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.TaskDescription();
        length = TextUtils.indexOf("", '0') + 23;
        key = (char) (ViewConfiguration.getLongPressTimeout() >> 16);
        offset = 205 - (ViewConfiguration.getTouchSlop() >> 8);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new Display.ActionBar();
        longValue = android.os.Process.getElapsedCpuTime();
        length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 24;
        key = (char) (ViewConfiguration.getPressedStateDuration() >> 16);
        offset = (android.view.KeyEvent.getMaxKeyCode() >> 16) + 227;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        // From here on, names that need no rewriting each get their own new MethodProxy.Default
        // instance; no handler object is shared between two names.
        proxy = new MethodProxy.Default();
        length = Color.green(0) + 20;
        key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
        offset = android.view.View.combineMeasuredStates(0, 0) + 252;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        floatValue = AudioTrack.getMaxVolume();
        length = 25 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        floatValue = AudioTrack.getMinVolume();
        key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 1389);
        offset = 272 - (ViewConfiguration.getTouchSlop() >> 8);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        // This name is registered only when AndroidVersionCompat reports Android R or later.
        if (AndroidVersionCompat.isR()) {
            proxy = new MethodProxy.Default();
            length = 16 - Color.green(0);
            key = (char) (19889 - android.view.View.combineMeasuredStates(0, 0));
            offset = 296 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
        }
        proxy = new MethodProxy.Default();
        length = TextUtils.indexOf("", "", 0) + 12;
        key = (char) (android.os.Process.getGidForName("") + 1);
        offset = TextUtils.getCapsMode("", 0, 0) + 312;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
        longValue = SystemClock.elapsedRealtime();
        key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) - 1);
        offset = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 324;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = (ViewConfiguration.getEdgeSlop() >> 16) + 14;
        key = (char) (48610 - (ViewConfiguration.getWindowTouchSlop() >> 8));
        offset = android.graphics.drawable.Drawable.resolveOpacity(0, 0) + 342;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        longValue = SystemClock.elapsedRealtime();
        length = 12 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        floatValue = TypedValue.complexToFloat(0);
        key = (char) (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
        offset = 356 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = 15 - TextUtils.getCapsMode("", 0, 0);
        longValue = SystemClock.currentThreadTimeMillis();
        key = (char) ((longValue < -1L ? -1 : longValue == -1L ? 0 : 1) - 1);
        longValue = ExpandableListView.getPackedPositionForGroup(0);
        offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 367;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        // The SDK level is read once here and reused for the API 29 check near the end.
        int sdk = Build.VERSION.SDK_INT;
        // Seven names are added only on API 24 and above; on older releases they are not
        // registered at all.
        if (sdk >= 24) {
            proxy = new MethodProxy.Default();
            length = 23 - TextUtils.indexOf("", "", 0, 0);
            key = (char) (TextUtils.lastIndexOf("", '0', 0) + 59079);
            offset = 382 - Color.red(0);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = Color.blue(0) + 13;
            key = (char) (-1 - (byte) android.view.KeyEvent.getModifierMetaStateMask());
            offset = 405 - Color.argb(0, 0, 0, 0);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = 22 - TextUtils.lastIndexOf("", '0');
            key = (char) (25868 - ImageFormat.getBitsPerPixel(0));
            floatValue = AudioTrack.getMaxVolume();
            offset = 419 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = 21 - android.view.KeyEvent.getDeadChar(0, 0);
            key = (char) android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
            longValue = SystemClock.currentThreadTimeMillis();
            offset = (longValue < -1L ? -1 : longValue == -1L ? 0 : 1) + 440;
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = 21 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
            key = (char) (TextUtils.indexOf("", '0', 0) + 1);
            offset = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 462;
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 34;
            key = (char) android.view.KeyEvent.getDeadChar(0, 0);
            offset = android.os.Process.getGidForName("") + 484;
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = 33 - (android.os.Process.myPid() >> 22);
            key = (char) (11888 - (ViewConfiguration.getTouchSlop() >> 8));
            offset = 517 - ExpandableListView.getPackedPositionType(0L);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            longValue = SystemClock.elapsedRealtime();
            length = 44 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
            key = (char) (TextUtils.lastIndexOf("", '0') + 16662);
            longValue = SystemClock.elapsedRealtimeNanos();
            offset = 551 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
        }
        // Brand is captured first; the decoded name that follows is compared against it
        // case-insensitively.
        String brand = Build.BRAND;
        length = android.view.KeyEvent.normalizeMetaState(0) + 7;
        key = (char) (Color.red(0) + 38812);
        offset = 593 - android.view.View.combineMeasuredStates(0, 0);
        name = new Object[1];
        decode(length, key, offset, name);
        // registered only when brand or manufacturer matches the decoded vendor name
        vendorCheck: {
            // When the brand differs, a second decoded name is checked against Build.MANUFACTURER.
            // Which of the two decode paths runs depends on the counter's parity, and a mismatch
            // in either path breaks out of the labelled block, skipping its three registrations. A
            // brand match skips the manufacturer check entirely.
            if (!((String) name[0]).intern().equalsIgnoreCase(brand)) {
                int next = state + 17;
                step = next % 128;
                if (next % 2 == 0) {
                    String manufacturer = Build.MANUFACTURER;
                    length = 47 / android.view.View.combineMeasuredStates(1, 0);
                    key = (char) (38812 >> android.graphics.drawable.Drawable.resolveOpacity(1, 1));
                    doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(1);
                    offset = 27553
                            << (doubleValue > 1.0 ? 1 : doubleValue == 1.0 ? 0 : -1);
                    name = new Object[1];
                    decode(length, key, offset, name);
                    if (!((String) name[0]).intern().equalsIgnoreCase(manufacturer)) {
                        break vendorCheck;
                    }
                } else {
                    String manufacturer = Build.MANUFACTURER;
                    length = android.view.View.combineMeasuredStates(0, 0) + 7;
                    key = (char) (38812 - android.graphics.drawable.Drawable.resolveOpacity(0, 0));
                    doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    offset = (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1)
                            + 593;
                    name = new Object[1];
                    decode(length, key, offset, name);
                    if (!((String) name[0]).intern().equalsIgnoreCase(manufacturer)) {
                        break vendorCheck;
                    }
                }
            }
            // Reached only after a brand or manufacturer match; registers one Display handler and
            // two MethodProxy.Default handlers.
            proxy = new Display.ComponentCallbacks();
            length = 22 - TextUtils.indexOf("", "");
            key = (char) TextUtils.getOffsetBefore("", 0);
            offset = TextUtils.indexOf("", '0') + 601;
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = 22 - TextUtils.getCapsMode("", 0, 0);
            longValue = ViewConfiguration.getGlobalActionKeyTimeout();
            key = (char) ((longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 53558);
            doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            offset = 622 - (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new MethodProxy.Default();
            length = 18 - (ViewConfiguration.getLongPressTimeout() >> 16);
            key = (char) android.graphics.drawable.Drawable.resolveOpacity(0, 0);
            offset = 644 - Color.alpha(0);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
        }
        // Handlers for notification-channel calls are registered only on Oreo and later, since
        // channels do not exist before that release.
        if (AndroidVersionCompat.isOreo()) {
            proxy = new Display.Activity();
            length = 31 - android.view.View.MeasureSpec.getMode(0);
            key = (char) TextUtils.indexOf("", "", 0, 0);
            offset = 662 - (ViewConfiguration.getEdgeSlop() >> 16);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new Display.PictureInPictureParams();
            length = 28 - Color.red(0);
            key = (char) (TextUtils.indexOf("", '0') + 20955);
            longValue = ViewConfiguration.getGlobalActionKeyTimeout();
            offset = 694 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new Display.LoaderManager();
            length = TextUtils.indexOf("", '0', 0, 0) + 31;
            key = (char) TextUtils.getCapsMode("", 0, 0);
            offset = 721 - (android.os.Process.getThreadPriority(0) + 20 >> 6);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            proxy = new Display.Application();
            length = (android.os.Process.myTid() >> 22) + 26;
            key = (char) (ViewConfiguration.getScrollBarSize() >> 8);
            offset = 751 - android.graphics.drawable.Drawable.resolveOpacity(0, 0);
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
            if (AndroidVersionCompat.isQ()) {
                // returns only the caller's channels, mapped back from the host package
                proxy = new MethodProxy() {
                    private int state;
                    private int step = 1;

                    @Override
                    public Object call(Object who, Method method, Object... args) throws Throwable {
                        String pkg = (String) args[1];
                        args[0] = args[1] = HostContext.getPackageName();
                        MethodProxy.fixArgs(args);
                        boolean slice = ParceledListSliceUtils.isReturnParceledListSlice(method);
                        Object result = super.call(who, method, args);
                        List channels = (List) (slice ? Ref_ParceledListSlice.getList.invoke(result) : result);
                        Object returned = channels;
                        // For clients that ClientConfig exempts from filtering, the whole host
                        // list is passed to prepareChannels for the caller's package and returned
                        // without filtering, wrapped again as a slice when the method returns one.
                        if (ClientConfig.get().skipsChannelFilter(VirtualClient.getInst().getVirtualClientPkgName())) {
                            NotificationChannelHelper.get().prepareChannels(channels, pkg);
                            if (slice) {
                                int next = step + 47;
                                state = next % 128;
                                if (next % 2 != 0) {
                                    returned = ParceledListSliceUtils.create(channels);
                                    try {
                                        int size = ((Object[]) null).length;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                } else {
                                    returned = ParceledListSliceUtils.create(channels);
                                }
                            }
                            return returned;
                        }
                        // Otherwise two kinds of channel are dropped: those with importance 0
                        // (NotificationManager.IMPORTANCE_NONE), and those isOwnChannel does not
                        // assign to the caller's package. Each kept channel is restored in place
                        // with flag true. For example, three host channels, one disabled and one
                        // owned by another package, leave a one-element list. A null list yields
                        // an empty result.
                        ArrayList filtered = new ArrayList<>();
                        if (channels != null) {
                            Iterator iterator = channels.iterator();
                            while (iterator.hasNext()) {
                                int next = state + 91;
                                step = next % 128;
                                NotificationChannel channel;
                                if (next % 2 != 0) {
                                    channel = (NotificationChannel) iterator.next();
                                    if (channel.getImportance() == 0) {
                                        continue;
                                    }
                                } else {
                                    channel = (NotificationChannel) iterator.next();
                                    int importance = channel.getImportance();
                                    try {
                                        int quotient = 23 / 0;
                                    } catch (Throwable e) {
                                        throw e;
                                    }
                                    if (importance == 0) {
                                        continue;
                                    }
                                }
                                if (NotificationChannelHelper.get().isOwnChannel(channel.getId(), pkg)) {
                                    NotificationChannelHelper.get().restoreChannel(channel, pkg, true);
                                    filtered.add(channel);
                                }
                            }
                        }
                        // The result takes the same shape the method declares, so callers
                        // expecting a ParceledListSlice still get one.
                        return slice ? ParceledListSliceUtils.create(filtered) : filtered;
                    }
                };
                longValue = ViewConfiguration.getGlobalActionKeyTimeout();
                length = 24 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
                key = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 13434);
                offset = android.view.View.getDefaultSize(0, 0) + 777;
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
            } else {
                // Registered in place of the Q list handler on Oreo through Pie.
                proxy = new Display.ClipData();
                floatValue = ViewConfiguration.getScrollFriction();
                length = (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) + 22;
                key = (char) (android.view.View.resolveSize(0, 0) + 13434);
                floatValue = PointF.length(0.0F, 0.0F);
                offset = 777 - (floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1);
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
            }
            if (AndroidVersionCompat.isQ()) {
                proxy = new MethodProxy() {
                    private int state;
                    private int step = 1;

                    @Override
                    public Object call(Object who, Method method, Object... args) throws Throwable {
                        // The Q variant puts the package at args[2] and the channel id at args[3].
                        // The id is translated with the caller's package before args[0] and
                        // args[2] are replaced by the host's, so the translation never sees the
                        // host package.
                        String pkg = (String) args[2];
                        String channelId = (String) args[3];
                        args[3] = NotificationChannelHelper.get().toHostChannelId(channelId, pkg, false);
                        args[0] = args[2] = HostContext.getPackageName();
                        MethodProxy.fixArgs(args);
                        Object result = super.call(who, method, args);
                        // A NotificationChannel returned by the host is renamed back for the
                        // caller by restoreChannel; any other result, including null, is returned
                        // unchanged.
                        if (Ref_NotificationChannel.TYPE.isInstance(result)) {
                            int next = state + 105;
                            step = next % 128;
                            if (next % 2 == 0) {
                                NotificationChannelHelper.get().restoreChannel((NotificationChannel) result, pkg, false);
                            } else {
                                NotificationChannelHelper.get().restoreChannel((NotificationChannel) result, pkg, true);
                            }
                            int after = step + 69;
                            state = after % 128;
                            int parity = after % 2;
                        }
                        return result;
                    }
                };
                length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 22;
                key = (char) Color.alpha(0);
                offset = 799 - android.os.Process.getGidForName("");
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
                // On Q these three names get fixed results: null, null and Boolean.FALSE, built
                // through MethodProxy.FixedResult.
                proxy = new MethodProxy.FixedResult(null);
                doubleValue = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                length = (doubleValue > 0.0 ? 1 : doubleValue == 0.0 ? 0 : -1) + 23;
                key = (char) (19807 - TextUtils.getOffsetAfter("", 0));
                offset = android.graphics.drawable.Drawable.resolveOpacity(0, 0) + 822;
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
                proxy = new MethodProxy.FixedResult(null);
                length = 71 - AndroidCharacter.getMirror('0');
                key = (char) (-1 - TextUtils.lastIndexOf("", '0'));
                longValue = SystemClock.uptimeMillis();
                offset = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 844;
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
                proxy = new MethodProxy.FixedResult(Boolean.FALSE);
                length = 18 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                key = (char) ExpandableListView.getPackedPositionGroup(0L);
                offset = 868 - android.view.View.MeasureSpec.makeMeasureSpec(0, 0);
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
            } else {
                // Before Q the same lookup takes the package at args[0] and the channel id at
                // args[1]. Both are read before being replaced, and a NotificationChannel result
                // is restored for the original package.
                proxy = new MethodProxy() {
                    private int state;
                    private int step = 1;

                    @Override
                    public Object call(Object who, Method method, Object[] args) throws Throwable {
                        int next = state + 7;
                        step = next % 128;
                        int parity = next % 2;
                        String pkg = (String) args[0];
                        String channelId = (String) args[1];
                        args[0] = HostContext.getPackageName();
                        args[1] = NotificationChannelHelper.get().toHostChannelId(channelId, pkg, false);
                        Object result = super.call(who, method, args);
                        if (Ref_NotificationChannel.TYPE.isInstance(result)) {
                            int branch = state + 75;
                            step = branch % 128;
                            if (branch % 2 == 0) {
                                NotificationChannelHelper.get().restoreChannel((NotificationChannel) result, pkg, false);
                            } else {
                                NotificationChannelHelper.get().restoreChannel((NotificationChannel) result, pkg, true);
                            }
                            int after = state + 77;
                            step = after % 128;
                            int afterParity = after % 2;
                        }
                        return result;
                    }
                };
                length = ExpandableListView.getPackedPositionChild(0L) + 23;
                key = (char) (ViewConfiguration.getEdgeSlop() >> 16);
                offset = 800 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                name = new Object[1];
                decode(length, key, offset, name);
                addMethodProxy(((String) name[0]).intern(), proxy);
            }
            // ChannelIdProxy handles the call whose second argument is a channel id; it receives
            // this stub as its constructor argument.
            proxy = new ChannelIdProxy(this);
            length = Color.green(0) + 25;
            floatValue = AudioTrack.getMaxVolume();
            key = (char) ((floatValue > 0.0F ? 1 : floatValue == 0.0F ? 0 : -1) - 1);
            offset = TextUtils.indexOf("", "", 0) + 886;
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
        }
        // Registered only on Pie and later.
        if (AndroidVersionCompat.isPie()) {
            proxy = new Display.SharedElementCallback();
            length = 27 - android.view.View.MeasureSpec.getMode(0);
            key = (char) ((byte) android.view.KeyEvent.getModifierMetaStateMask() + 1);
            offset = 910 - TextUtils.indexOf("", '0');
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
        }
        proxy = new MethodProxy.Default();
        longValue = ViewConfiguration.getGlobalActionKeyTimeout();
        length = 22 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        key = (char) (26068 - android.graphics.drawable.Drawable.resolveOpacity(0, 0));
        offset = 938 - TextUtils.getTrimmedLength("");
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 20;
        key = (char) (58962 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
        offset = 959 - Color.red(0);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = 13 - ImageFormat.getBitsPerPixel(0);
        key = (char) (android.os.Process.myPid() >> 22);
        offset = 979 - android.view.View.MeasureSpec.getSize(0);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = (ViewConfiguration.getTouchSlop() >> 8) + 29;
        key = (char) (TextUtils.indexOf("", "", 0) + 842);
        offset = 993 - Color.argb(0, 0, 0, 0);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        // Takes the caller's package from args[2] and puts the host's package in args[0] and
        // args[2]. When NotificationChannelHelper.isEnabled(false) is true, the call is forwarded
        // with args[3] untouched and the result returned as is. Otherwise args[3] is translated to
        // the host channel id, and a NotificationChannel result is restored for the caller with
        // flag true.
        proxy = new MethodProxy() {
            private int step = 1;
            private int state;

            @Override
            public Object call(Object who, Method method, Object... args) throws Throwable {
                String pkg = (String) args[2];
                String host = (String) (args[2] = HostContext.getPackageName());
                args[0] = host;
                if (NotificationChannelHelper.get().isEnabled(false)) {
                    Object result = super.call(who, method, args);
                    int next = state + 23;
                    step = next % 128;
                    int parity = next % 2;
                    return result;
                }
                String channelId = (String) args[3];
                args[3] = NotificationChannelHelper.get().toHostChannelId(channelId, pkg, false);
                Object result = super.call(who, method, args);
                if (result instanceof NotificationChannel) {
                    int next = step + 113;
                    state = next % 128;
                    int parity = next % 2;
                    NotificationChannelHelper.get().restoreChannel((NotificationChannel) result, pkg, true);
                }
                return result;
            }
        };
        length = (ViewConfiguration.getJumpTapTimeout() >> 16) + 34;
        key = (char) (ViewConfiguration.getJumpTapTimeout() >> 16);
        offset = 1022 - android.view.KeyEvent.getDeadChar(0, 0);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        proxy = new MethodProxy.Default();
        length = 17 - (android.os.Process.myTid() >> 22);
        key = (char) (TextUtils.indexOf("", '0', 0, 0) + 13036);
        longValue = ViewConfiguration.getZoomControlsTimeout();
        offset = 1057 - (longValue < 0L ? -1 : longValue == 0L ? 0 : 1);
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        // Registered only on API 29 and above, using the level captured earlier.
        if (sdk >= 29) {
            proxy = new MethodProxy.Default();
            longValue = android.os.Process.getElapsedCpuTime();
            length = (longValue < 0L ? -1 : longValue == 0L ? 0 : 1) + 26;
            key = (char) (44012 - ExpandableListView.getPackedPositionChild(0L));
            offset = android.graphics.drawable.Drawable.resolveOpacity(0, 0) + 1073;
            name = new Object[1];
            decode(length, key, offset, name);
            addMethodProxy(((String) name[0]).intern(), proxy);
        }
        proxy = new Display.ComponentCallbacks2();
        length = TextUtils.getCapsMode("", 0, 0) + 19;
        key = (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 33556);
        offset = android.view.MotionEvent.axisFromString("") + 1101;
        name = new Object[1];
        decode(length, key, offset, name);
        addMethodProxy(((String) name[0]).intern(), proxy);
        int next = step + 107;
        state = next % 128;
        if (next % 2 != 0) {
            try {
                ((NotificationManagerStub) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    // Decodes one entry of the encoded method-name table into out[0].
    private static void decode(int length, char key, int offset, Object[] out) {
        String decoded;
        // StringDecodeState.index is static and shared across all calls, so the loop must hold
        // LOCK. Without it, two threads decoding at once would advance each other's index and
        // write chars into the wrong slots.
        synchronized (StringDecodeState.LOCK) {
            char[] chars = new char[length];
            StringDecodeState.index = 0;
            while (StringDecodeState.index < length) {
                chars[StringDecodeState.index] = (char) (int) (ENCODED[StringDecodeState.index
                        + offset] ^ StringDecodeState.index * KEY
                        ^ key);
                StringDecodeState.index++;
            }
            decoded = new String(chars);
        }
        // The result is published through out[0] after the lock is released; only the caller's
        // array sees it.
        out[0] = decoded;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
