// Stand-in for the Firebase messaging Flutter plugin's background service (outside code; a Flutter plugin library).
package io.flutter.plugins.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import app.core.TaskRunnable;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService extends Service {
    // Runs message intents in the background isolate.
    public static BackgroundExecutor d0 = new BackgroundExecutor();

    public static final class BackgroundExecutor {
        public final List<Intent> handled = new CopyOnWriteArrayList<>();

        // Hands the message intent on and releases the waiting thread, if any.
        public void D(Intent intent, CountDownLatch latch) {
            this.handled.add(intent);
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    // onHandleWork, on a worker thread: the intent is handed on on the main thread (TaskRunnable kind 23) and
    // this thread waits until it was.
    public void onHandleWork(Intent intent) {
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(getMainLooper()).post(new TaskRunnable(23, intent, latch));
        try {
            latch.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
