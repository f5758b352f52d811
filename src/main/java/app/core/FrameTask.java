package app.core;

import capture.Worker;

/**
 * Runnable that hands a capture frame on; kind picks the branch. Kind 6 delivers a finished frame
 * to the capture worker.
 */
public final class FrameTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    public FrameTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 6:
            default: {
                Worker worker = (Worker) this.target;
                Frame frame = (Frame) this.payload;
                worker.deliver(frame);
                return;
            }
        }
    }
}
