// Stand-in for the merged consumer lambdas of the camera code (outside code); kind 3 is the face plugin's video-record event listener: a Finalize event marks the recording finished and the result ready.
package events;

import androidx.core.util.Consumer;

import app.face.FaceDetectionPlugin;

public final class EventListener implements Consumer<Object> {
    public final int kind;
    public final Object target;

    public EventListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void accept(Object event) {
        switch (kind) {
            case 3: {
                FaceDetectionPlugin plugin = (FaceDetectionPlugin) target;
                if ("Finalize".equals(event)) {
                    plugin.recording = null;
                    plugin.recordingFinalized = true;
                    plugin.resultReady = true;
                }
                return;
            }
            default:
                return;
        }
    }
}
