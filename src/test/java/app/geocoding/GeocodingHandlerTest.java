/*
 * Drives the geocoding method channel that MainActivity registers, with Geocoder shadowed by
 * FoundGeocoder so every lookup answers the same one address. Each test builds a fresh activity in
 * register. call sends a method from the Dart side and returns the k_2 reply, whose value, code or
 * status the tests read.
 */
package app.geocoding;

import static org.junit.Assert.*;

import android.location.Address;
import android.location.Geocoder;

import com.mellatix.fieldstafftracking.field_staff_tracking.MainActivity;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import v8.k_2;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GeocodingHandlerTest.FoundGeocoder.class)
public class GeocodingHandlerTest {
    static final String CHANNEL = "flutter.baseflow.com/geocoding";

    /** Every Geocoder finds the same one address, as a geocoder backend would. */
    @Implements(Geocoder.class)
    public static class FoundGeocoder {
        /**
         * Static, so each shadow instance answers with the list set in register; it must be set
         * before the activity is built.
         */
        static List<Address> found;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected void getFromLocation(double latitude, double longitude, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(found);
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(found);
        }
    }

    FlutterEngine engine;
    h3.c_2 service;

    @Before
    public void register() {
        Address dam = new Address(Locale.US);
        dam.setLocality("Amsterdam");
        dam.setLatitude(52.373);
        dam.setLongitude(4.893);
        // A single address means each lookup returns a one-element list.
        FoundGeocoder.found = Collections.singletonList(dam);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        engine = activity.flutterEngine;
        service = activity.geocoder;
    }

    k_2 call(String method, Object arguments) {
        return engine.invokeFromDart(CHANNEL, method, arguments);
    }

    @Test
    public void lookupsAnswerPlacemarksAndLocations() {
        assertEquals(Boolean.TRUE, call("isPresent", null).value);
        Map place = (Map) ((List) call("placemarkFromCoordinates", Map.of("latitude", 52.373, "longitude", 4.893)).value).get(0);
        assertEquals("Amsterdam", place.get("locality"));
        // The address lookup is expected to give the same placemark map as the coordinate lookup,
        // since both get the same Address.
        assertEquals(place, ((List) call("placemarkFromAddress", Map.of("address", "Dam 1")).value).get(0));
        Map location = (Map) ((List) call("locationFromAddress", Map.of("address", "Dam 1")).value).get(0);
        // The location map is expected to carry the address's latitude unchanged.
        assertEquals(52.373, (Double) location.get("latitude"), 0);
    }

    @Test
    public void localeEmptyAddressAndUnknownMethod() {
        // The identifier is split on underscores: "nl_NL" gives language and country, a third part
        // gives a variant, and a single part gives the language only.
        assertEquals(Boolean.TRUE, call("setLocaleIdentifier", Map.of("localeIdentifier", "nl_NL")).value);
        assertEquals(new Locale("nl", "NL"), service.b);
        call("setLocaleIdentifier", Map.of("localeIdentifier", "de_DE_POSIX"));
        assertEquals(new Locale("de", "DE", "POSIX"), service.b);
        call("setLocaleIdentifier", Map.of("localeIdentifier", "fr"));
        assertEquals(new Locale("fr"), service.b);
        call("setLocaleIdentifier", Map.of("localeIdentifier", ""));
        // An empty identifier leaves no locale set.
        assertNull(service.b);
        // An empty address and null arguments are both refused with ARGUMENT_ERROR, not passed to
        // the geocoder.
        assertEquals("ARGUMENT_ERROR", call("placemarkFromAddress", Map.of("address", "")).code);
        assertEquals("ARGUMENT_ERROR", call("locationFromAddress", null).code);
        // A method the handler does not know is answered notImplemented.
        assertEquals("notImplemented", call("reverse", null).status);
    }
}
