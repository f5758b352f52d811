// Stand-in for Play services' LocationResult (the served artifacts do not hold this shrunk form).
package com.google.android.gms.location;

import java.util.List;

public final class LocationResult {
    // The locations, oldest first.
    public final List locations;

    public LocationResult(List locations) {
        this.locations = locations;
    }
}
