/*
 * Declares the network calls for editing a stored card and fetching a fan wallet token, each
 * reported to a request listener.
 */
package com.dranotix.presencesdk.resale;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

public interface FanWalletCreditCardRepo {

    void editCreditCard(String url, TmxCreatePaymentRequestBody body, TmxNetworkRequestListener listener);

    void getFanWalletToken(String url, TmxNetworkRequestListener listener);

}
