/*
 * Shows search-result events as padded cards in a RecyclerView, using a null entry in listData as
 * the loading footer: getItemViewType maps null to the footer type and any other entry to an event
 * card. setEvents, addEvents, addFooter, removeFooter and clear manage the rows together with
 * footerPresent. updateEventImages adds images that arrive later to matching events, found by id,
 * and rebinds those rows so onBindViewHolder chooses a URL from the event's images using the card
 * width captured when the first event holder was created.
 */
package com.dranotix.mobile.android.library.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RecyclerviewLoadingViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RedesignEventListViewHolder;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.mobile.android.library.util.LegacyToVoltronUtils;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RedesignUpcomingEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Search results in display order, where a null element is the loading footer, so indexes here
     * are adapter positions.
     */
    private List<SearchResultsEventData> listData;

    private int cardPaddingLeftPx;
    private int cardPaddingTopPx;
    private int cardPaddingRightPx;
    private int cardPaddingBottomPx;

    private static final int VIEW_TYPE_EVENT = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    /**
     * True from addFooter until removeFooter, setEvents or clear; removeFooter is a no-op while it
     * is false.
     */
    private boolean footerPresent;

    private SearchEventAdapterClickListener clickListener;
    private Resources res;
    /**
     * Zero until the first event holder is created, then the card width minus horizontal padding,
     * used to pick an image size from an event's images.
     */
    private int cardWidth;

    public RedesignUpcomingEventsAdapter(Context context) {
        listData = new ArrayList<>();
        res = context.getResources();
        cardPaddingLeftPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_left);
        cardPaddingTopPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_top);
        cardPaddingRightPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_right);
        cardPaddingBottomPx = res.getDimensionPixelSize(R.dimen.card_redesign_padding_bottom);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_EVENT:
                if (cardWidth == 0) {
                    // Computed only for the first event holder; for example a 720px parent with
                    // 16px padding on each side gives 688.
                    cardWidth = parent.getMeasuredWidth() - cardPaddingLeftPx - cardPaddingRightPx;
                }

                View eventView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recycler_listitem_event_redesign, parent, false);
                return new RedesignEventListViewHolder(eventView);
            case VIEW_TYPE_FOOTER:
                View footerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.recyclerview_footer, parent, false);
                return new RecyclerviewLoadingViewHolder(footerView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof RedesignEventListViewHolder) {
            RedesignEventListViewHolder eventHolder = (RedesignEventListViewHolder)holder;
            if (!TmUtil.isEmpty(listData)) {
                final SearchResultsEventData event = listData.get(position);
                // Padding is rewritten on every bind because a recycled holder may move between
                // position 0 and later positions.
                addCardPadding(eventHolder.itemView, position);
                String title = event.name();
                if (title == null) {
                    title = "";
                }
                eventHolder.eventName.setText(title);
                if (event.venue() != null && event.venue().name() != null) {
                    eventHolder.venueName.setText(event.venue().name());
                }
                if (event.startDate() != null) {
                    // Without a venue there is no timezone, and the device's default zone is used.
                    String date = DateFormatter.getFormattedDate(event.startDate(), event.endDate(),
                            event.venue() != null ? event.venue().timezone() : null, event.dateFormat());
                    eventHolder.time.setVisibility(View.VISIBLE);
                    eventHolder.time.setText(date);
                } else if (eventHolder.time != null) {
                    eventHolder.time.setVisibility(View.INVISIBLE);
                }

                // Offline rows and rows without images get the placeholder; otherwise the URL best
                // matching cardWidth is chosen from the event's images and loaded.
                if (!TmUtil.isEmpty(event.images()) && SharedToolkit.isConnected()) {
                    String discoveryImageUrl = DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(
                            event.images(), cardWidth);
                    eventHolder.eventImage.loadImage(event, discoveryImageUrl);
                } else {
                    Drawable placeholder = ResourcesCompat.getDrawable(res, R.drawable.redesign_card_image_placeholder, null);
                    eventHolder.eventImage.setImageDrawable(placeholder);
                }

                if (clickListener != null) {
                    // The listener captures this bind's result, so a recycled card reports the
                    // event it currently shows.
                    eventHolder.cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clickListener.onClick(event);
                        }
                    });
                }
            }
        } else if (holder instanceof RecyclerviewLoadingViewHolder) {
            ((RecyclerviewLoadingViewHolder)holder).progressBar.setIndeterminate(true);
        }
    }

    @Override
    public int getItemCount() {
        return !TmUtil.isEmpty(listData) ? listData.size() : 0;
    }

    /**
     * Clearing first drops any null footer entry, so footerPresent is reset to match.
     */
    public void setEvents(List<SearchResultsEventData> events) {
        listData.clear();
        listData.addAll(events);
        footerPresent = false;
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies just the new range: 20 existing rows plus 4 results give size 24 and an
     * insertion at positions 20 to 23. An empty adapter uses setEvents for a full refresh instead,
     * and two empty lists change nothing.
     */
    public void addEvents(List<SearchResultsEventData> events) {
        if (!TmUtil.isEmpty(listData)) {
            listData.addAll(events);
            notifyItemRangeInserted(listData.size() - events.size(), events.size());
        } else if (!TmUtil.isEmpty(events)) {
            setEvents(events);
        }
    }

    /**
     * Appends the null footer entry at the end and announces that single insertion.
     */
    public void addFooter() {
        listData.add(null);
        notifyItemInserted(listData.size() - 1);
        footerPresent = true;
    }

    public void removeFooter() {
        if (footerPresent) {
            // The footer stays where addFooter put it, even after addEvents appended behind it.
            int footerPosition = listData.indexOf(null);
            listData.remove(footerPosition);
            notifyItemRemoved(footerPosition);
            footerPresent = false;
        }
    }

    /**
     * A footer position returns the null entry itself.
     */
    public SearchResultsEventData getEvent(int position) {
        return !TmUtil.isEmpty(listData) ? listData.get(position) : null;
    }

    public void clear() {
        // An adapter that is already empty sends no refresh.
        if (!TmUtil.isEmpty(listData)) {
            if (listData.get(listData.size() - 1) == null) {
                listData.remove(listData.size() - 1);
            }
            listData.clear();
            footerPresent = false;
            notifyDataSetChanged();
        }
    }

    private void addCardPadding(View view, int position) {
        // Only the first card gets top padding; later cards are spaced by the bottom padding of
        // the card above.
        int top = 0;
        if (position == 0)
            top = cardPaddingTopPx;

        view.setPadding(cardPaddingLeftPx, top, cardPaddingRightPx, cardPaddingBottomPx);
    }

    public void setClickListener(SearchEventAdapterClickListener eventAdapterClickListener) {
        clickListener = eventAdapterClickListener;
    }

    public interface SearchEventAdapterClickListener {
        void onClick(SearchResultsEventData event);
    }

    @Override
    public int getItemViewType(int position) {
        // Any null entry is treated as the footer, any other entry as an event.
        if (listData.get(position) != null) {
            return VIEW_TYPE_EVENT;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }

    /**
     * Each image record's legacy id is matched against result ids; for a matching row, any
     * returned images are reduced to one URL sized for cardWidth and added to the event's own
     * images, then the row is rebound so onBindViewHolder can pick from the enlarged list. Records
     * without a matching row are skipped.
     */
    public void updateEventImages(DiscoveryMultiEventImagesData voltronDiscoveryMultiEventImagesData,
                                  HashSet<String> failedTapEventIds) {
        List<DiscoveryMultiImageData> multiImages = voltronDiscoveryMultiEventImagesData
                .multiEventImageDetails().multiEventImagesList();

        for (int i = 0, len = multiImages.size(); i < len; i++) {
            DiscoveryMultiImageData imagesData = multiImages.get(i);
            String tapId = DiscoveryImageUtilsForVoltron.getLegacyId(imagesData.legacyData());
            Pair<Integer, SearchResultsEventData> result = getEventAndPositionByTapId(tapId);

            if (result != null) {
                SearchResultsEventData event = result.second;
                if (!TmUtil.isEmpty(imagesData.images())) {
                    String url = DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(imagesData.images(), cardWidth);
                    // Adding to the event's existing list keeps earlier images, so the rebind
                    // chooses among old and new ones.
                    event.images().addAll(LegacyToVoltronUtils.mapToDiscoveryImage(url));
                }
                notifyItemChanged(result.first);
            }
        }

        // Failed ids change no data; matching rows are only rebound, showing existing images or
        // the placeholder.
        for (String tapId : failedTapEventIds) {
            Pair<Integer, SearchResultsEventData> result = getEventAndPositionByTapId(tapId);

            if (result != null) {
                SearchResultsEventData event = result.second;
                notifyItemChanged(result.first);
            }
        }
    }

    /**
     * Scans in list order and returns the first non-null result whose id equals the given id, with
     * its position, or null when none matches.
     */
    private Pair<Integer, SearchResultsEventData> getEventAndPositionByTapId(String eventId) {
        for (int i = 0, len = listData.size(); i < len; i++) {
            SearchResultsEventData event = getEvent(i);
            if (event != null && event.id() != null &&
                    event.id().equals(eventId)) {
                return new Pair<>(i, event);
            }
        }
        return null;
    }
}
