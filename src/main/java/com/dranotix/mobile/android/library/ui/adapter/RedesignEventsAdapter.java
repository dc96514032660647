/*
 * Shows events as padded cards in a RecyclerView, with an optional loading row for paging. The
 * loading row is a null entry in listData: getItemViewType maps null to the footer type,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills an event card or
 * starts the footer's indeterminate progress. setEvents replaces rows, addEvents appends, and
 * addFooter and removeFooter add and drop the null entry. updateEventImages applies images that
 * arrive later, finding rows by tap id and rebinding them.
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

import com.obrenor.app.model.AbstractEntity;
import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.DateFormatter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RecyclerviewLoadingViewHolder;
import com.dranotix.mobile.android.library.ui.recylerViewHolders.RedesignEventListViewHolder;
import com.dranotix.mobile.android.library.util.DiscoveryImageUtilsForVoltron;
import com.dranotix.voltron.datamodel.DiscoveryMultiEventImagesData;
import com.dranotix.voltron.datamodel.common.DiscoveryMultiImageData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class RedesignEventsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Events in display order, where a null element is the loading footer, so indexes here are
     * adapter positions.
     */
    private List<AbstractEntity> listData;

    private int cardPaddingLeftPx;
    private int cardPaddingTopPx;
    private int cardPaddingRightPx;
    private int cardPaddingBottomPx;

    private static final int VIEW_TYPE_EVENT = 0;
    private static final int VIEW_TYPE_FOOTER = 1;

    /**
     * True from addFooter until removeFooter, setEvents or clear; removeFooter does nothing while
     * it is false.
     */
    private boolean footerPresent;

    private EventAdapterClickListener clickListener;
    private Resources res;
    /**
     * Zero until the first event holder is created; afterwards the width a card's image can use,
     * passed to image URL selection.
     */
    private int cardWidth;

    public RedesignEventsAdapter(Context context) {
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
                // Measured once from the first parent seen; for example a 1080px parent with 32px
                // left and right padding gives 1016, and later holders reuse it.
                if (cardWidth == 0) {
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
                final Event event = (Event)listData.get(position);
                // Padding is set on every bind because holders are recycled: a card first bound at
                // position 0 must lose its top padding when rebound further down.
                addCardPadding(eventHolder.itemView, position);
                String title = event.getShortTitle();
                if (title == null) {
                    title = "";
                }
                eventHolder.eventName.setText(title);
                if (event.getVenue() != null && event.getVenue().getVenueName() != null) {
                    eventHolder.venueName.setText(event.getVenue().getVenueName());
                }
                if (event.getStartDate() != null) {
                    String date = DateFormatter.getFormattedDate(event);
                    eventHolder.time.setVisibility(View.VISIBLE);
                    eventHolder.time.setText(date);
                } else if (eventHolder.time != null) {
                    eventHolder.time.setVisibility(View.INVISIBLE);
                }

                // A fetched high-resolution image is loaded when online, else the stored URL when
                // non-empty and online, else the placeholder, so offline rows never start a load.
                if (event.didFetchHiResImage() && SharedToolkit.isConnected()) {
                    eventHolder.eventImage.loadImage(event);
                } else if (!event.getImageURL().isEmpty() && SharedToolkit.isConnected()) {
                    eventHolder.eventImage.loadImage(event.getImageURL());
                } else {
                    Drawable placeholder = ResourcesCompat.getDrawable(res, R.drawable.redesign_card_image_placeholder, null);
                    eventHolder.eventImage.setImageDrawable(placeholder);
                }

                if (clickListener != null) {
                    // The listener captures this bind's event, so a recycled card reports the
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
     * The cleared list no longer holds the null footer entry, which is why the flag is reset here.
     */
    public void setEvents(List<Event> events) {
        listData.clear();
        listData.addAll(events);
        footerPresent = false;
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only the new range: with 10 rows and 5 new events the size becomes 15
     * and positions 10 to 14 are inserted. An empty adapter goes through setEvents for a full
     * refresh instead; nothing happens when both lists are empty.
     */
    public void addEvents(List<Event> events) {
        if (!TmUtil.isEmpty(listData)) {
            listData.addAll(events);
            notifyItemRangeInserted(listData.size() - events.size(), events.size());
        } else if (!TmUtil.isEmpty(events)) {
            setEvents(events);
        }
    }

    /**
     * The footer goes at the current end, and only that one position is announced as inserted.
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
     * At the footer position this returns null, since casting a null entry to Event gives null.
     */
    public Event getEvent(int position) {
        return !TmUtil.isEmpty(listData) ? (Event)listData.get(position) : null;
    }

    /**
     * First pass: each image record's legacy id is looked up as a tap id; for a matching row an
     * image URL sized for cardWidth is stored when images exist, the high-resolution fetch is
     * marked done and the row is rebound so onBindViewHolder takes its first image branch. Second
     * pass: rows whose fetch failed are marked not fetched and rebound, falling back to the stored
     * URL or the placeholder. Ids without a row are skipped.
     */
    public void updateEventImages(DiscoveryMultiEventImagesData voltronDiscoveryMultiEventImagesData,
                                           HashSet<String> failedTapEventIds) {
        List<DiscoveryMultiImageData> multiImages = voltronDiscoveryMultiEventImagesData.multiEventImageDetails().multiEventImagesList();
        for (int i = 0, len = multiImages.size(); i < len; i++) {
            DiscoveryMultiImageData imagesData = multiImages.get(i);
            String tapId = DiscoveryImageUtilsForVoltron.getLegacyId(imagesData.legacyData());
            Pair<Integer, Event> result = getEventAndPositionByTapId(tapId);

            if (result == null) {
                continue;
            }

            Event event = result.second;
            if (imagesData.images() != null) {
                String url = DiscoveryImageUtilsForVoltron.getDiscoveryImageLogic(imagesData.images(), cardWidth);
                event.setImageURL(url);
            }
            event.setDidFetchHiResImage(true);
            notifyItemChanged(result.first);
        }

        for (String tapId : failedTapEventIds) {
            Pair<Integer, Event> result = getEventAndPositionByTapId(tapId);

            if (result == null) {
                continue;
            }

            Event event = result.second;
            event.setDidFetchHiResImage(false);
            notifyItemChanged(result.first);
        }
    }

    /**
     * Scans in list order and returns the first event whose tap id equals the given id, with its
     * position; null entries such as the footer are skipped, and null is returned when nothing
     * matches.
     */
    private Pair<Integer, Event> getEventAndPositionByTapId(String eventId) {
        Event event;

        for (int i = 0, len = listData.size(); i < len; i++) {
            event = getEvent(i);
            if (event != null && event.getTapId() != null &&
                    event.getTapId().equals(eventId)) {
                return new Pair<>(i, event);
            }
        }
        return null;
    }

    public void clear() {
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
        // Only the first card gets top padding; each later card is spaced by the bottom padding of
        // the card above it.
        int top = 0;
        if (position == 0)
            top = cardPaddingTopPx;

        view.setPadding(cardPaddingLeftPx, top, cardPaddingRightPx, cardPaddingBottomPx);
    }

    public void setClickListener(EventAdapterClickListener eventAdapterClickListener) {
        clickListener = eventAdapterClickListener;
    }

    public interface EventAdapterClickListener {
        void onClick(Event event);
    }

    @Override
    public int getItemViewType(int position) {
        if (listData.get(position) != null) {
            return VIEW_TYPE_EVENT;
        } else {
            return VIEW_TYPE_FOOTER;
        }
    }
}
