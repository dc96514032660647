/*
 * Adapts one ticket's detail rows for a RecyclerView. The rows come from TmxTicketDetailsHelper as
 * label/value pairs, and the runtime type of each value picks the layout. A string value gives a
 * label-and-value row, a non-empty list starting with a BreakdownPrice gives a price breakdown,
 * and a TicketDetailsHostUSCAWithGA value gives a section row. onCreateViewHolder makes this
 * choice by view type and onBindViewHolder repeats it by holder class, so the two must stay in
 * step.
 */
package com.dranotix.presencesdk.event_tickets.details;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.event_tickets.PriceBreakdownItemView;
import com.dranotix.presencesdk.event_tickets.TicketDetailsHostUSCAWithGA;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.BreakdownPrice;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody.EventTicket;
import com.dranotix.presencesdk.login.ConfigManager;

import java.util.List;

class TmxTicketDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read once from ConfigManager in the constructor and reused by swapData, so rebuilt rows are
     * built with the same flag.
     */
    boolean displaySeatType;

    private List<Pair<String, ?>> mValues;
    /**
     * These three values are the view types that getItemViewType returns and onCreateViewHolder
     * checks.
     */
    private final int STANDARD_SECTION = 0;
    private final int PRICE_SECTION = 1;
    private final int HOST_USCA_WITH_GA_SECTION = 2;

    TmxTicketDetailsAdapter(@NonNull Context context, @NonNull EventTicket ticketData) {
        ConfigManager configManager = ConfigManager.getInstance(context);
        displaySeatType = configManager.isNotNA();
        this.mValues = TmxTicketDetailsHelper.getTicketData(displaySeatType, context, ticketData);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the value decides the row type. For example, Pair("Section", "101") is a standard
        // row, and a pair holding a list of three BreakdownPrice entries is a price row.
        Object value = mValues.get(position).second;
        if (value instanceof String) {
            // standard section
            return STANDARD_SECTION;
        }
        if (value instanceof List<?>) {
            List<?> list = (List<?>) value;
            if (!list.isEmpty() && list.get(0) instanceof BreakdownPrice) { // price section
                return PRICE_SECTION;
            }
        }
        if (value instanceof TicketDetailsHostUSCAWithGA) {
            return HOST_USCA_WITH_GA_SECTION;
        }
        // Any other value, an empty list included, gives -1. onCreateViewHolder sends that to the
        // standard layout through its else branch.
        return -1; // invalid section
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;

        if (viewType == PRICE_SECTION) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presence_sdk_fragment_ticketdetailsitem_price, parent, false);
            viewHolder = new PriceViewHolder(view);
        } else if (viewType == HOST_USCA_WITH_GA_SECTION) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.tickets_fragment_ticketdetailsitem_host_usca_ga, parent, false);
            viewHolder = new HostUSCAWithGAViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.presence_sdk_fragment_ticketdetailsitem, parent, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        Pair<String, ?> itemData = mValues.get(position);
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            vh.mTicketAttributeKey.setText(itemData.first);
            // Here the value must be a String or null. An empty or null value hides the value
            // view, and the key text is still shown.
            if (!TextUtils.isEmpty((String) itemData.second)) {
                vh.mTicketAttributeValue.setText((String) itemData.second);
                vh.mTicketAttributeValue.setVisibility(View.VISIBLE);
            } else {
                vh.mTicketAttributeValue.setVisibility(View.GONE);
            }
        } else if (holder instanceof PriceViewHolder) {
            PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
            priceViewHolder.mTicketAttributeKey.setText(itemData.first);
            // A recycled holder still holds the price lines from its last binding, so they are
            // cleared before new lines are added.
            if (priceViewHolder.mPriceLayout.getChildCount()>0){
                priceViewHolder.mPriceLayout.removeAllViews();
            }
            List<BreakdownPrice> list = (List<BreakdownPrice>) itemData.second;
            for (int i = 0; i < list.size(); i++) {
                BreakdownPrice price = list.get(i);
                PriceBreakdownItemView view = new PriceBreakdownItemView(priceViewHolder.itemView.getContext());
                priceViewHolder.mPriceLayout.addView(view);
                view.bind(price.getDescription(), price.getCurrency(), price.getAmount());
                // The last entry gets the total style. With three entries, only index 2 is styled
                // as the total.
                if (i == list.size() - 1) {
                    view.setTotalStyle();
                }
            }
        }else if (holder instanceof HostUSCAWithGAViewHolder){
            final HostUSCAWithGAViewHolder vh = (HostUSCAWithGAViewHolder) holder;
            vh.mTvSeat.setText(((TicketDetailsHostUSCAWithGA) itemData.second).getSection());
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * Rebuilds the rows with the stored displaySeatType flag. This method does not itself send a
     * change notification to the RecyclerView.
     */
    void swapData(@NonNull Context context, @NonNull EventTicket ticketData) {
        this.mValues = TmxTicketDetailsHelper.getTicketData(displaySeatType, context, ticketData);
    }

    /**
     * Holder for label-and-value rows. The value view is shown or hidden per binding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView mTicketAttributeKey;
        final AppCompatTextView mTicketAttributeValue;
        public final View mView;

        ViewHolder(View view) {
            super(view);
            mView = view;
            mTicketAttributeKey = view.findViewById(R.id.presence_sdk_ticket_detail_attribute_key);
            mTicketAttributeValue = view.findViewById(R.id.presence_sdk_ticket_detail_attribute_value);
        }

        @Override
        public String toString() {
            return super.toString() + "'" + mTicketAttributeKey + "' '" + mTicketAttributeValue + "'";
        }
    }

    /**
     * Holder for price rows. mPriceLayout is filled at bind time with one PriceBreakdownItemView
     * per breakdown entry.
     */
    static class PriceViewHolder extends RecyclerView.ViewHolder {
        final AppCompatTextView mTicketAttributeKey;
        final LinearLayout mPriceLayout;

        PriceViewHolder(View itemView) {
            super(itemView);
            mTicketAttributeKey = itemView.findViewById(R.id.presence_sdk_ticket_detail_attribute_key);
            mPriceLayout = itemView.findViewById(R.id.presence_sdk_price_layout);
        }
    }

    /**
     * Holder for the section row. Only the section text is bound.
     */
    static class HostUSCAWithGAViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvSeat;

        HostUSCAWithGAViewHolder(View itemView) {
            super(itemView);
            mTvSeat = itemView.findViewById(R.id.tv_sec_value);
        }
    }
}
