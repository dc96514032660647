/*
 * Combines a millisecond time and a device id into a versioned id. The same time and device always
 * give the same id.
 */
package com.dranotix.voltron;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Party, session and event ids of the disclosure events: "0:" + creation time in base 36 + ":" +
 * a hash of the time and the device, e.g. "0:l8x2k1c0:Hq3...".
 */
public final class DivolteUniqueId {

    private static final String VERSION = "0";

    private DivolteUniqueId() {
    }

    public static String createUniqueId(long timeMillis, String deviceId) {
        // For example, timeMillis 36 gives "10" as the time part, and the hashed text is "36:"
        // plus the device id. A null deviceId therefore becomes "36:null".
        return VERSION + ":" + Long.toString(timeMillis, 36) + ":" + toUniqueIdHash(timeMillis + ":" + deviceId);
    }

    /**
     * URL-safe Base64 (no padding) of the SHA-256 of the text.
     */
    public static String toUniqueIdHash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must support SHA-256, so this checked exception is rethrown
            // unchecked instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
