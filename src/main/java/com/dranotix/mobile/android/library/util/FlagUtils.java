/*
 * Builds Country entries for every region libphonenumber supports, each holding the region code, a
 * "+" dial code, a display name localized to a given or default locale, and a flag image URL,
 * sorted by display name. Country is Parcelable so it can be passed between Android components.
 */
package com.dranotix.mobile.android.library.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.dranotix.common.TmUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class FlagUtils {

    /**
     * Base prefix for flag images; getCountryFlagResourceURL appends a file name to it.
     */
    private static String COUNTRY_FLAG_BASE_URL = "https://flags.example/country-flags/";

    private FlagUtils() {}

    public List<Country> getSortedCountries() {
        // A null locale makes display names use the default locale.
        return getSortedCountries(null);
    }

    public static List<Country> getSortedCountries(Locale locale) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();

        Set<String> regions = phoneNumberUtil.getSupportedRegions();

        List<Country> countries = new ArrayList<>();

        if (TmUtil.isEmpty(regions)) {
            return new ArrayList<>();
        }

        for (String region : regions) {
            // A locale with only a region yields the country name, so region "FR" gives "France"
            // when shown in English.
            Locale countryLocale = new Locale("", region);
            // Prefixes the numeric calling code with "+", so "GB" gives "+44".
            String dialCode = "+" + String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region));
            String displayName = locale == null ? countryLocale.getDisplayName() : countryLocale.getDisplayName(locale);
            String flagURL = getCountryFlagResourceURL(region);
            countries.add(new Country(region, dialCode, displayName, flagURL));
        }

        // String.compareTo sorts by UTF-16 code units, not locale collation, so names starting
        // with an accented letter sort after "Z".
        Collections.sort(
            countries,
            new Comparator<Country>() {
                @Override
                public int compare(Country left, Country right) {
                    return left.displayName.compareTo(right.displayName);
                }
            });

        return countries;
    }

    public static String getCountryFlagResourceURL(String countryCode) {
        // Lowercases the region, so "US" becomes "us.png"; a null or empty code uses
        // "default_flag.png".
        String imageFile = TmUtil.isEmpty(countryCode) ? "default_flag.png" : countryCode.toLowerCase() + ".png";
        return COUNTRY_FLAG_BASE_URL + imageFile;
    }

    public static Country getDefaultSelectedCountry() {
        // Fixed United States values, built without consulting libphonenumber.
        String defaultCountryCode = "US";
        String dialCode = "+1";
        String displayName = "United States";
        String flagURL = getCountryFlagResourceURL(defaultCountryCode);

        return new Country(defaultCountryCode, dialCode, displayName, flagURL);
    }

    /**
     * Same construction as one loop step in getSortedCountries. The region is not checked, and
     * libphonenumber returns 0 for a region it does not know, giving "+0".
     */
    public static Country getCountryForRegion(String region, Locale locale) {
        PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
        Locale countryLocale = new Locale("", region);
        String dialCode = "+" + String.valueOf(phoneNumberUtil.getCountryCodeForRegion(region));
        String displayName = locale == null ? countryLocale.getDisplayName() : countryLocale.getDisplayName(locale);
        String flagURL = getCountryFlagResourceURL(region);

        return new Country(region, dialCode, displayName, flagURL);
    }

    /**
     * The private constructor means only FlagUtils and the Parcel path create instances, and the
     * fields do not change after construction.
     */
    public static class Country implements Parcelable {
        private String regionCode;
        private String dialCode;
        private String displayName;
        private String flagURL;

        private Country(String regionCode, String dialCode, String displayName, String flagURL) {
            this.regionCode = regionCode;
            this.dialCode = dialCode;
            this.displayName = displayName;
            this.flagURL = flagURL;
        }

        /**
         * Reads fields in the exact order writeToParcel writes them; changing one order without
         * the other mixes up the values.
         */
        protected Country(Parcel in) {
            regionCode = in.readString();
            dialCode = in.readString();
            displayName = in.readString();
            flagURL = in.readString();
        }

        public static final Creator<Country> CREATOR = new Creator<Country>() {
            @Override
            public Country createFromParcel(Parcel in) {
                return new Country(in);
            }

            @Override
            public Country[] newArray(int size) {
                return new Country[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(regionCode);
            dest.writeString(dialCode);
            dest.writeString(displayName);
            dest.writeString(flagURL);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public String getDialCode() {
            return dialCode;
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getFlagURL() {
            return flagURL;
        }
    }
}
