/*
 * Host credentials, local device verification token storage and server validation for the
 * validator.
 */
package com.dranotix.presencesdk.mfa;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;

public interface ValidatorApi {
  String getHostAccessToken();
  String getMemberId();

  String readDvt();
  boolean hasDvt();
  void deleteDvt();

  void validateDvt(TmxNetworkRequestListener callback);
}
