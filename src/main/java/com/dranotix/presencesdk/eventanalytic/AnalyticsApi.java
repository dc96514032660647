/*
 * Contract for the SDK's analytics component: configuration calls (API key, batch size, clearing
 * the cache, forcing a send) plus one tracking method per user or system action, such as login and
 * logout, barcode rendering, NTP time sync, transfers, postings, wallet use and screenshots. Calls
 * that carry details take the property objects defined in AnalyticsConstants.
 */
package com.dranotix.presencesdk.eventanalytic;

import com.dranotix.presencesdk.login.TMLoginApi;

public interface AnalyticsApi {

  void setApiKey(String apiKey);

  void clearCache();

  void forceSend();

  void renderBarcode(boolean auth, String eventId, String orderId);

  void trackLogin(TMLoginApi.BackendName backendName, String email,
      boolean result);

  void trackLogout(String email, TMLoginApi.BackendName backendName);

  void trackDatetimeChanged();

  void trackNtpTimeSync(String ntpServer, boolean synced, boolean storedSet,
      long receivedTimeStamp);

  void trackTransferInit(int ticketsNumber);

  void trackTransferCancel(int ticketsNumber);

  void trackWallet(String orderId);

  void trackEntryMethod(String orderId,
      AnalyticsConstants.EntryType entry_type);

  void trackPostingEdit(AnalyticsConstants.PostingDetails postingDetails);

  void trackPostingInitiated(AnalyticsConstants.PostingDetails postingDetails);

  void trackPostingCancelled(int ticketsNumber, String postId);

  void trackAccountDetails(AnalyticsConstants.AccountDetails accountDetails);

  void trackEventDetails(AnalyticsConstants.EventDetails accountDetails);

  void trackTicketDetails(String orderId);

  void trackDevice();

  void setBatchSize(int batchSize);

  void screenshotTaken();

  void trackSecureViewNotRefreshed();
}
