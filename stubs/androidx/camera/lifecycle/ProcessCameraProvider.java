// Stand-in for CameraX's ProcessCameraProvider (outside code; a device library that is not served): one camera per
// process that binds use cases to a lifecycle owner and delivers to them the frames a run supplies. A bound preview
// asks its surface provider for a surface, and the camera opens. unbindAll frees the camera for another owner.
package androidx.camera.lifecycle;

import android.content.Context;
import android.graphics.Rect;
import android.util.Size;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.SuppliedFrame;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.core.SurfaceRequest;

import camera.CameraInfoHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ProcessCameraProvider {
    private static final ProcessCameraProvider INSTANCE = new ProcessCameraProvider();

    private final List<UseCase> bound = new ArrayList<>();
    private LifecycleOwner owner;

    public static InstanceFuture getInstance(Context context) {
        return new InstanceFuture();
    }

    public synchronized void bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        if (owner != null && owner != lifecycleOwner) {
            throw new IllegalArgumentException("The camera is bound to another lifecycle owner");
        }
        if (owner == null) {
            owner = lifecycleOwner;
            final LifecycleOwner watched = lifecycleOwner;
            lifecycleOwner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    unbindOwner(watched);
                }
            });
        }
        for (UseCase useCase : useCases) {
            if (useCase != null && !bound.contains(useCase)) {
                useCase.boundCamera = cameraSelector;
                bound.add(useCase);
                if (useCase instanceof Preview && ((Preview) useCase).surfaceProvider != null) {
                    CameraInfoHolder camera = new CameraInfoHolder(cameraSelector.lensFacing, new Rect(0, 0, 640, 480));
                    ((Preview) useCase).surfaceProvider.onSurfaceRequested(new SurfaceRequest(camera, new Size(640, 480)));
                    camera.setState(CameraInfoHolder.State.OPEN);
                }
            }
        }
    }

    public synchronized void unbindAll() {
        for (UseCase useCase : bound) {
            useCase.boundCamera = null;
        }
        bound.clear();
        owner = null;
    }

    private synchronized void unbindOwner(LifecycleOwner lifecycleOwner) {
        if (owner == lifecycleOwner) {
            unbindAll();
        }
    }

    /**
     * The run's entry: the camera hands the frame to every bound image analysis while the owner is started, and keeps
     * it as the latest for a bound image capture. A frame that nothing takes is closed. Returns whether an analysis
     * took it.
     */
    public boolean supplyFrame(SuppliedFrame frame) {
        List<ImageAnalysis> targets = new ArrayList<>();
        synchronized (this) {
            if (owner != null && owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                for (UseCase useCase : bound) {
                    if (useCase instanceof ImageAnalysis) {
                        targets.add((ImageAnalysis) useCase);
                    } else if (useCase instanceof ImageCapture) {
                        ((ImageCapture) useCase).latest = frame;
                    }
                }
            }
        }
        if (targets.isEmpty()) {
            frame.close();
            return false;
        }
        for (ImageAnalysis analysis : targets) {
            analysis.deliver(frame);
        }
        return true;
    }

    /** The camera is ready at once, so the future is always done. */
    public static final class InstanceFuture implements Future<ProcessCameraProvider> {
        public void addListener(Runnable listener, Executor executor) {
            executor.execute(listener);
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return false;
        }

        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public boolean isDone() {
            return true;
        }

        @Override
        public ProcessCameraProvider get() {
            return INSTANCE;
        }

        @Override
        public ProcessCameraProvider get(long timeout, TimeUnit unit) {
            return INSTANCE;
        }
    }
}
