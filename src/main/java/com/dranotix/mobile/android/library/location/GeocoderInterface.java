package com.dranotix.mobile.android.library.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.dranotix.mobile.android.library.AndroidLibToolkit;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * An interface definition describing proxy for Android Geocoder Class.
 * <pre>
 * It's purpose is to create a delegate class that abstracts the
 * <code>Geocoder</code> used for lookups.
 * 
 * @see SystemGeocoder
 * @see MapsApiGeocoder
 * 
 * </pre>
 */
public interface GeocoderInterface {

    /**
     * 
     * @see {@link Geocoder#getFromLocation(double, double, int)}
     * 
     * @param latitude	Double value for Latitude
     * @param longitude	Double value for Longitude
     * @param maxResults	Integer value for max numbers of results
     * @return	List of Address Objects
     * @throws IOException
     */
    public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException;

    /**
     * 
     * @see {@link Geocoder#getFromLocationName(String, int)}
     * 
     * @param locationName	String value of locationName
     * @param maxResults	Integer value for max numbers of results
     * @return	List of Address Objects
     * @throws IOException
     */
    public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException;

    /**
     * 
     * @see {@link Geocoder#getFromLocationName(String, int, double, double, double, double)}
     * 
     * @param locationName	String value of locationName
     * @param maxResults	Integer value for max numbers of results
     * @param lowerLeftLatitude	boundary lower left latitude
     * @param lowerLeftLongitude	boundary lower left longitude
     * @param upperRightLatitude	boundary upper right latitude
     * @param upperRightLongitude	boundary upper right longitude
     * @return	List of Address Objects
     * @throws IOException
     */
    public List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
			double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException;

	/**
     * 
     * <pre>
     * Implementation of Geocoder Interface, that proxies calls to Sytem
     * Geocoder
     * 
     */
    public static class SystemGeocoder implements GeocoderInterface {

		/**
		 * Each instance keeps one Geocoder for its lifetime, so its locale is fixed at
		 * construction and cannot change later.
		 */
		private final Geocoder geocoder;

		/**
		 * Constructor that builds a new Geocoder with Locale provided
		 * 
		 * @param service				Android Context
		 * @param geoCoderLocale		Locale to use in Geocoder lookups for Local Results
		 */
		public SystemGeocoder(Context service, Locale geoCoderLocale) {
			// The caller's locale controls the language and regional bias of the returned
			// addresses.
			geocoder = new Geocoder(service, geoCoderLocale);
		}
		
		/**
		 * Constructor that builds a default Geocoder object with default Locale
		 * 
		 * @param service				Android Context
		 */
		public SystemGeocoder(Context service) {
			// The locale is read from the toolkit once, here, so a later change to the toolkit
			// locale does not affect this instance.
			geocoder = new Geocoder(service, AndroidLibToolkit.getInstance().getGeoCoderLocale());
		}

		/**
		 * Checks whether a Geocoder Service is available.
		 * 
		 * @see {@link Geocoder#isPresent()}
		 * @return	Boolean result from Geocoder being present
		 */
		public static boolean isPresent(){
			// Static, so callers can check for a backend before building an instance. Lookups may
			// throw IOException or return nothing when no service is present.
			return Geocoder.isPresent();
		}
        
        /**
         * Pure pass-through: maxResults, the exception and the returned list are those of the
         * platform Geocoder.
         */
        @Override
        public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            return geocoder.getFromLocation(latitude, longitude, maxResults);
        }

        @Override
        public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            return geocoder.getFromLocationName(locationName, maxResults);
        }

        /**
         * The four bounds describe a box from the lower left corner to the upper right corner.
         * They are handed on unchanged, with no checking here.
         */
        @Override
        public List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
            return geocoder.getFromLocationName(locationName, maxResults, lowerLeftLatitude, lowerLeftLongitude,
                    upperRightLatitude, upperRightLongitude);
        }
    }

    /**
     * 
     * <pre>
     * Implementation of Geocoder Interface that proxies calls to an
     * Android Geocoder.
     * 
     * 
     */
    public static class MapsApiGeocoder implements GeocoderInterface {

        /**
         * Built the same way as in SystemGeocoder: both classes wrap the platform Geocoder, so
         * they differ only in type.
         */
        private final Geocoder geocoder;

        /**
         * Constructor that builds a new geocoder interface with proxied Geocoder
         * 
         * @param service	Android Context
         * @param geoCoderLocale	Locale to set with Geocoder
         */
        public MapsApiGeocoder(Context service, Locale geoCoderLocale) {
            geocoder = new Geocoder(service, geoCoderLocale);
        }

        /**
         * Default constructor that builds a new geocoder interaface with proxied 
         * default Locale
         * 
         * @param service	Android Context
         */
        public MapsApiGeocoder(Context service) {
            // Same default-locale rule as SystemGeocoder: the toolkit locale is read once, at
            // construction.
            geocoder = new Geocoder(service, AndroidLibToolkit.getInstance().getGeoCoderLocale());
        }
        
        /**
         * Checks whether a Geocoder Service is available.
         * 
         * @see {@link Geocoder#isPresent()}
         * @return	Boolean result from Geocoder being present
         */
        public static boolean isPresent() {
            // This reports the same platform check as SystemGeocoder.isPresent.
            return Geocoder.isPresent();
        }

        @Override
        public List<Address> getFromLocation(double latitude, double longitude, int maxResults) throws IOException {
            return geocoder.getFromLocation(latitude, longitude, maxResults);
        }

        @Override
        public List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
            return geocoder.getFromLocationName(locationName, maxResults);
        }

        @Override
        public List<Address> getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude) throws IOException {
            return geocoder.getFromLocationName(locationName, maxResults, lowerLeftLatitude, lowerLeftLongitude,
                    upperRightLatitude, upperRightLongitude);
        }
    }
}
