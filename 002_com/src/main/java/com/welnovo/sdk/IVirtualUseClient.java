/*
 * Declares the client API that the SDK exposes to the host app. It covers packages installed in
 * the virtual environment (install, uninstall, launch, kill, permissions), running processes,
 * tasks and services, accounts, and system-property and network-address block lists. It also
 * covers binder events and broadcasts, configuration and device-environment objects, and
 * per-package directories. Many operations come as overloads whose shorter form supplies a
 * default, and AbstractVirtualUseClient fixes several of these defaults. The DIRECTORY_KEY
 * constants are the keys that the three-argument getHostDir accepts.
 */
package com.welnovo.sdk;

import android.accounts.Account;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.InstrumentationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Debug;
import android.os.IBinder;

import com.welnovo.sdk.application.AssetManagerCallback;
import com.welnovo.sdk.application.AudioRecordCallback;
import com.welnovo.sdk.application.IShellCmdResolver;
import com.welnovo.sdk.application.IVirtualAppContentResolver;
import com.welnovo.sdk.application.ServerProviderLifecycle;
import com.welnovo.sdk.event.OnReceivedEventListener;
import com.welnovo.sdk.model.ConfigurationContext;
import com.welnovo.sdk.model.DeviceEnvInfo;
import com.welnovo.sdk.model.EnvironmentInfo;
import com.welnovo.sdk.model.InstallConfig;
import com.welnovo.sdk.model.PackageConfiguration;
import com.welnovo.sdk.model.PackageDetailInfo;
import com.welnovo.sdk.model.ResultParcel;
import com.welnovo.sdk.model.StartActivityConfig;
import com.welnovo.sdk.model.UnInstallConfig;
import com.welnovo.sdk.server.customservice.broadcast.IBroadcastReceiver;

import java.io.File;
import java.util.List;

public interface IVirtualUseClient {


    /**
     * @return True, if it is in progress, otherwise false
     */
    boolean isPackageInstallationInProgress(String packageName);
    /**
     * 是否能使用Box的服务
     */
    boolean isServerAlive();

    /**
     * 获取当前Client运行的进程名
     */
    String getProcessName();

    /**
     * 获取当前Client的包名
     */
    String getPackageName();

    /**
     * VA的包名
     */
    String getServerPackageName();

    /**
     * AbstractVirtualUseClient answers this locally from SdkIdentity, without asking the server.
     */
    String getSDKIdentifier();

    /**
     * AbstractVirtualUseClient returns the fixed number 11601, paired with the fixed name from
     * getSDKVersionName.
     */
    int getSDKVersionCode();

    String getSDKVersionName();

    /**
     * 修改系统方法的返回值，这个比较危险，请不要随意调用。
     */
    void setSystemProperty(String key, String value);

    /**
     * 添加允许访问的system property
     */
    void addAllowSystemProperty(String... keys);

    /**
     * 添加禁止访问的system property
     */
    void addBlockSystemProperty(String... keys);

    String getPackageNameForReferrer(String refer);


    List<PackageDetailInfo> getInstalledPackageDetails(int flags);

    PackageDetailInfo getPackageDetailInfo(String packageName, int flags);

    /**
     * 获得本地VA的所有第三方包名
     */
    List<String> getInstalledPackageNames();

    List<PackageInfo> getInstalledPackages(int flags);

    /**
     * 获得可启动的Activity的数据
     *
     * @param intent 指定的intent
     * @param flags  参考PackageManager静态参数
     * @see android.content.pm.PackageManager
     */
    List<ResolveInfo> queryIntentActivities(Intent intent, int flags);

    /**
     * 获得可启动的Service的数据
     *
     * @param intent        指定的intent
     * @param resolvedType  参考IPackageManager
     * @param flags         参考PackageManager静态参数
     * @see android.content.pm.PackageManager
     */
    List<ResolveInfo> queryIntentServices(Intent intent, String resolvedType, int flags, int hookUserId);

    /**
     * 获得可启动的Receiver的数据
     *
     * @param intent        指定的intent
     * @param resolvedType  参考IPackageManager
     * @param flags         参考PackageManager静态参数
     * @see android.content.pm.PackageManager
     */
    List<ResolveInfo> queryIntentReceivers(Intent intent, String resolvedType, int flags, int hookUserId);

    /**
     * 查询VirtualAPP是否有安装指定应用
     *
     * @param packageName 包名
     */
    boolean isPackageInstalled(String packageName);


    void frontActivity(String packageName);


    /**
     * 获得指定包名的ApplicationInfo
     *
     * @param packageName ： 包名
     * @param flags       ： 标记
     */
    ApplicationInfo getApplicationInfo(String packageName, int flags);

    /**
     * 获得指定包名的PackageInfo
     *
     * @param packageName ： 包名
     * @param flags       ： 标记
     */
    PackageInfo getPackageInfo(String packageName, int flags);

    InstrumentationInfo getInstrumentationInfo(ComponentName component, int flags);

    int checkPermission(String permission, String pkg);

    String[] getDangerousPermissions(String pkg);

    Intent buildRequestPermissionsResultIntent(String[] permissions, int[] grantResults);

    void sendActivityResult(IBinder token, String resultWho, int requestCode, int resultCode, Intent data);

    android.app.Activity findActivityByToken(IBinder token);

    void startService(Intent intent);

    void bindService(Intent intent, ServiceConnection conn, int flags);

    Intent getLaunchIntentForPackage(String packageName);

    void clearApplicationUserData(String packageName);

    /**
     * Marked deprecated. Nearby declarations offer killProcess, keyed by process name, and
     * forceStopPackage, keyed by package name.
     */
    @Deprecated
    void killApplication(String packageName);

    void killProcess(String processName);
    

    /**
     * 安装应用
     */
    ResultParcel installPackage(String apkPath);
    /**
     * 安装应用
     */
    ResultParcel installPackage(String apkPath, InstallConfig installConfig);

    /**
     * 卸载应用
     */
    boolean uninstallPackage(String packageName);

    /**
     * Unlike the one-argument form, which returns only a boolean, this form returns a
     * ResultParcel.
     */
    ResultParcel uninstallPackage(String packageName, UnInstallConfig unInstallConfig);

    /**
     * 卸载应用的数据
     */
    void clearCacheData(String packageName);

    /**
     * The four-argument form pairs an address with a host and a port range from startPort to
     * endPort. The one-argument form gives only the address.
     */
    void addBlockInetAddress(String inetAddr, String host, int startPort, int endPort);

    void addBlockInetAddress(String inetAddr);

    /**
     * The removal overloads mirror the add overloads argument for argument.
     */
    void removeBlockInetAddress(String inetAddr, String host, int startPort, int endPort);

    void removeBlockInetAddress(String inetAddr);

    void registerAssetManagerCallback(AssetManagerCallback payloadCallback);

    void registerAudioRecordCallback(AudioRecordCallback audioRecordCallback);


    /**
     * 发送binder事件
     */
    void sendBinderEvent(int type, Bundle data);

    /**
     * 注册binder事件的监听器
     */
    void registerReceivedEventListener(OnReceivedEventListener listener);

    void unregisterReceivedEventListener(OnReceivedEventListener listener);

    /**
     * 判断指定应用是否正在运行
     */
    boolean isApplicationRunning(String packageName, boolean fromCache);

    /**
     * AbstractVirtualUseClient implements this as the two-argument form with fromCache false, so
     * it never reads the cache.
     */
    boolean isApplicationRunning(String packageName);

    void startActivity(Intent intent);

    void startActivity(Intent intent, StartActivityConfig startActivityConfig);

    boolean isActivityRunning(String name);

    /**
     * There are two registration styles. One takes a binder IBroadcastReceiver.Stub with action
     * strings; the other takes a platform BroadcastReceiver with an IntentFilter. Each style has
     * its own unregister overload that takes the same receiver type.
     */
    void registerBinderBroadcastReceiver(IBroadcastReceiver.Stub proxy, String... actions);

    void registerBinderBroadcastReceiver(BroadcastReceiver receiver, IntentFilter intentFilter);

    void unregisterBinderBroadcastReceiver(IBroadcastReceiver.Stub proxy);

    void unregisterBinderBroadcastReceiver(BroadcastReceiver receiver);

    void sendBinderBroadcast(Intent intent);

    /**
     * The boolean chooses asynchronous delivery. The one-argument overload leaves that choice to
     * the implementing class.
     */
    void sendBinderBroadcast(Intent intent, boolean async);

    /**
     * 注册服务生命周期
     */
    void registerServerLifecycle(ServerProviderLifecycle providerLifeCycle);

    ConfigurationContext getConfigurationContext();

    /**
     * In AbstractVirtualUseClient this one-argument setter calls the two-argument form with
     * broadcast false. The package-configuration and device-info setters follow the same pattern.
     */
    void setConfigurationContext(ConfigurationContext configurationContext);

    void setConfigurationContext(ConfigurationContext configurationContext, boolean broadcast);

    void setPackageConfiguration(PackageConfiguration packageConfiguration);

    void setPackageConfiguration(PackageConfiguration packageConfiguration, boolean broadcast);

    /**
     * Adds a package name to the broadcast form of the setter. How the name is used is left to the
     * implementing class.
     */
    void setPackageConfiguration(PackageConfiguration packageConfiguration, boolean broadcast, String packageName);

    void setDeviceEnvInfo(DeviceEnvInfo deviceEnvInfo);

    void setDeviceEnvInfo(DeviceEnvInfo deviceEnvInfo, boolean broadcast);

    PackageConfiguration getPackageConfiguration();

    DeviceEnvInfo getDeviceEnvInfo();

    /**
     * AbstractVirtualUseClient's three-argument getHostDir reads its paths from this result.
     * Returning null, or a result whose chosen path is null, makes it fall back to paths derived
     * from the host package.
     */
    EnvironmentInfo getPackageEnvironmentInfo(String packageName);

    List<String> getRunningPackageNames();

    List<String> getRunningProcessNames();

    List<ActivityManager.RunningAppProcessInfo> getRunningAppProcesses();

    /**
     * Looks up a running process by stub id. The overload below looks one up by pid.
     */
    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfoWithStubId(int stubId);

    ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(int pid);

    /**
     * 获取指定应用的目录
     *
     * @param key             取值为以下常量，：
     *                        DIRECTORY_KEY_DATA = "data"
     *                        DIRECTORY_KEY_EXTERNAL_DATA = "external_data"
     *                        DIRECTORY_KEY_EXTERNAL_OBB = "external_obb"
     *                        DIRECTORY_KEY_SDCARD_EXTERNAL_DATA = "sdcard_external_data"
     *                        DIRECTORY_KEY_SDCARD_EXTERNAL_OBB = "sdcard_external_obb"
     *                        DIRECTORY_KEY_SOURCE = "source"
     * @param hostPackageName 宿主的包名
     */
    File getHostDir(String packageName, String hostPackageName, String key);

    List<ActivityManager.RunningTaskInfo> getRunningTasks(int flags);

    List<ActivityManager.RunningServiceInfo> getRunningServices(int flags);

    Account[] getAccounts();

    Account[] getAccounts(String type, String engineType);

    String getPassword(Account account);

    String getUserData(Account account, String key);

    void requestSync(Account account, String authority, Bundle bundle);

    boolean removeAccount(Account account);

    void setPermissionResults(String[] perms, int[] results);

    void setPermissionResult(String pkg, int result);

    void setPermissionResult(String pkg, String permName, int result);

    void setPermissionResults(String pkg, String[] perms, int[] results);

    int[] checkPermissions(String pkg, String[] perms);

    /**
     * Unlike the three-argument getHostDir, this overload takes no directory key.
     */
    File getHostDir(String rawAppPkg, String pkg);

    void forceStopPackage(String packageName);

    /**
     * 注册自定义的shell命令
     *
     * @param cmd      命令头
     * @param resolver 命令解析器的类型
     */
    void registerCustomShell(String cmd, Class<IShellCmdResolver> resolver);

    /**
     * 重置Client进程中的Instrumentation
     */
    void resetInstrumentation();

    void resetActivityThreadHCallback();
    void replaceViewRootImpHandlerCallback();

    /**
     * AbstractVirtualUseClient returns the instance held by InstrumentationHolder.
     */
    Instrumentation getInstrumentation();

    void startUnitTest(Instrumentation instr, Bundle bundle);


    <T extends IBinder> T getOriginService(String name);

    void sendBroadcast(Intent intent);

    IVirtualAppContentResolver getContentResolver();

    /**
     * setLoggerEnabled changes the flags in the calling process only. broadcastLoggerEnabled sends
     * them as the intent action "<host package>.log.enable" with the boolean extras
     * isBaseLogEnabled and isHookLogEnabled.
     */
    void setLoggerEnabled(boolean baseLogEnabled, boolean hookLogEnabled);

    void broadcastLoggerEnabled(boolean baseLogEnabled, boolean hookLogEnabled);

    ActivityInfo getLaunchActivityInfoForPackage(String packageName);



    Drawable getLaunchActivityWindowBackground(String packageName);

    /**
     * Returns one entry per pid in the same order. In AbstractVirtualUseClient an entry is null
     * when that pid's lookup threw.
     */
    Debug.MemoryInfo[] getProcessMemoryInfo(int[] pids);

    /**
     * These keys are plain strings matched with equals. Any string other than the five non-data
     * keys selects the data directory, so DIRECTORY_KEY_DATA is never compared explicitly.
     */
    String   DIRECTORY_KEY_DATA = "data";
    String   DIRECTORY_KEY_EXTERNAL_DATA = "external_data";
    String   DIRECTORY_KEY_EXTERNAL_OBB = "external_obb";
    /**
     * The two sdcard keys are resolved from a separate sdcard directory set in the fallback path.
     * The package name is appended as a child directory.
     */
    String   DIRECTORY_KEY_SDCARD_EXTERNAL_DATA = "sdcard_external_data";
    String   DIRECTORY_KEY_SDCARD_EXTERNAL_OBB = "sdcard_external_obb";
    /**
     * Selects EnvironmentInfo.dataAppDir when environment info is available. In the fallback it
     * selects the app directory, using the server-app variant when the host is the server host
     * package.
     */
    String   DIRECTORY_KEY_SOURCE = "source";


    /**
     * 启动VA中的应用
     * @param packageName  apk包名
     */
    void launchApplication(String packageName, boolean killWhenExist);


    /**
     * Omits killWhenExist. The default applied is left to the implementing class.
     */
    void launchApplication(String packageName);

}
