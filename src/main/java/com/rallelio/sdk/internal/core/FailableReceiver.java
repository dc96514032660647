/*
 * CommandExecutor calls onResult or onError on the main thread once a command finishes.
 */
package com.rallelio.sdk.internal.core;

/**
 * Receives a command's result, or the error it failed with, on the main thread.
 */
public interface FailableReceiver<T> {
    void onResult(T result);

    void onError(Throwable error);
}
