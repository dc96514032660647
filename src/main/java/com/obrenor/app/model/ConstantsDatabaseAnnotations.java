/*
 * Gathers the string names of the database, its tables and their columns, plus a few int limits,
 * as static final fields with no methods, so every user of the schema refers to one shared
 * spelling. Column names are unique only inside a table: many constants for different tables hold
 * the same string, such as COLUMN_COUNTRY_NAME and COLUMN_SONG_NAME both being NAME. A constant's
 * name and its value do not always match, so check the value before writing raw SQL against a
 * table.
 */
package com.obrenor.app.model;

import android.provider.BaseColumns;

public class ConstantsDatabaseAnnotations {

    public static final int VERSION = 28;

    /**
     * DB_NAME_TEST differs only by its suffix, so choosing one name or the other keeps rows stored
     * under each name apart.
     */
    public static final String DB_NAME = "ObreNor";
    public static final String DB_NAME_TEST = "ObreNorTest";
    
    
    // The maximum number of database cursors allowed to be open at the same time.
    public static final int MAX_CURSORS_ALLOWED = 6;

    /**
     * Table names are lower case with no separators while column names below are upper case;
     * SQLite matches identifiers without regard to ASCII case, so only the spelling matters.
     */
    public static final String TABLE_EVENT = "events";
    public static final String TABLE_ARTIST = "artists";
    public static final String TABLE_VENUE = "venues";
    public static final String TABLE_ARTIST_EVENT = "artistevent";
    public static final String TABLE_CATEGORIES = "categories";
    public static final String TABLE_CATEGORY_EVENT = "categoryevent";
    public static final String TABLE_BRANDING_DETAIL = "brandingdetail";
    public static final String TABLE_CHARGE_DETAIL = "chargedetail";
    public static final String TABLE_COUNTRY = "countries";
    public static final String TABLE_FEATURED_EVENT = "featuredevents";
    /**
     * The stored name locationsearch differs from the constant's name, so raw SQL must use the
     * string, not a name guessed from TABLE_LOCATION.
     */
    public static final String TABLE_LOCATION = "locationsearch";
    public static final String TABLE_ORDER = "orders";
    public static final String TABLE_ORDER_EVENT = "orderevent";
    public static final String TABLE_PURCHASED_TICKET = "purchasedtickets";
    public static final String TABLE_ETICKET_SUB_DELIVERY_METHODS = "eticketsubdeliverymethods";
    public static final String TABLE_ARTIST_VIDEO = "artistvideo";
    public static final String TABLE_SETLIST = "setlists";
    public static final String TABLE_SONG = "songs";
    public static final String TABLE_MARKET_EVENT = "marketevent";
    public static final String TABLE_MARKET_VENUE = "marketvenue";
    /**
     * The stored name is marketdownloads, not market, although the constant is TABLE_MARKET.
     */
    public static final String TABLE_MARKET = "marketdownloads";
    public static final String TABLE_FAVORITE = "favorites";
    public static final String TABLE_TEMP = "temp";
    public static final String TABLE_BOUNDING_BOXES = "boundingboxes";

    /**
     * BaseColumns._ID is the Android column name _id, which Android's CursorAdapter requires in
     * any cursor it is given.
     */
    public static final String COLUMN_ID = BaseColumns._ID;
    /**
     * The stored name equals the constant's own name with the COLUMN_ prefix included;
     * COLUMN_PORTAL_DISPLAY, most COLUMN_PURCHASED_* charge columns, COLUMN_DELIVERY_DESCRIPTION,
     * the event date columns and the last three columns of this class follow the same pattern.
     */
    public static final String COLUMN_PORTAL = "COLUMN_PORTAL"; 
    public static final String COLUMN_PORTAL_DISPLAY = "COLUMN_PORTAL_DISPLAY";
    
    /**
     * MARKET_ID is also the value of COLUMN_VENUE_MARKET_ID, COLUMN_LOCATION_MARKET_ID and
     * COLUMN_BOUNDING_BOX_MARKET_ID, so all four constants name the same column text.
     */
    public static final String COLUMN_MARKET_ID = "MARKET_ID";
    public static final String COLUMN_SELECTED = "SELECTED";
    
    public static final String COLUMN_DELETED = "DELETED"; 
    /**
     * The value for rows not marked deleted is kept as the String 0 rather than an int, so it fits
     * straight into a String selection-argument array for a test on COLUMN_DELETED.
     */
    public static final String COLUMN_DELETED_VALUE_NOT_DELETE = "0";    

    // common
    public static final String COLUMN_CATEGORY_ID = "CATEGORY_ID";
    public static final String COLUMN_CATEGORY_NAME = "CATEGORY_NAME";
    public static final String COLUMN_CATEGORY_PARENT_ID = "PARENT_ID";
    public static final String COLUMN_EVENT_ID = "EVENT_ID";
    public static final String COLUMN_VENUE_ID = "VENUE_ID";
    public static final String COLUMN_ARTIST_ID = "ARTIST_ID";
    public static final String COLUMN_ARTIST_NAME = "ARTIST_NAME";
    public static final String COLUMN_ARTIST_NAMES = "ARTIST_NAMES";
    public static final String COLUMN_ARTIST_ALPHA_INDEX = "ALPHA_INDEX";
    public static final String COLUMN_ARTIST_HAS_BIOGRAPHY = "HAS_BIO";
    public static final String COLUMN_ARTIST_BIOGRAPHY = "BIOGRAPHY";
    public static final String COLUMN_ARTIST_IMAGE_URL = "IMAGE_URL";
    public static final String COLUMN_ARTIST_VIDEO_IMAGE = "VIDEO_IMAGE";
    public static final String COLUMN_ARTIST_VIDEO_NAME = "VIDEO_NAME";
    public static final String COLUMN_ARTIST_VIDEO_URL = "URL";
    public static final String COLUMN_BRANDING_TERMS_TITLE = "TERMS_TITLE";
    public static final String COLUMN_BRANDING_TERMS_TEXT = "TERMS_TEXT";
    public static final String COLUMN_BRANDING_BANNER_IMAGE_URL = "BANNER_IMAGE_URL";
    public static final String COLUMN_BRANDING_SPONSOR_IMAGE_URL = "SPONSOR_IMAGE_URL";
    public static final String COLUMN_BRANDING_LABEL_COLOR_RED = "LABEL_COLOR_RED";
    public static final String COLUMN_BRANDING_LABEL_COLOR_GREEN = "LABEL_COLOR_GREEN";
    public static final String COLUMN_BRANDING_LABEL_COLOR_BLUE = "LABEL_COLOR_BLUE";
    /**
     * DESCRIPTION is shared with COLUMN_DESCRIPTION and COLUMN_PURCHASED_TICKET_DESCRIPTION, and
     * TYPE with COLUMN_TYPE and COLUMN_PURCHASED_TICKETS_TYPE; a query joining two tables that
     * both hold such a column must qualify it with the table name or SQLite reports it as
     * ambiguous.
     */
    public static final String COLUMN_CHARGE_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_CHARGE_AMOUNT = "AMOUNT";
    public static final String COLUMN_CHARGE_CURRENCY = "CURRENCY";
    public static final String COLUMN_CHARGE_TYPE = "TYPE";
    /**
     * NAME is also the value of COLUMN_SONG_NAME.
     */
    public static final String COLUMN_COUNTRY_NAME = "NAME";
    public static final String COLUMN_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_RANK = "RANK";
    public static final String COLUMN_TYPE = "TYPE";
    /**
     * IMAGE_URL is also the value of COLUMN_ARTIST_IMAGE_URL.
     */
    public static final String COLUMN_IMAGE_URL = "IMAGE_URL";
    /**
     * Shares the value ORDER_ID with COLUMN_PURCHASED_TICKETS_ORDER_ID, just as
     * COLUMN_ORDER_USER_ID and COLUMN_ORDER_VOIDED share USER_ID and VOIDED with their
     * purchased-ticket counterparts.
     */
    public static final String COLUMN_ORDER_ID = "ORDER_ID"; 
    public static final String COLUMN_ORDER_VOIDED = "VOIDED";
    public static final String COLUMN_ORDER_TYPE = "ORDER_TYPE";
    /**
     * DATE is also the value of COLUMN_MESSAGE_DATE.
     */
    public static final String COLUMN_ORDER_DATE = "DATE";
    public static final String COLUMN_ORDER_USER_ID = "USER_ID";
    public static final String COLUMN_ORDER_DISPLAY_ID = "DISPLAY_ID"; 
    
    
	/**
	 * Unlike its neighbours it carries no COLUMN_ prefix in the constant's name, though its value
	 * is an upper-case identifier like theirs.
	 */
	public static final String ORDER_COUNT = "ORDER_COUNT";

    /**
     * PURCHASED_ID drops the COLUMN_ prefix from its stored name, while the other constants down
     * to COLUMN_PURCHASED_TICKET_SEAT_ID store their full constant name.
     */
    public static final String COLUMN_PURCHASED_ID = "PURCHASED_ID";
    public static final String COLUMN_PURCHASED_FACILITY_CHARGE = "COLUMN_PURCHASED_FACILITY_CHARGE";
    public static final String COLUMN_PURCHASED_SERVICE_CHARGE = "COLUMN_PURCHASED_SERVICE_CHARGE";
    public static final String COLUMN_PURCHASED_TAXES = "COLUMN_PURCHASED_TAXES";
    public static final String COLUMN_PURCHASED_DISTANCE_CHARGE = "COLUMN_PURCHASED_DISTANCE_CHARGE";
    public static final String COLUMN_PURCHASED_EVENT_CODE = "COLUMN_PURCHASED_EVENT_CODE";
    public static final String COLUMN_PURCHASED_TICKET_FACEVALUE = "COLUMN_PURCHASED_TICKET_FACEVALUE";
    public static final String COLUMN_PURCHASED_EXIT_PORTAL = "COLUMN_PURCHASED_EXIT_PORTAL";
    public static final String COLUMN_PURCHASED_TICKET_SEAT_ID = "COLUMN_PURCHASED_TICKET_SEAT_ID";
    
    // table purchasedtickets
    public static final String COLUMN_PURCHASED_TICKETS_TYPE = "TYPE";
    public static final String COLUMN_PURCHASED_TICKETS_POSTING_ID = "POSTING_ID";
    public static final String COLUMN_PURCHASED_TICKETS_ORDER_ID = "ORDER_ID";
    public static final String COLUMN_PURCHASED_TICKETS_EVENT_ID = "EVENT_ID";
    public static final String COLUMN_PURCHASED_TICKETS_SECTION = "SECTION";
    public static final String COLUMN_PURCHASED_TICKETS_ROW = "ROW";
    public static final String COLUMN_PURCHASED_TICKETS_SEAT = "SEAT";
    public static final String COLUMN_PURCHASED_TICKETS_USER_ID = "USER_ID";
    public static final String COLUMN_PURCHASED_TICKETS_VOIDED = "VOIDED";
    public static final String COLUMN_PURCHASED_TICKETS_VOIDED_ID = "VOIDED_ID";
    public static final String COLUMN_PURCHASED_TICKETS_VOIDED_NAME = "VOIDED_NAME";
    public static final String COLUMN_PURCHASED_TICKETS_VOIDED_DATE = "VOIDED_DATE";
    public static final String COLUMN_PURCHASED_TICKETS_SEAT_INCREMENT = "SEAT_INCREMENT";
    public static final String COLUMN_PURCHASED_TICKETS_ORDER_DISPLAY_ID = "ORDER_DISPLAY_ID";
    public static final String COLUMN_PURCHASED_TICKETS_BARCODE_ID = "BARCODE_ID";
    public static final String COLUMN_PURCHASED_TICKETS_BARCODE = "BARCODE";
    public static final String COLUMN_PURCHASED_TICKETS_BARCODE_SIGNATURE = "BARCODE_SIGNATURE";
    public static final String COLUMN_PURCHASED_TICKETS_SEAT_INDEX = "SEAT_INDEX";
    /**
     * The constant speaks of eligibility but the stored column is TRANSFER_STATUS.
     */
    public static final String COLUMN_PURCHASED_TICKET_ELIGIBILITY = "TRANSFER_STATUS";
    public static final String COLUMN_PURCHASED_TICKET_DESCRIPTION = "DESCRIPTION";
    public static final String COLUMN_PURCHASED_DELIVERY_CARRIER = "DELIVERY_CARRIER";
    /**
     * Stored as DELIVERY_SERVICE, a different column from COLUMN_SERVICE_LEVEL, whose value is
     * COLUMN_SERVICE_LEVEL.
     */
    public static final String COLUMN_PURCHASED_DELIVERY_SERVICE_LEVEL = "DELIVERY_SERVICE";
    public static final String COLUMN_PURCHASED_TICKET_TRANSFER_RECIPIENT_FNAME = "TRANSFER_RECIPIENT_FNAME";
    public static final String COLUMN_PURCHASED_TICKET_TRANSFER_RECIPIENT_LNAME = "TRANSFER_RECIPIENT_LNAME";
    public static final String COLUMN_PURCHASED_TICKET_SUB_DESCRIPTION = "SUB_DESCRIPTION";

    // table eticketsubdeliverymethods
	public static final String COLUMN_DELIVERY_DESCRIPTION = "COLUMN_DELIVERY_DESCRIPTION";
    
    // table setlist
    public static final String COLUMN_SETLIST_ID = "SETLIST_ID";
    /**
     * The SETLIST_ prefix in these values keeps them apart from VENUE_NAME and from the DATE
     * column used by orders and messages.
     */
    public static final String COLUMN_SETLIST_VENUE_NAME = "SETLIST_VENUE_NAME";
    public static final String COLUMN_SETLIST_VENUE_LOCATION = "SETLIST_VENUE_LOCATION";
    public static final String COLUMN_SETLIST_DATE = "SETLIST_DATE";

    // table song
    public static final String COLUMN_SONG_SEQUENCE = "SEQUENCE";
    public static final String COLUMN_SONG_IS_ENCORE = "IS_ENCORE";
    public static final String COLUMN_SONG_NAME = "NAME";
    public static final String COLUMN_SONG_PREVIEW_URL = "PREVIEW_URL";
    public static final String COLUMN_SONG_BUY_URL = "BUY_URL";

    // table events
    public static final String COLUMN_EVENT_TITLE = "EVENT_TITLE";
    public static final String COLUMN_EVENT_SHORT_TITLE = "EVENT_SHORT_TITLE";
    /**
     * The COLUMN_MESSAGE_* constants sit among the event columns; COLUMN_MESSAGE_EVENT_ID holds
     * the same EVENT_ID string as COLUMN_EVENT_ID.
     */
    public static final String COLUMN_MESSAGE_SUBJECT = "SUBJECT";
    public static final String COLUMN_MESSAGE_SUMMARY = "SUMMARY";
    /**
     * Stored as SEARCH, not SUMMARY; the SUMMARY value belongs to COLUMN_MESSAGE_SUMMARY.
     */
    public static final String COLUMN_EVENT_SUMMARY = "SEARCH";
    public static final String COLUMN_EVENT_START_DATE = "EVENT_START_DATE";
    public static final String COLUMN_EVENT_END_DATE = "EVENT_END_DATE";
    public static final String COLUMN_EVENT_ONSALE_DATE = "ONSALE_DATE";
    public static final String COLUMN_EVENT_OFFSALE_DATE = "OFFSALE_DATE";
    public static final String COLUMN_EVENT_BARCODE_FORMAT = "BARCODE_FORMAT";
    public static final String COLUMN_MESSAGE_IS_READ = "IS_READ";
    public static final String COLUMN_MESSAGE_CONTENT = "CONTENT";
    public static final String COLUMN_MESSAGE_LINK = "LINK";
    public static final String COLUMN_MESSAGE_FILE_PATH = "FILE_PATH";
    public static final String COLUMN_MESSAGE_DATE = "DATE";
    public static final String COLUMN_MESSAGE_EVENT_ID = "EVENT_ID";
    public static final String COLUMN_SERVER_ID = "SERVER_ID";
    public static final String COLUMN_SHOW_NOTIFICATION = "SHOW_NOTIFICATION";
    
    public static final String COLUMN_EVENT_SHELL = "SHELL";
    public static final String COLUMN_EVENT_SHELL_URL = "SHELL_URL";
    public static final String COLUMN_EVENT_GREY_TEXT = "GREY_TEXT";
    
    //table artistevent
    public static final String COLUMN_ARTISTEVENT_ARTIST_RANK = "ARTIST_RANK";
    
    //Event attributes
    public static final String COLUMN_EVENT_SUPPORTS_BARCODES = "SUPPORTS_BARCODES";
    public static final String COLUMN_SOURCE_TAP_ID = "SOURCE_TAP_ID";
    public static final String COLUMN_SOURCE_ARTIST_NAME = "SOURCE_ARTIST_NAME";
    public static final String COLUMN_TAP_ID = "TAP_ID";
    
    public static final String COLUMN_MB_ID = "MB_ID";
    /**
     * An int length placed among the column strings; since it is not a String it cannot be passed
     * by mistake where a column name is expected.
     */
    public static final int EVENT_TAP_ID_CHARACTER_LENGTH = 20;
    
    //Event Date Stuff
    public static final String COLUMN_EVENT_DATE_TEXT = "COLUMN_EVENT_DATE_TEXT";
    public static final String COLUMN_EVENT_HOST = "COLUMN_EVENT_HOST";
    public static final String COLUMN_EVENT_ALL_DAY = "COLUMN_EVENT_ALL_DAY";
    
    
    /**
     * Declared above the venues heading; its prefixed value VENUE_NAME differs from the bare CITY
     * and REGION style of the venue columns that follow.
     */
    public static final String COLUMN_VENUE_NAME = "VENUE_NAME";
    // table venues
    public static final String COLUMN_VENUE_CITY = "CITY";
    public static final String COLUMN_VENUE_REGION = "REGION";
    public static final String COLUMN_VENUE_POSTCODE = "POSTCODE";
    public static final String COLUMN_VENUE_STREET = "STREET";
    /**
     * LATITUDE and LONGITUDE are also the values of COLUMN_LOCATION_LATITUDE and
     * COLUMN_LOCATION_LONGITUDE, and CITY of COLUMN_LOCATION_CITY and COLUMN_BOUNDING_BOX_CITY.
     */
    public static final String COLUMN_VENUE_LATITUDE = "LATITUDE";
    public static final String COLUMN_VENUE_LONGITUDE = "LONGITUDE";
    public static final String COLUMN_VENUE_MARKET_ID = "MARKET_ID";
    /**
     * Stored as VENUE_TIME_ZONE, while COLUMN_TIME_ZONE further down is TIMEZONE, so the two
     * constants name separate columns.
     */
    public static final String COLUMN_VENUE_TIMEZONE = "VENUE_TIME_ZONE";
    public static final String COLUMN_VENUE_UPCOMING_CONCERT_COUNT = "UPCOMING_CONCERT_COUNT";
    /**
     * COUNTRY_ID is a different string from COLUMN_LOCATION_COUNTRY, whose value is COUNTRY.
     */
    public static final String COLUMN_VENUE_COUNTRY_ID = "COUNTRY_ID";
    
    //table Venue_info
    public static final String COLUMN_VENUE_PARKING_INFO = "PARKING_INFO";
    public static final String COLUMN_VENUE_ACCESSIBILITY_INFO = "ACCESSIBILITY_INFO";
    public static final String COLUMN_VENUE_TRANSPORTATION_INFO = "TRANSPORTATION_INFO";
    public static final String COLUMN_VENUE_GENERAL_INFO = "GENERAL_INFO";
    public static final String COLUMN_VENUE_MISC_INFO = "MISC_INFO";
    public static final String COLUMN_VENUE_PHONE = "PHONE";
    public static final String COLUMN_VENUE_DIRECTION_INFO = "DIRECTION_INFO";
    public static final String COLUMN_VENUE_SEATING_CHART_URL = "SEATING_CHART_URL";

    // location search
    public static final String COLUMN_LOCATION_MARKET_ID = "MARKET_ID";
    public static final String COLUMN_LOCATION_LATITUDE = "LATITUDE";
    public static final String COLUMN_LOCATION_LONGITUDE = "LONGITUDE";
    public static final String COLUMN_LOCATION_COUNTRY = "COUNTRY";
    public static final String COLUMN_LOCATION_STATE = "STATE";
    public static final String COLUMN_LOCATION_CITY = "CITY";
    
    // BoundingBox
    public static final String COLUMN_BOUNDING_BOX_MARKET_ID = "MARKET_ID";
    public static final String COLUMN_BOUNDING_BOX_CITY = "CITY";
    /**
     * Two opposite corners, each a latitude and longitude pair, fix the box; for a box not
     * crossing the antimeridian the northwest corner has the larger latitude and the smaller
     * longitude.
     */
    public static final String COLUMN_NORTHWEST_LATITUDE = "NORTHWEST_LATITUDE";
    public static final String COLUMN_NORTHWEST_LONGITUDE = "NORTHWEST_LONGITUDE";
    public static final String COLUMN_SOUTHEAST_LATITUDE = "SOUTHEAST_LATITUDE";
    public static final String COLUMN_SOUTHEAST_LONGITUDE = "SOUTHEAST_LONGITUDE";


    // Favorites
    public static final String COLUMN_FAVORITE_ARTIST_ID = "ARTIST_ID";
    public static final String COLUMN_FAVORITE_EVENT_ID = "EVENT_ID";
    public static final String COLUMN_FAVORITE_VENUE_ID = "VENUE_ID";
    
    public static final String COLUMN_TIME_ZONE = "TIMEZONE";

    /**
     * LAST_MODIFIED, LAST_DOWNLOADED and FILE_TIMESTAMP are three distinct strings; none of them
     * is shared with another constant in this class.
     */
    public static final String COLUMN_LAST_MODIFIED = "LAST_MODIFIED";

    public static final String COLUMN_SERVICE_LEVEL = "COLUMN_SERVICE_LEVEL";

    public static final String COLUMN_LAST_DOWNLOADED = "LAST_DOWNLOADED";

    public static final String COLUMN_FILE_TIMESTAMP = "FILE_TIMESTAMP";
	public static final String COLUMN_IS_GA = "COLUMN_IS_GA";
	public static final String COLUMN_6_LINE = "COLUMN_6_LINE";
	public static final String COLUMN_MUSIC_SCRAPE = "COLUMN_MUSIC_SCRAPE";


}
