// Stand-in for CameraX's internal camera with its info, control and state (a device library that is not served).
package camera;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import preview.PreviewSurfaceState;

public class CameraInfoHolder {
    public enum State { PENDING_OPEN, OPENING, OPEN, CLOSING, CLOSED, RELEASING, RELEASED }

    public static final int LENS_FACING_FRONT = 0;
    public static final int LENS_FACING_BACK = 1;

    public final int lensFacing;
    private final Rect sensorRect;
    private State state = State.CLOSED;
    private final Map<PreviewSurfaceState, Executor> observers = new LinkedHashMap<>();

    public CameraInfoHolder(int lensFacing, Rect sensorRect) {
        this.lensFacing = lensFacing;
        this.sensorRect = new Rect(sensorRect);
    }

    // The stand-in camera is its own info, control and state observable.
    public CameraInfoHolder getCameraInfo() {
        return this;
    }

    public CameraInfoHolder getCameraControl() {
        return this;
    }

    public CameraInfoHolder getStateObservable() {
        return this;
    }

    public Rect getSensorRect() {
        return new Rect(this.sensorRect);
    }

    /** Adds a state observer; it hears the current state at once on its executor. */
    public void addObserver(Executor executor, PreviewSurfaceState observer) {
        State current;
        synchronized (this) {
            this.observers.put(observer, executor);
            current = this.state;
        }
        executor.execute(() -> observer.onNewData(current));
    }

    public synchronized void removeObserver(PreviewSurfaceState observer) {
        this.observers.remove(observer);
    }

    /** Moves the camera to a new state and tells every observer. */
    public void setState(State newState) {
        List<Map.Entry<PreviewSurfaceState, Executor>> targets;
        synchronized (this) {
            this.state = newState;
            targets = new ArrayList<>(this.observers.entrySet());
        }
        for (Map.Entry<PreviewSurfaceState, Executor> entry : targets) {
            PreviewSurfaceState observer = entry.getKey();
            entry.getValue().execute(() -> observer.onNewData(newState));
        }
    }
}
