/*
 * Core checkout presenter: it owns the view and its collaborators and also listens to the view,
 * the release-ticket dialog and the rate-app dialog, so taps flow from the view through here to
 * the navigator or tracker. onCreate must run first, since it stores the view model that later
 * handlers read and wires the view to this presenter. The release and rating flows each show a
 * dialog and then act on the user's choice; cart tracking fires only when both a checkout URL and
 * an event exist.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.RateApplicationDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReleaseTicketDialogListener;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.util.CheckoutTrackingUtil;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

import timber.log.Timber;

public class ICCPCheckoutPresenterBase implements ICCPCheckoutPresenter, ICCPCheckoutViewListener,
        ReleaseTicketDialogListener, RateApplicationDialogListener {
    private final ICCPCheckoutView view;
    private final ICCPTracker tracker;
    private final ICCPCheckoutNavigator navigator;
    private final LocalizationHelper localizationHelper;
    private final ICCPConfigUrlCategoriser checkoutUrlCategoriser;

    /**
     * Null until onCreate; every handler that reads it assumes onCreate has already run.
     */
    private ICCPCheckoutViewModel model;

    public ICCPCheckoutPresenterBase(ICCPCheckoutView view,
                                     ICCPTracker tracker,
                                     ICCPCheckoutNavigator navigator,
                                     LocalizationHelper localizationHelper,
                                     ICCPConfigUrlCategoriser checkoutUrlCategoriser) {
        this.view = view;
        this.tracker = tracker;
        this.navigator = navigator;
        this.localizationHelper = localizationHelper;
        this.checkoutUrlCategoriser = checkoutUrlCategoriser;
    }

    @Override
    public void onCreate(AppCompatActivity activity, ICCPCheckoutViewModel viewModel) {
        this.model = viewModel;
        // The view is created before the listener and model are attached to it.
        view.onCreate(activity);
        view.setListener(this);
        view.setViewModel(model);

        if (model.hasEvent()) {
            tracker.trackExactTargetCart(model.getEvent());
        }

        // The web view starts hidden.
        view.hideWebView();
    }

    /**
     * Results are ignored here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onBackPressed() {
        Timber.d("onBackPressed()");

        // No dialog appears once the view shows the Orders or Rating button, and since the
        // activity skips super, back then does nothing.
        if ((!(view.isButton(ICCPCheckoutView.Button.ORDERS) ||
                view.isButton(ICCPCheckoutView.Button.RATING)))) {
            view.showReleaseTicketDialog(this);
        }
    }

    @Override
    public void onDestroy() {
        // The null checks let teardown run even when no web view was ever created.
        if (view != null) {
            view.dismissAllDialogs();

            WebView webView = view.getWebView();
            if (webView != null) {
                // Destroyed after the dialogs are dismissed; the web view must not be used after
                // this.
                webView.destroy();
            }
        }
    }

    @Override
    public ICCPCheckoutView getView() {
        return view;
    }

    @Override
    public ICCPTracker getTracker() {
        return tracker;
    }

    @Override
    public ICCPCheckoutNavigator getNavigator() {
        return navigator;
    }

    @Override
    public ICCPCheckoutViewModel getViewModel() {
        return model;
    }

    @Override
    public LocalizationHelper getLocalizationHelper() {
        return localizationHelper;
    }

    @Override
    public ICCPConfigUrlCategoriser getCheckoutUrlCategoriser() {
        return checkoutUrlCategoriser;
    }

    @Override
    public void onReleaseTicketTap() {
        Timber.d("onReleaseTicketTap()");
        view.showReleaseTicketDialog(this);

        // Tracking needs both a non-empty URL and an event; if either is missing, tracking is
        // skipped but the dialog still shows.
        if (!TextUtils.isEmpty(model.getCheckoutURL()) && model.hasEvent()) {
            CheckoutTrackingUtil.trackClickCancelButton(model.getCheckoutURL(), model.getEvent());
        }
    }

    @Override
    public void onReleaseTicketConfirmed(Dialog dialog) {
        Timber.d("onReleaseTicketConfirmed()");
        view.dismissReleaseTicketDialog();

        if (!TextUtils.isEmpty(model.getCheckoutURL()) && model.hasEvent()) {
            CheckoutTrackingUtil.trackReleaseTicketConfirmation(model.getCheckoutURL(), model.getEvent());
            // Abandonment is reported to the tracker only under the same condition.
            tracker.onCartAbandoned(model.getEvent());
        }

        // Loading a blank page replaces the checkout page before the screen closes.
        getView().loadURL("about:blank");
        navigator.closeCheckout();
    }

    @Override
    public void onReleaseTicketCancelled(Dialog dialog) {
        Timber.d("onReleaseTicketCancelled()");
        view.dismissReleaseTicketDialog();

        if (!TextUtils.isEmpty(model.getCheckoutURL()) && model.hasEvent()) {
            CheckoutTrackingUtil.trackReleaseTicketClose(model.getCheckoutURL(), model.getEvent());
        }
    }

    @Override
    public void onRateApplicationTap() {
        Timber.d("onRateApplicationTap()");
        view.showRateApplicationDialog(this);
    }

    @Override
    public void onRateApplicationNow(Dialog dialog) {
        Timber.d("onRateApplicationNow()");
        view.dismissRateApplicationDialog();

        // Each rating choice sends its own label to the tracker.
        tracker.onApplicationRated("TM_Mob: Rate_Now");
        // Rate now and No thanks both store the rating dialog as disabled; Later leaves the
        // setting unchanged.
        setApplicationRatingEnabled(false);
        navigator.openRateApplication();
    }

    @Override
    public void onRateApplicationLater(Dialog dialog) {
        Timber.d("onRateApplicationLater()");
        view.dismissRateApplicationDialog();

        tracker.onApplicationRated("TM_Mob: Rate_Later");
        // Later and No thanks go to orders, which also finishes the checkout screen.
        navigator.openOrders();
    }

    @Override
    public void onRateApplicationNo(Dialog dialog) {
        Timber.d("onRateApplicationNo()");
        view.dismissRateApplicationDialog();

        tracker.onApplicationRated("TM_Mob: No Thanks");
        setApplicationRatingEnabled(false);
        navigator.openOrders();
    }

    @Override
    public void onGoToOrdersTap() {
        Timber.d("onGoToOrdersTap()");
        navigator.openOrders();
    }

    private void setApplicationRatingEnabled(boolean enabled) {
        // The preference stores the inverse flag: enabled false writes disable true.
        AppPreference.setDisableAppRatingDialog(
                SharedToolkit.getApplicationContext(), !enabled);
    }
}
