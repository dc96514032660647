/*
 * Derives country settings from the segment after the last dot in the app's package name. Each
 * method splits the package name on dots and switches on the final segment. With a null context
 * the methods return "", "" and false.
 */
package com.dranotix.voltron;

import android.content.Context;

public class CountryUtils {

    /**
     * Gives the ISO country code, for example "a.b.uk" splits to a last segment of "uk", which
     * gives "GB"; a name with no dots is used as a whole, and unknown segments give "".
     */
    public String getCountryCode(Context context) {
        if (context == null) {
            return "";
        } else {
            String packageName = context.getPackageName();
            final String[] split = packageName.split("\\.");
            switch (split[split.length - 1]) {
                case "au":
                    return "AU";
                case "nz":
                    return "NZ";
                case "uk":
                    return "GB";
                case "ie":
                    return "IE";
                case "mx":
                    return "MX";
                default:
                    return "";
            }
        }
    }

    /**
     * Gives a lowercase locale tag; both "uk" and "ie" map to "en-gb", and any other segment falls
     * back to "en-us".
     */
    public String getCountryLocale(Context context) {
        if (context == null) {
            return "";
        } else {
            String packageName = context.getPackageName();
            final String[] split = packageName.split("\\.");
            switch (split[split.length - 1]) {
                case "au":
                    return "en-au";
                case "nz":
                    return "en-nz";
                case "uk":
                    return "en-gb";
                case "ie":
                    return "en-gb";
                case "mx":
                    return "en-mx";
                default:
                    return "en-us";
            }
        }
    }

    /**
     * False only for "ie", "uk" or a null context; every other package suffix gives true.
     */
    public Boolean getCountryID(Context context) {
        if (context == null) {
            return false;
        } else {
            String packageName = context.getPackageName();
            final String[] split = packageName.split("\\.");
            switch (split[split.length - 1]) {
                case "ie":
                case "uk":
                    return false;
                default:
                    return true;
            }
        }
    }
}
