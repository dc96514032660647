/*
 * Keeps a fixed lookup from empty marker classes to tracking link names, plus six public label
 * constants for EDP types. The nested classes hold no state or behaviour. Their Class objects
 * serve only as map keys: here in linkNames, and for many of them in PageNames of the same
 * package, which maps classes to page names. The static initializer fills linkNames once, when the
 * class is first initialized, so the map is complete before any constructor or method of the class
 * can run.
 */
package com.dranotix.mobile.android.library.tracking;

import android.content.Context;

import com.obrenor.app.model.Event;

import java.util.HashMap;
import java.util.Map;

public class OmnitureFourTracker {

    /**
     * Keys are compared by Class identity through HashMap, so each marker class gets exactly one
     * link name. A second put for the same class would silently replace the first value, and get
     * on a class that was never added returns null. Only code inside this class can reach the map,
     * since it is private.
     */
    private static Map<Class, String> linkNames = new HashMap<>();
    /**
     * These labels come in two sets, OPE and TPE, each with the same three views: offer card, list
     * and ISM. Because they are compile-time constants, callers in other classes get the string
     * inlined when compiled, and editing one here takes effect there only after they are
     * recompiled.
     */
    public static final String OPE_OFFER_EDP_TYPE = "OPE: View Offer Card";
    public static final String OPE_LIST_EDP_TYPE = "OPE: List View";
    public static final String OPE_ISM_EDP_TYPE = "OPE: ISM";
    public static final String TPE_OFFER_EDP_TYPE = "TPE: View Offer Card";
    public static final String TPE_LIST_EDP_TYPE = "TPE: List View";
    public static final String TPE_ISM_EDP_TYPE = "TPE: ISM";

    static {
        // Each put registers a different marker class, so no entry overwrites another. The strings
        // are stored verbatim, with brackets, spaces, colons and underscores all part of the
        // value, and a reader of the map gets exactly this text. For example,
        // TicketTransferCancelled yields "[Cancel Transfer]" with the brackets.
        linkNames.put(OmnitureFourTracker.TicketTransferCancelled.class, "[Cancel Transfer]");
        linkNames.put(OmnitureFourTracker.TicketTransferAccepted.class, "[Accept Transfer]");
        linkNames.put(OmnitureFourTracker.TicketTransferInitiated.class, "Transfer");
        // This entry is lower snake case while its neighbours use spaced words; the map applies no
        // normalisation, so the value is used exactly as typed.
        linkNames.put(OmnitureFourTracker.SeeResaleClicked.class, "reserve_expand_resale_choose_seats");
        linkNames.put(OmnitureFourTracker.RateMyAppOkClicked.class, "Rate Now");
        linkNames.put(OmnitureFourTracker.RateMyAppLaterClicked.class, "Rate Later");
        linkNames.put(OmnitureFourTracker.RateMyAppNoThanksClicked.class, "No Thanks");
        linkNames.put(OmnitureFourTracker.FilterFabButtonClicked.class, "Filter Fab");
        linkNames.put(OmnitureFourTracker.FeeDisplayToggleFlipped.class, "Fee Display Button");
        linkNames.put(OmnitureFourTracker.FeeDisplayCheckboxClicked.class, "Fee Display Checkbox");
        linkNames.put(OmnitureFourTracker.NotificationToggleFlipped.class, "Notification Toggle");
        linkNames.put(OmnitureFourTracker.ResetPasswordCreditCardRadioButton.class, "Reset Password CC RadioButton");
        linkNames.put(OmnitureFourTracker.TransferNotificationToggleFlipped.class, "Transfer Notification Toggle");
        linkNames.put(OmnitureFourTracker.NotifyMeToggleFlipped.class, "NotifyMe Toggle");
        linkNames.put(OmnitureFourTracker.AccountLocationToggleFlipped.class, "Account Location Toggle");
        // The reported value is only "Notifications".
        linkNames.put(OmnitureFourTracker.AccountNotificationToggleFlipped.class, "Notifications");
        linkNames.put(OmnitureFourTracker.AccountManageMyPaymentsClicked.class, "AccountManageMyPayments");
        // The Fan_Pass values share one prefix, so the four verified-fan buttons can be grouped by
        // that text.
        linkNames.put(OmnitureFourTracker.VerifiedFanCloseButtonClicked.class, "Fan_Pass_Close");
        linkNames.put(OmnitureFourTracker.VerifiedFanTermsAndConditionsClicked.class, "Fan_Pass_Terms_and_Conditions");
        linkNames.put(OmnitureFourTracker.VerifiedFanRegistrationButtonClicked.class, "Fan_Pass_Registration");
        linkNames.put(OmnitureFourTracker.VerifiedFanDoneButtonClicked.class, "Fan_Pass_Done");
        linkNames.put(OmnitureFourTracker.ScanCardButtonClicked.class, "Card IO : Scan Card Button");
        linkNames.put(OmnitureFourTracker.ScanCardResult.class, "Card IO : Scan Card Result");
        linkNames.put(OmnitureFourTracker.NearByTabAction.class, "Nearby_Tab_Action");
        // The onboarding entries use underscore-joined names. Location steps start with
        // Onboarding_Location_, music steps with Onboarding_Music_, and the GPS error with
        // Onboarding_GPS_.
        linkNames.put(OmnitureFourTracker.OnboardingUseMyLocationButtonClicked.class, "Onboarding_Location_Use_Current_Location");
        linkNames.put(OmnitureFourTracker.OnboardingCityOrZipcodeFieldTap.class, "Onboarding_Location_City_Zip_Code_Field");
        linkNames.put(OmnitureFourTracker.OnboardingLocationPermissionsGranted.class, "Onboarding_Location_Allow");
        linkNames.put(OmnitureFourTracker.OnboardingLocationPermissionsDenied.class, "Onboarding_Location_Deny");
        linkNames.put(OmnitureFourTracker.OnboardingSpotifySelected.class, "Onboarding_Music_Spotify");
        linkNames.put(OmnitureFourTracker.OnboardingMusicScanSelected.class, "Onboarding_Music_Library");
        linkNames.put(OmnitureFourTracker.OnboardingConnectButtonClick.class, "Onboarding_Music_Connect");
        linkNames.put(OmnitureFourTracker.OnboardingSpotifyAccessGranted.class, "Onboarding_Music__Spotify_Open");
        linkNames.put(OmnitureFourTracker.OnboardingSpotifyAccessDenied.class, "Onboarding_Music__Spotify_Cancel");
        linkNames.put(OmnitureFourTracker.OnboardingScanNowButtonClick.class, "Onboarding_Music_Scan_Now");
        linkNames.put(OmnitureFourTracker.OnboardingMaybeLaterButtonClick.class, "Onboarding_Music_Maybe_Later");
        linkNames.put(OmnitureFourTracker.OnboardingStoragePermissionGranted.class, "Onboarding_Music_Allow");
        linkNames.put(OmnitureFourTracker.OnboardingStoragePermissionDenied.class, "Onboarding_Music_Denied");
        linkNames.put(OmnitureFourTracker.OnboardingLocationError.class, "Onboarding_GPS_Error");
        // The two market results map to separate values, so a found and a not-found lookup report
        // different link names.
        linkNames.put(OmnitureFourTracker.MarketFound.class, "Location_Market_Found");
        linkNames.put(OmnitureFourTracker.MarketNotFound.class, "Location_Market_Not_Found");
        // OrderConfirmationViewTicketsButton is declared private further down, but the static
        // block is inside the same class and can still use its Class object as a key.
        linkNames.put(OmnitureFourTracker.OrderConfirmationViewTicketsButton.class, "Order_Confirmation - View Tickets");
    }

    public OmnitureFourTracker(Context context) {
    }

    public void noDeliveryOptionsFound(Event event) {
    }

    /**
     * These protected static nested types are visible to any class in this package, which is how
     * PageNames uses PurchaseConfirmation, CartTimeLimitExceeded and LNPushNotification as page
     * keys. Being static, they can be named as OmnitureFourTracker.X.class without an outer
     * instance.
     */
    protected static class PurchaseConfirmation {
    }

    protected static class CartTimeLimitExceeded {
    }

    protected static class LNPushNotification {
    }

    /**
     * The three transfer markers are keys in linkNames only; PageNames has no entry for them.
     */
    protected static class TicketTransferCancelled {
    }

    protected static class TicketTransferAccepted {
    }

    protected static class TicketTransferInitiated {
    }

    protected static class SeeResaleClicked {
    }

    protected static class RateMyAppOkClicked {
    }

    protected static class RateMyAppLaterClicked {
    }

    protected static class RateMyAppNoThanksClicked {
    }

    protected static class FilterFabButtonClicked {
    }

    protected static class FeeDisplayToggleFlipped {
    }

    protected static class FeeDisplayCheckboxClicked {
    }

    protected static class NotificationToggleFlipped {
    }

    protected static class TransferNotificationToggleFlipped {
    }

    protected static class NotifyMeToggleFlipped {
    }

    protected static class AccountLocationToggleFlipped {
    }

    protected static class AccountNotificationToggleFlipped {
    }

    protected static class AccountManageMyPaymentsClicked {
    }

    protected static class VerifiedFanCloseButtonClicked {
    }

    protected static class VerifiedFanTermsAndConditionsClicked {
    }

    protected static class VerifiedFanRegistrationButtonClicked {
    }

    protected static class VerifiedFanDoneButtonClicked {
    }

    /**
     * RemovePosting, RemovePostingConfirmation, EditPayout and PostingConfirmation have no link
     * name here. They appear only as keys in PageNames, under the "Orders: Manage Tickets" page
     * names.
     */
    protected static class RemovePosting {
    }

    protected static class RemovePostingConfirmation {
    }

    protected static class EditPayout {
    }

    protected static class PostingConfirmation {
    }

    /**
     * ResetPasswordCreditCardRadioButton is registered in linkNames ahead of several toggles that
     * are declared before it; the order of puts has no effect on lookups.
     */
    protected static class ResetPasswordCreditCardRadioButton {
    }

    protected static class ScanCardButtonClicked {
    }

    protected static class ScanCardResult {
    }

    protected static class NearByTabAction{
    }

    protected static class OnboardingUseMyLocationButtonClicked{
    }

    protected static class OnboardingCityOrZipcodeFieldTap{
    }

    protected static class OnboardingLocationPermissionsGranted{
    }

    protected static class OnboardingLocationPermissionsDenied{
    }

    protected static class OnboardingSpotifyAccessGranted{
    }

    protected static class OnboardingSpotifyAccessDenied{
    }

    protected static class OnboardingSpotifySelected{
    }

    protected static class OnboardingMusicScanSelected{
    }

    protected static class OnboardingConnectButtonClick{
    }

    protected static class OnboardingScanNowButtonClick{
    }

    protected static class OnboardingMaybeLaterButtonClick{
    }

    protected static class OnboardingStoragePermissionGranted{
    }

    protected static class OnboardingStoragePermissionDenied{
    }

    protected static class OnboardingLocationError{
    }

    protected static class MarketFound{
    }

    protected static class MarketNotFound{
    }

    /**
     * This is the only nested marker declared private, so no other class can name it; the static
     * initializer of this class is the only place it is used as a key.
     */
    private static class OrderConfirmationViewTicketsButton {
    }



    /**
     * The public markers from here to the end have no linkNames entry. PageNames maps each of them
     * to a "CCP" or "Responsive Checkout" page name, and public visibility lets classes outside
     * this package refer to them as well.
     */
    public static class DiscoveryWebview404Page {
    }

    public static class DiscoveryWebviewArtist404Page {
    }

    public static class DiscoveryWebviewVenue404Page {
    }

    public static class DiscoveryWebview500ErrorPage {
    }

    public static class DiscoveryWebviewOtherErrorPage {
    }

    public static class DiscoveryWebviewMaintanenceErrorPage {
    }

    public static class DiscoveryWebviewHome {
    }

    public static class DiscoveryWebviewSearchPage {
    }

    public static class DiscoveryWebviewArtist {
    }

    public static class DiscoveryWebviewVenue {
    }

    /**
     * The spelling "Webivew" is part of these class names, so references must use it exactly as
     * declared.
     */
    public static class DiscoveryWebivewCategoryConcerts {
    }

    public static class DiscoveryWebivewCategorySports {
    }

    public static class DiscoveryWebivewCategoryArtsTheatre {
    }

    public static class DiscoveryWebivewCategoryFamily {
    }

    public static class FavoritesWebViewPerformers {
    }

    public static class FavoritesWebViewTeams {
    }

    public static class FavoritesWebViewVenues {
    }

    public static class CCPExperienceActivityQueueIt {
    }

    /**
     * PageNames maps both CCPExperienceActivityListViewEdp and CCPExperienceActivityISMViewEdp to
     * the same "CCP EDP" text, so the two cannot be told apart by page name alone.
     */
    public static class CCPExperienceActivityListViewEdp {
    }

    public static class CCPExperienceActivityISMViewEdp {
    }

    public static class CCPExperienceActivityQuickPicksOfferCard {
    }

    /**
     * PageNames maps these four checkout markers to names ending in a trailing space, and that
     * space is kept in the value.
     */
    public static class CheckoutWebviewActivityCheckoutConfirmation {
    }

    public static class CheckoutWebviewActivityUpsells {
    }

    public static class CheckoutWebviewActivityBilling {
    }

    public static class CheckoutWebviewActivityShipping {
    }
}
