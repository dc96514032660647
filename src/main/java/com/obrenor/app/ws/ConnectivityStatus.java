/*
 * Sorts connection states into overlapping groups, each query method testing whether this value is
 * in one fixed EnumSet. ACT_ONLINE and ACT_OFFLINE together cover all six values with no overlap,
 * while REDIRECTED both acts online and announces offline.
 */
package com.obrenor.app.ws;

import java.util.EnumSet;

public enum ConnectivityStatus {

    UNKNOWN,
    DISCONNECTED,
    SUSPENDED,
    CONNECTED,
    REDIRECTED,
    ONLINE;

    static private EnumSet<ConnectivityStatus> CONNECTION_STATES_ACT_ONLINE =
            EnumSet.of(UNKNOWN, REDIRECTED, CONNECTED, ONLINE);

    static private EnumSet<ConnectivityStatus> CONNECTION_STATES_ACT_OFFLINE =
            EnumSet.of(DISCONNECTED, SUSPENDED);

    static private EnumSet<ConnectivityStatus> CONNECTION_STATES_ANNOUNCE_OFFLINE =
            EnumSet.of(DISCONNECTED, SUSPENDED, REDIRECTED);

    static private EnumSet<ConnectivityStatus> CONNECTION_STATES_IS_ONLINE =
            EnumSet.of(SUSPENDED, CONNECTED, ONLINE);

    /**
     * Prints the name followed by a space; SUSPENDED matches none of the checks and prints as an
     * empty string.
     */
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        if (EnumSet.of(CONNECTED).contains(this)) {
            result.append("CONNECTED ");
        }
        if (EnumSet.of(UNKNOWN).contains(this)) {
            result.append("UNKNOWN ");
        }
        if (EnumSet.of(DISCONNECTED).contains(this)) {
            result.append("DISCONNECTED ");
        }
        if (EnumSet.of(REDIRECTED).contains(this)) {
            result.append("REDIRECTED ");
        }
        if (EnumSet.of(ONLINE).contains(this)) {
            result.append("ONLINE ");
        }
        return result.toString();
    }

    public boolean shouldActOnline() {
        return CONNECTION_STATES_ACT_ONLINE.contains(this);
    }

    public boolean shouldActOffline() {
        return CONNECTION_STATES_ACT_OFFLINE.contains(this);
    }

    public boolean shouldAnnounceOffline() {
        return CONNECTION_STATES_ANNOUNCE_OFFLINE.contains(this);
    }

    /**
     * SUSPENDED counts as online but REDIRECTED does not; isConnected below is this set plus
     * REDIRECTED.
     */
    public boolean isOnline() {
        return CONNECTION_STATES_IS_ONLINE.contains(this);
    }

    public boolean isConnected() {
        return (EnumSet.of(SUSPENDED, REDIRECTED, CONNECTED, ONLINE).contains(this));
    }

    /**
     * Receives both the previous and the new status on each change.
     */
    public interface ConnectivityStatusListener {
        void onConnectivityChange(ConnectivityStatus oldStatus, ConnectivityStatus newStatus);
    }
}
