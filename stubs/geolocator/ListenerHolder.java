// Stand-in for the geolocator plugin's location callback: the client it serves and the options of the request.
package geolocator;

public final class ListenerHolder {
    public final LocationClient client;
    public final LocationOptions options;

    public ListenerHolder(LocationClient client, LocationOptions options) {
        this.client = client;
        this.options = options;
    }
}
