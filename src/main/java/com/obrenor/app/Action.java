/*
 * Collects integer codes for named operations as public static final int constants, with no
 * methods or instance state. Values run from 1 to 174 with gaps, and the order of the lines does
 * not follow the numbers, so the next free code cannot be read off the last constant. Each value
 * below appears under exactly one name, and nothing but care keeps it that way, since Java accepts
 * two constants with the same value. Java copies such constant values into the code that uses
 * them, so a changed number only reaches other classes once they are rebuilt.
 */
package com.obrenor.app;

public class Action {
    /**
     * Codes start at 1; no constant uses 0, and values such as 2, 3 and 5 are left unassigned.
     */
    public final static int ADD_CUSTOMER_INFO = 1;
    public final static int ADD_INSURANCE = 4;

    public final static int ADD_RESALE_DELIVERY_METHOD = 6;
    public final static int ADD_RESALE_PAYMENT_METHOD = 7;
    public final static int ADD_RESALE_OFFER = 8;
    public final static int ADD_UPSELL = 9;
    public final static int CANCEL_CART = 11;
    public final static int COMPLETE_PURCHASE = 12;
    public final static int CANCEL_TICKET_TRANSFER_ACCEPT = 14;
    public final static int CANCEL_TICKET_TRANSFER = 15;
    public final static int COMPLETED_TICKET_TRANSFER_ACCEPT = 17;
    public final static int DELETE_METHOD_OF_PAYMENT = 19;
    public final static int DELETE_CART_PAYMENT = 20;
    public final static int DELETE_UPSELL = 21;
    /**
     * The search codes 24 to 29 form one unbroken run, while 30 and 31 after it are unused.
     */
    public final static int DO_ARTIST_SEARCH = 24;
    public final static int DO_EVENT_SEARCH = 25;
    public final static int DO_EVENT_SEARCH_LIGHT = 26;
    public final static int DO_ARTIST_SEARCH_FOR_LOCAL_UPDATE = 27;
    public final static int DO_EVENT_SEARCH_FOR_LOCAL_UPDATE = 28;
    public final static int DO_VENUE_SEARCH_FOR_LOCAL_UPDATE = 29;
    public final static int EMPTY_RESALE_CART = 32;
    public final static int INIT_TICKET_TRANSFER = 33;
    public final static int GET_ALPHA_INDEXED_ARTISTS = 35;
    public final static int GET_APP_SETTINGS = 36;
    public final static int GET_ARTIST_BIO = 37;
    public final static int GET_ARTIST_DETAILS = 38;
    public final static int GET_ARTIST_SET_LISTS = 39;
    public final static int GET_ARTIST_VIDEO_LIST = 40;
    public final static int GET_CAPTCHA = 41;
    /**
     * Captcha codes are split: fetching uses 41 and 42, while verifying uses 135 and 136 further
     * down.
     */
    public final static int GET_V2_CAPTCHA_NEEDS_SERVICE_TOKEN = 42;
    public final static int GET_BOUNDING_BOXES = 44;
    public final static int GET_CART_DETAILS = 45;
    public final static int GET_CATEGORIES = 46;
    public final static int GET_CERTIFICATE_V1 = 47;
    public final static int GET_CERTIFICATE_V2 = 48;
    public final static int GET_CREDIT_CARD_INFO = 50;
    public final static int GET_COUNTRY_LIST = 51;
    public final static int GET_DELIVERY_OPTIONS = 52;
    public final static int GET_EVENT_AVAILABILITY = 53;
    public final static int GET_HELLO_WORLD = 54;
    public final static int GET_INSURANCE = 55;
    public final static int GET_EVENT_FOR_ARTIST = 56;
    public final static int GET_MARKET_DETAILS = 58;
    public final static int GET_MARKET_ID = 59;
    /**
     * This is listed among the 50s, but its value is 101, which sits between 100 below and 102
     * further on; 57 and 60 to 63 are unused.
     */
    public final static int GET_MATLOCK_LEGAL_TEXT = 101;
    public final static int GET_METAL_SERVICE_TOKEN = 64;
    public final static int GET_ORDER_DETAIL = 65;
    public final static int GET_ORDER_HISTORY = 66;
    public final static int GET_POSTING_BUYERS_PRICE = 68;
    public final static int GET_REGION_LIST = 69;
    public final static int GET_RESALE_CART = 70;
    /**
     * Mobile-ad codes are 71, 73 and 74 here, with 72 given to GET_TAP_MOBILE_ADS further down.
     */
    public final static int GET_HTTP_MOBILE_ADS = 71;
    public final static int GET_IAS_MOBILE_ADS = 73;
    public final static int GET_S3_MOBILE_ADS = 74;
    public final static int GET_RESALE_DELIVERY_OPTIONS = 75;
    public final static int GET_RESALE_ELIGIBILITY = 76;
    public final static int GET_RESALE_PAYMENT_OPTIONS = 77;
    public final static int GET_AVAILABLE_OFFERS = 78;
    public final static int GET_HISTOGRAM = 79;
    public final static int GET_ORDER_TRANSFER_REQUESTS = 81;
    public final static int GET_TICKET_TRANSFER_STATUS = 82;

    public final static int GET_SET_LIST_DETAIL = 88;
    public final static int GET_TAP_EVENT_DETAIL = 90;
    public final static int GET_TAP_FEATURED_EVENTS = 91;
    /**
     * Its value 72 breaks the ascending run of its neighbours 91 and 94, and fills the gap between
     * 71 and 73 above.
     */
    public final static int GET_TAP_MOBILE_ADS = 72;

    public final static int GET_TICKET_TRANSFER_ACCEPT = 94;
    public final static int GET_UPSELLS = 95;
    public final static int GET_USER_PREFERENCES = 96;
    public final static int GET_VENUE_DETAILS = 97;
    public final static int GET_VENUE_EVENTS = 98;
    public final static int GET_VIEW_FROM_SECTION_ELIGIBILITY = 99;
    public final static int GET_VENUE_VIEW_IMAGE = 100;

    /**
     * Value 101 is used above, so this group begins at 102; 106, 108 and 109 are unassigned.
     */
    public final static int LIGHT_SEARCH_SUGGEST = 102;
    public final static int LOAD_MARKET = 103;
    public final static int PLACE_RESALE_ORDER = 104;
    public final static int PUSH_TAP_SERVICE_TOKEN = 105;
    public final static int RESERVE_TICKETS = 107;

    /**
     * The four notification preference codes are consecutive, 110 to 113.
     */
    public final static int SEND_NOTIFICATION_PREFERENCE_CONCERT_ANNOUNCE = 110;
    public final static int SEND_NOTIFICATION_PREFERENCE_CONCERT_UPDATE = 111;
    public final static int SEND_NOTIFICATION_PREFERENCE_LAST_MINUTE = 112;
    public final static int SEND_NOTIFICATION_PREFERENCE_LIVE_RECORDING = 113;

    public final static int SET_CLAWBACK_METHOD = 114;
    public final static int SET_DELIVERY_OPTION = 115;
    /**
     * Value 119 is listed before 118 and 117, so within this group the numbers descend and then
     * jump; 116 and 120 are unassigned.
     */
    public final static int SET_PAYOUT_METHOD = 119;
    public final static int SET_WAVES_PAYMENT_INSTRUMENT = 118;
    public final static int UPDATE_MESSAGE = 131;
    public final static int UPDATE_METHOD_OF_PAYMENT = 132;
    public final static int UPDATE_UPSELL_QUANTITIES = 133;
    public final static int GET_WAVES_CERTIFICATE = 117;
    public final static int VERIFY_CAPTCHA_V1 = 135;
    public final static int VERIFY_CAPTCHA_V2 = 136;
    /**
     * The codes from 139 to 152 run in order, except that 148 is skipped.
     */
    public final static int GET_ISM_AVAILABILITY_SECTION = 139;
    public final static int GET_ISM_PRICING_SUMMARY = 140;
    public final static int GET_QUICK_PICKS = 141;
    public final static int GET_ISM_EVENT_ATTRIBUTES = 142;
    public final static int GET_ISM_EVENT_FACETS = 143;
    public final static int GET_ISM_EVENT_SEGMENT_AVAILABILITY = 144;
    public final static int GET_ISM_EVENT_PLACE = 145;
    public final static int GET_ISM_AVAILABILITY = 146;
    public final static int GET_ISM_PRICING = 147;
    public final static int GET_ISM_OFFERS = 149;
    public final static int GET_ISM_TICKET_TYPES = 150;
    public final static int GET_ISM_OFFER_CODES = 151;
    public final static int GET_ISM_SEGMENT_OFFERS = 152;
    public final static int RESET_PASSWORD = 153;
    /**
     * Values 153 to 159 are consecutive; 160 is then skipped before 161.
     */
    public final static int REQUEST_ET_AUTH_TOKEN = 154;
    public final static int TRACK_ET_ARTIST = 155;
    public final static int TRACK_ET_EVENT = 156;
    public final static int TRACK_ET_PURCHASE_COMPLETED = 157;
    public final static int TRACK_ET_SEARCH = 158;
    public final static int TRACK_ET_CART_DATA = 159;
    public final static int GET_TICKET_REDEMPTION_INFO = 161;
    public final static int COMPLETE_TICKET_REDEMPTION = 162;
    public final static int DISCOVERY_MULTIPLE_EVENT_IMAGES = 163;
    public final static int DISCOVERY_MULTIPLE_ATTRACTION_IMAGES = 164;
    public final static int DISCOVERY_EVENT_DETAILS = 165;
    /**
     * Value 166 is unassigned, so 165 is followed by 167.
     */
    public final static int VALIDATE_PW_PROTECTED_OFFER = 167;
    public final static int GET_ARTIST_SET_LISTS_FM = 168;
    public final static int TRACK_ET_ONSALE_NOTIFICATION = 169;
    public final static int ADD_VOUCHER_TO_CART = 170;
    public final static int GET_OPE_EVENT_WHITELIST = 171;
    public final static int TRACK_ET_NOTIFICATION_CLICK = 172;
    public final static int DISCOVERY_MULTIPLE_EVENT_DETAILS = 173;
    /**
     * At 174 this is the highest code defined here; a new code above it cannot collide with an
     * existing one.
     */
    public final static int SUBSCRIBE_INBOX_REQUEST = 174;
    /**
     * The codes 121 to 129 are declared last, after 174, so a search for a free value has to cover
     * the whole class; 125 to 128 and 130 are unused.
     */
    public final static int SEND_EMAIL_FOR_TEMP_PASSWORD = 121;
    public final static int SIGN_IN = 122;
    public final static int SIGN_UP = 123;
    public final static int START_TICKET_TRANSFER_ACCEPT = 124;
    public final static int UPDATE_MEMBER = 129;
}
