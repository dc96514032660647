/*
 * Holds constants only: drawable ids for list-row backgrounds taken from the shared module's R, so
 * adapters pick backgrounds by name from one place.
 */
package com.dranotix.android.shared.resource;

import com.dranotix.android.shared.R;

/**
 * Backgrounds of list rows: alternating rows, and the rows of the category selector.
 */
public class BackgroundResource {

    public static final int BG_ODD = R.drawable.tm_list_bg_odd;
    public static final int BG_EVEN = R.drawable.tm_list_bg_even;
    public static final int ADAPTER_BG_MAIN_CATEGORY = R.drawable.tm_adapter_bg_main_category;
    public static final int ADAPTER_BG_SUB_CATEGORY = R.drawable.tm_adapter_bg_sub_category;
    public static final int ADAPTER_BG_SUB_CATEGORY_END = R.drawable.tm_adapter_bg_sub_category_end;
}
