/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * Asked for a new user token when the current one is refused.
 */
package io.smooch.core;

public interface AuthenticationDelegate {
    void onInvalidAuth(AuthenticationError error, AuthenticationCallback callback);
}
