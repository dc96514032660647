/*
 * Adds one callback, onLoginAllCompleted, to the standard login listener.
 */
package com.dranotix.presencesdk.login;

public interface PresenceInternalLoginListener extends PresenceLoginListener {
    void onLoginAllCompleted();
}
