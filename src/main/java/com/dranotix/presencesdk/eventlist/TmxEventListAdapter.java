/*
 * Backs a RecyclerView that shows invites and events from one mixed list of EventListItemUI
 * entries. Each entry reports its own view type and binds itself, so the adapter only inflates the
 * layout for that type and hands the holder and entry over at each position. swapInviteList drops
 * every invite entry and puts the new batch at the front, while swapList rebuilds the content from
 * event model data; both then notify the view. Event rows use the inner ViewHolder, which reads
 * the adapter's Picasso instance and listener to load images and report taps.
 */
package com.dranotix.presencesdk.eventlist;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.transfer.EventItemUI;
import com.dranotix.presencesdk.transfer.EventListItemUI;
import com.dranotix.presencesdk.transfer.inapp.invites.di.InvitesDIFactory;
import com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview.InviteItem;
import com.dranotix.presencesdk.util.DateUtil;
import com.dranotix.presencesdk.util.ImageViewKt;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public final class TmxEventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type codes compared with the value each entry returns from getViewType; only
     * INVITE_SECTION is tested in onCreateViewHolder, so every other value gets the event row
     * layout.
     */
    public static final int INVITE_SECTION = 0;
    public static final int EVENT_SECTION = 1;

    private final TmxEventListView.OnListFragmentInteractionListener mListener;

    private final InvitesDIFactory mInvitesDIFactory;

    /**
     * Built once in the constructor from the given Context and shared by every event row, both for
     * the event image and for the health-check icon.
     */
    private Picasso mPicasso;

    /**
     * Rows in display order; every position passed to the notify calls and returned by indexOf is
     * an index into this list.
     */
    private List<EventListItemUI> mEventInfoList;

    TmxEventListAdapter(Context ctx, List<TmxEventListModel.EventInfo> data, TmxEventListView.OnListFragmentInteractionListener listener, InvitesDIFactory invitesDIFactory) {
        // Event model data is mapped to row entries up front, so the list holds EventListItemUI
        // objects rather than raw EventInfo.
        this.mEventInfoList = EventItemUI.mapToEventItemUI(data);
        this.mListener = listener;
        mInvitesDIFactory = invitesDIFactory;
        this.mPicasso = new Picasso.Builder(ctx).build();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // INVITE_SECTION gets the invite layout; any other type, including EVENT_SECTION, falls
        // through to the event row.
        if (viewType == INVITE_SECTION) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presence_sdk_view_transfer_inapp, parent, false);
            // The invite holder comes from the injected factory, so its type and how it binds are
            // decided outside this adapter.
            return mInvitesDIFactory.newViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presence_sdk_view_events_row, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry decides its own type, and the value must be one onCreateViewHolder can
        // inflate for, or the entry receives an event-row holder.
        return mEventInfoList.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The entry binds itself into the holder created for its own view type, being passed both
        // as the receiver and as the argument.
        mEventInfoList.get(position).bind(holder, mEventInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null as well as when it is empty, so a missing list shows no
        // rows instead of failing.
        return (mEventInfoList != null && mEventInfoList.size() > 0) ? mEventInfoList.size() : 0;
    }

    /**
     * Replaces all invite entries with data, placed at the top; a null argument leaves both the
     * list and the view untouched.
     */
    void swapInviteList(List<InviteItem> data) {
        if (data == null) return;
        List<Integer> indices = new ArrayList<>();
        int index = -1;
        // A ListIterator allows removal during the loop; index counts every visited entry, so
        // recorded values are positions before any removal. Example: [inviteA, inviteB, event1]
        // records 0 and 1 and leaves [event1].
        for (ListIterator<EventListItemUI> iterator = mEventInfoList.listIterator(); iterator.hasNext(); ) {
            ++index;
            if (iterator.next() instanceof InviteItem) {
                indices.add(index);
                iterator.remove();
            }
        }
        // Continuing the example, two new invites x and y give [x, y, event1], and the counts
        // match, so only rows 0 and 1 are refreshed.
        mEventInfoList.addAll(0,data);

        // With no previous invites, or a different invite count, the rows cannot be refreshed item
        // by item, so the whole list is redrawn. Otherwise only the old invite positions are refreshed.
        if (indices.isEmpty() || indices.size() != data.size()) {
            notifyDataSetChanged();
        } else {
            for (Integer integer : indices) {
                notifyItemChanged(integer);
            }
        }

    }

    /**
     * Maps the new data first, then applies EventItemUI.clear to the current list before appending
     * the mapped entries, and redraws every row; null data is ignored.
     */
    void swapList(List<TmxEventListModel.EventInfo> data) {
        if (data == null) return;

        List<EventListItemUI> eventList = EventItemUI.mapToEventItemUI(data);
        EventItemUI.clear(mEventInfoList);
        mEventInfoList.addAll(eventList);
        notifyDataSetChanged();
    }

    /**
     * Holder for event rows; it is an inner class so it can reach the adapter's mPicasso and
     * mListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView mEventDateTimeView;
        final AppCompatTextView mEventNameView;
        final AppCompatTextView mEventTickets;
        final AppCompatTextView mSentTickets;
        final AppCompatTextView mSoldTickets;
        final ImageView mEventImageView;
        final ImageView mHealthCheck;
        final ConstraintLayout mEventContainer;
        final TextView mStatusLabel;
        final View mPastEventOverlay;

        final View mView;

        ViewHolder(View view) {
            super(view);

            mView = view;
            mEventDateTimeView = view.findViewById(R.id.presence_sdk_tv_event_date);
            mEventNameView = view.findViewById(R.id.presence_sdk_tv_event_title);
            mEventImageView = view.findViewById(R.id.presence_sdk_iv_event_image);
            mHealthCheck = view.findViewById(R.id.health_check);
            mEventTickets = view.findViewById(R.id.presence_sdk_tv_ticket_count);
            mSentTickets = view.findViewById(R.id.presence_sdk_tv_sent);
            mSoldTickets = view.findViewById(R.id.presence_sdk_tv_sold);
            mPastEventOverlay = view.findViewById(R.id.presence_sdk_past_event_overlay_main);
            mStatusLabel = view.findViewById(R.id.presence_sdk_status_label);
            mEventContainer = view.findViewById(R.id.presence_sdk_event_layout);
            // The six text views get the typeface in one call; the image views, container and
            // overlay are left out.
            List<View> typefaced = new ArrayList<>();
            typefaced.add(mEventDateTimeView);
            typefaced.add(mEventNameView);
            typefaced.add(mEventTickets);
            typefaced.add(mSentTickets);
            typefaced.add(mSoldTickets);
            typefaced.add(mStatusLabel);
            TypeFaceUtil.setTypeFace(typefaced);

            // Adds a click action labelled with the double-tap string to the container, so screen
            // readers announce what activating the row does.
            ViewCompat.setAccessibilityDelegate(mEventContainer, new AccessibilityDelegateCompat() {

                @Override
                public void onInitializeAccessibilityNodeInfo(View v, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(v, info);
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, mView.getContext().getString(R.string.presence_sdk_double_tap_tickets)));
                }
            });
        }

        @Override
        public String toString() {
            return super.toString() + " '" + mEventNameView.getText() + "'";
        }

        /**
         * Holders are recycled, so each branch below sets both the shown and the hidden state,
         * leaving no value from a previously bound event behind.
         */
        public void bindItems(TmxEventListModel.EventInfo event) {
            ImageViewKt.loadWithPicasso(mEventImageView, mPicasso, event.mEventImageLink, R.drawable.presence_sdk_placeholder_event_image);
            // The icon appears only when the event has health-check data with a large icon URL; if
            // that load fails, the bundled health_check drawable is shown.
            if (event.mHealthCheck != null && event.mHealthCheck.mLargeIcon != null) {
                mHealthCheck.setVisibility(View.VISIBLE);
                mPicasso.load(event.mHealthCheck.mLargeIcon).error(R.drawable.health_check).fit().into(mHealthCheck);
            } else {
                mHealthCheck.setVisibility(View.GONE);
            }
            mEventNameView.setText(event.mEventName);
            // Streaming events get the live-stream icon at the end of the title; other events have
            // every compound drawable cleared.
            if (event.mStreamingEvent) {
                mEventNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.presence_sdk_icon_live_stream, 0);
            } else {
                mEventNameView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            // The plural form is chosen by the ticket count and also formatted with it; a count of
            // zero hides the line.
            if (event.mTicketCount != 0) {
                mEventTickets.setVisibility(View.VISIBLE);
                mEventTickets.setText(mEventTickets.getResources().getQuantityString(R.plurals.presence_sdk_event_tickets,
                        event.mTicketCount,
                        event.mTicketCount));
            } else {
                mEventTickets.setVisibility(View.GONE);
            }

            // No transfers hides the line; all complete shows the claimed plural for the total;
            // some complete joins claimed and sent plurals; none complete shows sent. Example: 4
            // transfers, 1 complete, 3 sent gives claimed for 1 and sent for 3 in one string.
            if (event.mTransferCount <= 0) {
                mSentTickets.setVisibility(View.GONE);
            } else {
                mSentTickets.setVisibility(View.VISIBLE);
                if (event.mTransferCount == event.mTransferCompleteCount) {
                    mSentTickets.setText(mSentTickets.getResources().getQuantityString(R.plurals.presence_sdk_tickets_claimed,
                            event.mTransferCount, event.mTransferCount));
                } else if (event.mTransferCompleteCount > 0) {
                    mSentTickets.setText(mSentTickets.getContext().getString(R.string.presence_sdk_tickets_sent_and_claimed,
                            mSentTickets.getResources().getQuantityString(R.plurals.presence_sdk_tickets_claimed,
                                    event.mTransferCompleteCount, event.mTransferCompleteCount),
                            mSentTickets.getResources().getQuantityString(R.plurals.presence_sdk_tickets_sent,
                                    event.mTransferSentCount, event.mTransferSentCount)));
                } else {
                    mSentTickets.setText(mSentTickets.getResources().getQuantityString(R.plurals.presence_sdk_tickets_sent,
                            event.mTransferSentCount, event.mTransferSentCount));
                }
            }
            // Same pattern for resale: all of mResaleCount sold shows the sold string, some sold
            // shows sold-and-listed with the total and sold counts, none sold shows listed with
            // the total.
            if (event.mResaleCount <= 0){
                mSoldTickets.setVisibility(View.GONE);
            } else  {
                mSoldTickets.setVisibility(View.VISIBLE);
                if (event.mResaleSoldCount == event.mResaleCount) {
                    mSoldTickets.setText(String.format(mSoldTickets.getContext().getString(R.string.presence_sdk_tickets_sold), event.mResaleCount));
                } else if (event.mResaleSoldCount > 0){
                    mSoldTickets.setText(mSoldTickets.getContext().getString(R.string.presence_sdk_tickets_sold_and_listed, event.mResaleCount, event.mResaleSoldCount));
                } else {
                    mSoldTickets.setText(String.format(mSoldTickets.getContext().getString(R.string.presence_sdk_tickets_listed), event.mResaleCount));
                }
            }

            setDateAndVenue(event);
            enablePastEventOverlay(event.mIsPastEvent);
            handleStatus(event);

            // A disabled view does not run its click listener, so past events cannot be opened
            // even though the listener below is still attached.
            mView.setEnabled(!event.mIsPastEvent);
            mView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener, a tap does nothing.
                    if (null != mListener) {
                        // Notify the active callbacks interface (the activity, if the
                        // fragment is attached to one) that an item has been selected.
                        mListener.onListFragmentInteraction(event);
                    }
                }
            });
        }

        /**
         * A formatted date and a venue together are joined through the date-venue string; with no
         * date only the venue is shown, and with no venue only the date.
         */
        private void setDateAndVenue(TmxEventListModel.EventInfo event){
            String date = DateUtil.getFormattedDate(mEventDateTimeView.getContext(), event.mEventDate);
            if (!TextUtils.isEmpty(date) && !TextUtils.isEmpty(event.mEventVenue)) {
                mEventDateTimeView.setVisibility(View.VISIBLE);
                mEventDateTimeView.setText(mEventDateTimeView.getContext().getString(R.string.presence_sdk_event_date_venue, date, event.mEventVenue));
            } else if (TextUtils.isEmpty(date)) {
                mEventDateTimeView.setVisibility(View.VISIBLE);
                mEventDateTimeView.setText(event.mEventVenue);
            } else if (TextUtils.isEmpty(event.mEventVenue)) {
                mEventDateTimeView.setVisibility(View.VISIBLE);
                mEventDateTimeView.setText(date);
            } else {
                mEventDateTimeView.setVisibility(View.GONE);
            }
        }

        /**
         * The overlay is shown and enabled only for past events, and hidden otherwise so a
         * recycled row loses it.
         */
        private void enablePastEventOverlay(boolean enable) {
            mPastEventOverlay.setVisibility(enable ? View.VISIBLE : View.GONE);
            mPastEventOverlay.setEnabled(enable);
        }

        /**
         * Priority: past event first, then event status POSTPONED, CANCELLED or RESCHEDULED
         * compared case-insensitively, then order statuses only for third-party resale events with
         * host orders; anything else hides the label.
         */
        private void handleStatus(TmxEventListModel.EventInfo event) {
            if (event.mIsPastEvent) {
                showStatusLabel(R.string.presence_sdk_past_event, R.color.presence_sdk_past_event_background);
            } else if (!TextUtils.isEmpty(event.eventStatus) && event.eventStatus.equalsIgnoreCase("POSTPONED")) {
                showStatusLabel(R.string.presence_sdk_event_status_postponed, R.color.presence_sdk_order_status_background);
            } else if (!TextUtils.isEmpty(event.eventStatus) && event.eventStatus.equalsIgnoreCase("CANCELLED")) {
                showStatusLabel(R.string.presence_sdk_event_status_canceled, R.color.presence_sdk_tm_red);
            } else if (!TextUtils.isEmpty(event.eventStatus) && event.eventStatus.equalsIgnoreCase("RESCHEDULED")) {
                showStatusLabel(R.string.presence_sdk_event_status_rescheduled, R.color.presence_sdk_event_status_rescheduled_color);
            } else if (!event.mThirdPartyResale || event.mHostOrders == null || event.mHostOrders.isEmpty()) {
                mStatusLabel.setVisibility(View.GONE);
            } else {
                // Example: orders CONFIRMED, CONFIRMED, TICKET_NOTIFICATION give two distinct
                // statuses and the multiple label; three CONFIRMED orders give one status and the
                // confirmed label.
                List<String> statusList = getOrderStatuses(event.mHostOrders);
                if (statusList.size() > 1) {
                    // more than one distinct order status among the host orders
                    showStatusLabel(R.string.presence_sdk_order_status_ticket_multiple, R.color.presence_sdk_order_status_background);
                } else if (!statusList.isEmpty() && "CONFIRMED".equalsIgnoreCase(statusList.get(0))) {
                    showStatusLabel(R.string.presence_sdk_order_status_confirmed, R.color.presence_sdk_order_status_background);
                } else if (!statusList.isEmpty() && "TICKET_NOTIFICATION".equalsIgnoreCase(statusList.get(0))) {
                    showStatusLabel(R.string.presence_sdk_order_delayed, R.color.presence_sdk_order_status_background);
                } else {
                    mStatusLabel.setVisibility(View.GONE);
                }

            }
        }

        private void showStatusLabel(int textId, int backgroundColor) {
            mStatusLabel.setVisibility(View.VISIBLE);
            mStatusLabel.setText(textId);
            mStatusLabel.setBackgroundColor(ContextCompat.getColor(mStatusLabel.getContext(), backgroundColor));
            // Text color follows the background: the order-status background pairs with the
            // third-party text color, and every other background with white.
            int textColor = (backgroundColor == R.color.presence_sdk_order_status_background) ? R.color.presence_sdk_third_party_order_status_text_color : android.R.color.white;
            mStatusLabel.setTextColor(ContextCompat.getColor(mStatusLabel.getContext(), textColor));
        }
    }

    /**
     * Collects distinct statuses through a HashSet, so the returned order is not defined;
     * handleStatus only reads the size or the single element.
     */
    private List<String> getOrderStatuses(List<TmxEventListResponseBody.HostOrder> hostOrders) {
        Set<String> statuses = new HashSet<>();
        for (TmxEventListResponseBody.HostOrder hOrder : hostOrders) {
            statuses.add(hOrder.mOrderStatus);
        }
        List<String> statusList = new ArrayList<>(statuses.size());
        statusList.addAll(statuses);
        return statusList;
    }

    public void updateInviteStatus(InviteItem item) {
        // The row is found by indexOf, which relies on InviteItem equality, and only that row is
        // redrawn.
        notifyItemChanged(mEventInfoList.indexOf(item));
    }

    public void removeInvite(InviteItem item) {
        // Removes the entry and reports one row removed at that index, so the following rows shift
        // up without a full redraw.
        int index = mEventInfoList.indexOf(item);
        mEventInfoList.remove(index);
        notifyItemRemoved(index);
    }

    /**
     * Looks up by invite id, not by position: returns the first invite entry whose id equals
     * inviteId, or null when none matches.
     */
    public InviteItem getInviteAtPosition(String inviteId) {
        for (EventListItemUI event : mEventInfoList) {
            if (event instanceof InviteItem) {
                InviteItem invite = (InviteItem) event;
                if (invite.getInviteId().equals(inviteId)) {
                    return invite;
                }
            }
        }

        return null;
    }
}
