/*
 * Orders inbox items with undated or null items first, then dated items newest first. A positive
 * result places o1 after o2, so returning 1 moves a dated o1 behind an undated o2.
 */
package com.dranotix.mobile.android.library.inbox.mvp;

import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;

import java.util.Comparator;

public class InboxItemDateComparator implements Comparator<InboxModel.InboxItemModel> {

    @Override
    public int compare(InboxModel.InboxItemModel o1, InboxModel.InboxItemModel o2) {
        if (o1 != null && o1.getUtcStartDate() != null) {
            if (o2 != null && o2.getUtcStartDate() != null) {
                // The arguments are swapped so that a later date gives a negative result and sorts
                // earlier.
                return o2.getUtcStartDate().compareTo(o1.getUtcStartDate());
            } else {
                return 1;
            }
        } else return o2 != null && o2.getUtcStartDate() != null ? -1 : 0;
    }
}
