/*
 * Stand-in for the Smooch (Sunshine Conversations) SDK, which no registry serves.
 */
package io.smooch.core;

public enum InitializationStatus {
    SUCCESS, INVALID_ID, ERROR
}
