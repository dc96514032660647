/*
 * Maps the names of US states, DC, Puerto Rico and the Canadian provinces and territories to
 * postal codes through one static map filled once at class load; getAbbrev accepts either a full
 * name or an existing code and ignores case and surrounding spaces.
 */
package com.dranotix.android.shared.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * US state and Canadian province names to their two-letter codes.
 */
public class StateToAbbrevUtil {

    /**
     * Keys are lower-case full names and values upper-case codes; getAbbrev depends on both
     * casings, since it looks up keys in lower case and values in upper case. The map is filled in
     * the static block and only read after that.
     */
    private static final Map<String, String> STATES = new HashMap<>();

    static {
        STATES.put("alabama", "AL");
        STATES.put("alaska", "AK");
        STATES.put("arizona", "AZ");
        STATES.put("arkansas", "AR");
        STATES.put("california", "CA");
        STATES.put("colorado", "CO");
        STATES.put("connecticut", "CT");
        STATES.put("delaware", "DE");
        STATES.put("district of columbia", "DC");
        STATES.put("florida", "FL");
        STATES.put("georgia", "GA");
        STATES.put("hawaii", "HI");
        STATES.put("idaho", "ID");
        STATES.put("illinois", "IL");
        STATES.put("indiana", "IN");
        STATES.put("iowa", "IA");
        STATES.put("kansas", "KS");
        STATES.put("kentucky", "KY");
        STATES.put("louisiana", "LA");
        STATES.put("maine", "ME");
        STATES.put("maryland", "MD");
        STATES.put("massachusetts", "MA");
        STATES.put("michigan", "MI");
        STATES.put("minnesota", "MN");
        STATES.put("mississippi", "MS");
        STATES.put("missouri", "MO");
        STATES.put("montana", "MT");
        STATES.put("nebraska", "NE");
        STATES.put("nevada", "NV");
        STATES.put("new hampshire", "NH");
        STATES.put("new jersey", "NJ");
        STATES.put("new mexico", "NM");
        STATES.put("new york", "NY");
        STATES.put("north carolina", "NC");
        STATES.put("north dakota", "ND");
        STATES.put("ohio", "OH");
        STATES.put("oklahoma", "OK");
        STATES.put("oregon", "OR");
        STATES.put("pennsylvania", "PA");
        STATES.put("puerto rico", "PR");
        STATES.put("rhode island", "RI");
        STATES.put("south carolina", "SC");
        STATES.put("south dakota", "SD");
        STATES.put("tennessee", "TN");
        STATES.put("texas", "TX");
        STATES.put("utah", "UT");
        STATES.put("vermont", "VT");
        STATES.put("virginia", "VA");
        STATES.put("washington", "WA");
        STATES.put("west virginia", "WV");
        STATES.put("wisconsin", "WI");
        STATES.put("wyoming", "WY");
        STATES.put("alberta", "AB");
        STATES.put("british columbia", "BC");
        STATES.put("manitoba", "MB");
        STATES.put("new brunswick", "NB");
        STATES.put("newfoundland and labrador", "NL");
        STATES.put("northwest territories", "NT");
        STATES.put("nova scotia", "NS");
        STATES.put("nunavut", "NU");
        STATES.put("ontario", "ON");
        STATES.put("prince edward island", "PE");
        STATES.put("quebec", "QC");
        STATES.put("saskatchewan", "SK");
        STATES.put("yukon", "YT");
    }

    /**
     * The code of the named state or province (any case); a name that already is a code is
     * returned as it is; null when unknown.
     */
    public static String getAbbrev(String stateName) {
        if (stateName == null) {
            return null;
        }
        // Trimming first lets a name with surrounding spaces, e.g. " Ohio ", still match.
        String name = stateName.trim();
        // The code check runs first, so a two-letter input such as "on" comes back as "ON" rather
        // than being looked up as a name; containsValue scans every entry, which is cheap at this
        // size.
        if (STATES.containsValue(name.toUpperCase(Locale.ROOT))) {
            return name.toUpperCase(Locale.ROOT);
        }
        // Locale.ROOT keeps the case conversion free of device-language rules such as the Turkish
        // dotted and dotless i; e.g. "New York" becomes "new york" and gives "NY", and an unknown
        // name gives null.
        return STATES.get(name.toLowerCase(Locale.ROOT));
    }
}
