package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Mirror of android.app.ClientTransactionHandler; members missing on the running platform stay null.
 */
public class Ref_ClientTransactionHandler {
    public static Class<?> TYPE = ClassDef.init(Ref_ClientTransactionHandler.class, "android.app.ClientTransactionHandler");
    public static MethodDef<Object> getActivityClient;
}
