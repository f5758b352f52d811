// Stand-in for CameraX PreviewView's stream-state observer (a device library that is not served).
package preview;

import android.os.Looper;

import androidx.camera.view.PreviewView;
import androidx.lifecycle.MutableLiveData;

import camera.CameraInfoHolder;

/**
 * Turns camera states into the preview's stream state: an open or opening camera reports STREAMING
 * only after the strategy's next frame, other states report IDLE, and clear stops both.
 */
public final class PreviewSurfaceState {
    private final CameraInfoHolder cameraInfo;
    private final MutableLiveData<PreviewView.StreamState> streamState;
    private final PreviewStrategy implementation;
    private boolean waitingForFrame;
    private boolean cleared;

    public PreviewSurfaceState(CameraInfoHolder cameraInfo, MutableLiveData<PreviewView.StreamState> streamState, PreviewStrategy implementation) {
        this.cameraInfo = cameraInfo;
        this.streamState = streamState;
        this.implementation = implementation;
    }

    /** Camera state change: an opening camera streams from its next frame, any other state is idle. */
    public void onNewData(CameraInfoHolder.State state) {
        if (this.cleared) {
            return;
        }
        if (state == CameraInfoHolder.State.OPENING || state == CameraInfoHolder.State.OPEN) {
            if (!this.waitingForFrame) {
                this.waitingForFrame = true;
                this.implementation.onNextFrame(() -> {
                    if (!this.cleared && this.waitingForFrame) {
                        updateStreamState(PreviewView.StreamState.STREAMING);
                    }
                });
            }
        } else {
            this.waitingForFrame = false;
            updateStreamState(PreviewView.StreamState.IDLE);
        }
    }

    public void updateStreamState(PreviewView.StreamState state) {
        if (this.streamState.getValue() == state) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.streamState.setValue(state);
        } else {
            this.streamState.postValue(state);
        }
    }

    /** Stops this observer; later camera states change nothing. */
    public void clear() {
        this.cleared = true;
        this.waitingForFrame = false;
    }
}
