/*
 * Declares the host-token, member-id, DVT-saving and asynchronous client-token operations that the
 * MFA model depends on.
 */
package com.dranotix.presencesdk.mfa;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

interface ClientTokenApi {
    String getHostAccessToken();

    String getMemberId();

    void saveDvt(String dvt);

    void getClientToken(TmxNetworkRequestListener listener);
}
