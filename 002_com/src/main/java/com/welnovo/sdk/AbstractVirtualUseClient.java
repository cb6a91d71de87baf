/*
 * Holds the part of the client API that needs no server round trip, leaving the other interface
 * methods to subclasses. One-argument overloads forward to their fuller forms with fixed defaults:
 * broadcast false, a null InstallConfig and fromCache false. Directory lookups first read the
 * subclass's getPackageEnvironmentInfo result and fall back to paths derived from the host
 * package. The remaining methods reach platform internals by reflection, or hand work to the hook,
 * logger, context and content-provider helpers. Logging flags can be changed in the calling
 * process or sent out as a broadcast intent.
 */
package com.welnovo.sdk;

import android.app.Instrumentation;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.IInterface;
import android.text.TextUtils;

import com.welnovo.sdk.application.IShellCmdResolver;
import com.welnovo.sdk.clienthook.ActivityThreadHooks;
import com.welnovo.sdk.clienthook.ViewRootHooks;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.InstrumentationHolder;
import com.welnovo.sdk.context.MainPackageEnvironment;
import com.welnovo.sdk.context.PackageDirectories;
import com.welnovo.sdk.context.PackageDirectoryFactory;
import com.welnovo.sdk.context.SdkIdentity;
import com.welnovo.sdk.context.systemservice.HostActivityManager;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.model.ConfigurationContext;
import com.welnovo.sdk.model.DeviceEnvInfo;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.PackageConfiguration;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.servicehook.HookLogSettings;

import java.io.File;

abstract class AbstractVirtualUseClient implements IVirtualUseClient {

	@Override
	public String getServerPackageName() {
		return VirtualAppConfig.get().getServerPackageName();
	}

	@Override
	public String getSDKIdentifier() {
		return SdkIdentity.getIdentifier();
	}

	@Override
	public void setConfigurationContext(ConfigurationContext configurationContext) {
		// Broadcast defaults to false. The package-configuration and device-info overloads below
		// apply the same default.
		setConfigurationContext(configurationContext, false);
	}
	@Override
	public void setPackageConfiguration(PackageConfiguration configuration) {
		setPackageConfiguration(configuration, false);
	}
	@Override
	public void setDeviceEnvInfo(DeviceEnvInfo deviceEnvInfo) {
		setDeviceEnvInfo(deviceEnvInfo, false);
	}



	@Override
    public ResultParcel installPackage(String pkg){
        // Passes a null InstallConfig, so the two-argument form has to accept null.
        return installPackage(pkg,null);
    }


    @Override
	public File getHostDir(String packageName, String hostPackageName, String key) {
	    // Keys are compared with equals against the DIRECTORY_KEY constants. Any other key,
	    // including DIRECTORY_KEY_DATA, null or an unknown string, selects dataDir. For example,
	    // "external_obb" returns environmentInfo.externalObbDir.
	    try {
			EnvironmentInfo environmentInfo = getPackageEnvironmentInfo(packageName);
			// A null result from the subclass falls through to the derived path below. So does any
			// exception, including the NullPointerException that new File throws when the chosen
			// path field is null.
			if(environmentInfo != null){
				if (DIRECTORY_KEY_SOURCE.equals(key)) {
					return new File(environmentInfo.dataAppDir);
				}else if (DIRECTORY_KEY_EXTERNAL_DATA.equals(key)) {
					return new File(environmentInfo.externalDataDir);
				}else if (DIRECTORY_KEY_EXTERNAL_OBB.equals(key)) {
					return new File(environmentInfo.externalObbDir);
				}else if (DIRECTORY_KEY_SDCARD_EXTERNAL_DATA.equals(key)) {
					return new File(environmentInfo.sdcardExternalDataDir);
				}else if (DIRECTORY_KEY_SDCARD_EXTERNAL_OBB.equals(key)) {
					return new File(environmentInfo.sdcardExternalObbDir);
				}else {
					return new File(environmentInfo.dataDir);
				}
			}

		}catch (Exception e2){
	    	AppLogger.e(e2);
		}
		return resolveHostDir(packageName, hostPackageName, key);
	}

	//未取得应用环境信息时，按宿主目录推算
	@Deprecated
	private File resolveHostDir(String packageName, String hostPackageName, String key) {
		if (DIRECTORY_KEY_SOURCE.equals(key)) {
			PackageDirectories dirs = PackageDirectoryFactory.getDirectories(hostPackageName);
			// Only a host equal to the server host package gets the server app directories. Any
			// other host, null included, gets the plain app directories.
			if (MainPackageEnvironment.getServerHostPkgName().equals(hostPackageName)) {
				return TextUtils.isEmpty(packageName) ? dirs.getServerAppDir() : dirs.getServerAppDir(packageName);
			}
			return TextUtils.isEmpty(packageName) ? dirs.getAppDir() : dirs.getAppDir(packageName);
		}
		if (DIRECTORY_KEY_EXTERNAL_DATA.equals(key)) {
			PackageDirectories dirs = PackageDirectoryFactory.getDirectories(hostPackageName);
			return TextUtils.isEmpty(packageName) ? dirs.getExternalDataDir() : dirs.getExternalDataDir(packageName);
		}
		if (DIRECTORY_KEY_EXTERNAL_OBB.equals(key)) {
			PackageDirectories dirs = PackageDirectoryFactory.getDirectories(hostPackageName);
			return TextUtils.isEmpty(packageName) ? dirs.getExternalObbDir() : dirs.getExternalObbDir(packageName);
		}
		// The sdcard keys use a separate directory set and append packageName as a child. For
		// example, packageName "a.b" gives <external data dir>/a.b instead of a per-package
		// lookup.
		if (DIRECTORY_KEY_SDCARD_EXTERNAL_DATA.equals(key)) {
			PackageDirectories dirs = PackageDirectoryFactory.getSdcardDirectories(hostPackageName);
			return TextUtils.isEmpty(packageName) ? dirs.getExternalDataDir() :
					new File(dirs.getExternalDataDir(), packageName);
		}
		if (DIRECTORY_KEY_SDCARD_EXTERNAL_OBB.equals(key)) {
			PackageDirectories dirs = PackageDirectoryFactory.getSdcardDirectories(hostPackageName);
			return TextUtils.isEmpty(packageName) ?
					dirs.getExternalObbDir() : new File(dirs.getExternalObbDir(), packageName);
		}
		// Reached for DIRECTORY_KEY_DATA and for every unmatched key, mirroring the final else
		// above.
		PackageDirectories dirs = PackageDirectoryFactory.getDirectories(hostPackageName);
		return TextUtils.isEmpty(packageName) ? dirs.getDataDir() : dirs.getDataDir(packageName);
	}



	@Override
	public boolean isApplicationRunning(String packageName)  {
		// fromCache defaults to false.
		return isApplicationRunning(packageName,false);
	}

	@Override
	public Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids) {
		// One slot per pid, in input order. A failed lookup leaves that slot null rather than
		// shortening the array, so indices stay aligned with pids. An empty array gives an empty
		// result.
		Debug.MemoryInfo[] results = new Debug.MemoryInfo[pids.length];
		for (int i = 0; i < pids.length; i++) {
			int pid = pids[i];
			try {
				Debug.MemoryInfo memInfo = new Debug.MemoryInfo();
				// Reflective call to Debug.getMemoryInfo(int, MemoryInfo), which fills memInfo in
				// place.
				RefHelper.callStaticMethod(Debug.class, "getMemoryInfo", pid, memInfo);
				results[i] = memInfo;
			} catch (Exception e) {
				AppLogger.w("get [" + pid + "] memory info error -> " + e.getMessage());
			}
		}
		return results;
	}

	@Override
	public void setLoggerEnabled(boolean baseLogEnabled, boolean hookLogEnabled) {
		// Changes the flags only in the calling process. Use broadcastLoggerEnabled to send them
		// out.
		AppLogger.getConfig().setEnabled(baseLogEnabled);
		HookLogSettings.hookLogEnabled =hookLogEnabled;
	}

	@Override
	public void broadcastLoggerEnabled(boolean baseLogEnabled, boolean hookLogEnabled) {
		try {
			// The action is the host package name plus ".log.enable", for example
			// "com.example.host.log.enable".
			Intent intent = new Intent(HostContext.getPackageName() + ".log.enable");
			intent.putExtra("isBaseLogEnabled", baseLogEnabled);
			intent.putExtra("isHookLogEnabled", hookLogEnabled);
			IInterface activityManagerNative = HostActivityManager.get().getService();
			Object appClient = RefHelper.callMethod(HostContext.getMainThread(), "getApplicationThread");
			Object loginUserId = RefHelper.callMethod(HostContext.getContext(), "getUserId");
			// The intent is prepared for crossing the process boundary before it is handed to the
			// activity manager binder.
			RefHelper.callMethod(intent, "prepareToLeaveProcess", HostContext.getContext());
			// Below API 23 broadcastIntent takes one more argument: a third null before the two
			// booleans.
			if (Build.VERSION.SDK_INT < 23) {
				RefHelper.callMethod(activityManagerNative, "broadcastIntent",
						appClient, intent, null, null, -1, null, null,
						null, -1, null, null, false, false, loginUserId);
			} else {
				RefHelper.callMethod(activityManagerNative, "broadcastIntent",
						appClient, intent, null, null, -1, null, null,
						null, -1, null, false, false, loginUserId);
			}
			AppLogger.d("[" + HostContext.getProcessName() + "] broadcast logger enabled base = " + baseLogEnabled + ", hook = " + hookLogEnabled);
		} catch (Throwable e) {
			AppLogger.e(e);
		}
	}

	@Override
	public Instrumentation getInstrumentation() {
		return InstrumentationHolder.getInstrumentation();
	}

	@Override
	public void registerCustomShell(String cmdSimpleName, Class<IShellCmdResolver> resolver) {
		try {
			Bundle bundle = new Bundle();
			bundle.putString("cmdHead", cmdSimpleName);
			bundle.putString("resolver", resolver.getName());
			// The provider authority is the host package name plus ".shell.provider". The bundle
			// carries the command head and the resolver's class name, not the class object.
			Uri pkg = Uri.parse("content://" + HostContext.getPackageName() + ".shell.provider/");
			HostContext.getContext().getContentResolver().call(pkg, "register", null, bundle);
		} catch (Throwable throwable) {
			AppLogger.e(throwable);
		}
	}

	@Override
	public void resetInstrumentation() {
		ActivityThreadHooks.resetInstrumentation(true);
	}

	@Override
	public void resetActivityThreadHCallback() {
		ActivityThreadHooks.resetHCallback();
	}

	@Override
	public void replaceViewRootImpHandlerCallback() {
		ViewRootHooks.replaceHandlerCallback(false);
	}

	@Override
	public int getSDKVersionCode() {
		// The code and the name below are separate literals, so a release must change both.
		return 11601;
	}

	@Override
	public String getSDKVersionName() {
		return "1.1.6-acme07";
	}

}
