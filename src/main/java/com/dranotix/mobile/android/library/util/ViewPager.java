package com.dranotix.mobile.android.library.util;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the combined artist / venue info screen, declared by
 * artist_venue_info_combined_activity.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
