package com.dranotix.voltron;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Party and session ids in the Divolte form "0:{timestamp, base 36}:{hash}".
 */
public final class DivolteUniqueId {

    private DivolteUniqueId() {
    }

    public static String createUniqueId(long timestamp, String deviceId) {
        return "0:" + Long.toString(timestamp, 36) + ":" + toUniqueIdHash(deviceId + timestamp);
    }

    /**
     * SHA-256 of the input, URL-safe Base64 without padding.
     */
    public static String toUniqueIdHash(String input) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(input).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
