package com.obrenor.app;

/**
 * Region IDs and country IDs are separate numbering schemes. Region 4 is not country 4, so the two
 * must never be mixed.
 */
public class CountryCodeConstants {

    /**
     * Following number are region id used by tap which is used to represent
     * different market, here GB and NI are different market.
     */
    public static final int REGION_ID_USA = 1;
    /**
     * Region IDs 7 to 9 are not used.
     */
    public static final int REGION_ID_CANADA = 2;
    public static final int REGION_ID_OTHER_COUNTRY = 3;
    public static final int REGION_ID_GREAT_BRITAIN = 4;
    public static final int REGION_ID_IE = 5;
    public static final int REGION_ID_NORTHERN_IRELAND = 6;
    public static final int REGION_ID_AU = 10;
    public static final int REGION_ID_NZ = 11;

    /**
     * Following number are numeric "country" codes as used by TAP.
     */
    public static final int COUNTRY_ID_USA = 840;
    public static final int COUNTRY_ID_CANADA = 124;
    /**
     * 998 and 999 are TAP-only codes for Great Britain and Northern Ireland. CountryIdMapper
     * converts both to 826 for identity.
     */
    public static final int COUNTRY_ID_GREAT_BRITAIN = 998;
    public static final int COUNTRY_ID_NORTHERN_IRELAND = 999;
    public static final int COUNTRY_ID_IE = 372;
    public static final int COUNTRY_ID_AU = 36;
    /**
     * The other codes match the ISO 3166-1 numeric values that CountryIdMapper passes through
     * unchanged.
     */
    public static final int COUNTRY_ID_NZ = 554;
    /**
     * Represents an country that is not one of the supported
     */
    public static final int COUNTRY_ID_UNKNOWN = -1;


}
