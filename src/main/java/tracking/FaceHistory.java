package tracking;

/**
 * The same history as history.FaceHistory under the name TaskRunnable uses; the plugin holds one of
 * these, so both names reach the same samples.
 */
public final class FaceHistory extends history.FaceHistory {
    public FaceHistory() {
        super();
    }
}
