/*
 * Reports whether SDK configuration succeeded, with an error string on failure.
 */
package com.dranotix.presencesdk.login;

public interface PresenceSdkConfigListener {
    void onPresenceSdkConfigSuccessful();
    void onPresenceSdkConfigFailed(String error);
}
