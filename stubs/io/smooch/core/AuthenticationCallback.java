/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * Takes a new user token after the SDK asked for one.
 */
package io.smooch.core;

public interface AuthenticationCallback {
    void updateToken(String jwt);
}
