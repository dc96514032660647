package com.dranotix.mobile.android.library.resource;

import com.dranotix.mobile.android.library.R;

public enum TicketTypeImageResource {    
    TRANSPORTATION(R.drawable.tm_upsell_transportation),
    
    PARKING(R.drawable.tm_upsell_parking),
    
    CAMPING(R.drawable.tm_upsell_camping),
    
    ROOM_PACKAGE(R.drawable.tm_upsell_room_packages),
    
    DINNER(R.drawable.tm_upsell_dinner),
    
    SPECIAL_ENTRY(R.drawable.tm_upsell_special_entry),
    
    CLUB_ACCESS(R.drawable.tm_upsell_club_access),
    
    LOCKERS(R.drawable.tm_upsell_locker),
    
    // No Image for ticket
    TICKET,
    
    AUDIO_TOUR(R.drawable.tm_upsell_audiotour),
    
    CONCESSION(R.drawable.tm_upsell_concession),
    
    /**
     * Shares its drawable with CONCESSION.
     */
    CONCESSION_VOUCHERS(R.drawable.tm_upsell_concession),
    
    COMPACT_DISCS(R.drawable.tm_upsell_disc),
    
    MERCHANDISE_VOUCHER(R.drawable.tm_upsell_merchandise_voucher),
    
    DIGITAL_DOWNLOAD(R.drawable.tm_upsell_digital_download),
    
    // No image for CATALOG type
    CATALOG,
    
    // No image for ADDED_VALUE_VOUCHERS
    ADDED_VALUE_VOUCHERS,
    
    // No image for MEMBERSHIP type
    MEMBERSHIP,
    
    // No image for MAGAZINE type
    MAGAZINE,
    
    // No image for SPECIAL_EVENT type
    SPECIAL_EVENT,
    
    // No image for WALMART type
    WALMART,
    
    // No image for NONE type
    NONE,
    
    // No image for NOT_SUPPORTED type
    NOT_SUPPORTED;
    
    /**
     * Zero means the type has no image; callers must test for 0 before loading a drawable.
     */
    private int resourceId;
    
    TicketTypeImageResource(int resourceId){
        this.resourceId = resourceId;
    }
    
    /**
     * Used by the constants declared without an argument, all of which end up with id 0.
     */
    TicketTypeImageResource(){
        this.resourceId = 0;
    }
    
    public int getResourceId(){
        return resourceId;
    }
}
