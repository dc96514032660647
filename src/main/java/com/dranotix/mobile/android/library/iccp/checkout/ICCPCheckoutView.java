/*
 * Defines the view contract the checkout presenter drives: the WebView and its visibility, URL
 * loading and title, the cart timer, and a single action button. Each dialog has a show and
 * dismiss pair, and the show call takes the listener that receives the user's choice. The button
 * is an enum whose constants carry both a label and the listener call made when it is tapped.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.iccp.dialog.PurchaseFailedDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.RateApplicationDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReleaseTicketDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReservationExpiredDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

public interface ICCPCheckoutView {

    /**
     * Each constant pairs a label resource with the listener method it triggers. ORDERS and RATING
     * share a label but call different listener methods, so the presenter picks between them after
     * a purchase.
     */
    enum Button {
        CANCEL(R.string.tm_cancel, listener -> listener.onReleaseTicketTap()),
        ORDERS(R.string.tm_done, listener -> listener.onGoToOrdersTap()),
        RATING(R.string.tm_done, listener -> listener.onRateApplicationTap());

        private final int textResourceID;
        private final Action action;

        Button(int textResourceID, Action action) {
            this.textResourceID = textResourceID;
            this.action = action;
        }

        public int getTextResourceID() {
            return textResourceID;
        }

        /**
         * Runs this constant's stored action against the listener that handles taps.
         */
        public void execute(ICCPCheckoutViewListener listener) {
            action.execute(listener);
        }

        /**
         * Compares by name and returns false for null, so CANCEL.is(null) is false and
         * RATING.is(RATING) is true.
         */
        public boolean is(Button button) {
            return button != null && this.name().equals(button.name());
        }
    }

    /**
     * Callback type for the lambda each Button constant passes to its constructor.
     */
    interface Action {
        void execute(ICCPCheckoutViewListener listener);
    }

    void onCreate(AppCompatActivity activity);

    void setViewModel(ICCPCheckoutViewModel viewModel);
    void setListener(ICCPCheckoutViewListener listener);

    void setTitle(String title, String lastVisitedEDP);

    WebView getWebView();
    void showWebView();
    void hideWebView();
    void loadURL(String url);

    void showRateApplicationDialog(RateApplicationDialogListener listener);
    void showReservationExpiredDialog(ReservationExpiredDialogListener listener);
    void showReleaseTicketDialog(ReleaseTicketDialogListener listener);
    void showPurchaseFailedDialog(PurchaseFailedDialogListener listener);
    void showSslErrorDialog(CharSequence errorMessage, SslErrorDialogListener listener);
    void showWebErrorDialog(WebErrorDialogListener listener);
    void showWebConfirmDialog(String message, WebConfirmDialogListener listener);

    void dismissRateApplicationDialog();
    void dismissReservationExpiredDialog();
    void dismissReleaseTicketDialog();
    void dismissPurchaseFailedDialog();
    void dismissWebErrorDialog();
    void dismissSslErrorDialog();
    void dismissWebConfirmDialog();
    void dismissAllDialogs();

    void showRemainingTime(int reservationTimeInSeconds);
    void hideRemainingTime();

    boolean isButton(ICCPCheckoutView.Button button);
    void setButton(ICCPCheckoutView.Button button);

}
