/*
 * Requests the buyer-facing price breakdown for a resale posting at the given price and currency
 * for one event, adding the current member and device id from the base action.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.resale.PostingPriceBreakdown;

public class GetPostingBuyersPriceAction extends TmAppDataAction<PostingPriceBreakdown> {
    private String eventId;
    private double price;
    private String currency;

    public GetPostingBuyersPriceAction(String eventId, double price, String currency) {
        this.eventId = eventId;
        this.price = price;
        this.currency = currency;
    }

    @Override
    protected PendingResult<PostingPriceBreakdown> doRequest() throws DataOperationException {
        // Member and device id are taken when the request runs, not when the action is built.
        return getDataManager().getPostingBuyersPrice(eventId, price, currency,
                getMember(), getDeviceId(), callback);
    }
}
