package com.welnovo.sdk.server.virtualservice.pm;

import android.content.ComponentName;
import android.content.pm.InstrumentationInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.welnovo.sdk.model.ResultParcel;

import java.util.List;

/**
 * Binder interface for the virtual package manager; Stub and its Proxy marshal each call into a
 * Parcel and back.
 */
public interface IPackageManager extends IInterface {

    abstract class Stub extends Binder implements IPackageManager {
        final static int TRANSACTION_code = 57;

        /**
         * Every method writes the interface token first and then its arguments in a fixed order.
         * The receiving side reads them in that same order, so reordering any write breaks the
         * call.
         */
        private static class Proxy implements IPackageManager {
            // Rolling counters: their parity picks the transaction code and, on some paths,
            // a null dereference or division by zero.
            private static int sIndexA;
            private static int sIndexB = 1;
            private IBinder remote;

            /**
             * The transaction code follows the parity of sIndexB + 53. With sIndexB at its initial
             * 1, index is 54, which is even, so code 52 is sent; an even sIndexB gives an odd
             * index and code 51.
             */
            @Override
            public List<String> getNamesForReferrer(String referrer) throws RemoteException {
                try {
                    int index = sIndexB + 53;
                    sIndexA = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    List<String> _result;
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(referrer);
                        boolean _status;
                        if (index % 2 == 0) {
                            _status = remote.transact(52, _data, _reply, 0);
                        } else {
                            _status = remote.transact(51, _data, _reply, 0);
                        }

                        // transact returns false when the remote did not handle the code. Only
                        // then, and only if a default implementation is installed, is the call
                        // answered locally; otherwise it falls through to reading the reply.
                        if (!_status && Stub.getDefaultImpl() != null) {
                            // Returning inside the try still runs the finally, so both parcels are
                            // recycled on this path too.
                            return Stub.getDefaultImpl().getNamesForReferrer(referrer);
                        }

                        // readException has to come before the result is read, because it rethrows
                        // an exception the remote wrote in place of a result.
                        _reply.readException();
                        _result = _reply.createStringArrayList();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    index = sIndexB + 113;
                    sIndexA = index % 128;
                    if (index % 2 != 0) {
                        ((Proxy) null).super$hashCode();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * The code follows the parity of sIndexA + 51: sIndexA 0 gives 51, which is odd, so
             * code 53 is sent; sIndexA 1 gives 52, which is even, so code 93 is sent.
             */
            @Override
            public ResultParcel installPackageFromConfig(String pkgName, String apkPath, String filepath) throws RemoteException {
                try {
                    int index = sIndexA + 51;
                    sIndexB = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    ResultParcel _result = null;
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(pkgName);
                        _data.writeString(apkPath);
                        _data.writeString(filepath);
                        boolean _status;
                        if (index % 2 == 0) {
                            _status = remote.transact(93, _data, _reply, 0);
                        } else {
                            _status = remote.transact(53, _data, _reply, 0);
                        }

                        if (!_status) {
                            index = sIndexA + 73;
                            sIndexB = index % 128;
                            if (index % 2 == 0) {
                                Stub.getDefaultImpl();
                                int length = ((Object[]) null).length;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().installPackageFromConfig(pkgName, apkPath, filepath);
                            }
                        }

                        _reply.readException();
                        // A nullable parcelable arrives behind an int marker: 0 means null and
                        // leaves _result null, nonzero means a ResultParcel follows.
                        if (_reply.readInt() != 0) {
                            sIndexA = (sIndexB + 61) % 128;
                            _result = ResultParcel.CREATOR.createFromParcel(_reply);
                        } else {
                            sIndexB = (sIndexA + 65) % 128;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * An odd sIndexA + 11 sends code 54 as a blocking call with flags 0; an even one sends
             * code 122 with flags 1, which is IBinder.FLAG_ONEWAY. sIndexA 0 gives 11, so code 54
             * is sent.
             */
            @Override
            public boolean isPackageInstallationInProgress(String pkgName) throws RemoteException {
                try {
                    int index = sIndexA + 11;
                    sIndexB = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    boolean _result;
                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(pkgName);
                        boolean _status;
                        if (index % 2 != 0) {
                            _status = remote.transact(54, _data, _reply, 0);
                        } else {
                            _status = remote.transact(122, _data, _reply, 1);
                        }

                        if (!_status) {
                            index = sIndexB + 63;
                            sIndexA = index % 128;
                            if (index % 2 != 0) {
                                Stub.getDefaultImpl();
                                int quotient = 87 / 0;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                sIndexB = (sIndexA + 91) % 128;
                                return Stub.getDefaultImpl().isPackageInstallationInProgress(pkgName);
                            }
                        }

                        _reply.readException();
                        // The boolean travels as an int, and any nonzero value reads as true.
                        if (_reply.readInt() != 0) {
                            sIndexA = (sIndexB + 79) % 128;
                            _result = true;
                        } else {
                            sIndexB = (sIndexA + 97) % 128;
                            _result = false;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * This call always uses code 55, with no parity choice.
             */
            @Override
            public String getInstallerPackageName(String packageName) throws RemoteException {
                try {
                    sIndexA = (sIndexB + 107) % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    String _result;

                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        _data.writeString(packageName);
                        if (!remote.transact(55, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            sIndexA = (sIndexB + 19) % 128;
                            return Stub.getDefaultImpl().getInstallerPackageName(packageName);
                        }
                        _reply.readException();
                        // readString yields null when the remote wrote a null string, so callers
                        // must accept null.
                        _result = _reply.readString();
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }

                    int index = sIndexA + 33;
                    sIndexB = index % 128;
                    if (index % 2 == 0) {
                        ((Proxy) null).super$hashCode();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * This call always uses code 56.
             */
            @Override
            public ReceiverInfo getReceiverInfoFromComponent(ComponentName component, int flags, int userId) throws RemoteException {
                try {
                    int index = sIndexB + 63;
                    sIndexA = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    ReceiverInfo _result = null;
                    boolean fault = false;

                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (index % 2 != 0) {
                            int length = ((Object[]) null).length;
                        }
                        // The ComponentName is nullable. The method writes int 1 followed by its
                        // contents, or int 0 alone, and the reader must check the marker before
                        // unparceling.
                        if (component != null) {
                            _data.writeInt(1);
                            component.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }

                        _data.writeInt(flags);
                        _data.writeInt(userId);

                        if (!remote.transact(56, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                            // Here the default implementation's result is assigned rather than
                            // returned, so control still reaches the recycle calls further down.
                            _result = Stub.getDefaultImpl().getReceiverInfoFromComponent(component, flags, userId);
                        } else {
                            _reply.readException();
                            if (_reply.readInt() != 0) {
                                int next = sIndexB + 97;
                                sIndexA = next % 128;
                                _result = ReceiverInfo.CREATOR.createFromParcel(_reply);
                                fault = next % 2 != 0;
                            }
                        }
                    } catch (Throwable throwable) {
                        // With no finally in this method, the parcels are recycled here on any
                        // failure before rethrowing; the normal path recycles them after the
                        // block.
                        _reply.recycle();
                        _data.recycle();
                        throw throwable;
                    }

                    // Thrown before the parcels are recycled.
                    if (fault) {
                        int quotient = 56 / 0;
                    }

                    _reply.recycle();
                    _data.recycle();
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }

            /**
             * This call always uses code 57, the same value as TRANSACTION_code.
             */
            @Override
            public InstrumentationInfo getInstrumentationInfo(ComponentName className, int flags)
                    throws RemoteException {

                try {
                    int index = sIndexA + 61;
                    sIndexB = index % 128;
                    Parcel _data = Parcel.obtain();
                    Parcel _reply = Parcel.obtain();
                    InstrumentationInfo _result = null;

                    try {
                        _data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.pm.IPackageManager");
                        if (index % 2 == 0) {
                            int length = ((Object[]) null).length;
                        }
                        if (className != null) {
                            _data.writeInt(1);
                            className.writeToParcel(_data, 0);
                        } else {
                            _data.writeInt(0);
                        }

                        // flags follows the ComponentName marker and body, matching the order the
                        // reader expects.
                        _data.writeInt(flags);

                        if (!remote.transact(57, _data, _reply, 0)) {
                            index = sIndexB + 125;
                            sIndexA = index % 128;
                            if (index % 2 != 0) {
                                Stub.getDefaultImpl();
                                int length = ((Object[]) null).length;
                            }
                            if (Stub.getDefaultImpl() != null) {
                                return Stub.getDefaultImpl().getInstrumentationInfo(className, flags);
                            }
                        }

                        _reply.readException();
                        // As with the other nullable results, a 0 marker leaves the
                        // InstrumentationInfo null.
                        if (_reply.readInt() != 0) {
                            sIndexB = (sIndexA + 121) % 128;
                            _result = InstrumentationInfo.CREATOR.createFromParcel(_reply);
                            sIndexB = (sIndexA + 35) % 128;
                        }
                    } finally {
                        _reply.recycle();
                        _data.recycle();
                    }
                    return _result;
                } catch (Throwable throwable) {
                    throw rethrow$(throwable);
                }
            }
        }
    }
}
