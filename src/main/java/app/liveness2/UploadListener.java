/*
 * Callbacks through which the upload steps report progress, errors and the final result.
 */
package app.liveness2;

public interface UploadListener {
    void reportError(String code, String msg);

    void reportProgress(String stage, double progress);

    void reportSuccess(String result);
}
