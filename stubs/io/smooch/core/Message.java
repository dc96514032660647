/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * A message: text, optional media URL, metadata, and whether the user sent it and has read it.
 */
package io.smooch.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class Message {
    private final String text;
    private final String mediaUrl;
    private final Map<String, Object> metadata;
    boolean fromCurrentUser = true;
    boolean read = true;

    public Message(String text, String mediaUrl, Map<String, Object> metadata) {
        this.text = text;
        this.mediaUrl = mediaUrl;
        this.metadata = metadata == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public String getText() {
        return text;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public boolean isFromCurrentUser() {
        return fromCurrentUser;
    }

    public boolean isRead() {
        return read;
    }
}
