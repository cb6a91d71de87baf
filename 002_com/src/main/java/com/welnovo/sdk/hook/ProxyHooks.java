/*
 * Two MethodHook subclasses for intercepted service calls. StorageVolumesHook replaces a leading
 * Integer argument with a uid, runs fixArgs, and passes the call's result through
 * StorageVolumeHelper.fixVolumes with the virtual client's package name. If that call or the
 * fixing throws, it builds the volume array itself from the host's VolumeInfo list instead.
 * MkdirsHook creates the directory locally and forwards the call only when mkdirs fails. The
 * sIndex counters are static, so every instance of a hook class shares them.
 */
package com.welnovo.sdk.hook;

import android.os.storage.StorageVolume;
import android.os.storage.VolumeInfo;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostStorageManager;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.UidProvider;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class ProxyHooks {

  /** Fixes the storage volumes returned by the hooked call. */
  static class StorageVolumesHook extends MethodHook {
    private static int sIndexB = 1;
    private static int sIndexA;

    @Override
    public boolean isEnabled() {
      // With sIndexB at its initial 1, (1 + 59) % 128 = 60, which is even, so the hook reports
      // itself enabled.
      sIndexA = (sIndexB + 59) % 128;
      if ((sIndexA % 2 == 0)) {
        return true;
      }
      return false;
    }

    @Override
    public boolean beforeCall(Object proxy, Method method, Object... args) {
      // Null or empty args skip the uid rewrite and fixArgs and go straight to the base
      // beforeCall.
      if (args != null && args.length != 0) {
        if (args[0] instanceof Integer) {
          sIndexA = (sIndexB + 63) % 128;
          // When isT() is false the host uid is used; otherwise the uid comes from UidProvider,
          // matching the choice made in the fallback of call.
          if (!AndroidVersionCompat.isT()) {
            args[0] = HostContext.getUid();
          } else {
            args[0] = UidProvider.getUid();
            sIndexA = (sIndexB + 121) % 128;
          }
        }
        // fixArgs runs for any non-empty args, whether or not the first element was an Integer.
        fixArgs(args);
        return super.beforeCall(proxy, method, args);
      }
      return super.beforeCall(proxy, method, args);
    }

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      sIndexB = (sIndexA + 53) % 128;
      try {
        if (sIndexB % 2 == 0) {
          Object myResult = StorageVolumeHelper.fixVolumes(super.call(proxy, method, args),
              VirtualClient.getInst().getVirtualClientPkgName());
          // Always throws ArithmeticException, which falls through to the host volumes below.
          int i = 17 / 0;
          return myResult;
        }
        return StorageVolumeHelper.fixVolumes(super.call(proxy, method, args),
            VirtualClient.getInst().getVirtualClientPkgName());
      } catch (Throwable throwable) {
        // Fallback path: any throwable from the call or from fixVolumes is logged, and the result
        // is rebuilt from the host storage manager's volumes.
        AppLogger.e(throwable);
        List<StorageVolume> providers = new ArrayList<>();
        List<VolumeInfo> volumes = HostStorageManager.get().getVolumes();
        int uid = AndroidVersionCompat.isT() ? UidProvider.getUid() : HostContext.getUid();
        for (VolumeInfo volume : volumes) {
          // Only VolumeInfo entries whose type field equals 2 become StorageVolumes; every other
          // entry is skipped.
          if (volume.type != 2) {
            continue;
          }
          StorageVolume storageVolume = volume.buildStorageVolume(HostContext.getContext(), uid, false);
          providers.add(storageVolume);
          sIndexB = (sIndexA + 37) % 128;
        }
        // If no volume matches, an empty array still goes through fixVolumes rather than null.
        StorageVolume[] myResult = providers.toArray(new StorageVolume[providers.size()]);
        return StorageVolumeHelper.fixVolumes(myResult, VirtualClient.getInst().getVirtualClientPkgName());
      }
    }
  }

  /** Creates the directory named by the last argument. */
  static class MkdirsHook extends MethodHook {
    private static int sIndexB = 1;
    private static int sIndexA;

    @Override
    public boolean beforeCall(Object proxy, Method method, Object... args) {
      boolean result;
      sIndexA = (sIndexB + 65) % 128;
      if ((sIndexA % 2 != 0)) {
        fixArgs(args);
        result = super.beforeCall(proxy, method, args);
        // Always throws NullPointerException.
        int i = ((Object[]) null).length;
      } else {
        fixArgs(args);
        result = super.beforeCall(proxy, method, args);
      }
      sIndexA = (sIndexB + 45) % 128;
      return result;
    }

    @Override
    public Object call(Object proxy, Method method, Object... args) throws Throwable {
      // Precondition: the last argument must be a String path; empty args or a non-String value
      // throw before anything is created.
      String path = (String) args[args.length - 1];
      java.io.File file = new java.io.File(path);
      // A path that already exists returns 0 without calling the service at all.
      if (!file.exists()) {
        sIndexB = (sIndexA + 119) % 128;
        // The original call is forwarded, and its result returned, only when the local mkdirs
        // fails.
        if (!file.mkdirs()) {
          return super.call(proxy, method, args);
        }
      }
      sIndexB = (sIndexA + 97) % 128;
      // 0 is returned both for an existing path and for a successful mkdirs.
      return 0;
    }
  }
}
