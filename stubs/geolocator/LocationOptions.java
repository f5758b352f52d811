// Stand-in for the geolocator plugin's location options.
package geolocator;

public final class LocationOptions {
    // Whether altitudes are reported above mean sea level.
    public final boolean useMslAltitude;

    public LocationOptions(boolean useMslAltitude) {
        this.useMslAltitude = useMslAltitude;
    }
}
