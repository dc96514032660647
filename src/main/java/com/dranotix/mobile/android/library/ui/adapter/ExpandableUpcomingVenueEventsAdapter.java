package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.obrenor.app.model.Event;
import com.dranotix.mobile.android.library.ui.views.SectionHeaderView;

/**
 * This adapter has responsibility for the screen that contains all the upcoming events for a venue.
 * <p>As a child of ExpandableEventSearchListAdapter, we simply override following two methods:
 * <li>getHeaderKey()
 * <li>getGroupView()
 */
public class ExpandableUpcomingVenueEventsAdapter extends ExpandableEventSearchListAdapter {

    // field(s)
    private String venueName = "";

    public ExpandableUpcomingVenueEventsAdapter(Context context, String inVenueName) {
        super(context);
        venueName = inVenueName;
    }

    @Override
    protected Long getHeaderKey(Event event) {

        // Override getHeaderKey() so that it always returns 0L (long zero), because we want all events
        // to be in 1 section only.

        return 0L;
    }

    /**
     * Method to return the listView's section header, which, in this class, should always just
     * be one section header at index 0.
     *
     * @param groupPosition always set to be zero in this class since there's only 1 section
     * @return ListView section header showing the venue name
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {

        // overrides method in ExpandableEventSearchListAdapter
        // the section header is just the venue's name

        return SectionHeaderView.createFeaturedSectionHeader(context, venueName);
    }


}
