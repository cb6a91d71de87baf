/*
 * Reaches into a ClientTransaction for its list of activity callback items, the token of the
 * target activity and its lifecycle state request, the latter two item kinds typed as plain
 * Object.
 */
package com.welnovo.sdk.reflect.android.app.servertransaction;

import android.os.IBinder;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;

import java.util.List;

/**
 * Reflection mirror of android.app.servertransaction.ClientTransaction.
 * Members the running platform lacks stay null.
 */
public class Ref_ClientTransaction {
    public static Class<?> TYPE = ClassDef.init(Ref_ClientTransaction.class, "android.app.servertransaction.ClientTransaction");
    public static FieldDef<List<Object>> mActivityCallbacks;
    public static FieldDef<IBinder> mActivityToken;
    public static FieldDef<Object> mLifecycleStateRequest;
}
