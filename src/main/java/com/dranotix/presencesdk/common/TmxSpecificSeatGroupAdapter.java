/*
 * Shows seat groups as a vertical list: each row stands for one key of the ticket map and holds a
 * horizontal nested list of that group's seats, driven by TmxSpecificSeatAdapter. Map keys are
 * copied into an array at construction, so a row position is an index into that array in the map's
 * iteration order. A seat tap in a nested list reaches its row holder's listener. The listener
 * turns the row position into a group key and passes it, with the current selection, to
 * GroupSelectedListener. The owner answers through setGroupTicketSelected, which stores the
 * selected group and tickets and rebinds every row, dimming all rows except the selected one.
 */
package com.dranotix.presencesdk.common;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.util.Log;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TmxSpecificSeatGroupAdapter extends RecyclerView.Adapter<TmxSpecificSeatGroupAdapter.GroupHolder> {
    /**
     * View type of row 0, which can show the info message above its seats; every other position
     * gets GROUP_HOLDER.
     */
    private static final int GROUP_HOLDER_WITH_MESSAGE = 0;
    private static final int GROUP_HOLDER = 1;

    private static final String TAG = TmxSpecificSeatGroupAdapter.class.getSimpleName();

    private Map<String, List<TmxEventTicketsResponseBody.EventTicket>> mTicketsMap;

    private Context mContext;

    private GroupSelectedListener mListener;

    /**
     * Row n binds the map entry for ticketMapKeys[n], while getItemCount reads the map's size, so
     * the two line up only while the map keeps the keys it had at construction.
     */
    private String[] ticketMapKeys;

    /**
     * Shown only on the first row, and only when non-empty; otherwise row 0 uses the plain layout.
     */
    private String mInfoText;

    /** The user has previously selected these tickets */
    private List<TmxEventTicketsResponseBody.EventTicket> selectedTickets = new ArrayList<>();

    /**
     * Alpha of the nested seat list in rows that can still be chosen; ALPHA_DISABLED dims the
     * others.
     */
    private static final float ALPHA_ENABLED = 1;

    private static final float ALPHA_DISABLED = 0.3f;

    /** initialize selectedGroupPosition to -1, meaning no section group is selected */
    private int selectedGroupPosition = -1;

    TmxSpecificSeatGroupAdapter(Context context, Map<String, List<TmxEventTicketsResponseBody.EventTicket>> ticketsMap, GroupSelectedListener groupSelectedListener,
                                String infoText) {
        this.mContext = context;
        this.mTicketsMap = ticketsMap;
        this.mListener = groupSelectedListener;
        /** the sections they are keys of the underlying data */
        ticketMapKeys = ticketsMap.keySet().toArray(new String[0]);
        mInfoText = infoText;
    }

    public Map<String, List<TmxEventTicketsResponseBody.EventTicket>> getTicketsMap() {
        return mTicketsMap;
    }

    /**
     * Linear search over the key array: with keys {k0, k1, k2} and groupName equal to k1, the
     * position becomes 1. A name that matches no key, such as "" or null, leaves -1, so no row is
     * dimmed.
     */
    void setGroupTicketSelected(String groupName, List<TmxEventTicketsResponseBody.EventTicket> eventTickets) {
        /** find the position of the ticket's group */
        selectedGroupPosition = -1;
        for(int position = 0; position < ticketMapKeys.length; position++){
            if(ticketMapKeys[position].equals(groupName)){
                selectedGroupPosition = position;
                break;
            }
        }
        // Keeps the caller's list reference; every nested adapter receives this same list on its
        // next bind.
        selectedTickets = eventTickets;
        // Rebinds every row, so both the dimming and each nested adapter's selection are
        // refreshed.
        this.notifyDataSetChanged();
    }

    List<TmxEventTicketsResponseBody.EventTicket> getSelectedTickets() {
        return selectedTickets;
    }

    String getSelectedGroupKey() {
        // Returns "" when no group is selected, and callers treat "" as no selection.
        return selectedGroupPosition >= 0 ? ticketMapKeys[selectedGroupPosition] : "";
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A position-0 row inflates the message layout only when info text exists. Otherwise it
        // falls through to a plain GroupHolder, whose getSeatGroupType returns GROUP_HOLDER, so
        // onBindViewHolder skips setText.
        if(viewType == GROUP_HOLDER_WITH_MESSAGE
            && !TextUtils.isEmpty(mInfoText)){
            View inflatedGroupWithMessageRowView = inflateView(parent, R.layout.presence_sdk_pod_seating_info_message);
            return new GroupWithMessageHolder(inflatedGroupWithMessageRowView);
        }
        View inflatedGroupRowView = inflateView(parent, R.layout.presence_sdk_view_group_seat_selection_row);
        return new GroupHolder(inflatedGroupRowView);
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        if(holder.getSeatGroupType() == GROUP_HOLDER_WITH_MESSAGE){
            ((GroupWithMessageHolder)holder).setText(mInfoText);
        }
        assignSeatGroupInfo(holder, position);
        List<TmxEventTicketsResponseBody.EventTicket> seatGroup = mTicketsMap.get(ticketMapKeys[position]);
        // Holders are recycled, so the layout manager and nested adapter are created once per
        // holder and reused on later binds.
        if (holder.seatSelectionRv.getLayoutManager() == null) {
            holder.seatSelectionRv.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.HORIZONTAL,
                false));
        }
        TmxSpecificSeatAdapter tmxSpecificSeatAdapter;
        if (holder.seatSelectionRv.getAdapter() == null) {
            tmxSpecificSeatAdapter = new TmxSpecificSeatAdapter(mContext, seatGroup, holder.groupSelectedListener);
            holder.seatSelectionRv.setAdapter(tmxSpecificSeatAdapter);
        } else {
            tmxSpecificSeatAdapter = (TmxSpecificSeatAdapter) holder.seatSelectionRv.getAdapter();
            // A recycled holder may have shown another group, so the seat list is swapped only
            // when it differs by equals.
            if (!tmxSpecificSeatAdapter.getSeatGroup().equals(seatGroup)) {
                tmxSpecificSeatAdapter.setSeatGroup(seatGroup);
            }
        }
        // Every bind pushes the shared selection and forces the nested list to redraw, even when
        // its seat group is unchanged.
        tmxSpecificSeatAdapter.setSelectedTickets(selectedTickets);
        tmxSpecificSeatAdapter.notifyDataSetChanged();

        /** Once a group is selected, the other groups look disabled. */
        boolean enabled = (selectedGroupPosition == -1) || (position == selectedGroupPosition);
        holder.seatSelectionRv.setAlpha(enabled ? ALPHA_ENABLED : ALPHA_DISABLED);
    }

    private View inflateView(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext())
            .inflate(layoutId, parent, false);
    }

    /**
     * Builds the row title, accessibility description and tag from the group's first ticket. An
     * empty or missing group returns without touching the holder's views.
     */
    private void assignSeatGroupInfo(GroupHolder holder, int position) {
        List<TmxEventTicketsResponseBody.EventTicket> ticketGroup = mTicketsMap.get(ticketMapKeys[position]);
        if (ticketGroup == null || ticketGroup.isEmpty()) {
            Log.d(TAG, "Empty ticket list.");
            return;
        }
        StringBuilder groupTitleString = new StringBuilder();
        StringBuilder groupContentDescriptionString = new StringBuilder();
        groupTitleString.append(mContext.getString(R.string.presence_sdk_section_title_label));
        groupTitleString.append(" ");
        groupTitleString.append(ticketGroup.get(0).mSectionLabel);

        groupContentDescriptionString.append(mContext.getString(R.string.presence_sdk_section));
        groupContentDescriptionString.append(" ");
        groupContentDescriptionString.append(ticketGroup.get(0).mSectionLabel);

        String sectionLabel = ticketGroup.get(0).mSectionLabel;
        String rowLabel;
        /** GA without a row label gets none appended. */
        if (!("GA".equalsIgnoreCase(ticketGroup.get(0).mSeatType) && TextUtils.isEmpty(ticketGroup.get(0).mRowLabel))) {
            groupTitleString.append(", ");
            groupTitleString.append(mContext.getString(R.string.presence_sdk_row_title_label));
            groupTitleString.append(" ");
            groupTitleString.append(ticketGroup.get(0).mRowLabel);

            groupContentDescriptionString.append(", ");
            groupContentDescriptionString.append(mContext.getString(R.string.presence_sdk_row_title_label));
            groupContentDescriptionString.append(" ");
            groupContentDescriptionString.append(ticketGroup.get(0).mRowLabel);

            rowLabel = ticketGroup.get(0).mRowLabel;
        } else {
            rowLabel = "";
        }
        String groupName = groupTitleString.toString();
        String groupContentDescription = groupContentDescriptionString.toString();
        // The group's size both selects the plural form and fills the number, so 1 ticket and 3
        // tickets use different strings.
        String ticketsCountText =
            mContext.getResources().getQuantityString(R.plurals.presence_sdk_resale_ticket_group_count,
                ticketGroup.size(),
                ticketGroup.size());
        holder.mTvGroupName.setText(groupName);
        // Tag has the form section + ":" + row; a GA group without a row yields a trailing colon,
        // for example "101:".
        holder.mTvGroupName.setTag(sectionLabel + ":" + rowLabel);
        holder.mTvGroupTotalTickets.setText(ticketsCountText);
        holder.mTvGroupName.setContentDescription(groupContentDescription);
    }

    @Override
    public int getItemCount() {
        return mTicketsMap.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return GROUP_HOLDER_WITH_MESSAGE;
        }else{
            return GROUP_HOLDER;
        }
    }

    /**
     * Row holder for position 0 that adds the info message view; it reports its own type so
     * onBindViewHolder knows it can call setText.
     */
    class GroupWithMessageHolder extends GroupHolder{
        private TextView mMessage;

        GroupWithMessageHolder(View itemView) {
            super(itemView);
            mMessage = itemView.findViewById(R.id.presence_sdk_tv_message);
        }

        @Override
        int getSeatGroupType() {
            return GROUP_HOLDER_WITH_MESSAGE;
        }

        void setText(String text){
            mMessage.setText(text);
        }
    }

    /**
     * Holds one group row's title, ticket count and nested seat list; the view ids are looked up
     * once here and reused across binds.
     */
    class GroupHolder extends RecyclerView.ViewHolder {

        private AppCompatTextView mTvGroupName;

        private AppCompatTextView mTvGroupTotalTickets;

        private RecyclerView seatSelectionRv;

        /**
         * Default constructor to override for child classes.
         */
        GroupHolder(View itemView) {
            super(itemView);
            seatSelectionRv = itemView.findViewById(R.id.presence_sdk_seat_selection_rv);
            mTvGroupName = itemView.findViewById(R.id.presence_sdk_group_title_tv);
            mTvGroupTotalTickets = itemView.findViewById(R.id.presence_sdk_tickets_count_tv);

            List<View> objectList = new ArrayList<>();
            objectList.add(mTvGroupName);
            objectList.add(mTvGroupTotalTickets);

            TypeFaceUtil.setTypeFace(objectList);
        }

        int getSeatGroupType(){
            return GROUP_HOLDER;
        }

        /**
         * Each holder owns one listener, handed to its nested adapter. getAdapterPosition is
         * looked up at tap time and is -1 while the row has no current position, so the bounds
         * check drops such taps. The selection passed on is the one held before this tap.
         */
        private TmxSpecificSeatAdapter.SeatSelectedListener groupSelectedListener = new TmxSpecificSeatAdapter.SeatSelectedListener() {
            @Override
            public void onSeatSelected(TmxEventTicketsResponseBody.EventTicket ticket) {
                int groupPosition = getAdapterPosition();
                if (groupPosition >= 0 && groupPosition < ticketMapKeys.length) {
                    mListener.onSeatGroupSelected(ticketMapKeys[groupPosition],
                        ticket,
                        getSelectedGroupKey(),
                        selectedTickets);
                }
            }
        };
    }

    /**
     * Implemented by the hosting screen, which receives the tapped group key and seat together
     * with the group and seats selected before the tap.
     */
    interface GroupSelectedListener {
        void onSeatGroupSelected(String ticketGroupKey,
                                 TmxEventTicketsResponseBody.EventTicket ticket,
                                 String currentSelectedSeatGroupKey,
                                 List<TmxEventTicketsResponseBody.EventTicket> currentSelectedSeats);
    }

}
