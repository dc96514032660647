package com.obrenor.app;

/**
 * Converts country IDs between the Tap domain and the Identity domain
 * (ISO 3166-1 numeric codes).
 * <p>
 * Tap uses its own values for Great Britain (998) and Northern Ireland (999),
 * both of which map to the United Kingdom (826) in the Identity domain.
 * Values that have no mapping are passed through unchanged.
 *
 * @see CountryCodeConstants
 */
public enum CountryIdMapper {

    /**
     * GB and NorthernIE share identity 826, so converting 826 back to TAP always yields 998 (GB):
     * GB is declared first and the lookup takes the first match. Reordering these entries would
     * change that result.
     */
    GB(998, 826),   // UK
    NorthernIE(999, 826),  // UK
    IE(372, 372),
    NZ(554, 554),
    AU(36, 36),
    US(840, 840),
    CA(124, 124),

    /**
     * Provided as a conveience for handling non-compatible mappings.
     */
    UNKNOWN(-1, -1);

    /**
     * The Tap storage value
     */
    private final int tap;

    /**
     * The Identity storage value
     */
    private final int identity;

    /**
     * Same value as UNKNOWN, so unparseable input resolves to UNKNOWN and is returned unchanged.
     */
    private static final int INVALID_COUNTRY_ID = -1;

    private CountryIdMapper(int tap, int identity) {
        this.tap = tap;
        this.identity = identity;
    }

    /**
     * Converts the provided country ID into the identity ID.
     *
     * @param code Country ID in the domain of the Tap services
     * @return String with the same value in identity services' domain
     */
    public static final String TapToIdentityString(String code) {
        // An unmapped or unparseable string is returned exactly as given, not reformatted. For
        // example, "abc" stays "abc", and "5" stays "5" rather than "005".
        CountryIdMapper map = fromTap(stringToInt(code));
        if (UNKNOWN == map) {
            return code;
        } else {
            return intToString(map.identity);
        }
    }

    /**
     * Converts the provided country ID into the identity ID.
     *
     * @param code Country ID in the domain of the Tap services
     * @return String with the same value in identity services' domain
     */
    public static final String TapToIdentityString(int code) {
        CountryIdMapper map = fromTap(code);
        if (UNKNOWN == map) {
            // Integer input is always zero-padded, so 36 becomes "036", even when it is unmapped.
            return intToString(code);
        } else {
            return intToString(map.identity);
        }
    }

    /**
     * Converts the provided country ID into the identity ID.
     *
     * @param code Country ID in the domain of the Tap services
     * @return Integer with the same value in identity services' domain
     */
    public static final int TapToIdentityInt(String code) {
        CountryIdMapper map = fromTap(stringToInt(code));
        if (UNKNOWN == map) {
            // An unparseable string comes back as -1 here, not as the original text.
            return stringToInt(code);
        } else {
            return map.identity;
        }
    }

    /**
     * Converts the provided country ID into the identity ID.
     *
     * @param code Country ID in the domain of the Tap services
     * @return Integer with the same value in identity services' domain
     */
    public static final int TapToIdentityInt(int code) {
        CountryIdMapper map = fromTap(code);
        if (UNKNOWN == map) {
            return code;
        } else {
            return map.identity;
        }
    }

    /**
     * Converts the provided country ID into the Tap ID.
     *
     * @param code Country ID in the domain of the Identity services
     * @return String with the same value in Tap services' domain
     */
    public static final String IdentityToTapString(String code) {
        // fromIdentity also matches on TAP values, so "999" returns 998 (999 belongs to
        // NorthernIE, whose TAP value is 998).
        CountryIdMapper map = fromIdentity(stringToInt(code));
        if (UNKNOWN == map) {
            return code;
        } else {
            return intToString(map.tap);
        }
    }

    /**
     * Converts the provided country ID into the Tap ID.
     *
     * @param code Country ID in the domain of the Identity services
     * @return String with the same value in Tap services' domain
     */
    public static final String IdentityToTapString(int code) {
        CountryIdMapper map = fromIdentity(code);
        if (UNKNOWN == map) {
            return intToString(code);
        } else {
            return intToString(map.tap);
        }
    }

    /**
     * Converts the provided country ID into the tap ID.
     *
     * @param code Country ID in the domain of the Identity services
     * @return Integer with the same value in tap services' domain
     */
    public static final int IdentityToTapInt(String code) {
        CountryIdMapper map = fromIdentity(stringToInt(code));
        if (UNKNOWN == map) {
            return stringToInt(code);
        } else {
            return map.tap;
        }
    }

    /**
     * Converts the provided country ID into the tap ID.
     *
     * @param code Country ID in the domain of the Identity services
     * @return Integer with the same value in tap services' domain
     */
    public static final int IdentityToTapInt(int code) {
        CountryIdMapper map = fromIdentity(code);
        if (UNKNOWN == map) {
            return code;
        } else {
            return map.tap;
        }
    }

    /**
     * All codes in this service are 3 digit.
     *
     * @param code standard integer
     * @return code formatted as a 3-digit it string
     */
    private static String intToString(int code) {
        // Values under 100 are padded to three digits: 36 becomes "036". Negative values such as
        // -1 come out as "-01".
        return String.format("%03d", code);
    }

    /**
     * Converts a string to an integer.  If the code is unparseable
     * then -1 is returned.
     *
     * @param code String formatted integer
     * @return Parsed value or -1
     */
    private static int stringToInt(String code) {
        try {
            // Null, an empty string or a non-numeric string all fall into the catch and give -1.
            return Integer.parseInt(code);
        } catch (Exception e) {
            return INVALID_COUNTRY_ID;
        }
    }


    /**
     * Converts a Tap domain ID to the appropriate enum value.
     * This handles the logic of traversing the various named
     * fields within the enumeration and then finding the matching
     * record.
     *
     * @param code domain-specific field value for search
     * @return matching enum value or UNKNOWN.
     */
    private static final CountryIdMapper fromTap(int code) {
        // Each entry is checked against its TAP value and then its identity value, so an identity
        // code given here also resolves. For example, 826 returns GB.
        CountryIdMapper result = UNKNOWN;
        for (CountryIdMapper item : CountryIdMapper.values()) {
            if (item.tap == code) {
                result = item;
                break;
            }
            if (item.identity == code) {
                result = item;
                break;
            }
        }
        return result;
    }

    /**
     * Converts a Identity domain ID to the appropriate enum value.
     * This handles the logic of traversing the various named
     * fields within the enumeration and then finding the matching
     * record.
     *
     * @param code domain-specific field value for search
     * @return matching enum value or UNKNOWN.
     */
    private static final CountryIdMapper fromIdentity(int code) {
        // Mirror of fromTap with the identity value checked first. Because NorthernIE shares 826
        // with GB, no identity code ever returns NorthernIE, but its TAP value 999 still does.
        CountryIdMapper result = UNKNOWN;
        for (CountryIdMapper item : CountryIdMapper.values()) {
            if (item.identity == code) {
                result = item;
                break;
            }
            if (item.tap == code) {
                result = item;
                break;
            }
        }
        return result;
    }
}
