/*
 * Builds and starts a test Instrumentation inside the virtual environment by writing into the main
 * ActivityThread through reflection. applyInstrumentedPaths sets the thread's instrumentation and
 * instrumented package paths. createInstrumentation loads the instrumentation package through
 * getPackageInfo and builds an app context for it. It then creates the class named by
 * componentName, installs it as the thread's instrumentation and initialises it with a wrapped UI
 * automation connection. It also registers a listener that feeds host accessibility events into
 * the instrumentation's UiAutomation, and calls onCreate last.
 */
package com.welnovo.sdk.client.hook.unittest;

import android.app.ActivityThread;
import android.app.IInstrumentationWatcher;
import android.app.IUiAutomationConnection;
import android.app.Instrumentation;
import android.app.UiAutomation;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.accessibility.AccessibilityEvent;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.RefHelper;
import com.welnovo.sdk.reflect.android.app.Ref_ActivityThread;
import com.welnovo.sdk.reflect.android.content.res.Ref_CompatibilityInfo;
import com.welnovo.sdk.pm.VirtualPackageManager;

import java.util.ArrayList;

public class InstrumentationLoader {
    Context context;
    ComponentName componentName;
    IUiAutomationConnection uiAutomationConnection;
    IInstrumentationWatcher watcher;
    Bundle arguments;
    Handler handler;


    public InstrumentationLoader(ComponentName componentName, Bundle arguments, IUiAutomationConnection uiAutomationConnection, IInstrumentationWatcher watcher, Handler handler) {
        this.componentName = componentName;
        this.arguments = arguments;
        this.uiAutomationConnection = uiAutomationConnection;
        this.watcher = watcher;
        this.handler = handler;
    }

    /**
     * targetPackageName is the package under test; componentName's package holds the
     * instrumentation code. Both must be known to the virtual package manager, since fields are
     * read from each result without a null check.
     */
    public void applyInstrumentedPaths(String targetPackageName) {
        ApplicationInfo clientInfo = VirtualPackageManager.getPackageManager().getApplicationInfo(targetPackageName, 0);
        ApplicationInfo stubInfo = VirtualPackageManager.getPackageManager().getApplicationInfo(componentName.getPackageName(), 0);
        ActivityThread thread = HostContext.getMainThread();
        RefHelper.setObjectField(thread, "mInstrumentationPackageName", stubInfo.packageName);
        RefHelper.setObjectField(thread, "mInstrumentationAppDir", stubInfo.sourceDir);
        RefHelper.setObjectField(thread, "mInstrumentationSplitAppDirs", stubInfo.splitSourceDirs);
        RefHelper.setObjectField(thread, "mInstrumentationLibDir", stubInfo.nativeLibraryDir);
        RefHelper.setObjectField(thread, "mInstrumentedAppDir", clientInfo.sourceDir);
        RefHelper.setObjectField(thread, "mInstrumentedSplitAppDirs", clientInfo.splitSourceDirs);
        RefHelper.setObjectField(thread, "mInstrumentedLibDir", clientInfo.nativeLibraryDir);
    }

    public Instrumentation createInstrumentation(Context context) throws Throwable {
        this.context = context;
        // The package being instrumented is the one that owns the given context.
        ApplicationInfo clientInfo = VirtualPackageManager.getPackageManager().getApplicationInfo(this.context.getPackageName(), 0);
        ApplicationInfo stubInfo = VirtualPackageManager.getPackageManager().getApplicationInfo(componentName.getPackageName(), 0);
        ActivityThread thread = HostContext.getMainThread();
        Configuration configuration = this.context.getResources().getConfiguration();
        // Two constructor shapes are tried; when ctorLG exists it replaces the first result and
        // adds a trailing 0 argument. If neither exists, compatibilityInfo stays null.
        Object compatibilityInfo = Ref_CompatibilityInfo.ctor != null ? Ref_CompatibilityInfo.ctor.newInstance(clientInfo, configuration.screenLayout, configuration.smallestScreenWidthDp, false) : null;
        if (Ref_CompatibilityInfo.ctorLG != null) {
            compatibilityInfo = Ref_CompatibilityInfo.ctorLG.newInstance(clientInfo, configuration.screenLayout, configuration.smallestScreenWidthDp, false, 0);
        }
        // Loads the instrumentation package's LoadedApk, passing the client context's class loader
        // as the base loader.
        Object loadedApk = RefHelper.callMethod(thread, "getPackageInfo", new Object[] {
                stubInfo, compatibilityInfo, this.context.getClassLoader(),
                false, true, false });

        Class<?> clContextClass = Class.forName("android.app.ContextImpl");
        Context clContext;
        // From API 29 createAppContext takes an extra opPackageName argument; older releases take
        // only the thread and LoadedApk.
        if (Build.VERSION.SDK_INT >= 29) {
            clContext = (Context) RefHelper.callStaticMethod(clContextClass, "createAppContext", thread, loadedApk, this.context.getOpPackageName());
        } else {
            clContext = (Context) RefHelper.callStaticMethod(clContextClass, "createAppContext", thread, loadedApk);
        }
        // The class comes from the instrumentation context's loader and needs an accessible
        // no-argument constructor.
        Instrumentation instrumentation = (Instrumentation) clContext.getClassLoader().loadClass(componentName.getClassName()).newInstance();
        Ref_ActivityThread.mInstrumentation.set(thread, instrumentation);
        // arguments must carry a "HostServiceConnection" binder; the connection it yields both
        // backs the UI automation wrapper and supplies events.
        IVirtualAppAccessibilityServiceConnection iVirtualAppAccessibilityServiceConnection = IVirtualAppAccessibilityServiceConnection.Stub.asInterface(arguments.getBinder("HostServiceConnection"));
        UiAutomationConnectionWrapper connectionWrapper = new UiAutomationConnectionWrapper(uiAutomationConnection, iVirtualAppAccessibilityServiceConnection);
        IUiAutomationConnection connection = (IUiAutomationConnection) connectionWrapper.getUiAutomationConnection();
        // init gets the instrumentation package's context as its own context and the client
        // context as the target.
        RefHelper.callMethod(instrumentation, "init", thread, clContext, this.context, componentName, watcher, connection);
        // Forward events from the host connection into the instrumentation's UiAutomation
        iVirtualAppAccessibilityServiceConnection.setAccessibilityEventListener(new IVirtualAppAccessibilityEventListener.Stub() {
            @Override
            public void onAccessibilityEventListener(AccessibilityEvent event) throws RemoteException {
                try {
                    UiAutomation uiAutomation = instrumentation.getUiAutomation();
                    // Reproduces UiAutomation's event handling: it records the event time, queues
                    // a copy while a caller waits for event delivery, and posts a copy to any
                    // registered listener on the handler.
                    RefHelper.setObjectField(uiAutomation, "mLastEventTimeMillis", event.getEventTime());
                    if ((Boolean) RefHelper.getObjectField(uiAutomation, "mWaitingForEventDelivery")) {
                        ((ArrayList<AccessibilityEvent>) RefHelper.getObjectField(uiAutomation, "mEventQueue")).add(AccessibilityEvent.obtain(event));
                    }
                    final Object objectField = RefHelper.getObjectField(uiAutomation, "mOnAccessibilityEventListener");
                    if (objectField != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Each delivery obtains its own copy, so the queue and the
                                // listener never share an event instance.
                                RefHelper.callMethod(objectField, "onAccessibilityEvent", AccessibilityEvent.obtain(event));
                            }
                        });
                    }
                } catch (Throwable e) {
                    // Any reflection failure is logged and the event dropped, so no exception goes
                    // back to the remote caller.
                    AppLogger.e(e);
                }
            }
        });
        // Runs after init and listener registration, with the same arguments bundle.
        instrumentation.onCreate(arguments);
        return instrumentation;
    }

}
