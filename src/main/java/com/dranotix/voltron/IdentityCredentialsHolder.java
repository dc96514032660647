/*
 * Process-wide static store for the encrypted account email and password set by
 * Identity.setAccountsCredentials, plus a set of response cookies. The decrypted getters call
 * IdentityCryptoUtils on every call and turn any GeneralSecurityException or IOException into
 * null. If either value is null, Identity.fetchToken returns without signing in.
 */
package com.dranotix.voltron;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.HashSet;

final class IdentityCredentialsHolder {


  private static String accountsEmailEncrypted;
  private static String accountsPasswordEncrypted;
  private static HashSet<String> responseCookies;

  private IdentityCredentialsHolder() {
    // prevent instantiation.
  }

  /**
   * The values are stored exactly as given, and the caller is expected to pass them already
   * encrypted.
   */
  static void setAccountCredentials(String email, String password) {
    accountsEmailEncrypted = email;
    accountsPasswordEncrypted = password;
  }

  static String getAccountsPasswordEncrypted() {
    return accountsPasswordEncrypted;
  }

  static String getAccountsPasswordDecrypted() {
    try {
      return IdentityCryptoUtils.decrypt(accountsPasswordEncrypted);
    } catch (GeneralSecurityException | IOException e) {
      return null;
    }
  }
  static String getAccountsEmailEncrypted() {
    return accountsEmailEncrypted;
  }

  static String getAccountsEmailDecrypted() {
    try {
      return IdentityCryptoUtils.decrypt(accountsEmailEncrypted);
    } catch (GeneralSecurityException | IOException e) {
      return null;
    }
  }

  public static HashSet<String> getResponseCookies() {
    return responseCookies;
  }

  /**
   * Keeps the caller's set reference itself, so later changes to that set show through
   * getResponseCookies.
   */
  public static void setResponseCookies(HashSet<String> responseCookies) {
    IdentityCredentialsHolder.responseCookies = responseCookies;
  }
}
