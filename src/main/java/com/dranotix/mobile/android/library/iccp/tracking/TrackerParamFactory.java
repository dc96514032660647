package com.dranotix.mobile.android.library.iccp.tracking;

import android.os.Bundle;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.tracking.SharedParams;
import com.dranotix.android.shared.tracking.product.commerce.CommerceEventPurchaseParams;
import com.dranotix.mobile.android.library.models.DigitalData;

import java.util.Map;

/**
 * Builds payloads for mParticle (SharedParams) and Firebase (Bundle) tracking calls.
 */
public interface TrackerParamFactory {

    SharedParams sharedPageView(Event event, String discoverySetId);

    SharedParams sharedEvent(Event event, String discoverySetId);

    SharedParams sharedPurchase(DigitalData digitalData, TrackerData trackerData);

    /**
     * The parameter called message is written as the discovery id, and status as the tap id.
     */
    Bundle firebaseAnalyticsEvent(String eventName, String status, String message, String viewType);

    Bundle firebaseAnalyticsWebError(String error, String eventName, String tapId, String discoveryId);

    /**
     * price and tickets are written as a double and an int attribute unchanged.
     */
    Bundle firebaseAnalyticsPurchase(String eventName,
                                     String eventId,
                                     String action,
                                     double price,
                                     int tickets);

    Bundle firebaseAnalyticsPurchaseCanceled(String eventName, String eventId, String action);

    Bundle firebaseAnalyticsPurchaseFailed(String error, String nameAction, String message, String id);

    CommerceEventPurchaseParams mparticlePurchase(DigitalData digitalData,
                                                  TrackerData trackerData,
                                                  SharedParams sharedParams);

    Bundle firebaseAnalyticsDiscoveryNotSupported(String url, Map<String, String> params);

}
