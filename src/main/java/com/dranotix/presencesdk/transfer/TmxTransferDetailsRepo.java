/*
 * Fetches one transfer's details by id and delivers the result to the given network listener.
 */
package com.dranotix.presencesdk.transfer;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

public interface TmxTransferDetailsRepo {
    void getTransferDetailsArchtics(String transferId, TmxNetworkRequestListener listener);
}
