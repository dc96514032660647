/*
 * Declares the marketing tracker: most calls take a TrackerParams for one kind of activity, while
 * the setters hold identity values and an own on-off switch that sits beside the shared gate
 * inherited from ConditionalTracker.
 */
package com.dranotix.android.shared.tracking;

/**
 * Marketing Cloud (ExactTarget) tracking.
 */
public interface ExactTargetTracker extends ConditionalTracker {

    void setExactTargetTrackingEnabled(boolean enabled);
    void setIsGoogleBot(boolean isGoogleBot);
    void trackETEvent(TrackerParams trackerParams);
    void trackETSearch(TrackerParams trackerParams);
    void subscribeInbox(TrackerParams params);
    void trackETArtist(TrackerParams trackerParams);
    void trackETCart(TrackerParams trackerParams);
    void trackETOnsaleNotification(TrackerParams params);
    void trackETNotificationClick(TrackerParams trackerParams);
    void purchaseCompleted(TrackerParams params);
    void setNid(String nId);
    void setSubscriberKey(String key);
    void trackPageView(String location, String pageTitle);
}
