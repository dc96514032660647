/*
 * Holder for an event card row that looks up the name, location, venue, time, distance and image
 * views once, at construction, so the adapter can fill them through public fields.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.imagecache.PicassoImageView;
import com.dranotix.mobile.android.library.R;

public final class EventListViewHolder extends RecyclerView.ViewHolder
{
    public CardView rootView;
    public TextView eventName;
    public TextView eventLocation;
    public TextView venueName;
    public TextView time;
    public PicassoImageView eventImage;
    public TextView distance;

    public EventListViewHolder(View itemView)
    {
        super(itemView);
        // The row view itself must be a CardView, because any other root type fails this cast with
        // a ClassCastException.
        this.rootView = (CardView) itemView;
        this.eventName = itemView.findViewById(R.id.listview_eventname);
        this.eventLocation = itemView.findViewById(R.id.listview_eventlocation);
        this.venueName = itemView.findViewById(R.id.listview_venuename);
        this.time = itemView.findViewById(R.id.listview_eventtime);
        this.eventImage = itemView.findViewById(R.id.picassoimageview);
        this.distance = itemView.findViewById(R.id.listview_distance);
    }
}
