/*
 * Intercepts createSession calls on the wrapped target. When the host package manager can resolve
 * the requested component, the call goes to the original method; otherwise the service is bound
 * inside the virtual environment. On that virtual path, the handler takes the component from the
 * first argument and the callback from the last, then returns null at once. LiteServiceConnection
 * then resolves and binds the service on a background task. On connection, it hands a proxied
 * IRecognitionService to callback.onSuccess; failed binds, exceptions and disconnects are reported
 * through callback.onError with code 11.
 */
package com.welnovo.sdk.hooks;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.speech.IRecognitionService;
import android.speech.IRecognitionServiceManagerCallback;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.context.systemservice.HostPackageManager;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.servicehook.BinderProxy;

import java.lang.reflect.Method;

public class RecognitionServiceHook extends ServiceHook {
   private static int slot;
   /**
    * Generic recognition-service action, used by LiteServiceConnection when the virtual resolver
    * does not know the requested component.
    */
   public static String serviceAction;
   private static int seed;
   static {
      seed = 1;
      serviceAction = "android.speech.RecognitionService";
      int step = 0 + 59;
      seed = step % 128;
      int parity = step % 2;
   }

   public RecognitionServiceHook(Object target) {
      super(target);
   }

   @Override
   protected void onBindMethods() {
      // Only createSession is intercepted; every other method of the target is left to
      // ServiceHook's default handling.
      addMethodProxy("createSession", new CreateSessionHandler());
      int step = seed + 109;
      slot = step % 128;
      int parity = step % 2;
   }

   private static class CreateSessionHandler extends MethodProxy {
      private static int seed;
      private static int slot = 1;

      // Services the host can resolve go to the real implementation; others are bound inside the virtual environment.
      @Override
      public Object call(Object who, Method method, Object[] args) throws Throwable {
         lite: {
            int flag;
            try {
               ComponentName name = (ComponentName) args[0];
               Intent intent = new Intent();
               intent.setComponent(name);
               // A null resolution maps to 11 and keeps the virtual path; a resolvable component,
               // or a null name, breaks out to the original call.
               if ((HostPackageManager.get().resolveService(intent, 0) == null ? 11 : 76) != 11 || name == null) {
                  break lite;
               }
               int length = args.length;
               flag = 1;
               // The callback must be the last argument; a wrong type throws ClassCastException,
               // which the catch below turns into the original call.
               IRecognitionServiceManagerCallback callback = (IRecognitionServiceManagerCallback) args[length - 1];
               // Binding starts inside the constructor, so the session result reaches the caller
               // later through the callback, not through this method's return value.
               new LiteServiceConnection(name, callback);
               AppLogger.d("CreateSession lite environment " + name);
            } catch (Exception e) {
               AppLogger.w(e);
               break lite;
            }
            int step = seed + 77;
            slot = step % 128;
            if ((step % 2 != 0 ? 0 : flag) != 0) {
               try {
                  int quotient = 39 / 0;
                  return null;
               } catch (Throwable e) {
                  throw e;
               }
            }
            // The virtual path always returns null here, because the callback delivers the
            // outcome.
            return null;
         }
         AppLogger.d("CreateSession real environment ");
         // Forwards the call unchanged to the original implementation and returns its result.
         Object result = super.call(who, method, args);
         int step = seed + 29;
         slot = step % 128;
         int parity = step % 2;
         return result;
      }
   }

   /**
    * Binds one recognition service in the virtual environment and relays the connection result to
    * the stored callback; callback may be null.
    */
   private static class LiteServiceConnection implements ServiceConnection {
      private static int slot = 1;
      private static int seed;
      private IRecognitionService service;
      private IRecognitionServiceManagerCallback callback;

      public LiteServiceConnection(ComponentName name, IRecognitionServiceManagerCallback callback) {
         this.callback = callback;
         // Runs resolution and binding on a task named "lite_recognition", so createSession
         // returns without waiting for bindService.
         TaskExecutor.execute("lite_recognition", () -> {
            try {
               done: {
                  Throwable error;
                  failed: {
                     int flag;
                     try {
                        Intent intent = new Intent();
                        intent.setComponent(name);
                        // The virtual resolver is checked first for the exact component; if it
                        // cannot find it, the intent is retargeted to whichever service answers
                        // serviceAction, and left unchanged if none does.
                        if (VirtualPackageResolver.get()
                              .resolveService(intent, VUserHandle.myUserId()) == null) {
                           Intent actionIntent = new Intent();
                           actionIntent.setAction(RecognitionServiceHook.serviceAction);
                           ServiceInfo info = VirtualPackageResolver.get()
                                 .resolveService(actionIntent, VUserHandle.myUserId());
                           if (info != null) {
                              intent.setComponent(new ComponentName(info.packageName, info.name));
                           }
                        }
                        Context context = HostContext.getContext();
                        flag = 1;
                        // Flag 1 is Context.BIND_AUTO_CREATE, so the service is created if it is
                        // not running; a true result means onServiceConnected will report later.
                        if (context.bindService(intent, this, 1)) {
                           break done;
                        }
                     } catch (Throwable thrown) {
                        // Exceptions from resolving or binding are logged below and reported as
                        // onError(11) when a callback exists.
                        error = thrown;
                        break failed;
                     }
                     int step = slot + 65;
                     seed = step % 128;
                     int parity = step % 2;
                     // bindService returned false: the callback, if present, receives onError(11);
                     // without a callback nothing is reported.
                     if ((callback == null ? 0 : flag) == 0) {
                        break done;
                     }
                     try {
                        callback.onError(11);
                        break done;
                     } catch (Throwable thrown) {
                        error = thrown;
                     }
                  }
                  AppLogger.w(error);
                  if (callback != null) {
                     callback.onError(11);
                  }
               }
               int step = seed + 69;
               slot = step % 128;
               if ((step % 2 == 0 ? 92 : 74) != 92) {
                  return;
               }
               try {
                  int quotient = 61 / 0;
                  return;
               } catch (Throwable e) {
                  throw e;
               }
            } catch (Throwable thrown) {
               // The lambda cannot declare checked exceptions such as RemoteException from
               // onError, so they are rethrown unchecked.
               throw sneakyThrow(thrown);
            }
         });
      }

      @Override
      public void onServiceConnected(ComponentName name, IBinder binder) {
         try {
            int step = seed + 111;
            slot = step % 128;
            int parity = step % 2;
            // Converts the raw binder into the IRecognitionService interface; the result is stored
            // even when no callback was given.
            service = IRecognitionService.Stub.asInterface(binder);
            if (callback != null) {
               // Wraps the service in RecognitionServiceBinderProxy and injects it, so the caller
               // receives the proxy interface rather than the raw service.
               BinderProxy proxy = new RecognitionServiceBinderProxy(service);
               proxy.inject();
               callback.onSuccess((IRecognitionService) proxy.getProxyInterface());
               int next = seed + 31;
               slot = next % 128;
               int nextParity = next % 2;
            }
            int next = seed + 99;
            slot = next % 128;
            if ((next % 2 == 0 ? 43 : 42) != 43) {
               return;
            }
            try {
               int length = ((Object[]) null).length;
               return;
            } catch (Throwable e) {
               throw e;
            }
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      @Override
      public void onServiceDisconnected(ComponentName name) {
         try {
            int step = slot + 17;
            seed = step % 128;
            int parity = step % 2;
            int zero = 0;
            IRecognitionServiceManagerCallback current;
            if ((parity != 0 ? 0 : 1) != 1) {
               current = callback;
               int notify;
               try {
                  int length = ((Object[]) null).length;
                  notify = current != null ? 1 : zero;
               } catch (Throwable e) {
                  throw e;
               }
               if (notify == 1) {
                  current.onError(11);
               }
            } else {
               current = callback;
               if ((current != null ? 50 : 18) == 50) {
                  current.onError(11);
               }
            }
            int next = seed + 89;
            slot = next % 128;
            int nextParity = next % 2;
         } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
         }
      }

      /**
       * The unchecked cast lets any Throwable escape without a throws clause; the RuntimeException
       * return type only lets callers write "throw sneakyThrow(e)".
       */
      private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
         throw (T) thrown;
      }
   }
}
