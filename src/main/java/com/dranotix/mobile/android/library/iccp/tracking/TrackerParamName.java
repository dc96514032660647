/*
 * Supplies the strings the param factory uses as Bundle keys, custom event names and mParticle
 * codes, grouped by the Firebase event each belongs to.
 */
package com.dranotix.mobile.android.library.iccp.tracking;

public interface TrackerParamName {

    String platform();
    String experience();

    /**
     * mparticlePurchase picks the resale group or the purchase group as a whole set, based on the
     * resale flag.
     */
    String resaleTrackerAction();
    String resaleTrackerId();
    String resaleEvent();
    String purchaseTrackerAction();
    String purchaseTrackerId();
    String purchaseEvent();

    String customEventWeb();
    String customAttributeName();
    String customAttributeDiscoveryId();
    String customAttributeTapId();
    String customAttributeViewType();

    String customEventWebError();
    String customAttributeNameAndError();
    String customAttributeDiscoveryIdAndError();
    String customAttributeTapIdAndError();
    /**
     * Returns the suffix appended to the event name, the discovery id and the tap id in the web
     * error bundle.
     */
    String error(String error);

    String customEventPurchase();
    String customAttributePrice();
    String customAttributeTicketQuantity();

    String customEventPurchaseCanceled();

    String customEventPurchaseFailed();
    String customAttributeError();

    String customEventDiscoveryNotSupported();
    String customAttributeUrl();

    /**
     * hasDiscoveryId, whether the event has a discovery id, lets one Page resolve to different
     * names depending on context.
     */
    String pageName(Page page, boolean hasDiscoveryId);

}
