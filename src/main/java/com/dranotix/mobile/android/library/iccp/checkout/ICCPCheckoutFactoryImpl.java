/*
 * Wires the checkout objects together by hand. createPresenter builds the tracking names once and
 * shares that instance between the tracker-parameter factory and the tracker. It builds the view
 * over a dialog factory, plus the navigator, localization helper and URL categoriser, all bound to
 * the one activity. The base presenter built from these is then wrapped in a web presenter that
 * receives it as its delegate. Each call yields a new set of objects, shared with no other
 * presenter.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.iccp.LocalizationHelper;
import com.dranotix.mobile.android.library.iccp.LocalizationHelperImpl;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTracker;
import com.dranotix.mobile.android.library.iccp.tracking.ICCPTrackerImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactory;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamFactoryImpl;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamName;
import com.dranotix.mobile.android.library.iccp.tracking.TrackerParamNameImpl;
import com.dranotix.mobile.discovery_iccp.data.ICCPConfigUrlCategoriser;

public class ICCPCheckoutFactoryImpl implements ICCPCheckoutFactory {

    @Override
    public ICCPCheckoutPresenter createPresenter(final AppCompatActivity activity) {
        // Created once, so the tracker and its parameter factory use the same names object.
        final TrackerParamName trackerParamName = createTrackingNames();
        final DialogFactory dialogFactory = createDialogFactory(activity);

        // The caller gets the outer ICCPCheckoutPresenterWeb; the base presenter is passed to it
        // as the delegate.
        return createPresenter(createBasePresenter(createView(dialogFactory),
                        createTracker(createTrackerParamsFactory(trackerParamName), trackerParamName),
                        createNavigator(activity),
                        createLocalizationHelper(activity),
                        createCheckoutUrlCategoriser(activity)));
    }

    private ICCPCheckoutPresenter createPresenter(ICCPCheckoutPresenter delegate) {
        return new ICCPCheckoutPresenterWeb(delegate);
    }

    private ICCPCheckoutPresenter createBasePresenter(ICCPCheckoutView mView,
                                                      ICCPTracker tracker,
                                                      ICCPCheckoutNavigator navigator,
                                                      LocalizationHelper localizationHelper,
                                                      ICCPConfigUrlCategoriser urlCategoriser) {
        return new ICCPCheckoutPresenterBase(mView, tracker,
                navigator, localizationHelper, urlCategoriser);
    }

    /**
     * Public, unlike most builders here, so it can be called or overridden on its own, as can
     * createNavigator and createDialogFactory.
     */
    public ICCPCheckoutView createView(DialogFactory dialogFactory) {
        return new ICCPCheckoutViewImpl(dialogFactory);
    }

    private ICCPTracker createTracker(TrackerParamFactory trackerParamsFactory,
                                      TrackerParamName trackerParamName) {
        return new ICCPTrackerImpl(trackerParamsFactory, trackerParamName);
    }

    public ICCPCheckoutNavigator createNavigator(AppCompatActivity activity) {
        return new ICCPCheckoutNavigatorImpl(activity);
    }

    private LocalizationHelper createLocalizationHelper(AppCompatActivity activity) {
        return new LocalizationHelperImpl(activity);
    }

    /**
     * Reads the supported checkout URLs from app preferences each time a presenter is built.
     */
    private ICCPConfigUrlCategoriser createCheckoutUrlCategoriser(Context context) {
        return new ICCPConfigUrlCategoriser.Builder()
                .supported(AppPreference.getICCPCheckoutSupportedUrls(context))
                .build();
    }

    /**
     * The view's dialogs come from here, built on the activity passed in as context.
     */
    public DialogFactory createDialogFactory(Context context) {
        return new DialogFactoryImpl(context);
    }

    private TrackerParamName createTrackingNames() {
        return new TrackerParamNameImpl();
    }

    private TrackerParamFactory createTrackerParamsFactory(TrackerParamName trackerParamName) {
        return new TrackerParamFactoryImpl(trackerParamName);
    }
}
