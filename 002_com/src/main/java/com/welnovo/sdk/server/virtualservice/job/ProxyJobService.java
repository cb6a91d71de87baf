/*
 * Acts as the host's job service and hands each incoming job to its own JobServiceContext.
 * onStartJob looks up the JobRecord for the parameters. If a record exists, it posts to a private
 * handler thread a task that replaces any earlier context for that job id, creates a new context
 * that takes over the parameters' job id and callback, and binds it. Stop, network-change and work
 * callbacks go to the same thread and are routed by job id through the static jobContexts map, and
 * every access to that map synchronizes on the map itself. The handler thread starts in onCreate
 * and its looper quits in onDestroy.
 */
package com.welnovo.sdk.server.virtualservice.job;

import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;
import android.util.SparseArray;

import com.welnovo.sdk.logger.AppLogger;
import com.welnovo.sdk.reflect.android.app.job.Ref_JobParameters;
import com.welnovo.sdk.utils.PrintUtils;

public class ProxyJobService extends CustomJobService {

    /**
     * Keyed by the job id read from JobParameters before any rewriting. The map is static, so
     * every instance of this service shares it, and each read or write locks the map itself.
     */
    private static final SparseArray<JobServiceContext> jobContexts = new SparseArray<>();
    private static int sStateB;
    private static int sStateA;

    private Handler mHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        // Tasks posted to this thread run one at a time in posting order. So for a given id,
        // context replacement, stopping and event dispatch never overlap.
        HandlerThread handlerThread = new HandlerThread("ProxyJobService");
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
        int next = sStateA + 39;
        sStateB = next % 128;
        int mod = next % 2;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int next = sStateA + 47;
        sStateB = next % 128;
        boolean differed = next % 2 == 0;
        boolean started = startJobInternal(params);
        if (differed) {
            int zero = 93 / 0;
        }
        return started;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        int next = sStateA + 87;
        sStateB = next % 128;
        boolean stopped = stopJobInternal(params);
        if ((next % 2 == 0 ? 'W' : '\f') != '\f') {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        }
        int next2 = sStateA + 17;
        sStateB = next2 % 128;
        if (next2 % 2 == 0) {
            int zero = 71 / 0;
        }
        return stopped;
    }

    @Override
    public void onNetworkChanged(final JobParameters params) {
        int next = sStateB + 93;
        sStateA = next % 128;
        int mod = next % 2;
        // The work is queued instead of run on the calling thread. An event whose id has no
        // registered context is dropped.
        mHandler.post(() -> {
            int jobId = params.getJobId();
            JobServiceContext context;
            synchronized (jobContexts) {
                context = jobContexts.get(jobId);
            }
            if (context != null) {
                context.onNetworkChanged(params);
            }
        });
        int next2 = sStateB + 97;
        sStateA = next2 % 128;
        int mod2 = next2 % 2;
    }

    @Override
    public void onStartWork(final JobParameters params, final android.app.job.JobWorkItem item) {
        int next = sStateB + 87;
        sStateA = next % 128;
        int mod = next % 2;
        mHandler.post(() -> {
            int jobId = params.getJobId();
            JobServiceContext context;
            synchronized (jobContexts) {
                context = jobContexts.get(jobId);
            }
            if (context != null) {
                context.getTransferredDownloadBytes(params, item);
            }
        });
        int next2 = sStateA + 103;
        sStateB = next2 % 128;
        int mod2 = next2 % 2;
    }

    @Override
    public void onStopWork(final JobParameters params, final android.app.job.JobWorkItem item) {
        int next = sStateB + 49;
        sStateA = next % 128;
        int mod = next % 2;
        mHandler.post(() -> {
            int jobId = params.getJobId();
            JobServiceContext context;
            synchronized (jobContexts) {
                context = jobContexts.get(jobId);
            }
            if (context != null) {
                context.getTransferredUploadBytes(params, item);
            }
        });
        int next2 = sStateB + 117;
        sStateA = next2 % 128;
        int mod2 = next2 % 2;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Handler handler = mHandler;
        if ((handler != null ? 'U' : 'Z') == 'U') {
            int next = sStateB + 45;
            sStateA = next % 128;
            if (next % 2 != 0) {
                // quitSafely still delivers messages that are already due. Later messages are
                // dropped, and posts made after this call do not run.
                handler.getLooper().quitSafely();
                // Cleared so that stopJobInternal's null check returns without posting to a dead
                // looper.
                mHandler = null;
                try {
                    Object obj = null;
                    obj.hashCode();
                } catch (Throwable throwObj) {
                    throw throwObj;
                }
            } else {
                handler.getLooper().quitSafely();
                mHandler = null;
            }
        }
        int next2 = sStateA + 61;
        sStateB = next2 % 128;
        int mod = next2 % 2;
    }

    private boolean startJobInternal(final JobParameters params) {
        try {
            AppLogger.d("JobSchedulerService startJobInternal [" + this + "] " + PrintUtils.toPrintString(params));
            final int jobId = params.getJobId();
            // The lookup and prepare run on the calling thread, and only the context swap is
            // deferred to the handler. An exception here goes to the catch block below.
            JobRecord application = JobRecord.findJob(params);
            JobRecord.prepare(params);
            if (application != null) {
                final JobRecord application2 = application;
                // The old context for the id is removed and stopped before the new one is stored,
                // so the map holds at most one context per id. If stopping the old context throws,
                // the error is only logged and the replacement still goes ahead.
                mHandler.post(() -> {
                    JobServiceContext oldContext;
                    synchronized (jobContexts) {
                        oldContext = jobContexts.get(jobId);
                        jobContexts.remove(jobId);
                    }
                    if (oldContext != null) {
                        try {
                            oldContext.stopJob();
                        } catch (Throwable th) {
                            AppLogger.w(th);
                        }

                    }
                    JobServiceContext newContext = createJobServiceContext(params, application2);
                    synchronized (jobContexts) {
                        jobContexts.put(jobId, newContext);
                    }
                    // If binding fails, the host callback is told the start was not accepted. The
                    // job is then cancelled in VirtualAppJobSchedulerService by the record's
                    // service name and job id.
                    if (!newContext.bindJobService()) {
                        try {
                            newContext.acknowledgeStartMessage(jobId, false);
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        VirtualAppJobSchedulerService
                                .getDefault().cancel(application2.getServiceName(),
                                application2.getJobId());
                    }
                });
                int next = sStateA + 41;
                sStateB = next % 128;
                boolean isS = next % 2 != 0;
                // Returning true tells the system the job goes on asynchronously. The outcome
                // comes later through the context.
                return true;
            }
            AppLogger.w("JobSchedulerService startJobInternal: no job for id " + jobId);
            // No jobFinished call is needed, because the system treats the job as finished when
            // onStartJob returns false.
            return false;
        } catch (Exception e) {
            AppLogger.e(e);
            // Any exception from the lookup, prepare or posting ends the job explicitly with no
            // reschedule before false is returned.
            jobFinished(params, false);
            return false;
        }
    }

    private JobServiceContext createJobServiceContext(JobParameters params, JobRecord application) {
        // The host callback is read before the callback field is replaced below, so the context
        // can still report to the scheduler that started this service.
        IJobCallback binder = CustomJobService.getCallback(params);
        // Rewrites the job id inside these parameters to the record's id. Anything that reads them
        // afterwards sees that id, not the one the host was started with.
        Ref_JobParameters.jobId.set(params, application.getJobId());
        JobServiceContext context = new JobServiceContext(params, application,
                binder, new OnJobRemovedListener() {
            @Override
            public void onJobRemoved(int jobId) {
                synchronized (jobContexts) {
                    jobContexts.remove(jobId);
                }
            }
        });
        // Points the parameters' callback at the context's own binder. Anything that reports
        // through these parameters then reaches the context instead of the host callback.
        Ref_JobParameters.callback.set(params, context.asBinder());

        int next = sStateA + 115;
        sStateB = next % 128;
        if ((next % 2 == 0 ? 'a' : '1') != '1') {
            try {
                Object obj = null;
                obj.hashCode();
                return context;
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        }
        return context;
    }

    private void initJobServiceContext(JobServiceContext context, JobParameters params, JobRecord application) {
        int next = sStateA + 75;
        sStateB = next % 128;
        int mod = next % 2;
        IJobCallback binder = IJobCallback.Stub.asInterface(Ref_JobParameters.callback.get(params));
        context.setHostRunningCallback(binder);
        Ref_JobParameters.jobId.set(params, application.getJobId());
        Ref_JobParameters.callback.set(params, context.asBinder());
        context.setParams(params);
        int next2 = sStateA + 115;
        sStateB = next2 % 128;
        if ((next2 % 2 == 0 ? 'F' : 'C') != 'F') {
            return;
        }
        try {
            int zero = 60 / 0;
        } catch (Throwable throwObj) {
            throw throwObj;
        }
    }

    private boolean stopJobInternal(JobParameters params) {
        int next = sStateA + 17;
        sStateB = next % 128;
        boolean isNull = next % 2 == 0;
        // The handler is read once into a local, so onDestroy clearing the field cannot change it
        // between the check and the post.
        Handler handler = mHandler;
        if (!isNull) {
            if (handler == null) {
                int next2 = sStateA + 73;
                sStateB = next2 % 128;
                boolean isS = next2 % 2 != 0;
                // With no handler thread left there is nothing to stop. The method returns true
                // straight away, which per JobService asks the system to reschedule.
                return true;
            }
        } else {
            try {
                int zero = 23 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        handler.post(() -> {
            AppLogger.d("JobSchedulerService stopJobInternal [" + this + "] " + PrintUtils.toPrintString(params));
            try {
                int jobId = params.getJobId();
                // The stop parameters get the same prepare step as in startJobInternal before the
                // context is looked up.
                JobRecord.prepare(params);
                JobServiceContext context;
                // The entry is removed under the same lock as the read, so no other access sees it
                // in between. A stop for an id with no context does nothing.
                synchronized (jobContexts) {
                    context = jobContexts.get(jobId);
                    jobContexts.remove(jobId);
                }
                if (context != null) {
                    context.stopJob();
                }
            } catch (Exception e) {
                AppLogger.w(e);
            }
        });
        // This returns before the posted stop has run. Per JobService, true asks the system to
        // reschedule the job.
        return true;
    }

    static {
        sStateB = 1;
        int next = sStateA + 93;
        sStateB = next % 128;
        if (next % 2 == 0) {
            try {
                Object obj = null;
                obj.hashCode();
            } catch (Throwable throwObj) {
                throw throwObj;
            }
        }
    }
}
