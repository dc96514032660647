/*
 * Gives every ConfigRepo method an empty body, so a subclass overrides only the calls it handles
 * and the rest do nothing, firing no callback.
 */
package com.dranotix.presencesdk.login.apigee;

public abstract class AbstractConfigRepo implements ConfigRepo {

    @Override
    public void refreshApigeeKeys(ConfigResponseCallback callback) {

    }

    @Override
    public void setConsumerKey(String consumerKey) {

    }

    @Override
    public void getApigeeKeys(ConfigResponseCallback callback) {

    }

    @Override
    public void storeApigeeData(TmxGetApigeeResponseBody tmxGetApigeeResponseBody) {

    }

    @Override
    public void checkApigeeKeys(ConfigResponseCallback callback) {

    }
}
