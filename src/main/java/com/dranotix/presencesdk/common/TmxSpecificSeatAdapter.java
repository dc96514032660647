/*
 * Shows one group of tickets as RecyclerView rows, each with a seat label and a checkbox. The
 * checked state comes from mSelectedTickets, which the owner replaces through setSelectedTickets.
 * A row tap reports its ticket to SeatSelectedListener and flips the checkbox locally. Labels take
 * the branding ticket color as background and the theme color as text.
 */
package com.dranotix.presencesdk.common;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody;
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor;
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil;
import com.dranotix.presencesdk.util.TypeFaceUtil;

import java.util.ArrayList;
import java.util.List;

class TmxSpecificSeatAdapter extends RecyclerView.Adapter<TmxSpecificSeatAdapter.SeatHolder> {

    private SeatSelectedListener mListener;
    private Context mContext;
    private List<TmxEventTicketsResponseBody.EventTicket> mSeatGroup;
    /**
     * Starts empty, so rows bind unchecked until setSelectedTickets is called. Membership uses
     * contains and therefore EventTicket equality.
     */
    private List<TmxEventTicketsResponseBody.EventTicket> mSelectedTickets = new ArrayList<>();

    interface SeatSelectedListener {
        void onSeatSelected(TmxEventTicketsResponseBody.EventTicket ticket);
    }

    TmxSpecificSeatAdapter(Context context, List<TmxEventTicketsResponseBody.EventTicket> seatGroup, SeatSelectedListener listener) {
        mContext = context;
        mListener = listener;
        mSeatGroup = seatGroup;
    }

    @Override public SeatHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.presence_sdk_view_seat_selection_item, parent, false);
        return new SeatHolder(view);
    }

    @Override public void onBindViewHolder(SeatHolder holder, int position) {
        TmxEventTicketsResponseBody.EventTicket eventTicket = mSeatGroup.get(position);

        String firstSection;
        String secondSection;
        // An exact, case-insensitive "GA" seat type or a missing seat label shows a generic ticket
        // label numbered by row position from 1, so position 0 reads "1". Other rows show the seat
        // label.
        if("GA".equalsIgnoreCase(eventTicket.mSeatType) || TextUtils.isEmpty(eventTicket.mSeatLabel)){
            firstSection = mContext.getString(R.string.presence_sdk_resale_specific_seat_info_ticket);
            secondSection = String.valueOf(position + 1);
        }else{
            firstSection = mContext.getString(R.string.presence_sdk_resale_specific_seat_info_name);
            secondSection = eventTicket.mSeatLabel;
        }

        holder.mTvSeatNumber.setText(String.format("%s %s", firstSection, secondSection));


        // The tag holds the raw seat label even for GA rows that display a position number.
        holder.mTvSeatNumber.setTag(eventTicket.mSeatLabel);
        boolean isChecked = mSelectedTickets.contains(eventTicket);
        holder.mCbSeat.setChecked(isChecked);
    }

    List<TmxEventTicketsResponseBody.EventTicket> getSeatGroup() {
        return mSeatGroup;
    }

    /**
     * This and setSelectedTickets only swap references and notify nothing, so the owner must
     * trigger a RecyclerView notify call before rows redraw.
     */
    void setSeatGroup(List<TmxEventTicketsResponseBody.EventTicket> groupList) {
        mSeatGroup = groupList;
    }

    void setSelectedTickets(List<TmxEventTicketsResponseBody.EventTicket> selectedTickets) {
        mSelectedTickets = selectedTickets;
    }

    @Override public int getItemCount() {
        // A null group reports zero rows instead of throwing.
        if (mSeatGroup == null || mSeatGroup.isEmpty()) {
            return 0;
        }
        return mSeatGroup.size();
    }

    class SeatHolder extends RecyclerView.ViewHolder {
        AppCompatTextView mTvSeatNumber;
        AppCompatCheckBox mCbSeat;

        SeatHolder(View itemView) {
            super(itemView);
            // The top-rounded background is tinted with the branding ticket color before it is set
            // on the seat label.
            GradientDrawable drawable = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.presence_sdk_top_rounded_blue_background);
            drawable.setColor(PresenceSdkBrandingColor.getTicketColor(mContext));
            mTvSeatNumber = itemView.findViewById(R.id.presence_sdk_tv_specific_seat_number);
            mTvSeatNumber.setBackground(drawable);
            mTvSeatNumber.setTextColor(PresenceSdkThemeUtil.getTheme(mContext).getColor());
            mCbSeat = itemView.findViewById(R.id.presence_sdk_seat_selected_chb);

            itemView.setOnClickListener(seatListener);
            List<View> fontableViews = new ArrayList<>();
            fontableViews.add(mTvSeatNumber);
            TypeFaceUtil.setTypeFace(fontableViews);
        }

        private View.OnClickListener seatListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                // NO_POSITION means the row is no longer bound to adapter data, for example during
                // removal, so the click is ignored.
                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                TmxEventTicketsResponseBody.EventTicket ticket = mSeatGroup.get(position);
                mListener.onSeatSelected(ticket);
                // The checkbox flips regardless of what the listener did with the ticket. It is
                // reset from mSelectedTickets only on the next bind.
                mCbSeat.setChecked(!mCbSeat.isChecked());
            }
        };
    }
}
