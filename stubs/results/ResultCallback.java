// Stand-in for Flutter's method-channel result under a renamed name (outside code, the Flutter engine is not served).
package results;

public interface ResultCallback {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
