/*
 * Holder for an artist row that caches the image and title views found by id in the item view, so
 * an adapter can set them directly.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public final class InfoPageArtistViewholder extends RecyclerView.ViewHolder
{
    public ImageView artistImage;

    public TextView artistTitle;

    public InfoPageArtistViewholder(View itemView)
    {
        super(itemView);
        artistImage = itemView.findViewById(R.id.info_artist_image);
        artistTitle = itemView.findViewById(R.id.info_artist_title);
    }
}
