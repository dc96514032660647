/*
 * Row holder for a past location search that finds the search_term text view once, after which
 * bind copies the given string into it unchanged.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public class LocationSearchHistoryViewHolder extends RecyclerView.ViewHolder
{
    public TextView searchTerm;

    public LocationSearchHistoryViewHolder(View itemView)
    {
        super(itemView);
        searchTerm = itemView.findViewById(R.id.search_term);
    }

    public void bind(String oldSearchTerm)
    {
        searchTerm.setText(oldSearchTerm);
    }
}
