/*
 * Holder for the redesigned event card row that finds its card, name, venue, time, event count and
 * image views once, at construction, and exposes them as public fields for the adapter.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.ui.views.RedesignCardView;

public final class RedesignEventListViewHolder extends RecyclerView.ViewHolder
{
    public RedesignCardView cardView;
    public TextView eventName;
    public TextView venueName;
    public TextView time;
    public PicassoImageView eventImage;
    public TextView eventCount;

    public RedesignEventListViewHolder(View itemView)
    {
        super(itemView);
        // Unlike EventListViewHolder, the card is looked up by id inside the row instead of being
        // the row view itself.
        this.cardView = itemView.findViewById(R.id.card_view);
        this.eventName = itemView.findViewById(R.id.listview_eventname);
        this.venueName = itemView.findViewById(R.id.listview_venuename);
        this.time = itemView.findViewById(R.id.listview_eventtime);
        this.eventImage = itemView.findViewById(R.id.picassoimageview);
        // The image view is given the redesign placeholder drawable once, when the holder is
        // created, rather than on each bind.
        this.eventImage.setPlaceholderResId(R.drawable.redesign_card_image_placeholder);
        this.eventCount = itemView.findViewById(R.id.eventCount);
    }
}
