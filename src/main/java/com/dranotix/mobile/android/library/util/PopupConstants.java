/*
 * Defines fixed string constants, grouped by prefix into categories, actions and labels, that name
 * popups, sign-in and the impressions and clicks on them.
 */
package com.dranotix.mobile.android.library.util;

public interface PopupConstants {

    /**
     * Interface fields are implicitly public, static and final, so each value is a compile-time
     * constant shared by every class that uses or implements the interface.
     */
    public static final String CATEGORY_SIGN_IN_POPUP = "Sign In Popup";

    public static final String CATEGORY_FOR_YOU_POPUP = "For You";

    public static final String CATEGORY_CWYLO_POPUP = "CWYLO Popup";

    public static final String ACTION_POPUP_IMPRESSION = "Popup Impression";

    public static final String ACTION_CTA_CLICK = "CTA Click";

    public static final String ACTION_CLICK = "Click";

    public static final String ACTION_POPUP_CLOSE = "Popup Close";

    public static final String LABEL_HOMEPAGE = "Homepage";

    public static final String LABEL_CLOSE = "Close";

    public static final String LABEL_SEE_TICKETS = "See Tickets";

    public static final String LABEL_EVENT_CARD = "Event Card";

    public static final String LABEL_ARTIST_PAGE = "Artist Page";

    public static final String  LABEL_SIGN_IN = "Sign In";

    public static final String ACTION_SIGN_IN_SUCCESS = "Sign In Success";

    public static final String ACTION_SIGN_IN_FAILURE = "Sign In Failure";

    public static final String ACTION_SIGN_IN_CLICK = "Sign In Click";
}
