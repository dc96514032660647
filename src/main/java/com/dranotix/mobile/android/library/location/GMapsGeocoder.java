/*
 * Geocoder that queries the Google Maps Geocoding JSON endpoint over HTTP and turns the response
 * into android.location.Address objects. The three public lookups validate their arguments, build
 * the query URI, and hand off to processGeocodeRequest. That method fetches and logs the body,
 * then streams the JSON through readAddress, which uses readAddressComponents and readGeometry
 * (and readGeometry uses readLatLon). Two fields are shared across calls: the locale, which is
 * filled in lazily, and the status string of the last response.
 */
package com.dranotix.mobile.android.library.location;

import android.content.Context;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.util.JsonReader;
import android.util.JsonToken;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GMapsGeocoder implements GeocoderInterface {

    /**
     * Holds the "status" value of the most recent response; each request overwrites it.
     */
    private String status = "";
    /**
     * The constructor may receive null here; processGeocodeRequest then replaces it with the
     * toolkit's geocoder locale before any Address is built.
     */
    private Locale locale;

    public GMapsGeocoder(Context context, Locale locale) {
        this.locale = locale;
    }

    @Override
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
        // Latitude must lie in [-90, 90] and longitude in [-180, 180], inclusive; a value outside
        // either range throws before any network work.
        if (latitude < -90.0 || latitude > 90.0) {
            throw new IllegalArgumentException("latitude == " + latitude);
        }
        if (longitude < -180.0 || longitude > 180.0) {
            throw new IllegalArgumentException("longitude == " + longitude);
        }

        // Sends latlng=<lat>,<lng>, for example latlng=40.7,-74.0.
        Uri.Builder uri = fromLocationUri(latitude, longitude);
        return processGeocodeRequest(uri.build());
    }

    @Override
    public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        // A null name is rejected, but an empty string is passed through as an empty address
        // query.
        if (locationName == null) {
            throw new IllegalArgumentException("locationName == null");
        }

        Uri.Builder uri = fromLocationByNameUri(locationName);

        return processGeocodeRequest(uri.build());
    }

    @Override
    public List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude, double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {

        if (locationName == null) {
            throw new IllegalArgumentException("locationName == null");
        }
        // Each bound corner is range-checked separately; the order of the corners is not checked.
        if (lowerLeftLatitude < -90.0 || lowerLeftLatitude > 90.0) {
            throw new IllegalArgumentException("lowerLeftLatitude == " + lowerLeftLatitude);
        }
        if (lowerLeftLongitude < -180.0 || lowerLeftLongitude > 180.0) {
            throw new IllegalArgumentException("lowerLeftLongitude == " + lowerLeftLongitude);
        }
        if (upperRightLatitude < -90.0 || upperRightLatitude > 90.0) {
            throw new IllegalArgumentException("upperRightLatitude == " + upperRightLatitude);
        }
        if (upperRightLongitude < -180.0 || upperRightLongitude > 180.0) {
            throw new IllegalArgumentException("upperRightLongitude == " + upperRightLongitude);
        }

        Uri.Builder uri = fromLocationByNameWithBoundsUri(locationName, lowerLeftLatitude, lowerLeftLongitude, upperRightLatitude, upperRightLongitude);

        return processGeocodeRequest(uri.build());
    }

    /**
     * Returns a non-null list in every case. An I/O or parse failure leaves it empty, or holding
     * only the addresses parsed before the failure.
     */
    public List<Address> processGeocodeRequest(Uri uri) {
        List<Address> list = new ArrayList<Address>();

        // The locale must be set before readAddress constructs Address objects with it.
        if (this.locale == null) {
            this.locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
        }

        try {
            URL url = new URL(uri.toString());

            Timber.i("GMapsGeocoder|url:  " + url);

            // The connection is wrapped by Firebase Performance instrumentation, so request
            // timings are recorded.
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");
            connection.setDoOutput(true);
            // The 10,000 ms limit applies to reads only; no connect timeout is set.
            connection.setReadTimeout(10000);
            connection.connect();

            // The body can be consumed only once, so logResponse reads it fully, logs it, and
            // returns an in-memory copy for the JSON parser to read.
            InputStream is = connection.getInputStream();
            is = this.logResponse(is, "UTF-8");

            JsonReader reader = new JsonReader(new InputStreamReader(is, "UTF-8"));
            try {
                // The response must be a JSON object whose "results" field holds an array of
                // address objects; any other top-level field except "status" is skipped.
                reader.beginObject();

                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("results")) {
                        // A "results" value that is not an array is skipped, which leaves the list
                        // empty.
                        if (reader.peek() == JsonToken.BEGIN_ARRAY) {
                            reader.beginArray();

                            while (reader.hasNext()) {
                                Address address = readAddress(reader);
                                list.add(address);
                            }

                            reader.endArray();
                        } else {
                            reader.skipValue();
                        }
                    } else if (name.equals("status")) {
                        status = reader.nextString();
                    } else {
                        reader.skipValue();
                    }
                }
            } catch (Exception e) {
                // A parse error keeps the addresses already added; the finally block still closes
                // the reader.
                e.printStackTrace();
            } finally {
                reader.close();
            }

        } catch (Exception e) {
            // Failures while connecting or reading, including a null stream from logResponse, end
            // up here and leave the list empty.
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Reads the whole stream into memory in 5,120-char chunks. A 12,000-char body, for example, is
     * read as 5,120 + 5,120 + 1,760 chars, then -1 ends the loop. It returns null if reading
     * fails.
     */
    private InputStream logResponse(InputStream is, String charSet) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        int DEFAULT_BUFFER_SIZE = 1024 * 5;
        StringBuffer contentStringBuffer = new StringBuffer();
        try {
            char[] inputBuffer = new char[DEFAULT_BUFFER_SIZE];
            while (true) {
                int readBytes = reader.read(inputBuffer);
                if (readBytes == -1) {
                    break;
                }
                contentStringBuffer.append(inputBuffer, 0, readBytes);
            }

            Timber.i("GMapsGeocoder.content " + contentStringBuffer);
            // The logged text is re-encoded as UTF-8 bytes, matching the charset
            // processGeocodeRequest uses to read it back.
            return new ByteArrayInputStream(contentStringBuffer.toString().getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    private Address readAddress(JsonReader reader) throws IOException {
        // Every Address gets its own extras Bundle up front because readAddressComponents writes
        // long administrative names into getExtras().
        Address address = new Address(this.locale);
        address.setExtras(new Bundle());

        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("address_components")) {
                readAddressComponents(reader, address);
            } else if (name.equals("formatted_address")) {
                String addressLine = reader.nextString();
                address.setAddressLine(0, addressLine);
            } else if (name.equals("geometry")) {
                readGeometry(reader, address);
            } else if (name.equals("types")) {
                reader.skipValue();
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();

        Timber.i("GMapsGeocoder|address:  " + address);

        return address;
    }

    /**
     * Reads each component's long_name, short_name and types. The first matching type in the
     * if-chain decides which Address field receives it, so postal_code outranks country, which
     * outranks the admin areas, locality, route and street_number. A component whose types include
     * none of these is dropped.
     */
    private void readAddressComponents(JsonReader reader, Address address) throws IOException {
        reader.beginArray();
        while (reader.hasNext()) {
            String longName = null;
            String shortName = null;

            reader.beginObject();

            // The list is rebuilt per component, so one component's types never leak into the
            // next.
            List<String> types = new ArrayList<String>();

            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("long_name")) {
                    longName = reader.nextString();
                } else if (name.equals("short_name")) {
                    shortName = reader.nextString();
                } else if (name.equals("types")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        types.add(reader.nextString());
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }

            reader.endObject();

            // A name missing from the component stays null and is stored as null.
            if (types.contains("postal_code")) {
                address.setPostalCode(shortName);
            } else if (types.contains("country")) {
                address.setCountryName(longName);
                address.setCountryCode(shortName);
            } else if (types.contains("administrative_area_level_1")) {
                // Admin areas keep the short name, for example "CA", in the Address field, and the
                // long name, for example "California", in extras under the type key.
                address.setAdminArea(shortName);
                address.getExtras().putString("administrative_area_level_1", longName);
            } else if (types.contains("administrative_area_level_2")) {
                address.setSubAdminArea(shortName);
                address.getExtras().putString("administrative_area_level_2", longName);
            } else if (types.contains("locality")) {
                address.setLocality(shortName);
            } else if (types.contains("route")) {
                address.setThoroughfare(shortName);
            } else if (types.contains("street_number")) {
                address.setSubThoroughfare(shortName);
            }
        }
        reader.endArray();
    }

    /**
     * Only geometry.location is read; other geometry fields are skipped.
     */
    private void readGeometry(JsonReader reader, Address address) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("location")) {
                readLatLon(reader, address);
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * Copies "lat" and "lng" onto the Address as doubles; other keys are skipped.
     */
    private void readLatLon(JsonReader reader, Address address) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("lat")) {
                address.setLatitude(reader.nextDouble());
            } else if (name.equals("lng")) {
                address.setLongitude(reader.nextDouble());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
    }

    /**
     * All three URI builders start from the same JSON endpoint, and appendQueryParameter
     * URL-encodes each value.
     */
    private static Uri.Builder fromLocationUri(double latitude, double longitude) {
        String encodedLatlon = encodeLatLon(latitude, longitude);
        return Uri.parse("https://maps.googleapis.com/maps/api/geocode/json").buildUpon()
                .appendQueryParameter("latlng", encodedLatlon);
    }

    private static Uri.Builder fromLocationByNameUri(String locationName) {
        return Uri.parse("https://maps.googleapis.com/maps/api/geocode/json").buildUpon()
                .appendQueryParameter("address", locationName);
    }

    private static Uri.Builder fromLocationByNameWithBoundsUri(String locationName, double lowerLeftLatitude, double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) {
        String encodedLatlonLL = encodeLatLon(lowerLeftLatitude, lowerLeftLongitude);
        String encodedLatlonUR = encodeLatLon(upperRightLatitude, upperRightLongitude);
        // Joins the two corners with "|": lower-left (40.7, -74.0) and upper-right (40.8, -73.9)
        // give "40.7,-74.0|40.8,-73.9".
        String encodedLatLons = encodedLatlonLL + "|" + encodedLatlonUR;

        return Uri.parse("https://maps.googleapis.com/maps/api/geocode/json").buildUpon()
                .appendQueryParameter("address", locationName)
                .appendQueryParameter("bounds", encodedLatLons);
    }

    /**
     * Formats with Double.toString, so 40.0 becomes "40.0" and very small values use exponent
     * notation.
     */
    private static String encodeLatLon(double latitude, double longitude) {
        return Double.toString(latitude) + "," + Double.toString(longitude);
    }
}
