package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

/**
 * Contract for the checkout presenter: the activity lifecycle hooks it receives, plus getters
 * through which code holding only this interface reaches the view, tracker, navigator, view model,
 * localization helper and URL categoriser it was built with.
 */
public interface ICCPCheckoutPresenter {

    void onCreate(AppCompatActivity activity, ICCPCheckoutViewModel viewModel);

    void onBackPressed();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    ICCPCheckoutView getView();

    ICCPTracker getTracker();

    ICCPCheckoutNavigator getNavigator();

    ICCPCheckoutViewModel getViewModel();

    LocalizationHelper getLocalizationHelper();

    ICCPConfigUrlCategoriser getCheckoutUrlCategoriser();
}
