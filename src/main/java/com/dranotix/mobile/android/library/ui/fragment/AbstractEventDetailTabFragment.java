/*
 * Base for event page tabs. Whoever creates a tab hands it the Event through setEvent, and the
 * event stays null until then. Each subclass must supply its TrackerParams.
 */
package com.dranotix.mobile.android.library.ui.fragment;

import androidx.fragment.app.Fragment;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.TrackerParams;

/**
 * Base of the event page's tabs; each tab holds the event it belongs to and tells the page-view
 * tracking what it shows.
 */
public abstract class AbstractEventDetailTabFragment extends Fragment {

    private Event event;

    public void setEvent(Event event) {
        this.event = event;
    }

    public Event getEvent() {
        return event;
    }

    protected abstract TrackerParams getTrackerParams();
}
