/*
 * Carries either a mapped success value or a NetworkFailure; each constructor sets one and leaves
 * the other null.
 */
package com.dranotix.voltron;

public class ResponseHolder<T> {
    private final T success;
    private final NetworkFailure failure;

    public ResponseHolder(T success) {
        this.success = success;
        this.failure = null;
    }

    public ResponseHolder(NetworkFailure failure) {
        this.success = null;
        this.failure = failure;
    }

    public boolean hasSucceeded() {
        // Success means a non-null value, so a holder built with null data reports neither
        // succeeded nor failed.
        return success != null;
    }

    public boolean hasFailed() {
        return failure != null;
    }

    public T getSuccessResponse() {
        return success;
    }

    public NetworkFailure getFailure() {
        return failure;
    }
}
