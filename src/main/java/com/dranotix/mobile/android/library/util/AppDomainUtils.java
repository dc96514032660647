package com.dranotix.mobile.android.library.util;

import com.dranotix.mobile.android.library.App;

import java.util.Locale;

public class AppDomainUtils {

    /**
     * Derives the market from the last two characters of the package name, so the package name
     * must be at least two characters long.
     */
    public static String getDomainString() {
        String packageName = App.getInstance().getPackageName();
        //package type suffix for North America is 'na'.
        String domain = packageName.substring(packageName.length() - 2, packageName.length());
        // For the North America package the market is split by the device language: French gives
        // "ca", anything else gives "us". English with a Canadian region also gives "ca".
        if (domain.equals("na")) {
            Locale currentLocale = Locale.getDefault();
            domain = currentLocale.getLanguage();
            String country = currentLocale.getCountry().toLowerCase();

            if (Locale.getDefault().getLanguage().equals("fr") || (Locale.getDefault().getLanguage().equals("en") && country.equals("ca"))) {
                domain = "ca";
            } else {
                domain = "us";
            }
        } else if (domain.equals("ie")) {
            domain = "ie";
        } else if (domain.equals("uk")) {
            domain = "uk";
        } else if (domain.equals("au")) {
            domain = "au";
        } else if (domain.equals("nz")) {
            domain = "nz";
        } else if (domain.equals("mx")) {
            // Suffixes not listed here are returned unchanged as the domain.
            domain = "mx";
        }
        return domain;
    }
    /**
     * Only the "uk", "ie" and "gb" package suffixes map to "ticketmaster-uk"; every other suffix
     * maps to "ticketmaster-us".
     */
    public static String getDiscoveryDomain()
    {
        final String ticketmaster = "ticketmaster-";
        String packageName = App.getInstance().getPackageName();
        String domain = packageName.substring(packageName.length() - 2, packageName.length());
        return  (!domain.equals("uk") && !domain.equals("ie") && !domain.equals("gb")) ? ticketmaster+"us" : ticketmaster+"uk";
    }
}
