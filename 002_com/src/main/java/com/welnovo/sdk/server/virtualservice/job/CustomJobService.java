package com.welnovo.sdk.server.virtualservice.job;

import android.app.Notification;
import android.app.Service;
import android.app.job.IJobCallback;
import android.app.job.JobParameters;
import android.content.Intent;
import android.os.IBinder;

import com.welnovo.sdk.reflect.android.app.job.Ref_JobParameters;

/**
 * Base service for proxied jobs; job callbacks arrive through a {@link CustomJobServiceEngine}.
 */

public abstract class CustomJobService extends Service {
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_WORK = 1;
    /**
     * Permission that the service's manifest declaration must require so that only the system can
     * bind it, as with the platform JobService.
     */
    public static final String BIND_PERMISSION = "android.permission.BIND_JOB_SERVICE";
    private static final String TAG = "JobService";
    private static int mindex = 1;
    private static int mi = 0;
    private static int sEngineIndexA = 1;
    private static int sEngineIndexB = 0;
    private CustomJobServiceEngine engine;

    /**
     * The engine is made on the first bind and reused after that. Every bind returns the same
     * engine's binder.
     */
    @Override
    public final IBinder onBind(Intent intent) {
        int next = mi + 111;
        mindex = next % 128;
        if (next % 2 != 0) {
            if (engine != null) {
                return this.engine.StateListAnimator();
            }
        } else {
            ((CustomJobService) null).hashCode();
        }
        // Each engine callback forwards to one abstract method: StateListAnimator(params) to
        // onStartJob, TaskDescription to onStopJob, and Activity(params, work) to onStartWork.
        // StateListAnimator(params, work) goes to onStopWork, and Application to onJobStopped.
        engine = new CustomJobServiceEngine(this) {

            @Override
            public boolean StateListAnimator(JobParameters params) {
                int next = sEngineIndexB + 47;
                sEngineIndexA = next % 128;
                // The subclass's result goes back to the engine unchanged.
                boolean started = CustomJobService.this.onStartJob(params);
                int next2 = sEngineIndexB + 23;
                sEngineIndexA = next2 % 128;
                if (next2 % 2 == 0) {
                    int length = 43 / 0;
                }
                return started;
            }

            @Override
            public boolean TaskDescription(JobParameters params) {
                int next = sEngineIndexA + 41;
                sEngineIndexB = next % 128;
                // The subclass's answer to a stop request goes back to the engine unchanged.
                boolean stopped = CustomJobService.this.onStopJob(params);
                int next2 = sEngineIndexB + 105;
                sEngineIndexA = next2 % 128;
                if (next2 % 2 == 0) {
                    ((CustomJobServiceEngine) null).hashCode();
                }
                return stopped;
            }

            @Override
            public void Activity(JobParameters params, android.app.job.JobWorkItem work) {
                int next = sEngineIndexB + 123;
                sEngineIndexA = next % 128;
                CustomJobService.this.onStartWork(params, work);
                if (next % 2 == 0) {
                    ((CustomJobServiceEngine) null).hashCode();
                }
            }

            @Override
            public void StateListAnimator(JobParameters params, android.app.job.JobWorkItem work) {
                int next = sEngineIndexA + 67;
                sEngineIndexB = next % 128;
                if (next % 2 != 0) {
                    CustomJobService.this.onStopWork(params, work);
                    int length = ((Object[]) null).length;
                } else {
                    CustomJobService.this.onStopWork(params, work);
                }
                int next2 = sEngineIndexA + 115;
                sEngineIndexB = next2 % 128;
                if (next2 % 2 != 0) {
                    int length = ((Object[]) null).length;
                }
            }

            @Override
            public void Application(JobParameters callback) {
                int next = sEngineIndexA + 51;
                sEngineIndexB = next % 128;
                if (next % 2 != 0) {
                    CustomJobService.this.onJobStopped(callback);
                    ((CustomJobServiceEngine) null).hashCode();
                } else {
                    CustomJobService.this.onJobStopped(callback);
                }
                int next2 = sEngineIndexB + 61;
                sEngineIndexA = next2 % 128;
            }
        };
        int next1 = mi + 115;
        mindex = next1 % 128;
        return this.engine.StateListAnimator();
    }

    /**
     * Called by the engine when a job starts.
     *
     * @param params Parameters specifying info about this job.
     */
    public abstract boolean onStartJob(JobParameters params);

    /**
     * Called by the engine with a unit of work for a job.
     *
     * @param params Parameters specifying info about this job.
     * @param work   The unit of work.
     */
    public abstract void onStartWork(JobParameters params, android.app.job.JobWorkItem work);

    /**
     * Called by the engine when a unit of work for a job is stopped.
     *
     * @param params Parameters specifying info about this job.
     * @param work   The unit of work.
     */
    public abstract void onStopWork(JobParameters params, android.app.job.JobWorkItem work);

    /**
     * Called by the engine when a job is stopped.
     *
     * @param params Parameters specifying info about this job.
     */
    public abstract boolean onStopJob(JobParameters params);

    /**
     * Called by the engine when a job has been stopped.
     *
     * @param params Parameters specifying info about this job.
     */
    public abstract void onJobStopped(JobParameters params);

    /**
     * Reports through the engine that the job has finished its work.
     *
     * @param params          The parameters identifying this job.
     * @param wantsReschedule True if this job should be rescheduled.
     */
    public final void jobFinished(JobParameters params, boolean wantsReschedule) {
        // engine is set only in onBind. jobFinished, like setNotification, may therefore be called
        // only after the service has been bound at least once.
        int next = mi + 27;
        mindex = next % 128;
        engine.TaskDescription(params, wantsReschedule);
        if (next % 2 == 0) {
            int length = 39 / 0;
        }
        int next2 = mindex + 99;
        mi = next2 % 128;
    }

    /**
     * Reports an estimate of the amount of data this job will download and upload, in bytes.
     */
    public final void updateEstimatedNetworkBytes(JobParameters params,
                                                  long downloadBytes, long uploadBytes) {
        int next = mindex + 117;
        mi = next % 128;
        // Same as the work-item overload, with work passed as null.
        com.welnovo.sdk.server.virtualservice.job.ActionBar(params, null, downloadBytes, uploadBytes);
        int next2 = mi + 41;
        mindex = next2 % 128;
        if (next2 % 2 == 0) {
            ((CustomJobService) null).hashCode();
        }
    }

    /**
     * Reports an estimate of the amount of data this job will download and upload, in bytes.
     */
    public final void updateEstimatedNetworkBytes(JobParameters params, JobWorkItem work,
                                                  long downloadBytes, long uploadBytes) {
        int next = mindex + 59;
        mi = next % 128;
        if (next % 2 == 0) {
            com.welnovo.sdk.server.virtualservice.job.ActionBar(params, work, downloadBytes, uploadBytes);
        } else {
            com.welnovo.sdk.server.virtualservice.job.ActionBar(params, work, downloadBytes, uploadBytes);
            int length = 85 / 0;
        }
    }

    /**
     * Reports a current estimate of the total amount of data this job has transferred, in bytes.
     */
    public final void updateTransferredNetworkBytes(JobParameters params,
                                                    long transferredDownloadBytes, long transferredUploadBytes) {
        int next = mindex + 47;
        mi = next % 128;
        if (next % 2 == 0) {
            // Same as the work-item overload, with work passed as null.
            com.welnovo.sdk.server.virtualservice.job.Application(params, null, transferredDownloadBytes, transferredUploadBytes);
        } else {
            com.welnovo.sdk.server.virtualservice.job.Application(params, null, transferredDownloadBytes, transferredUploadBytes);
            ((CustomJobService) null).hashCode();
        }
        int next2 = mi + 115;
        mindex = next2 % 128;
        if (next2 % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Reports a current estimate of the total amount of data this job has transferred, in bytes.
     */
    public final void updateTransferredNetworkBytes(JobParameters params, android.app.job.JobWorkItem work,
                                                    long transferredDownloadBytes, long transferredUploadBytes) {
        int next = mindex + 45;
        mi = next % 128;
        com.welnovo.sdk.server.virtualservice.job.Application(params, work, transferredDownloadBytes, transferredUploadBytes);
        int next2 = mindex + 35;
        mi = next2 % 128;
        if (next2 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    public final void setNotification(JobParameters params, int notificationId,
                                      Notification notification, int jobEndNotificationPolicy) {
        int next = mi + 99;
        mindex = next % 128;
        // Relies on the engine created in onBind.
        engine.Activity(params, notificationId, notification, jobEndNotificationPolicy);
        int next2 = mi + 21;
        mindex = next2 % 128;
        if (next2 % 2 == 0) {
            int length = 70 / 0;
        }
    }

    /**
     * Reads the callback binder held in the parameters by reflection and wraps it as IJobCallback.
     * The AIDL stub yields null for a null binder. Being static, it needs no bound engine.
     */
    public static IJobCallback getCallback(JobParameters params) {
        int next = mi + 115;
        mindex = next % 128;
        IJobCallback callback = IJobCallback.Stub.asInterface(Ref_JobParameters.callback.get(params));
        if (next % 2 == 0) {
            ((CustomJobService) null).hashCode();
        }
        int next2 = mindex + 125;
        mi = next2 % 128;
        return callback;
    }

}
