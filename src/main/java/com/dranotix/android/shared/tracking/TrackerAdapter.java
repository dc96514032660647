/*
 * Gives an empty body to each Tracker callback it overrides, so a subclass can extend it and
 * override only the events it reports while the rest are silently dropped. None of these methods
 * reads its arguments, so null TrackerParams, Events, Uris or Strings cause no failure at this
 * level. The one method that returns a value, isGoogleBot, answers false. Because setIsGoogleBot
 * stores nothing, that answer stays false after any setter call. Interface default methods such as
 * trackEvent, enable, disable, trackNativeReserveError and the ual methods are not overridden here
 * and keep the empty bodies Tracker gives them.
 */
package com.dranotix.android.shared.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.obrenor.app.model.Event;

import java.math.BigDecimal;

/**
 * Concrete rather than abstract, so it can be instantiated directly, giving a Tracker whose
 * overridden calls have no effect and keep no state between calls.
 */
public class TrackerAdapter implements Tracker {

    /**
     * The raw Class parameter is not checked here. An override that reads it, for example to build
     * a page name, must handle null itself.
     */
    @Override
    public void pageViewed(Class pageClass, TrackerParams params) {

    }

    @Override
    public void filterClicked() {

    }

    @Override
    public void trackEventDetailPage(TrackerParams params) {

    }

    @Override
    public void viewPaymentOptionsPage(String pageClass, TrackerParams params) {

    }

    @Override
    public void trackFindTicketsPage(TrackerParams params) {

    }

    @Override
    public void trackNoTicketsFoundPage(TrackerParams params) {

    }

    @Override
    public void trackCombinedEDP(TrackerParams params) {

    }

    /**
     * These parameter names differ from the interface, which calls them account and eventName.
     * Java binds arguments by position, so the first String is whatever callers pass as account,
     * whatever name an override gives it.
     */
    @Override
    public void trackAddToCalender(String eventId, String calenderDialog) {

    }

    @Override
    public void trackMarketNotFound(TrackerParams params) {

    }

    @Override
    public void trackMarketFound(TrackerParams params) {

    }

    @Override
    public void trackVFS(TrackerParams params) {
    }

    @Override
    public void trackVfsInCart(TrackerParams params) {
    }

    /**
     * Tracker documents this as the start of a load-time measurement paired with
     * endTrackingLoadTime. No timer is kept here, so calling end without start, or start twice,
     * has no effect.
     */
    @Override
    public void startTrackingLoadTime(TrackerParams params) {

    }

    @Override
    public void endTrackingLoadTime(TrackerParams params) {

    }

    @Override
    public void trackEDPPreOnsalePageView(TrackerParams params) {

    }

    @Override
    public void appLaunched(TrackerParams params) {

    }

    @Override
    public void trackSearchSuggest(TrackerParams params) {

    }

    @Override
    public void trackMasterToggleFlipped(TrackerParams params) {

    }

    @Override
    public void trackFeeDisplayToggleFlipped(TrackerParams params) {

    }

    @Override
    public void trackFeeDisplayCheckboxClicked(TrackerParams params) {

    }

    @Override
    public void trackAccountToggle(TrackerParams params) {

    }

    @Override
    public void trackNotifyMeToggle(TrackerParams params) {

    }

    @Override
    public void trackTransferNotificationToggleFlipped(TrackerParams params) {

    }

    @Override
    public void ticketTransferInitiated(TrackerParams params) {

    }

    @Override
    public void ticketTransferAccepted(TrackerParams params) {

    }

    @Override
    public void ticketTransferCancelled(TrackerParams params) {

    }

    @Override
    public void gcmMessageReceived(TrackerParams params) {

    }

    @Override
    public void gcmMessageLaunched(TrackerParams params) {

    }

    @Override
    public void tmxPageView(Class pageClass, TrackerParams params) {

    }

    @Override
    public void purchaseCompleted(TrackerParams params) {

    }

    @Override
    public void purchaseFailed(TrackerParams params) {

    }

    @Override
    public void cartTimeLimitExceeded(TrackerParams params) {

    }

    /**
     * The interface names these body, account and label. The three Strings arrive in that
     * positional order regardless of the names used here.
     */
    @Override
    public void trackDialog(String dialog, String account, String leftButtonLabel) {

    }

    @Override
    public void trackScanCardButtonClick(TrackerParams params) {

    }

    @Override
    public void trackScanCardResult(TrackerParams params) {

    }

    @Override
    public void trackFilterFabButtonClicked(TrackerParams params) {

    }

    @Override
    public void trackTicketState(TrackerParams params) {

    }

    @Override
    public void trackPopularEventClick(String label) {

    }

    @Override
    public void trackConfirmPasswordCCRadioBtnChecked(TrackerParams params) {

    }

    /**
     * The interface names the second argument loginMethod, not accountName. An override receives
     * the login method in this slot.
     */
    @Override
    public void trackPresenceLogin(boolean success, String accountName, String userId) {

    }

    @Override
    public void trackIdentityLogin(boolean success, String accountName, String userId) {

    }

    @Override
    public void editPayout(TrackerParams params) {

    }

    @Override
    public void removePosting(TrackerParams params) {

    }

    @Override
    public void androidMPermissionGranted(String permissionName) {

    }

    @Override
    public void androidMPermissionDenied(String permissionName) {

    }

    @Override
    public void trackFanPassTermsAndConditionsClick(TrackerParams params) {

    }

    @Override
    public void trackFanPassRegistrationButtonClick(TrackerParams params) {

    }

    @Override
    public void trackFanPassDoneButtonClick(TrackerParams params) {

    }

    @Override
    public void trackFanPassCloseButtonClick(TrackerParams params) {

    }

    /**
     * The argument order here is code then message, which is the reverse of
     * trackOAuthTokenRefreshing. An override must keep each method's declared order or the two
     * values land swapped.
     */
    @Override
    public void androidPayErrorCode(String errorCode, String errorMessage) {

    }

    /**
     * The two flags are boxed Booleans, so callers may pass null. An override that unboxes them in
     * a condition would throw NullPointerException on null, while this empty body cannot.
     */
    @Override
    public void filteredUpcomingEvents(Boolean isFilteredByDate, Boolean isFilteredByPrice,
                                       String artistId, String genreName, String venue) {

    }

    /**
     * Message comes first and code second, the reverse of androidPayErrorCode.
     */
    @Override
    public void trackOAuthTokenRefreshing(String errorMessage, String errorCode) {

    }

    @Override
    public void trackOtlError(TrackerParams params) {
    }

    @Override
    public void trackCaptchaV1(TrackerParams params) {

    }

    @Override
    public void googleReCaptchaEvent(String googleBotType) {

    }

    @Override
    public void trackReCaptchaV2(TrackerParams params) {

    }

    @Override
    public void trackCVVError(String label) {

    }

    @Override
    public void trackOnBoardingLocation(String userZipOrCity) {

    }

    @Override
    public void noDeliveryOptionsFound(Event event) {

    }

    /**
     * Stores neither the flag nor the location. No getter exists for it in the interface, so a
     * discarded value cannot be observed later.
     */
    @Override
    public void setIsCampaign(boolean isCampaign, String userZipOrCity) {

    }

    @Override
    public void setHasReferrer(boolean hasReferrer, String referringSite) {

    }

    @Override
    public void setIsGoogleBot(boolean googleBot) {

    }

    /**
     * This result ignores setIsGoogleBot entirely. Code that branches on it sees the non-bot path,
     * for example after setIsGoogleBot(true) followed by isGoogleBot() it still gets false.
     */
    @Override
    public boolean isGoogleBot() {
        return false;
    }

    @Override
    public void trackAccountAction(TrackerParams params) {

    }

    @Override
    public void trackOnboardingLocationPermissionGranted(TrackerParams params) {

    }

    @Override
    public void trackOnboardingMaybeLaterButtonClick(TrackerParams params) {

    }

    @Override
    public void trackOnboardingSpotifySelected(TrackerParams params) {

    }

    @Override
    public void trackOnboardingMusicScanSelected(TrackerParams params) {

    }

    @Override
    public void trackOnboardingCityOrZipcodeFieldTap(TrackerParams params) {

    }

    /**
     * The interface names this parameter accountLabel. It is the same TrackerParams object, bound
     * by position.
     */
    @Override
    public void trackOnboardingUseMyLocationClick(TrackerParams params) {

    }

    @Override
    public void trackOnboardingConnectButtonClick(TrackerParams params) {

    }

    @Override
    public void trackOnboardingTrackyourFavoritesScreen(TrackerParams params) {

    }

    @Override
    public void trackOnboardingLocationSelectionScreen(TrackerParams params) {

    }

    @Override
    public void trackOnboardingLocationPermissionDenied(TrackerParams params) {

    }

    @Override
    public void trackOnboardingLocationError(TrackerParams params) {

    }

    @Override
    public void trackOnboardingSpotifyAccessGranted(TrackerParams params) {

    }

    @Override
    public void trackOnboardingSpotifyAccessDenied(TrackerParams params) {

    }

    @Override
    public void trackOnboardingStoragePermissionGranted(TrackerParams params) {

    }

    @Override
    public void trackOnboardingStoragePermissionDenied(TrackerParams params) {

    }

    @Override
    public void trackRateMyAppDialog(TrackerParams params) {

    }

    @Override
    public void trackRateMyAppNoThanksButtonClicked(TrackerParams params) {

    }

    @Override
    public void trackRateMyAppLaterButtonClicked(TrackerParams params) {

    }

    @Override
    public void trackRateMyAppOkButtonClicked(TrackerParams params) {

    }

    @Override
    public void trackDeepLinkAppReferrer(Uri uri) {

    }

    @Override
    public void trackDeepLinkWebReferrer(Uri uri) {

    }

    @Override
    public void trackSignOutFromNavDrawer() {

    }

    @Override
    public void trackSignInFromNavDrawer() {

    }

    @Override
    public void trackNearByTabAction(TrackerParams params) {

    }

    @Override
    public void seeResaleClicked(TrackerParams params) {

    }

    @Override
    public void requestPasswordResetIsSuccessFul(String label) {

    }

    @Override
    public void resetPasswordClicked() {

    }

    @Override
    public void resetPasswordIsSuccessful(String label) {

    }

    @Override
    public void trackTicketRedemptionClaim(TrackerParams params) {

    }

    @Override
    public void trackTicketRedemptionPageView(TrackerParams params) {

    }

    /**
     * The stop hook takes a Context, while activityStarted takes an Activity. Neither keeps a
     * reference here, so no lifecycle pairing is enforced.
     */
    @Override
    public void activityStopped(Context context) {

    }

    @Override
    public void trackPlaySong(String songId, String songName) {

    }

    @Override
    public void trackShare(String account, String label) {

    }

    @Override
    public void activityStarted(Activity activity) {

    }

    @Override
    public void trackSoundCheckDeepLinkEdp(Event event){

    }

    @Override
    public void trackSoundCheckDeepLinkOrders() {

    }

    @Override
    public void trackSoundCheckDeepLinkPurchase(Event event){

    }

    @Override
    public void  orderConfirmationShowTicketsButtonClicked(TrackerParams params){

    }

    @Override
    public void trackTicketPurchaseCancellation(TrackerParams params) {

    }

    @Override
    public void trackTicketPurchaseSearch(TrackerParams params) {

    }

    @Override
    public void trackVoucherRemoval(TrackerParams params) {

    }

    @Override
    public void trackVoucherAddition(TrackerParams params) {

    }

    @Override
    public void signUp(String accountName) {

    }

    /**
     * success is a boxed Boolean and may be null. An override that tests it directly would unbox
     * it and throw NullPointerException.
     */
    @Override
    public void logIn(Boolean success, String accountName) {

    }

    /**
     * The payment option is passed as a separate String alongside the params. An override must
     * read it from this argument, since nothing here copies it into the params.
     */
    @Override
    public void removePaymentOption(String paymentOption, TrackerParams params) {

    }

    @Override
    public void changePreferedPaymentOption(String paymentOption, TrackerParams params) {

    }

    @Override
    public void addPaymentOption(String paymentOption, TrackerParams params) {

    }

    @Override
    public void dayOfEventBarcodeSecurityShown(String transactionId) {

    }

    @Override
    public void addToCart(){

    }

    @Override
    public void startCheckout(){

    }

    /**
     * The interface names this TrackerParams parameter string. Only the type matters for the
     * override.
     */
    @Override
    public void postingConfirmation(TrackerParams params){

    }

    @Override
    public void removePostingConfirmation(TrackerParams params){

    }

    @Override
    public void trackResaleSoftLandingEnabled(TrackerParams params) {

    }

    /**
     * The price is a BigDecimal and the quantity an int. An override totalling them with
     * purchasePrice.multiply(BigDecimal.valueOf(quantity)) turns 12.50 and 4 into 50.00 with no
     * floating-point rounding, whereas multiplying a double could drift.
     */
    @Override
    public void trackResaleBeforeOnsalePurchase(BigDecimal purchasePrice, int quantity, String status, String eventId) {

    }

    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params) {

    }

    @Override
    public void trackResaleBeforeOnsaleView(TrackerParams params) {

    }

    /**
     * Has the same signature as trackResaleBeforeOnsalePurchase, so the two are told apart only by
     * which method the caller invokes, not by any argument.
     */
    @Override
    public void trackResaleInMaintenanceModePurchase(BigDecimal purchasePrice, int quantity, String status, String eventId) {

    }

    @Override
    public void trackResaleInMaintenanceModeView(TrackerParams params) {

    }

    /**
     * Completes the maintenance-mode group with the view and purchase callbacks above. Like them,
     * it records nothing unless a subclass overrides it.
     */
    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params) {

    }
}
