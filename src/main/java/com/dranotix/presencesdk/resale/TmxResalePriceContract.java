/*
 * Contract between the resale price screen's view and presenter: the presenter drives the view
 * through setters for price, descriptions, payout and the Next button, and opens the next page or
 * shows an error; the view forwards starts, button presses, deletes and state saving to the
 * presenter.
 */
package com.dranotix.presencesdk.resale;

import android.os.Bundle;

public interface TmxResalePriceContract {

    interface View {
        void setupView();

        /**
         * One overload carries a minimum and maximum price; the other carries only the colour and
         * the host flag.
         */
        void setPriceDescription(float minPrice, float maxPrice, int color, boolean onlyHost);

        void setPriceDescription(int color, boolean onlyHost);

        void setPrice(String price);

        void enableNext(boolean enabled);

        void setPriceGuidance(String guidance);

        void setPriceTitle(boolean onlyHost);

        void setOriginalTicketPrice(String price);

        void setPayoutPrice(String payoutPrice, int color, boolean isHostEvent);

        void setEnabledPriceDescription(boolean isEnabledPriceDescription);

        /**
         * Receives the URL to open next and the price entered so far.
         */
        void showNextPage(String nextUrl, String tempPrice);

        /**
         * Takes one of the model's posting price errors, such as NO_PAID_PRICES when the service
         * returns no usable amount.
         */
        void showError(TmxResalePriceModel.TmxPostingPriceError error);
    }

    interface Presenter {

        void start();

        void handleButtonPress(int buttonId);

        void handleDelete();

        void saveInstanceState(Bundle outState);

        boolean isHost();

        /**
         * The presenter's request for the listed/paid price; the boolean says whether the tap came
         * from the view-list-price text rather than the Next button.
         */
        boolean getListedPrice(boolean clickedViewListPrice);
    }
}
