/*
 * RecyclerView.ViewHolder is abstract, so each view is wrapped in an empty anonymous subclass that
 * adds no binding of its own.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.di;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Makes the view holders of the event list's invite rows.
 */
public class InvitesDIFactory {

    public RecyclerView.ViewHolder newViewHolder(View view) {
        return new RecyclerView.ViewHolder(view) {
        };
    }
}
