/*
 * An Offer with three extra cart fields: a seats-determined flag, a description and an external
 * event id. All pricing and comparison comes from Offer.
 */
package com.obrenor.app.model.resale;

public class CartOffer extends Offer {

    /**
     * Starts as true, so a cart offer counts as having specific seats unless a caller clears the
     * flag.
     */
    private boolean specificSeatsDetermined = true;
    private String description;
    private String externalEventId;

    public boolean isSpecificSeatsDetermined() {
        return specificSeatsDetermined;
    }

    public void setSpecificSeatsDetermined(boolean specificSeatsDetermined) {
        this.specificSeatsDetermined = specificSeatsDetermined;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getExternalEventId() {
        return externalEventId;
    }

    public void setExternalEventId(String externalEventId) {
        this.externalEventId = externalEventId;
    }

}
