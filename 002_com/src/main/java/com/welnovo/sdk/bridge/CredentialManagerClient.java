/*
 * Forwards credential-manager method calls to the remote "credential" service by packing them into
 * Bundles. invoke stores each argument under arg_<index> along with a count. It sends the method
 * name, calling package and virtual user id through ICredentialManager.invoke, then unpacks the
 * reply. An error_class entry in the reply becomes an IllegalStateException; otherwise the value
 * under "result" is converted to the method's return type. One instance is created eagerly and
 * shared through getInstance.
 */
package com.welnovo.sdk.bridge;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcelable;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.VirtualServiceClient;
import com.welnovo.sdk.proxy.VUserHandle;
import com.welnovo.sdk.server.virtualservice.credentials.ICredentialManager;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class CredentialManagerClient extends VirtualServiceClient {
    private static final String KEY_RESULT = "result";
    private static final String KEY_ERROR_CLASS = "error_class";
    private static final String KEY_ERROR_MESSAGE = "error_message";
    private static final String ARG_PREFIX = "arg_";
    private static final CredentialManagerClient INSTANCE = new CredentialManagerClient();

    public static CredentialManagerClient getInstance() {
        return INSTANCE;
    }

    private CredentialManagerClient() {
        super("credential");
    }

    @Override
    public IInterface asInterface(IBinder binder) {
        return asCredentialManager(binder);
    }

    public ICredentialManager asCredentialManager(IBinder binder) {
        return ICredentialManager.Stub.asInterface(binder);
    }

    public Object invoke(Method method, Object[] args) throws Throwable {
        Bundle request = new Bundle();
        // The count covers null arguments too, which are stored only as a "<key>_type" marker, so
        // the receiver cannot infer the count from the keys alone.
        request.putInt("argument_count", args == null ? 0 : args.length);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                putArgument(request, ARG_PREFIX + i, args[i]);
            }
        }
        // The calling package is sent only after VirtualClient has initialised; before that it is
        // null.
        String callingPackageName = VirtualClient.getInst().hasInit()
                ? VirtualClient.getInst().getVirtualClientPkgName()
                : null;
        Bundle response = ((ICredentialManager) getService()).invoke(
                method.getName(),
                request,
                callingPackageName,
                VUserHandle.myUserId());
        // A null reply falls back to defaultValue, so a method returning boolean gets FALSE rather
        // than a null that would fail to unbox.
        if (response == null) {
            return defaultValue(method.getReturnType());
        }
        // The reply is read with the proxied interface's class loader, so Parcelable results of
        // its classes can be unmarshalled.
        response.setClassLoader(method.getDeclaringClass().getClassLoader());
        String errorClass = response.getString(KEY_ERROR_CLASS);
        if (errorClass != null) {
            // The remote failure is rethrown as one message, e.g. error_class
            // "java.lang.SecurityException" and error_message "denied" give
            // "java.lang.SecurityException: denied".
            throw new IllegalStateException(errorClass + ": " + response.getString(KEY_ERROR_MESSAGE));
        }
        return unpackResult(response, method.getReturnType());
    }

    private static void putArgument(Bundle bundle, String key, Object value) {
        // Order matters here: IInterface is tested before IBinder and Parcelable, so interface
        // objects travel as their binder.
        if (value == null) {
            bundle.putString(key + "_type", "null");
        } else if (value instanceof IInterface) {
            bundle.putBinder(key, ((IInterface) value).asBinder());
        } else if (value instanceof IBinder) {
            bundle.putBinder(key, (IBinder) value);
        } else if (value instanceof Parcelable) {
            bundle.putParcelable(key, (Parcelable) value);
        } else if (value instanceof String) {
            bundle.putString(key, (String) value);
        } else if (value instanceof Integer) {
            bundle.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            bundle.putBoolean(key, (Boolean) value);
        } else if (value instanceof List) {
            ArrayList list = new ArrayList<>((List) value);
            // The list kind is decided by its first element only, and an empty list is stored as a
            // string list.
            if (list.isEmpty() || list.get(0) instanceof String) {
                bundle.putStringArrayList(key, list);
            } else if (list.get(0) instanceof Parcelable) {
                bundle.putParcelableArrayList(key, list);
            } else {
                throw new IllegalArgumentException("unsupported credential list: " + list.get(0).getClass());
            }
        } else {
            // Types not handled above, e.g. Long, are rejected before any remote call is made.
            throw new IllegalArgumentException("unsupported credential argument: " + value.getClass());
        }
    }

    private static Object unpackResult(Bundle bundle, Class<?> returnType) throws Exception {
        if (returnType == void.class) {
            return null;
        }
        // Interface results are rebuilt by reflectively calling asInterface on the return type's
        // nested Stub class, e.g. IFoo leads to IFoo$Stub.asInterface(binder).
        if (IInterface.class.isAssignableFrom(returnType)) {
            IBinder binder = bundle.getBinder(KEY_RESULT);
            if (binder == null) {
                return null;
            }
            Class<?> stubClass = Class.forName(returnType.getName() + "$Stub");
            Method asInterface = stubClass.getDeclaredMethod("asInterface", IBinder.class);
            asInterface.setAccessible(true);
            return asInterface.invoke(null, binder);
        }
        if (returnType == boolean.class || returnType == Boolean.class) {
            // getBoolean yields false when the key is absent, so boolean returns are never null.
            return bundle.getBoolean(KEY_RESULT);
        }
        // Other types come back as stored, and an absent key gives null.
        return bundle.get(KEY_RESULT);
    }

    /**
     * Only boolean, int and long get non-null defaults; every other type, including objects, gets
     * null.
     */
    private static Object defaultValue(Class<?> returnType) {
        if (returnType == boolean.class) {
            return Boolean.FALSE;
        }
        if (returnType == int.class) {
            return 0;
        }
        if (returnType == long.class) {
            return 0L;
        }
        return null;
    }
}
