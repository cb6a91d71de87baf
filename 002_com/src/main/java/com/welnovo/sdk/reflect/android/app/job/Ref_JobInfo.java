/*
 * Gives reflective access to a JobInfo's extras bundle, job id and target service component, so
 * callers can read or replace them on an existing JobInfo.
 */
package com.welnovo.sdk.reflect.android.app.job;

import android.content.ComponentName;
import android.os.PersistableBundle;

import com.welnovo.sdk.reflect.ClassDef;
import com.welnovo.sdk.reflect.FieldDef;
import com.welnovo.sdk.reflect.IntFieldDef;

/**
 * Reflection mirror of android.app.job.JobInfo.
 * Members the running platform lacks stay null.
 */
public class Ref_JobInfo {
    public static Class<?> TYPE = ClassDef.init(Ref_JobInfo.class, "android.app.job.JobInfo");
    public static FieldDef<PersistableBundle> extras;
    public static IntFieldDef jobId;
    public static FieldDef<ComponentName> service;
}
