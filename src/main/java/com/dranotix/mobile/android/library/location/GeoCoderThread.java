/*
 * Worker thread that runs one geocoding lookup, either forward by place name or reverse by
 * coordinates, and posts the resulting Address list to a Handler. Either constructor or set()
 * chooses the mode. run() calls the matching processGeoCode, which retries on exceptions and may
 * fall back to a coordinates-only Address. The list is then put in a Bundle under "address", which
 * getBundleAddress reads back. cancel() clears the shared fields, so a running lookup stops
 * retrying and sends no result.
 */
package com.dranotix.mobile.android.library.location;

import android.content.Context;
import android.location.Address;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GeoCoderThread extends Thread {
    private static final boolean USE_MAPS_GEOCODER = false;

    /**
     * Field initializers run before the constructor bodies, so this locale is already set when
     * they pass it to SystemGeocoder.
     */
    private Locale locale = AndroidLibToolkit.getInstance().getGeoCoderLocale();
    private GeocoderInterface geocoder;
    /**
     * True selects the place-name lookup in run(); false selects the coordinate lookup.
     */
    private boolean reverseGeoCodeByString = false;

    private Handler handler = null;

    private String locationName = null;
    private double latitude = 0d;
    private double longitude = 0d;
    /**
     * With 5 attempts and a 100 ms sleep after each failed one, retries add at most about 500 ms.
     */
    private final int MAX_RETRY = 5;
    private final int MAX_RESULTS = 50;
    private final long THREAD_SLEEP_MS = 100;

    private Exception lastException = null;

    /**
     * Creates a reverse lookup; the location name stays null.
     */
    public GeoCoderThread(Context context, double latitude, double longitude, Handler handler) {
        this.geocoder = new GeocoderInterface.SystemGeocoder(context, locale);

        this.latitude = latitude;
        this.longitude = longitude;
        this.reverseGeoCodeByString = false;
        this.handler = handler;
    }

    public GeoCoderThread(Context context, String locationName, Handler handler) {
        this.geocoder = new GeocoderInterface.SystemGeocoder(context, locale);

        this.locationName = locationName;
        this.reverseGeoCodeByString = true;
        this.handler = handler;
    }

    /**
     * Clearing the handler stops the result from being posted if run has not reached the send yet.
     * A lookup already running stops at its next attempt.
     */
    public void cancel() {
        handler = null;
        geocoder = null;
        locationName = null;
        latitude = 0d;
        longitude = 0d;

        lastException = null;
    }

    public GeocoderInterface getGeocoderInterface(Context context) {
        return new GeocoderInterface.SystemGeocoder(context, locale);
    }

    /**
     * Reconfigures the lookup mode and target. It affects only a run() that has not yet read these
     * fields, and keeps the geocoder already set.
     */
    public void set(String locationName, Handler handler) {
        this.locationName = locationName;
        this.reverseGeoCodeByString = true;
        this.handler = handler;
    }

    public void set(double latitude, double longitude, Handler handler) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.reverseGeoCodeByString = false;
        this.handler = handler;
    }

    @Override
    public void run() {
        List<Address> list = null;
        Timber.i("---### GeoCoderThread.run()");

        if (reverseGeoCodeByString) {
            Timber.i("---GeoCoderThread search for location text:  " + locationName);

            boolean appendCountryFlag = false;

            // The first pass searches the name exactly as given.
            list = processGeoCode(locationName, appendCountryFlag);

            // Only a null result triggers the second pass with the country appended. An empty list
            // from the geocoder is non-null and goes out as is.
            if (list == null) {
                appendCountryFlag = true;
                list = processGeoCode(locationName, appendCountryFlag);
            }
            Timber.i("---GeoCoderThread addressList:  " + list);
        } else {
            Timber.d("---GeoCoderThread search for latitude:   longitude:   = " + latitude + ", " + longitude);

            list = processGeoCode(Double.valueOf(latitude), Double.valueOf(longitude));
        }

        // Checked after the lookup, so a cancel() during the search suppresses the message.
        if (handler != null) {
            Timber.i("---GeoCoderThread completed, sending location found back.");
            Message msg = new Message();
            Bundle msgBundle = new Bundle();
            // The list may be null, in which case the receiver reads null back from the Bundle.
            setBundleAddress(msgBundle, (ArrayList<Address>) list);
            msg.setData(msgBundle);
            handler.sendMessage(msg);
        } else {
            Timber.i("---GeoCoderThread completed, thread handler is null");
        }
    }

    /**
     * Tries the forward lookup up to MAX_RETRY times. It returns the first non-empty result; an
     * empty list if the geocoder finds nothing; a coordinates-only fallback when attempts run out
     * and both fields are non-zero; and null otherwise.
     */
    public List<Address> processGeoCode(String locStr, boolean appendCountryFlag) {
        List<Address> addr = null;

        // A lookup cancelled before its second try has no name left to append to.
        if (appendCountryFlag && locStr != null) {
            // With a locale of country US, "Springfield" becomes "Springfield ,US". The contains
            // check stops the suffix being added twice.
            String countryStr = " ," + locale.getCountry();
            if (!locStr.contains(countryStr)) {
                locStr += countryStr;
            }
        }

        // The loop ends on the first non-null result or after 5 attempts; each exception resets
        // the result to null so the loop continues.
        for (int i = 0; addr == null && i < MAX_RETRY; i++) {
            try {
                Timber.i("---->  loc:  " + locStr);

                // Reading the field once into a local means a cancel() between the null check and
                // the call cannot cause a NullPointerException.
                GeocoderInterface currentGeocoder = geocoder;
                if (currentGeocoder == null) {
                    break;
                }
                addr = currentGeocoder.getFromLocationName(locStr, MAX_RESULTS);

                if (addr != null && addr.size() > 0) {
                    Timber.i("---GeoCoderThread location found, address " + locStr);
                } else {
                    Timber.i("GeoCoderThread location cannot be found");
                    // An empty result is final; only exceptions are retried.
                    break;
                }
            } catch (IllegalArgumentException e) {
                Timber.d("GeoCoderThread location IllegalArgumentException, attempt  /  = " + (i) + ", " + MAX_RETRY);
                lastException = e;
                addr = null;
                Timber.d("GeoCoderThread location fail attempt  /  = " + (i) + ", " + MAX_RETRY);
                // An interrupted sleep is logged and the loop continues with the next attempt.
                try {
                    Timber.i("GeoCoderThread sleep and retry in   ms" + THREAD_SLEEP_MS);
                    Thread.sleep(THREAD_SLEEP_MS);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                lastException = e;
                addr = null;
                Timber.d("GeoCoderThread location fail attempt  /  = " + (i) + ", " + MAX_RETRY);
                try {
                    Timber.i("GeoCoderThread sleep and retry in   ms" + THREAD_SLEEP_MS);
                    Thread.sleep(THREAD_SLEEP_MS);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }

        // The fallback is skipped when either coordinate is exactly 0, so a lookup that starts
        // from the name constructor, with both fields still 0, can return null here.
        if (addr == null) {
            if (latitude != 0 && longitude != 0) {
                Address fallbackAddress = new Address(locale);
                fallbackAddress.setLongitude(longitude);
                fallbackAddress.setLatitude(latitude);

                addr = new ArrayList<Address>();
                addr.add(fallbackAddress);
            }
        }

        return addr;
    }

    /**
     * Same retry, empty-result and fallback rules as the name lookup, applied to getFromLocation.
     */
    public List<Address> processGeoCode(Double latitude, Double longitude) {
        List<Address> addr = null;

        for (int i = 0; addr == null && i < MAX_RETRY; i++) {
            try {
                Timber.d("GeoCoderThread search for latitude:   longitude:   = " + latitude + ", " + longitude);

                // Local copy for the same reason as in the name lookup: cancel() may null the
                // field at any time.
                GeocoderInterface currentGeocoder = geocoder;
                if (currentGeocoder == null) {
                    break;
                }
                addr = currentGeocoder.getFromLocation(latitude, longitude, MAX_RESULTS);

                if (addr != null && addr.size() > 0) {
                    Timber.i("GeoCoderThread location found");
                } else {
                    Timber.i("GeoCoderThread location cannot be found");
                    break;
                }
            } catch (IllegalArgumentException e) {
                Timber.d("GeoCoderThread location IllegalArgumentException, attempt  /  = " + (i) + ", " + MAX_RETRY);
                lastException = e;
                addr = null;
                Timber.d("GeoCoderThread location fail attempt  /  = " + (i) + ", " + MAX_RETRY);
                try {
                    Timber.i("GeoCoderThread sleep and retry in   ms" + THREAD_SLEEP_MS);
                    Thread.sleep(THREAD_SLEEP_MS);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            } catch (IOException e) {
                e.printStackTrace();
                lastException = e;
                addr = null;
                Timber.d("GeoCoderThread location fail attempt  /  = " + (i) + ", " + MAX_RETRY);
                try {
                    Timber.i("GeoCoderThread sleep and retry in   ms" + THREAD_SLEEP_MS);
                    Thread.sleep(THREAD_SLEEP_MS);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }

        if (addr == null) {
            // These are the parameters, which shadow the fields, and they are unboxed to compare
            // with 0. A failed lookup of (40.7, -74.0) yields one Address carrying just those
            // coordinates.
            if (latitude != 0 && longitude != 0) {
                Address fallbackAddress = new Address(locale);
                fallbackAddress.setLongitude(longitude);
                fallbackAddress.setLatitude(latitude);

                addr = new ArrayList<Address>();
                addr.add(fallbackAddress);
            }
        }

        return addr;
    }

    /**
     * Reads the list that run() posted. It returns null for a null bundle or when the key is
     * absent.
     */
    public static ArrayList<Address> getBundleAddress(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelableArrayList("address");
    }

    /**
     * Stores the list under "address", the key getBundleAddress reads.
     */
    public static void setBundleAddress(Bundle bundle, ArrayList<Address> address) {
        bundle.putParcelableArrayList("address", address);

    }
}
