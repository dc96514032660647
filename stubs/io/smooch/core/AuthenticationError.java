/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 * Why the SDK asks for a new token.
 */
package io.smooch.core;

public final class AuthenticationError {
    private final int status;
    private final String data;

    public AuthenticationError(int status, String data) {
        this.status = status;
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public String getData() {
        return data;
    }
}
