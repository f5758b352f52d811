// Stand-in for Firebase's FirebaseMessagingService (outside code; Firebase is not served): each started intent is
// one task, finished once its processing task completes (a0.n1.onComplete), and the service stops itself once the last of them is finished (a).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    private final Object lock = new Object();
    private int runningTasks;
    private int lastStartId;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (lock) {
            lastStartId = startId;
            runningTasks++;
        }
        // processIntent: the stand-in has no handling of its own, so the task completes at once; its
        // completion finishes the task (a0.n1.onComplete).
        r5.k_2 processed = new r5.k_2();
        processed.a.a(Runnable::run, new a0.n1(0, this, intent));
        processed.setResult(null);
        return START_REDELIVER_INTENT;
    }

    // finishTask
    public void a(Intent intent) {
        synchronized (lock) {
            runningTasks--;
            if (runningTasks <= 0) {
                runningTasks = 0;
                stopSelfResult(lastStartId);
            }
        }
    }
}
