/*
 * Asks the data manager for one venue by venue id and market id, both passed on unchanged from the
 * constructor, with the Venue delivered through the inherited callback.
 */
package com.dranotix.mobile.android.library.dataservices;

import com.obrenor.app.DataOperationException;
import com.obrenor.app.model.PendingResult;
import com.obrenor.app.model.Venue;

/**
 * Retrieves the details for a venue
 */
public class VenueDetailAction extends TmAppDataAction<Venue> {
    private String id;
	private String marketid; 

    public VenueDetailAction(String id, String marketid) {
        this.id = id;
		this.marketid = marketid; 
    }

	@Override
	protected PendingResult<Venue> doRequest() throws DataOperationException {
		return getDataManager().getVenueDetails(id, marketid, callback);
	}


}
