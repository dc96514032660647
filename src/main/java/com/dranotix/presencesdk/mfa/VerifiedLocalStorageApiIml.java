/*
 * Keeps the one device verification token as a string in the private preferences file named by
 * SHARED_PREFERENCES, which MultiFactorAuthentication opens. Writes use apply, so they are visible
 * to reads at once while the disk write happens in the background.
 */
package com.dranotix.presencesdk.mfa;

import android.content.SharedPreferences;

public class VerifiedLocalStorageApiIml implements VerifiedTokenStorageApi {

  public static final String SHARED_PREFERENCES = "mfa_shared_preferences";
  private static final String DEVICE_VERIFICATION_TOKEN = "device_verification_token";

  private final SharedPreferences mSharedPreferences;

  public VerifiedLocalStorageApiIml(SharedPreferences sharedPreferences) {
    mSharedPreferences = sharedPreferences;
  }

  @Override
  public boolean hasDvt() {
    // True only when the key exists and reads back as a non-null string.
    return mSharedPreferences.contains(DEVICE_VERIFICATION_TOKEN) && mSharedPreferences.getString(DEVICE_VERIFICATION_TOKEN, null) != null;
  }

  @Override
  public void saveDvt(String deviceVerificationToken) {
    mSharedPreferences.edit().putString(DEVICE_VERIFICATION_TOKEN, deviceVerificationToken).apply();
  }

  @Override
  public String readDvt() {
    return mSharedPreferences.getString(DEVICE_VERIFICATION_TOKEN, null);
  }

  @Override
  public void deleteDvt() {
    mSharedPreferences.edit().remove(DEVICE_VERIFICATION_TOKEN).apply();
  }
}
