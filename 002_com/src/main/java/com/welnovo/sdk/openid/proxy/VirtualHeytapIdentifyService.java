/*
 * Stands in for the com.heytap.openid identity service: a client binds here and sends a Binder
 * request, and the binder forwards it to the real IdentifyService component and returns the string
 * it answers. onTransact decodes the request, queryOpenId binds to the real service and waits for
 * its binder, and getSignatureSha1 supplies the signature digest sent with the forwarded call. The
 * forwarded request carries this app's own package name and signature, not the values the caller
 * sent.
 */
package com.welnovo.sdk.openid.proxy;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class VirtualHeytapIdentifyService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a fresh binder holding the application context, so clients share nothing
        // but that context.
        return new HeytapIdentifyServiceImpl(getApplicationContext());
    }

    static class HeytapIdentifyServiceImpl extends Binder {
        /**
         * Callers must write this token first; enforceInterface in onTransact rejects a parcel
         * with any other token, and queryOpenId writes the same token when forwarding.
         */
        private static final String DESCRIPTOR = "com.heytap.openid.IOpenID";
        static final int GET_OPEN_ID_CODE = 1;

        private Context context;

        public HeytapIdentifyServiceImpl(Context context) {
            this.context = context;
        }

        /**
         * Hashes only the first signing certificate with SHA-1 and returns 40 lowercase hex
         * digits; throws if the package is not installed.
         */
        String getSignatureSha1(String packageName) throws PackageManager.NameNotFoundException, NoSuchAlgorithmException {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            byte[] signature = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] digest = messageDigest.digest(signature);
            StringBuilder hexString = new StringBuilder();
            for (byte b : digest) {
                // OR-ing 0x100 forces three hex digits so substring(1, 3) keeps a zero-padded
                // pair: byte 0x0A gives 0x10A, "10a", then "0a"; byte 0xF3 gives "1f3", then "f3".
                hexString.append(Integer.toHexString((b & 0xFF) | 0x100).substring(1, 3));
            }
            return hexString.toString();
        }

        String queryOpenId(String packageName, String packageSign, String appId) {
            String openId = "";
            final IBinder[] iBinder = {null};
            // The latch lets this thread block until a connection callback fires, and the
            // one-element array carries the binder out of the anonymous callback.
            final CountDownLatch latch = new CountDownLatch(1);
            Intent intent = new Intent("action.com.heytap.openid.OPEN_ID_SERVICE");
            intent.setComponent(new ComponentName("com.heytap.openid", "com.heytap.openid.IdentifyService"));
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    iBinder[0] = service;
                    latch.countDown();
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    iBinder[0] = null;
                    latch.countDown();
                }
            }, Context.BIND_AUTO_CREATE);
            try {
                // The boolean from await is not checked: after a 10-second timeout the binder is
                // still null and the empty string is returned. ServiceConnection callbacks arrive
                // on the main thread, so this wait can only end early when it runs on another
                // thread.
                latch.await(10, TimeUnit.SECONDS);
                if (iBinder[0] == null) {
                    return openId;
                }
                String hostPackageName = context.getPackageName();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                // This app's package name and signature digest replace the caller's packageName
                // and packageSign; appId passes through unchanged.
                data.writeInterfaceToken(DESCRIPTOR);
                data.writeString(hostPackageName);
                data.writeString(getSignatureSha1(hostPackageName));
                data.writeString(appId);
                iBinder[0].transact(GET_OPEN_ID_CODE, data, reply, 0);
                // readException rethrows a remote failure, which the catch below turns into the
                // empty result.
                reply.readException();
                openId = reply.readString();
            } catch (Exception e) {
                // Ignore
            }
            return openId;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == GET_OPEN_ID_CODE) {
                // Fields are read in the order the caller writes them: package name, signature,
                // app id.
                data.enforceInterface(DESCRIPTOR);
                String packageName = data.readString();
                String packageSign = data.readString();
                String appId = data.readString();
                String openId = queryOpenId(packageName, packageSign, appId);
                // The reply layout, a no-exception header and then one string, matches what
                // queryOpenId reads back from the real service.
                reply.writeNoException();
                reply.writeString(openId);
                return true;
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        @Override
        public String getInterfaceDescriptor() {
            return DESCRIPTOR;
        }
    }
}
