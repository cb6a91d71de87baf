/*
 * Lazily created singleton that forwards JobScheduler operations to the remote "jobscheduler"
 * virtual service. Each call is tagged with the virtual client's uid, so the service keeps jobs
 * per app. Every method catches exceptions, logs them and returns a fallback instead of throwing:
 * 0 for schedule, -1 for enqueue, null for the queries, and nothing for the cancels.
 */
package com.welnovo.sdk.bridge;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.VirtualServiceClient;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.job.IJobService;

import java.util.List;

@Deprecated
public class JobSchedulerClient extends VirtualServiceClient {
    private static JobSchedulerClient instance;

    @Override
    public IInterface asInterface(IBinder binder) {
        return asJobService(binder);
    }

    public static JobSchedulerClient getInstance() {
        // Creation is synchronized on the class, so concurrent first calls build a single
        // instance.
        synchronized (JobSchedulerClient.class) {
            if (instance == null) {
                instance = new JobSchedulerClient();
            }
        }

        return instance;
    }

    private JobSchedulerClient() {
        super("jobscheduler");
    }

    public IJobService asJobService(IBinder binder) {
        return IJobService.Stub.asInterface(binder);
    }

    public int schedule(JobInfo jobInfo) {
        try {
            IJobService jobService = (IJobService) getService();
            return jobService.schedule(VirtualClient.getInst().getVirtualClientUid(), jobInfo);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // A failure returns 0, the same value as JobScheduler.RESULT_FAILURE.
        return 0;
    }

    public void cancel(int jobId) {
        try {
            IJobService jobService = (IJobService) getService();
            jobService.cancel(VirtualClient.getInst().getVirtualClientUid(), jobId);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void cancelAll() {
        try {
            IJobService jobService = (IJobService) getService();
            jobService.cancelAll(VirtualClient.getInst().getVirtualClientUid());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public List<JobInfo> getAllPendingJobs() {
        try {
            IJobService jobService = (IJobService) getService();
            return jobService.getAllPendingJobs(VirtualClient.getInst().getVirtualClientUid());
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    public JobInfo getPendingJob(int jobId) {
        try {
            IJobService jobService = (IJobService) getService();
            return jobService.getPendingJob(VirtualClient.getInst().getVirtualClientUid(),jobId);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    public int enqueue(JobInfo jobInfo, JobWorkItem jobWorkItem) {
        try {
            IJobService jobService = (IJobService) getService();
            // The platform JobWorkItem is wrapped in the service's own JobWorkItem type before it
            // is sent.
            return jobService.enqueue(VirtualClient.getInst().getVirtualClientUid(),jobInfo, new com.welnovo.sdk.server.virtualservice.job.JobWorkItem(jobWorkItem));
        } catch (Exception e) {
            AppLogger.e(e);
        }
        // Failure here returns -1, unlike schedule, which returns 0.
        return -1;
    }
}
