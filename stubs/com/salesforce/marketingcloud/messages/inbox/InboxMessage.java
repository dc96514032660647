/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * An inbox message: id, title, subject, alert, send date, media and custom keys, and whether it
 * was read.
 */
package com.salesforce.marketingcloud.messages.inbox;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public final class InboxMessage {
    private final String id;
    private final String title;
    private final String subject;
    private final String alert;
    private final Date sendDateUtc;
    private final Media media;
    private final Map<String, String> customKeys;
    volatile boolean read;

    public InboxMessage(String id, String title, String subject, String alert, Date sendDateUtc, Media media,
                        Map<String, String> customKeys) {
        this.id = id;
        this.title = title;
        this.subject = subject;
        this.alert = alert;
        this.sendDateUtc = sendDateUtc;
        this.media = media;
        this.customKeys = customKeys == null ? null : Collections.unmodifiableMap(new HashMap<>(customKeys));
    }

    public String id() { return id; }

    public String title() { return title; }

    public String subject() { return subject; }

    public String alert() { return alert; }

    public Date sendDateUtc() { return sendDateUtc; }

    public Media media() { return media; }

    public Map<String, String> customKeys() { return customKeys; }

    public boolean read() { return read; }

    public static final class Media {
        private final String url;

        public Media(String url) {
            this.url = url;
        }

        public String url() {
            return url;
        }
    }
}
