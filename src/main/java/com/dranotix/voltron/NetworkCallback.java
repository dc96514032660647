/*
 * Callback pair of the asynchronous NetworkCall; each delivered result calls one of the two
 * methods.
 */
package com.dranotix.voltron;

/**
 * Receives the result of {@link NetworkCall#execute(NetworkCallback)} on the main thread.
 */
public interface NetworkCallback<T> {

    void onSuccess(T data);

    void onFail(NetworkFailure failure);
}
