/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Keeps the analytics events the app records (page views, inbox opens) and the PI identifier,
 * in memory, while analytics is enabled. Nothing is sent.
 */
package com.salesforce.marketingcloud.analytics;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;

import java.util.ArrayList;
import java.util.List;

public final class AnalyticsManager {

    /** Events kept at most; the oldest go first. */
    static final int MAX_EVENTS = 500;

    private final boolean analyticsEnabled;
    private final boolean piAnalyticsEnabled;
    private final List<String> events = new ArrayList<>();
    private volatile String piIdentifier;

    public AnalyticsManager(boolean analyticsEnabled, boolean piAnalyticsEnabled) {
        this.analyticsEnabled = analyticsEnabled;
        this.piAnalyticsEnabled = piAnalyticsEnabled;
    }

    public void trackInboxOpenEvent(InboxMessage message) {
        record("inbox_open:" + (message == null ? null : message.id()));
    }

    public void trackPageView(String url, String title) {
        record("page_view:" + url + " " + title);
    }

    public void setPiIdentifier(String identifier) {
        if (piAnalyticsEnabled) {
            piIdentifier = identifier;
        }
    }

    public String getPiIdentifier() {
        return piIdentifier;
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    private synchronized void record(String event) {
        if (!analyticsEnabled) {
            return;
        }
        events.add(event);
        if (events.size() > MAX_EVENTS) {
            events.remove(0);
        }
    }
}
