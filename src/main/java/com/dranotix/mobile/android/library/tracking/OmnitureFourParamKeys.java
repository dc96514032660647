/*
 * Declares the tracking parameter keys as enum constants, each pairing a string id with an int
 * value. Both are fixed when the constant is constructed and read back through getId() and
 * value(). OmnitureFourBundleConfig hands out arrays of these constants per class. Many constants
 * repeat another constant's id, its value, or both, so neither field identifies a constant on its
 * own. Only the enum constant itself does.
 */
package com.dranotix.mobile.android.library.tracking;

/**
 * Tracking parameter keys, each with a string id and a numeric value.
 * 
 * OmnitureFourParamKeys.[NAME] ([STRING_VALUE], [VALUE])
 * 
 * Sets of these keys are mapped to specific classes in OmnitureFourBundleConfig.
 * 
 */

public enum OmnitureFourParamKeys {

    //@formatter:off
    
    PAGE_NAME(                    "pageName",                   -1),
    /**
     * PAGE_NAME, CHANNEL and CAMPAIGN all carry -1, so value() alone cannot tell them apart.
     */
    CHANNEL(                      "channel",                    -1),
    CAMPAIGN (                    "campaign",                   -1),
    /**
     * The three pagename prop constants share both id and value, so they differ only as enum
     * constants. Comparing getId() or value() treats them as the same parameter.
     */
    PAGENAME_PROP (               "pagenameProp1",               1),
    SUB_PAGENAME_PROP (           "pagenameProp1",               1),
    SUB_SUB_PAGENAME_PROP (       "pagenameProp1",               1),
    /**
     * PARENT_PAGENAME and CATEGORY also share both id and value, while CATEGORY_SUBCATEGORY has a
     * pair of its own.
     */
    PARENT_PAGENAME (             "pagenameProp2",               2),
    CATEGORY (                    "pagenameProp2",               2),
    CATEGORY_SUBCATEGORY (        "pagenameProp3",               3),
    PREVIOUS_PAGE_NAME(           "previousPageName",            4),
    SEARCH_TERM (                 "searchTerm",                  5),
     
    
     /*EDP page*/
    EDP_RSC (                     "modulesAvailable",           12),
    
    /*Reservation*/
    RESERVE_RSC (                 "modulesAvailable",           12),
    /**
     * PAYMENT_MODULES and RESERVE_RSC repeat EDP_RSC's id and value exactly, so the same parameter
     * can be set from three different constants.
     */
    PAYMENT_MODULES(              "modulesAvailable",           12), 
    NAVIGATION_LINK (             "navLink",                    14),
    
    LANGUAGE (                 "language",                    15),
    /**
     * The detailed, venue and artist page-name constants all resolve to the same id and to value
     * 16.
     */
    PAGENAME_DETAILED(            "pagenameDetailed",            16),
    PAGENAME_VENUE(               "pagenameDetailed",            16),
    PAGENAME_ARTIST(              "pagenameDetailed",            16),
    DOMAIN(                   "domain",                          17), 
    VENUE_ID (                    "venueId",                     18), 
    EVENT_ID(                 "eventId",                         19), 
    CURRENT_MARKET_ID(        "currentMarketId",                 20), 
    ARTIST_ID(                    "artistId",                    21), 
    APP_VERISON(              "appVersion",                      35), 
    LISTINGS_RETURNED(            "listingsReturned",            43), 
    NO_OF_LAUNCHES(           "noOfLaunches",                    51), 
    ERROR_MESSAGE(            "errormessage",                    52), 
    
    REASALE_CHOOSE_SEAT_LINK(     "resaleChooseSeatLink",        13),  
    
    /**
     * Values from here on reuse numbers already used above. 18 to 21 also belong to VENUE_ID,
     * EVENT_ID, CURRENT_MARKET_ID and ARTIST_ID. Later, 43, 51 and 52 repeat the values of
     * LISTINGS_RETURNED, NO_OF_LAUNCHES and ERROR_MESSAGE. So a numeric value cannot be mapped
     * back to a single constant.
     */
    DAY_OF_WEEK ( "dayOfWeek",                                   18), 
    TIME_OF_DAY(                  "timeOfDay",                   19), 
    PAYMENT_METHOD(               "paymentMethod",               20),
    BRAND(                        "brand",                       21), 
    EDP_TYPE (                     "edpType",                    23), 
    CHECKOUT_TYPE (               "checkoutType",                24), 
    VOUCHER_CODE(                 "voucherCode",                 25), 
    DELIVERY_METHOD(              "deliveryMethod",              31), 
    TICKET_TYPE(                  "ticketType",                  33), 
    /**
     * Shares the purchaseID id with PURCHASE_ID near the end of the list, though the values differ
     * (36 against -1).
     */
    TRANSACTION_ID_POSTING(       "purchaseID",                  36),   
    CUSTOMER_ID(                  "customerId",                  37),
    RESALE_VS_PRIMARY(            "eVar43",                      43),
    WEBVIEW_URL(          "webviewUrl",                          50),
    EVENT_NAME(                   "eventName",                   51), 
    ARTIST_NAME(                  "artistName",                  52), 
    EVENT_DATE(                   "eventDate",                   53), 
    ANDROID_VERSION(              "androidVersion",              70), 
    DEVICE_ID(                    "deviceId",                    86), 
    DEEPLINK_REFERRAL(            "deeplinkreferrer",            94), 
    DEEPLINK_CAMPAIGN(            "deeplinkCampaign",            95),
    VOUCHER_VALUE(                "voucherValue",                96),
    
    /**
     * Every constant from here to the end of the list has value -1, so only getId() varies among
     * them, and even those ids repeat.
     */
    EDP_PAGE_VIEWS (               "edpPageViews",               -1),
    CART_OPENS(                    "cartOpens",                  -1),
    CART_ADDS(                    "cartAdds",                    -1),
    BILLING_PAGES_VIEWED(         "billingPagesViewed",          -1),
    PURCHASE(                     "purchase",                    -1),
    NO_OF_SEARCHES(              "noOfSearches",                 -1),
    
    EVENT_VIEWS(                              "event3",          -1),
    UNIQUE_EVENT_ID(               "event4",                     -1),
    ARTIST_PAGE_VIEWS(             "event5",                     -1),
    UNIQUE_ARTIST_ID(              "event6",                     -1),
   
    NO_TICKETS_FOUND(             "noTicketsFound",              -1),
    TICKETS_REQUESTED(            "event8",                      -1),
    NO_OF_MODULES_CLICKED(        "noOfModulesClicked",          -1),
    
    /*Payment page (recaptcha page view)*/
    RECAPTCHA_PAGE_VIEW(          "recaptchaPageView",           -1),
    /*upsells */
    UPSELL_QUANTITY(              "event17",                     -1),
    UPSELL_TOTAL(                 "event18",                     -1),
    DELIVERY_FEES(                "event19",                     -1),  
    CONVENIENCE_FEES(             "event20",                     -1),  
    OTHER_FEES(                   "event21",                     -1),
    TRANSFER_NOTIFICATION_TOGGLE( "event23",                     -1),
    CLICK_THROUGH(                "clickThrough",                -1),
    ORDER_FEE(                    "event26",                     -1),
    
    /*Any activity can have many navigational links*/
    NAVIAGTION_LINK_CLICKED(      "event27",                     -1),
    
    /* TICKET POSTING */
    PNS_LAUNCHES(                 "event37",                   -1),
    TICKETS_POSTED(               "event38",                   -1),
    POSTED_FACE_VALUE(            "event39",                   -1),
    BUYER_FEES(                   "event40",                   -1),
    ORIGINAL_FACE_VALUE(          "event41",                   -1),
    
    INVENTORY_REQUEST(            "inventoryRequest",          -1),
    UNIQUE_INVENTORY_REQUEST(     "uniqueInventoryRequest",    -1),
    CHANGE_LOCATION(              "changeLocation",            -1),
    NAVLINKS3(                    "event47",                   -1),
    WEBVIEW_EDP(                  "webviewEDP",                -1),
    TRANSFER_INIT_NO_OF_TICKETS(  "event63",                   -1),
    TRANSFER_INIT_FACE_VALUE(     "event64",                   -1),
    TRANSFER_ACCEPT_NO_OF_TICKETS("event65",                   -1),
    TRANSFER_ACCEPT_FACE_VALUE(   "event66",                   -1),
    TRANSFER_CANCEL_NO_OF_TICKETS("event67",                   -1),

    TRANSFER_CANCEL_FACE_VALUE(   "event68",                   -1),
    
    DISCOVER_FAB_ON_CLICK(        "event69",                   -1),
    RESALE_POSTING(               "event82",                   -1),
    
    /*Custom built event for reporting*/
    FANPASS_REGISTERED_EVENT(     "fanpassRegistration",-1),
    
    /*Products*/
    PRODUCTS(                     "products",                  -1),
    /**
     * PRODUCTS and its seven cart, transfer and posting variants all use the id products and the
     * value -1. As id and value pairs they are interchangeable and differ only as constants.
     */
    PRODUCTS_CART(                "products",                  -1),
    PRODUCTS_CART_SHIPPING(       "products",                  -1),
    PRODUCTS_CART_CONFIRMATION(   "products",                  -1),
    
    PRODUCTS_TICKET_TRANSFER_INIT("products",                  -1),
    PRODUCTS_TICKET_TRANSFER_CANCEL("products",                -1),
    PRODUCTS_TICKET_TRANSFER_ACCEPT("products",                -1),
    
    PRODUCTS_TICKET_POSTING_CONFIRMATION("products",                  -1),
    
    /*Custom keys*/
    PURCHASE_ID(                  "purchaseID",                -1),
    /**
     * The semicolon ends the constant list. Any new entry goes before it and must pass a String id
     * and then an int value to match the two-argument constructor.
     */
    WEB_VIEW_TITLE(               "webviewtitle",              -1);

    // @formatter:on

    private String id;
    /**
     * Both fields are written only through the private setters, which only the constructor calls.
     * Each constant therefore keeps the pair declared for it.
     */
    private int value;

    /**
     * @param id the id
     * @param value the value
     */
    private OmnitureFourParamKeys(final String id, final int value) {
        // Runs once per constant when the enum is initialised, storing the declared pair through
        // the setters.
        setId(id);
        setValue(value);
    }

    /**
     * Gets the id.
     * 
     * @return the id
     */

    public String getId() {
        // Returns the string id, which several constants share as described above.
        return id;
    }

    /**
     * Sets the id.
     * 
     * @param id the new id
     */
    private void setId(String id) {
        this.id = id;
    }

    /**
     * Gets the value.
     * 
     * @return the value
     */

    public int value() {
        // The accessor is named value() rather than getValue(). The result may be -1 or a number
        // shared with another constant.
        return value;
    }

    /**
     * Sets the value.
     * 
     * @param value the new value
     */
    private void setValue(int value) {
        this.value = value;
    }

}
