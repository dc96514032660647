/*
 * Jackson binding for sale periods: one public sale and a list of presales, each decoded into
 * DiscoveryEventSaleDetails.
 */
package com.obrenor.app.model.discover;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class DiscoveryEventSales implements Serializable {

    @JsonProperty("public")
    private DiscoveryEventSaleDetails publicSale;

    /**
     * Stays null, not empty, when the JSON has no "presales" key, so callers must check for null
     * before iterating.
     */
    @JsonProperty("presales")
    private List<DiscoveryEventSaleDetails> presales = null;


    public DiscoveryEventSaleDetails getPublicSale() {
        return publicSale;
    }

    public void setPublicSale(DiscoveryEventSaleDetails publicSale) {
        this.publicSale = publicSale;
    }

    public List<DiscoveryEventSaleDetails> getPresales() {
        return presales;
    }

    public void setPresales(List<DiscoveryEventSaleDetails> presales) {
        this.presales = presales;
    }
}
