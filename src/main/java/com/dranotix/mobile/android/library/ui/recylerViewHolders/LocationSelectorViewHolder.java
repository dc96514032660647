/*
 * Holder that exposes the location_field EditText from its row, so an adapter can read or set the
 * typed location.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public class LocationSelectorViewHolder extends RecyclerView.ViewHolder
{
    public EditText locationField;

    public LocationSelectorViewHolder(View itemView)
    {
        super(itemView);
        locationField = itemView.findViewById(R.id.location_field);
    }
}
