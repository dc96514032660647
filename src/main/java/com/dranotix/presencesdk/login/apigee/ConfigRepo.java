/*
 * Declares the contract for a source of config keys: fetch, refresh and check with results through
 * a callback, store a response, and set the consumer key.
 */
package com.dranotix.presencesdk.login.apigee;

public interface ConfigRepo {
    void refreshApigeeKeys(ConfigResponseCallback callback);
    void getApigeeKeys(ConfigResponseCallback callback);
    void storeApigeeData(TmxGetApigeeResponseBody tmxGetApigeeResponseBody);
    void setConsumerKey(String consumerKey);
    void checkApigeeKeys(ConfigResponseCallback callback);
}
