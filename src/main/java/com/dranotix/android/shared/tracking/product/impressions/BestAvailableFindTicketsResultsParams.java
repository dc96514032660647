/*
 * Commerce tracking parameters labelled "Best Available - Find Tickets Results"; the constructor
 * only forwards the given builder and that fixed label to CommerceParams.
 */
package com.dranotix.android.shared.tracking.product.impressions;

import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParams;

public class BestAvailableFindTicketsResultsParams extends CommerceParams
{
	private static final String BEST_AVAILABLE_FIND_TICKETS_RESULTS = "Best Available - Find Tickets Results";

	public BestAvailableFindTicketsResultsParams(ProductParamBuilder builder)
	{
		super(builder, BEST_AVAILABLE_FIND_TICKETS_RESULTS);
	}
}
