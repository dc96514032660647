package com.dranotix.presencesdk.resale;

/**
 * Contract interface for MVP for select resale Fixed Price listing.
 */
public interface TmxResaleFixedPriceContract
{
	/**
	 * Presenter side of the fixed-price page: start loads and shows the price, onNextTapped moves
	 * on to payment.
	 */
	interface Presenter
	{
		void start();

		void onNextTapped();
	}

	interface View
	{
		/**
		 * set the price
		 *
		 * @param formattedPrice price to be presented to the user
		 */
		void setPrice(String formattedPrice);

		/**
		 * enables the next button
		 */
		void enableNext();

		/**
		 * go to payment options page
		 *
		 * @param originalPrice price the user entered in the sign up flow.
		 * @param convertedPrice price after conversion.
		 */
		void showNextPage(String originalPrice, String convertedPrice);
	}
}
