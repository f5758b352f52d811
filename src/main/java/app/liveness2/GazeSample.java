package app.liveness2;

/**
 * One gaze sample taken from a frame with a single face: when it was seen, the head yaw in degrees,
 * the nose offset from the face centre as a fraction of the face width, and the nose position as
 * fractions of the frame size.
 */
public final class GazeSample {
    public final long timestampMillis;
    public final float yaw;
    public final double noseOffset;
    public final double noseX;
    public final double noseY;

    public GazeSample(long timestampMillis, float yaw, double noseOffset, double noseX, double noseY) {
        this.timestampMillis = timestampMillis;
        this.yaw = yaw;
        this.noseOffset = noseOffset;
        this.noseX = noseX;
        this.noseY = noseY;
    }
}
