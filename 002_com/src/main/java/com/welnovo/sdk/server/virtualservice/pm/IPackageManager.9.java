package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDataObserver;
import android.content.pm.ParceledListSlice;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.welnovo.sdk.model.PackageDetailInfo;

/**
 * Binder interface for this package-manager service. The Proxy below turns each call into one
 * Parcel transaction on the remote binder, and each call has its own transaction code.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {

        static final int IBinder = 57;

        /**
         * Client side of the interface. Every method follows the same steps in the same order. It
         * obtains a data and a reply parcel and writes the interface token. It then writes the
         * arguments in a fixed order and transacts. It reads any remote exception, then a presence
         * flag, then the value. Both parcels are recycled on every exit.
         */
        private static class Proxy implements IPackageManager {
            // Counters that drive the branch choices in the calls below.
            private static int Application;
            private static int TaskDescription = 1;
            /**
             * The remote binder that receives every transaction from this proxy.
             */
            private IBinder ActionBar;

            @Override
            public ParceledListSlice<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags,
                                                                      int userId) throws RemoteException {
                try {
                    // Worked example from the starting value TaskDescription = 1. The counter is
                    // 12 and Application becomes 12. Because 12 is even, branch is 1 and the else
                    // arm runs. Both arms obtain the parcels and write the same token.
                    int counter = TaskDescription + 11;
                    Application = counter % 128;
                    int branch = counter % 2 != 0 ? 0 : 1;
                    ParceledListSlice slice = null;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    // These labels give each way out a single place that recycles data and reply.
                    // failed carries a throwable out, delegate carries the default-implementation
                    // result out, and readDone is used when the reply says null.
                    failed: {
                        intentWritten: {
                            noIntent: {
                                if (branch != 1) {
                                    data = Parcel.obtain();
                                    reply = Parcel.obtain();
                                    try {
                                        // The interface token must be written before any argument.
                                        // The receiving side checks it against its own descriptor
                                        // before it reads anything else.
                                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                        int length = ((Object[]) null).length;
                                        if (intent == null) {
                                            break noIntent;
                                        }
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                } else {
                                    data = Parcel.obtain();
                                    reply = Parcel.obtain();
                                    try {
                                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                        if (intent == null) {
                                            break noIntent;
                                        }
                                    } catch (Throwable t) {
                                        error = t;
                                        break failed;
                                    }
                                }
                                try {
                                    // A flag of 1 tells the receiver that a parcelled Intent
                                    // follows. A null intent writes only a flag of 0, and the
                                    // receiver then goes straight on to resolvedType.
                                    data.writeInt(1);
                                    intent.writeToParcel(data, 0);
                                    break intentWritten;
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            }
                            try {
                                data.writeInt(0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        ParceledListSlice<ResolveInfo> delegated;
                        delegate: {
                            readDone: {
                                try {
                                    // The arguments after the intent must stay in the order the
                                    // receiving side reads them: resolvedType, then flags, then
                                    // userId.
                                    data.writeString(resolvedType);
                                    data.writeInt(flags);
                                    data.writeInt(userId);
                                    // Transaction code 45 selects this call. A false return from
                                    // transact means the remote side did not handle the code. Only
                                    // in that case, and only when a default implementation is
                                    // registered, does the call go to that implementation with the
                                    // original arguments instead of the parcel.
                                    if (!ActionBar.transact(45, data, reply, 0)
                                            && (Stub.getDefaultImpl() != null ? 55 : 53) != 53) {
                                        delegated = Stub.getDefaultImpl()
                                                .queryIntentServices(intent, resolvedType, flags, userId);
                                        break delegate;
                                    }
                                    // Any exception written by the remote side is raised here,
                                    // before the result is read.
                                    reply.readException();
                                    // The reply starts with a presence flag. A 0 means the remote
                                    // side returned null, so slice stays null and nothing more is
                                    // read.
                                    if ((reply.readInt() != 0 ? 59 : 46) == 46) {
                                        break readDone;
                                    }
                                    slice = ParceledListSlice.CREATOR.createFromParcel(reply);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                int readCounter = TaskDescription + 121;
                                Application = readCounter % 128;
                                int readBranch = readCounter % 2;
                            }
                            // The list has already been built from the reply, so both parcels can
                            // go back before it is returned.
                            reply.recycle();
                            data.recycle();
                            int exitCounter = TaskDescription + 33;
                            Application = exitCounter % 128;
                            if ((exitCounter % 2 != 0 ? 92 : 15) != 92) {
                                return slice;
                            }
                            try {
                                int zero = 25 / 0;
                                return slice;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        reply.recycle();
                        data.recycle();
                        return delegated;
                    }
                    reply.recycle();
                    data.recycle();
                    // Every throwable from the steps above ends here. Both parcels are recycled
                    // once before it propagates.
                    throw error;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Uses the same request layout as queryIntentServices, sent as transaction code 46.
             */
            @Override
            public ParceledListSlice<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags,
                                                                       int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    intentWritten: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            if (intent == null) {
                                // A null intent sends only the 0 flag, and no Intent body follows
                                // it.
                                data.writeInt(0);
                                break intentWritten;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int counter = TaskDescription + 21;
                        Application = counter % 128;
                        int branch = counter % 2;
                        try {
                            if ((branch != 0 ? 64 : 68) != 68) {
                                data.writeInt(0);
                                intent.writeToParcel(data, 1);
                            } else {
                                // Flag 1 followed by the intent with write flags 0. This matches
                                // the layout that queryIntentServices sends.
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                    }
                    delegate: {
                        ParceledListSlice slice;
                        try {
                            data.writeString(resolvedType);
                            data.writeInt(flags);
                            data.writeInt(userId);
                            // The fallback is taken only when transact returns false and a default
                            // implementation exists; 37 stands for the null case. Every other
                            // outcome reads the reply.
                            if (!ActionBar.transact(46, data, reply, 0)
                                    && (Stub.getDefaultImpl() != null ? 56 : 37) != 37) {
                                break delegate;
                            }
                            reply.readException();
                            // A presence flag of 0 in the reply gives a null result.
                            slice = reply.readInt() != 0 ? ParceledListSlice.CREATOR.createFromParcel(reply) : null;
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        int counter = TaskDescription + 115;
                        Application = counter % 128;
                        int branch = counter % 2;
                        return slice;
                    }
                    int counter = Application + 65;
                    TaskDescription = counter % 128;
                    int branch = counter % 2;
                    ParceledListSlice<ResolveInfo> slice;
                    try {
                        // This point is reached only after the check above found a registered
                        // default implementation, so getDefaultImpl() is non-null here.
                        slice = Stub.getDefaultImpl().queryIntentReceivers(intent, resolvedType, flags, userId);
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    return slice;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sent as transaction code 47. It uses the same argument layout as the two query
             * methods above.
             */
            @Override
            public ParceledListSlice<ResolveInfo> queryIntentContentProviders(Intent intent, String resolvedType,
                                                                              int flags, int userId) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    failed: {
                        int present;
                        intentWritten: {
                            try {
                                data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                // present is fixed at 1. The list is therefore read from the reply
                                // exactly when the reply flag is nonzero.
                                present = 1;
                                // A null intent yields 66 and writes only the 0 flag.
                                if ((intent != null ? 41 : 66) != 41) {
                                    data.writeInt(0);
                                    break intentWritten;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int counter = Application + 15;
                            TaskDescription = counter % 128;
                            int branch = counter % 2;
                            try {
                                data.writeInt(1);
                                intent.writeToParcel(data, 0);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                        }
                        readReply: {
                            try {
                                data.writeString(resolvedType);
                                data.writeInt(flags);
                                data.writeInt(userId);
                                // A handled transaction goes straight to reading the reply.
                                if (ActionBar.transact(47, data, reply, 0)) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int counter = Application + 47;
                            TaskDescription = counter % 128;
                            int branch = counter % 2;
                            ParceledListSlice<ResolveInfo> slice;
                            try {
                                // When transact returned false and there is no default
                                // implementation, the code still goes on to read the reply parcel.
                                if (Stub.getDefaultImpl() == null) {
                                    break readReply;
                                }
                                slice = Stub.getDefaultImpl()
                                        .queryIntentContentProviders(intent, resolvedType, flags, userId);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            reply.recycle();
                            data.recycle();
                            return slice;
                        }
                        ParceledListSlice slice;
                        try {
                            reply.readException();
                            // With present equal to 1, this reduces to a test of whether the reply
                            // flag is nonzero.
                            slice = (reply.readInt() == 0 ? 0 : present) != 0
                                    ? ParceledListSlice.CREATOR.createFromParcel(reply) : null;
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return slice;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Writes componentName, then intent, then resolvedType, and sends them as transaction
             * code 48. The boolean comes back as an int in the reply.
             */
            @Override
            public boolean activitySupportsIntent(ComponentName componentName, Intent intent,
                                                  String resolvedType) throws RemoteException {
                try {
                    int counter = Application + 37;
                    TaskDescription = counter % 128;
                    int branch = counter % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean result;
                    Throwable error;
                    intentWritten: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            // result starts out true. It is cleared only when the reply int is 0,
                            // and the delegate path does not use it.
                            result = true;
                            // The component and the intent each get their own presence flag, with
                            // the component written first. A null argument writes only its 0 flag.
                            if ((componentName != null ? 1 : 0) != 1) {
                                data.writeInt(0);
                            } else {
                                data.writeInt(1);
                                componentName.writeToParcel(data, 0);
                            }
                            if ((intent != null ? 58 : 31) != 58) {
                                data.writeInt(0);
                                break intentWritten;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int intentCounter = TaskDescription + 9;
                        Application = intentCounter % 128;
                        int intentBranch = intentCounter % 2;
                        try {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                    }
                    boolean activitySupportsIntent;
                    delegate: {
                        int replyFlag;
                        try {
                            data.writeString(resolvedType);
                            // The value 87 means transact returned false. In that case a
                            // registered default implementation answers instead of the reply.
                            if ((!ActionBar.transact(48, data, reply, 0) ? 87 : 18) == 87
                                    && Stub.getDefaultImpl() != null) {
                                activitySupportsIntent = Stub.getDefaultImpl()
                                        .activitySupportsIntent(componentName, intent, resolvedType);
                                break delegate;
                            }
                            reply.readException();
                            // A reply int of 0 maps to 99, which turns the result to false. Any
                            // nonzero value keeps it true.
                            replyFlag = reply.readInt() != 0 ? 86 : 99;
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        if (replyFlag == 99) {
                            int falseCounter = TaskDescription + 61;
                            Application = falseCounter % 128;
                            int falseBranch = falseCounter % 2;
                            result = false;
                        }
                        reply.recycle();
                        data.recycle();
                        return result;
                    }
                    reply.recycle();
                    data.recycle();
                    return activitySupportsIntent;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Only flags is sent, as transaction code 49. The reply has the same presence-flag
             * layout as the query methods.
             */
            @Override
            public ParceledListSlice<ApplicationInfo> getInstalledApplications(int flags) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    Throwable error;
                    readReply: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            data.writeInt(flags);
                            // A handled transaction skips the default-implementation checks and
                            // reads the reply.
                            if (ActionBar.transact(49, data, reply, 0)) {
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int counter = Application + 115;
                        TaskDescription = counter % 128;
                        int branch = counter % 2;
                        try {
                            if ((branch == 0 ? 40 : 18) != 18) {
                                IPackageManager defaultImpl = Stub.getDefaultImpl();
                                int length = ((Object[]) null).length;
                                if ((defaultImpl != null ? 93 : 8) != 93) {
                                    break readReply;
                                }
                            } else if (Stub.getDefaultImpl() == null) {
                                // With no default implementation registered, the reply is read
                                // even though transact returned false.
                                break readReply;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int delegateCounter = TaskDescription + 89;
                        Application = delegateCounter % 128;
                        int delegateBranch = delegateCounter % 2;
                        ParceledListSlice<ApplicationInfo> installedApplications;
                        oddDelegate: {
                            try {
                                if (delegateBranch != 0) {
                                    // Both arms ask the default implementation with the original
                                    // flags.
                                    installedApplications = Stub.getDefaultImpl()
                                            .getInstalledApplications(flags);
                                    break oddDelegate;
                                }
                                installedApplications = Stub.getDefaultImpl()
                                        .getInstalledApplications(flags);
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                            reply.recycle();
                            data.recycle();
                            return installedApplications;
                        }
                        reply.recycle();
                        data.recycle();
                        try {
                            int zero = 75 / 0;
                            return installedApplications;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    ParceledListSlice slice;
                    try {
                        reply.readException();
                        // A reply flag of 0 maps to 81 and gives a null list.
                        if ((reply.readInt() != 0 ? 74 : 81) != 74) {
                            slice = null;
                        } else {
                            slice = ParceledListSlice.CREATOR.createFromParcel(reply);
                        }
                    } catch (Throwable t) {
                        error = t;
                        reply.recycle();
                        data.recycle();
                        throw error;
                    }
                    reply.recycle();
                    data.recycle();
                    int counter = Application + 3;
                    TaskDescription = counter % 128;
                    if (counter % 2 == 0) {
                        try {
                            int length = ((Object[]) null).length;
                            return slice;
                        } catch (Throwable t) {
                            throw t;
                        }
                    }
                    return slice;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends packageName, then the observer's binder, then userId as transaction code 50.
             * The reply carries only a possible exception.
             */
            @Override
            public void clearApplicationUserData(String packageName, IPackageDataObserver observer, int userId)
                    throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    IBinder binder;
                    Throwable error;
                    binderChosen: {
                        try {
                            data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                            data.writeString(packageName);
                            // A null observer leaves binder null. writeStrongBinder then writes a
                            // null binder, and the receiver reads it back as a null observer.
                            binder = null;
                            if ((observer != null ? 0 : 1) != 0) {
                                break binderChosen;
                            }
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        int counter = TaskDescription + 59;
                        Application = counter % 128;
                        int branch = counter % 2;
                        evenBranch: {
                            try {
                                if ((branch != 0 ? 85 : 72) == 72) {
                                    // The observer is sent as its binder so that the remote side
                                    // can call it back when the clear completes.
                                    binder = observer.asBinder();
                                    break evenBranch;
                                }
                                binder = observer.asBinder();
                            } catch (Throwable t) {
                                error = t;
                                reply.recycle();
                                data.recycle();
                                throw error;
                            }
                            try {
                                int length = ((Object[]) null).length;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        int binderCounter = Application + 33;
                        TaskDescription = binderCounter % 128;
                        int binderBranch = binderCounter % 2;
                    }
                    delegate: {
                        try {
                            // The binder has to sit between packageName and userId to match the
                            // order the receiver reads.
                            data.writeStrongBinder(binder);
                            data.writeInt(userId);
                            if (!ActionBar.transact(50, data, reply, 0)
                                    && Stub.getDefaultImpl() != null) {
                                // The default implementation receives the original observer
                                // object, not its binder.
                                Stub.getDefaultImpl().clearApplicationUserData(packageName, observer, userId);
                                break delegate;
                            }
                            // The method returns void, so a remote exception is the only thing
                            // read from the reply.
                            reply.readException();
                        } catch (Throwable t) {
                            error = t;
                            reply.recycle();
                            data.recycle();
                            throw error;
                        }
                        reply.recycle();
                        data.recycle();
                        return;
                    }
                    reply.recycle();
                    data.recycle();
                    int counter = TaskDescription + 69;
                    Application = counter % 128;
                    int branch = counter % 2;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            /**
             * Sends only userId. A handled transaction returns an AssistContent of
             * PackageDetailInfo, preceded by a presence flag.
             */
            @Override
            public AssistContent<PackageDetailInfo> getInstalledPackageDetails(int userId) throws RemoteException {
                try {
                    int counter = TaskDescription + 109;
                    Application = counter % 128;
                    int branch = counter % 2 != 0 ? 99 : 59;
                    AssistContent content = null;
                    int zero = 0;
                    Parcel data;
                    Parcel reply;
                    Throwable error;
                    failed: {
                        readReply: {
                            if (branch != 99) {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                    data.writeInt(userId);
                                    // A true return from transact maps to 6, which goes on to read
                                    // the reply.
                                    if ((!ActionBar.transact(51, data, reply, 0) ? 4 : 6) == 6) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            } else {
                                data = Parcel.obtain();
                                reply = Parcel.obtain();
                                try {
                                    data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                                    data.writeInt(userId);
                                    if (ActionBar.transact(104, data, reply, 0)) {
                                        break readReply;
                                    }
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                            }
                            try {
                                // The value 25 means no default implementation is registered, and
                                // the code then reads the reply anyway.
                                if ((Stub.getDefaultImpl() != null ? 20 : 25) == 25) {
                                    break readReply;
                                }
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            int delegateCounter = TaskDescription + 59;
                            Application = delegateCounter % 128;
                            int delegateBranch = delegateCounter % 2;
                            AssistContent<PackageDetailInfo> installedPackageDetails;
                            oddDelegate: {
                                AssistContent<PackageDetailInfo> installedPackageDetails2;
                                try {
                                    // zero is always 0. The branch is therefore decided only by
                                    // whether delegateBranch is odd.
                                    if ((delegateBranch != 0 ? 1 : zero) != 0) {
                                        installedPackageDetails = Stub.getDefaultImpl()
                                                .getInstalledPackageDetails(userId);
                                        break oddDelegate;
                                    }
                                    installedPackageDetails2 = Stub.getDefaultImpl()
                                            .getInstalledPackageDetails(userId);
                                } catch (Throwable t) {
                                    error = t;
                                    break failed;
                                }
                                reply.recycle();
                                data.recycle();
                                return installedPackageDetails2;
                            }
                            reply.recycle();
                            data.recycle();
                            try {
                                int length = ((Object[]) null).length;
                                return installedPackageDetails;
                            } catch (Throwable t) {
                                throw t;
                            }
                        }
                        AssistContent readContent;
                        try {
                            reply.readException();
                            // A presence flag of 0 returns content, which is null at this point.
                            readContent = reply.readInt() != 0 ? AssistContent.CREATOR.createFromParcel(reply)
                                    : content;
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        reply.recycle();
                        data.recycle();
                        return readContent;
                    }
                    reply.recycle();
                    data.recycle();
                    throw error;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        }
    }
}
