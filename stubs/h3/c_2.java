// Stand-in for the geocoding plugin's geocoder service (outside code; a Flutter plugin that is not served): looks addresses and coordinates up through android.location.Geocoder.
package h3;

import android.content.Context;
import android.location.Geocoder;

import java.util.Locale;

public final class c_2 {
    public final Context a;
    /** Locale for lookups; null uses the device default. */
    public Locale b;

    public c_2(Context context) {
        this.a = context;
    }

    private Geocoder geocoder() {
        return b == null ? new Geocoder(a) : new Geocoder(a, b);
    }

    /** Looks up up to 5 addresses matching address; the listener gets them or the error. */
    public void a(String address, e_2 listener) {
        try {
            geocoder().getFromLocationName(address, 5, listener);
        } catch (RuntimeException e) {
            listener.onError(e.getMessage());
        }
    }

    /** Looks up up to 5 addresses near latitude/longitude; the listener gets them or the error. */
    public void b(double latitude, double longitude, f_2 listener) {
        try {
            geocoder().getFromLocation(latitude, longitude, 5, listener);
        } catch (RuntimeException e) {
            listener.onError(e.getMessage());
        }
    }
}
