/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 */
package io.smooch.core;

public enum LoginResult {
    SUCCESS, ERROR
}
