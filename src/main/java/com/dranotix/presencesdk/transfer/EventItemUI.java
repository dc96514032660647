/*
 * Event data becomes list rows here: mapToEventItemUI wraps each event, the adapter reads each
 * row's view type to pick a holder and then calls bind with it, and clear works on a mixed list of
 * these rows and invite rows.
 */
package com.dranotix.presencesdk.transfer;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.eventlist.TmxEventListAdapter;
import com.dranotix.presencesdk.eventlist.TmxEventListModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Event row of the event list; it is drawn by the adapter's event holder.
 */
public final class EventItemUI implements EventListItemUI {

    private final TmxEventListModel.EventInfo mEvent;

    /**
     * Package-private, so outside this package event rows come only from mapToEventItemUI.
     */
    EventItemUI(TmxEventListModel.EventInfo event) {
        mEvent = event;
    }

    public TmxEventListModel.EventInfo getEvent() {
        return mEvent;
    }

    @Override
    public int getViewType() {
        return TmxEventListAdapter.EVENT_SECTION;
    }

    /**
     * The holder is cast to the adapter's event holder, so it must be one made for EVENT_SECTION;
     * the event bound is the one in item, not this row's.
     */
    @Override
    public void bind(RecyclerView.ViewHolder holder, EventListItemUI item) {
        ((TmxEventListAdapter.ViewHolder) holder).bindItems(((EventItemUI) item).mEvent);
    }

    /**
     * Wraps each event in a row, in the same order; the list returned can be changed.
     */
    public static List<EventListItemUI> mapToEventItemUI(List<TmxEventListModel.EventInfo> events) {
        List<EventListItemUI> items = new ArrayList<>();
        if (events != null) {
            for (TmxEventListModel.EventInfo event : events) {
                items.add(new EventItemUI(event));
            }
        }
        return items;
    }

    /**
     * Removes the event rows and keeps the invite rows.
     */
    public static void clear(List<EventListItemUI> items) {
        // Removing through the iterator keeps the loop from failing on a changed list; a list
        // without remove support throws here.
        for (Iterator<EventListItemUI> iterator = items.iterator(); iterator.hasNext(); ) {
            if (iterator.next() instanceof EventItemUI) {
                iterator.remove();
            }
        }
    }
}
