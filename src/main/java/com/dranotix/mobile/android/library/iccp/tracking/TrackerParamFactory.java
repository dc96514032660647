/*
 * Builds the parameter objects sent to analytics: SharedParams for page views, events and
 * purchases, Android Bundles for Firebase Analytics events, and a CommerceEventPurchaseParams for
 * an mParticle purchase. mparticlePurchase takes a SharedParams, so a caller builds that first,
 * for example with sharedPurchase.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.mobile.android.library.models.DigitalData;

import java.util.Map;

public interface TrackerParamFactory {

    SharedParams sharedPageView(Event event, String discoverySetId);

    SharedParams sharedEvent(Event event, String discoverySetId);

    /**
     * Merges category and ticket data from digitalData with the event, venue and promoter carried
     * by trackerData.
     */
    SharedParams sharedPurchase(DigitalData digitalData, TrackerData trackerData);

    Bundle firebaseAnalyticsEvent(String eventName, String tapId, String discoveryId, String viewType);

    Bundle firebaseAnalyticsWebError(String error, String eventName, String tapId, String discoveryId);

    Bundle firebaseAnalyticsPurchase(String eventName,
                                     String tapId,
                                     String discoveryId,
                                     double price,
                                     int tickets);

    Bundle firebaseAnalyticsPurchaseCanceled(String eventName, String tapId, String discoveryId);

    Bundle firebaseAnalyticsPurchaseFailed(String error, String eventName, String tapId, String discoveryId);

    CommerceEventPurchaseParams mparticlePurchase(DigitalData digitalData,
                                                  TrackerData trackerData,
                                                  SharedParams sharedParams);

    /**
     * Entries in params are written as extra Bundle keys alongside the url.
     */
    Bundle firebaseAnalyticsDiscoveryNotSupported(String url, Map<String, String> params);

}
