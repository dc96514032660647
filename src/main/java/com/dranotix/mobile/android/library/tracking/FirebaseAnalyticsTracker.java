/*
 * Sends the app's analytics events to Firebase Analytics by implementing the shared tracker
 * interface. Most tracking methods follow the same path: return early when shouldNotTrack() is
 * true, return early when the consent helper reports the Firebase Analytics SDK as disabled for
 * the application context, build a Bundle seeded with ITEM_NAME by getFirebaseCrashlyticsBundle,
 * add optional parameters, then call logEvent. Two static fields are shared by every instance.
 * mFirebaseAnalytics is set by the constructor, so an instance must be built before any logging
 * call. referrerString is set by setHasReferrer and read later by purchaseCompleted, so the
 * referrer must be recorded before the purchase for it to be attached. Many interface methods have
 * empty bodies and log nothing.
 */
package com.dranotix.mobile.android.library.tracking;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.android.gms.appindexing.AndroidAppUri;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrenor.app.model.Cart;
import com.obrenor.app.model.DeliveryOption;
import com.obrenor.app.model.Event;
import com.obrenor.app.model.PaymentCard;
import com.obrenor.app.model.PaymentType;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate;
import com.dranotix.android.shared.util.DeviceInfoUtil;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.App;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.one_trust.OneTrustCategory;
import com.dranotix.mobile.android.library.one_trust.OneTrustHelperKt;

import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

public class FirebaseAnalyticsTracker implements com.dranotix.android.shared.tracking.FirebaseAnalyticsTracker {
    //Android soundcheck package name and referral uri
    public static final String SOUNDCHECK_PACKAGE = "com.getsoundcheck";
    public static final String SOUNDCHECK_REFERRER_URI = "android-app://" + SOUNDCHECK_PACKAGE;

    /**
     * Parameter key written into every completed-purchase bundle. Its value is one of the three
     * values below, chosen from the params' arrivedFrom string.
     */
    private static final String PURCHASE_FROM_KEY = "From";
    private static final String PURCHASE_FROM_VALUE_CCP_WEBVIEW = "CCP-Webview";
    private static final String PURCHASE_FROM_VALUE_ICCP_WEBVIEW = "ICCP-Webview";
    private static final String PURCHASE_FROM_VALUE_NATIVE = "NativeCheckout";
    /**
     * Last fallback in purchaseCompleted's currency chain. It is used only when neither the
     * event's ticket prices nor the params yield a non-empty currency.
     */
    private static final String CURRENCY_DEFAULT = "USD";

    /**
     * Static, so each new instance replaces the client used by all instances. It stays null until
     * the first constructor call, and every logEvent call below dereferences it, so construction
     * must come before tracking.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Written only when setHasReferrer receives true, and never reset here. One recorded referrer
     * is therefore attached to every later completed purchase in the process, including purchases
     * made long after the referral.
     */
    private static String referrerString = null;

    public FirebaseAnalyticsTracker(Context context) {
        // getInstance returns the process-wide analytics client for this context, and the result
        // is stored in the static field.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Logs the standard PURCHASE event for a successful order. It requires an event with a
     * non-empty tap id and a non-null cart, and silently returns otherwise. Along the way it may
     * also fire the VIP, resale-before-onsale or maintenance-mode hooks. The bundle carries the
     * order type, currency, ticket count, grand total, entry point, payment method, card brand,
     * delivery option and referrer.
     */
    @Override
    public void purchaseCompleted(TrackerParams params) {
        // Both gates run before params is read, so a suppressed or non-consented call never
        // touches its arguments.
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Event event = params.getEventParam();
        if (event == null || TmUtil.isEmpty(event.getTapId())) {
            return;
        }

        Cart cart = params.getCartParam();
        // For resale the resale cart replaces the regular cart even if the resale cart is null. In
        // that case the null check below ends the method, even when a regular cart exists.
        if (params.isResale()) {
            cart = params.getResaleCartParam();
        }

        if (cart == null) {
            return;
        }

        // The grand total of the whole order is sent as PRICE, not a per-ticket price. QUANTITY
        // carries the ticket count separately.
        double purchaseAmount = cart.getGrandTotal();
        int totalTickets = cart.getTotalTicketCt();
        String orderType = null;
        // Picks the order type in order. Resale wins first. Otherwise a cart with a VIP ticket
        // gives "VIP" and also fires the separate VIP_Purchase event before this one. Any other
        // cart gives "Primary".
        if (params.isResale()) {
            orderType = "Resale";
        } else {
            if (cart.containsVipTicket()) {
                trackVIPPurchase(BigDecimal.valueOf(purchaseAmount), event.getShortTitle(), event.getTapId(), totalTickets);
                orderType = "VIP";
            } else {
                orderType = "Primary";
            }

        }

        // The source check runs after the type chain and overrides it, whether or not the order is
        // resale. For example, a resale cart whose source is "Resale before Onsale" ends as
        // "Resale-BeforeOnsale". The two resale hooks called here have empty bodies in this class.
        if (cart.getSourceEdp().equals("Resale in Maintenance Mode")) {
            trackResaleInMaintenanceModePurchase(BigDecimal.valueOf(purchaseAmount), totalTickets, event.getShortTitle(), event.getTapId());
            orderType = "Resale-MaintenanceMode";
        } else if (cart.getSourceEdp().equals("Resale before Onsale")) {
            trackResaleBeforeOnsalePurchase(BigDecimal.valueOf(purchaseAmount), totalTickets, event.getShortTitle(), event.getTapId());
            orderType = "Resale-BeforeOnsale";
        }

        // Currency falls back in three steps. First the event's ticket price currency. If that is
        // empty, the most used currency in the params. If that is still empty, "USD".
        String currency = TrackingHelper.getEventTicketPriceCurrency(event);
        if (TextUtils.isEmpty(currency)) {
            currency = TrackingHelper.getMostUsedCurrencyInTrackerParams(params);
        }

        if (TextUtils.isEmpty(currency)) {
            currency = CURRENCY_DEFAULT;
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.getTapId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.getShortTitle());
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, orderType);
        // The same order type goes into both ITEM_CATEGORY and ITEM_VARIANT, so either dimension
        // can be used for the same split in reports.
        bundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, orderType);
        bundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, "Ticketmaster");
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, totalTickets);
        bundle.putDouble(FirebaseAnalytics.Param.PRICE, purchaseAmount);
        // Stored as a boolean here, while purchaseFailed writes the same key as the string
        // "false". Anyone reading the success key should expect both types.
        bundle.putBoolean("success", true);

        // Maps the entry point case-insensitively. For example, "ccp" gives "CCP-Webview" and
        // "iccp" gives "ICCP-Webview". Any other value, and an empty or missing value, gives
        // "NativeCheckout", so the From key is always present.
        if (!TmUtil.isEmpty(params.getArrivedFrom())) {
            if ("CCP".equalsIgnoreCase(params.getArrivedFrom())) {
                bundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_CCP_WEBVIEW);
            } else if ("ICCP".equalsIgnoreCase(params.getArrivedFrom())) {
                bundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_ICCP_WEBVIEW);
            } else {
                bundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_NATIVE);
            }
        } else {
            bundle.putString(PURCHASE_FROM_KEY, PURCHASE_FROM_VALUE_NATIVE);
        }

        // Add payment option data
        if (params.getSelectedPaymentOption() != null) {
            // getPaymentMethod falls back to "unknown" and so never returns an empty string, which
            // means PaymentMethod is always written once an option is selected. A card brand is
            // looked up only when the method resolved to "CC".
            String paymentMethod = getPaymentMethod(params);
            if (!TmUtil.isEmpty(paymentMethod)) {
                bundle.putString("PaymentMethod", paymentMethod);

                if (paymentMethod.equals("CC")) {
                    String cardType = getCreditCardType(params);
                    if (!TmUtil.isEmpty(cardType)) {
                        bundle.putString("PaymentCard", cardType);
                    }
                }
            }
        }

        if (params.getSelectedDeliveryOption() != null) {
            // getDeliveryOption also ends in "unknown", so DeliveryOption is written whenever a
            // delivery option is selected.
            String deliveryOption = getDeliveryOption(params);
            if (!TmUtil.isEmpty(deliveryOption)) {
                bundle.putString("DeliveryOption", deliveryOption);
            }
        }

        // The stored referrer is attached as-is. A match with the constant referrer URI also calls
        // trackSoundCheckDeepLinkPurchase first, which is an empty method in this class.
        if (referrerString != null) {
            if (referrerString.equals(SOUNDCHECK_REFERRER_URI)) {
                trackSoundCheckDeepLinkPurchase(event);
            }

            bundle.putString("referrer", referrerString);
        }

        // Logged under the library's standard purchase name, so the success flag is what separates
        // this from purchaseFailed, which uses the same event name.
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    /**
     * Returns the card brand if it is non-empty, otherwise the issuer, otherwise "". The caller
     * must already have checked that a payment option is selected, because
     * getSelectedPaymentOption() is dereferenced without a null check.
     */
    private String getCreditCardType(TrackerParams params) {
        StringBuilder cardBuilder = new StringBuilder();
        PaymentCard paymentCard = params.getSelectedPaymentOption().getPaymentCard();

        if (paymentCard != null) {
            String paymentCardBrand = paymentCard.getBrand();

            if (!TmUtil.isEmpty(paymentCardBrand)) {
                cardBuilder.append(paymentCardBrand);
            } else if (!TmUtil.isEmpty(paymentCard.getIssuer())) {
                cardBuilder.append(paymentCard.getIssuer());
            }
        }

        return cardBuilder.toString();
    }

    /**
     * Resolves a payment label from the selected option. With a null type, a present card gives
     * "CC" and no card gives "unknown". GOOGLE_WALLET gives "Android Pay", CREDIT_CARD gives "CC",
     * and any other type gives its own string form. Only an empty builder falls through to
     * "unknown".
     */
    private String getPaymentMethod(TrackerParams params) {
        StringBuilder builder = new StringBuilder();

        if (params.getSelectedPaymentOption().getType() == null) {
            if (params.getSelectedPaymentOption().getPaymentCard() != null) {
                builder.append("CC");
            }
        } else {
            if (params.getSelectedPaymentOption().getType().equals(PaymentType.GOOGLE_WALLET)) {
                builder.append("Android Pay");
            } else if (params.getSelectedPaymentOption().getType().equals(PaymentType.CREDIT_CARD)) {
                builder.append("CC");
            } else {
                // Appending the type uses its toString, so for other payment types the logged
                // value follows the enum's string form.
                builder.append(params.getSelectedPaymentOption().getType());
            }
        }

        String method = builder.toString();
        if (!TmUtil.isEmpty(method)) {
            return method;
        }

        return "unknown";
    }

    /**
     * Prefers the option's title, then its description, and falls back to "unknown" when both are
     * empty. The caller has already checked that the option is not null.
     */
    private String getDeliveryOption(TrackerParams params) {
        DeliveryOption option = params.getSelectedDeliveryOption();
        String title = option.getTitle();
        String description = option.getDescription();

        if (!TmUtil.isEmpty(title)) {
            return title;
        } else if (!TmUtil.isEmpty(description)) {
            return description;
        }

        return "unknown";
    }

    /**
     * Logs a failed purchase under the same PURCHASE event name, with only the item id, item name,
     * a string success flag and an optional error code. No cart, price or currency data is read.
     * An event with a non-empty tap id is still required.
     */
    @Override
    public void purchaseFailed(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Event event = params.getEventParam();
        if (event == null || TmUtil.isEmpty(event.getTapId())) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, event.getTapId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, event.getShortTitle());
        bundle.putString("success", "false");

        if (params.getCode() != null) {
            // The error code is added only when it is non-null. An empty string code is still
            // recorded.
            bundle.putString("PurchaseErrorCode", params.getCode());
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }

    /**
     * Thin wrapper used by purchaseCompleted when the cart holds a VIP ticket. It forwards the
     * total amount, event title, tap id and ticket count.
     */
    private void trackVIPPurchase(BigDecimal amount, String eventName, String tapId, int totalQuantity) {
        trackPurchaseEvent("VIP Purchase", amount, eventName, tapId, totalQuantity);
    }

    /**
     * Logs a VIP_Purchase event with the event name, tap id, face value and ticket quantity. The
     * BigDecimal amount is converted with doubleValue, so values beyond double precision are
     * rounded in the bundle.
     */
    @Override
    public void trackPurchaseEvent(String label, BigDecimal amount, String eventName, String tapId, int totalQuantity) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("VIP Purchase");
        bundle.putString("EventName", eventName);
        bundle.putString("EventId", tapId);
        bundle.putDouble("FaceValue", amount.doubleValue());
        bundle.putInt("TicketQuantity", totalQuantity);

        mFirebaseAnalytics.logEvent("VIP_Purchase", bundle);
    }

    /**
     * Logs FeeDisplayToggle only when the params carry a non-empty toggle value. An empty value
     * produces no event at all, not an event without a status.
     */
    @Override
    public void trackFeeDisplayToggleFlipped(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        if (!TmUtil.isEmpty(params.getFeeDisplayToggleFlipped())) {
            Bundle bundle = getFirebaseCrashlyticsBundle("FeeDisplayToggle");
            bundle.putString("ToggleStatus", params.getFeeDisplayToggleFlipped());

            mFirebaseAnalytics.logEvent("FeeDisplayToggle", bundle);
        }
    }

    /**
     * Same pattern as the fee toggle. It reads getNotificaitonToggleFlipped() and skips logging
     * when that value is empty.
     */
    @Override
    public void trackMasterToggleFlipped(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        if (!TmUtil.isEmpty(params.getNotificaitonToggleFlipped())) {
            Bundle bundle = getFirebaseCrashlyticsBundle("NotificationToggle");
            bundle.putString("ToggleStatus", params.getNotificaitonToggleFlipped());

            mFirebaseAnalytics.logEvent("NotificationToggle", bundle);
        }
    }

    /**
     * Records a resale payout edit. Event title and tap id are added only when an event is
     * present, and the entry point only when it is non-empty, so the bundle may hold just
     * ITEM_NAME.
     */
    @Override
    public void editPayout(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Resale-EditPayout");
        if (params.getEventParam() != null) {
            bundle.putString("Event", params.getEventParam().getShortTitle());
            bundle.putString("EventId", params.getEventParam().getTapId());
        }
        if (!TmUtil.isEmpty(params.getArrivedFrom())) {
            bundle.putString("ArrivedFrom", params.getArrivedFrom());
        }

        mFirebaseAnalytics.logEvent("Resale_EditPayout", bundle);
    }

    /**
     * Both push-message handlers attach the params' code as TrackingCode when it is non-null, and
     * differ only in item and event names.
     */
    @Override
    public void gcmMessageReceived(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("GCM Message Received");
        if (params.getCode() != null) {
            bundle.putString("TrackingCode", params.getCode());
        }

        mFirebaseAnalytics.logEvent("GCM_Message_Received", bundle);
    }

    @Override
    public void gcmMessageLaunched(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("GCM Message Clicked");
        if (params.getCode() != null) {
            bundle.putString("TrackingCode", params.getCode());
        }

        mFirebaseAnalytics.logEvent("GCM_Message_Clicked", bundle);
    }

    /**
     * Records a ticket posting. A face value or buyer fee of exactly 0 is treated as absent and
     * left out, so a genuine zero amount cannot be told apart from a missing one in the logged
     * data.
     */
    @Override
    public void postingConfirmation(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Post Tickets");
        if (params.getEventParam() != null) {
            bundle.putString("Event", params.getEventParam().getShortTitle());
            bundle.putString("EventId", params.getEventParam().getTapId());
        }
        if (params.getPostedFaceValuePerTicket() != 0) {
            bundle.putDouble("Face_value_ticket", params.getPostedFaceValuePerTicket());
        }
        if (params.getBuyerFeesPerPostedTicket() != 0) {
            bundle.putDouble("Buyer_fees_ticket", params.getBuyerFeesPerPostedTicket());
        }
        if (!TmUtil.isEmpty(params.getArrivedFrom())) {
            bundle.putString("ArrivedFrom", params.getArrivedFrom());
        }

        mFirebaseAnalytics.logEvent("Post_Tickets", bundle);
    }

    /**
     * Records cancellation of a resale posting, with optional event fields and entry point, in the
     * same shape as editPayout.
     */
    @Override
    public void removePosting(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Resale-Cancel");
        if (params.getEventParam() != null) {
            bundle.putString("Event", params.getEventParam().getShortTitle());
            bundle.putString("EventId", params.getEventParam().getTapId());
        }
        if (!TmUtil.isEmpty(params.getArrivedFrom())) {
            bundle.putString("ArrivedFrom", params.getArrivedFrom());
        }

        mFirebaseAnalytics.logEvent("Resale_Cancel", bundle);
    }

    @Override
    public void removePostingConfirmation(TrackerParams params) {

    }

    @Override
    public void noDeliveryOptionsFound(Event event) {

    }

    /**
     * A false flag leaves any earlier referrer in place rather than clearing it. A true flag with
     * a null URL stores null, which turns off the referrer handling in purchaseCompleted.
     */
    @Override
    public void setHasReferrer(boolean hasReferrer, String referrerUrl) {
        if (hasReferrer) {
            referrerString = referrerUrl;
        }
    }

    @Override
    public void setIsCampaign(boolean isCampaign, String campaignUrl) {

        Bundle bundle = getFirebaseCrashlyticsBundle("Campaign");

        if (isCampaign) {
            bundle.putString("c=", campaignUrl);
        }

    }

    @Override
    public void seeResaleClicked(TrackerParams params) {

    }

    /**
     * Logs an accepted transfer, with ticket type and event fields added only when they are
     * present.
     */
    @Override
    public void ticketTransferAccepted(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Transfer Accepted");
        if (params.getTicketType() != null) {
            bundle.putString("Type", params.getTicketType());
        }
        if (params.getEventParam() != null) {
            bundle.putString("Event", params.getEventParam().getShortTitle());
            bundle.putString("EventId", params.getEventParam().getTapId());
        }

        mFirebaseAnalytics.logEvent("Transfer_Accepted", bundle);

    }

    /**
     * Logs only the fixed item name. Nothing from params is read.
     */
    @Override
    public void ticketTransferCancelled(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Transfer Canceled");

        mFirebaseAnalytics.logEvent("Transfer_Canceled", bundle);
    }

    /**
     * Logs a started transfer. The params' search term is sent under "Message", and NoTickets is
     * the size of the purchased ticket list. For example, three tickets give NoTickets 3. An empty
     * list leaves the key out.
     */
    @Override
    public void ticketTransferInitiated(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Transfer Initiated");
        if (params.getTicketType() != null) {
            bundle.putString("Type", params.getTicketType());
        }
        if (params.getEventParam() != null) {
            bundle.putString("Event", params.getEventParam().getShortTitle());
            bundle.putString("EventId", params.getEventParam().getTapId());
        }
        if (!TmUtil.isEmpty(params.getSearchTerm())) {
            bundle.putString("Message", params.getSearchTerm());
        }
        if (!TmUtil.isEmpty(params.getPurchasedTickets())) {
            bundle.putInt("NoTickets", params.getPurchasedTickets().size());
        }
        if (!TmUtil.isEmpty(params.getArrivedFrom())) {
            bundle.putString("ArrivedFrom", params.getArrivedFrom());
        }

        mFirebaseAnalytics.logEvent("Transfer_Initiated", bundle);

    }

    /**
     * Uses the library's standard ADD_TO_CART name with only ITEM_NAME attached, so no item or
     * price data is sent.
     */
    @Override
    public void addToCart() {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }
        Bundle bundle = getFirebaseCrashlyticsBundle("AddToCart");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
    }

    /**
     * Records the standard LOGIN event with the auth type under login_source. ITEM_NAME reuses the
     * LOGIN constant itself.
     */
    @Override
    public void logIn(Boolean success, String authType) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle(FirebaseAnalytics.Event.LOGIN);
        bundle.putString("login_source", authType);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle);


    }

    /**
     * Records the standard SIGN_UP event with the sign-up method under sign_up_source.
     */
    @Override
    public void signUp(String method) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("SignUp");
        bundle.putString("sign_up_source", method);

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP, bundle);
    }

    /**
     * Event with no parameters beyond ITEM_NAME.
     */
    @Override
    public void resetPasswordClicked() {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Reset_Password_Clicked");

        mFirebaseAnalytics.logEvent("Reset_Password_Clicked", bundle);

    }

    /**
     * Records a successful password-reset request, with the method under
     * Request_Password_Reset_Source.
     */
    @Override
    public void requestPasswordResetIsSuccessFul(String method) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Request Password Reset Success");
        bundle.putString("Request_Password_Reset_Source", method);

        mFirebaseAnalytics.logEvent("Request_Password_Reset_Success", bundle);
    }

    /**
     * Records a completed password reset, with the method under Reset_Password_Source.
     */
    @Override
    public void resetPasswordIsSuccessful(String method) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Reset Password Success");
        bundle.putString("Reset_Password_Source", method);

        mFirebaseAnalytics.logEvent("Reset_Password_Success", bundle);
    }


    /**
     * Uses the standard BEGIN_CHECKOUT name with only ITEM_NAME attached.
     */
    @Override
    public void startCheckout() {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("BEGIN_CHECKOUT");

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);

    }

    @Override
    public void androidPayErrorCode(String From, String errorCode) {

    }

    @Override
    public void pageViewed(Class pageName, TrackerParams params) {

    }

    @Override
    public void appLaunched(TrackerParams params) {

    }

    @Override
    public void cartTimeLimitExceeded(TrackerParams params) {

    }

    @Override
    public void trackEventDetailPage(TrackerParams params) {

    }

    @Override
    public void trackFindTicketsPage(TrackerParams params) {

    }

    @Override
    public void trackNoTicketsFoundPage(TrackerParams params) {

    }

    @Override
    public void trackTicketPurchaseSearch(TrackerParams params) {

    }

    @Override
    public void trackTicketPurchaseCancellation(TrackerParams params) {

    }

    @Override
    public void tmxPageView(Class pageClass, TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("TMX-PageView");
        bundle.putString("PageName", pageClass.toString());

        mFirebaseAnalytics.logEvent("TMX_PageView", bundle);
    }

    @Override
    public void trackVFS(TrackerParams params) {
    }

    @Override
    public void trackVfsInCart(TrackerParams params) {

    }

    @Override
    public void trackVoucherAddition(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Voucher_Applied");
        bundle.putString("EventId", params.getEventParam().getTapId());
        bundle.putString("VoucherCode", params.getVoucherCode());
        bundle.putString("VoucherValue", params.getVoucherValue());

        mFirebaseAnalytics.logEvent("Voucher_Applied", bundle);
    }

    @Override
    public void trackVoucherRemoval(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Voucher_Removed");
        bundle.putString("EventId", params.getEventParam().getTapId());
        bundle.putString("VoucherCode", params.getVoucherCode());
        bundle.putString("VoucherValue", params.getVoucherValue());

        mFirebaseAnalytics.logEvent("Voucher_Removed", bundle);
    }

    @Override
    public void orderConfirmationShowTicketsButtonClicked(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("TMX-OrderConfirmationShowTickets");
        mFirebaseAnalytics.logEvent("TMX_OrderConfirmationShowTickets", bundle);
    }


    @Override
    public void androidMPermissionGranted(String permission) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Android_Permission_Granted");
        bundle.putString("Granted", permission);

        mFirebaseAnalytics.logEvent("Android_Permission_Granted", bundle);
    }

    @Override
    public void androidMPermissionDenied(String permission) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Android_Permission_Denied");
        bundle.putString("Denied", permission);

        mFirebaseAnalytics.logEvent("Android_Permission_Denied", bundle);

    }

    @Override
    public void trackShare(String shareItem, String socialNetwork) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Share");
        if (!TmUtil.isEmpty(shareItem)) {
            bundle.putString("Event", shareItem);
        }

        if (!TmUtil.isEmpty(socialNetwork)) {
            bundle.putString("Social_Network", socialNetwork);
        }

        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
    }

    @Override
    public void trackShare(Bundle bundle) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        if (bundle != null) {
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SHARE, bundle);
        }
    }

    @Override
    public void trackAddToCalender(String event, String date) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("AddEventToCalender");
        if (!TmUtil.isEmpty(event)) {
            bundle.putString("Event", event);
        }

        if (!TmUtil.isEmpty(date)) {
            bundle.putString("Date", date);
        }

        mFirebaseAnalytics.logEvent("AddEventToCalender", bundle);
    }

    @Override
    public void trackConfirmPasswordCCRadioBtnChecked(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("ConfirmResetPassword");
        if (!TmUtil.isEmpty(params.getConfirmPasswordCCButtonChecked())) {
            bundle.putString("Method", params.getConfirmPasswordCCButtonChecked());
        }

        mFirebaseAnalytics.logEvent("ConfirmResetPassword", bundle);
    }

    @Override
    public void setIsGoogleBot(boolean isGoogleBot) {

    }

    /**
     * Always returns false. setIsGoogleBot stores nothing, so the flag it receives has no effect
     * on this value.
     */
    @Override
    public boolean isGoogleBot() {
        return false;
    }

    /**
     * Records a deep link that arrived from a web referrer and stores the full URI string.
     * referrerUri must be non-null, because toString() is called on it directly.
     */
    @Override
    public void trackDeepLinkWebReferrer(Uri referrerUri) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("DeepLink");

        bundle.putString("ReferrerType", "WebReferrer");
        bundle.putString("WebReferrerUrl", referrerUri.toString());

        mFirebaseAnalytics.logEvent("DeepLink", bundle);

    }

    @Override
    public void trackDeepLinkAppReferrer(Uri referrerUri) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("DeepLink");

        bundle.putString("ReferrerType", "AppReferrer");

        // Extract the package name from the android-app:// referrer URI
        AndroidAppUri androidAppUri = AndroidAppUri.newAndroidAppUri(referrerUri);
        String packageName = androidAppUri.getPackageName();

        bundle.putString("AppReferrerUri", packageName);

        if (packageName.equals(FirebaseAnalyticsTracker.SOUNDCHECK_PACKAGE)) {
            bundle.putString("AppReferrerName", "Soundcheck");
        }


        mFirebaseAnalytics.logEvent("DeepLink", bundle);
    }

    /**
     * Copies event details into the given bundle and returns that same bundle, so calls can be
     * chained. EventId is written whenever the event is non-null, even if the tap id is null. The
     * other three keys are skipped when their value is null. A null event leaves the bundle
     * unchanged.
     */
    private Bundle addEventAttributes(Event event, Bundle bundle) {
        if (event != null) {
            bundle.putString("EventId", event.getTapId());

            if (event.getShortTitle() != null) {
                bundle.putString("EventName", event.getShortTitle());
            }

            if (event.getEventDateText() != null) {
                bundle.putString("EventDate", event.getEventDateText());
            }

            if (event.getMarketId() != null) {
                bundle.putString("EventMarketId", event.getMarketId());
            }
        }

        return bundle;
    }

    @Override
    public void activityStarted(Activity activity) {

    }

    @Override
    public void activityStopped(Context context) {

    }

    @Override
    public void filteredUpcomingEvents(Boolean expandableStatus, Boolean switchStatus, String startDate, String endDate, String distance) {

    }

    @Override
    public void dayOfEventBarcodeSecurityShown(String screenName) {

    }

    @Override
    public void trackTicketState(TrackerParams params) {

    }

    /**
     * Records a ticket redemption claim. Unlike most handlers here, it dereferences the event
     * param without a null check, so callers must supply an event. The event search term, when
     * non-empty, goes under Source.
     */
    @Override
    public void trackTicketRedemptionClaim(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("TicketRedemptionClaim");
        bundle.putString("EventName", params.getEventParam().getShortTitle());
        bundle.putString("EventId", params.getEventParam().getTapId());
        if (!TmUtil.isEmpty(params.getEventSearchTerm())) {
            bundle.putString("Source", params.getEventSearchTerm());
        }

        mFirebaseAnalytics.logEvent("TicketRedemptionClaim", bundle);
    }

    /**
     * Same contract as trackTicketRedemptionClaim: the event must be non-null, and a non-empty
     * search term becomes Source.
     */
    @Override
    public void trackTicketRedemptionPageView(TrackerParams params) {

        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("TicketRedemptionPageView");
        bundle.putString("EventName", params.getEventParam().getShortTitle());
        bundle.putString("EventId", params.getEventParam().getTapId());
        if (!TmUtil.isEmpty(params.getEventSearchTerm())) {
            bundle.putString("Source", params.getEventSearchTerm());
        }

        mFirebaseAnalytics.logEvent("TicketRedemptionPageView", bundle);
    }

    @Override
    public void trackRateMyAppOkButtonClicked(TrackerParams params) {

    }

    @Override
    public void trackRateMyAppLaterButtonClicked(TrackerParams trackerParams) {

    }

    @Override
    public void trackRateMyAppNoThanksButtonClicked(TrackerParams params) {

    }

    @Override
    public void trackRateMyAppDialog(TrackerParams params) {

    }

    /**
     * Records a shown dialog. Each of title, message and action is added only when non-empty, and
     * the action is stored under the key "Context".
     */
    @Override
    public void trackDialog(String title, String message, String action) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Dialog");
        if (!TmUtil.isEmpty(title)) {
            bundle.putString("Title", title);
        }

        if (!TmUtil.isEmpty(message)) {
            // Caps the message at 80 characters, so a 120-character message is logged as its first
            // 80 characters and a 50-character message is kept whole.
            message = message.length() > 80 ? message.substring(0, 80) : message;
            bundle.putString("Message", message);
        }

        if (!TmUtil.isEmpty(action)) {
            bundle.putString("Context", action);
        }

        mFirebaseAnalytics.logEvent("Dialog", bundle);
    }


    /**
     * Logs a CVV error and adds the message under Error only when it is non-empty.
     */
    @Override
    public void trackCVVError(String message) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("CVVError");
        if (!TmUtil.isEmpty(message)) {
            bundle.putString("Error", message);
        }

        mFirebaseAnalytics.logEvent("CVVError", bundle);
    }

    /**
     * Logs the OTL event, with event title and tap id added only when an event is present.
     */
    @Override
    public void trackOtlError(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("OTL");
        Event event = params.getEventParam();
        if (event != null) {
            bundle.putString("Event", event.getShortTitle());
            bundle.putString("EventId", event.getTapId());
        }

        mFirebaseAnalytics.logEvent("OTL", bundle);
    }

    /**
     * Shared logger for the onboarding handlers below. Each sends the same Onboarding event and
     * varies only the Action value. An empty subAction still logs the event, just without an
     * Action key.
     */
    private void trackOnboardingAction(String subAction) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Onboarding");
        if (!TmUtil.isEmpty(subAction)) {
            bundle.putString("Action", subAction);
        }

        mFirebaseAnalytics.logEvent("Onboarding", bundle);
    }

    /**
     * This and the following onboarding handlers each forward params.getOnboardingAction(), so the
     * action text, not the method called, decides what is recorded.
     */
    @Override
    public void trackOnboardingUseMyLocationClick(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingCityOrZipcodeFieldTap(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingLocationPermissionGranted(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingLocationPermissionDenied(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingMaybeLaterButtonClick(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingConnectButtonClick(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingStoragePermissionGranted(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingStoragePermissionDenied(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingSpotifyAccessGranted(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingSpotifyAccessDenied(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingSpotifySelected(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    @Override
    public void trackOnboardingMusicScanSelected(TrackerParams params) {
        trackOnboardingAction(params.getOnboardingAction());
    }

    /**
     * Page-view event for this onboarding screen, sent with ITEM_NAME only.
     */
    @Override
    public void trackOnboardingTrackyourFavoritesScreen(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Onboarding Track Favorites Page View");
        mFirebaseAnalytics.logEvent("Onboarding_Track_Favorites_Page_View", bundle);
    }

    /**
     * Page-view event for the location selection screen, sent with ITEM_NAME only.
     */
    @Override
    public void trackOnboardingLocationSelectionScreen(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Onboarding Location Selection Page View");
        mFirebaseAnalytics.logEvent("Onboarding_Location_Selection_Page_View", bundle);
    }

    /**
     * Reuses the onboarding logger but passes the location status message as the action, so errors
     * appear as Onboarding events.
     */
    @Override
    public void trackOnboardingLocationError(TrackerParams params) {
        trackOnboardingAction(params.getLocationStatusMessage());
    }

    /**
     * The four payment-option handlers share one shape: the event is logged only when fromSrc is
     * non-empty, with fromSrc under Source. params is not read.
     */
    @Override
    public void viewPaymentOptionsPage(String fromSrc, TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("PaymentOptionsView");
        if (!TmUtil.isEmpty(fromSrc)) {
            bundle.putString("Source", fromSrc);
            mFirebaseAnalytics.logEvent("PaymentOptionsView", bundle);
        }
    }

    @Override
    public void changePreferedPaymentOption(String fromSrc, TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("PaymentOptionChange");
        if (!TmUtil.isEmpty(fromSrc)) {
            bundle.putString("Source", fromSrc);
            mFirebaseAnalytics.logEvent("PaymentOptionChange", bundle);
        }
    }

    @Override
    public void addPaymentOption(String fromSrc, TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("PaymentOptionAdd");
        if (!TmUtil.isEmpty(fromSrc)) {
            bundle.putString("Source", fromSrc);
            mFirebaseAnalytics.logEvent("PaymentOptionAdd", bundle);
        }
    }

    @Override
    public void removePaymentOption(String fromSrc, TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("PaymentOptionRemove");
        if (!TmUtil.isEmpty(fromSrc)) {
            bundle.putString("Source", fromSrc);
            mFirebaseAnalytics.logEvent("PaymentOptionRemove", bundle);
        }
    }

    /**
     * Navigation drawer sign-in and sign-out each log a fixed event with ITEM_NAME only.
     */
    @Override
    public void trackSignInFromNavDrawer() {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Slider_Sign_In");
        mFirebaseAnalytics.logEvent("Slider_Sign_In", bundle);
    }

    @Override
    public void trackSignOutFromNavDrawer() {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Slider_Sign_Out");
        mFirebaseAnalytics.logEvent("Slider_Sign_Out", bundle);
    }

    /**
     * Market found and not found each log a fixed event with ITEM_NAME only. params is not read.
     */
    @Override
    public void trackMarketFound(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Location_Market_Found");
        mFirebaseAnalytics.logEvent("Location_Market_Found", bundle);
    }

    @Override
    public void trackMarketNotFound(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Location_Market_not_found");
        mFirebaseAnalytics.logEvent("Location_Market_not_found", bundle);
    }

    /**
     * Chooses the event by comparing the toggle identifier with localized string resources, so
     * matching follows the strings of the current app locale. Manage-payments matches on the
     * identifier alone. The location and notification branches also need the status to contain a
     * specific resource string, and they dereference the status without a null check. If no branch
     * matches, nothing is logged.
     */
    @Override
    public void trackAccountToggle(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        if (!TmUtil.isEmpty(params.getAccountToggleIdentifier())) {
            // The item name and the parameter keys below all come from string resources, so
            // translated builds may send different key names.
            Bundle bundle = getFirebaseCrashlyticsBundle(SharedToolkit.getApplicationContext().getString(R.string.account));

            if (params.getAccountToggleIdentifier().equals(SharedToolkit.getApplicationContext().getString(R.string.manage_my_payment))) {
                bundle.putString(SharedToolkit.getApplicationContext().getString(R.string.action), params.getAccountToggleIdentifier());
                mFirebaseAnalytics.logEvent("Manage_Payments", bundle);
            } else if (params.getAccountToggleIdentifier().equals(SharedToolkit.getApplicationContext().getString(R.string.location_toggle)) &&
                    params.getAccountToggleStatus().contains(SharedToolkit.getApplicationContext().getString(R.string.account_use_my_current_location_toggle))) {
                bundle.putString(SharedToolkit.getApplicationContext().getString(R.string.location_toggle), params.getAccountToggleStatus());
                mFirebaseAnalytics.logEvent("Location_Toggle", bundle);
            } else if (params.getAccountToggleIdentifier().equals(SharedToolkit.getApplicationContext().getString(R.string.notification_toggle)) &&
                    params.getAccountToggleStatus().contains(SharedToolkit.getApplicationContext().getString(R.string.account_notification_toggle))) {
                bundle.putString(SharedToolkit.getApplicationContext().getString(R.string.notification_toggle), params.getAccountToggleStatus());
                mFirebaseAnalytics.logEvent("Notification_Toggle", bundle);
            }
        }
    }

    /**
     * Logs Account only when the params carry a non-empty action. Otherwise the prepared bundle is
     * dropped.
     */
    @Override
    public void trackAccountAction(TrackerParams params) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Account");
        if (!TmUtil.isEmpty(params.getAccountAction())) {
            bundle.putString("Action", params.getAccountAction());

            mFirebaseAnalytics.logEvent("Account", bundle);
        }
    }

    @Override
    public void trackScanCardButtonClick(TrackerParams params) {
    }

    @Override
    public void trackScanCardResult(TrackerParams params) {
    }

    @Override
    public void trackReCaptchaV2(TrackerParams trackerParams) {

    }

    @Override
    public void googleReCaptchaEvent(String action) {
    }

    @Override
    public void trackPopularEventClick(String eventUrl) {

    }

    @Override
    public void trackNotifyMeToggle(TrackerParams params) {

    }

    @Override
    public void trackTransferNotificationToggleFlipped(TrackerParams params) {

    }

    @Override
    public void trackNearByTabAction(TrackerParams params) {

    }

    @Override
    public void filterClicked() {

    }

    @Override
    public void trackFilterFabButtonClicked(TrackerParams params) {
    }

    @Override
    public void trackFeeDisplayCheckboxClicked(TrackerParams params) {

    }

    @Override
    public void trackFanPassDoneButtonClick(TrackerParams params) {

    }

    @Override
    public void trackFanPassCloseButtonClick(TrackerParams params) {

    }

    @Override
    public void trackFanPassTermsAndConditionsClick(TrackerParams params) {

    }

    @Override
    public void trackFanPassRegistrationButtonClick(TrackerParams params) {

    }

    @Override
    public void trackCaptchaV1(TrackerParams trackerParams) {

    }

    @Override
    public void trackSearch(String query) {
    }

    @Override
    public void trackSearchSuggest(TrackerParams params) {
    }

    @Override
    public void trackSoundCheckDeepLinkEdp(Event event) {
    }

    @Override
    public void trackSoundCheckDeepLinkOrders() {
    }

    @Override
    public void trackSoundCheckDeepLinkPurchase(Event event) {
    }

    /**
     * Records an OAuth token refresh. Each argument is added only when it is non-null, and display
     * goes under the key Event.
     */
    @Override
    public void trackOAuthTokenRefreshing(String from, String display) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("OAuthTokenRefreshing");
        if (from != null) {
            bundle.putString("comeFrom", from);
        }
        if (display != null) {
            bundle.putString("Event", display);
        }

        mFirebaseAnalytics.logEvent("OAuthTokenRefreshing", bundle);
    }

    /**
     * Records the onboarding location source under EventName when it is non-null.
     */
    @Override
    public void trackOnBoardingLocation(String from) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("OnBoardingLocation");
        if (from != null) {
            bundle.putString("EventName", from);
        }

        mFirebaseAnalytics.logEvent("OnBoardingLocation", bundle);
    }

    /**
     * Records a song play, with song and artist each added only when non-null.
     */
    @Override
    public void trackPlaySong(String songName, String artistName) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("PlaySong");
        if (songName != null) {
            bundle.putString("Song", songName);
        }
        if (artistName != null) {
            bundle.putString("Artist", artistName);
        }

        mFirebaseAnalytics.logEvent("PlaySong", bundle);
    }

    /**
     * The boolean result is logged as the string "true" or "false". The result code is added only
     * when it is non-null.
     */
    @Override
    public void SafetyNetApiResult(boolean result, String resultCode) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("SafetyNetApi");
        bundle.putString("Success", String.valueOf(result));
        if (resultCode != null) {
            bundle.putString("result", resultCode);
        }

        mFirebaseAnalytics.logEvent("SafetyNetApi", bundle);

    }

    /**
     * Packs four values into one slash-separated parameter, because each logged parameter holds a
     * single string.
     */
    @Override
    public void trackOnsaleBehavior(String eventId, String eventName, boolean isCCPEDP, boolean isEventInWhiteList, String whiteListEtag) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        // For example, eventId "E1", isCCPEDP true, isEventInWhiteList false and tag "t" give
        // "E1/true/false/t", while the name form uses " / " separators. A null argument appears as
        // the text "null" through string concatenation.
        String idString = eventId + "/" + String.valueOf(isCCPEDP) + "/" + String.valueOf(isEventInWhiteList) + "/" + whiteListEtag;
        String nameString = eventName + " / " + String.valueOf(isCCPEDP) + " / " + String.valueOf(isEventInWhiteList) + " / " + whiteListEtag;

        Bundle bundle = getFirebaseCrashlyticsBundle("Onsale Event");
        bundle.putString("EventID_isCCPEdp_isEventInWhitelist_ETag", idString);
        bundle.putString("EventName_isCCPEdp_isInWhitelist_ETag", nameString);

        mFirebaseAnalytics.logEvent("Onsale_Event", bundle);

    }

    /**
     * Logs the whitelist tag as given. A null tag is stored as a null value.
     */
    @Override
    public void trackUpdateWhitelist(String whiteListEtag) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Whitelist Updated");
        bundle.putString("ETag", whiteListEtag);

        mFirebaseAnalytics.logEvent("Whitelist_Updated", bundle);
    }

    @Override
    public void trackNativeReserveError(boolean available, Event event, String errorType, String accountId) {
    }

    /**
     * Joins the three flags into one string. For example, true, false, true gives "true / false /
     * true".
     */
    @Override
    public void trackTextToTicket(boolean useSignin, boolean isCorrectUser, boolean parsedOrder) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        String boolString = String.valueOf(useSignin) + " / " + String.valueOf(isCorrectUser) + " / " + String.valueOf(parsedOrder);

        Bundle bundle = getFirebaseCrashlyticsBundle("Text To Ticket Deeplink");
        bundle.putString("isSignedIn_isCorrectUser_didDecryptOrder", boolString);

        mFirebaseAnalytics.logEvent("Text_To_Ticket_Deeplink", bundle);
    }

    @Override
    public void trackEDPPreOnsalePageView(TrackerParams trackerParams) {
    }


    @Override
    public void trackResaleBeforeOnsaleView(TrackerParams params) {
    }

    @Override
    public void trackResaleBeforeOnsaleFindTicketsClick(TrackerParams params) {
    }

    @Override
    public void trackResaleBeforeOnsalePurchase(BigDecimal totalCost, int ticketQuantity, String eventShortTitle, String eventTapId) {
    }

    @Override
    public void trackResaleInMaintenanceModeView(TrackerParams params) {
    }

    @Override
    public void trackResaleInMaintenanceModePurchase(BigDecimal totalCost, int ticketQuantity, String eventShortTitle, String eventTapId) {
    }

    @Override
    public void trackResaleInMaintenanceModeFindTicketsClick(TrackerParams params) {
    }

    @Override
    public void trackResaleSoftLandingEnabled(TrackerParams params) {
    }

    @Override
    public void trackCombinedEDP(TrackerParams params) {
    }

    /**
     * The version name is stored under "Event" and the package name under "WebView_Version". The
     * OS version is stored as an int. Only the package name has a null check.
     */
    @Override
    public void trackAndroidSystemWebViewUpdate(String currentWebViewPackageVersionName, String currentWebViewPackageName, int osVersion) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Android System WebView Update");
        bundle.putString("Event", currentWebViewPackageVersionName);
        if (currentWebViewPackageName != null) {
            bundle.putString("WebView_Version", currentWebViewPackageName);
        }
        bundle.putInt("OS_Version", osVersion);

        mFirebaseAnalytics.logEvent("Android_System_WebView_Update", bundle);
    }

    /**
     * All four values are put into the bundle unconditionally, so null arguments become null
     * entries rather than missing keys.
     */
    @Override
    public void trackFanWalletAction(String eventName, String category, String label, String value) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("FanWallet Action");
        bundle.putString("eventName", eventName);
        bundle.putString("category", category);
        bundle.putString("label", label);
        bundle.putString("value", value);

        mFirebaseAnalytics.logEvent("FanWallet_Action", bundle);
    }

    /**
     * Same unconditional copying as the action handler, for the error descriptor, HTTP code, info
     * and severity.
     */
    @Override
    public void trackFanWalletError(String descriptor, String httpCode, String info, String severity) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("FanWallet Error");
        bundle.putString("descriptor", descriptor);
        bundle.putString("httpCode", httpCode);
        bundle.putString("info", info);
        bundle.putString("severity", severity);

        mFirebaseAnalytics.logEvent("FanWallet_Error", bundle);
    }

    /**
     * Records the native add type as given.
     */
    @Override
    public void trackFanWalletNativeAdd(String type) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("FanWallet NativeAdd");
        bundle.putString("type", type);

        mFirebaseAnalytics.logEvent("FanWallet_NativeAdd", bundle);

    }

    /**
     * Records the member-info result as the string "true" or "false".
     */
    @Override
    public void trackGetMemberInfo(boolean success) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Get Member Info");
        bundle.putString("Success", String.valueOf(success));
        mFirebaseAnalytics.logEvent("Get_Member_Info", bundle);
    }

    /**
     * loginResult is always written, while loginError is added only on failure, so successful
     * reports never carry a message.
     */
    @Override
    public void trackPresenceLogin(boolean success, String result, String message) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Presence Login Report");
        bundle.putString("loginSucceeded", String.valueOf(success));
        bundle.putString("loginResult", result);
        if (!success) {
            bundle.putString("loginError", message);
        }

        mFirebaseAnalytics.logEvent("Presence_Login_Report", bundle);
    }

    /**
     * Same shape as the presence report: the error message is included only when success is false.
     */
    @Override
    public void trackIdentityLogin(boolean success, String result, String message) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Identity Login Report");
        bundle.putString("loginSucceeded", String.valueOf(success));
        bundle.putString("loginResult", result);
        if (!success) {
            bundle.putString("loginError", message);
        }

        mFirebaseAnalytics.logEvent("Identity_Login_Report", bundle);
    }

    /**
     * Records the redemption method under LoginMethod.
     */
    @Override
    public void trackPasswordResetRedemption(String method) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Password Reset Redemption");
        bundle.putString("LoginMethod", method);

        mFirebaseAnalytics.logEvent("Password_Reset_Redemption", bundle);
    }

    /**
     * Despite the method name, the logged event is Animation_Callback_timeout, with ITEM_NAME
     * only.
     */
    @Override
    public void trackWebViewLoadingTimeOut() {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Animation Callback timeout");

        mFirebaseAnalytics.logEvent("Animation_Callback_timeout", bundle);
    }

    /**
     * Not part of the interface. It records the two integer codes exactly as received, together
     * with the device name and Android OS version from DeviceInfoUtil.
     */
    public void trackPlayIntroVideoError(int what, int extra) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle("Intro Video Error");
        bundle.putString("device", DeviceInfoUtil.getDeviceName());
        bundle.putString("osVersion", DeviceInfoUtil.getAndroidOsVersion());
        bundle.putInt("what", what);
        bundle.putInt("extra", extra);

        mFirebaseAnalytics.logEvent("Intro_Video_Error", bundle);

    }

    /**
     * Logs the caller's bundle as-is under the fixed name "event". No ITEM_NAME is added, so the
     * caller controls every parameter.
     */
    @Override
    public void trackEvent(Bundle eventBundle) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        mFirebaseAnalytics.logEvent("event", eventBundle);
    }

    /**
     * Runs the standard gates and the international-build check, then logs UAL_Pageview with
     * ITEM_NAME taken from UalAnalyticsDelegate.getPageNameParam().
     */
    @Override
    public void ualPageViewed(Map<String, String> data) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        // UAL tracking is only sent for the international build
        if (!SharedToolkit.isInternationalBuild()) {
            return;
        }

        Bundle bundle = getFirebaseCrashlyticsBundle(UalAnalyticsDelegate.getPageNameParam());

        mFirebaseAnalytics.logEvent("UAL_Pageview", bundle);
    }

    /**
     * Single-map form. It forwards null extra data, which copyParams skips.
     */
    @Override
    public void ualTrackEvent(Map<String, String> data) {
        ualTrackEvent(data, null);
    }

    @Override
    public void ualTrackEvent(Map<String, String> data, Map<String, String> extraData) {
        if (shouldNotTrack()) {
            return;
        }

        Context context = App.getInstance();
        if (!OneTrustHelperKt.isSdkEnabledByOneTrust(OneTrustCategory.firebaseAnalyticsAndroidSdk, context)){
            return;
        }

        // UAL tracking is only sent for the international build
        if (!SharedToolkit.isInternationalBuild()) {
            return;
        }

        // The action value under "data-event-action" becomes the item name. A map without that key
        // yields null and the event is dropped.
        Bundle bundle = createCustomEvent("data-event-action", data, extraData);
        if (bundle == null) {
            return;
        }

        mFirebaseAnalytics.logEvent("UAL_Event", bundle);
    }


    /**
     * Builds a bundle named by data's value for primaryKey, then copies the rest of data and then
     * extraData. Because extraData is copied last it overwrites equal keys. For example, data
     * {"data-event-action":"tap","screen":"home"} with extra {"screen":"cart"} gives ITEM_NAME
     * "tap" and screen "cart". An empty primary key or missing data returns null.
     */
    private Bundle createCustomEvent(String primaryKey, Map<String, String> data, Map<String, String> extraData) {
        if (TextUtils.isEmpty(primaryKey)) {
            return null;
        }

        if (data == null || !data.containsKey(primaryKey)) {
            return null;
        }

        String bundleName = data.get(primaryKey);
        Bundle bundle = getFirebaseCrashlyticsBundle(bundleName);

        copyParams(bundle, data, primaryKey);
        copyParams(bundle, extraData, null);

        return bundle;
    }

    /**
     * Copies string entries into the bundle, skipping empty keys, empty values and the key equal
     * to exception. With a null exception, equals(null) is false for every key, so nothing is
     * skipped on that ground. Later puts replace earlier values for the same key.
     */
    private void copyParams(Bundle bundle, Map<String, String> data, String exception) {
        if (bundle == null || data == null) {
            return;
        }

        Set<Map.Entry<String, String>> entries = data.entrySet();
        for (Map.Entry<String, String> entry : entries) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }

            if (entry.getKey().equals(exception)) {
                continue;
            }

            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }

            bundle.putString(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Starting point for nearly every custom event here. It returns a new Bundle on each call,
     * holding only ITEM_NAME set to the given name, which may be null.
     */
    private Bundle getFirebaseCrashlyticsBundle(String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);

        return bundle;
    }

}
