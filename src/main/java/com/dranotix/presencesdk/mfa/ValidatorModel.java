/*
 * Decides, from the smart-queue flag, the host MFA flag and whether a device verification token is
 * stored, if that token should be validated, then runs the validation through ValidatorApi. A
 * failed validation removes the stored token.
 */
package com.dranotix.presencesdk.mfa;

import com.dranotix.presencesdk.network.TmxNetworkRequestListener;
import com.dranotix.presencesdk.util.Log;

public class ValidatorModel {

  private static final String TAG = "ValidatorModel";

  private ValidatorApi mValidatorApi;
  private boolean mIsMfaEnabledHost;
  private boolean mIsMfaEnabledArchtics;

  public ValidatorModel(boolean isMfaEnabledHost, boolean isMfaEnabledArchtics, ValidatorApi validatorApi) {
    mIsMfaEnabledHost = isMfaEnabledHost;
    mIsMfaEnabledArchtics = isMfaEnabledArchtics;
    mValidatorApi = validatorApi;
  }

  /**
   * True only when both the smart-queue and host flags are set.
   */
  public boolean isHostMfaEnabled(boolean isSmartQueue) {
    return isSmartQueue && mIsMfaEnabledHost;
  }

  /**
   * For example, with a token stored and smart queue on but the host flag off, the result is
   * false.
   */
  public boolean shouldValidateDvt(boolean isSmartQueue) {
    return mValidatorApi.hasDvt() && isHostMfaEnabled(isSmartQueue);
  }

  public String getDvt() {
    return mValidatorApi.readDvt();
  }

  public boolean hasDvt() {
    return mValidatorApi.hasDvt();
  }

  public void validateDeviceToken(TmxNetworkRequestListener callback) {
    mValidatorApi.validateDvt(new TmxNetworkRequestListener() {
      @Override
      public void onResponse(String response) {
        Log.d(TAG, "onResponse() called with: response = [" + response + "]");
        callback.onResponse(response);
      }

      @Override
      public void onError(int errorCode, String errorMsg) {
        Log.d(TAG, "onError() called with: statusCode = [" + errorCode + "], error = [" + errorMsg + "]");
        callback.onError(errorCode, errorMsg);
        // The caller is notified before the token is deleted; after any error, hasDvt returns
        // false, while success leaves the token in place.
        mValidatorApi.deleteDvt();
      }
    });
  }
}
