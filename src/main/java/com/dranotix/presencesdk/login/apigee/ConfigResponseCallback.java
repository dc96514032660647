/*
 * Receives the outcome of a config key request: parsed keys, or a failure with no detail.
 */
package com.dranotix.presencesdk.login.apigee;

public interface ConfigResponseCallback {

    void onSuccess(TmxGetApigeeResponseBody tmxGetApigeeResponseBody);

    void onError();

}
