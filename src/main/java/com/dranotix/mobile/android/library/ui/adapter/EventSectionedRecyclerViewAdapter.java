/*
 * Merges a flat event list with section headers into one adapter position space. setSections sorts
 * the headers by event position and gives each a sectioned position that counts the headers before
 * it. getItemViewType looks rows up in the sparse array keyed by that position, and
 * sectionedPositionToPosition subtracts the headers at or before a row to find its event.
 * setEvents keeps the existing sections, which still refer to the old event positions.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.EventListViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.SectionViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An event list (rows: recycler_listitem_event) split by section headers (the given layout and
 * title view), each header placed before the event at its section's first position. A tapped
 * event goes to the click listener.
 */
public class EventSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface EventAdapterClickListener {
        void onClick(Event event);
    }

    /**
     * A header titled title, shown before the event at firstPosition of the event list.
     */
    public static class Section {
        final int firstPosition;
        final CharSequence title;
        /**
         * setSections assigns this as firstPosition plus the number of sections sorted before it.
         */
        int sectionedPosition;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    private static final int VIEW_TYPE_SECTION = 0;
    private static final int VIEW_TYPE_EVENT = 1;

    private final LayoutInflater inflater;
    private final int sectionResourceId;
    private final int textResourceId;
    private final List<Event> events = new ArrayList<>();
    /**
     * Sections are keyed by sectionedPosition and appended in increasing order, so valueAt walks
     * them in display order, which sectionedPositionToPosition relies on to stop early.
     */
    private final SparseArray<Section> sections = new SparseArray<>();
    private EventAdapterClickListener clickListener;

    public EventSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                             EventAdapterClickListener clickListener) {
        this.inflater = LayoutInflater.from(context);
        this.sectionResourceId = sectionResourceId;
        this.textResourceId = textResourceId;
        this.clickListener = clickListener;
    }

    public void setClickListener(EventAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setEvents(List<Event> newEvents) {
        events.clear();
        if (newEvents != null) {
            events.addAll(newEvents);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes the events and the sections.
     */
    public void clear() {
        events.clear();
        sections.clear();
        notifyDataSetChanged();
    }

    public void setSections(Section[] newSections) {
        sections.clear();
        // The clone is sorted so the caller's array order is left alone, but the Section objects
        // are shared and have their sectionedPosition overwritten.
        Section[] sorted = newSections.clone();
        Arrays.sort(sorted, (a, b) -> Integer.compare(a.firstPosition, b.firstPosition));
        int offset = 0;
        for (Section section : sorted) {
            // For example, sections at event positions 0 and 3 become adapter positions 0 and 4,
            // since the first header pushes every later row down by one.
            section.sectionedPosition = section.firstPosition + offset;
            // Keys only grow here, so append adds at the end. Two sections with the same
            // firstPosition still get distinct keys and show back to back.
            sections.append(section.sectionedPosition, section);
            offset++;
        }
        notifyDataSetChanged();
    }

    private boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    /**
     * Subtracts one for each section whose sectionedPosition is not after the row. With headers at
     * 0 and 4, row 5 passes both and maps to event 3, while row 2 passes only the first and maps
     * to event 1.
     */
    private int sectionedPositionToPosition(int sectionedPosition) {
        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            offset--;
        }
        return sectionedPosition + offset;
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_EVENT;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_SECTION) {
            return new SectionViewHolder(inflater.inflate(sectionResourceId, parent, false), textResourceId);
        }
        return new EventListViewHolder(inflater.inflate(R.layout.recycler_listitem_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Header rows take their title from the sparse array at the same position getItemViewType
        // checked.
        if (holder instanceof SectionViewHolder) {
            ((SectionViewHolder) holder).title.setText(sections.get(position).title);
            return;
        }
        EventListViewHolder eventHolder = (EventListViewHolder) holder;
        // Each bind sets a new listener holding this row's event, so a recycled view reports the
        // event it now shows.
        final Event event = events.get(sectionedPositionToPosition(position));
        eventHolder.eventName.setText(event.getTitle() == null ? "" : event.getTitle());
        if (event.getVenue() != null) {
            eventHolder.venueName.setText(event.getVenue().getVenueName());
            eventHolder.eventLocation.setText(event.getVenue().getCity());
        } else {
            eventHolder.venueName.setText("");
            eventHolder.eventLocation.setText("");
        }
        if (event.getStartDate() != null) {
            eventHolder.time.setVisibility(View.VISIBLE);
            eventHolder.time.setText(DateFormatter.getFormattedDate(event));
        } else {
            // INVISIBLE rather than GONE keeps the time's space, so rows keep the same shape with
            // or without a date.
            eventHolder.time.setVisibility(View.INVISIBLE);
        }
        eventHolder.rootView.setOnClickListener(view -> {
            // The listener is read at tap time, so setClickListener also affects rows that are
            // already bound.
            if (clickListener != null) {
                clickListener.onClick(event);
            }
        });
    }

    @Override
    public int getItemCount() {
        return events.size() + sections.size();
    }
}
