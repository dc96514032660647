package com.dranotix.android.shared.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.product.commerce.UalCart;
import com.dranotix.android.shared.tracking.product.commerce.UalProduct;
import com.dranotix.android.shared.tracking.product.commerce.UalTransaction;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

/**
 * The interface deliberately collects every tracked action in one type, so the PMD size warnings
 * are suppressed rather than split across smaller interfaces. Adding an abstract method here
 * forces every implementation, including TrackerAdapter, to add it. A method with a default body
 * does not force that.
 */
@SuppressWarnings({"PMD.TooManyMethods", "PMD.TooManyFields"})
public interface Tracker extends ConditionalTracker {

    void pageViewed(Class pageClass, TrackerParams params);

    void tmxPageView(Class pageClass, TrackerParams params);

    void trackEventDetailPage(TrackerParams params);

    void viewPaymentOptionsPage(String pageClass, TrackerParams params);

    void trackFindTicketsPage(TrackerParams params);

    void trackNoTicketsFoundPage(TrackerParams params);

    void trackCombinedEDP(TrackerParams params);
    /**
     * Start measuring load time
     *
     * @param params
     */
    void startTrackingLoadTime(TrackerParams params);

    /**
     * Stop measuring load time
     *
     * @param params
     */
    void endTrackingLoadTime(TrackerParams params);

    void trackAddToCalender(String account, String eventName);

    void trackMarketNotFound(TrackerParams params);

    void trackMarketFound(TrackerParams params);

    void trackVFS(TrackerParams params);

    void trackVfsInCart(TrackerParams params);

    void trackEDPPreOnsalePageView(TrackerParams params);

    void trackDialog(String body, String account, String label);

    void trackSearchSuggest(TrackerParams params);

    void appLaunched(TrackerParams params);

    void trackMasterToggleFlipped(TrackerParams params);

    void trackTransferNotificationToggleFlipped(TrackerParams params);

    void trackFeeDisplayToggleFlipped(TrackerParams params);

    void trackFeeDisplayCheckboxClicked(TrackerParams params);

    void trackAccountToggle(TrackerParams params);

    void trackNotifyMeToggle(TrackerParams params);

    void ticketTransferInitiated(TrackerParams params);

    void ticketTransferAccepted(TrackerParams params);

    void ticketTransferCancelled(TrackerParams params);

    void gcmMessageReceived(TrackerParams params);

    void gcmMessageLaunched(TrackerParams params);

    void purchaseCompleted(TrackerParams params);

    void purchaseFailed(TrackerParams params);

    void cartTimeLimitExceeded(TrackerParams params);

    void trackTicketState(TrackerParams params);

    void trackScanCardButtonClick(TrackerParams params);

    void trackScanCardResult(TrackerParams params);

    void trackFilterFabButtonClicked(TrackerParams params);

    void trackPopularEventClick(String ipsName);

    // The do-not-sell pair is optional for implementations. By default, neither call records
    // anything or changes any state.
    default void trackUnDoNotSell() {
    }

    default void trackDoNotSell() {
    }

    void trackConfirmPasswordCCRadioBtnChecked(TrackerParams params);

    void trackPresenceLogin(boolean success, String loginMethod, String userId);

    void trackIdentityLogin(boolean success, String loginMethod, String userId);

    void editPayout(TrackerParams params);

    void removePosting(TrackerParams params);

    void androidMPermissionGranted(String permissionName);

    void androidMPermissionDenied(String permissionName);

    /**
     * Track SoundCheck's deep link as referrer.
     *
     * @param event the event
     */
    void trackSoundCheckDeepLinkEdp(Event event);

    /**
     * Track SoundCheck's deep link as referrer.
     *
     */
    void trackSoundCheckDeepLinkOrders();

    /**
     * Track SoundCheck's deep link as referrer processing to start the
     * checkout flow.
     *
     */
    void trackSoundCheckDeepLinkPurchase(Event event);

    // This has an empty default body, so the membership flag is dropped unless an implementation
    // overrides it.
    default void trackGetMemberInfo(boolean isMember) {
    }

    /**
     * Track one of the fan pass terms click buttons.
     *
     *
     * @param params  tracked fan pass button click params
     */
    void trackFanPassTermsAndConditionsClick(TrackerParams params);

    /**
     * Track one of the fan pass registration non-ineligible button clicks.
     *
     *
     * @param params  tracked fan pass button click params
     */
    void trackFanPassRegistrationButtonClick(TrackerParams params);

    /**
     * Track one of the fan pass done button clicks.
     *
     *
     * @param params  tracked fan pass button click params
     */
    void trackFanPassDoneButtonClick(TrackerParams params);

    /**
     * Track one of the fan pass close button clicks.
     *
     *
     * @param params  tracked fan pass button click params
     */
    void trackFanPassCloseButtonClick(TrackerParams params);

    /**
     * Tracks Android Pay error code and message
     *
     *
     * @param errorMessage the error message for the associated android pay failure
     * @param errorCode the error code for the associated android pay failure
     */
    void androidPayErrorCode(String errorCode, String errorMessage);

    void filterClicked();

    /***
     * Track filtered upcoming events
     *
     *
     * @param isFilteredByDate
     * @param isFilteredByPrice
     * @param artistId
     * @param genreName
     * @param venue
     */
    void filteredUpcomingEvents(Boolean isFilteredByDate, Boolean isFilteredByPrice, String artistId,
                                String genreName, String venue);

    // The message comes before the code here, which is the reverse of androidPayErrorCode.
    // Arguments bind by position, so the order must be kept when calling.
    void trackOAuthTokenRefreshing(String errorMessage, String errorCode);

    void trackOtlError(TrackerParams params);


    void trackCaptchaV1(TrackerParams params);

    void googleReCaptchaEvent(String googleBotType);

    void trackReCaptchaV2(TrackerParams params);

    void trackCVVError(String label);

    void trackOnBoardingLocation(String userZipOrCity);

    /**
     * Track UI Message that there are no delivery options available
     *
     *
     * @param event - Event that caused no delivery options
     */
    void noDeliveryOptionsFound(Event event);


    /**
     * Notify tracker to setIsCampaign referrer (site entry point) to web for web origin triggered app usage account
     */
    void setIsCampaign(boolean isCampaign, String userZipOrCity);

    /**
     * Notify tracker to setHasReferrer referrer (site entry point) to web for web origin triggered app usage account
     */
    void setHasReferrer(boolean hasReferrer, String referringSite);

    /**
     * Notify tracker how to establish web origin triggered app usage account
     * @param googleBot
     */
    void setIsGoogleBot(boolean googleBot);

    /**
     * Determine if the current app usage and session comes from Google
     * @return
     */
    boolean isGoogleBot();

    void trackAccountAction(TrackerParams params);

    void trackOnboardingLocationPermissionGranted(TrackerParams params);

    void trackOnboardingMaybeLaterButtonClick(TrackerParams params);

    void trackOnboardingSpotifySelected(TrackerParams params);

    void trackOnboardingMusicScanSelected(TrackerParams params);

    void trackOnboardingCityOrZipcodeFieldTap(TrackerParams params);

    void trackOnboardingUseMyLocationClick(TrackerParams accountLabel);

    void trackOnboardingConnectButtonClick(TrackerParams params);

    void trackOnboardingTrackyourFavoritesScreen(TrackerParams params);

    void trackOnboardingLocationSelectionScreen(TrackerParams params);

    void trackOnboardingLocationPermissionDenied(TrackerParams params);

    void trackOnboardingLocationError(TrackerParams params);

    void trackOnboardingSpotifyAccessGranted(TrackerParams params);

    void trackOnboardingSpotifyAccessDenied(TrackerParams params);

    void trackOnboardingStoragePermissionGranted(TrackerParams params);

    void trackOnboardingStoragePermissionDenied(TrackerParams params);

    void trackRateMyAppDialog(TrackerParams params);

    void trackRateMyAppNoThanksButtonClicked(TrackerParams params);

    void trackRateMyAppLaterButtonClicked(TrackerParams params);

    void trackRateMyAppOkButtonClicked(TrackerParams params);

    void trackDeepLinkAppReferrer(Uri uri);

    void trackDeepLinkWebReferrer(Uri uri);

    void trackSignOutFromNavDrawer();

    void trackSignInFromNavDrawer();

    // This is a generic fallback with an empty default body. All four values are plain strings, so
    // any number must already be formatted by the caller.
    default void trackEvent(String accountName, String action, String label, String value) {
    }

    void trackNearByTabAction(TrackerParams params);

    void seeResaleClicked(TrackerParams params);

    void requestPasswordResetIsSuccessFul(String label);

    void resetPasswordClicked();

    void resetPasswordIsSuccessful(String label);

    void trackTicketRedemptionClaim(TrackerParams params);

    void trackTicketRedemptionPageView(TrackerParams params);

    void activityStopped(Context context);

    void trackPlaySong(String songId, String songName);

    void trackShare(String account, String label);

    // enable and disable are no-ops by default. A tracker only changes behaviour on these calls if
    // it overrides them, so callers cannot assume a default tracker stops sending.
    default void enable(){};

    default void disable(){};

    void trackTicketPurchaseCancellation(TrackerParams params);

    void trackTicketPurchaseSearch(TrackerParams params);

    void trackVoucherRemoval(TrackerParams params);

    void trackVoucherAddition(TrackerParams params);

    void signUp(String accountName);

    // success is a boxed Boolean, so it may be null, unlike the primitive boolean in
    // trackPresenceLogin and trackIdentityLogin.
    void logIn(Boolean success, String accountName);

    void removePaymentOption(String paymentOption, TrackerParams params);

    void changePreferedPaymentOption(String paymentOption, TrackerParams params);

    void addPaymentOption(String paymentOption, TrackerParams params);

    // This takes the Activity itself, while activityStopped takes only a Context. The two are
    // therefore not symmetric for implementations.
    void activityStarted(Activity activity);

    void dayOfEventBarcodeSecurityShown(String transactionId);

    void  orderConfirmationShowTicketsButtonClicked(TrackerParams params);

    void addToCart();

    void startCheckout();

    void postingConfirmation(TrackerParams string);

    void removePostingConfirmation(TrackerParams string);

    void trackResaleSoftLandingEnabled(TrackerParams params);

    // The price is passed as BigDecimal so that currency amounts keep their exact decimal value.
    // The quantity is a separate int count.
    void trackResaleBeforeOnsalePurchase(BigDecimal purchasePrice, int quantity, String status, String eventId);

    void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params);

    void trackResaleBeforeOnsaleView(TrackerParams params);

    // This takes the same argument shape as trackResaleBeforeOnsalePurchase: an exact price, an
    // int count, a status and an event id.
    void trackResaleInMaintenanceModePurchase(BigDecimal purchasePrice, int quantity, String status, String eventId);

    void trackResaleInMaintenanceModeView(TrackerParams params);

    void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params);

    // The ual methods come with empty default bodies, so a tracker that does not send these tag
    // maps can ignore them. A call on such a tracker records nothing and does not fail.
    default void ualPageViewed(Map<String, String> tagMap) {
    }

    default void ualTrackAddToCart(UalCart ualCart, List<UalProduct> ualProduct, Map<String, String> tagMap) {
    }

    default void ualTrackEvent(Map<String, String> tagMap) {
    }

    default void ualTrackEvent(Map<String, String> tagMap, Map<String, String> tagMapExtraKeys) {
    }

    default  void ualTrackTransaction(UalTransaction ualTransaction, List<UalProduct> listUal, Map<String, String> tagMap) {
    }

    // This has an empty default body, so implementations that do not override it silently drop
    // reserve errors. Callers must not depend on a side effect from it.
    default void trackNativeReserveError(boolean isRetryable, Event event, String errorTitle, String errorMessage) {
    }
}
