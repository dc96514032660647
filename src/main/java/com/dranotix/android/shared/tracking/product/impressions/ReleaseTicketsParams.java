/*
 * Commerce tracking parameters for the "Release Ticket" action, passing the given builder and that
 * fixed label straight to the CommerceParams constructor.
 */
package com.dranotix.android.shared.tracking.product.impressions;

import com.dranotix.android.shared.tracking.product.ProductParamBuilder;
import com.dranotix.android.shared.tracking.product.commerce.CommerceParams;

public class ReleaseTicketsParams extends CommerceParams
{
	private static final String RELEASE_TICKET = "Release Ticket";

	public ReleaseTicketsParams(ProductParamBuilder builder)
	{
		super(builder, RELEASE_TICKET);
	}
}
