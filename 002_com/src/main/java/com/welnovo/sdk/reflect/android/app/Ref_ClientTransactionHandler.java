package com.welnovo.sdk.reflect.android.app;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.MethodDef;

/**
 * Reflection mirror of android.app.ClientTransactionHandler.
 * Members the running platform lacks stay null.
 */
public class Ref_ClientTransactionHandler {
    public static Class<?> TYPE = ClassDef.init(Ref_ClientTransactionHandler.class, "android.app.ClientTransactionHandler");
    public static MethodDef<Object> getActivityClient;
}
