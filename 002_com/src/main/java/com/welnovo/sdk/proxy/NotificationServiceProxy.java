package com.welnovo.sdk.proxy;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.os.UserHandle;
import android.service.notification.INotificationListener;
import android.service.notification.IStatusBarNotificationHolder;
import android.service.notification.NotificationRankingUpdate;
import android.service.notification.NotificationStats;

import com.welnovo.sdk.server.virtualservice.notification.VirtualNotificationManagerService;

import java.util.Iterator;
import java.util.List;

public class NotificationServiceProxy extends Service {

    private INotificationListener listener;
    private static int sequenceA = 1;
    private static int sequenceB;

    @Override
    public IBinder onBind(Intent intent) {
        int i = sequenceA + 3;
        sequenceB = i % 128;
        int i2 = i % 2;
        if ((this.listener == null ? '[' : '\n') != '[') {
            IBinder aSBinder = this.listener.asBinder();
            int i3 = sequenceB + 121;
            sequenceA = i3 % 128;
            int i4 = i3 % 2;
            return aSBinder;
        }
        int i5 = sequenceA + 77;
        sequenceB = i5 % 128;
        int i6 = i5 % 2;
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            this.listener = new MyNotificationListener();
            int i = sequenceA + 125;
            sequenceB = i % 128;
            int i2 = i % 2;
            int i3 = sequenceA + 69;
            sequenceB = i3 % 128;
            int i4 = i3 % 2;
        } catch (Throwable e) {
            e.printStackTrace();
            int i5 = sequenceA + 69;
            sequenceB = i5 % 128;
            int i6 = i5 % 2;
        }
    }

    @Override
    public void onDestroy() {
        int i = sequenceB + 71;
        sequenceA = i % 128;
        int i2 = i % 2;
        super.onDestroy();
        int i3 = sequenceB + 3;
        sequenceA = i3 % 128;
        if ((i3 % 2 == 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Forwards every notification listener callback to all listeners registered
     * with the virtual notification manager.
     */
    public class MyNotificationListener extends INotificationListener.Stub {

        private static int innerSequenceA = 0;
        private static int innerSequenceB = 1;

        @Override
        public void onInterruptionFilterChanged(int allowDozeEnableStockEmergencyAutoSubsumedByInterruptionFilter)
                throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceB + 21;
            innerSequenceA = i % 128;
            int i2 = i % 2;
            while ((iterator.hasNext() ? '2' : '\u0012') != '\u0012') {
                int i3 = innerSequenceA + 5;
                innerSequenceB = i3 % 128;
                if ((i3 % 2 == 0 ? 30 : '\b') != 30) {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onInterruptionFilterChanged(
                            allowDozeEnableStockEmergencyAutoSubsumedByInterruptionFilter);
                } else {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onInterruptionFilterChanged(
                            allowDozeEnableStockEmergencyAutoSubsumedByInterruptionFilter);
                    try {
                        int i4 = 81 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onListenerConnected(NotificationRankingUpdate update) throws RemoteException {
            int i = innerSequenceB + 101;
            innerSequenceA = i % 128;
            Iterator iterator = null;
            if ((i % 2 != 0 ? '\u0000' : '\u0001') != '\u0001') {
                VirtualNotificationManagerService.getDefault().onListenerConnected(update);
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                VirtualNotificationManagerService.getDefault().onListenerConnected(update);
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            int i3 = innerSequenceA + 97;
            innerSequenceB = i3 % 128;
            int i4 = i3 % 2;
            while ((iterator.hasNext() ? 0 : '\u0001') == 0) {
                int i5 = innerSequenceB + 13;
                innerSequenceA = i5 % 128;
                int i6 = i5 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onListenerConnected(update);
            }
        }

        @Override
        public void onNotificationPosted(IStatusBarNotificationHolder holder, NotificationRankingUpdate update)
                throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                if ((iterator.hasNext() ? 0 : 1) == 0) {
                    int i = innerSequenceB + 23;
                    innerSequenceA = i % 128;
                    int i2 = i % 2;
                    if ((i2 != 0 ? 0 : 1) != 0) {
                        INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationPosted(holder,
                                update);
                    } else {
                        INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationPosted(holder,
                                update);
                        try {
                            int i3 = 37 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    }
                } else {
                    int i4 = innerSequenceB + 77;
                    innerSequenceA = i4 % 128;
                    int i5 = i4 % 2;
                    return;
                }
            }
        }

        @Override
        public void onStatusBarIconsBehaviorChanged(boolean hideSilentStatusIcons) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceA + 79;
            innerSequenceB = i % 128;
            while (true) {
                int i2 = i % 2;
                if ((iterator.hasNext() ? 1 : 0) == 0) {
                    return;
                }
                INotificationListener.Stub.asInterface((IBinder) iterator.next())
                        .onStatusBarIconsBehaviorChanged(hideSilentStatusIcons);
                i = innerSequenceA + 23;
                innerSequenceB = i % 128;
            }
        }

        public void onNotificationRemoved(IStatusBarNotificationHolder holderInterface, NotificationRankingUpdate update, int reason) throws RemoteException {
            int i = innerSequenceB + 125;
            innerSequenceA = i % 128;
            int i2 = i % 2;
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while ((iterator.hasNext() ? 1 : 0) == 1) {
                int i3 = innerSequenceB + 109;
                innerSequenceA = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationRemoved(holderInterface, update, reason);
            }
            int i5 = innerSequenceB + 27;
            innerSequenceA = i5 % 128;
            int i6 = i5 % 2;
        }

        @Override
        public void onNotificationRemoved(IStatusBarNotificationHolder holderInterface, NotificationRankingUpdate update, NotificationStats stats, int reason) throws RemoteException {
            int i = innerSequenceA + 115;
            innerSequenceB = i % 128;
            Iterator iterator = null;
            if ((i % 2 == 0 ? 1 : 0) != 0) {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    ((MyNotificationListener) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            while ((iterator.hasNext() ? 1 : 0) != 0) {
                int i2 = innerSequenceB + 37;
                innerSequenceA = i2 % 128;
                int i3 = i2 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationRemoved(holderInterface, update, stats, reason);
            }
        }

        @Override
        public void onNotificationRankingUpdate(NotificationRankingUpdate update) throws RemoteException {
            int i = innerSequenceA + 61;
            innerSequenceB = i % 128;
            Iterator iterator = null;
            if ((i % 2 == 0 ? 22 : 87) != 22) {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i3 = innerSequenceA + 39;
            innerSequenceB = i3 % 128;
            int i4 = i3 % 2;
            while (iterator.hasNext()) {
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationRankingUpdate(update);
            }
        }

        public void onNotificationEnqueued(IStatusBarNotificationHolder notification) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                if ((iterator.hasNext() ? 0 : 1) == 0) {
                    int i = innerSequenceB + 43;
                    innerSequenceA = i % 128;
                    int i2 = i % 2;
                    if ((i2 != 0 ? 1 : 9) != 9) {
                        INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationEnqueued(notification);
                        try {
                            ((MyNotificationListener) null).superHashCode();
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationEnqueued(notification);
                    }
                    int i3 = innerSequenceB + 119;
                    innerSequenceA = i3 % 128;
                    int i4 = i3 % 2;
                } else {
                    return;
                }
            }
        }

        @Override
        public void onNotificationSnoozedUntilContext(IStatusBarNotificationHolder holderInterface, String snoozeCriterionId) throws RemoteException {
            int i = innerSequenceA + 53;
            innerSequenceB = i % 128;
            Iterator iterator = null;
            if ((i % 2 == 0 ? '\u0001' : '\u001e') != '\u001e') {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            while ((iterator.hasNext() ? 1 : 0) == 1) {
                int i3 = innerSequenceB + 77;
                innerSequenceA = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationSnoozedUntilContext(holderInterface, snoozeCriterionId);
                int i5 = innerSequenceB + 85;
                innerSequenceA = i5 % 128;
                int i6 = i5 % 2;
            }
        }

        public void onNotificationEnqueuedWithChannel(IStatusBarNotificationHolder notification, NotificationChannel info) throws RemoteException {
            int i = innerSequenceA + 45;
            innerSequenceB = i % 128;
            int i2 = i % 2;
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                if ((iterator.hasNext() ? '0' : 'I') != '0') {
                    return;
                }
                int i3 = innerSequenceA + 103;
                innerSequenceB = i3 % 128;
                if ((i3 % 2 == 0 ? (char) 1 : 31) != 1) {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationEnqueuedWithChannel(notification, info);
                } else {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationEnqueuedWithChannel(notification, info);
                    try {
                        int i4 = 31 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onNotificationEnqueuedWithChannel(IStatusBarNotificationHolder notification, NotificationChannel info,
                NotificationRankingUpdate update) throws RemoteException {
            int i = innerSequenceB + 87;
            innerSequenceA = i % 128;
            Iterator iterator = null;
            if ((i % 2 != 0 ? 3 : 26) != 3) {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            while ((iterator.hasNext() ? 39 : 17) == 39) {
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationEnqueuedWithChannel(notification, info, update);
                int i3 = innerSequenceA + 73;
                innerSequenceB = i3 % 128;
                int i4 = i3 % 2;
            }
        }

        @Override
        public void onNotificationsSeen(List<String> keys) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceB + 73;
            innerSequenceA = i % 128;
            int i2 = i % 2;
            while (true) {
                if ((iterator.hasNext() ? 'R' : 'E') != 'R') {
                    return;
                }
                int i3 = innerSequenceA + 55;
                innerSequenceB = i3 % 128;
                if ((i3 % 2 == 0 ? '?' : '\'') != '?') {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationsSeen(keys);
                } else {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationsSeen(keys);
                    try {
                        int i4 = 40 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        @Override
        public void onPanelRevealed(int items) throws RemoteException {
            int i = innerSequenceA + 71;
            innerSequenceB = i % 128;
            Iterator iterator = null;
            if ((i % 2 == 0 ? '(' : ']') != ']') {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            while ((iterator.hasNext() ? '\u0001' : 0) != 0) {
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onPanelRevealed(items);
                int i3 = innerSequenceB + 33;
                innerSequenceA = i3 % 128;
                int i4 = i3 % 2;
            }
        }

        @Override
        public void onPanelHidden() throws RemoteException {
            int i = innerSequenceA + 35;
            innerSequenceB = i % 128;
            int i2 = i % 2;
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while (true) {
                if ((iterator.hasNext() ? '\u0001' : 0) == 1) {
                    int i3 = innerSequenceA + 29;
                    innerSequenceB = i3 % 128;
                    int i4 = i3 % 2;
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onPanelHidden();
                } else {
                    int i5 = innerSequenceB + 97;
                    innerSequenceA = i5 % 128;
                    int i6 = i5 % 2;
                    if ((i6 != 0 ? '\u0001' : 0) != 0) {
                        try {
                            ((MyNotificationListener) null).superHashCode();
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        return;
                    }
                }
            }
        }

        @Override
        public void onNotificationVisibilityChanged(String key, boolean isVisible)
                throws RemoteException {
            int i = innerSequenceB + 33;
            innerSequenceA = i % 128;
            int i2 = i % 2;
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while ((iterator.hasNext() ? '\r' : 1) != 1) {
                int i3 = innerSequenceA + 43;
                innerSequenceB = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next())
                        .onNotificationVisibilityChanged(key, isVisible);
            }
        }

        @Override
        public void onNotificationExpansionChanged(String key, boolean isUserAction,
                                                   boolean isExpanded) throws RemoteException {
            Iterator iterator = null;
            int i = innerSequenceA + 69;
            innerSequenceB = i % 128;
            boolean isEven = false;
            if (i % 2 == 0) {
                isEven = true;
            }
            if (isEven) {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    ((MyNotificationListener) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            }
            while (true) {
                if ((iterator.hasNext() ? 0 : 1) == 0) {
                    int i2 = innerSequenceA + 53;
                    innerSequenceB = i2 % 128;
                    int i3 = i2 % 2;
                    if ((i3 == 0 ? '(' : 'D') != 'D') {
                        INotificationListener.Stub.asInterface((IBinder) iterator.next())
                                .onNotificationExpansionChanged(key, isUserAction, isExpanded);
                        try {
                            int i4 = 68 / 0;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        INotificationListener.Stub.asInterface((IBinder) iterator.next())
                                .onNotificationExpansionChanged(key, isUserAction, isExpanded);
                    }
                } else {
                    return;
                }
            }
        }

        @Override
        public void onNotificationDirectReply(String key) throws RemoteException {
            int i = innerSequenceB + 91;
            innerSequenceA = i % 128;
            Iterator iterator = null;
            if ((i % 2 == 0 ? '2' : 'Z') == '2') {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = 68 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            }
            int i3 = innerSequenceA + 75;
            innerSequenceB = i3 % 128;
            int i4 = i3 % 2;
            while (true) {
                if ((iterator.hasNext() ? '\u0001' : 0) == 0) {
                    return;
                }
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationDirectReply(key);
                i3 = innerSequenceA + 99;
                innerSequenceB = i3 % 128;
                i4 = i3 % 2;
            }
        }

        @Override
        public void onSuggestedReplySent(String key, CharSequence reply, int source) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceB + 1;
            innerSequenceA = i % 128;
            int i2 = i % 2;
            while (iterator.hasNext()) {
                int i3 = innerSequenceB + 33;
                innerSequenceA = i3 % 128;
                if ((i3 % 2 != 0 ? '\u0010' : 'A') != '\u0010') {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onSuggestedReplySent(key, reply, source);
                } else {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onSuggestedReplySent(key, reply, source);
                    try {
                        int i4 = 55 / 0;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
            int i5 = innerSequenceA + 61;
            innerSequenceB = i5 % 128;
            int i6 = i5 % 2;
        }

        @Override
        public void onActionClicked(String key, Notification.Action action, int source) throws RemoteException {
            int i = innerSequenceA + 53;
            innerSequenceB = i % 128;
            int i2 = i % 2;
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while ((iterator.hasNext() ? 'M' : '\t') == 'M') {
                int i3 = innerSequenceA + 115;
                innerSequenceB = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onActionClicked(key, action, source);
            }
        }

        @Override
        public void onNotificationClicked(String key) throws RemoteException {
            int i = innerSequenceA + 19;
            innerSequenceB = i % 128;
            int i2 = i % 2;
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while ((iterator.hasNext() ? 'V' : ' ') != ' ') {
                int i3 = innerSequenceB + 85;
                innerSequenceA = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationClicked(key);
            }
            int i5 = innerSequenceA + 111;
            innerSequenceB = i5 % 128;
            if ((i5 % 2 == 0 ? '/' : 'D') == '/') {
                try {
                    int i6 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
        }

        @Override
        public void onAllowedAdjustmentsChanged() throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            while ((iterator.hasNext() ? 'Z' : ',') != ',') {
                int i = innerSequenceA + 29;
                innerSequenceB = i % 128;
                if ((i % 2 == 0 ? 0 : 1) != 0) {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onAllowedAdjustmentsChanged();
                } else {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onAllowedAdjustmentsChanged();
                    try {
                        ((MyNotificationListener) null).superHashCode();
                    } catch (Throwable e) {
                        throw e;
                    }
                }
                int i2 = innerSequenceB + 5;
                innerSequenceA = i2 % 128;
                int i3 = i2 % 2;
            }
        }

        @Override
        public void onListenerHintsChanged(int hints) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceB + 13;
            innerSequenceA = i % 128;
            int i2 = i % 2;
            while ((iterator.hasNext() ? '\u0001' : 0) != 0) {
                int i3 = innerSequenceA + 79;
                innerSequenceB = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onListenerHintsChanged(hints);
            }
        }

        @Override
        public void onNotificationChannelModification(String pkgName, UserHandle user, NotificationChannel channel, int modificationType) throws RemoteException {
            Iterator iterator = null;
            int i = innerSequenceB + 91;
            innerSequenceA = i % 128;
            boolean isOdd = false;
            if (i % 2 != 0) {
                isOdd = true;
            }
            if ((isOdd ? 1 : 0) != 1) {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            } else {
                iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
                try {
                    int i2 = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            }
            while ((iterator.hasNext() ? 1 : 0) == 1) {
                int i3 = innerSequenceA + 125;
                innerSequenceB = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationChannelModification(pkgName, user, channel, modificationType);
                int i5 = innerSequenceA + 97;
                innerSequenceB = i5 % 128;
                int i6 = i5 % 2;
            }
        }

        @Override
        public void onNotificationChannelGroupModification(String pkgName, UserHandle user, NotificationChannelGroup group, int modificationType) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceA + 57;
            innerSequenceB = i % 128;
            int i2 = i % 2;
            while (true) {
                if ((iterator.hasNext() ? 'O' : '\u0016') != 'O') {
                    int i3 = innerSequenceA + 41;
                    innerSequenceB = i3 % 128;
                    if ((i3 % 2 == 0 ? 'U' : '\"') != '\"') {
                        try {
                            int i4 = 64 / 0;
                            return;
                        } catch (Throwable e) {
                            throw e;
                        }
                    } else {
                        return;
                    }
                } else {
                    INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationChannelGroupModification(pkgName, user, group, modificationType);
                }
            }
        }

        @Override
        public void onNotificationFeedbackReceived(String key, NotificationRankingUpdate update, Bundle feedback) throws RemoteException {
            Iterator iterator = VirtualNotificationManagerService.getDefault().getAllListeners().iterator();
            int i = innerSequenceA + 61;
            innerSequenceB = i % 128;
            int i2 = i % 2;
            while ((iterator.hasNext() ? '\u0000' : 1) != 1) {
                int i3 = innerSequenceB + 5;
                innerSequenceA = i3 % 128;
                int i4 = i3 % 2;
                INotificationListener.Stub.asInterface((IBinder) iterator.next()).onNotificationFeedbackReceived(key, update, feedback);
            }
        }

        private int superHashCode() {
            return super.hashCode();
        }
    }

}
