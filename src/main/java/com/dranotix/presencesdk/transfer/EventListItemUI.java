/*
 * Adapters holding rows of mixed kinds use getViewType to create holders and bind to fill them,
 * without knowing each row's class.
 */
package com.dranotix.presencesdk.transfer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One row of the event list: an event or an in-app transfer invite. Each row names the view type
 * the adapter creates a holder for, and binds itself to that holder.
 */
public interface EventListItemUI {

    int getViewType();

    void bind(RecyclerView.ViewHolder holder, EventListItemUI item);
}
