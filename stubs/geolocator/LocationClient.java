// Stand-in for the geolocator plugin's fused location client: its provider, location callback, and position and error callbacks.
package geolocator;

import callbacks.ErrorCallback;

import locationapi.ApiClientBuilder;

public final class LocationClient {
    public final ApiClientBuilder locationProvider;
    public ListenerHolder locationCallback;
    public PositionCallback positionChangedCallback;
    public PositionCallback locationSink;
    public ErrorCallback errorCallback;

    public LocationClient(ApiClientBuilder locationProvider) {
        this.locationProvider = locationProvider;
    }
}
