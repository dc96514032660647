/*
 * Row holder that shows a search message built from a string resource around the previous search
 * term, with the term itself drawn in the gray_2 color.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

public class EmptySearchSuggestResultsViewHolder extends RecyclerView.ViewHolder
{
    private TextView searchMessage;

    public EmptySearchSuggestResultsViewHolder(View itemView)
    {
        super(itemView);

        searchMessage = itemView.findViewById(R.id.search_message);
    }

    public void bind(String oldSearchTerm)
    {
        // set the search message to show the old search term and highlight it
        String searchResultTemplate =
                itemView.getResources().getString(R.string.search_for, oldSearchTerm);
        // indexOf returns the first occurrence, so if the template's own text contains the term
        // before the inserted copy, that earlier match is the one highlighted.
        int startIndex = searchResultTemplate.indexOf(oldSearchTerm);

        Spannable spanText = new SpannableString(searchResultTemplate);
        int color = ContextCompat.getColor(itemView.getContext(), R.color.gray_2);
        ForegroundColorSpan highlightForegroundSpan = new ForegroundColorSpan(color);
        // The span covers startIndex up to but not including startIndex plus the term length, so
        // start 11 with the term "rock" colors characters 11 to 14. EXCLUSIVE_EXCLUSIVE keeps the
        // span from growing when text is inserted at either edge.
        spanText.setSpan(highlightForegroundSpan, startIndex, startIndex + oldSearchTerm.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        searchMessage.setText(spanText);
    }
}
