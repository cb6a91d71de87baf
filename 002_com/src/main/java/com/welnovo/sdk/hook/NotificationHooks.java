/*
 * Intercepts notification manager service calls and rewrites their arguments and results, one
 * MethodProxy subclass per call. The aim is that an app other than the host has its notifications,
 * channels and groups stored under the host's package, uid, ids and tags, while that app still
 * gets its own values back. VirtualNotificationManager holds the shared mapping. The enqueue
 * proxies record host and virtual id and tag pairs through addNotification, the cancel proxy looks
 * the host values up again, and GetActiveNotifications maps results back through
 * updateNotification. The proxies read the caller's package before rewriting, because later steps
 * overwrite that slot. Calls whose package is the host's own are mostly forwarded unchanged.
 */
package com.welnovo.sdk.hook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.content.pm.ParceledListSlice;
import android.net.Uri;
import android.os.Build;
import android.os.DeadSystemException;
import android.service.notification.StatusBarNotification;

import com.welnovo.sdk.application.NotificationInterceptor;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.event.EventDispatcher;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.content.pm.Ref_ParceledListSlice;
import com.welnovo.sdk.reflect.android.service.notification.Ref_StatusBarNotification;
import com.welnovo.sdk.utils.ArrayUtils;
import com.welnovo.sdk.utils.ContentProviderProxyUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

/**
 * Method proxies for the notification manager service.
 */
class NotificationHooks {
    private static int seqA = 1;
    private static int seqE;

    // Restores the id and tag the virtual app knows for a notification posted by the host.
    public static void updateNotification(StatusBarNotification notification, String pkg) {
        // Maps the host-side id and tag back to the values the app used when posting. The lookup
        // keys are the id and tag as the service reported them, plus the app's package. A null
        // from either lookup leaves that field as it is, so notifications without a recorded
        // mapping keep their host values.
        Integer newId = VirtualNotificationManager.get().getVirtualNotificationId(notification.getId(), pkg, notification.getTag());
        if (newId != null) {
            int i = seqE + 73;
            seqA = i % 128;
            if (i % 2 != 0) {
                Ref_StatusBarNotification.id.set(notification, newId);
            } else {
                Ref_StatusBarNotification.id.set(notification, newId);
                int i2 = 82 / 0;
            }
        }
        // The tag lookup reads notification.getId() after the id field may already have been
        // replaced by reflection above. Swapping the two blocks would change which id the tag
        // lookup receives.
        String newTag = VirtualNotificationManager.get().getVirtualNotificationTag(notification.getId(), pkg, notification.getTag());
        if (newTag != null) {
            int i3 = seqA + 41;
            seqE = i3 % 128;
            if (i3 % 2 != 0) {
                Ref_StatusBarNotification.tag.set(notification, newTag);
                int i4 = 27 / 0;
            } else {
                Ref_StatusBarNotification.tag.set(notification, newTag);
            }
            int i5 = seqE + 19;
            seqA = i5 % 128;
            int i6 = i5 % 2;
        }
    }

    // Returns args[start] if it has the given type, else the first argument of that type.
    public static Object findArgOfType(Object[] args, int start, Class type) {
        // The slot at start is the expected position and is checked first, so the scan below runs
        // only when that slot holds something else. A null args array or a start index outside the
        // array throws inside the try. The stack trace is printed and null is returned without
        // scanning.
        Object obj;
        try {
            obj = args[start];
            if (type.isInstance(obj)) {
                return obj;
            }
        } catch (Throwable th) {
            th.printStackTrace();
            return null;
        }
        // Falls back to scanning from index 0, so a match before start is also accepted. Null
        // elements never match, because isInstance(null) is false. For example, with args {"pkg",
        // slice} and start 1, the slice is returned directly. With args {slice, "pkg"}, the check
        // at slot 1 fails and the scan returns slot 0.
        for (int i = 0; i < args.length; i++) {
            int i2 = seqA + 121;
            seqE = i2 % 128;
            boolean matches;
            try {
                obj = args[i];
                matches = type.isInstance(obj);
                if (i2 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            } catch (Throwable th2) {
                th2.printStackTrace();
                return null;
            }
            if (matches) {
                int i3 = seqA + 27;
                seqE = i3 % 128;
                if (i3 % 2 != 0) {
                    ((NotificationHooks) null).superHashCode();
                }
                return obj;
            }
            int i5 = seqA + 75;
            seqE = i5 % 128;
            int i6 = i5 % 2;
        }
        // No argument has the requested type, and callers treat null as "nothing to rewrite".
        return null;
    }

    /**
     * Rewrites each NotificationChannelGroup in the outgoing list for the caller's package, then
     * forwards the call.
     */
    public static class CreateNotificationChannelGroups extends MethodProxy {
        private static int seqA = 1;
        private static int seqE;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i = seqA + 25;
            seqE = i % 128;
            int i2 = i % 2;
            // Extracted before anything else reads args, so the package is the one the caller
            // sent.
            String notPkg = MethodProxy.extractPackage(args);
            // When the manager reports that channel rewriting is to be skipped, the call is
            // forwarded with its arguments untouched.
            if (VirtualNotificationManager.get().skipChannelRewrite(false)) {
                return super.invoke(proxy, method, args);
            }
            // The group list is expected at slot 1 but is located by type, so a shifted parameter
            // order still works. A missing list means nothing is rewritten.
            Object parceledListSlice = NotificationHooks.findArgOfType(args, 1, Ref_ParceledListSlice.TYPE);
            if (parceledListSlice != null) {
                int i3 = seqE + 13;
                seqA = i3 % 128;
                if (i3 % 2 == 0) {
                    int i4 = 8 / 0;
                    if (notPkg == null) {
                        return super.invoke(proxy, method, args);
                    }
                } else if (notPkg == null) {
                    return super.invoke(proxy, method, args);
                }
                int i5 = seqA + 23;
                seqE = i5 % 128;
                int i6 = i5 % 2;
                // Each group is changed in place inside the slice, so the same slice object, now
                // carrying the adjusted groups, is what super.invoke forwards.
                Iterator<?> it = Ref_ParceledListSlice.getList.invoke(parceledListSlice).iterator();
                while (it.hasNext()) {
                    NotificationChannelGroup channel = (NotificationChannelGroup) it.next();
                    VirtualNotificationManager.get().adjustChannelGroup(channel, notPkg, false);
                    int i7 = seqA + 53;
                    seqE = i7 % 128;
                    int i8 = i7 % 2;
                }
            }
            return super.invoke(proxy, method, args);
        }
    }

    /**
     * Rewrites the first Notification found among the arguments for the caller's package before
     * forwarding. It shares the skip check with the channel proxies.
     */
    public static class RewriteNotificationArg extends MethodProxy {
        private static int seqC;
        private static int seqD = 1;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            boolean z = true;
            String id = MethodProxy.extractPackage(args);
            if (VirtualNotificationManager.get().skipChannelRewrite(false)) {
                int i = seqD + 99;
                seqC = i % 128;
                int i2 = i % 2;
                Object result = super.invoke(proxy, method, args);
                int i3 = seqC + 3;
                seqD = i3 % 128;
                int i4 = i3 % 2;
                return result;
            }
            // A null args array or a null package skips the rewrite, and the call is forwarded as
            // is.
            if (args != null) {
                int i5 = seqD + 67;
                seqC = i5 % 128;
                if (i5 % 2 != 0) {
                    int i6 = 15 / 0;
                    if (id == null) {
                        z = false;
                    }
                    if (!z) {
                        return super.invoke(proxy, method, args);
                    }
                } else if (id == null) {
                    return super.invoke(proxy, method, args);
                }
                int i7 = seqC + 111;
                seqD = i7 % 128;
                int i8 = i7 % 2;
                // Only the first Notification argument is adjusted. The loop breaks after it, so
                // any later Notification arguments are left alone.
                for (int i9 = 0; i9 < args.length; i9++) {
                    int i10 = seqC + 23;
                    seqD = i10 % 128;
                    boolean isNotification = args[i9] instanceof Notification;
                    if (i10 % 2 == 0) {
                        ((RewriteNotificationArg) null).superHashCode();
                    }
                    if (isNotification) {
                        VirtualNotificationManager.get().adjustNotification((Notification) args[i9], id, false);
                        break;
                    }
                }
            }
            return super.invoke(proxy, method, args);
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Posts a notification for an app without a tag. It translates the app's id to a host id,
     * records the mapping, switches the package to the host's own and lets an optional interceptor
     * drop the post.
     */
    static class EnqueueNotification extends MethodProxy {
        private static int seqC;
        private static int seqD = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            // The original package is captured before rewriteArgs, because the comparison and
            // every lookup below need the caller's value, not the rewritten one.
            String pkg = (String) args[0];
            MethodProxy.rewriteArgs(args);
            // Notifications the host posts for itself skip all mapping and go straight to the
            // target method.
            if (HostContext.getPackageName().equals(pkg)) {
                int i = seqD + 11;
                seqC = i % 128;
                int i2 = i % 2;
                return method.invoke(obj, args);
            }
            // The notification and the id are located by type. The first Integer argument is taken
            // to be the id.
            int notificationIdx = ArrayUtils.indexOfFirst(args, Notification.class);
            int idIdx = ArrayUtils.indexOfFirst(args, Integer.class);
            int id = ((Integer) args[idIdx]).intValue();
            String tag = null;
            // The tag is always null on this path, so the host id depends only on the app's id and
            // package. The host id replaces the app's id in args so the service stores it under
            // that value.
            int vuid = VirtualNotificationManager.get().getHostNotificationId(id, pkg, null);
            args[idIdx] = Integer.valueOf(vuid);
            Notification notification = (Notification) args[notificationIdx];
            // When the manager refuses the notification, nothing is posted or recorded and 0 is
            // returned to the caller.
            if (!VirtualNotificationManager.get().prepareNotification(vuid, notification, pkg)) {
                int i3 = seqD + 77;
                seqC = i3 % 128;
                int i4 = i3 % 2;
                return 0;
            }
            // The host-id-to-app-id pair is recorded before posting, so GetActiveNotifications and
            // the cancel proxy can translate it later. This also happens when the interceptor
            // later swallows the post.
            VirtualNotificationManager.get().addNotification(vuid, id, pkg, null, null);
            // From here on the service sees the host's package as the poster.
            args[0] = HostContext.getPackageName();
            boolean intercepted = false;
            try {
                NotificationInterceptor interceptor = SdkCallbacks.get().getNotificationInterceptor();
                if (interceptor != null) {
                    int i4 = seqD + 31;
                    seqC = i4 % 128;
                    int i5 = i4 % 2;
                    // The interceptor receives the original package, a null tag and the already
                    // translated host id. Any Exception it throws is logged, and the post
                    // continues as not intercepted.
                    intercepted = interceptor.onInterceptNotify(pkg, tag, ((Integer) args[idIdx]).intValue(), notification);
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
            // An intercepting callback consumes the notification: null is returned and the service
            // is never called.
            if (intercepted) {
                int i6 = seqC + 111;
                seqD = i6 % 128;
                if (i6 % 2 == 0) {
                    int i7 = 31 / 0;
                }
                return null;
            }
            // The notification is adjusted only after prepareNotification has accepted it and the
            // mapping has been stored. The tagged variant below adjusts it before
            // prepareNotification instead.
            VirtualNotificationManager.get().adjustNotification(notification, pkg, false);
            try {
                // Any failure of the real call, including InvocationTargetException, is logged as
                // a warning and turned into a null result rather than thrown to the app.
                return method.invoke(obj, args);
            } catch (Throwable e2) {
                AppLogger.w(e2);
                return null;
            }
        }
    }

    /**
     * Reuses the tagged enqueue logic unchanged for the priority variant of the call.
     */
    static class EnqueueNotificationWithTagPriority extends EnqueueNotificationWithTag {
    }

    /**
     * Posts a tagged notification for an app. Both the id and the tag are translated to host
     * values, and the id, tag and package pairs are recorded before the service call.
     */
    static class EnqueueNotificationWithTag extends MethodProxy {
        private static int seqB;
        private static int seqC = 1;

        @Override
        public Object invoke(Object obj, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            MethodProxy.rewriteArgs(args);
            if (HostContext.getPackageName().equals(pkg)) {
                return method.invoke(obj, args);
            }
            int notificationIdx = ArrayUtils.indexOfFirst(args, Notification.class);
            int idIdx = ArrayUtils.indexOfFirst(args, Integer.class);
            // Below API 18 the tag sits in slot 1, from API 18 on in slot 2. The id and the
            // notification are still found by type.
            int tagIdx = Build.VERSION.SDK_INT >= 18 ? 2 : 1;
            int id = ((Integer) args[idIdx]).intValue();
            String tag = (String) args[tagIdx];
            int vuid = VirtualNotificationManager.get().getHostNotificationId(id, pkg, tag);
            args[idIdx] = Integer.valueOf(vuid);
            // The host tag is derived from the host id, not the app's id, so it must be computed
            // after getHostNotificationId.
            String vtag = VirtualNotificationManager.get().getHostNotificationTag(vuid, pkg, tag);
            args[tagIdx] = vtag;
            Notification notification = (Notification) args[notificationIdx];
            // The notification is adjusted before prepareNotification runs, so prepareNotification
            // sees the adjusted object.
            VirtualNotificationManager.get().adjustNotification(notification, pkg, false);
            if (!VirtualNotificationManager.get().prepareNotification(vuid, notification, pkg)) {
                return 0;
            }
            // Stores host id and host tag against the app's id and tag. CancelNotificationWithTag
            // and updateNotification depend on this record to translate in either direction.
            VirtualNotificationManager.get().addNotification(vuid, id, pkg, vtag, tag);
            args[0] = HostContext.getPackageName();
            // Slot 1 is replaced only when it holds a String. Below API 18 that slot is the tag,
            // which has already been set to the host tag above. From API 18 on the String there is
            // switched to the host package as well.
            if (args[1] instanceof String) {
                int i = seqC + 27;
                seqB = i % 128;
                int i2 = i % 2;
                args[1] = HostContext.getPackageName();
            }
            try {
                NotificationInterceptor interceptor = SdkCallbacks.get().getNotificationInterceptor();
                // Unlike the untagged path, the interceptor gets the app's original id and tag
                // here. An interception still leaves the mapping recorded.
                if (interceptor != null && interceptor.onInterceptNotify(pkg, tag, id, notification)) {
                    return null;
                }
            } catch (Exception e) {
                AppLogger.e(e);
            }
            // Failures of the real call are not caught here, so InvocationTargetException reaches
            // the caller.
            Object result = method.invoke(obj, args);
            int i4 = seqC + 11;
            seqB = i4 % 128;
            if (i4 % 2 != 0) {
                ((EnqueueNotificationWithTag) null).superHashCode();
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Forwards the call and turns any Throwable from it into a logged error and a null result.
     */
    static class IgnoreUnsupported extends MethodProxy {
        private static int seqD;
        private static int seqE = 1;

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            int i = seqE + 57;
            seqD = i % 128;
            int i1 = i % 2;
            Object invoke;
            try {
                invoke = super.invoke(proxy, method, args);
            } catch (Throwable e) {
                AppLogger.e("unsupported this api", e);
                return null;
            }
            int i2 = seqE + 107;
            seqD = i2 % 128;
            int i3 = i2 % 2;
            return invoke;
        }
    }

    /**
     * Queries one channel group of a package through the host's identity. Slots 1 and 2 are
     * overwritten with the host package and uid, and the slot 0 value is replaced using the
     * adjustGroupId lookup.
     */
    public static class GetNotificationChannelGroupForPackage extends MethodProxy {
        private static int seqC;
        private static int seqD = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int i = seqC + 3;
            seqD = i % 128;
            int i2 = i % 2;
            String pkg = (String) args[0];
            String id = (String) args[1];
            // Both originals are read before any slot is overwritten, because the lookup needs
            // them and slots 1 and 2 are replaced right after.
            args[0] = VirtualNotificationManager.get().adjustGroupId(pkg, id, false);
            args[1] = HostContext.getPackageName();
            args[2] = Integer.valueOf(HostContext.getUid());
            Object invoke = super.invoke(who, method, args);
            // Only a NotificationChannelGroup result is converted back. A null or other result is
            // returned untouched.
            if (invoke instanceof NotificationChannelGroup) {
                VirtualNotificationManager.get().adjustChannelGroup((NotificationChannelGroup) invoke, id, true);
                int i3 = seqD + 71;
                seqC = i3 % 128;
                int i4 = i3 % 2;
            }
            return invoke;
        }
    }

    /**
     * Lists a package's channel groups under the host uid and converts the returned collection
     * back for the caller's package.
     */
    public static class GetNotificationChannelGroupsForPackage extends MethodProxy {
        private static int seqD;
        private static int seqD2 = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int i = seqD + 47;
            seqD2 = i % 128;
            int i2 = i % 2;
            // The package must be extracted before slot 1 is replaced with the host uid.
            String pkg = MethodProxy.extractPackage(args);
            args[1] = Integer.valueOf(HostContext.getUid());
            // The service result is handed to adjustChannelGroupsResult without a type check, so
            // that method receives null or whatever the service returned.
            Object result = VirtualNotificationManager.get().adjustChannelGroupsResult(super.invoke(who, method, args), pkg);
            int i3 = seqD2 + 109;
            seqD = i3 % 128;
            if (i3 % 2 != 0) {
                int i4 = 42 / 0;
            }
            return result;
        }
    }

    /**
     * Looks up one channel of a package under the host uid. The channel id is rewritten into slot
     * 2 before the call and the returned NotificationChannel is converted back with the true flag.
     */
    public static class GetNotificationChannelForPackage extends MethodProxy {
        private static int seqB;
        private static int seqD = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            Object invoke;
            int i = seqD + 19;
            seqB = i % 128;
            if (i % 2 != 0) {
                String pkg = MethodProxy.extractPackage(args);
                args[1] = Integer.valueOf(HostContext.getUid());
                String id = (String) args[3];
                args[2] = VirtualNotificationManager.get().adjustChannelId(id, pkg, false);
                Object invoke2 = super.invoke(who, method, args);
                if (invoke2 instanceof NotificationChannel) {
                    VirtualNotificationManager.get().adjustChannel((NotificationChannel) invoke2, pkg, true);
                }
                invoke = invoke2;
            } else {
                String pkg2 = MethodProxy.extractPackage(args);
                args[1] = Integer.valueOf(HostContext.getUid());
                String id2 = (String) args[2];
                args[2] = VirtualNotificationManager.get().adjustChannelId(id2, pkg2, false);
                invoke = super.invoke(who, method, args);
                if (invoke instanceof NotificationChannel) {
                    VirtualNotificationManager.get().adjustChannel((NotificationChannel) invoke, pkg2, true);
                }
            }
            int i2 = seqB + 57;
            seqD = i2 % 128;
            if (i2 % 2 == 0) {
                int i3 = 52 / 0;
            }
            return invoke;
        }
    }

    /**
     * Lists a package's channels under the host uid and passes the raw result through
     * adjustChannelsResult for the caller's package.
     */
    public static class GetNotificationChannelsForPackage extends MethodProxy {
        private static int seqA;
        private static int seqB = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int i = seqA + 17;
            seqB = i % 128;
            int i2 = i % 2;
            String pkg = MethodProxy.extractPackage(args);
            // The package has already been extracted, so overwriting slot 1 with the host uid does
            // not affect which package the result is adjusted for.
            args[1] = Integer.valueOf(HostContext.getUid());
            Object invoke = super.invoke(who, method, args);
            Object result = VirtualNotificationManager.get().adjustChannelsResult(invoke, pkg);
            int i3 = seqB + 101;
            seqA = i3 % 128;
            if (i3 % 2 != 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
    }

    /**
     * Creates channels for a package under the host uid, rewriting each channel in the slot 2 list
     * for the caller's package before the call.
     */
    public static class CreateNotificationChannelsForPackage extends MethodProxy {
        private static int seqA;
        private static int seqB = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            String pkg = MethodProxy.extractPackage(args);
            // The uid is replaced before the channel loop, and stays replaced even when the loop
            // fails.
            args[1] = Integer.valueOf(HostContext.getUid());
            try {
                // The cast of slot 2 and every channel rewrite sit inside the try. A failure
                // partway through is logged, the channels already processed stay rewritten, and
                // the call is still forwarded.
                Iterator<?> it = ((ParceledListSlice) args[2]).getList().iterator();
                while (it.hasNext()) {
                    int i = seqB + 29;
                    seqA = i % 128;
                    NotificationChannel channel;
                    if (i % 2 != 0) {
                        channel = (NotificationChannel) it.next();
                        VirtualNotificationManager.get().adjustChannel(channel, pkg, false);
                        if (Build.VERSION.SDK_INT < 68) {
                            continue;
                        }
                    } else {
                        channel = (NotificationChannel) it.next();
                        VirtualNotificationManager.get().adjustChannel(channel, pkg, false);
                        if (Build.VERSION.SDK_INT < 26) {
                            continue;
                        }
                    }
                    int i2 = seqB + 103;
                    seqA = i2 % 128;
                    int i3 = i2 % 2;
                    // A channel without a custom sound needs no sound rewrite.
                    if (channel.getSound() == null) {
                        continue;
                    }
                    int i4 = seqA + 91;
                    seqB = i4 % 128;
                    int i5 = i4 % 2;
                    Uri sound = channel.getSound();
                    // Only android.resource sounds are rewritten. Content, file and other schemes
                    // are passed on unchanged.
                    if (!"android.resource".equals(sound.getScheme())) {
                        continue;
                    }
                    // The sound is replaced by a URI from buildResourceProxyUri, built from the
                    // original URI and its authority, which for android.resource URIs names the
                    // resource package. The channel's existing audio attributes are passed back in
                    // so they are kept.
                    channel.setSound(ContentProviderProxyUtils.buildResourceProxyUri(0, sound.getAuthority(), sound), channel.getAudioAttributes());
                    int i6 = seqB + 93;
                    seqA = i6 % 128;
                    int i7 = i6 % 2;
                }
            } catch (Throwable e) {
                AppLogger.e(e);
            }
            // Failures of the real call propagate to the caller, unlike the rewrite step above.
            Object result = super.invoke(who, method, args);
            int i8 = seqB + 37;
            seqA = i8 % 128;
            if (i8 % 2 != 0) {
                int i9 = 4 / 0;
            }
            return result;
        }
    }

    /**
     * Cancels a single notification by id and tag. The app's values are translated to the host id
     * and tag recorded when it was posted, so the cancel hits the notification the service
     * actually holds.
     */
    static class CancelNotificationWithTag extends MethodProxy {
        private static int seqA;
        private static int seqD = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            boolean R = AndroidVersionCompat.isR();
            int tagIdx = 3;
            // The id slot is 3 on Android R and later and 2 before.
            int id = R ? 3 : 2;
            if (AndroidVersionCompat.isR()) {
                int i = seqA + 115;
                seqD = i % 128;
                if (i % 2 != 0) {
                    tagIdx = 2;
                }
            } else {
                // Before R the tag is read from slot 1.
                tagIdx = 1;
            }
            String pkg = (String) args[0];
            MethodProxy.extractPackage(args);
            if (AndroidVersionCompat.isR()) {
                // On R and later slot 1 is rewritten in addition to the general rewrite below.
                MethodProxy.rewriteArgAt(args, 1);
                int i2 = seqA + 47;
                seqD = i2 % 128;
                int i3 = i2 % 2;
            }
            MethodProxy.rewriteArgs(args);
            // The host's own cancels are forwarded without translation.
            if (HostContext.getPackageName().equals(pkg)) {
                int i4 = seqA + 39;
                seqD = i4 % 128;
                int i5 = i4 % 2;
                return method.invoke(who, args);
            }
            String tag = (String) args[tagIdx];
            int id2 = ((Integer) args[id]).intValue();
            // The host id is computed first, because the host tag lookup is keyed by the host id,
            // as in the tagged enqueue path.
            int id3 = VirtualNotificationManager.get().getHostNotificationId(id2, pkg, tag);
            args[id] = Integer.valueOf(id3);
            args[tagIdx] = VirtualNotificationManager.get().getHostNotificationTag(id3, pkg, tag);
            return method.invoke(who, args);
        }
    }

    /**
     * Cancels all notifications of a package. Apps registered in AppRegistry are handled entirely
     * by VirtualNotificationManager, and other packages go to the service.
     */
    static class CancelAllNotifications extends MethodProxy {
        private static int seqC;
        private static int seqE = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String pkg;
            int i = seqC + 15;
            seqE = i % 128;
            if (i % 2 == 0) {
                pkg = (String) args[0];
                MethodProxy.extractPackage(args);
            } else {
                pkg = (String) args[0];
                MethodProxy.extractPackage(args);
            }
            // For an installed app, the manager cancels the notifications itself and the service
            // is never called, so its return value is replaced by 0.
            if (AppRegistry.get().isInstalled(pkg)) {
                VirtualNotificationManager.get().cancelAll(pkg);
                return 0;
            }
            // Packages not in the registry are rewritten and forwarded like normal calls.
            MethodProxy.rewriteArgs(args);
            Object result = method.invoke(who, args);
            int i2 = seqE + 17;
            seqC = i2 % 128;
            int i3 = i2 % 2;
            return result;
        }
    }

    /**
     * Fetches the active notifications through the host's package and maps each returned entry
     * back to the caller's view, including its original id and tag.
     */
    static class GetActiveNotifications extends MethodProxy {
        private static int seqA = 1;
        private static int seqB;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int i = seqB + 99;
            seqA = i % 128;
            int i2 = i % 2;
            String pkg = (String) args[0];
            // Slot 0 is replaced before rewriteArgs runs, so the service is asked for the host's
            // notifications. The caller's package was saved first for the mapping below.
            args[0] = HostContext.getPackageName();
            MethodProxy.rewriteArgs(args);
            Object result = method.invoke(who, args);
            // Results are processed only when the method's return type is ParceledListSlice. Other
            // return types are returned untouched.
            if (ParceledListSliceUtils.isReturnParceledListSlice(method)) {
                int i3 = seqA + 83;
                seqB = i3 % 128;
                int i4 = i3 % 2;
                List list = Ref_ParceledListSlice.getList.invoke(result);
                // A null or empty list is returned as is. Each entry in the list is adjusted
                // against the caller's package, and no entries are dropped here.
                if (list != null && list.size() > 0) {
                    Iterator it = list.iterator();
                    while (it.hasNext()) {
                        int i5 = seqB + 71;
                        seqA = i5 % 128;
                        StatusBarNotification notification;
                        if (i5 % 2 != 0) {
                            notification = (StatusBarNotification) it.next();
                            VirtualNotificationManager.get().adjustNotification(notification.getNotification(), pkg, true);
                        } else {
                            notification = (StatusBarNotification) it.next();
                            VirtualNotificationManager.get().adjustNotification(notification.getNotification(), pkg, false);
                        }
                        // Restores the app-side id and tag on the StatusBarNotification in place,
                        // using the pairs recorded by the enqueue proxies.
                        NotificationHooks.updateNotification(notification, pkg);
                    }
                }
            }
            int i6 = seqB + 95;
            seqA = i6 % 128;
            if (i6 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            return result;
        }
    }

    /**
     * Stores the enabled flag for non-host packages in VirtualNotificationManager instead of
     * changing it in the system.
     */
    static class SetNotificationsEnabledForPackage extends MethodProxy {
        private static int seqA = 1;
        private static int seqB;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String pkg = (String) args[0];
            if (!HostContext.getPackageName().equals(pkg)) {
                // The flag is the first Boolean argument, wherever it sits. The service is not
                // called, and 0 is returned.
                boolean enabled = ((Boolean) args[ArrayUtils.indexOfFirst(args, Boolean.class)]).booleanValue();
                VirtualNotificationManager.get().setNotificationsEnabled(pkg, enabled);
                int i = seqB + 65;
                seqA = i % 128;
                if (i % 2 != 0) {
                    return 0;
                }
                int i2 = 97 / 0;
                return 0;
            }
            // Only the host's own package reaches the real service call.
            Object result = method.invoke(who, args);
            int i3 = seqB + 9;
            seqA = i3 % 128;
            if (i3 % 2 == 0) {
                ((SetNotificationsEnabledForPackage) null).superHashCode();
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Answers whether notifications are enabled for a package. The host's own package is asked of
     * the service, while any other package is answered from VirtualNotificationManager without a
     * service call.
     */
    static class AreNotificationsEnabledForPackage extends MethodProxy {
        private static int seqB;
        private static int seqE = 1;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            int i = seqE + 19;
            seqB = i % 128;
            String pkg;
            if (i % 2 != 0) {
                pkg = (String) args[1];
                if (HostContext.getPackageName().equals(pkg)) {
                    return method.invoke(who, args);
                }
            } else {
                pkg = (String) args[0];
                if (HostContext.getPackageName().equals(pkg)) {
                    return method.invoke(who, args);
                }
            }
            // This is the value stored by SetNotificationsEnabledForPackage for the same package,
            // as kept by the manager.
            Boolean z = VirtualNotificationManager.get().areNotificationsEnabled(pkg);
            int i2 = seqB + 81;
            seqE = i2 % 128;
            int i3 = i2 % 2;
            return z;
        }
    }

    /**
     * Creates channels for the caller. Each channel in the slot 1 list is rewritten for the
     * caller's package, android.resource sounds are proxied on API 26 and later, and
     * IllegalStateException failures are reported rather than thrown.
     */
    static class CreateNotificationChannels extends MethodProxy {
        private static int seqB = 1;
        private static int seqC;

        @Override
        public Object invoke(Object who, Method method, Object... args) throws Throwable {
            String pkg = MethodProxy.extractPackage(args);
            // Unlike the for-package variant, this rewrite is not wrapped in a try, so a bad slot
            // 1 or a failing adjustment propagates before any service call.
            List<NotificationChannel> list = ((ParceledListSlice) args[1]).getList();
            Iterator<NotificationChannel> it = list.iterator();
            int i = seqC + 101;
            seqB = i % 128;
            int i2 = i % 2;
            while (it.hasNext()) {
                int i3 = seqC + 77;
                seqB = i3 % 128;
                int i4 = i3 % 2;
                NotificationChannel notificationChannel = it.next();
                VirtualNotificationManager.get().adjustChannel(notificationChannel, pkg, false);
                // Channel sounds are only read on API 26 and later.
                if (Build.VERSION.SDK_INT >= 26) {
                    int i5 = seqC + 13;
                    seqB = i5 % 128;
                    if (i5 % 2 == 0) {
                        int i6 = 38 / 0;
                    }
                    Uri sound = notificationChannel.getSound();
                    // As in CreateNotificationChannelsForPackage, only android.resource sounds are
                    // routed through buildResourceProxyUri, and the channel's audio attributes are
                    // kept.
                    if (sound != null && "android.resource".equals(sound.getScheme())) {
                        int i7 = seqB + 69;
                        seqC = i7 % 128;
                        notificationChannel.setSound(i7 % 2 != 0 ? ContentProviderProxyUtils.buildResourceProxyUri(1, sound.getAuthority(), sound) : ContentProviderProxyUtils.buildResourceProxyUri(0, sound.getAuthority(), sound), notificationChannel.getAudioAttributes());
                    }
                }
            }
            try {
                return super.invoke(who, method, args);
            } catch (InvocationTargetException e) {
                // An IllegalStateException thrown by the service is reported with the method name
                // and the channel count, for example "createNotificationChannels 3" for three
                // channels. It is then logged, and null is returned.
                if (e.getCause() instanceof IllegalStateException) {
                    EventDispatcher.dispatchErrorWarnEvent(method.getName() + " " + list.size(), e.getMessage(), e);
                    AppLogger.e(e);
                    return null;
                }
                // Any other cause is rethrown unchanged.
                throw e;
            }
        }
    }

    /**
     * Updates a channel group of a package under the host uid. The group is adjusted in place for
     * the caller's package before forwarding.
     */
    public static class UpdateNotificationChannelGroupForPackage extends MethodProxy {
        private static int seqA;
        private static int seqC = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            String pkg;
            NotificationChannelGroup group;
            int i = seqA + 91;
            seqC = i % 128;
            if (i % 2 != 0) {
                pkg = MethodProxy.extractPackage(args);
                args[1] = Integer.valueOf(HostContext.getUid());
                group = (NotificationChannelGroup) args[2];
            } else {
                pkg = MethodProxy.extractPackage(args);
                args[0] = Integer.valueOf(HostContext.getUid());
                group = (NotificationChannelGroup) args[3];
            }
            // The group is changed in place, so the argument slot it was read from already holds
            // the adjusted object when super.invoke forwards it.
            VirtualNotificationManager.get().adjustChannelGroup(group, pkg, false);
            return super.invoke(who, method, args);
        }
    }

    /**
     * Updates a channel of a package. Slot 1 is replaced with the host uid, and the channel is
     * adjusted in place for the caller's package before forwarding.
     */
    public static class UpdateNotificationChannelForPackage extends MethodProxy {
        private static int seqA;
        private static int seqE = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            String pkg;
            NotificationChannel channel;
            int i = seqE + 59;
            seqA = i % 128;
            if (i % 2 == 0) {
                pkg = MethodProxy.extractPackage(args);
                args[1] = Integer.valueOf(HostContext.getUid());
                channel = (NotificationChannel) args[2];
            } else {
                pkg = MethodProxy.extractPackage(args);
                args[1] = Integer.valueOf(HostContext.getUid());
                channel = (NotificationChannel) args[3];
            }
            // Outgoing channels use the false flag. The getters convert returned channels with
            // true.
            VirtualNotificationManager.get().adjustChannel(channel, pkg, false);
            Object invoke = super.invoke(who, method, args);
            int i3 = seqE + 39;
            seqA = i3 % 128;
            int i4 = i3 % 2;
            return invoke;
        }
    }

    /**
     * Fetches one channel group of the caller. The group id in slot 1 is translated before the
     * call, and a returned group is converted back.
     */
    public static class GetNotificationChannelGroup extends MethodProxy {
        private static int seqA = 1;
        private static int seqD;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            String pkg = MethodProxy.extractPackage(args);
            String id = (String) args[1];
            // Here adjustGroupId receives the id first and the package second.
            args[1] = VirtualNotificationManager.get().adjustGroupId(id, pkg, false);
            Object invoke = super.invoke(who, method, args);
            // The condition holds exactly when the result is a NotificationChannelGroup. A null
            // result is returned unchanged.
            if ((invoke instanceof NotificationChannelGroup ? 'V' : '%') != '%') {
                int i3 = seqD + 99;
                seqA = i3 % 128;
                if (i3 % 2 == 0) {
                }
                VirtualNotificationManager.get().adjustChannelGroup((NotificationChannelGroup) invoke, pkg, true);
            }
            int i4 = seqD + 39;
            seqA = i4 % 128;
            if (i4 % 2 == 0) {
                ((GetNotificationChannelGroup) null).superHashCode();
            }
            return invoke;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Lists the caller's channels and passes the raw result through adjustChannelsResult for the
     * caller's package.
     */
    public static class GetNotificationChannels extends MethodProxy {
        private static int seqA;
        private static int seqB = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int i = seqB + 75;
            seqA = i % 128;
            Object result;
            if (i % 2 == 0) {
                String pkg = MethodProxy.extractPackage(args);
                Object invoke = super.invoke(who, method, args);
                result = VirtualNotificationManager.get().adjustChannelsResult(invoke, pkg);
            } else {
                String pkg = MethodProxy.extractPackage(args);
                Object invoke = super.invoke(who, method, args);
                result = VirtualNotificationManager.get().adjustChannelsResult(invoke, pkg);
                ((GetNotificationChannels) null).superHashCode();
            }
            return result;
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Deletes a channel of the caller. Unless channel rewriting is skipped, the channel id in slot
     * 1 is translated first, so the delete targets the id the channel was created under.
     */
    public static class DeleteNotificationChannel extends MethodProxy {
        private static int seqA;
        private static int seqB = 1;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            int i = seqA + 103;
            seqB = i % 128;
            int i2 = i % 2;
            String pkg = MethodProxy.extractPackage(args);
            // The skip check is the same one CreateNotificationChannelGroups and
            // RewriteNotificationArg use, so channels created without rewriting are also deleted
            // without it.
            if (!VirtualNotificationManager.get().skipChannelRewrite(false)) {
                int i3 = seqA + 29;
                seqB = i3 % 128;
                if (i3 % 2 == 0) {
                    args[1] = VirtualNotificationManager.get().adjustChannelId((String) args[1], pkg, true);
                } else {
                    args[1] = VirtualNotificationManager.get().adjustChannelId((String) args[1], pkg, false);
                }
            }
            Object result = super.invoke(who, method, args);
            int i4 = seqB + 105;
            seqA = i4 % 128;
            if (i4 % 2 != 0) {
                int i5 = 35 / 0;
            }
            return result;
        }
    }

    /**
     * Lists the caller's channel groups and converts the result. It treats a DeadSystemException
     * as an empty answer and reports every other failure before rethrowing it.
     */
    public static class GetNotificationChannelGroups extends MethodProxy {
        private static int seqA = 1;
        private static int seqD;

        @Override
        public Object invoke(Object who, Method method, Object[] args) throws Throwable {
            Object result;
            try {
                String pkg = MethodProxy.extractPackage(args);
                Object invoke = super.invoke(who, method, args);
                result = VirtualNotificationManager.get().adjustChannelGroupsResult(invoke, pkg);
            } catch (Throwable e) {
                // Below API 24 the instanceof check is not evaluated, because the first condition
                // already holds. The failure is then logged, reported as an error event and
                // rethrown.
                if (Build.VERSION.SDK_INT < 24 || !(e instanceof DeadSystemException)) {
                    AppLogger.e(e);
                    EventDispatcher.dispatchErrorWarnEvent("Notification", "getNotificationChannelGroups", e);
                    throw e;
                }
                int i2 = seqD + 23;
                seqA = i2 % 128;
                // A dead system service on API 24 and later is reported as a warning event only,
                // and the caller gets null instead of an exception.
                EventDispatcher.dispatchErrorWarnEvent("Notification", "getNotificationChannelGroups error DeadSystemException", e);
                if (i2 % 2 == 0) {
                    int i3 = 50 / 0;
                }
                return null;
            }
            int i = seqD + 71;
            seqA = i % 128;
            if (i % 2 == 0) {
                int i4 = 79 / 0;
            }
            return result;
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
