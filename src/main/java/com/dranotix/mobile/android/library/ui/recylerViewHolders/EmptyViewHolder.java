/*
 * Bare holder that wraps a row view with no fields or binding logic.
 */
package com.dranotix.mobile.android.library.ui.recylerViewHolders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder extends RecyclerView.ViewHolder
{
    public EmptyViewHolder(View view)
    {
        super(view);
    }
}
