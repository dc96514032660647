/*
 * Header holder whose title view id is passed in by the caller, so one class serves layouts that
 * use different label ids.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder
{
    public TextView title;

    public SectionViewHolder(View itemView, int labelTextViewId)
    {
        super(itemView);
        title = itemView.findViewById(labelTextViewId);
    }
}
