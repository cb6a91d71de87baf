/*
 * Intercepts createSession on a text-to-speech service binder proxy. If the host package manager
 * cannot resolve a TTS_SERVICE for the requested engine package, the call is not forwarded.
 * Instead, a SessionConnection resolves the engine through the virtual package manager, binds it
 * on a background task and hands the binder to the caller's session callback once connected. If
 * the host can resolve the engine, the call goes to the real service unchanged. A failure to bind
 * is reported to the callback through onError.
 */
package com.welnovo.sdk.bridge;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.RemoteException;
import android.speech.tts.ITextToSpeechService;
import android.speech.tts.ITextToSpeechSession;
import android.speech.tts.ITextToSpeechSessionCallback;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;

import java.lang.reflect.Method;

public class TextToSpeechProxy extends ServiceProxy {
    private static int counter;
    private static int slot;
    /**
     * The same action is used for the host check and for the virtual resolution, so both look up
     * the same kind of service.
     */
    public static String ttsServiceAction = "android.intent.action.TTS_SERVICE";

    static {
        slot = 1;
        int i = counter + 47;
        slot = i % 128;
        int i2 = i % 2;
    }

    public TextToSpeechProxy(Object obj) {
        super(obj);
    }

    @Override
    protected void onBindMethods() {
        // Only createSession is replaced; all other methods go through the base proxy.
        addMethodProxy("createSession", new CreateSessionInterceptor());
        int i = counter + 5;
        slot = i % 128;
        int i2 = i % 2;
    }

    private static class CreateSessionInterceptor extends MethodProxy {
        private static int counter = 1;
        private static int slot;

        @Override
        public Object call(Object obj, Method method, Object[] args) throws Throwable {
            boolean handled = false;
            try {
                // args[0] is taken as the engine package, and the last argument as the session
                // callback.
                String packageName = (String) args[0];
                Intent intent = new Intent();
                intent.setPackage(packageName);
                intent.setAction(TextToSpeechProxy.ttsServiceAction);
                // The host cannot resolve this engine, so the session is bound inside the virtual environment
                if (HostPackageManager.get().resolveService(intent, 0) == null) {
                    int i = slot + 119;
                    counter = i % 128;
                    int i2 = i % 2;
                    // A null package name is not handled here and falls through to the real
                    // service.
                    if (packageName != null) {
                        ITextToSpeechSessionCallback.Stub callback = (ITextToSpeechSessionCallback.Stub) args[args.length - 1];
                        // The constructor starts the bind itself, so the new object is not stored.
                        new SessionConnection(packageName, callback, null);
                        AppLogger.d("CreateSession lite environment " + packageName);
                        handled = true;
                    }
                }
            } catch (Exception e) {
                // Any exception here, e.g. a last argument that is not a callback stub, is logged
                // and the call falls back to the real service.
                AppLogger.w(e);
            }
            // When handled, the original createSession never runs, and the caller hears back only
            // through its callback.
            if (handled) {
                int i3 = counter + 77;
                slot = i3 % 128;
                if (i3 % 2 == 0) {
                    return null;
                }
                int length = ((Object[]) null).length;
                return null;
            }
            AppLogger.d("CreateSession real environment ");
            return super.call(obj, method, args);
        }
    }

    private static class SessionConnection implements ServiceConnection {
        private static int counter = 0;
        private static int slot = 1;
        private final ITextToSpeechSessionCallback sessionCallback;
        /**
         * createSession passes null here, so onConnected receives a null session.
         */
        private final ITextToSpeechSession session;

        public SessionConnection(final String packageName, ITextToSpeechSessionCallback callback, ITextToSpeechSession session) {
            this.sessionCallback = callback;
            this.session = session;
            // Resolution and binding run on a background task named "lite_texttospeech" rather
            // than on the binder call's thread.
            BackgroundTasks.run("lite_texttospeech", () -> {
                try {
                    Intent intent = new Intent();
                    intent.setPackage(packageName);
                    intent.setAction(TextToSpeechProxy.ttsServiceAction);
                    ServiceInfo info = VirtualPackageManager.get().resolveServiceInfo(intent, VUserHandle.myUserId());
                    // If the first lookup returns null, it is retried once with a fresh intent
                    // carrying the same package and action.
                    if (info == null) {
                        Intent retryIntent = new Intent();
                        retryIntent.setPackage(packageName);
                        retryIntent.setAction(TextToSpeechProxy.ttsServiceAction);
                        info = VirtualPackageManager.get().resolveServiceInfo(retryIntent, VUserHandle.myUserId());
                    }
                    // Without a resolved ServiceInfo, the intent keeps only its package and action
                    // and has no explicit component.
                    if (info != null) {
                        intent.setComponent(new ComponentName(info.packageName, info.name));
                    }
                    // Flag 1 is Context.BIND_AUTO_CREATE; a successful bind returns here, and the
                    // rest continues in onServiceConnected.
                    if (HostContext.getContext().bindService(intent, this, 1)) {
                        return;
                    }
                    int i = counter + 109;
                    slot = i % 128;
                    int i2 = i % 2;
                    if (callback == null) {
                        return;
                    }
                    int i3 = slot + 47;
                    counter = i3 % 128;
                    int i4 = i3 % 2;
                    // A refused bind is reported with the error string "11", the same string used
                    // for thrown failures below.
                    callback.onError(String.valueOf(11));
                } catch (Throwable e) {
                    AppLogger.w(e);
                    if (callback != null) {
                        try {
                            callback.onError(String.valueOf(11));
                        } catch (RemoteException e1) {
                            AppLogger.w(e);
                        }
                    }
                }
            });
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder binder) {
            int i = counter + 79;
            slot = i % 128;
            int i2 = i % 2;
            ITextToSpeechService service = ITextToSpeechService.Stub.asInterface(binder);
            if (this.sessionCallback != null) {
                // The hook is injected before onConnected, so it is in place before the caller
                // receives the binder.
                new TextToSpeechServiceHook(service).inject();
                try {
                    this.sessionCallback.onConnected(this.session, binder);
                } catch (RemoteException e) {
                    // A RemoteException from the callback is rethrown unchecked on the
                    // connection's thread.
                    throw new RuntimeException(e);
                }
                int i3 = slot + 73;
                counter = i3 % 128;
                int i4 = i3 % 2;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            int i = counter + 71;
            int i1 = i % 128;
            slot = i1;
            int i2 = i % 2;
            ITextToSpeechSessionCallback callback = this.sessionCallback;
            if (callback != null) {
                i1 += 67;
                counter = i1 % 128;
                int i3 = i1 % 2;
                try {
                    // A disconnection is reported to the caller as an error carrying the engine's
                    // package name.
                    callback.onError(componentName.getPackageName());
                } catch (RemoteException e) {
                    throw new RuntimeException(e);
                }
            }
            int i4 = slot + 53;
            counter = i4 % 128;
            int i5 = i4 % 2;
        }
    }
}
