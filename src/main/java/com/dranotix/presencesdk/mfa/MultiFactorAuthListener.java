/*
 * Receives the outcome of device verification: either an error or the DVT.
 */
package com.dranotix.presencesdk.mfa;

public interface MultiFactorAuthListener {
    void onFailure(MultiFactorAuthError error);

    void onSuccess(String dvt);
}
