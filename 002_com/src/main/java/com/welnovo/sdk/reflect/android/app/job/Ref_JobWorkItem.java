/*
 * Exposes JobWorkItem's one-Intent constructor and its intent getter, along with the delivery
 * count, grants and work id fields, so a work item can be built and its bookkeeping read or
 * rewritten by reflection.
 */
package com.welnovo.sdk.reflect.android.app.job;

import android.content.Intent;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.CtorDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;
import com.welnovo.sdk.reflect.MethodDef;
import com.welnovo.sdk.reflect.MethodInfo;

/**
 * Reflection mirror of android.app.job.JobWorkItem.
 * Members the running platform lacks stay null.
 */
public class Ref_JobWorkItem {
    public static Class<?> TYPE = ClassDef.init(Ref_JobWorkItem.class, "android.app.job.JobWorkItem");
    /**
     * Picks the constructor overload that takes just an Intent.
     */
    @MethodInfo(Intent.class)
    public static CtorDef<Object> ctor;
    public static MethodDef<Intent> getIntent;
    public static IntFieldDef mDeliveryCount;
    public static FieldDef<Object> mGrants;
    public static IntFieldDef mWorkId;
}
