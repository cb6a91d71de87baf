package com.welnovo.sdk.server.virtualservice.pm;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.server.virtualservice.am.LaunchActivityInfo;

public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {
        private static int Creator;
        static final int IBinder = 57;
        private static int Parcelable = 1;

        /**
         * Installs the fallback used by every proxy method when the remote side does not handle a
         * transaction code. It can be set only once: a second call throws IllegalStateException,
         * even if the new impl equals the current one. A null impl returns false and leaves the
         * fallback unset, so a later call can still set it.
         */
        public static boolean setDefaultImpl(IPackageManager impl) {
            int step = Parcelable + 75;
            Creator = step % 128;
            int parity = step % 2;
            // The check happens before the null test, so a second call throws even when it passes
            // null.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            int counter = Parcelable;
            step = counter + 87;
            Creator = step % 128;
            parity = step % 2;
            if (impl != null) {
                // This expression equals counter + 1, since (a | b) * 2 - (a ^ b) is a + b; with
                // counter 2 it gives (3 << 1) - 3 = 3.
                step = ((counter | 1) << 1) - (counter ^ 1);
                Creator = step % 128;
                parity = step % 2;
                Proxy.sDefaultImpl = impl;
                step = Creator + 49;
                Parcelable = step % 128;
                if (step % 2 == 0) {
                    // deliberately throws
                    ((IPackageManager.Stub) null).super$hashCode();
                    return true;
                }
                return true;
            }
            return false;
        }

        /**
         * Returns the fallback shared by all proxies, or null if none was set; both branches read
         * the same field.
         */
        public static IPackageManager getDefaultImpl() {
            int counter = Creator;
            // This equals counter + 0x6d, that is counter + 109; with counter 3 it gives (3 ^
            // 0x6d) + ((3 & 0x6d) << 1) = 110 + 2 = 112.
            int step = (counter ^ 0x6d) + ((counter & 0x6d) << 1);
            Parcelable = step % 128;
            IPackageManager impl;
            if (step % 2 == 0) {
                impl = Proxy.sDefaultImpl;
                // deliberately throws
                int trap = 81 / 0;
            } else {
                impl = Proxy.sDefaultImpl;
            }
            return impl;
        }

        @Override
        public IBinder asBinder() {
            int counter = Creator;
            // This equals counter + 0x6b, that is counter + 107, because (a & b) + (a | b) is
            // always a + b; with counter 0 it gives 0 + 107 = 107.
            int step = (counter & 0x6b) + (counter | 0x6b);
            int next = Parcelable = step % 128;
            int parity = step % 2;
            step = next + 29;
            Creator = step % 128;
            if (step % 2 != 0) {
                // deliberately throws
                int trap = 22 / 0;
                return this;
            }
            return this;
        }

        /** Client-side proxy that marshals calls to the remote package manager. */
        private static class Proxy implements IPackageManager {
            private static int Application;
            private static int TaskDescription = 1;
            public static IPackageManager sDefaultImpl;
            private IBinder ActionBar;

            Proxy(IBinder remote) {
                ActionBar = remote;
            }

            @Override
            public IBinder asBinder() {
                int counter = Application;
                int step = counter + 27;
                TaskDescription = step % 128;
                int parity = step % 2;
                IBinder binder = ActionBar;
                step = counter + 5;
                TaskDescription = step % 128;
                parity = step % 2;
                return binder;
            }

            /**
             * This string must match the token written at the start of every request, or the
             * receiving side will reject the call.
             */
            public String getInterfaceDescriptor() {
                int counter = Application;
                int step = counter + 3;
                TaskDescription = step % 128;
                int parity = step % 2;
                step = counter + 15;
                TaskDescription = step % 128;
                parity = step % 2;
                return "com.welnovo.sdk.server.virtualservice.pm.IPackageManager";
            }

            @Override
            public ResultParcel installPackage(String packagePath, InstallConfig config, String userId) throws RemoteException {
                try {
                    int step = TaskDescription + 83;
                    Application = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    ResultParcel result;
                    try {
                        // The request layout is positional: token, packagePath, a 1/0 presence
                        // marker, config when present, then userId. The receiving side must read
                        // the fields in exactly this order.
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packagePath);
                        if (config != null) {
                            data.writeInt(1);
                            config.writeToParcel(data, 0);
                        } else {
                            data.writeInt(0);
                        }
                        data.writeString(userId);
                        // transact returns false when the remote does not handle code 1. In that
                        // case the fallback gets the same arguments; without a fallback the empty
                        // reply is still read below.
                        if (!ActionBar.transact(1, data, reply, 0)) {
                            step = TaskDescription + 85;
                            Application = step % 128;
                            parity = step % 2;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().installPackage(packagePath, config, userId);
                            }
                        }
                        // Any remote exception is rethrown here, before the presence marker is
                        // read; the order matches how the reply was written.
                        reply.readException();
                        if (reply.readInt() == 0) {
                            result = null;
                        } else {
                            // The result is fully built from reply before finally recycles both
                            // parcels, so it does not depend on the recycled parcel.
                            result = ResultParcel.CREATOR.createFromParcel(reply);
                            step = TaskDescription + 43;
                            Application = step % 128;
                            parity = step % 2;
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean uninstallPackage(String packageName, boolean keepData) throws RemoteException {
                try {
                    int step = Application + 115;
                    TaskDescription = step % 128;
                    int parity = step % 2;
                    // The transaction flag is 1, the value of IBinder.FLAG_ONEWAY, when step is
                    // even, and 0 when it is odd.
                    int flags = parity != 0 ? 0 : 1;
                    boolean result = false;
                    boolean fromDefaultImpl = false;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        // A boolean travels as an int, 1 for true and 0 for false; the reply side
                        // uses the same convention, where any non-zero value means true.
                        data.writeInt(keepData ? 1 : 0);
                        // The fallback runs only when transact fails and a fallback exists.
                        // Otherwise the reply is parsed, even after a failed transact with no
                        // fallback.
                        if (!ActionBar.transact(2, data, reply, flags)
                                && IPackageManager.Stub.getDefaultImpl() != null) {
                            result = IPackageManager.Stub.getDefaultImpl().uninstallPackage(packageName, keepData);
                            fromDefaultImpl = true;
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                step = Application + 21;
                                TaskDescription = step % 128;
                                parity = step % 2;
                                result = true;
                            } else {
                                step = Application + 69;
                                TaskDescription = step % 128;
                                parity = step % 2;
                            }
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    // fromDefaultImpl is true only when the result came from the fallback rather
                    // than from the reply.
                    if (fromDefaultImpl) {
                        step = TaskDescription + 69;
                        Application = step % 128;
                        if (step % 2 != 0) {
                            // deliberately throws
                            ((Proxy) null).super$hashCode();
                        }
                    }
                    return result;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public boolean isPackageInstalled(String packageName) throws RemoteException {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    boolean installed;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        // Code 3 identifies this call on the remote side; each method here uses
                        // its own fixed code from 1 to 6.
                        if (!ActionBar.transact(3, data, reply, 0)) {
                            int step = TaskDescription + 103;
                            Application = step % 128;
                            int parity = step % 2;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().isPackageInstalled(packageName);
                            }
                        }
                        reply.readException();
                        // An empty or zero reply reads as not installed.
                        installed = reply.readInt() != 0;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    int step = Application + 123;
                    TaskDescription = step % 128;
                    int parity = step % 2;
                    return installed;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public LaunchActivityInfo getLaunchActivityInfoForPackage(String packageName) throws RemoteException {
                try {
                    int step = TaskDescription + 3;
                    Application = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        data.writeString(packageName);
                        // The return inside try still runs finally, so both parcels are recycled
                        // after the fallback result or the parsed result is obtained.
                        if (!ActionBar.transact(4, data, reply, 0)) {
                            step = TaskDescription + 45;
                            Application = step % 128;
                            parity = step % 2;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                step = Application + 107;
                                TaskDescription = step % 128;
                                parity = step % 2;
                                return IPackageManager.Stub.getDefaultImpl()
                                        .getLaunchActivityInfoForPackage(packageName);
                            }
                        }
                        reply.readException();
                        // A 0 marker means the remote returned null; only a non-zero marker is
                        // followed by a LaunchActivityInfo.
                        return reply.readInt() != 0 ? LaunchActivityInfo.CREATOR.createFromParcel(reply) : null;
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public ResolveInfo resolveActivityAsUser(Intent intent, int flags, int userId) throws RemoteException {
                try {
                    int step = Application + 5;
                    TaskDescription = step % 128;
                    boolean evenStep = step % 2 == 0;
                    ResolveInfo info = null;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (evenStep) {
                            // deliberately throws
                            int length = ((Object[]) null).length;
                        }
                        // A null intent is sent as a lone 0 marker with no intent body, so flags
                        // and userId follow directly after it.
                        if (intent != null) {
                            data.writeInt(1);
                            intent.writeToParcel(data, 0);
                            step = TaskDescription + 99;
                            Application = step % 128;
                        } else {
                            data.writeInt(0);
                            step = Application + 115;
                            TaskDescription = step % 128;
                        }
                        int parity = step % 2;
                        // flags and userId come after the intent block in this order, and the
                        // receiving side reads them in the same order.
                        data.writeInt(flags);
                        data.writeInt(userId);
                        if (!ActionBar.transact(5, data, reply, 0)) {
                            step = Application + 7;
                            TaskDescription = step % 128;
                            if (step % 2 == 0) {
                                IPackageManager defaultImpl = IPackageManager.Stub.getDefaultImpl();
                                // deliberately throws
                                int trap = 73 / 0;
                                if (defaultImpl != null) {
                                    return IPackageManager.Stub.getDefaultImpl().resolveActivityAsUser(intent, flags, userId);
                                }
                            } else if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().resolveActivityAsUser(intent, flags, userId);
                            }
                        }
                        // info stays null when the marker is 0, and the method then returns null.
                        reply.readException();
                        if (reply.readInt() != 0) {
                            step = TaskDescription + 35;
                            Application = step % 128;
                            info = ResolveInfo.CREATOR.createFromParcel(reply);
                            if (step % 2 != 0) {
                                // deliberately throws
                                int trap = 95 / 0;
                            }
                        }
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                    return info;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public AssistContent<ReceiverInfo> getReceiverInfos(String action, String dataType, int flag, boolean isSystem)
                    throws RemoteException {
                try {
                    int step = Application + 115;
                    TaskDescription = step % 128;
                    int parity = step % 2;
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    // content stays null if the reply carries a 0 marker, and the method then
                    // returns null.
                    AssistContent<ReceiverInfo> content = null;
                    boolean trapAfterRecycle = false;
                    try {
                        data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // action and dataType are written as strings in this order, followed by
                        // flag and isSystem as ints.
                        data.writeString(action);
                        data.writeString(dataType);
                        data.writeInt(flag);
                        data.writeInt(isSystem ? 1 : 0);
                        // The fallback is used only when transact fails and a fallback is set.
                        // Otherwise the reply is parsed even if the transaction failed.
                        if (!ActionBar.transact(6, data, reply, 0)
                                && IPackageManager.Stub.getDefaultImpl() != null) {
                            step = Application + 29;
                            TaskDescription = step % 128;
                            content = IPackageManager.Stub.getDefaultImpl().getReceiverInfos(action, dataType, flag, isSystem);
                            trapAfterRecycle = step % 2 == 0;
                        } else {
                            reply.readException();
                            if (reply.readInt() != 0) {
                                step = Application + 97;
                                TaskDescription = step % 128;
                                content = AssistContent.CREATOR.createFromParcel(reply);
                                if (step % 2 == 0) {
                                    // deliberately throws
                                    int trap = 35 / 0;
                                }
                            } else {
                                step = Application + 109;
                                TaskDescription = step % 128;
                                parity = step % 2;
                            }
                        }
                    } finally {
                        // Both parcels are recycled on every path, including when the fallback or
                        // parsing throws; parsing finishes before this point.
                        reply.recycle();
                        data.recycle();
                    }
                    if (trapAfterRecycle) {
                        // deliberately throws
                        int length = ((Object[]) null).length;
                    }
                    return content;
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        }
    }
}
