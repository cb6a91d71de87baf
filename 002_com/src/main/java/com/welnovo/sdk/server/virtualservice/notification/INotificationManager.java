/*
 * Defines a Binder IPC contract for a notification service whose calls are keyed by package name
 * and integer ids, and it carries both ends of that contract. A caller in another process gets a
 * Proxy from Stub.asInterface. The Proxy flattens each call's arguments into a Parcel in a fixed
 * order and sends them under a numeric transaction code. The service side extends Stub, whose
 * onTransact checks the interface token, reads the same fields in the same order, calls the
 * matching abstract method and writes the result back. If transact reports a code as unhandled and
 * a fallback was registered through setDefaultImpl, the Proxy calls that fallback instead. Default
 * is an implementation that does nothing and answers zero, false or null.
 */
package com.welnovo.sdk.server.virtualservice.notification;

import android.content.ComponentName;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.service.notification.NotificationRankingUpdate;

import com.welnovo.sdk.server.virtualservice.pm.AssistContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The method order here does not set the wire codes: each code is fixed by the TRANSACTION_
 * constants and the literals in onTransact and Proxy, which must all agree.
 */
public interface INotificationManager extends IInterface {
    /**
     * Sent as code 1 with vuid, pkgName, tag and id in that order, and the int reply is returned
     * as is. Default answers 0.
     */
    int dealNotificationId(int vuid, String pkgName, String tag, int id) throws RemoteException;

    /**
     * Sent as code 2 with the same four fields as dealNotificationId. A null reply string reaches
     * the caller as null.
     */
    String dealNotificationTag(int vuid, String pkgName, String tag, int id) throws RemoteException;

    /**
     * Sent as code 3 and waits for the reply, so any exception the service raises is rethrown to
     * the caller.
     */
    void addNotification(int vuid, String pkgName, String tag, int id) throws RemoteException;

    /**
     * Unlike the id-keyed calls, pkgName travels before vuid here, and Stub reads them in that
     * same order.
     */
    void cancelAllNotifications(String pkgName, int vuid) throws RemoteException;

    /**
     * Sent as code 5, with enabled flattened to the int 1 or 0 after pkgName and uid.
     */
    void setNotificationsEnabledForPackage(String pkgName, int uid, boolean enabled) throws RemoteException;

    /**
     * Sent as code 6. Any nonzero int in the reply reads as true.
     */
    boolean areNotificationsEnabledForPackage(String pkgName, int uid) throws RemoteException;

    /**
     * A null listener is allowed: it is sent as a presence flag of 0 and reaches the service as
     * null.
     */
    boolean isNotificationListenerAccessGranted(ComponentName listener) throws RemoteException;

    /**
     * Sent as code 8 with pkgName, then channelId. The boolean comes back as 1 or 0.
     */
    boolean deleteNotificationChannel(String pkgName, String channelId) throws RemoteException;

    /**
     * Sent as code 9, which has the same layout as deleteNotificationChannel.
     */
    boolean deleteNotificationChannelGroup(String pkgName, String groupId) throws RemoteException;

    /**
     * Sent as code 10. When the service returns null, the reply carries only a 0 flag, and the
     * caller gets null.
     */
    AssistContent getNotificationChannelGroupsForPackage(String pkgName, boolean includeDeleted) throws RemoteException;

    /**
     * Sent as code 11, which has the same null handling as getNotificationChannelGroupsForPackage.
     */
    AssistContent getNotificationChannelsForPackage(String pkgName, boolean includeDeleted) throws RemoteException;

    /**
     * A null update is allowed and is sent as a presence flag of 0.
     */
    void onListenerConnected(NotificationRankingUpdate update) throws RemoteException;

    /**
     * The raw List is flattened with Parcel.writeList, so each element must be a type that Parcel
     * can write. Stub rebuilds the list with its own class loader.
     */
    void createNotificationChannels(String pkg, List channelsList) throws RemoteException;

    /**
     * Sent as code 14, which has the same list handling as createNotificationChannels.
     */
    void createNotificationChannelGroups(String pkg, List groupList) throws RemoteException;

    /**
     * Sent as code 15 with no arguments except the interface token.
     */
    String getAvaliableNotificationListeners() throws RemoteException;

    /**
     * Sent as code 16. The reply list is rebuilt with the Proxy's class loader, so element classes
     * must be loadable there.
     */
    List getAllListeners() throws RemoteException;

    /**
     * Sent as code 17, which has the same four-field layout as dealNotificationId.
     */
    int getOrgNotificationId(int vuid, String pkgName, String tag, int id) throws RemoteException;

    /**
     * Sent as code 18, which has the same layout as dealNotificationTag.
     */
    String getOrgNotificationTag(int vuid, String pkgName, String tag, int id) throws RemoteException;

    /**
     * Sent as code 19 with six fields in this order: vuid, orgUid, pkgName, channel, tag, id. Both
     * ends depend on that order.
     */
    void addNotificationWithOrigin(int vuid, int orgUid, String pkgName, String channel, String tag, int id) throws RemoteException;

    /**
     * Server-side base: a service implements the abstract methods and passes this Binder out, and
     * onTransact turns each incoming Parcel back into a method call.
     */
    abstract class Stub extends Binder implements INotificationManager {
        /**
         * The Proxy writes this token first in every request, and onTransact checks it with
         * enforceInterface. A mismatch makes enforceInterface throw before any argument is read.
         */
        private static final String DESCRIPTOR = "com.welnovo.sdk.server.virtualservice.notification.INotificationManager";
        /**
         * FIRST_CALL_TRANSACTION is 1, so these constants run from 1 for dealNotificationId to 19
         * for addNotificationWithOrigin. onTransact and Proxy use those numbers as literals, so a
         * constant changed here alone would not move a call's wire code.
         */
        static final int TRANSACTION_dealNotificationId = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_dealNotificationTag = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_addNotification = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_cancelAllNotifications = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_setNotificationsEnabledForPackage = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_areNotificationsEnabledForPackage = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_isNotificationListenerAccessGranted = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_deleteNotificationChannel = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_deleteNotificationChannelGroup = IBinder.FIRST_CALL_TRANSACTION + 8;

        static final int TRANSACTION_getNotificationChannelGroupsForPackage = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_getNotificationChannelsForPackage = IBinder.FIRST_CALL_TRANSACTION + 10;

        static final int TRANSACTION_onListenerConnected = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_createNotificationChannels = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_createNotificationChannelGroups = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_getAvaliableNotificationListeners = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_getAllListeners = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_getOrgNotificationId = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_getOrgNotificationTag = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_addNotificationWithOrigin = IBinder.FIRST_CALL_TRANSACTION + 18;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface return it to callers
         * in the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. A binder from the same process that carries this
         * interface is returned directly with no parceling, and any other binder is wrapped in a
         * new Proxy on each call.
         */
        public static INotificationManager asInterface(final IBinder binder) {
            if (binder == null) {
                return null;
            }
            final IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (queryLocalInterface != null && queryLocalInterface instanceof INotificationManager) {
                return (INotificationManager) queryLocalInterface;
            }
            return new Proxy(binder);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so it returns itself.
            return this;
        }

        @Override
        public boolean onTransact(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException {
            // Each case reads arguments in exactly the order the matching Proxy method wrote them.
            // Reading one field out of order would shift every later read.
            switch (code) {
                default:
                    return super.onTransact(code, data, reply, flags);
                // This code is the Binder descriptor query, answered by writing DESCRIPTOR with no
                // interface check.
                case 1598968902:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case 1: {
                    // The token is checked before any argument because the Proxy writes it first.
                    data.enforceInterface(DESCRIPTOR);
                    final int vuid = data.readInt();
                    final String pkgName = data.readString();
                    final String tag = data.readString();
                    final int id = data.readInt();
                    // A RuntimeException thrown here escapes onTransact before writeNoException,
                    // so nothing after this line runs for the call.
                    final int dealNotificationId = this.dealNotificationId(vuid, pkgName, tag, id);
                    reply.writeNoException();
                    reply.writeInt(dealNotificationId);
                    return true;
                }
                case 2: {
                    data.enforceInterface(DESCRIPTOR);
                    final int vuid = data.readInt();
                    final String pkgName = data.readString();
                    final String tag = data.readString();
                    final int id = data.readInt();
                    final String dealNotificationTag = this.dealNotificationTag(vuid, pkgName, tag, id);
                    reply.writeNoException();
                    reply.writeString(dealNotificationTag);
                    return true;
                }
                case 3:
                    data.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so these inline reads take vuid,
                    // pkgName, tag and id in the order the Proxy wrote them.
                    this.addNotification(data.readInt(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface(DESCRIPTOR);
                    // pkgName is read before vuid, matching the Proxy's write order for this call.
                    this.cancelAllNotifications(data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 5: {
                    data.enforceInterface(DESCRIPTOR);
                    final String pkgName = data.readString();
                    final int uid = data.readInt();
                    boolean enabled;
                    // Booleans travel as ints, so any nonzero value counts as true; the Proxy
                    // sends 1 or 0.
                    if (data.readInt() != 0) {
                        enabled = true;
                    } else {
                        enabled = false;
                    }
                    this.setNotificationsEnabledForPackage(pkgName, uid, enabled);
                    reply.writeNoException();
                    return true;
                }
                case 6: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean areNotificationsEnabledForPackage = this.areNotificationsEnabledForPackage(data.readString(), data.readInt());
                    reply.writeNoException();
                    // Results are written as 1 or 0, which the Proxy turns back into a boolean by
                    // testing for nonzero.
                    reply.writeInt((areNotificationsEnabledForPackage ? 1 : 0));
                    return true;
                }
                case 7: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean notificationListenerAccessGranted = false;
                    ComponentName component;
                    // A leading int flags whether a ComponentName follows. With 0, nothing else is
                    // read and the method gets null.
                    if (data.readInt() != 0) {
                        component = ComponentName.CREATOR.createFromParcel(data);
                    } else {
                        component = null;
                    }
                    notificationListenerAccessGranted = this.isNotificationListenerAccessGranted(component);
                    reply.writeNoException();
                    reply.writeInt((notificationListenerAccessGranted ? 1 : 0));
                    return true;
                }
                case 8: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean deleteNotificationChannel = this.deleteNotificationChannel(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt(deleteNotificationChannel ? 1 : 0);
                    return true;
                }
                case 9: {
                    data.enforceInterface(DESCRIPTOR);
                    final boolean deleteNotificationChannelGroup = this.deleteNotificationChannelGroup(data.readString(), data.readString());
                    reply.writeNoException();
                    reply.writeInt((deleteNotificationChannelGroup ? 1 : 0));
                    return true;
                }
                case 10: {
                    data.enforceInterface(DESCRIPTOR);
                    final String pkgName = data.readString();
                    boolean includeDeleted = false;
                    if (data.readInt() != 0) {
                        includeDeleted = true;
                    }
                    AssistContent notificationChannelGroupsForPackage;
                    // For a non-null result the reply holds 1, then the object, written with flag
                    // 1, the return-value write flag. AssistContent.CREATOR on the Proxy side
                    // reads it back.
                    if ((notificationChannelGroupsForPackage = this.getNotificationChannelGroupsForPackage(pkgName, includeDeleted)) != null) {
                        reply.writeNoException();
                        reply.writeInt(1);
                        notificationChannelGroupsForPackage.writeToParcel(reply, 1);
                        return true;
                    }
                    // A null result leaves the switch, so the shared code below the switch
                    // answers.
                    break;
                }
                case 11: {
                    data.enforceInterface(DESCRIPTOR);
                    final String pkgName = data.readString();
                    boolean includeDeleted = false;
                    if (data.readInt() != 0) {
                        includeDeleted = true;
                    }
                    AssistContent notificationChannelsForPackage;
                    if ((notificationChannelsForPackage = this.getNotificationChannelsForPackage(pkgName, includeDeleted)) != null) {
                        reply.writeNoException();
                        reply.writeInt(1);
                        notificationChannelsForPackage.writeToParcel(reply, 1);
                        return true;
                    }
                    // Same as case 10: a null result falls through to the shared reply below the
                    // switch.
                    break;
                }
                case 12: {
                    data.enforceInterface(DESCRIPTOR);
                    NotificationRankingUpdate update;
                    // NotificationRankingUpdate uses the same presence-flag layout as the
                    // ComponentName in case 7.
                    if (data.readInt() != 0) {
                        update = NotificationRankingUpdate.CREATOR.createFromParcel(data);
                    } else {
                        update = null;
                    }
                    this.onListenerConnected(update);
                    reply.writeNoException();
                    return true;
                }
                case 13:
                    data.enforceInterface(DESCRIPTOR);
                    // The list is rebuilt with this class's class loader, so any parcelable
                    // elements must be loadable there. A null list written by the Proxy comes back
                    // as null.
                    this.createNotificationChannels(data.readString(), data.readArrayList(this.getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 14:
                    data.enforceInterface(DESCRIPTOR);
                    this.createNotificationChannelGroups(data.readString(), data.readArrayList(this.getClass().getClassLoader()));
                    reply.writeNoException();
                    return true;
                case 15: {
                    data.enforceInterface(DESCRIPTOR);
                    final String availiableNotificationListeners = this.getAvaliableNotificationListeners();
                    reply.writeNoException();
                    reply.writeString(availiableNotificationListeners);
                    return true;
                }
                case 16: {
                    data.enforceInterface(DESCRIPTOR);
                    final List allListeners = this.getAllListeners();
                    reply.writeNoException();
                    // writeList accepts null, and the Proxy reads the result back with
                    // readArrayList.
                    reply.writeList(allListeners);
                    return true;
                }
                case 17: {
                    data.enforceInterface(DESCRIPTOR);
                    final int vuid = data.readInt();
                    final String pkgName = data.readString();
                    final String tag = data.readString();
                    final int id = data.readInt();
                    final int orgNotificationId = this.getOrgNotificationId(vuid, pkgName, tag, id);
                    reply.writeNoException();
                    reply.writeInt(orgNotificationId);
                    return true;
                }
                case 18: {
                    data.enforceInterface(DESCRIPTOR);
                    final int vuid = data.readInt();
                    final String pkgName = data.readString();
                    final String tag = data.readString();
                    final int id = data.readInt();
                    final String orgNotificationTag = this.getOrgNotificationTag(vuid, pkgName, tag, id);
                    reply.writeNoException();
                    reply.writeString(orgNotificationTag);
                    return true;
                }
                case 19:
                    data.enforceInterface(DESCRIPTOR);
                    // Six inline reads in left-to-right order match the Proxy's writes: vuid,
                    // orgUid, pkgName, channel, tag, id.
                    this.addNotificationWithOrigin(data.readInt(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readInt());
                    reply.writeNoException();
                    return true;
            }
            // A null channel or group result is written as an absent parcelable
            reply.writeNoException();
            reply.writeInt(0);
            return true;
        }

        /**
         * Client side: each method fills a request Parcel, sends it to mRemote, waits for the
         * reply and unpacks it. Pooled Parcels are always recycled in finally, even when an
         * exception is thrown.
         */
        private static class Proxy implements INotificationManager {
            /**
             * One fallback shared by every Proxy in the process. It is set through
             * Stub.setDefaultImpl and read through Stub.getDefaultImpl.
             */
            public static INotificationManager sDefaultImpl;
            /**
             * The remote binder that all transactions go to. asBinder hands it back.
             */
            private IBinder mRemote;

            Proxy(final IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public int dealNotificationId(final int vuid, final String pkgName, final String tag, final int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(vuid);
                    data.writeString(pkgName);
                    data.writeString(tag);
                    data.writeInt(id);
                    // transact returns false when the remote did not handle the code. Only then,
                    // and only if a fallback exists, does the call go to the fallback. Otherwise
                    // readException rethrows any error the service recorded, and the int result
                    // follows.
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readInt();
                    }
                    // The fallback gets the original arguments, and the built request Parcel is
                    // simply recycled.
                    return Stub.getDefaultImpl().dealNotificationId(vuid, pkgName, tag, id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public String dealNotificationTag(final int vuid, final String pkgName, final String tag, final int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(vuid);
                    data.writeString(pkgName);
                    data.writeString(tag);
                    data.writeInt(id);
                    // The same rule as dealNotificationId written the other way round: fall back
                    // only when transact returns false and a fallback is set; otherwise read the
                    // reply.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dealNotificationTag(vuid, pkgName, tag, id);
                    }
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addNotification(final int vuid, final String pkgName, final String tag, final int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(vuid);
                    data.writeString(pkgName);
                    data.writeString(tag);
                    data.writeInt(id);
                    // A void call still waits for the reply so that readException can surface a
                    // service-side exception here.
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().addNotification(vuid, pkgName, tag, id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void cancelAllNotifications(String pkgName, int vuid) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    // vuid goes after pkgName here, matching Stub's read order for code 4.
                    data.writeInt(vuid);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().cancelAllNotifications(pkgName, vuid);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNotificationsEnabledForPackage(String pkgName, int uid, boolean enabled) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeInt(uid);
                    // Sent as 1 or 0; Stub treats any nonzero value as true.
                    data.writeInt(enabled ? 1 : 0);
                    if (this.mRemote.transact(5, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().setNotificationsEnabledForPackage(pkgName, uid, enabled);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean areNotificationsEnabledForPackage(String pkgName, int uid) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    data.writeInt(uid);
                    if (!this.mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().areNotificationsEnabledForPackage(pkgName, uid);
                    }
                    reply.readException();
                    // For example, a reply of 1 gives true and 0 gives false.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean isNotificationListenerAccessGranted(ComponentName componentName) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes the presence flag, then the component itself only when it is
                    // non-null, so Stub can hand null through unchanged.
                    if (componentName != null) {
                        data.writeInt(1);
                        componentName.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!this.mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isNotificationListenerAccessGranted(componentName);
                    }
                    reply.readException();
                    boolean b;
                    if (reply.readInt() != 0) {
                        b = true;
                    } else {
                        b = false;
                    }
                    return b;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public boolean deleteNotificationChannel(String str, String str2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    // z stays false unless the remote reply carries a nonzero int or a fallback
                    // answers.
                    boolean z = false;
                    if (!this.mRemote.transact(8, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            z = Stub.getDefaultImpl().deleteNotificationChannel(str, str2);
                            return z;
                        }
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public boolean deleteNotificationChannelGroup(String str, String str2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeString(str2);
                    boolean z = false;
                    if (!this.mRemote.transact(9, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            z = Stub.getDefaultImpl().deleteNotificationChannelGroup(str, str2);
                            return z;
                        }
                    }
                    reply.readException();
                    if (reply.readInt() != 0) {
                        z = true;
                    }
                    return z;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public AssistContent getNotificationChannelGroupsForPackage(String str, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    // The result stays null unless the reply flag is nonzero. That flag is the 0
                    // Stub writes for a null result.
                    AssistContent assistContent = null;
                    data.writeInt(z ? 1 : 0);
                    if (!this.mRemote.transact(10, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            assistContent = Stub.getDefaultImpl().getNotificationChannelGroupsForPackage(str, z);
                            return assistContent;
                        }
                    }
                    reply.readException();
                    // Reads the flag that Stub writes before the parcelable. A 0 flag means the
                    // service returned null, and nothing more is read.
                    boolean z2 = reply.readInt() != 0;
                    if (z2) {
                        assistContent = AssistContent.CREATOR.createFromParcel(reply);
                    }
                    return assistContent;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public AssistContent getNotificationChannelsForPackage(String str, boolean z) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    AssistContent assistContent = null;
                    data.writeInt(z ? 1 : 0);
                    if (!this.mRemote.transact(11, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            assistContent = Stub.getDefaultImpl().getNotificationChannelsForPackage(str, z);
                            return assistContent;
                        }
                    }
                    reply.readException();
                    // The same flag check as the channel-group query.
                    if (reply.readInt() != 0) {
                        assistContent = AssistContent.CREATOR.createFromParcel(reply);
                    }
                    return assistContent;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void onListenerConnected(NotificationRankingUpdate notificationRankingUpdate) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same presence-flag encoding as isNotificationListenerAccessGranted.
                    if (notificationRankingUpdate != null) {
                        data.writeInt(1);
                        notificationRankingUpdate.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (this.mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().onListenerConnected(notificationRankingUpdate);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createNotificationChannels(String str, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    // The list is flattened element by element with writeList, and Stub reads it
                    // with readArrayList.
                    data.writeList(list);
                    if (this.mRemote.transact(13, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().createNotificationChannels(str, list);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }


            @Override
            public void createNotificationChannelGroups(String str, List list) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(str);
                    data.writeList(list);
                    if (this.mRemote.transact(14, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().createNotificationChannelGroups(str, list);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getAvaliableNotificationListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    String str = null;
                    if (!this.mRemote.transact(15, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            str = Stub.getDefaultImpl().getAvaliableNotificationListeners();
                            return str;
                        }
                    }
                    reply.readException();
                    // The string may be null if the service returned null.
                    str = reply.readString();
                    return str;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public List getAllListeners() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    List list = null;
                    if (!this.mRemote.transact(16, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            list = Stub.getDefaultImpl().getAllListeners();
                            return list;
                        }
                    }
                    reply.readException();
                    // The list is rebuilt with this class's class loader. The local list above
                    // only carries the fallback's answer.
                    ArrayList myList = reply.readArrayList(this.getClass().getClassLoader());
                    return myList;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getOrgNotificationId(final int vuid, final String pkgName, final String tag, final int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(vuid);
                    data.writeString(pkgName);
                    data.writeString(tag);
                    data.writeInt(id);
                    if (this.mRemote.transact(17, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The int follows the exception header that readException consumed.
                        return reply.readInt();
                    }
                    return Stub.getDefaultImpl().getOrgNotificationId(vuid, pkgName, tag, id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public String getOrgNotificationTag(final int vuid, final String pkgName, final String tag, final int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(vuid);
                    data.writeString(pkgName);
                    data.writeString(tag);
                    data.writeInt(id);
                    if (!this.mRemote.transact(18, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getOrgNotificationTag(vuid, pkgName, tag, id);
                    }
                    reply.readException();
                    // Read only after readException, because Stub writes the no-exception header
                    // before the string.
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void addNotificationWithOrigin(final int vuid, final int orgUid, final String pkgName, final String channel, final String tag, final int id) throws RemoteException {
                final Parcel data = Parcel.obtain();
                final Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(vuid);
                    data.writeInt(orgUid);
                    data.writeString(pkgName);
                    data.writeString(channel);
                    data.writeString(tag);
                    data.writeInt(id);
                    // Codes 1 to 19 here must match the case labels in onTransact; a wrong code
                    // lands in the default branch.
                    if (this.mRemote.transact(19, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return;
                    }
                    Stub.getDefaultImpl().addNotificationWithOrigin(vuid, orgUid, pkgName, channel, tag, id);
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Can succeed at most once per loaded class. A second call after a non-null value is set
         * throws IllegalStateException, and a null argument returns false and leaves the fallback
         * unset.
         */
        public static boolean setDefaultImpl(final INotificationManager sDefaultImpl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (sDefaultImpl != null) {
                Proxy.sDefaultImpl = sDefaultImpl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl has stored a non-null value. Each Proxy method checks
         * this before delegating.
         */
        public static INotificationManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * A stand-alone implementation in which every call does nothing and returns 0, false or null.
     * asBinder returns null, so it has no Binder to send across processes, but it can be passed to
     * setDefaultImpl.
     */
    public class Default implements INotificationManager {


        @Override
        public void addNotificationWithOrigin(int vuid, int orgUid, String pkgName, String channel, String tag, int id) throws RemoteException {

        }

        @Override
        public int getOrgNotificationId(int vuid, String pkgName, String tag, int id) throws RemoteException {
            // Returns 0 regardless of the arguments.
            return 0;
        }

        @Override
        public String getOrgNotificationTag(int vuid, String pkgName, String tag, int id) throws RemoteException {
            return null;
        }

        @Override
        public List getAllListeners() throws RemoteException {
            return null;
        }

        @Override
        public String getAvaliableNotificationListeners() throws RemoteException {
            return null;
        }

        @Override
        public void createNotificationChannelGroups(String pkg, List list) throws RemoteException {

        }

        @Override
        public void createNotificationChannels(String pkg, List list) throws RemoteException {

        }

        @Override
        public AssistContent getNotificationChannelGroupsForPackage(String pkgName, boolean includeDeleted) throws RemoteException {
            return null;
        }

        @Override
        public AssistContent getNotificationChannelsForPackage(String pkgName, boolean includeDeleted) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // A null binder means this object cannot be passed to asInterface or sent across
            // processes.
            return null;
        }


        @Override
        public int dealNotificationId(int vuid, String pkgName, String tag, int id) throws RemoteException {
            return 0;
        }

        @Override
        public String dealNotificationTag(int vuid, String pkgName, String tag, int id) throws RemoteException {
            return null;
        }

        @Override
        public boolean deleteNotificationChannel(String pkgName, String channelId) throws RemoteException {
            return false;
        }

        @Override
        public boolean deleteNotificationChannelGroup(String pkgName, String groupId) throws RemoteException {
            return false;
        }

        @Override
        public void onListenerConnected(NotificationRankingUpdate notificationRankingUpdate) throws RemoteException {

        }

        @Override
        public boolean isNotificationListenerAccessGranted(ComponentName componentName) throws RemoteException {
            return false;
        }

        @Override
        public void addNotification(int vuid, String pkgName, String tag, int id) throws RemoteException {

        }

        @Override
        public boolean areNotificationsEnabledForPackage(String pkgName, int uid) throws RemoteException {
            // Returns false, so callers that use Default see notifications as disabled for every
            // package.
            return false;
        }

        @Override
        public void cancelAllNotifications(String pkgName, int vuid) throws RemoteException {

        }

        @Override
        public void setNotificationsEnabledForPackage(String pkgName, int uid, boolean enabled) throws RemoteException {

        }
    }
}
