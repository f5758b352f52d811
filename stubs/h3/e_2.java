// Stand-in for the geocoding plugin's address-lookup callback (outside code; a Flutter plugin that is not served): answers the method call with placemarks (kind 1) or locations (kind 0).
package h3;

import android.location.Address;
import android.location.Geocoder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class e_2 implements Geocoder.GeocodeListener {
    public final v8.k_2 a;
    public final String b;
    /** 0: locationFromAddress, 1: placemarkFromAddress. */
    public final int c;

    public e_2(v8.k_2 result, String address, int kind) {
        this.a = result;
        this.b = address;
        this.c = kind;
    }

    /** One address as the placemark map the Dart side reads. */
    public static Map placemark(Address address) {
        HashMap placemark = new HashMap();
        String street = address.getThoroughfare();
        if (address.getMaxAddressLineIndex() >= 0 && address.getAddressLine(0) != null) {
            // the first address line starts with the street part
            String line = address.getAddressLine(0);
            int comma = line.indexOf(',');
            street = comma > 0 ? line.substring(0, comma) : line;
        }
        placemark.put("name", address.getFeatureName());
        placemark.put("street", street);
        placemark.put("isoCountryCode", address.getCountryCode());
        placemark.put("country", address.getCountryName());
        placemark.put("thoroughfare", address.getThoroughfare());
        placemark.put("subThoroughfare", address.getSubThoroughfare());
        placemark.put("postalCode", address.getPostalCode());
        placemark.put("administrativeArea", address.getAdminArea());
        placemark.put("subAdministrativeArea", address.getSubAdminArea());
        placemark.put("locality", address.getLocality());
        placemark.put("subLocality", address.getSubLocality());
        return placemark;
    }

    @Override
    public void onGeocode(List<Address> addresses) {
        if (addresses == null || addresses.isEmpty()) {
            a.b("NOT_FOUND", String.format(Locale.ENGLISH, "No coordinates found for '%s'", b), null);
            return;
        }
        ArrayList list = new ArrayList();
        for (Address address : addresses) {
            if (c == 1) {
                list.add(placemark(address));
            } else {
                HashMap location = new HashMap();
                location.put("latitude", address.getLatitude());
                location.put("longitude", address.getLongitude());
                location.put("timestamp", Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTimeInMillis());
                list.add(location);
            }
        }
        a.c(list);
    }

    @Override
    public void onError(String errorMessage) {
        a.b("IO_ERROR", String.format(Locale.ENGLISH, "A network error occurred trying to lookup the address '%s'.", b), errorMessage);
    }
}
