/*
 * Builds the sign-up country list: for each numeric code the build allows, getAbbrev picks its ISO
 * two-letter code and the platform Locale supplies the name, and codes without an abbreviation are
 * dropped.
 */
package com.dranotix.android.shared.util;

import android.content.Context;

import com.obrenor.app.model.Country;
import com.dranotix.android.shared.ToolkitHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The countries a member can sign up from in this build (ToolkitHelper.getAvailableCountry),
 * named in the device's language.
 */
public class CountryCodeHelper {

    public static List<Country> getSupportedCountries(Context context) {
        List<Country> countries = new ArrayList<>();
        for (int code : ToolkitHelper.getAvailableCountry(context)) {
            String abbrev = getAbbrev(code);
            // A code unknown to getAbbrev is skipped, so the result can be shorter than the
            // build's list; otherwise the order follows it, and an empty build list gives an empty
            // result.
            if (abbrev == null) {
                continue;
            }
            Country country = new Country();
            country.setCountryCode(code);
            country.setAbbrev(abbrev);
            // A Locale with an empty language and only the region makes getDisplayCountry return
            // the country name in the default locale's language.
            country.setCountryName(new Locale("", abbrev).getDisplayCountry());
            countries.add(country);
        }
        return countries;
    }

    private static String getAbbrev(int countryCode) {
        switch (countryCode) {
            case Country.US_COUNTRY_CODE:
                return "US";
            case Country.CANADA_COUNTRY_CODE:
                return "CA";
            case Country.MX_COUNTRY_CODE:
                return "MX";
            case Country.IE_COUNTRY_CODE:
                return "IE";
            case Country.UK_COUNTRY_CODE:
                // The United Kingdom's ISO 3166 code is GB, which Locale needs here, not UK.
                return "GB";
            case Country.AU_COUNTRY_CODE:
                return "AU";
            case Country.NZ_COUNTRY_CODE:
                return "NZ";
            default:
                return null;
        }
    }
}
