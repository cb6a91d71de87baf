/*
 * Defines a Binder interface for storing and reading string settings grouped by domain, plus a
 * bulk write of many key/value pairs under one prefix. On the serving side, Stub receives each
 * transaction, checks the interface token, reads the arguments in a fixed order and calls the
 * matching abstract method. On the calling side, Proxy writes the token and arguments in that same
 * order, sends the transaction synchronously and reads the exception status and then the result.
 * When the remote side does not handle a call, Proxy can fall back to one default implementation
 * shared by all proxies. Default is a no-op implementation that returns false, null or 0.
 */
package com.welnovo.sdk.server.virtualservice.settings;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.HashMap;
import java.util.Map;
import java.util.stream.IntStream;

/**
 * 设置存取信息
 */
public interface ISettingsProviderService extends IInterface {
  boolean isDomainExist(String domain) throws RemoteException;
  
  void putSettingsString(String domain, String key, String value) throws RemoteException;
  
  String getSettingsString(String domain, String key) throws RemoteException;
  
  int setConfigStringsForPrefix(String prefix, Map<String, String> values)
    throws RemoteException;
  
  /**
   * A service subclasses this and implements the four methods. The constructor registers the
   * object under the descriptor, so asInterface in the same process gets the object itself rather
   * than a Proxy.
   */
  abstract class Stub extends Binder implements ISettingsProviderService {
    /**
     * These codes must equal the literal codes each Proxy method passes to transact, or calls
     * reach the wrong branch of onTransact.
     */
    static final int TRANSACTION_setConfigStringsForPrefix = 4;

    static final int TRANSACTION_getSettingsString = 3;

    static final int TRANSACTION_putSettingsString = 2;

    static final int TRANSACTION_isDomainExist = 1;
    
    private static final String DESCRIPTOR = "com.welnovo.sdk.server.virtualservice.settings.ISettingsProviderService";
    
    public Stub() {
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * A null binder gives null. A local object registered under this descriptor is returned
     * directly, so calls skip parceling. Any other binder is wrapped in a new Proxy.
     */
    public static ISettingsProviderService asInterface(IBinder obj) {
      if (obj == null) {
        return null;
      }
      IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
      if (iInterface != null && iInterface instanceof ISettingsProviderService) {
        return (ISettingsProviderService) iInterface;
      }
      return new Proxy(obj);
    }
    
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      // INTERFACE_TRANSACTION: report the descriptor
      if (code == 1598968902) {
        reply.writeString(DESCRIPTOR);
        return true;
      } 
      switch (code) {
        default:
          return super.onTransact(code, data, reply, flags);
        case 1:
          // The token must match the one Proxy writes with writeInterfaceToken. This check runs
          // before any argument is read.
          data.enforceInterface(DESCRIPTOR);
          // The boolean travels as 1 or 0, and Proxy reads any nonzero value as true.
          int domainExist = isDomainExist(data.readString()) ? 1 : 0;
          reply.writeNoException();
          reply.writeInt(domainExist);
          return true;
        case 2:
          data.enforceInterface(DESCRIPTOR);
          // Java evaluates arguments left to right, so the three reads take domain, key and value
          // in the order Proxy wrote them.
          putSettingsString(data.readString(), data.readString(), data.readString());
          reply.writeNoException();
          return true;
        case 3:
          data.enforceInterface(DESCRIPTOR);
          // The domain is read into a local first so that it is read before the key.
          String domain = data.readString();
          String str = getSettingsString(domain, data.readString());
          reply.writeNoException();
          reply.writeString(str);
          return true;
        // Code 4 breaks out of the switch and is handled by the code that follows it.
        case 4:
          break;
      } 
      data.enforceInterface(DESCRIPTOR);
      String prefix = data.readString();
      int size = data.readInt();
      // a negative size marks a null map
      Map<String, String> values;
      if (size >= 0) {
        values = new HashMap<>();
      } else {
        values = null;
      } 
      // The lambda needs an effectively final reference, which this copy provides.
      Map<String, String> target = values;
      // For a null map the size is -1, so range(0, -1) is empty and the null target is never used.
      // For a size of 2, the loop reads key1, value1, key2 and value2.
      IntStream.range(0, size).forEach(index -> {
        String key = data.readString();
        target.put(key, data.readString());
      });
      int result = setConfigStringsForPrefix(prefix, values);
      reply.writeNoException();
      reply.writeInt(result);
      return true;
    }
    
    /**
     * Only a single non-null default can ever be set, and a second one throws. A null argument
     * returns false and stores nothing, so a later call can still set a default.
     */
    public static boolean setDefaultImpl(ISettingsProviderService impl) {
      if (Proxy.sDefaultImpl != null)
        throw new IllegalStateException("setDefaultImpl() called twice"); 
      if (impl == null)
        return false; 
      Proxy.sDefaultImpl = impl;
      return true;
    }
    
    public static ISettingsProviderService getDefaultImpl() {
      return Proxy.sDefaultImpl;
    }
    
    @Override
    public IBinder asBinder() {
      return this;
    }
    
    private static class Proxy implements ISettingsProviderService {
      /**
       * This field is static and shared by every Proxy. It is used only when transact returns
       * false.
       */
      public static ISettingsProviderService sDefaultImpl;

      private IBinder mRemote;

      Proxy(IBinder remote) {
        this.mRemote = remote;
      }

      @Override
      public boolean isDomainExist(String domain) throws RemoteException {
        // Both parcels come from the pool, and the finally block recycles them on every exit: a
        // return, the default fallback or an exception.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.settings.ISettingsProviderService");
          data.writeString(domain);
          // Flags 0 make this a synchronous call that blocks until the reply parcel is filled.
          boolean bool = this.mRemote.transact(1, data, reply, 0);
          if (!bool && ISettingsProviderService.Stub.getDefaultImpl() != null) {
            return ISettingsProviderService.Stub.getDefaultImpl().isDomainExist(domain);
          }
          // This rethrows any exception the service wrote into the reply, and otherwise consumes
          // the marker left by writeNoException.
          reply.readException();
          return reply.readInt() != 0;
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      @Override
      public void putSettingsString(String domain, String key, String value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.settings.ISettingsProviderService");
          data.writeString(domain);
          data.writeString(key);
          data.writeString(value);
          boolean bool = this.mRemote.transact(2, data, reply, 0);
          if (!bool && ISettingsProviderService.Stub.getDefaultImpl() != null) {
            ISettingsProviderService.Stub.getDefaultImpl().putSettingsString(domain, key, value);
            return;
          } 
          // The method returns nothing, so the reply carries only the exception status.
          reply.readException();
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      @Override
      public IBinder asBinder() {
        // This returns the remote binder, unlike Stub, which returns itself.
        return this.mRemote;
      }
      
      public String getInterfaceDescriptor() {
        return "com.welnovo.sdk.server.virtualservice.settings.ISettingsProviderService";
      }
      
      @Override
      public String getSettingsString(String domain, String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.settings.ISettingsProviderService");
          data.writeString(domain);
          data.writeString(key);
          boolean bool = this.mRemote.transact(3, data, reply, 0);
          if (!bool && ISettingsProviderService.Stub.getDefaultImpl() != null) {
            return ISettingsProviderService.Stub.getDefaultImpl().getSettingsString(domain, key);
          } 
          reply.readException();
          return reply.readString();
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
      
      @Override
      public int setConfigStringsForPrefix(String prefix, Map<String, String> values) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
          data.writeInterfaceToken("com.welnovo.sdk.server.virtualservice.settings.ISettingsProviderService");
          data.writeString(prefix);
          // The count comes first and is followed by the pairs in the map's iteration order. The
          // order does not matter because the Stub rebuilds the entries into a HashMap.
          if (values != null) {
            data.writeInt(values.size());
            values.forEach((key, value) -> {
              data.writeString(key);
              data.writeString(value);
            });
          } else {
            // -1 marks a null map
            data.writeInt(-1);
          } 
          boolean bool = this.mRemote.transact(4, data, reply, 0);
          if (!bool && ISettingsProviderService.Stub.getDefaultImpl() != null) {
            return ISettingsProviderService.Stub.getDefaultImpl().setConfigStringsForPrefix(prefix, values);
          } 
          reply.readException();
          return reply.readInt();
        } finally {
          reply.recycle();
          data.recycle();
        } 
      }
    }
  }
  
  /**
   * Returns fixed empty results and a null binder, so a Default instance cannot be sent across
   * processes.
   */
  class Default implements ISettingsProviderService {
    @Override
    public boolean isDomainExist(String name) throws RemoteException {
      return false;
    }

    @Override
    public void putSettingsString(String domain, String key, String value) throws RemoteException {
    }

    @Override
    public String getSettingsString(String domain, String key) throws RemoteException {
      return null;
    }

    @Override
    public int setConfigStringsForPrefix(String s, Map<String, String> map) throws RemoteException {
      return 0;
    }

    @Override
    public IBinder asBinder() {
      return null;
    }
  }
}
