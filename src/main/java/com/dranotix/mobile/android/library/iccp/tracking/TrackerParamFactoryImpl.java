/*
 * Implements TrackerParamFactory, taking every key name, event name and code from the
 * TrackerParamName it is built with. The shared-param methods chain SharedParams.MapBuilder calls
 * over the event, the venue and the stored market info. Each Firebase Bundle starts in
 * getFirebaseCrashlyticsBundle, which sets item_name to the custom event name. Most bundles then
 * add the name, tap id and discovery id through setBasicParams, while the web error and
 * unsupported discovery bundles add their own keys instead. mparticlePurchase picks resale or
 * purchase codes from the resale flag.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;
import android.text.TextUtils;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.mobile.android.library.models.DigitalData;
import com.dranotix.mobile.android.library.models.Item;

import java.util.Map;

public class TrackerParamFactoryImpl implements TrackerParamFactory {

    private final TrackerParamName trackerParamName;

    public TrackerParamFactoryImpl(TrackerParamName trackerParamName) {
        this.trackerParamName = trackerParamName;
    }

    /**
     * Builds the same chain as sharedEvent. The event must not be null, because event.getVenue()
     * is called on it.
     */
    public SharedParams sharedPageView(Event event, String discoverySetId) {

        SharedParams.MapBuilder sharedParams = new SharedParams.MapBuilder()
                .appPlatform(trackerParamName.platform())
                .initWithStoredMarketInfo()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .sourceEDP(discoverySetId);
        return sharedParams.build();
    }

    @Override
    public SharedParams sharedEvent(Event event, String discoverySetId) {
        return new SharedParams.MapBuilder()
                .appPlatform(trackerParamName.platform())
                .initWithStoredMarketInfo()
                .initWithEvent(event)
                .initWithVenue(event.getVenue())
                .sourceEDP(discoverySetId)
                .build();
    }

    public SharedParams sharedPurchase(DigitalData digitalData, TrackerData trackerData) {
        // Items with a null ticket type name are skipped, and each kept name gets a trailing
        // space. For example, the names "Adult" and "Child" give "Adult Child ", and an order with
        // no usable names gives an empty string.
        StringBuilder ticketTypes = new StringBuilder();
        for (Item item : digitalData.getItems()) {
            if (item.getTicketTypeName() != null) {
                ticketTypes.append(item.getTicketTypeName()).append(" ");
            }
        }
        // Unlike sharedPageView, no app platform or discovery source is set here; the event and
        // venue come from trackerData.
        return new SharedParams.MapBuilder()
                .initWithStoredMarketInfo()
                .initWithEvent(trackerData.getEvent())
                .initWithVenue(trackerData.getVenue())
                .initWithPromoter(trackerData.getPromoter())
                .ticketType(ticketTypes.toString())
                .majorCatName(digitalData.getMajorCategoryName())
                .majorCatId(digitalData.getMajorCategoryID())
                .minorCatName(digitalData.getMinorCategoryName())
                .minorCatId(digitalData.getMinorCategoryID())
                .build();
    }

    public Bundle firebaseAnalyticsEvent(String eventName, String tapId, String discoveryId, String viewType) {
        // item_name is set first, then the three basic params, then the view type, which is stored
        // as given even when it is null or empty.
        Bundle bundle = getFirebaseCrashlyticsBundle(trackerParamName.customEventWeb());
        bundle = setBasicParams(bundle, eventName, tapId, discoveryId);
        bundle.putString(trackerParamName.customAttributeViewType(), viewType);
        return bundle;
    }

    public Bundle firebaseAnalyticsWebError(String error, String eventName, String tapId, String discoveryId) {
        Bundle bundle = getFirebaseCrashlyticsBundle(trackerParamName.customEventWebError());
        bundle.putString(trackerParamName.customAttributeError(), error);
        // Each of the three derived values appends trackerParamName.error(error) to a base string.
        // No basic params are set here, so Java string concatenation writes a null base as the
        // text "null".
        bundle.putString(trackerParamName.customAttributeNameAndError(),
                eventName + trackerParamName.error(error));
        bundle.putString(trackerParamName.customAttributeDiscoveryIdAndError(),
                discoveryId + trackerParamName.error(error));
        bundle.putString(trackerParamName.customAttributeTapIdAndError(),
                tapId + trackerParamName.error(error));
        return bundle;
    }

    public Bundle firebaseAnalyticsPurchase(String eventName,
                               String tapId,
                               String discoveryId,
                               double price,
                               int tickets) {
        Bundle bundle = getFirebaseCrashlyticsBundle(trackerParamName.customEventPurchase());

        bundle = setBasicParams(bundle, eventName, tapId, discoveryId);
        // The price stays a double and the ticket count an int in the Bundle, so readers must
        // fetch them with getDouble and getInt.
        bundle.putDouble(trackerParamName.customAttributePrice(), price);
        bundle.putInt(trackerParamName.customAttributeTicketQuantity(), tickets);
        return bundle;
    }

    public Bundle firebaseAnalyticsPurchaseCanceled(String eventName, String tapId, String discoveryId) {
        Bundle bundle = getFirebaseCrashlyticsBundle(trackerParamName.customEventPurchaseCanceled());

        // This bundle carries only item_name and the three basic params.
        return setBasicParams(bundle, eventName, tapId, discoveryId);
    }

    public Bundle firebaseAnalyticsPurchaseFailed(String error, String eventName, String tapId, String discoveryId) {
        Bundle bundle = getFirebaseCrashlyticsBundle(trackerParamName.customEventPurchaseFailed());

        bundle = setBasicParams(bundle, eventName, tapId, discoveryId);

        // The error is stored as given, after the basic params, so a null error is kept as null.
        bundle.putString(trackerParamName.customAttributeError(), error);
        return bundle;
    }

    public CommerceEventPurchaseParams mparticlePurchase(DigitalData digitalData,
                                                   TrackerData trackerData,
                                                  SharedParams sharedParams) {

        boolean resale = digitalData.getIsResale();

        // One resale flag picks the event code, the tracker id and the tracker action together, so
        // a resale purchase never mixes in purchase values. getOrder() must not return null here.
        return new CommerceEventPurchaseParams.Builder(sharedParams)
                .orderId(trackerData.getOrder().getId())
                .initWithCart(trackerData.getCart())
                .sourceEdp(trackerParamName.experience())
                .deliverMethod(digitalData.getShippingMethod())
                .paymentMethod(digitalData.getPaymentMethod())
                .eventCode(resale ? trackerParamName.resaleEvent() : trackerParamName.purchaseEvent())
                .actionTrackerId(resale ? trackerParamName.resaleTrackerId() : trackerParamName.purchaseTrackerId())
                .actionTracker(resale ? trackerParamName.resaleTrackerAction() : trackerParamName.purchaseTrackerAction())
                .build();
    }

    public Bundle firebaseAnalyticsDiscoveryNotSupported(String url, Map<String, String> params) {
        Bundle bundle = getFirebaseCrashlyticsBundle(trackerParamName.customEventDiscoveryNotSupported());

        bundle.putString(trackerParamName.customAttributeUrl(), url);
        // A null map adds nothing. Entries are written after the url, and Bundle.putString
        // replaces an existing key, so an entry with the same key as item_name or the url
        // attribute overwrites that value.
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                bundle.putString(param.getKey(), param.getValue());
            }
        }
        return bundle;
    }

    /**
     * Null or empty values become "", so these three keys are always present.
     */
    private Bundle setBasicParams(Bundle bundle, String eventName, String tapId, String discoveryId) {
        bundle.putString(trackerParamName.customAttributeName(), TextUtils.isEmpty(eventName) ? "" : eventName);
        bundle.putString(trackerParamName.customAttributeTapId(), TextUtils.isEmpty(tapId) ? "" : tapId);
        bundle.putString(trackerParamName.customAttributeDiscoveryId(), TextUtils.isEmpty(discoveryId) ? "" : discoveryId);
        return bundle;
    }

    private Bundle getFirebaseCrashlyticsBundle(String event) {
        // A fresh Bundle is made on each call, so every builder method can modify the one it gets.
        Bundle bundle = new Bundle();
        bundle.putString("item_name", event);
        return bundle;
    }
}
