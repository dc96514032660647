/*
 * Holds four Price parts of a posting's price: listing price, buyer fees, tax and total, each set
 * and read as given.
 */
package com.obrenor.app.model.resale;

import com.obrenor.app.model.Price;

public class PostingPriceBreakdown {

    private Price listingPrice;
    /**
     * The total is stored, not computed, and nothing here checks it against the sum of the other
     * parts.
     */
    private Price total;
    private Price buyerFees;
    private Price tax;

    public Price getTotal() {
        return total;
    }

    public void setTotal(Price total) {
        this.total = total;
    }

    public Price getListingPrice() {
        return listingPrice;
    }

    public void setListingPrice(Price listingPrice) {
        this.listingPrice = listingPrice;
    }

    public Price getBuyerFees() {
        return buyerFees;
    }

    public void setBuyerFees(Price buyerFees) {
        this.buyerFees = buyerFees;
    }

    public Price getTax() {
        return tax;
    }

    public void setTax(Price tax) {
        this.tax = tax;
    }
}
