/*
 * Receives whether a login succeeded, along with a user metadata string.
 */
package com.dranotix.presencesdk.login;

public interface CompletionCallback {

    void onCompletion(boolean loginResult, String userMetadata);

}
