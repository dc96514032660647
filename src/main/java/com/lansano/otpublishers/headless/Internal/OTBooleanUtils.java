package com.lansano.otpublishers.headless.Internal;

public final class OTBooleanUtils {
    /**
     * Returns the String equivalent of a Boolean.
     *
     * @param value Boolean object that will be converted
     * @return string representation of {@code value}. For example, performing
     * {@code booleanToString(true)} returns the string {@code "true"}.
     */
    public static String booleanToString(boolean value) {
        // Always yields exactly "true" or "false".
        return Boolean.valueOf(value).toString();
    }

    /**
     * Returns the Boolean equivalent of a String.
     *
     * @param value String that will be converted
     * @return {@code true} if {@code value} is a case-insensitive match for {@code "true"}; otherwise
     * {@code false}
     */
    public static boolean stringToBoolean(String value) {
        // A null or unmatched value yields false, never an exception.
        return Boolean.parseBoolean(value);
    }

    /**
     * Returns a boolean value, parsed from a String -- like Boolean.parseBoolean -- but with a
     * default.
     *
     * @param value        String containing the boolean to parse
     * @param defaultValue boolean that will be returned instead when {@link d_2#d(String)} rejects value
     * @return {@code true} if {@code value} is a case-insensitive match for {@code "true"}; otherwise
     * {@code false}
     */
    public static boolean parseBooleanOrDefault(String value, boolean defaultValue) {
        // When d_2.d accepts the value, any text other than "true" in any case parses to false
        // rather than the default.
        return d_2.d(value) ? defaultValue : stringToBoolean(value);
    }
}
