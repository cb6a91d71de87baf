package com.welnovo.sdk.u406u4c0u4cf;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.pm.ParceledListSlice;
import android.os.IBinder;
import android.os.IInterface;

import com.welnovo.sdk.client.VirtualClient;
import com.welnovo.sdk.client.virtualservice.ServiceClient;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.job.IJobScheduler;

import java.util.ArrayList;
import java.util.List;

public class JobSchedulerClient extends ServiceClient {

    private static JobSchedulerClient instance;

    public static JobSchedulerClient getInstance() {
        synchronized (JobSchedulerClient.class) {
            if (instance == null) {
                instance = new JobSchedulerClient();
            }
        }
        return instance;
    }

    private JobSchedulerClient() {
        super("jobscheduler_v2");
    }

    @Override
    public IInterface asInterface(IBinder binder) {
        return asJobScheduler(binder);
    }

    public IJobScheduler asJobScheduler(IBinder binder) {
        return IJobScheduler.Stub.asInterface(binder);
    }


    public int schedule(JobInfo task) {
        try {
            return ((IJobScheduler) getService()).schedule(getCallingUid(), task);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return 0;
    }

    public void cancel(int jobId) {
        try {
            ((IJobScheduler) getService()).cancel(getCallingUid(), jobId);
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public void cancelAll() {
        try {
            ((IJobScheduler) getService()).cancelAll(getCallingUid());
        } catch (Exception e) {
            AppLogger.e(e);
        }
    }

    public List<JobInfo> getPendingJobs() {
        try {
            ParceledListSlice pl = ((IJobScheduler) getService()).getAllPendingJobs(getCallingUid());
            if (pl != null) {
                return pl.getList();
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return new ArrayList<>();
    }

    public JobInfo getPendingJob(int jobId) {
        try {
            return ((IJobScheduler) getService()).getPendingJob(getCallingUid(), jobId);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return null;
    }

    public int enqueue(JobInfo job, JobWorkItem work) {
        try {
            return ((IJobScheduler) getService()).enqueue(getCallingUid(), job, work);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        return 0;
    }


    // Uid of the virtual app once the client is initialized, otherwise the host's uid.
    private int getCallingUid() {
        return VirtualClient.getInst().hasInit() ? VirtualClient.getInst().getVirtualClientUid() : HostContext.getUid();
    }
}
