// Stand-in for the geolocator plugin's error callback.
package callbacks;

public interface ErrorCallback {
    void onError(int errorCode);
}
