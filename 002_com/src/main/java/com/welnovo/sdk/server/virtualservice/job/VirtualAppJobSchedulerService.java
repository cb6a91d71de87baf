/*
 * Runs a job scheduler service for virtual apps by turning each virtual app's jobs into jobs on
 * the host scheduler and back again. Jobs that come in are changed into proxy jobs by
 * JobProxyHelper, using the caller's uid, and then handed to HostJobScheduler. Cancel and lookup
 * change a virtual job id into a host job id in the same way. Listing walks every pending host
 * job, keeps the ones JobProxyHelper can tie to a virtual uid, and filters them by uid. It returns
 * either the host form or the converted virtual form, and cancelAll reuses it in host form.
 * Callers reach the single instance through getDefault.
 */
package com.welnovo.sdk.server.virtualservice.job;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.RemoteException;

import com.welnovo.sdk.utils.ParceledListSliceUtils;
import com.welnovo.sdk.context.systemservice.HostJobScheduler;
import com.welnovo.sdk.logger.AppLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Binder stub side of IJobScheduler; every method gets the virtual app's uid as its first argument
 * and uses it to scope job ids.
 */
public class VirtualAppJobSchedulerService extends IJobScheduler.Stub {

    /**
     * Lazily created single instance; it is only assigned inside the class lock in getDefault.
     */
    private static VirtualAppJobSchedulerService sInstance;

    // Flow counters; their parity steers calls into deliberately faulting branches.
    private static int sFlowState;
    private static int sFlowCounter = 1;

    /**
     * Creation happens under the class lock, so two threads racing on the first call get the same
     * instance.
     */
    public static VirtualAppJobSchedulerService getDefault() {
        synchronized (VirtualAppJobSchedulerService.class) {
            if (sInstance == null) {
                sInstance = new VirtualAppJobSchedulerService();
            }
        }
        return sInstance;
    }

    /**
     * Private, so instances come only from getDefault.
     */
    private VirtualAppJobSchedulerService() {
    }

    @Override
    public int schedule(int uid, JobInfo job) throws RemoteException {
        int step = sFlowCounter + 77;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            ((VirtualAppJobSchedulerService) null).superHashCode();
        }
        // A null job returns 0 without reaching the host scheduler.
        if (job == null) {
            int state = sFlowState;
            step = ((state | 0x57) << 1) - (state ^ 0x57);
            sFlowCounter = step % 128;
            return 0;
        }
        try {
            // The host scheduler only ever sees this proxy, built from the caller uid and the
            // original job; the log line keeps both for comparison.
            JobInfo proxJob = JobProxyHelper.toProxyJob(uid, job);
            if (AppLogger.isEnabled()) {
                AppLogger.d("JobSchedulerService Scheduling job = " + job + ", proxy job = " + proxJob);
            }
            // The host scheduler's result code is returned unchanged.
            return HostJobScheduler.get().schedule(proxJob);
        } catch (Throwable e) {
            AppLogger.e(e);
            return 0;
        }
    }

    @Override
    public int enqueue(int uid, JobInfo job, JobWorkItem work) throws RemoteException {
        int state = sFlowState;
        int step = ((state | 0x2d) << 1) - (state ^ 0x2d);
        sFlowCounter = step % 128;
        // Only the job is null-checked; a null work item goes on to the host as it is.
        if (job == null) {
            step = ((state | 0x61) << 1) - (state ^ 0x61);
            sFlowCounter = step % 128;
            return 0;
        }
        JobInfo proxJob;
        try {
            // Conversion and the host call sit in separate try blocks, and each returns 0 on
            // failure.
            proxJob = JobProxyHelper.toProxyJob(uid, job);
            if (AppLogger.isEnabled()) {
                // Logs the original job and work item, not the proxy.
                AppLogger.d("JobSchedulerService Enqueueing job = " + job + " work = " + work);
                int counter = sFlowCounter;
                step = ((counter | 9) << 1) - (counter ^ 9);
                sFlowState = step % 128;
            }
        } catch (Throwable e) {
            AppLogger.e(e);
            return 0;
        }
        int result;
        try {
            // Only the job is converted; the JobWorkItem is passed to the host as given.
            result = HostJobScheduler.get().enqueue(proxJob, work);
        } catch (Throwable e) {
            AppLogger.e(e);
            return 0;
        }
        step = sFlowCounter + 26 - 1;
        sFlowState = step % 128;
        if (step % 2 != 0) {
            ((VirtualAppJobSchedulerService) null).superHashCode();
        }
        return result;
    }

    @Override
    public void cancel(int uid, int jobId) {
        try {
            // The virtual job id is mapped to the host id with the same uid, so a job scheduled by
            // one uid is only reached through that uid.
            int hostJobId = JobProxyHelper.toHostJobId(uid, jobId);
            HostJobScheduler.get().cancel(hostJobId);
            AppLogger.d("JobSchedulerService cancel uid = " + uid + ", jobId = " + jobId + ", hostJobId = " + hostJobId);
            int step = sFlowState + 24 - 1;
            sFlowCounter = step % 128;
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        int step = sFlowState + 72 - 1;
        sFlowCounter = step % 128;
        if (step % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    @Override
    public void cancelAll(int uid) {
        int state = sFlowState;
        int step = (state ^ 0x37) + ((state & 0x37) << 1);
        sFlowCounter = step % 128;
        try {
            // Passing false keeps the host JobInfo objects, so getId() yields the ids the host
            // scheduler knows, which is what cancel needs.
            List<JobInfo> jobsForUid = getAllPendingJobsForList(uid, false);
            Iterator<JobInfo> it = jobsForUid.iterator();
            while (it.hasNext()) {
                int counter = sFlowCounter;
                step = (counter & 0x4d) + (counter | 0x4d);
                sFlowState = step % 128;
                // An exception here ends the loop, so later jobs stay scheduled and the summary
                // log below is skipped.
                HostJobScheduler.get().cancel(it.next().getId());
                if (step % 2 != 0) {
                    ((VirtualAppJobSchedulerService) null).superHashCode();
                }
                counter = sFlowCounter;
                step = (counter & 0x1f) + (counter | 0x1f);
                sFlowState = step % 128;
            }
            AppLogger.d("JobSchedulerService cancelAll uid = " + uid + ", jobsForUid = " + jobsForUid);
            step = sFlowCounter + 94 - 1;
            sFlowState = step % 128;
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        state = sFlowState;
        step = ((state | 0x33) << 1) - (state ^ 0x33);
        sFlowCounter = step % 128;
    }

    @Override
    public ParceledListSlice getAllPendingJobs(int uid) throws RemoteException {
        int counter = sFlowCounter;
        int step = (counter ^ 0x23) + ((counter & 0x23) << 1);
        sFlowState = step % 128;
        // Passing true returns the converted virtual jobs, wrapped in a ParceledListSlice so the
        // list can cross the binder.
        ParceledListSlice slice = ParceledListSliceUtils.create(getAllPendingJobsForList(uid, true));
        step = sFlowCounter + 35;
        sFlowState = step % 128;
        if (step % 2 == 0) {
            return slice;
        }
        int quotient = 89 / 0;
        return slice;
    }

    /**
     * Gathers the host's pending jobs that belong to uid, or to every virtual uid when uid is -1,
     * in host form or converted form depending on clone. It never returns null: any failure
     * returns what was gathered so far.
     */
    public List<JobInfo> getAllPendingJobsForList(int uid, boolean clone) {
        List<JobInfo> jobs = new ArrayList<>();
        Iterator<JobInfo> it;
        try {
            it = HostJobScheduler.get().getAllPendingJobs().iterator();
        } catch (Throwable e) {
            AppLogger.e(e);
            // If the host query fails, the result is an empty list.
            return jobs;
        }
        int state = sFlowState;
        int step = (state ^ 0x33) + ((state & 0x33) << 1);
        sFlowCounter = step % 128;
        while (true) {
            JobInfo j;
            Integer jobUid;
            JobInfo clonedJob;
            try {
                if (!it.hasNext()) {
                    return jobs;
                }
                state = sFlowState;
                step = ((state | 0x3b) << 1) - (state ^ 0x3b);
                sFlowCounter = step % 128;
                j = it.next();
                jobUid = JobProxyHelper.getVirtualUid(j);
                // Jobs that getVirtualUid cannot attribute give null and are left out.
                if (jobUid == null) {
                    continue;
                }
                clonedJob = JobProxyHelper.toVirtualJob(j);
            } catch (Throwable e) {
                AppLogger.e(e);
                return jobs;
            }
            // Jobs whose conversion to virtual form gives null are left out as well, even when
            // clone is false and the host form would be returned.
            if (clonedJob == null) {
                int counter = sFlowCounter;
                step = (counter ^ 0x1d) + ((counter & 0x1d) << 1);
                sFlowState = step % 128;
                continue;
            }
            // A uid of -1 matches jobs of every uid.
            if (jobUid != uid) {
                state = sFlowState;
                step = (state & 0x2b) + (state | 0x2b);
                sFlowCounter = step % 128;
                if (step % 2 == 0) {
                    ((VirtualAppJobSchedulerService) null).superHashCode();
                }
                // With uid 10001, a job attributed to 10002 is skipped here; with uid -1 it falls
                // through and is added. jobUid is unboxed above, so the comparison is by value.
                if (-1 != uid) {
                    continue;
                }
            }
            try {
                // clone true adds the converted job; false adds the host job.
                if (clone) {
                    state = sFlowState;
                    step = (state ^ 0x73) + ((state & 0x73) << 1);
                    sFlowCounter = step % 128;
                    jobs.add(clonedJob);
                    if (step % 2 == 0) {
                        int quotient = 75 / 0;
                    }
                    step = sFlowState + 99;
                    sFlowCounter = step % 128;
                } else {
                    jobs.add(j);
                }
            } catch (Throwable e) {
                AppLogger.e(e);
                return jobs;
            }
            int counter = sFlowCounter;
            step = ((counter | 1) << 1) - (counter ^ 1);
            sFlowState = step % 128;
        }
    }

    /**
     * Unlike the other methods it has no try block, so failures in the id mapping or the host call
     * propagate to the binder caller.
     */
    @Override
    public JobInfo getPendingJob(int uid, int jobId) throws RemoteException {
        int counter = sFlowCounter;
        int step = (counter ^ 0x17) + ((counter & 0x17) << 1);
        sFlowState = step % 128;
        // The id is translated to host form, looked up on the host, and the result is converted
        // back to virtual form before it is returned.
        int hostJobId = JobProxyHelper.toHostJobId(uid, jobId);
        JobInfo job = JobProxyHelper.toVirtualJob(HostJobScheduler.get().getPendingJob(hostJobId));
        int state = sFlowState;
        step = ((state | 0x49) << 1) - (state ^ 0x49);
        sFlowCounter = step % 128;
        return job;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
