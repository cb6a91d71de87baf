package com.welnovo.sdk.reflect.android.app.job;

import android.os.IBinder;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;

/**
 * Reflection mirror of android.app.job.JobParameters.
 * Members the running platform lacks stay null.
 */
public class Ref_JobParameters {
    public static Class<?> TYPE = ClassDef.init(Ref_JobParameters.class, "android.app.job.JobParameters");
    public static FieldDef<IBinder> callback;
    public static IntFieldDef jobId;
}
