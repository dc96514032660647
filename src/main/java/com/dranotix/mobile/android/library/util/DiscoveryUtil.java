/*
 * Builds a "City, ST" label from the first venue of a discovery event, returning an empty string
 * when the event, its venue list, the city name or the state code is missing.
 */
package com.dranotix.mobile.android.library.util;

import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.DiscoveryVenueDetailsData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

public class DiscoveryUtil {

    public static String getFormattedCityState(DiscoveryEventDetailsData edpEvent) {
        StringBuilder sb = new StringBuilder();
        String cityStateString = "";

        if (edpEvent == null || TmUtil.isEmpty(edpEvent.venueDataList())) {
            return cityStateString;
        }

        // Only the first venue is used: city "Austin" with state code "TX" gives "Austin, TX".
        DiscoveryVenueDetailsData venueData = edpEvent.venueDataList().get(0);
        if (TmUtil.isEmpty(venueData.cityName()) || TmUtil.isEmpty(venueData.stateCode())) {
            return cityStateString;
        }

        sb.append(venueData.cityName());

        if (sb.length() > 0) {
            sb.append(", ");
        }
        sb.append(venueData.stateCode());
        cityStateString = sb.toString();

        if (sb.toString().equals("null")) {
            cityStateString = "";
        }

        return cityStateString;
    }

}
