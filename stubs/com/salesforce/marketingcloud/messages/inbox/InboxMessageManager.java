/*
 * Stand-in for the Salesforce Marketing Cloud SDK, which no registry serves.
 * Keeps the inbox messages it is given, in memory, newest first; counts the unread ones; marks
 * read and deletes; tells listeners whenever the list changes. There is no inbox server, so a
 * refresh only reports whether the inbox is enabled.
 */
package com.salesforce.marketingcloud.messages.inbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class InboxMessageManager {

    private final boolean inboxEnabled;
    private final List<InboxMessage> messages = new ArrayList<>();
    private final List<InboxResponseListener> listeners = new CopyOnWriteArrayList<>();

    public InboxMessageManager(boolean inboxEnabled) {
        this.inboxEnabled = inboxEnabled;
    }

    /** Adds a message, or replaces the one with the same id. */
    public void addMessage(InboxMessage message) {
        synchronized (this) {
            for (int i = 0; i < messages.size(); i++) {
                if (messages.get(i).id().equals(message.id())) {
                    messages.remove(i);
                    break;
                }
            }
            messages.add(message);
            Collections.sort(messages, new Comparator<InboxMessage>() {
                @Override
                public int compare(InboxMessage a, InboxMessage b) {
                    long ta = a.sendDateUtc() == null ? 0 : a.sendDateUtc().getTime();
                    long tb = b.sendDateUtc() == null ? 0 : b.sendDateUtc().getTime();
                    return Long.compare(tb, ta);
                }
            });
        }
        changed();
    }

    public synchronized List<InboxMessage> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized int getUnreadMessageCount() {
        int unread = 0;
        for (InboxMessage message : messages) {
            if (!message.read) {
                unread++;
            }
        }
        return unread;
    }

    public void setMessageRead(InboxMessage message) {
        message.read = true;
        changed();
    }

    public void deleteMessage(InboxMessage message) {
        boolean removed;
        synchronized (this) {
            removed = messages.remove(message);
        }
        if (removed) {
            changed();
        }
    }

    public void markAllMessagesRead() {
        synchronized (this) {
            for (InboxMessage message : messages) {
                message.read = true;
            }
        }
        changed();
    }

    /**
     * Unlike the Marketing Cloud SDK, which asks its server for the inbox and calls back when that
     * request ends, this stub calls back at once on the caller's thread with inboxEnabled. It
     * leaves the message list as it is, so messages arrive only through addMessage.
     */
    public void refreshInbox(InboxRefreshListener listener) {
        if (listener != null) {
            listener.onRefreshComplete(inboxEnabled);
        }
    }

    public void registerInboxResponseListener(InboxResponseListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregisterInboxResponseListener(InboxResponseListener listener) {
        listeners.remove(listener);
    }

    private void changed() {
        List<InboxMessage> current = getMessages();
        for (InboxResponseListener listener : listeners) {
            listener.onInboxMessagesChanged(current);
        }
    }

    public interface InboxRefreshListener {
        void onRefreshComplete(boolean success);
    }

    public interface InboxResponseListener {
        void onInboxMessagesChanged(List<InboxMessage> messages);
    }
}
