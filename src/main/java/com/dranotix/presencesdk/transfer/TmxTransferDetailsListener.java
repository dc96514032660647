/*
 * Receives the parsed transfer detail items, or a status code and reason when the request fails.
 */
package com.dranotix.presencesdk.transfer;

import java.util.List;

public interface TmxTransferDetailsListener {
    void onDetailsResponse(List<TmxTransferDetailsResponseBody.TmxTransferDetailItem> details);
    void onDetailsError(int statusCode, String reason);
}
