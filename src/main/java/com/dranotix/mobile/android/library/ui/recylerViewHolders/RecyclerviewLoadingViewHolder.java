package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.mobile.android.library.R;

/**
 * Footer row holder for a loading indicator.
 */
public class RecyclerviewLoadingViewHolder extends RecyclerView.ViewHolder
{

    public ProgressBar progressBar;

    /**
     * Creates a view holder that is used to display the progress bar at the bottom of recyclerviews
     */
    public RecyclerviewLoadingViewHolder(View itemView)
    {
        super(itemView);
        progressBar = itemView.findViewById(R.id.footer_progressbar);
    }
}
