/*
 * Rewrites a JobInfo so that a job scheduled for a uid runs under ProxyJobService in the host
 * context, and then undoes the change. wrapJobInfo copies the job through a Parcel, stores the
 * job's own id, the uid and the service component under four reserved extras keys, and then
 * replaces the id with computeJobHash(uid, id) and the service with the proxy. restoreJobInfo
 * reverses this on a JobInfo. fromJobParameters reads the same keys from the parameters of a
 * running job into an instance, and removeExtras strips them so the job sees only its own extras.
 * Every method here depends on the four key strings being the same.
 */
package com.welnovo.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.text.TextUtils;

import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.reflect.android.app.job.Ref_JobInfo;
import com.welnovo.sdk.reflect.android.net.Ref_NetworkCapabilities;
import com.welnovo.sdk.reflect.android.net.Ref_NetworkRequest;

public class JobProxyInfo {
    /**
     * These are reserved extras keys. An app extra with one of these names is overwritten by
     * wrapJobInfo and deleted by restoreJobInfo and removeExtras.
     */
    private static final String KEY_JOB_UID = "__job_uid__";
    private static final String KEY_JOB_ID = "__job_id__";
    private static final String KEY_COMPONENT_PACKAGE = "__job_component_package__";
    private static final String KEY_COMPONENT_CLASS = "__job_component_class__";
    private static int sIndexA = 1;
    private static int sIndexB;
    /**
     * hostId is the id the job carries while wrapped, which is the hash. uid, id and service hold
     * the values read back from the extras.
     */
    private final int hostId;
    private int uid;
    private int id;
    private ComponentName service;

    private JobProxyInfo(int hostId) {
        this.hostId = hostId;
    }

    /**
     * Hashes the string "uid_jobId": uid 10001 and job 5 give "10001_5". The separator keeps the
     * pairs (1, 23) and (12, 3) apart as strings, but two different pairs can still share a hash.
     * Math.abs returns Integer.MIN_VALUE unchanged, so that one hash stays negative.
     */
    public static int computeJobHash(int uid, int jobId) {
        int id = Math.abs((uid + "_" + jobId).hashCode());
        int next = sIndexA + 107;
        sIndexB = next % 128;
        return id;
    }

    /**
     * Returns null when there are no extras or the uid key is absent, so callers can tell a job
     * that was never wrapped from one that was.
     */
    public static Integer getJobUid(JobInfo jobInfo) {
        int next = sIndexA + 73;
        sIndexB = next % 128;
        PersistableBundle extras = jobInfo.getExtras();
        if (extras != null) {
            int next2 = sIndexA + 25;
            sIndexB = next2 % 128;
            if (extras.containsKey(KEY_JOB_UID)) {
                return extras.getInt(KEY_JOB_UID);
            }
        }
        return null;
    }

    /**
     * Rebuilds the original job from the id and component kept in the extras.
     */
    public static JobInfo restoreJobInfo(JobInfo jobInfo) {
        int next = sIndexA + 85;
        sIndexB = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        // A null input gives null.
        if (jobInfo == null) {
            return null;
        }
        PersistableBundle extras = jobInfo.getExtras();
        if (extras != null) {
            int next2 = sIndexB + 67;
            sIndexA = next2 % 128;
            // Falls back to the JobInfo's current id when the stored original id is missing.
            int jobId = extras.getInt(KEY_JOB_ID, jobInfo.getId());
            String componentPkg = extras.getString(KEY_COMPONENT_PACKAGE);
            String componentName = extras.getString(KEY_COMPONENT_CLASS);
            // Only jobs with a stored package are restored. A job that was wrapped while its
            // getService() was null, or that has no extras at all, yields null.
            if (!TextUtils.isEmpty(componentPkg)) {
                int next3 = sIndexB + 27;
                sIndexA = next3 % 128;
                if (!TextUtils.isEmpty(componentPkg)) {
                    // Works on a copy so the JobInfo passed in keeps its wrapped form. The four
                    // keys are removed before the id and component are written back through
                    // reflection.
                    JobInfo restoreJob = copyJobInfo(jobInfo);
                    PersistableBundle bundle = restoreJob.getExtras();
                    bundle.remove(KEY_COMPONENT_PACKAGE);
                    bundle.remove(KEY_COMPONENT_CLASS);
                    bundle.remove(KEY_JOB_ID);
                    bundle.remove(KEY_JOB_UID);
                    Ref_JobInfo.jobId.set(restoreJob, jobId);
                    Ref_JobInfo.service.set(restoreJob, new ComponentName(componentPkg, componentName));
                    int next4 = sIndexA + 15;
                    sIndexB = next4 % 128;
                    return restoreJob;
                }
            }
        }
        return null;
    }

    /**
     * Makes a deep copy by writing the job into a Parcel and reading it back. setDataPosition(0)
     * rewinds the Parcel so CREATOR reads from the start rather than from the end of the written
     * data, and recycle returns the Parcel afterwards.
     */
    private static JobInfo copyJobInfo(JobInfo jobInfo) {
        int next = sIndexB + 55;
        sIndexA = next % 128;
        Parcel parcel = Parcel.obtain();
        jobInfo.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        JobInfo copy = JobInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        int next2 = sIndexA + 101;
        sIndexB = next2 % 128;
        if (next2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return copy;
    }

    /**
     * Points a copy of the job at the proxy service; the original id, uid and component go into the extras.
     */
    public static JobInfo wrapJobInfo(int uid, JobInfo jobInfo) {
        int next = sIndexA + 93;
        sIndexB = next % 128;
        int hash = computeJobHash(uid, jobInfo.getId());
        final JobInfo real = JobProxyInfo.copyJobInfo(jobInfo);
        // Only on API levels 28 through 30, sets the single uid of the copy's required-network
        // capabilities to the host uid, through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            NetworkRequest networkRequest = real.getRequiredNetwork();
            NetworkCapabilities networkCapabilities = Ref_NetworkRequest.networkCapabilities.get(networkRequest);
            Ref_NetworkCapabilities.setSingleUid.invoke(networkCapabilities, HostContext.getUid());
            int next2 = sIndexB + 21;
            sIndexA = next2 % 128;
        }
        PersistableBundle bundle = real.getExtras();
        // A job without extras gets a new bundle, set through reflection, because the putInt calls
        // below need one.
        if (bundle == null) {
            bundle = new PersistableBundle();
            Ref_JobInfo.extras.set(real, bundle);
            int next3 = sIndexB + 105;
            sIndexA = next3 % 128;
        }
        // Reads the id from the untouched original. The copy's id and service are replaced only
        // after the extras are written.
        bundle.putInt(KEY_JOB_ID, jobInfo.getId());
        bundle.putInt(KEY_JOB_UID, uid);
        ComponentName srcService = jobInfo.getService();
        // With a null service no component keys are written. restoreJobInfo then returns null, and
        // fromJobParameters leaves service null.
        if (srcService != null) {
            bundle.putString(KEY_COMPONENT_PACKAGE, srcService.getPackageName());
            bundle.putString(KEY_COMPONENT_CLASS, srcService.getClassName());
        }
        ComponentName fakeService = new ComponentName(HostContext.getContext(), ProxyJobService.class);

        // For uid 10001 and job 5, the copy is scheduled under the hash of "10001_5" with the
        // ProxyJobService component.
        Ref_JobInfo.jobId.set(real, hash);
        Ref_JobInfo.service.set(real, fakeService);
        return real;
    }

    /**
     * Returns null for null parameters or for extras without the original-id key. hostId comes
     * from getJobId, which is the hash set by wrapJobInfo.
     */
    public static JobProxyInfo fromJobParameters(JobParameters parameters) {
        if (parameters != null) {

            PersistableBundle extras = parameters.getExtras();
            if (extras.containsKey(KEY_JOB_ID)) {
                int hostId = parameters.getJobId();
                JobProxyInfo info = new JobProxyInfo(hostId);
                info.id = extras.getInt(KEY_JOB_ID);
                // getInt yields 0 if the uid key is absent.
                info.uid = extras.getInt(KEY_JOB_UID);
                String componentPkg = extras.getString(KEY_COMPONENT_PACKAGE);
                String componentCls = extras.getString(KEY_COMPONENT_CLASS);
                // service stays null when no package was stored.
                if (!TextUtils.isEmpty(componentPkg)) {
                    int next = sIndexA + 87;
                    sIndexB = next % 128;
                    if (next % 2 != 0) {
                        int length = 89 / 0;
                    }
                    info.service = new ComponentName(componentPkg, componentCls);
                }
                return info;
            }
        }
        int next = sIndexB + 121;
        sIndexA = next % 128;
        return null;
    }

    /**
     * Removes the four keys from the parameters' extras in place. Call it only after
     * fromJobParameters has read them, because afterwards they are gone. It does nothing for null
     * parameters, null extras or extras without the original-id key.
     */
    public static void removeExtras(JobParameters parameters) {
        int next = sIndexB + 99;
        sIndexA = next % 128;
        if (next % 2 == 0) {
            int length = 46 / 0;
        }
        if (parameters == null) {
            return;
        }
        PersistableBundle extras = parameters.getExtras();
        if (extras != null) {
            int next2 = sIndexB + 105;
            sIndexA = next2 % 128;
            if (next2 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            if (!extras.containsKey(KEY_JOB_ID)) {
                return;
            }
            extras.remove(KEY_JOB_ID);
            extras.remove(KEY_JOB_UID);
            extras.remove(KEY_COMPONENT_PACKAGE);
            extras.remove(KEY_COMPONENT_CLASS);
        }
    }

    public int getUid() {
        int next = sIndexA + 3;
        sIndexB = next % 128;
        int i = this.uid;
        int next2 = sIndexA + 87;
        sIndexB = next2 % 128;
        if (next2 % 2 != 0) {
            ((JobProxyInfo) null).hashCode();
        }
        return i;
    }

    public int getId() {
        int next = sIndexA + 107;
        sIndexB = next % 128;
        int i = this.id;
        int next2 = sIndexB + 101;
        sIndexA = next2 % 128;
        return i;
    }

    /**
     * Unlike getId, this returns the wrapped id the scheduler knows the job by, not the job's own
     * id.
     */
    public int getHostId() {
        int next = sIndexA + 113;
        sIndexB = next % 128;
        int i = this.hostId;
        int next2 = sIndexA + 111;
        sIndexB = next2 % 128;
        return i;
    }

    public ComponentName getService() {
        int next = sIndexA + 117;
        sIndexB = next % 128;
        ComponentName componentName = this.service;
        int next2 = sIndexA + 117;
        sIndexB = next2 % 128;
        return componentName;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JobProxyInfo{");
        sb.append("uid=").append(uid);
        sb.append(", id=").append(id);
        sb.append(", hostId=").append(hostId);
        sb.append(", service=").append(service);

        String string = sb.toString();
        int next = sIndexA + 59;
        sIndexB = next % 128;
        if (next % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return string;
    }
}
