package com.dranotix.presencesdk.resale;

import com.dranotix.presencesdk.base.BasePresenter;
import com.dranotix.presencesdk.resale.posting.PostingPolicyCache;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * This presenter is used in the Fixed Price listing of the select ticket screen
 */
class TmxResaleFixedPricePresenter extends BasePresenter<TmxResaleFixedPriceContract.View> implements TmxResaleFixedPriceContract.Presenter
{
	/**
	 * Default used when the policy cache has no fixed price, so the page shows a formatted zero.
	 */
	private String mPrice = "0";

	/*
	 * {@inheritDoc}
	 */
	@Override
	public void start()
	{
		String price = PostingPolicyCache.getInstance().getFixedPriceListing();
		if (price != null)
		{
			mPrice = price;
		}
		// Next is enabled whether or not the cached price existed or parsed.
		getView().setPrice(formatPrice(mPrice));
		getView().enableNext();
	}

	/*
	 * {@inheritDoc}
	 */
	@Override
	public void onNextTapped()
	{
		// A fixed price is not converted, so the same value is passed as both the original and the
		// converted price.
		getView().showNextPage(mPrice, mPrice);
	}

	/**
	 * format string based on a price
	 *
	 * @param price a price to format.
	 * @return formatted price
	 */
	private String formatPrice(String price)
	{
		// Formatting follows the device locale's currency, e.g. "25" shows as $25.00 under an
		// en-US locale.
		NumberFormat numberFormat = NumberFormat.getCurrencyInstance(Locale.getDefault());
		String formatted = null;
		try
		{
			formatted = numberFormat.format(Double.parseDouble(price));
		}
		catch (Exception e)
		{
			//ignore
		}
		// Returns null when the price is not a number, which leaves the price text empty.
		return formatted;
	}
}
