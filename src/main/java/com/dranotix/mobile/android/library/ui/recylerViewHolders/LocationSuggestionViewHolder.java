/*
 * Row holder for a location suggestion that keeps a reference to a search bar outside the row.
 * Each bind reads the user's current input and passes it, with the suggestion, to
 * DisplayUtils.highlightIfTextMatchesUserInput using gray_2.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.android.shared.DisplayUtils;
import com.dranotix.mobile.android.library.R;

public class LocationSuggestionViewHolder extends RecyclerView.ViewHolder
{
    private TextView locationSuggestion;
    private EditText searchBar;

    public LocationSuggestionViewHolder(View itemView, EditText searchBar)
    {
        super(itemView);
        locationSuggestion = itemView.findViewById(R.id.location_suggestion);
        this.searchBar = searchBar;
    }

    public void bind(String suggestion)
    {
        // The text is read at bind time rather than at construction, so a row bound again after
        // more typing uses the latest input.
        String currentSearchTerm = searchBar.getText().toString();
        DisplayUtils.highlightIfTextMatchesUserInput(locationSuggestion, currentSearchTerm,
                suggestion, R.color.gray_2);
    }
}
