/*
 * Builds and serves a lookup from screen and tracking-event classes to the arrays of
 * OmnitureFourParamKeys reported for each of them. The map lives in one static field and is
 * created lazily by the first getOmnitureKeys call, which then reuses it on every later call. Each
 * value is an array read from OmnitureFourClassKeysFactory, and many classes share the same array.
 * Matching is by exact class, and a null class or one without an entry gets the discover array.
 * Because the constructor is private, callers use only the static lookup.
 */
package com.dranotix.mobile.android.library.tracking;

import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.checkout.mvp.view.SignInActivity;
import com.dranotix.mobile.android.library.checkout.activity.TmSignUpActivity;
import com.dranotix.mobile.android.library.ui.activity.EventDetailsPageRoutingActivity;
import com.dranotix.mobile.android.library.ui.activity.LocationSettingActivity;
import com.dranotix.mobile.android.library.ui.activity.ShelledEventWebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity;
import com.dranotix.mobile.android.library.ui.activity.deeplink.TicketRedemptionActivity;
import com.dranotix.mobile.android.library.ui.fragment.SearchResultFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueDetailFragment;
import com.dranotix.mobile.android.library.ui.fragment.VenueTabFragment;
import com.dranotix.presencesdk.MainView;
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsView;
import com.dranotix.presencesdk.event_tickets.TmxSingleTicketView;
import com.dranotix.presencesdk.event_tickets.TmxTicketBarcodeView;

import java.util.HashMap;

/**
 * The Class OmnitureFourBundleConfig.
 * <p/>
 * Maps each tracked class (screens and tracking events) to the set of
 * OmnitureFourParamKeys reported for it. Classes without an entry fall
 * back to the discover keys.
 */
public class OmnitureFourBundleConfig {

    /**
     * Stays null until the first getOmnitureKeys call builds it. Keys are compared with
     * Class.equals, so an entry matches only that exact class and not its subclasses or
     * superclasses.
     */
    private static HashMap<Class, OmnitureFourParamKeys[]> bundleConfigMap;

    /**
     * Instantiates a new omniture bundle config.
     */
    private OmnitureFourBundleConfig() {
        // Private, so the class is never instantiated and is reached only through its static
        // lookup.
        super();
    }

    /**
     * Creates the bundle configuration map.
     */
    private static void createBundleConfigurationMap() {
        // Each build starts from a new empty map and adds every entry again. HashMap.put replaces
        // any earlier value, so if a class were put twice, only its last array would be kept.
        bundleConfigMap = new HashMap<Class, OmnitureFourParamKeys[]>();

        // Venue details map
        bundleConfigMap.put(VenueDetailFragment.class, OmnitureFourClassKeysFactory.venues);

        // Venue detail tab fragment
        bundleConfigMap.put(VenueTabFragment.class, OmnitureFourClassKeysFactory.venues);

        // Edp details map
        bundleConfigMap.put(EventDetailsPageRoutingActivity.class, OmnitureFourClassKeysFactory.combined_edp);

        // The location settings screen gets the generic array, as do the sign-up, sign-in,
        // account, redemption and ticket-viewer classes below. They all receive the same array
        // object, so a change to its elements would reach every one of them.
        bundleConfigMap.put(LocationSettingActivity.class, OmnitureFourClassKeysFactory.generic);

        // Listing page
        bundleConfigMap.put(SearchResultFragment.class, OmnitureFourClassKeysFactory.discover);

        // WebView
        bundleConfigMap.put(WebViewActivity.class, OmnitureFourClassKeysFactory.webViews);

        // Purchase confirmation screen
        bundleConfigMap.put(OmnitureFourTracker.PurchaseConfirmation.class, OmnitureFourClassKeysFactory.cartConfirmation);

        // Cart time limit exceeded
        bundleConfigMap.put(OmnitureFourTracker.CartTimeLimitExceeded.class, OmnitureFourClassKeysFactory.cartTimeExceeded);

        // Submit create an account
        bundleConfigMap.put(TmSignUpActivity.class, OmnitureFourClassKeysFactory.generic);

        // Submit sign in
        bundleConfigMap.put(SignInActivity.class, OmnitureFourClassKeysFactory.generic);

        // Rate my app Ok button clicked
        bundleConfigMap.put(OmnitureFourTracker.RateMyAppOkClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // Rate my app Later button clicked
        bundleConfigMap.put(OmnitureFourTracker.RateMyAppLaterClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // Rate my app No Thanks button clicked
        bundleConfigMap.put(OmnitureFourTracker.RateMyAppNoThanksClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        //Filter fab button clicked
        bundleConfigMap.put(OmnitureFourTracker.FilterFabButtonClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        //Push notification Clicked
        bundleConfigMap.put(OmnitureFourTracker.LNPushNotification.class, OmnitureFourClassKeysFactory.pushNotification);

        // Fee display toggle
        bundleConfigMap.put(OmnitureFourTracker.FeeDisplayToggleFlipped.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // notification toggle
        bundleConfigMap.put(OmnitureFourTracker.NotificationToggleFlipped.class, OmnitureFourClassKeysFactory.notificationToggleFlipped);
        // NotificationToggleFlipped just above has its own notificationToggleFlipped array, but
        // the notify-me toggle is reported with the navigation-link array.
        bundleConfigMap.put(OmnitureFourTracker.NotifyMeToggleFlipped.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // Location settings toggle and notifications toggle in accounts only
        bundleConfigMap.put(OmnitureFourTracker.AccountLocationToggleFlipped.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.AccountNotificationToggleFlipped.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // Manage my payments tapped
        bundleConfigMap.put(OmnitureFourTracker.AccountManageMyPaymentsClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // Verified Fan
        bundleConfigMap.put(OmnitureFourTracker.VerifiedFanCloseButtonClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.VerifiedFanTermsAndConditionsClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.VerifiedFanRegistrationButtonClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.VerifiedFanDoneButtonClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        //Near By Tab
        bundleConfigMap.put(OmnitureFourTracker.NearByTabAction.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        //LN Onboarding
        bundleConfigMap.put(OmnitureFourTracker.OnboardingUseMyLocationButtonClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        // Every onboarding step, and both market-found results below, map to the same
        // navigationLinkClicked array, so they are all reported with identical keys.
        bundleConfigMap.put(OmnitureFourTracker.OnboardingCityOrZipcodeFieldTap.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingLocationPermissionsGranted.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingLocationPermissionsDenied.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingMusicScanSelected.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingSpotifySelected.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingConnectButtonClick.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingSpotifyAccessGranted.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingSpotifyAccessDenied.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingStoragePermissionGranted.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingStoragePermissionDenied.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingScanNowButtonClick.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingMaybeLaterButtonClick.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.OnboardingLocationError.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.MarketFound.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.MarketNotFound.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // The transfer notification toggle gets its own array instead of the navigation-link array
        // used by the account toggles.
        bundleConfigMap.put(OmnitureFourTracker.TransferNotificationToggleFlipped.class, OmnitureFourClassKeysFactory.transferNotificationToggle);

        bundleConfigMap.put(AccountFragment.class, OmnitureFourClassKeysFactory.generic);

        // The fee-display checkbox shares the navigation-link array with the fee-display toggle
        // mapped earlier.
        bundleConfigMap.put(OmnitureFourTracker.FeeDisplayCheckboxClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        //Ticket Transfer
        bundleConfigMap.put(OmnitureFourTracker.TicketTransferCancelled.class, OmnitureFourClassKeysFactory.ticketTransferCancelled);

        bundleConfigMap.put(OmnitureFourTracker.TicketTransferAccepted.class, OmnitureFourClassKeysFactory.ticketTransferAccepted);

        bundleConfigMap.put(OmnitureFourTracker.TicketTransferInitiated.class, OmnitureFourClassKeysFactory.ticketTransferInitiated);

        //Presence SDK - Ticket Viewer
        bundleConfigMap.put(MainView.class, OmnitureFourClassKeysFactory.generic);
        // The Presence SDK view classes are keyed directly. They match only when the class passed
        // in is exactly one of these SDK types, and any other SDK class falls back to discover.
        bundleConfigMap.put(TmxEventTicketsView.class, OmnitureFourClassKeysFactory.generic);
        bundleConfigMap.put(TmxSingleTicketView.class, OmnitureFourClassKeysFactory.generic);
        bundleConfigMap.put(TmxTicketBarcodeView.class, OmnitureFourClassKeysFactory.generic);

        //Ticket Posting
        bundleConfigMap.put(OmnitureFourTracker.RemovePosting.class, OmnitureFourClassKeysFactory.removePosting);

        // The confirmation step reuses the removePosting array given to RemovePosting, so both
        // report the same keys.
        bundleConfigMap.put(OmnitureFourTracker.RemovePostingConfirmation.class, OmnitureFourClassKeysFactory.removePosting);

        bundleConfigMap.put(OmnitureFourTracker.EditPayout.class, OmnitureFourClassKeysFactory.editPayout);

        bundleConfigMap.put(OmnitureFourTracker.PostingConfirmation.class, OmnitureFourClassKeysFactory.postingConfirmation);

        bundleConfigMap.put(OmnitureFourTracker.SeeResaleClicked.class, OmnitureFourClassKeysFactory.seeResaleClicked);

        //Login
        bundleConfigMap.put(OmnitureFourTracker.ResetPasswordCreditCardRadioButton.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.ScanCardButtonClicked.class, OmnitureFourClassKeysFactory.navigationLinkClicked);
        bundleConfigMap.put(OmnitureFourTracker.ScanCardResult.class, OmnitureFourClassKeysFactory.navigationLinkClicked);

        // Barcode redemption scan
        bundleConfigMap.put(TicketRedemptionActivity.class, OmnitureFourClassKeysFactory.generic);

        //Deep linking WebView
        bundleConfigMap.put(ShelledEventWebViewActivity.class, OmnitureFourClassKeysFactory.webview);

        // From here to the end, every entry maps to the single ope array. The webViews array used
        // by WebViewActivity and the webview array used by ShelledEventWebViewActivity are
        // separate factory fields from this one.
        bundleConfigMap.put(OmnitureFourTracker.CCPExperienceActivityListViewEdp.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CCPExperienceActivityISMViewEdp.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CCPExperienceActivityQuickPicksOfferCard.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CCPExperienceActivityQueueIt.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CheckoutWebviewActivityCheckoutConfirmation.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CheckoutWebviewActivityUpsells.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CheckoutWebviewActivityBilling.class, OmnitureFourClassKeysFactory.ope);
        bundleConfigMap.put(OmnitureFourTracker.CheckoutWebviewActivityShipping.class, OmnitureFourClassKeysFactory.ope);
    }

    /**
     * Gets the omniture keys for the given class, or the discover keys if it has none.
     *
     * @param clazz the clazz
     * @return the omniture keys
     */
    protected static OmnitureFourParamKeys[] getOmnitureKeys(Class clazz) {
        // The first lookup fills the map and later calls reuse it, so nothing has to set it up
        // beforehand.
        if (bundleConfigMap == null) {
            createBundleConfigurationMap();
        }

        // A null clazz, or any class without its own entry, fails this test and skips the map.
        // Because containsKey is used rather than a null check on get, a class mapped to a null
        // array would return null.
        if (clazz != null && bundleConfigMap.containsKey(clazz)) {
            // Returns the stored array itself, which is the same object handed back for every
            // class that shares it.
            return bundleConfigMap.get(clazz);
        } else {
            // For example, passing null or a subclass of WebViewActivity ends up here and yields
            // discover, which is also the array SearchResultFragment is given explicitly.
            return OmnitureFourClassKeysFactory.discover;
        }
    }
}
