/*
 * Picks a drawable for a ticket filter entry: the VIP icon when the title is non-empty and either
 * contains "VIP" or the entry is flagged VIP, otherwise the standard icon.
 */
package com.dranotix.mobile.android.library.util;

import com.obrenor.app.model.TicketInfoForFilter;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;

public class TicketTypeIconMap {

    public static int getIconForDescription(TicketInfoForFilter ticketInfo) {
        String ticketType = ticketInfo.getTitle();
        int resId = R.drawable.ticket_standard;

        //if title is empty, it's a standard ticket. But some events return VIP without being in a Title
        //so just check for that as well.
        if (!TmUtil.isEmpty(ticketType)) {
            // The isVIP() flag is read only inside this non-empty-title branch, so an empty title
            // always returns the standard icon.
            if (ticketType.contains("VIP") || ticketInfo.isVIP()) {
                resId =  R.drawable.ticket_vip;
            }
        }

        return resId;
    }
}
