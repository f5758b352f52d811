// Stand-in for Firebase's FirebaseMessagingService (outside code; Firebase is not served): each started intent is
// one task, and the service stops itself once the last of them is finished (a).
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
