// Stand-in for the geocoding plugin's coordinate-lookup callback (outside code; a Flutter plugin that is not served): answers the method call with the placemarks found.
package h3;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class f_2 implements Geocoder.GeocodeListener {
    public final v8.k_2 a;
    public final double b;
    public final double c;

    public f_2(v8.k_2 result, double latitude, double longitude) {
        this.a = result;
        this.b = latitude;
        this.c = longitude;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            a.b("NOT_FOUND", String.format(Locale.ENGLISH, "No address information found for supplied coordinates (latitude: %f, longitude: %f).", b, c), null);
            return;
        }
        ArrayList list = new ArrayList();
        for (Address address : addresses) {
            list.add(e_2.placemark(address));
        }
        a.c(list);
    }

    @Override
    public void onError(String errorMessage) {
        a.b("IO_ERROR", String.format(Locale.ENGLISH, "A network error occurred trying to lookup the supplied coordinates (latitude: %f, longitude: %f).", b, c), errorMessage);
    }
}
