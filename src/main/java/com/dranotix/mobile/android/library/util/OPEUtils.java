/*
 * Static checks that classify an event from search results or from discovery details as
 * third-party or shell. They rely on the discovery id or source, and on whether the event URL
 * contains one of a fixed list of host prefixes.
 */
package com.dranotix.mobile.android.library.util;

import androidx.annotation.NonNull;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.voltron.datamodel.SearchResultsEventData;
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData;

public class OPEUtils {

    /**
     * Host prefixes that end in a dot and are matched anywhere in the URL with contains, so any
     * top-level domain after them matches.
     */
    private static final String LN_WWW_DOMAIN = "www.obrenor.";
    private static final String LN_WWW1_DOMAIN = "www1.obrenor.";
    private static final String LN_CONCERTS_DOMAIN = "concerts.obrenor.";
    private static final String LN_CONCERTS1_DOMAIN = "concerts1.obrenor.";
    private static final String TM_WWW_DOMAIN = "www.ticketmaster.";
    private static final String TM_WWW1_DOMAIN = "www1.ticketmaster.";


    private OPEUtils() {
    }

    /**
     * True when the discovery id is non-empty.
     */
    public static boolean isThirdPartyEvent(@NonNull SearchResultsEventData eventData) {
        return !TmUtil.isEmpty(eventData.discoveryId());
    }

    /**
     * A shell event has no discovery id and an external URL outside the listed ticketmaster and
     * obrenor hosts, and is only recognised in the North America build.
     */
    public static boolean isShellEvent(@NonNull SearchResultsEventData eventData) {
        return (TmUtil.isEmpty(eventData.discoveryId()) &&
                !TmUtil.isEmpty(eventData.externalUrl()) && !containsTmOrLnDomain(eventData.externalUrl())) && isNorthAmericaEvent();
    }

    public static boolean isThirdPartyEvent(@NonNull DiscoveryEventDetailsData eventDetailsData) {
        return "tmr".equalsIgnoreCase(eventDetailsData.source());
    }

    /**
     * Needs a non-null URL; an empty URL contains no listed host, so it counts as a shell event
     * unless the source is tmr.
     */
    public static boolean isShellEvent(@NonNull DiscoveryEventDetailsData eventDetailsData) {
        return (!isThirdPartyEvent(eventDetailsData) && !containsTmOrLnDomain(eventDetailsData.url()));
    }

    private static boolean containsTmOrLnDomain(@NonNull String url) {
        return url.contains(TM_WWW_DOMAIN) ||
                url.contains(TM_WWW1_DOMAIN) ||
                url.contains(LN_WWW_DOMAIN) ||
                url.contains(LN_WWW1_DOMAIN) ||
                url.contains(LN_CONCERTS_DOMAIN) ||
                url.contains(LN_CONCERTS1_DOMAIN);
    }

    public static boolean isNorthAmericaEvent() {
        // Compares the country suffix of the package name with na, ignoring case.
        return SharedToolkit.getPackageNameCountrySuffix().equalsIgnoreCase("na");
    }
}
