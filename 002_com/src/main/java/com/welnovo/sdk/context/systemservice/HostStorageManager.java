/*
 * Wraps the platform storage manager service, bound as "mount", in a lazily created singleton and
 * lists its volumes.
 */
package com.welnovo.sdk.context.systemservice;

import android.os.IBinder;
import android.os.storage.IStorageManager;
import android.os.storage.VolumeInfo;

import com.welnovo.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostStorageManager extends BaseServiceManager<IStorageManager> {
    private static HostStorageManager instance;

    public static HostStorageManager get() {
        if (instance == null) {
            createInstance();
        }
        return instance;
    }

    static void createInstance() {
        instance = new HostStorageManager();
    }

    protected HostStorageManager() {
        super("mount");
    }

    @Override
    public IStorageManager newStubInterface(IBinder serviceBinder) {
        return IStorageManager.Stub.asInterface(serviceBinder);
    }

    public List<VolumeInfo> getVolumes() {
        try {
            // The result is a fixed-size view of the returned array, so adding to it throws; a
            // failed call, including a null array, yields an empty ArrayList instead.
            return Arrays.asList(getService().getVolumes(0));
        } catch (Throwable e) {
            AppLogger.e(e);
            return new ArrayList<>();
        }
    }
}
