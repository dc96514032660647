/*
 * Holds the string keys that Intent senders and receivers share for date and category filters,
 * combined event-detail selections and a container id, plus one intent category value. The private
 * constructor keeps the class from being instantiated, so it is used only through its constants.
 */
package com.dranotix.mobile.library.redesign.activity;

public class IntentExtra {
    public static final String HAS_APPLIED_DATE_FILTERING = "com.dranotix.intent.extra.HAS_APPLIED_DATE_FILTERING";
    public static final String HAS_APPLIED_CATEGORY_FILTERING = "com.dranotix.intent.extra.HAS_APPLIED_CATEGORY_FILTERING";
    public static final String EXTRA_FILTER_DATE_SHORTCUT = "com.dranotix.intent.extra.DATE_SHORTCUT";
    public static final String EXTRA_FILTER_START_DATE = "com.dranotix.intent.extra.FILTER_START_DATE";
    public static final String EXTRA_FILTER_END_DATE = "com.dranotix.intent.extra.FILTER_END_DATE";
    public static final String EXTRA_CATEGORY_MAP = "com.dranotix.intent.extra.CATEGORY_MAP";
    /**
     * This value sits under the intent.category namespace, not intent.extra like its neighbours,
     * so it names a category rather than an extra key.
     */
    public static final String CATEGORY_EDIT_EVENT_FILTER = "com.dranotix.intent.category.EVENT_FILTER_SETTINGS";

    public static final String EDP_COMBINED_TICKETFORM_INDEX = "com.dranotix.intent.extra.EDP_COMBINED_TICKETFORM_INDEX";
    public static final String EDP_COMBINED_SELECTED_SECTION_INDEX = "com.dranotix.intent.extra.EDP_COMBINED_SELECTED_SECTION_INDEX";
    public static final String EDP_COMBINED_SELECTED_PRICE_INDEX = "com.dranotix.intent.extra.EDP_COMBINED_SELECTED_PRICE_INDEX";

    /**
     * This key is a bare name, without the package-style prefix the other keys carry.
     */
    public static final String EXTRA_CONTAINER_ID = "container_id";

    private IntentExtra() {

    }
}
