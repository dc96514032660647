/*
 * Save, read, check and delete the single device verification token.
 */
package com.dranotix.presencesdk.mfa;

public interface VerifiedTokenStorageApi {
  boolean hasDvt();
  void saveDvt(String deviceVerificationToken);
  String readDvt();
  void deleteDvt();
}
