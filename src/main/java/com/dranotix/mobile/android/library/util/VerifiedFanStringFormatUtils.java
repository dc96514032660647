/*
 * Fills bracketed placeholders in a string with values from a map.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.common.TmUtil;

import java.util.Map;

public class VerifiedFanStringFormatUtils {

    private static final String OPEN_BRACKET = "\\[";
    private static final String CLOSE_BRACKET = "\\]";

    public static String format(String string, Map<String, String> copies) {

        // A null or empty input returns "" without reading the map.
        String formattedString = "";

        if (!TmUtil.isEmpty(string)) {
            formattedString = string;
            for (Map.Entry<String, String> copy : copies.entrySet()) {
                // For "Hi [name]" with {name: "A$1"}, the result is "Hi A$1": the key goes into
                // the pattern as regex text, and the value is quoted so that $ and \ stay literal.
                formattedString = formattedString.replaceAll(OPEN_BRACKET + copy.getKey() + CLOSE_BRACKET, java.util.regex.Matcher.quoteReplacement(copy.getValue()));
            }
        }
        return formattedString;
    }
}
