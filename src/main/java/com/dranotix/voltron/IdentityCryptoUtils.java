package com.dranotix.voltron;

import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts the account credentials handed to {@link Identity#setAccountsCredentials}: Base64 of a
 * 16-byte IV followed by AES/CBC/PKCS5 cipher text, under the SHA-256 of this installation's id.
 */
final class IdentityCryptoUtils {
    private static final int IV_LENGTH = 16;

    private IdentityCryptoUtils() {
    }

    static String decrypt(String encrypted) throws GeneralSecurityException, IOException {
        if (encrypted == null) {
            return null;
        }
        byte[] data;
        try {
            data = Base64.decode(encrypted, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new IOException("Credential is not Base64", e);
        }
        if (data.length <= IV_LENGTH) {
            throw new GeneralSecurityException("Credential is too short");
        }
        byte[] key = MessageDigest.getInstance("SHA-256")
                .digest(Voltron.getInstallationId().getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"),
                new IvParameterSpec(Arrays.copyOf(data, IV_LENGTH)));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }
}
