package com.dranotix.mobile.android.library.ui.fragment;

import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Base of the tabs shown inside an event's details: each tab is handed the event it belongs to.
 */
public abstract class AbstractEventDetailTabFragment extends Fragment {

    private Event event;

    public void setEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    /**
     * The parameters the tab's page view is tracked with; none by default.
     */
    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }
}
