/*
 * Captures one animation step's arguments in final fields so the step can be scheduled as a
 * Runnable and later resumed inside FaceDetectionPlugin.animate. Chaining these objects walks
 * animate through successive step numbers from a single fixed start time.
 */
package app.face;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One animation step. It re-enters FaceDetectionPlugin.animate with kind + 1 and passes on the
 * same start time, views, container and callback.
 */
public final class AnimationRunnable implements Runnable {
    public final int kind;
    /**
     * Held by reference, not copied, so every step in the chain works on the same list.
     */
    public final ArrayList<View> views;
    public final long startTime;
    public final View view;
    public final DetectionCallback callback;
    public final FaceDetectionPlugin plugin;
    public final ViewGroup container;

    public AnimationRunnable(int kind, long startTime, View view, ViewGroup container, DetectionCallback callback,
                             FaceDetectionPlugin plugin, ArrayList<View> views) {
        this.kind = kind;
        this.views = views;
        this.view = view;
        this.plugin = plugin;
        this.startTime = startTime;
        this.container = container;
        this.callback = callback;
    }

    @Override
    public final void run() {
        FaceDetectionPlugin.animate(kind + 1, startTime, view, container, callback, plugin, views);
    }
}
