package com.dranotix.android.shared.tracking;

/**
 * Marks a tracker whose implementations decide for themselves whether to send (tracking switched
 * off, consent, bots).
 */
public interface ConditionalTracker {
}
