/*
 * Declares what an event details presenter offers its screen. It has a start entry point, plus
 * menu, back, activity-result and permission-result callbacks that each return a boolean. It has
 * accessors for the activity, view, model, navigator, tracker and URL categorisers it works with.
 * startLoginOrCheckout either reloads the page or moves toward checkout.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;

import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

public interface ICCPEventDetailsPresenter {
    void start();

    boolean onOptionCalendarSelected();

    boolean onOptionShareSelected();

    boolean onOptionHomeSelected();

    boolean onBackPressed();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    LifecycleOwner getLifecycleOwner();

    AppCompatActivity getActivity();

    ICCPEventDetailsView getView();

    ICCPEventDetailsViewModel getModel();

    ICCPEventDetailsNavigator getNavigator();

    ICCPTracker getTracker();

    LocalizationHelper getLocalizationHelper();

    ICCPEdpWebviewListener getICCPEDPWebViewListener();

    ICCPConfigUrlCategoriser getEventDetailUrlCategoriser();

    ICCPConfigUrlCategoriser getCheckoutUrlCategoriser();

    /**
     * In the base implementation a null URL reloads the event page, and a non-null one opens
     * checkout, or sign-in first when signed out.
     */
    void startLoginOrCheckout(final String checkoutUrl);
}
