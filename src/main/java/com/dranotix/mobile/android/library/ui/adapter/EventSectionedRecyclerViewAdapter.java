package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.EventListViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.SectionViewHolder;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * List of events with section headers (e.g. one per month) interleaved by position. A section's
 * firstPosition is an index into the events; each header shifts the rows after it down by one.
 */
public class EventSectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int SECTION_TYPE = 0;
    private static final int EVENT_LIST_TYPE = 1;

    private final Context mContext;
    private final int mSectionResourceId;
    private final int mTextResourceId;

    private List<Event> listData;
    private EventAdapterClickListener clickListener;
    private final SparseArray<Section> sections = new SparseArray<>();

    public EventSectionedRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId,
                                             EventAdapterClickListener clickListener) {
        mContext = context;
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        this.clickListener = clickListener;
    }

    public void setEvents(List<Event> data) {
        listData = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SECTION_TYPE) {
            View v = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
            return new SectionViewHolder(v, mTextResourceId);
        }
        View v = LayoutInflater.from(mContext).inflate(R.layout.recycler_listitem_event, parent, false);
        return new EventListViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == SECTION_TYPE) {
            prepareSectionHeader((SectionViewHolder) holder, position);
        } else {
            int eventPosition = sectionedPositionToPosition(position);
            // Guards against a section-adjusted index past the end of the data, for example while
            // sections are being updated.
            if (eventPosition != RecyclerView.NO_POSITION && eventPosition < listData.size()) {
                prepareEvent((EventListViewHolder) holder, listData.get(eventPosition));
            }
        }
    }

    private void prepareSectionHeader(SectionViewHolder holder, int position) {
        Section section = sections.get(position);
        if (section != null && section.title != null) {
            holder.title.setText(section.title);
            holder.title.setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    private void prepareEvent(EventListViewHolder holder, final Event event) {
        String title = event.getShortTitle();
        if (TextUtils.isEmpty(title)) {
            title = event.getTitle();
        }
        holder.eventName.setText(title == null ? "" : title);

        if (event.getVenue() != null) {
            String eventCityState = event.getVenue().getFormattedCityState();
            if (TextUtils.isEmpty(eventCityState)) {
                holder.eventLocation.setVisibility(View.GONE);
            } else {
                holder.eventLocation.setText(eventCityState);
                holder.eventLocation.setVisibility(View.VISIBLE);
            }
            if (event.getVenue().getVenueName() != null) {
                holder.venueName.setText(event.getVenue().getVenueName());
            }
        }

        if (event.getStartDate() != null) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(DateFormatter.getFormattedDate(event));
        } else if (holder.time != null) {
            holder.time.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(event.getImageURL())) {
            holder.eventImage.loadImage(event.getImageURL());
        }
        holder.eventImage.setSize(ImageDimension.EVENT_LIST);

        if (clickListener != null) {
            holder.itemView.setOnClickListener(view -> clickListener.onClick(event));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isSectionHeaderPosition(position) ? SECTION_TYPE : EVENT_LIST_TYPE;
    }

    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }
    }

    public void setSections(Section[] sections) {
        this.sections.clear();

        // Sorted by firstPosition so each header's offset counts only the headers before it.
        Arrays.sort(sections, Comparator.comparingInt(section -> section.firstPosition));

        int offset = 0;
        for (Section section : sections) {
            // Example: first positions 0 and 3 become sectioned positions 0 and 4.
            section.sectionedPosition = section.firstPosition + offset;
            this.sections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    private int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    private boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    public interface EventAdapterClickListener {
        void onClick(Event event);
    }

    @Override
    public int getItemCount() {
        // Each section adds one header row to the count.
        return TmUtil.isEmpty(listData) ? 0 : listData.size() + sections.size();
    }

    /**
     * Clears the events and sections but does not notify the view of the change.
     */
    public void clear() {
        if (!TmUtil.isEmpty(listData)) {
            listData.clear();
        }
        sections.clear();
    }

    public void setClickListener(EventAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
