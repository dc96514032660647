/*
 * Decrypts stored account credentials by delegating to the app's Utils.decrypt. Its security and
 * I/O exceptions pass straight to the caller.
 */
package com.dranotix.voltron;

import com.obrenor.app.Utils;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The account credentials handed to {@link Identity#setAccountsCredentials} are encrypted the way
 * the app stores the member's email and password ({@link Utils#encrypt}).
 */
final class IdentityCryptoUtils {

    private IdentityCryptoUtils() {
    }

    static String decrypt(String encrypted) throws GeneralSecurityException, IOException {
        return Utils.decrypt(encrypted);
    }
}
