package com.dranotix.android.shared.util;

import java.util.regex.Pattern;

public class RoutingNumberUtil {

    public static final int LENGTH = 9;

    public static final int[] CHECKSUM_WEIGHTS = {3, 7, 1, 3, 7, 1, 3, 7, 1};

    /**
     * Validates that a string represents a real routing number.
     *
     * @return True if the string is a valid routing number, false otherwise.
     */
    public static boolean isValidRoutingNumber(CharSequence routingNumber) {
        if (routingNumber == null) {
            return false;
        }
        // Length is checked first, so the regex and checksum loop only see exactly nine
        // characters.
        if (routingNumber.length() != LENGTH) {
            return false;
        }

        // Routing numbers must start with 0-12, 21-32, 61-72, or 80, then be followed by 7 digits:
        String regexRoutingNumber = "^((0[0-9])|(1[0-2])|(2[1-9])|(3[0-2])|(6[1-9])|(7[0-2])|80)([0-9]{7})$";
        if (!Pattern.matches(regexRoutingNumber, routingNumber)) {
            return false;
        }

        // Weighted checksum over all nine digits must be a multiple of 10
        long sum = 0L;
        // The weights repeat 3, 7, 1 across the nine digits. For 011000015:
        // 0*3+1*7+1*1+0+0+0+0*3+1*7+5*1 = 20, a multiple of 10, so it passes.
        for (int i = 0; i < LENGTH; i++) {
            // Safe only because the regex has already limited every character to 0-9.
            int digit = routingNumber.charAt(i) - '0';
            sum += (CHECKSUM_WEIGHTS[i] * digit);
        }
        return (sum % 10 == 0);
    }

}
