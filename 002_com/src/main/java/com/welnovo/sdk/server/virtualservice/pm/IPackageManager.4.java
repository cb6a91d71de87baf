package com.welnovo.sdk.server.virtualservice.pm;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPackageManager extends IInterface {
    
    abstract static class Stub extends Binder implements IPackageManager {
        /**
         * Marshals each call into a Parcel and sends it through ActionBar, then unpacks the reply.
         * When the remote side reports the call as not handled and a default implementation is
         * registered, that implementation answers instead.
         */
        private static class Proxy implements IPackageManager {
            // Rolling counters that pick the branch taken on each call.
            private static int Application;
            /**
             * Both counters stay within 0 to 127 because every update ends in % 128. Every addend
             * is below 128, so the sums never overflow. Application starts at 0 and
             * TaskDescription at 1.
             */
            private static int TaskDescription = 1;
            // Remote binder the calls are sent to.
            private IBinder ActionBar;

            @Override
            public String[] getDangerousPermissions(String packageName) throws RemoteException {
                try {
                    int counter = TaskDescription + 47;
                    Application = counter % 128;
                    // Both parcels come from the shared pool. They go back to it in the finally
                    // block on every path, including the early returns and thrown exceptions.
                    // Neither may be touched after recycle.
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        // The interface token must be written first and must match the descriptor
                        // exactly, because the receiving side checks it before reading any
                        // argument.
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(51, _data, _reply, 1);
                        } else {
                            handled = ActionBar.transact(8, _data, _reply, 0);
                        }
                        // The fallback is used only when transact returned false and a default
                        // implementation is set. If no default is set, the code falls through and
                        // reads the reply even though the call was not handled.
                        if (!handled && IPackageManager.Stub.getDefaultImpl() != null) {
                            int next = Application + 123;
                            TaskDescription = next % 128;
                            String[] _result = IPackageManager.Stub.getDefaultImpl().getDangerousPermissions(packageName);
                            if (next % 2 == 0) {
                                // Always throws a NullPointerException.
                                ((Proxy) null).super$hashCode();
                            }
                            return _result;
                        }
                        // readException must run before the result is read. It consumes the status
                        // header and rethrows an exception reported by the remote side. Reading
                        // the array first would misread that header as data.
                        _reply.readException();
                        // createStringArray yields null when the remote side wrote a null array,
                        // so callers must accept null.
                        String[] _result = _reply.createStringArray();
                        int next = TaskDescription + 31;
                        Application = next % 128;
                        if (next % 2 != 0) {
                            // Always throws a NullPointerException.
                            ((Proxy) null).super$hashCode();
                        }
                        return _result;
                    } finally {
                        // This runs after the return value has been read and also when transact or
                        // readException throws, so both parcels are returned in every case.
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getUidForSharedUser(String sharedUserName) throws RemoteException {
                try {
                    // Worked example with the starting TaskDescription of 1: counter = 1 + 109 =
                    // 110, so Application becomes 110. Since 110 is even, transaction 9 is sent.
                    int counter = TaskDescription + 109;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(sharedUserName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(66, _data, _reply, 0);
                        } else {
                            handled = ActionBar.transact(9, _data, _reply, 0);
                        }
                        if (!handled && IPackageManager.Stub.getDefaultImpl() != null) {
                            int next = Application + 35;
                            TaskDescription = next % 128;
                            return IPackageManager.Stub.getDefaultImpl().getUidForSharedUser(sharedUserName);
                        }
                        // The status must be consumed before readInt, or the header would be
                        // returned as the uid.
                        _reply.readException();
                        int _result = _reply.readInt();
                        int next = TaskDescription + 9;
                        Application = next % 128;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String getReferrer(String packageName) throws RemoteException {
                try {
                    int counter = TaskDescription + 1;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(81, _data, _reply, 0);
                        } else {
                            handled = ActionBar.transact(10, _data, _reply, 0);
                        }
                        if (!handled) {
                            int next = TaskDescription + 53;
                            Application = next % 128;
                            boolean useDefault;
                            if (next % 2 != 0) {
                                IPackageManager defaultImpl = IPackageManager.Stub.getDefaultImpl();
                                // Always throws an ArithmeticException.
                                int trap = 69 / 0;
                                useDefault = defaultImpl != null;
                            } else {
                                useDefault = IPackageManager.Stub.getDefaultImpl() != null;
                            }
                            if (useDefault) {
                                return IPackageManager.Stub.getDefaultImpl().getReferrer(packageName);
                            }
                        }
                        _reply.readException();
                        // readString returns null when the remote side wrote a null string.
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String getHostPackageName(String packageName) throws RemoteException {
                try {
                    int counter = TaskDescription + 49;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        // This method always sends transaction 12's neighbour code 11, whatever
                        // the counters hold.
                        if (!ActionBar.transact(11, _data, _reply, 0)) {
                            int next = TaskDescription + 105;
                            Application = next % 128;
                            boolean useDefault;
                            if (next % 2 != 0) {
                                IPackageManager defaultImpl = IPackageManager.Stub.getDefaultImpl();
                                // Always throws a NullPointerException.
                                ((Proxy) null).super$hashCode();
                                useDefault = defaultImpl != null;
                            } else {
                                useDefault = IPackageManager.Stub.getDefaultImpl() != null;
                            }
                            if (useDefault) {
                                return IPackageManager.Stub.getDefaultImpl().getHostPackageName(packageName);
                            }
                        }
                        _reply.readException();
                        return _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public String getServerPackageName() throws RemoteException {
                try {
                    int counter = Application + 3;
                    TaskDescription = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // Only the interface token is written because this call takes no
                        // arguments.
                        if (!ActionBar.transact(12, _data, _reply, 0)) {
                            int next = Application + 71;
                            TaskDescription = next % 128;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().getServerPackageName();
                            }
                        }
                        _reply.readException();
                        String _result = _reply.readString();
                        int next = TaskDescription + 99;
                        Application = next % 128;
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public int getPackageUid(String packageName, int userId, int flags) throws RemoteException {
                try {
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        // These writes must stay in this order: packageName, then userId, then
                        // flags. The receiving side reads them back in the same order.
                        _data.writeString(packageName);
                        _data.writeInt(userId);
                        _data.writeInt(flags);
                        if (!ActionBar.transact(13, _data, _reply, 0)) {
                            int next = TaskDescription + 37;
                            Application = next % 128;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().getPackageUid(packageName, userId, flags);
                            }
                        }
                        _reply.readException();
                        int _result = _reply.readInt();
                        int next = TaskDescription + 17;
                        Application = next % 128;
                        if (next % 2 != 0) {
                            // Always throws an ArithmeticException.
                            int trap = 72 / 0;
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public IPackageInstaller getPackageInstaller() throws RemoteException {
                try {
                    int counter = TaskDescription + 67;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        boolean handled;
                        if (counter % 2 == 0) {
                            handled = ActionBar.transact(14, _data, _reply, 0);
                        } else {
                            handled = ActionBar.transact(94, _data, _reply, 0);
                        }
                        if (!handled) {
                            int next = TaskDescription + 39;
                            Application = next % 128;
                            if (IPackageManager.Stub.getDefaultImpl() != null) {
                                return IPackageManager.Stub.getDefaultImpl().getPackageInstaller();
                            }
                        }
                        _reply.readException();
                        // The installer arrives as a binder in the reply and is wrapped as an
                        // IPackageInstaller before it is returned.
                        return IPackageInstaller.Stub.asInterface(_reply.readStrongBinder());
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }

            @Override
            public Intent getLaunchIntentForPackage(String packageName) throws RemoteException {
                try {
                    int counter = TaskDescription + 5;
                    Application = counter % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        boolean handled;
                        if (counter % 2 != 0) {
                            handled = ActionBar.transact(9, _data, _reply, 1);
                        } else {
                            handled = ActionBar.transact(15, _data, _reply, 0);
                        }
                        if (!handled && IPackageManager.Stub.getDefaultImpl() != null) {
                            int next = Application + 1;
                            TaskDescription = next % 128;
                            return IPackageManager.Stub.getDefaultImpl().getLaunchIntentForPackage(packageName);
                        }
                        _reply.readException();
                        // The Intent is preceded by an int marker. A marker of 0 means the remote
                        // side sent no Intent, so null is returned. Any other value means the
                        // Intent's fields follow and are read by Intent.CREATOR.
                        Intent _result = null;
                        if (_reply.readInt() != 0) {
                            _result = Intent.CREATOR.createFromParcel(_reply);
                        }
                        return _result;
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                } catch (Throwable undeclared$) {
                    throw rethrow$(undeclared$);
                }
            }
        }

    }
}
