/*
 * Binds event search results to a RecyclerView in one of two modes, chosen by
 * isUrsaEventListAdapter. In the default mode, section headers are mixed in among
 * SearchResultsEventData rows. setSections stores each header in a SparseArray keyed by its
 * position in the combined list, and sectionedPositionToPosition maps a combined position back to
 * an index in listData. In the Ursa mode, rows come from a DiscoveryEventDetailsData list whose
 * row 0 is a header. Distances per event id are divided by a unit divisor read from resources for
 * display, and taps go to an EventAdapterClickListener.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.imagecache.ImageDimension;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.EventListViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.SectionViewHolder;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class EventSearchResultsRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns these codes, and onCreateViewHolder and onBindViewHolder switch on
     * them, so the three places must stay in step.
     */
    private static final int SECTION_TYPE = 0;
    private static final int EVENT_LIST_TYPE = 1;
    private static final int LOADING_TYPE = 2;
    private static final int URSA_EVENT_LIST_TYPE = 3;
    private static final int URSA_ARSTIST_HEADER_TYPE = 4;

    private final Context mContext;
    private final int mSectionResourceId;



    private final int mTextResourceId;

    private List<SearchResultsEventData> listData;
    private List<DiscoveryEventDetailsData> discoveryEventDetailsDataList;
    private EventAdapterClickListener clickListener;
    private Map<String, String> eventIDPathMap;
    /**
     * Keyed by event id, holding raw distances before they are divided by mDisplayUnitDivisor.
     */
    private Map<String, Double> referenceDistanceMap;
    private String mDistanceUnitLabel;

    /**
     * Keys are positions in the combined list. One lookup by adapter position both tells whether
     * the row is a header and fetches that header.
     */
    private SparseArray<Section> sections = new SparseArray<>();
    /**
     * When true, a header at combined position 1 gets the centered, elevated "no events near you"
     * style.
     */
    private boolean noEventsNearUser = false;

    /**
     * Stays 1.0 when the constructor gets a null context, so distances are then shown undivided.
     */
    private double mDisplayUnitDivisor = 1.0D;
    private boolean isUrsaEventListAdapter = false;

    public EventSearchResultsRecyclerViewAdapter(Context context, int sectionResourceId, int textResourceId) {
        mSectionResourceId = sectionResourceId;
        mTextResourceId = textResourceId;
        mContext = context;
        if (null != context) {
            final Resources resources = context.getResources();
            mDisplayUnitDivisor = resources.getFraction(R.fraction.tm_meters_per_distance_unit, 100, 100);
            mDistanceUnitLabel = mContext.getString(R.string.tm_search_result_distance_unit);
        }
        referenceDistanceMap = new HashMap<String, Double>();
    }

    public void setEvents(List<SearchResultsEventData> data) {
        listData = data;
        notifyDataSetChanged();
    }

    public void setEvents(List<SearchResultsEventData> data, boolean isNearbyEventsEmpty) {
        listData = data;
        noEventsNearUser = isNearbyEventsEmpty;
        notifyDataSetChanged();
    }

    public void setUrsaEvents(List<DiscoveryEventDetailsData> data) {
        discoveryEventDetailsDataList = new ArrayList<>();
        if (!TmUtil.isEmpty(data)) {
            // the first event is added twice: once for the header row, once as a list item
            DiscoveryEventDetailsData owner=data.get(0);
            discoveryEventDetailsDataList.add(owner);
            // The list now holds n+1 entries, and row p for p ≥ 1 shows data[p-1]. For example, 3
            // events give 4 rows, and data[0] appears at rows 0 and 1.
            discoveryEventDetailsDataList.addAll(data);
        }
        // set events to the adapter
        notifyDataSetChanged();
    }

    /**
     * putAll replaces the values of ids that are already present and does not notify, so visible
     * rows keep their old distance until they are bound again.
     */
    public void setEventDistanceMap(Map<String, Double> eventDistanceMap){
        referenceDistanceMap.putAll(eventDistanceMap);
    }

    public void isUrsaEventListAdapter(boolean isUrsaEventListAdapter){
        this.isUrsaEventListAdapter = isUrsaEventListAdapter;
    }

    /**
     * Unlike setEventDistanceMap, this keeps the first distance seen for each id and refreshes the
     * whole list.
     */
    public void addEventDistanceMap(Map<String, Double> eventDistanceMap){
        if (!TmUtil.isEmpty(eventDistanceMap)) {
            for(Map.Entry<String, Double> entry : eventDistanceMap.entrySet()){
                if(!referenceDistanceMap.containsKey(entry.getKey())) {
                    referenceDistanceMap.put(entry.getKey(), entry.getValue());
                }
            }
            notifyDataSetChanged();
        } else if(!TmUtil.isEmpty(referenceDistanceMap)){
            setEventDistanceMap(referenceDistanceMap);
        }
    }

    /**
     * Adds the specified collection of events at the end of listdata
     *
     * @param events - The collection of objects to add to listdata
     */
    public void addEvents(List<SearchResultsEventData> events) {
        // Appending to an existing list inserts only the new range; this range starts after the
        // section header rows.
        if (!TmUtil.isEmpty(listData) && !TmUtil.isEmpty(events)) {
            int oldCount = listData.size();
            // The list passed to setEvents is grown in place here. For example, with 10 events and
            // 2 headers, adding 5 more inserts 5 rows starting at position 12.
            listData.addAll(events);
            notifyItemRangeInserted(oldCount + sections.size(), events.size());
        } else if (!TmUtil.isEmpty(events)) {
            // The first non-empty batch becomes listData itself, so later appends and clear change
            // the caller's list.
            setEvents(events);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView;
        switch (viewType) {
            case EVENT_LIST_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_listitem_event, parent, false);
                viewHolder = new EventListViewHolder(itemView);
                break;

            case SECTION_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
                viewHolder = new SectionViewHolder(itemView, mTextResourceId);
                break;

            case URSA_ARSTIST_HEADER_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(mSectionResourceId, parent, false);
                viewHolder = new SectionViewHolder(itemView, mTextResourceId);
                break;

            case URSA_EVENT_LIST_TYPE:
                itemView = LayoutInflater.from(mContext).inflate(R.layout.recycler_listitem_event, parent, false);
                viewHolder = new EventListViewHolder(itemView);
                break;

            default:
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();

        switch (type) {
            case EVENT_LIST_TYPE:
                // Binds only when the mapped index falls inside listData; otherwise the holder is
                // left as it was.
                if (sectionedPositionToPosition(position) < listData.size() ) {
                    prepareEvent((EventListViewHolder) holder, sectionedPositionToPosition(position));
                }
                break;

            case URSA_EVENT_LIST_TYPE:
                // The position is used directly as the list index, because the duplicate first
                // event fills index 0 for the header.
                prepareUrsaEvent((EventListViewHolder) holder, position);
                break;

            case SECTION_TYPE:
                // The special style applies only when a header actually sits at combined position
                // 1.
                if (position == 1 && noEventsNearUser) {
                    prepareEmptyEventNearYouSection(holder, position);
                } else {
                    prepareDefaultSectionHeader(holder, position);
                }
                break;

            case URSA_ARSTIST_HEADER_TYPE:
                // The Ursa header shows the title of the section stored at position 0, if there is
                // one; otherwise it stays unbound.
                prepareDefaultSectionHeader(holder, position);
                break;

            default:
                break;
        }
    }

    private void prepareUrsaEvent(EventListViewHolder holder, int position) {
        final DiscoveryEventDetailsData event = discoveryEventDetailsDataList.get(position);
        String title = event.name();
        // main title
        holder.eventName.setText(title == null ? "" : title);
        // get venue data list
        DiscoveryVenueDetailsData venueDetails = !TmUtil.isEmpty(event.venueDataList())
                ? event.venueDataList().get(0) : null;
        //venue name
        if (venueDetails != null && venueDetails.name() != null) {
            holder.venueName.setText(venueDetails.name());
        }

        //venue address
        if (venueDetails != null) {
            String eventCityState = venueDetails.cityName() + "," + venueDetails.stateCode();
            if (eventCityState.equals("")) {
                holder.eventLocation.setVisibility(View.GONE);
            } else {
                holder.eventLocation.setText(eventCityState);
                holder.eventLocation.setVisibility(View.VISIBLE);
            }
        }
        // event date
        holder.time.setText(DateFormatter.getFormattedDateForDiscoveryEvent(event));
        // loading event image
        if (!TmUtil.isEmpty(event.images())) {
            holder.eventImage.loadImage(event.images().get(0).url());
        }
        holder.eventImage.setSize(ImageDimension.EVENT_LIST);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onClickUrsaEvent(event);
            }
        });
    }

    private void prepareEmptyEventNearYouSection(RecyclerView.ViewHolder holder, int position) {
        SectionViewHolder viewHolder = (SectionViewHolder) holder;
        viewHolder.title.setText(sections.get(position).title);
        viewHolder.title.setGravity(Gravity.CENTER);
        viewHolder.title.setBackgroundResource(R.drawable.no_events_near_user_header);
        // elevate section
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // View elevation exists only from API 21 (Lollipop).
            viewHolder.title.setElevation(8.0f);
        }
    }

    /**
     * Gravity, background and elevation are set again here so that a holder last styled by
     * prepareEmptyEventNearYouSection does not keep the centered, elevated look.
     */
    private void prepareDefaultSectionHeader(RecyclerView.ViewHolder holder, int position) {
        if(sections != null && sections.get(position) != null && sections.get(position).title != null) {
            SectionViewHolder viewHolder = (SectionViewHolder) holder;
            viewHolder.title.setText(sections.get(position).title);
            viewHolder.title.setGravity(Gravity.CENTER_VERTICAL);
            if (null != mContext) {
                viewHolder.title.setBackgroundColor(mContext.getResources().getColor(R.color.tm_rebrand_background_grey));
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.title.setElevation(0);
            }
        }
    }

    public void prepareEvent(EventListViewHolder holder, int position) {
        final SearchResultsEventData event = listData.get(position);
        // main title
        String title = event.name();
        holder.eventName.setText(title == null ? "" : title);

        if (event.venue() != null) {
            String eventCityState = event.venue().address().venueCityState();
            if (eventCityState.equals("")) {
                holder.eventLocation.setVisibility(View.GONE);
            } else {
                holder.eventLocation.setText(eventCityState);
                holder.eventLocation.setVisibility(View.VISIBLE);
            }
        }
        // venue name
        if (event.venue() != null && event.venue().name() != null) {
            holder.venueName.setText(event.venue().name());
        }

        String formattedDate = DateFormatter.getFormattedDate(event.startDate(),
                event.endDate(),
                event.venue() != null ? event.venue().timezone() : null,
                event.dateFormat());

        if (!TextUtils.isEmpty(formattedDate)) {
            holder.time.setVisibility(View.VISIBLE);
            holder.time.setText(formattedDate);
        } else if (holder.time != null) {
            holder.time.setVisibility(View.INVISIBLE);
        }

        StringBuilder distanceString = new StringBuilder();
        if (!TmUtil.isEmpty(referenceDistanceMap) && referenceDistanceMap.get(event.id()) != null) {
            // For example, a quotient of 12.7 shows "12 " followed by the unit label, and 3.46 is
            // formatted to "3.5 " followed by the unit label. A quotient of zero or less leaves
            // the text empty, though the view is still made visible.
            double displayDistance = referenceDistanceMap.get(event.id()) / mDisplayUnitDivisor;
            if (displayDistance > 0) {
                if (displayDistance > 9) {
                    distanceString.append((int) displayDistance);
                } else {
                    DecimalFormat decFormat = new DecimalFormat("0.0");
                    String roundedUp = decFormat.format(displayDistance);
                    distanceString.append(roundedUp);
                }
                distanceString.append(" ");
                distanceString.append(mDistanceUnitLabel);
            }
            holder.distance.setVisibility(View.VISIBLE);
            holder.distance.setText(distanceString.toString());
        } else {
            holder.distance.setVisibility(View.GONE);
        }

        // The image choice depends on the view's current width, which is 0 before the view is laid
        // out.
        holder.eventImage.loadImage(
                event,
                DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(event.images(), holder.eventImage.getWidth())
        );

        holder.eventImage.setSize(ImageDimension.EVENT_LIST);

        Timber.i("============EventSecitonRecyclerViewAdapter: Event Details=============");
        Timber.i("eventTitle " + event.name());
        Timber.i("eventTapId " + event.id());
        Timber.i("eventImageUrl " + event.images());

        // The listener is attached only if one is set at bind time. The Ursa rows instead read
        // clickListener when the tap happens.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onClick(event);
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // In Ursa mode, sections play no part in choosing the row type.
        if (isUrsaEventListAdapter) {
            if (position == 0) {
                return URSA_ARSTIST_HEADER_TYPE;
            } else {
                return URSA_EVENT_LIST_TYPE;
            }
        }
        return isSectionHeaderPosition(position) ? SECTION_TYPE : EVENT_LIST_TYPE;
    }

    //------------Code for Sticky Headers-------------//

    public static class Section {
        int firstPosition;
        int sectionedPosition;
        CharSequence title;

        public Section(int firstPosition, CharSequence title) {
            this.firstPosition = firstPosition;
            this.title = title;
        }

        public CharSequence getTitle() {
            return title;
        }
    }

    public void setSections(Section[] sections) {
        this.sections.clear();

        // Sorting by firstPosition lets each header's shift equal the number of headers before it.
        Arrays.sort(sections, new Comparator<Section>() {
            @Override
            public int compare(Section first, Section second) {
                return (first.firstPosition == second.firstPosition)
                        ? 0
                        : ((first.firstPosition < second.firstPosition) ? -1 : 1);
            }
        });

        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            // For example, headers at firstPosition 0 and 3 land at 0 and 4, giving the rows
            // header, e0, e1, e2, header, e3.
            section.sectionedPosition = section.firstPosition + offset;
            EventSearchResultsRecyclerViewAdapter.this.sections.append(section.sectionedPosition, section);
            ++offset;
        }
        notifyDataSetChanged();
    }

    /**
     * Returns NO_POSITION for a header row; otherwise it subtracts the number of headers placed at
     * or before the position.
     */
    public int sectionedPositionToPosition(int sectionedPosition) {
        if (isSectionHeaderPosition(sectionedPosition)) {
            return RecyclerView.NO_POSITION;
        }

        int offset = 0;
        // SparseArray iterates in ascending key order, so the loop can stop at the first header
        // beyond the position. With headers at 0 and 4, position 5 subtracts 2 and gives index 3.
        for (int i = 0; i < sections.size(); i++) {
            if (sections.valueAt(i).sectionedPosition > sectionedPosition) {
                break;
            }
            --offset;
        }
        return sectionedPosition + offset;
    }

    public boolean isSectionHeaderPosition(int position) {
        return sections.get(position) != null;
    }

    /**
     * Returns null for a header row; otherwise returns the event at the mapped index in listData.
     */
    public SearchResultsEventData getEvent(int positionInList) {
        int sectionedPosition = sectionedPositionToPosition(positionInList);
        if (!isSectionHeaderPosition(positionInList)) {
            return listData.get(sectionedPosition);
        } else {
            return null;
        }
    }

    public interface EventAdapterClickListener {
        void onClick(SearchResultsEventData event);
        void onClickUrsaEvent(DiscoveryEventDetailsData event);
    }


    @Override
    public int getItemCount() {
        if (isUrsaEventListAdapter) {
            // In Ursa mode the count includes the duplicated header entry, so n events give n+1
            // rows.
            return discoveryEventDetailsDataList == null ? 0 : discoveryEventDetailsDataList.size();
        } else if (!TmUtil.isEmpty(listData)){
            // Each header adds one row. When listData is empty the count is 0, even if sections
            // are set.
            return listData.size() + sections.size();
        } else {
            return 0;
        }
    }

    /**
     * Empties both collections in place without notifying the RecyclerView, and the emptied
     * listData is the list the caller passed in.
     */
    public void clear() {
        if (!TmUtil.isEmpty(listData)) {
            listData.clear();
        }
        if (!TmUtil.isEmpty(sections)) {
            sections.clear();
        }
    }

    public int getGroupCount() {
        return TmUtil.isEmpty(sections) ? 0 : sections.size();
    }

    public void setClickListener(EventAdapterClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
