/*
 * Runs one job of a virtual app's JobService. It binds the service through
 * VirtualActivityManagerService and starts it with the stored JobParameters once connected. It
 * also acts as the IJobCallback the guest service reports to, relaying each report to the host
 * callback. Start, stop, work and finish reports go out under the host job id. Start failures,
 * stop requests, jobFinished and an empty work queue all end in unbindFromService, which unbinds
 * once and tells the JobFinishListener. The mStopping and mUnbound flags, guarded by this object's
 * monitor, keep repeated stops and unbinds harmless.
 */
package com.welnovo.sdk.server.virtualservice.job;

import android.app.Notification;
import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.welnovo.sdk.compat.JobWorkItemCompat;
import com.welnovo.sdk.context.HostContext;
import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.server.virtualservice.am.VirtualActivityManagerService;

class JobServiceContext extends IJobCallback.Stub implements ServiceConnection {

    private final JobRecord mHost;
    private final JobFinishListener mListener;
    private IJobCallback mCallback;
    private JobParameters mParams;
    private android.app.job.IJobService jobService;
    private boolean mUnbound = false;
    /**
     * Set once by stopJob. It blocks network and byte queries, and a connection that arrives later
     * ends the job through callbackEmpty instead of starting it.
     */
    private boolean mStopping = false;
    /**
     * True between the start acknowledgement and the stop acknowledgement, jobFinished, or an
     * empty dequeue.
     */
    private boolean mAckPending;

    public JobServiceContext(JobParameters job, JobRecord host, IJobCallback callback,
                             JobFinishListener listener) {
        this.mParams = job;
        this.mHost = host;
        this.mCallback = callback;
        this.mListener = listener;
    }

    /**
     * Replaces the parameters used by later starts and stops; it affects the first start only if
     * called before onServiceConnected.
     */
    public void setParams(JobParameters mParams) {
        this.mParams = mParams;
    }

    public void setHostRunningCallback(IJobCallback callback) {
        this.mCallback = callback;
    }

    /**
     * Runs under the monitor from onServiceConnected. A stop requested before the bind completed
     * yields an immediate start-and-finish report rather than a real start.
     */
    private void handleConnected() {
        if (!mStopping && jobService != null) {
            sendStart();
        } else {
            callbackEmpty();
        }
    }

    /**
     * Does nothing until connected, because the connection itself sends the first start; this lets
     * a caller start again on an existing binding.
     */
    public void startJob() {
        if (jobService == null) {
            return;
        }
        sendStart();
    }

    private void sendStart() {
        try {
            jobService.startJob(mParams);
        } catch (Exception e) {
            AppLogger.e(e);
            // A start that throws is reported to the host as finished without reschedule, then
            // unbound.
            notifyJobFinished();
        }
    }


    public void onNetworkChanged(JobParameters params) {
        if (!mStopping && jobService != null) {
            try {
                jobService.onNetworkChanged(params);
            } catch (Throwable throwable) {
                AppLogger.w(throwable);
            }
        }
    }

    public void getTransferredDownloadBytes(JobParameters params, android.app.job.JobWorkItem item) {
        if (!mStopping && jobService != null) {
            try {
                jobService.getTransferredDownloadBytes(params, item);
            } catch (Throwable throwable) {
                AppLogger.w(throwable);
            }
        }
    }

    public void getTransferredUploadBytes(JobParameters params, android.app.job.JobWorkItem item) {
        if (!mStopping && jobService != null) {
            try {
                jobService.getTransferredUploadBytes(params, item);
            } catch (Throwable throwable) {
                AppLogger.w(throwable);
            }
        }
    }

    /**
     * Only the first call acts. If the bind has not connected yet, only the listener is told; the
     * later connection then sees mStopping and unbinds through callbackEmpty. An exception from
     * the service's stopJob is logged and the unbind still runs.
     */
    public void stopJob() {
        try {
            synchronized (this) {
                if (mStopping)
                    return;
                mStopping = true;
                if (jobService == null) {
                    notifyListener();
                    return;
                }
                jobService.stopJob(mParams);
            }
        } catch (Exception e) {
            AppLogger.e(e);
        }
        unbindFromService();
    }

    private void unbindFromService() {
        synchronized (this) {
            if (!mUnbound) {
                // Unbinding and notifying inside the lock, before mUnbound is set, means racing
                // finish and stop paths give the listener one notification from here.
                VirtualActivityManagerService.getDefault().unbindService(HostContext.getContext(), this);
                notifyListener();
                mUnbound = true;
            }
        }
    }

    private void notifyListener() {
        if (mListener != null) {
            mListener.onJobFinished(mHost.getHostJobId());
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        synchronized (this) {
            jobService = android.app.job.IJobService.Stub.asInterface(service);
            handleConnected();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        try {
            // This path neither sets mUnbound nor notifies the listener, so a later stop or finish
            // may still unbind and notify.
            VirtualActivityManagerService.getDefault().unbindService(HostContext.getContext(), this);
        } catch (Exception e) {
            AppLogger.e(e);
        }
        jobService = null;
    }

    @Override
    public void acknowledgeStartMessage(int jobId, boolean ongoing) throws RemoteException {
        mAckPending = true;
        // The guest's own job id is replaced with the host job id, the id the host callback knows.
        mCallback.acknowledgeStartMessage(mHost.getHostJobId(), ongoing);
    }

    @Override
    public void acknowledgeStopMessage(int jobId, boolean reschedule) throws RemoteException {
        mAckPending = false;
        mCallback.acknowledgeStopMessage(mHost.getHostJobId(), reschedule);
    }

    @Override
    public android.app.job.JobWorkItem dequeueWork(int jobId) throws RemoteException {
        try {
            // A null item means the host queue is drained, so the job is wound down here. A failed
            // dequeue stops the job and returns null.
            android.app.job.JobWorkItem work = mCallback.dequeueWork(mHost.getHostJobId());
            if (work != null) {
                // Items are converted before being handed back to the guest service.
                return JobWorkItemCompat.convert(work);
            } else {
                mAckPending = false;
                unbindFromService();
            }
        } catch (Exception e) {
            AppLogger.w(e);
            stopJob();
        }
        return null;
    }

    @Override
    public boolean completeWork(int jobId, int workId) throws RemoteException {
        mCallback.completeWork(mHost.getHostJobId(), workId);
        // Reports success to the guest whatever the host call did, as long as it did not throw.
        return true;
    }

    @Override
    public void jobFinished(int jobId, boolean reschedule) throws RemoteException {
        mAckPending = false;
        mCallback.jobFinished(mHost.getHostJobId(), reschedule);
        unbindFromService();
        AppLogger.d("JobServiceContext.jobFinished -> jobId = " + jobId + ", hostJobId = " + mHost.getHostJobId() + ", reschedule = "+ reschedule + ", " + mHost.getComponent());
    }

    @Override
    public void acknowledgeGetTransferredDownloadBytesMessage(int jobId, int workId, long transferredBytes) throws RemoteException {
        // Unlike the start, stop and work calls, this and the following relays pass the guest's
        // jobId through unchanged.
        mCallback.acknowledgeGetTransferredDownloadBytesMessage(jobId, workId, transferredBytes);
    }

    @Override
    public void acknowledgeGetTransferredUploadBytesMessage(int jobId, int workId, long transferredBytes) throws RemoteException {
        mCallback.acknowledgeGetTransferredUploadBytesMessage(jobId, workId, transferredBytes);
    }

    @Override
    public void updateEstimatedNetworkBytes(int jobId, android.app.job.JobWorkItem item, long downloadBytes, long uploadBytes) throws RemoteException {
        mCallback.updateEstimatedNetworkBytes(jobId, item, downloadBytes, uploadBytes);
    }

    @Override
    public void updateTransferredNetworkBytes(int jobId, android.app.job.JobWorkItem item, long downloadBytes, long uploadBytes) throws RemoteException {
        mCallback.updateTransferredNetworkBytes(jobId, item, downloadBytes, uploadBytes);
    }

    @Override
    public void setNotification(int jobId, int notificationId, Notification notification, int jobEndNotificationPolicy) throws RemoteException {
        mCallback.setNotification(jobId, notificationId, notification, jobEndNotificationPolicy);
    }

    private void notifyJobFinished() {
        try {
            mCallback.jobFinished(mHost.getHostJobId(), false);
        } catch (Exception e) {
            AppLogger.w(e);
        } finally {
            unbindFromService();
        }
    }

    /**
     * Sends a start acknowledgement followed by a finish, so the host sees a complete job even
     * though the service never ran.
     */
    public void callbackEmpty() {
        try {
            mCallback.acknowledgeStartMessage(mHost.getHostJobId(), false);
            mCallback.jobFinished(mHost.getHostJobId(), false);
        } catch (Exception e) {
            AppLogger.w(e);
        } finally {
            unbindFromService();
        }
    }

    /**
     * Returns false when the package is not running in the virtual environment or when binding
     * throws. In those cases no callback or listener is triggered here.
     */
    public boolean bindJobService() {
        try {
            Intent intent = new Intent();
            ComponentName application = mHost.getComponent();
            if (VirtualActivityManagerService
                    .getDefault().isApplicationRunning(application.getPackageName(), false)) {
                // Builds a fresh ComponentName from the job's package and class for the explicit
                // intent.
                intent.setComponent(new ComponentName(application.getPackageName(),
                        application.getClassName()));
                // BIND_AUTO_CREATE creates the service if needed, and BIND_NOT_FOREGROUND keeps
                // the binding from raising its scheduling priority to foreground.
                return VirtualActivityManagerService.getDefault().bindService(HostContext.getContext(), intent, this,
                        Context.BIND_AUTO_CREATE | Context.BIND_NOT_FOREGROUND);
            }
        } catch (Throwable e) {
            AppLogger.e(e);
        }
        return false;
    }
}
