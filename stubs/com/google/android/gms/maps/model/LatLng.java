// Stand-in for Google Maps' LatLng.
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    /** Latitude is clamped to [-90, 90], longitude wrapped into [-180, 180). */
    public LatLng(double latitude, double longitude) {
        this.longitude = (-180.0d > longitude || longitude >= 180.0d) ? ((((longitude - 180.0d) % 360.0d) + 360.0d) % 360.0d) - 180.0d : longitude;
        this.latitude = Math.max(-90.0d, Math.min(90.0d, latitude));
    }

    @Override
    public String toString() {
        return "lat/lng: (" + latitude + "," + longitude + ")";
    }
}
