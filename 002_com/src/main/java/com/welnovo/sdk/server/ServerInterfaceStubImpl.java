/*
 * Runs the server side of a binder interface as a lazily created singleton. On a background
 * executor it builds a set of virtual system service binders and registers each under a run-time
 * name in BinderRegistry. It then adds core and configured custom services, sets the prepared
 * flag, logs timing, registers two broadcast receivers and notifies listener services. Clients
 * look binders up with getServiceBinder, and binder-event callbacks are stored by calling pid.
 * Service names, log text and intent actions come from two static decoders that share the table
 * and key fields set in initConstants, and each decoder has its own lock object.
 */
package com.welnovo.sdk.server;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.Binder;
import android.os.Build;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.welnovo.sdk.VirtualAppConfig;
import com.welnovo.sdk.compat.AndroidVersionCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.event.IBinderEventCallback;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.StubNames;
import com.welnovo.sdk.runtime.ExecutorProvider;
import com.welnovo.sdk.runtime.HostBroadcastReceiver;
import com.welnovo.sdk.runtime.IntentRedirector;
import com.welnovo.sdk.runtime.PairDecoderState;
import com.welnovo.sdk.runtime.TableDecoderState;
import com.welnovo.sdk.server.customservice.broadcast.BinderBroadcastManagerService;
import com.welnovo.sdk.server.customservice.config.ConfigurationManagerService;
import com.welnovo.sdk.server.customservice.device.DeviceManagerService;
import com.welnovo.sdk.server.virtualservice.accounts.VirtualAccountManagerService;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;
import com.welnovo.sdk.server.virtualservice.content.VirtualAppContentServiceOreo;
import com.welnovo.sdk.server.virtualservice.content.VirtualContentService;
import com.welnovo.sdk.server.virtualservice.credentials.VirtualCredentialManagerService;
import com.welnovo.sdk.server.virtualservice.job.VirtualAppJobSchedulerService;
import com.welnovo.sdk.server.virtualservice.location.VirtualLocationManagerService;
import com.welnovo.sdk.server.virtualservice.net.VirtualAppConnectivityService;
import com.welnovo.sdk.server.virtualservice.notification.VirtualNotificationManagerService;
import com.welnovo.sdk.server.virtualservice.permission.VirtualPermissionManagerService;
import com.welnovo.sdk.server.virtualservice.pm.VirtualAppLauncherAppsService;
import com.welnovo.sdk.server.virtualservice.pm.VirtualPackageManagerService;
import com.welnovo.sdk.server.virtualservice.pm.shortcut.VirtualShortcutManagerService;
import com.welnovo.sdk.server.virtualservice.pm.verify.domain.VirtualAppDomainVerificationService;
import com.welnovo.sdk.server.virtualservice.security.VirtualAppKeystoreService;
import com.welnovo.sdk.server.virtualservice.settings.VirtualSettingsProviderService;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;

class ServerInterfaceStubImpl extends IServerInterface.Stub {

    /**
     * Uses the holder idiom: the first call loads InstanceHolder, whose static field runs the
     * private constructor once. The JVM initializes a class only once, so concurrent first callers
     * all get the same instance.
     */
    public static ServerInterfaceStubImpl get() {
        return ServerInterfaceStubImpl.InstanceHolder.instance;
    }

    /**
     * Captured when the singleton is constructed and returned unchanged by getPid.
     */
    private final int pid;

    /**
     * Keyed by service class name and shared by loadCustomServices and the deprecated
     * registerService(String, String). A class name that already produced a binder is reused
     * instead of being built again.
     */
    private static final Map<String, IBinder> binderCache;
    /**
     * Bound explicitly to the main looper, so it can be created during static initialization on
     * any thread; the startup task uses it to run the content-service registration on the main
     * thread.
     */
    private static final Handler mainHandler;
    /**
     * Runs the startup task posted by the constructor, so get() returns before any service is
     * registered.
     */
    private static final ExecutorService executor;

    /**
     * False until the startup task has registered the built-in, core and custom services. Read by
     * isPrepared.
     */
    private boolean prepared = false;

    /**
     * Decoder state filled by initConstants. charTable and shiftKey feed decodeWith, the two
     * reverse flags choose its input branch, and keyA to keyD are the cipher keys of decodeInto.
     */
    private static char[] charTable;
    private static boolean reverseFromBytes;
    private static boolean reverseFromChars;
    private static int shiftKey;
    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    // static initializer
    static {
        // called to initialize static fields
        initConstants();

        // Initialize cache map
        binderCache = new ConcurrentHashMap<>();

        // initConstants has already run above this line, so the decoder fields are set before any
        // instance, and therefore any decode call, exists.
        mainHandler = new Handler(Looper.getMainLooper());

        // Initialize executor
        executor = ExecutorProvider.getExecutor();
    }

    /**
     * Only the holder creates the instance. All service setup happens asynchronously in the task
     * below, in a fixed order that the later steps depend on.
     */
    private ServerInterfaceStubImpl() {
        pid = android.os.Process.myPid();
        executor.execute(() -> {
            // uptimeMillis excludes deep sleep. The difference taken near the end is the startup
            // duration that gets logged.
            long startTime = android.os.SystemClock.uptimeMillis();
            Object[] decoded;

            VirtualPackageManagerService packageManagerService = VirtualPackageManagerService.getDefault();
            decoded = new Object[1];
            // Each registration follows one pattern: fetch the service singleton, decode its name
            // into a one-element array, intern it, and register it as a non-custom binder. The int
            // argument sets how many decoded characters are kept.
            decodeInto("", 7 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), decoded);
            registerService(((String) decoded[0]).intern(), packageManagerService);

            VirtualActivityManagerService activityManagerService = VirtualActivityManagerService.getDefault();
            decoded = new Object[1];
            decodeWith("", null, null, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 127, decoded);
            registerService(((String) decoded[0]).intern(), activityManagerService);

            VirtualAccountManagerService accountManagerService = VirtualAccountManagerService.getDefault();
            decoded = new Object[1];
            decodeInto("", TextUtils.lastIndexOf("", '0', 0, 0) + 8, decoded);
            registerService(((String) decoded[0]).intern(), accountManagerService);

            // The credential manager service is created and registered only on Android 14 (API 34)
            // and later. Older devices have no entry under that name.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                VirtualCredentialManagerService credentialManagerService = VirtualCredentialManagerService.getDefault();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                decoded = new Object[1];
                decodeInto("", 11 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1), decoded);
                registerService(((String) decoded[0]).intern(), credentialManagerService);
            }

            // The condition variable starts closed. block() below waits until the main-thread task
            // opens it, so every later registration, and the prepared flag, come after the content
            // service is in the registry.
            final ConditionVariable conditionVariable = new ConditionVariable();
            // The content service is registered on the main thread; this thread waits for it.
            mainHandler.post(() -> {
                Object[] contentName = new Object[1];
                // Pie and later use VirtualContentService. Earlier releases use the Oreo variant
                // under a separately decoded name.
                if (AndroidVersionCompat.isPie()) {
                    VirtualContentService contentService = VirtualContentService.getDefault();
                    decodeWith("", null, null, TextUtils.lastIndexOf("", '0') + 128, contentName);
                    registerService(((String) contentName[0]).intern(), contentService);
                } else {
                    VirtualAppContentServiceOreo contentService = VirtualAppContentServiceOreo.getDefault();
                    decodeWith("", null, null, (ViewConfiguration.getTapTimeout() >> 16) + 127, contentName);
                    registerService(((String) contentName[0]).intern(), contentService);
                }
                conditionVariable.open();
            });
            conditionVariable.block();

            VirtualAppJobSchedulerService jobSchedulerService = VirtualAppJobSchedulerService.getDefault();
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            decoded = new Object[1];
            decodeInto("", 14 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1), decoded);
            registerService(((String) decoded[0]).intern(), jobSchedulerService);

            // Registers the same job scheduler singleton a second time under a different decoded
            // name, so two lookup names resolve to one binder.
            VirtualAppJobSchedulerService secondJobSchedulerService = VirtualAppJobSchedulerService.getDefault();
            float minVolume = AudioTrack.getMinVolume();
            decoded = new Object[1];
            decodeWith("", null, null, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, decoded);
            registerService(((String) decoded[0]).intern(), secondJobSchedulerService);

            VirtualNotificationManagerService notificationManagerService = VirtualNotificationManagerService.getDefault();
            decoded = new Object[1];
            decodeInto("", View.combineMeasuredStates(0, 0) + 12, decoded);
            registerService(((String) decoded[0]).intern(), notificationManagerService);

            VirtualSettingsProviderService settingsProviderService = VirtualSettingsProviderService.getDefault();
            decoded = new Object[1];
            decodeInto("", 8 - Color.alpha(0), decoded);
            registerService(((String) decoded[0]).intern(), settingsProviderService);

            VirtualShortcutManagerService shortcutManagerService = VirtualShortcutManagerService.getDefault();
            decoded = new Object[1];
            decodeWith("", null, null, AndroidCharacter.getMirror('0') + 79, decoded);
            registerService(((String) decoded[0]).intern(), shortcutManagerService);

            VirtualLocationManagerService locationManagerService = VirtualLocationManagerService.getDefault();
            decoded = new Object[1];
            decodeInto("", (ViewConfiguration.getWindowTouchSlop() >> 8) + 8, decoded);
            registerService(((String) decoded[0]).intern(), locationManagerService);

            VirtualPermissionManagerService permissionManagerService = VirtualPermissionManagerService.getDefault();
            decoded = new Object[1];
            decodeWith("", null, null, 127 - TextUtils.getOffsetBefore("", 0), decoded);
            registerService(((String) decoded[0]).intern(), permissionManagerService);

            VirtualAppConnectivityService connectivityService = VirtualAppConnectivityService.getDefault();
            float secondMinVolume = AudioTrack.getMinVolume();
            decoded = new Object[1];
            decodeInto("", 12 - (secondMinVolume > 0.0F ? 1 : secondMinVolume == 0.0F ? 0 : -1), decoded);
            registerService(((String) decoded[0]).intern(), connectivityService);

            VirtualAppDomainVerificationService domainVerificationService = VirtualAppDomainVerificationService.getDefault();
            decoded = new Object[1];
            decodeInto("", TextUtils.lastIndexOf("", '0') + 20, decoded);
            registerService(((String) decoded[0]).intern(), domainVerificationService);

            VirtualAppKeystoreService keystoreService = VirtualAppKeystoreService.getDefault();
            long secondPackedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            decoded = new Object[1];
            decodeWith("", null, null, (secondPackedPosition < 0L ? -1 : secondPackedPosition == 0L ? 0 : 1) + 128, decoded);
            registerService(((String) decoded[0]).intern(), keystoreService);

            VirtualAppLauncherAppsService launcherAppsService = VirtualAppLauncherAppsService.getDefault();
            float complexToFloat = TypedValue.complexToFloat(0);
            decoded = new Object[1];
            decodeWith("", null, null, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, decoded);
            registerService(((String) decoded[0]).intern(), launcherAppsService);

            DeviceManagerService deviceManagerService = DeviceManagerService.getDefault();
            decoded = new Object[1];
            decodeWith("", null, null, 127 - TextUtils.indexOf("", ""), decoded);
            registerService(((String) decoded[0]).intern(), deviceManagerService);

            ConfigurationManagerService configurationManagerService = ConfigurationManagerService.getDefault();
            decoded = new Object[1];
            decodeInto("", 18 - ExpandableListView.getPackedPositionChild(0L), decoded);
            registerService(((String) decoded[0]).intern(), configurationManagerService);

            BinderBroadcastManagerService broadcastManagerService = BinderBroadcastManagerService.getDefault();
            decoded = new Object[1];
            decodeInto("", 22 - Drawable.resolveOpacity(0, 0), decoded);
            registerService(((String) decoded[0]).intern(), broadcastManagerService);

            // registerCoreServices registers four singletons that were already added above
            // (device, configuration, broadcast, permission) again under names it decodes itself.
            registerCoreServices();
            // Custom services come after the built-ins. A custom name that matches a built-in one
            // goes through putLocalBinder instead of putServiceBinder.
            loadCustomServices();
            // Set before logging, receiver registration and listener callbacks. isPrepared can
            // therefore return true while onServersPrepared is still running.
            prepared = true;

            decoded = new Object[1];
            decodeWith("", null, null, TextUtils.lastIndexOf("", '0', 0, 0) + 128, decoded);
            String logPrefix = ((String) decoded[0]).intern();
            int myPid = android.os.Process.myPid();
            decoded = new Object[1];
            decodeInto("", View.MeasureSpec.getMode(0) + 18, decoded);
            String countLabel = ((String) decoded[0]).intern();
            // Counts the entries in getServiceBinders at this moment. Binders stored through
            // putLocalBinder are counted only if they also appear in that map.
            int serviceCount = BinderRegistry.getServiceBinders().size();
            decoded = new Object[1];
            decodeInto("", 9 - View.combineMeasuredStates(0, 0), decoded);
            String timeLabel = ((String) decoded[0]).intern();
            // Elapsed startup time in milliseconds. For example, a start of 1000 and a current
            // uptime of 1250 give 250.
            long elapsedTime = android.os.SystemClock.uptimeMillis() - startTime;
            decoded = new Object[1];
            decodeWith("", null, null, (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127, decoded);
            // The log line interleaves decoded labels with the pid, the service count and the
            // elapsed time.
            AppLogger.d(logPrefix + myPid + countLabel + serviceCount + timeLabel + elapsedTime + ((String) decoded[0]).intern());

            // Receivers and listener notification come last, so listeners can see every binder
            // registered above.
            registerReceivers();
            onServersPrepared();
        });
    }

    /**
     * Convenience overload: registers into the service-binder map (isCustom false).
     */
    public void registerService(String name, IBinder service) {
        registerService(name, service, false);
    }

    /**
     * Registers a service binder under the given name.
     * @param name service name
     * @param service binder
     * @param isCustom whether the binder is a custom service
     */
    @SuppressWarnings("all")
    public void registerService(String name, IBinder service, boolean isCustom) {
        // A null binder is dropped with no entry and no log. A factory that fails upstream
        // therefore leaves its name unregistered and gives no error here.
        if (service == null) {
            return;
        }
        // Custom binders go to the local-binder map and all others to the service-binder map.
        // onServersPrepared only walks getServiceBinders.
        if (isCustom) {
            BinderRegistry.putLocalBinder(name, service);
        } else {
            BinderRegistry.putServiceBinder(name, service);
        }
        Object[] prefix = new Object[1];
        decodeInto("", AndroidCharacter.getMirror('0') - 30, prefix);
        String logPrefix = ((String) prefix[0]).intern();
        Object[] separator = new Object[1];
        decodeInto("", 5 - View.MeasureSpec.getSize(0), separator);
        // Logs the name and the binder's toString after storing it.
        AppLogger.d(logPrefix + name + ((String) separator[0]).intern() + service);
    }

    @SuppressWarnings("all")
    private void loadCustomServices() {
        // Each config entry maps a registration name (key) to an implementation class name
        // (value).
        for (Map.Entry<String, String> entry : VirtualAppConfig.get().getCustomServiceClassNames().entrySet()) {
            try {
                String serviceName = entry.getValue();
                // A cache hit skips all three creation strategies.
                IBinder service = binderCache.get(serviceName);
                if (service == null) {
                    // Try a static factory method first, then a factory on a companion class, then the constructor.
                    try {
                        Object[] methodName = new Object[1];
                        decodeWith("", null, null, View.MeasureSpec.getMode(0) + 127, methodName);
                        // getDeclaredMethod with no parameter types finds a zero-argument method
                        // even if it is private, and setAccessible allows calling it. invoke(null)
                        // works only for a static method. Any failure, including a
                        // ClassCastException from a result that is not an IBinder, is swallowed
                        // and the next strategy is tried.
                        Method method = Class.forName(serviceName).getDeclaredMethod(((String) methodName[0]).intern());
                        method.setAccessible(true);
                        service = (IBinder) method.invoke(null);
                    } catch (Exception err) {
                    }
                    if (service == null) {
                        try {
                            Object[] classSuffix = new Object[1];
                            decodeInto("", 10 - View.getDefaultSize(0, 0), classSuffix);
                            // The companion class name is the service class name plus a decoded
                            // suffix. Its method is not made accessible, so a non-public factory
                            // there throws IllegalAccessException, which is swallowed.
                            Class<?> serviceClass = Class.forName(serviceName + ((String) classSuffix[0]).intern());
                            Object[] methodName = new Object[1];
                            decodeWith("", null, null, TextUtils.getOffsetBefore("", 0) + 127, methodName);
                            Method method = serviceClass.getDeclaredMethod(((String) methodName[0]).intern());
                            service = (IBinder) method.invoke(null);
                        } catch (Exception err) {
                        }
                    }
                    if (service == null) {
                        try {
                            // The last strategy: a declared no-argument constructor, made
                            // accessible so a private one also works.
                            Constructor<?> constructor = Class.forName(serviceName).getDeclaredConstructor();
                            constructor.setAccessible(true);
                            service = (IBinder) constructor.newInstance();
                        } catch (Exception err) {
                        }
                    }
                    // Only successes are cached, so a class that failed is tried again on the next
                    // call.
                    if (service != null) {
                        binderCache.put(serviceName, service);
                    }
                }
                // If all three strategies failed, service is null and registerService returns
                // silently. Such a class produces neither an entry nor an error log.
                registerService(entry.getKey(), service, true);
            } catch (Exception e) {
                // Reached only for exceptions outside the three inner try blocks, for example from
                // the config map or from registration. The log names the registration key, and the
                // loop continues with the next entry.
                float minVolume = AudioTrack.getMinVolume();
                Object[] prefix = new Object[1];
                decodeWith("", null, null, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 127, prefix);
                String logPrefix = ((String) prefix[0]).intern();
                String key = entry.getKey();
                Object[] suffix = new Object[1];
                decodeInto("", Color.green(0) + 1, suffix);
                AppLogger.e(logPrefix + key + ((String) suffix[0]).intern(), e);
            }
        }
    }

    /**
     * Registers a service by class name.
     * @param name name
     * @param serviceClassName real service
     */
    @Override
    @Deprecated
    public void registerService(String name, String serviceClassName) {
        // Unlike loadCustomServices, this path uses getMethod and getConstructor, which see only
        // public members. A missing class or a failing constructor falls to the outer catch and is
        // logged rather than ignored. The result is registered as a non-custom binder.
        try {
            IBinder service = binderCache.get(serviceClassName);
            if (service == null) {
                Class<?> serviceClass = Class.forName(serviceClassName);
                try {
                    Object[] methodName = new Object[1];
                    decodeWith("", null, null, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 127, methodName);
                    // The static factory is tried first. Any exception, including a non-static
                    // method or a wrong return type, switches to the public no-argument
                    // constructor.
                    service = (IBinder) serviceClass.getMethod(((String) methodName[0]).intern()).invoke(null);
                } catch (Exception e) {
                    Constructor<?> constructor = serviceClass.getConstructor();
                    constructor.setAccessible(true);
                    service = (IBinder) constructor.newInstance();
                }
                if (service != null) {
                    binderCache.put(serviceClassName, service);
                }
            }
            registerService(name, service);
        } catch (Exception err) {
            long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] prefix = new Object[1];
            decodeInto("", (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 19, prefix);
            String logPrefix = ((String) prefix[0]).intern();
            Object[] suffix = new Object[1];
            decodeInto("", Color.blue(0) + 1, suffix);
            AppLogger.e(logPrefix + name + ((String) suffix[0]).intern(), err);
        }
    }

    @Override
    public boolean isPrepared() {
        return prepared;
    }

    @Override
    public int getPid() {
        return pid;
    }

    @Override
    public void addBinderEventCallback(final IBinderEventCallback callback) throws RemoteException {
        // Binder.getCallingPid identifies the remote caller. When called in-process outside a
        // binder transaction it returns this process's own pid, so the callback is filed under
        // this pid.
        EventDispatcher.registerCallback(Binder.getCallingPid(), callback);
    }

    @Override
    public IBinder getServiceBinder(String service) {
        // Lookup goes through BinderRegistry.getBinder, which decides how the service and
        // local-binder maps are searched.
        return BinderRegistry.getBinder(service);
    }

    @Override
    public boolean isAlive() {
        // A constant true. A remote caller that gets any answer at all knows this process and its
        // binder are still alive.
        return true;
    }

    /**
     * Returns -1 for a null name, a name without the decoded marker, or text that
     * StubNames.parseHex rejects. Otherwise it parses the text that begins 8 characters after the
     * index marker; for example, a marker at position 10 means parsing starts at 18.
     */
    private int stubIndex(String processName) {
        if (processName == null) {
            return -1;
        }

        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        Object[] marker = new Object[1];
        decodeInto("", 9 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), marker);
        if (!processName.contains(((String) marker[0]).intern())) {
            return -1;
        }
        try {
            Object[] indexMarker = new Object[1];
            decodeInto("", 8 - View.MeasureSpec.getMode(0), indexMarker);
            return StubNames.parseHex(processName.substring(processName.indexOf(((String) indexMarker[0]).intern()) + 8));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * Returns the part of the process name before the decoded prefix marker, or the empty string
     * when the name is null or lacks the first marker.
     */
    private String processPrefix(String processName) {
        if (processName != null) {
            Object[] marker = new Object[1];
            decodeInto("", 8 - (ViewConfiguration.getWindowTouchSlop() >> 8), marker);
            if (processName.contains(((String) marker[0]).intern())) {
                try {
                    Object[] prefixMarker = new Object[1];
                    decodeInto("", 7 - ExpandableListView.getPackedPositionChild(0L), prefixMarker);
                    return processName.substring(0, processName.indexOf(((String) prefixMarker[0]).intern()));
                } catch (NumberFormatException e) {
                }
            }
            return "";
        }
        return "";
    }

    public void killAllAppProcess() {
        try {
            // This holds the host application's full uid. Only running processes with exactly this
            // uid are considered below.
            int currentAppId = HostContext.getContext().getApplicationInfo().uid;
            Context context = HostContext.getContext();
            Object[] serviceName = new Object[1];
            decodeWith("", null, null, 127 - KeyEvent.getDeadChar(0, 0), serviceName);
            // The system service is looked up by a decoded name and cast to ActivityManager.
            ActivityManager am = (ActivityManager) context.getSystemService(((String) serviceName[0]).intern());
            for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.uid != currentAppId) {
                    continue;
                }
                Object[] marker = new Object[1];
                decodeInto("", 8 - View.MeasureSpec.getMode(0), marker);
                // Matching processes are logged, their stub service is stopped by index and name
                // prefix, and the process is then killed.
                if (process.processName.contains(((String) marker[0]).intern())) {
                    Object[] logPrefix = new Object[1];
                    decodeWith("", null, null, KeyEvent.getDeadChar(0, 0) + 127, logPrefix);
                    AppLogger.e(((String) logPrefix[0]).intern() + process.processName);
                    try {
                        // A failure to stop the stub service is logged but does not prevent the
                        // kill that follows.
                        VirtualActivityManagerService.getDefault().stopStubService(
                                stubIndex(process.processName), processPrefix(process.processName)
                        );
                    } catch (Exception e) {
                        AppLogger.e(e);
                    }
                    android.os.Process.killProcess(process.pid);
                }
            }
        } catch (Exception e) {
            // Any failure in the lookup or the loop stops the remaining iterations and is logged
            // only as a warning.
            AppLogger.w(e);
        }
    }

    @Deprecated
    private void registerCoreServices() {
        try {
            Object[] decoded = new Object[1];
            decodeInto("", TextUtils.indexOf("", "", 0, 0) + 6, decoded);
            registerService(((String) decoded[0]).intern(), DeviceManagerService.getDefault());
            decoded = new Object[1];
            decodeWith("", null, null, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, decoded);
            registerService(((String) decoded[0]).intern(), ConfigurationManagerService.getDefault());
            decoded = new Object[1];
            decodeInto("", (byte) KeyEvent.getModifierMetaStateMask() + 10, decoded);
            registerService(((String) decoded[0]).intern(), BinderBroadcastManagerService.getDefault());
            decoded = new Object[1];
            decodeWith("", null, null, 127 - View.resolveSizeAndState(0, 0, 0), decoded);
            registerService(((String) decoded[0]).intern(), VirtualPermissionManagerService.getDefault());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }


    /**
     * The two receivers are registered in separate try blocks, so a failure with the first does
     * not prevent the second.
     */
    private void registerReceivers(){
        try {
            BroadcastReceiver broadcastReceiver = new HostBroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            Object[] action = new Object[1];
            decodeInto("", 43 - TextUtils.getOffsetBefore("", 0), action);
            intentFilter.addAction(((String) action[0]).intern());
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Object[] scheme = new Object[1];
            decodeInto("", (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 7, scheme);
            // Because the filter has a data scheme, it matches only intents that carry a data URI
            // with that scheme, not bare actions.
            intentFilter.addDataScheme(((String) scheme[0]).intern());
            HostContext.getContext().registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        try {
            Object[] decodedAction = new Object[1];
            decodeWith("", null, null, 126 - ImageFormat.getBitsPerPixel(0), decodedAction);
            String action = ((String) decodedAction[0]).intern();
            IntentFilter intentFilter = new IntentFilter(action);
            // The anonymous receiver listens for one decoded action, clears the received intent's
            // package and component, passes it to IntentRedirector.redirect with 0, and
            // re-broadcasts the result through the host context.
            HostContext.getContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {
                        if ("".equals(intent.getAction())) {
                            // Both are cleared on the received intent itself, so neither is
                            // present on the intent handed to IntentRedirector.redirect.
                            intent.setPackage(null);
                            intent.setComponent(null);
                            Intent newIntent = IntentRedirector.redirect(intent, 0);
                            HostContext.getContext().sendBroadcast(newIntent);
                        }
                    } catch (Exception e) {
                        AppLogger.e(e);
                    }
                }
            }, intentFilter);
        }catch(Throwable e){
            AppLogger.w(e);
        }
    }

    /**
     * Notifies every registered service that implements {@link OnServerPreparedListener}.
     */
    private void onServersPrepared() {
        // Only binders in getServiceBinders that implement OnServerPreparedListener are called. An
        // exception from one listener is logged and the loop moves on, and the outer catch covers
        // failures of the iteration itself.
        try {
            for (Map.Entry<String, IBinder> entry : BinderRegistry.getServiceBinders().entrySet()) {
                IBinder service = entry.getValue();
                if (!(service instanceof OnServerPreparedListener)) {
                    continue;
                }
                try {
                    ((OnServerPreparedListener) service).onServerPrepared();
                } catch (Exception err) {
                    AppLogger.e(err);
                }
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }

    }

    // Decodes a string by reversing its input and mapping each entry through the character table.
    private static void decodeWith(String customKey, String literal, int[] startArray, final int offset, Object[] results) {
        try {
            char[] original = literal != null ? literal.toCharArray() : null;
            byte[] keyBytes = customKey != null ? customKey.getBytes("") : null;
            String decoded;

            // TableDecoderState.index and length are shared static loop counters. The lock keeps
            // concurrent decodes from overwriting each other's positions.
            synchronized (TableDecoderState.lock) {
                char[] table = charTable;
                int shift = shiftKey;
                char[] output;

                // The flags choose the input: customKey bytes when reverseFromBytes is set,
                // otherwise literal chars when reverseFromChars is set, and otherwise startArray.
                // With the values from initConstants the bytes branch is always taken.
                if (reverseFromBytes) {
                    output = new char[TableDecoderState.length = keyBytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int index = keyBytes[TableDecoderState.length - 1 - TableDecoderState.index] + offset;
                        output[TableDecoderState.index] = (char) (table[index] - shift);
                        TableDecoderState.index++;
                    }
                    decoded = new String(output);

                } else if (reverseFromChars) {
                    output = new char[TableDecoderState.length = original.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int index = original[TableDecoderState.length - 1 - TableDecoderState.index] - offset;
                        output[TableDecoderState.index] = (char) (table[index] - shift);
                        TableDecoderState.index++;
                    }
                    decoded = new String(output);

                } else {
                    output = new char[TableDecoderState.length = startArray.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int index = startArray[TableDecoderState.length - 1 - TableDecoderState.index] - offset;
                        output[TableDecoderState.index] = (char) (table[index] - shift);
                        TableDecoderState.index++;
                    }
                    decoded = new String(output);
                }
            }
            results[0] = decoded;
        } catch (Throwable t) {
            // Checked exceptions, such as the one getBytes can throw, propagate unwrapped without
            // a throws clause.
            throw rethrowUnchecked(t);
        }
    }

    // Decodes character pairs with a 16-round TEA-style cipher.
    private static void decodeInto(String input, int length, Object[] out) {
        char[] charArray = input == null ? null : input.toCharArray();
        String decoded;
        // PairDecoderState.index is a shared static counter. The lock keeps two threads from
        // advancing it for each other.
        synchronized (PairDecoderState.lock) {
            char[] result = new char[charArray.length];
            PairDecoderState.index = 0;
            char[] chunk = new char[2];
            while (PairDecoderState.index < charArray.length) {
                chunk[0] = charArray[PairDecoderState.index];
                chunk[1] = charArray[PairDecoderState.index + 1];
                // The round sum starts here and drops by 40503 each round, so after the first
                // round it is 17721. Each round undoes chunk[1] before chunk[0], which reverses
                // the usual TEA order.
                int sum = 58224;

                for (int i = 0; i < 16; i++) {
                    // Addition binds tighter than XOR, so this reads (c0 + sum) ^ ((c0 << 4) +
                    // keyC) ^ ((c0 >>> 5) + keyD). The compound assignment narrows the result back
                    // to 16 bits.
                    chunk[1] -= chunk[0] + sum ^ (chunk[0] << 4) + keyC ^ (chunk[0] >>> 5) + keyD;
                    chunk[0] -= chunk[1] + sum ^ (chunk[1] << 4) + keyA ^ (chunk[1] >>> 5) + keyB;
                    sum -= 40503;
                }

                result[PairDecoderState.index] = chunk[0];
                result[PairDecoderState.index + 1] = chunk[1];
                PairDecoderState.index += 2;
            }

            decoded = new String(result, 0, length);
        }
        out[0] = decoded;
    }

    /**
     * Called once from the static initializer before any instance exists. Both reverse flags are
     * set true, so decodeWith always uses its bytes branch. keyA to keyD fit in 16 bits to match
     * the char arithmetic of decodeInto.
     */
    static void initConstants() {
        charTable = new char[]{};
        reverseFromBytes = true;
        reverseFromChars = true;
        shiftKey = 284;
        keyA = 25740;
        keyB = 1613;
        keyC = 10526;
        keyD = 21766;
    }

    // Rethrows any throwable without wrapping it or declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable t) throws T {
        throw (T) t;
    }

    /**
     * Nothing else references this class, so it is loaded, and the singleton built, only when
     * get() first reads instance.
     */
    static class InstanceHolder {

        private static final ServerInterfaceStubImpl instance = new ServerInterfaceStubImpl();
    }

}
