/*
 * Rewrites storage volume paths to an "sdcard" folder under the host package's data directory.
 */
package com.welnovo.sdk.hook;

import android.os.storage.StorageVolume;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.context.AppDirs;
import com.welnovo.sdk.context.AppEnvironment;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.reflect.RefHelper;

import java.io.File;

public class StorageRedirector {

	public static boolean isIgnoredPackage(String pkgName) {
		return VirtualAppConfig.get().getIgnoreIoRedirectPackageNames().contains(pkgName);
	}

	/**
	 * Rewrites the array only when opPkgName is in the configured package list; the array is
	 * changed in place and the same object is returned, also on error.
	 */
	public static Object redirectStorageVolumes(Object obj, String opPkgName) {
		try {
			if (!isIgnoredPackage(opPkgName)) {
				return obj;
			}
			if (obj == null) {
				return obj;
			}
			StorageVolume[] result = (StorageVolume[]) obj;
			AppDirs holder = AppEnvironment.getDirs(HostContext.getPackageName());
			File sdcard = new File(holder.getDataDir(), "sdcard");
			for (StorageVolume item : result) {
				RefHelper.setObjectField(item, "mPath", sdcard);
				RefHelper.setObjectField(item, "mInternalPath", sdcard);
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return obj;
	}
}
