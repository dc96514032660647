/*
 * Maps an availability status to a string resource id, returning -1 when no message applies.
 */
package com.dranotix.mobile.android.library.resource;

import com.obrenor.app.model.Availability;
import com.dranotix.mobile.android.library.R;

public class AvailabilityResource {
    
    public static int getString(Availability.Status status) {
        int result = -1;
        
        if(status==null){
            return result;
        }
        
        // Only LIMITED has a message; null and every other status leave -1, so callers must check
        // before using it as a resource id.
        switch(status){
            case LIMITED:
                result = R.string.tm_eventdetail_not_many_left;
                break;
        }
        
        return result;
    }
}
