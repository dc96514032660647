/*
 * Implementations get each stage as a Progress value, the typed result as T, and any error as a
 * Throwable.
 */
package com.obrenor.app;

/**
 * Receives the outcome of a DataManager request: progress first, then success or failure, then
 * finish.
 */
public interface DataCallback<T> {

    void onProgress(Progress progress);

    void onSuccess(T result);

    void onFailure(Throwable throwable);

    void onFinish();
}
