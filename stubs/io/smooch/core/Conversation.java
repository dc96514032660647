/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * A conversation kept on the device: id, name, metadata and its messages; the unread count is
 * the messages not sent by the user and not yet read.
 */
package io.smooch.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Conversation {
    private final String id;
    private final String displayName;
    private final Map<String, Object> metadata;
    private final List<Message> messages = new ArrayList<>();

    Conversation(String id, String displayName, Map<String, Object> metadata) {
        this.id = id;
        this.displayName = displayName;
        this.metadata = metadata == null ? null : Collections.unmodifiableMap(new HashMap<>(metadata));
    }

    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Map<String, Object> getMetadata() {
        return metadata;
    }

    public synchronized void sendMessage(Message message) {
        message.fromCurrentUser = true;
        message.read = true;
        messages.add(message);
    }

    /** A message the user did not send (e.g. from a push), unread until markAllAsRead. */
    public synchronized void addReceivedMessage(Message message) {
        message.fromCurrentUser = false;
        message.read = false;
        messages.add(message);
    }

    public synchronized void markAllAsRead() {
        for (Message message : messages) {
            message.read = true;
        }
    }

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadCount() {
        int unread = 0;
        for (Message message : messages) {
            if (!message.read) {
                unread++;
            }
        }
        return unread;
    }
}
