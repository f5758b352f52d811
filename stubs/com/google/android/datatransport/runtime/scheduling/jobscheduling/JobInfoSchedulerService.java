// Stand-in for the Firebase transport runtime's job service that uploads queued events (outside code; Play services and Firebase internals).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import app.core.TaskRunnable;

public class JobInfoSchedulerService extends JobService {
    // Number of jobs this service has started.
    public static int V;

    public JobInfoSchedulerService() {
    }

    // The job is finished later on the main thread (TaskRunnable kind 22); true says work goes on.
    @Override
    public boolean onStartJob(JobParameters params) {
        V++;
        new Handler(Looper.getMainLooper()).post(new TaskRunnable(22, this, params));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }
}
