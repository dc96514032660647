/*
 * Holds per-region reference ids. The JSON keys contain hyphens, which no Java identifier can, so
 * each field needs an explicit name.
 */
package com.dranotix.voltron.internal.response;

import com.google.gson.annotations.SerializedName;

public class DiscoveryReferencesResponse {

    @SerializedName("ticketmaster-uk")
    public String ticketmasterUKID;
    
    @SerializedName("ticketmaster-us")
    public String ticketmasterUSID;
}
