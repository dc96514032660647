/*
 * A row holding only an invite id; its view type sends it to the invite holder, and binding stores
 * the id as the holder view's tag.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.ui.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.dranotix.presencesdk.eventlist.TmxEventListAdapter;
import com.dranotix.presencesdk.transfer.EventListItemUI;

/**
 * An in-app transfer invite as a row of the event list, shown with the invite layout.
 */
public class InviteItem implements EventListItemUI {

    private final String inviteId;

    public InviteItem(String inviteId) {
        this.inviteId = inviteId;
    }

    public String getInviteId() {
        return inviteId;
    }

    @Override
    public int getViewType() {
        return TmxEventListAdapter.INVITE_SECTION;
    }

    @Override
    public void bind(RecyclerView.ViewHolder holder, EventListItemUI item) {
        // This row's own id is tagged, not item's, and getTag on the view reads it back.
        holder.itemView.setTag(inviteId);
    }
}
