/*
 * Parses a Base64 JSON entry token into a barcode, a key and TOTP settings, returning null for
 * anything that is not a valid rotating token. valueAt renders the current value on demand, and
 * getPeriodSeconds tells how often that value changes.
 */
package com.dranotix.presence;

import android.util.Base64;

import com.dranotix.presence.totp.OTPAlgorithm;
import com.dranotix.presence.totp.TOTP;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A secure entry token whose barcode rotates: Base64 of a JSON object with the ticket's
 * "barcode", the shared "key" (hex) and optionally "period" (seconds), "digits" and "algorithm".
 * The rendered value is {@code barcode::password::periodStartEpochSeconds}, a new one every
 * period.
 */
final class RotatingToken {

    private static final int DEFAULT_PERIOD_SECONDS = 15;
    private static final int DEFAULT_DIGITS = 6;

    private final String barcode;
    private final byte[] key;
    private final int periodSeconds;
    private final int digits;
    private final OTPAlgorithm algorithm;

    private RotatingToken(String barcode, byte[] key, int periodSeconds, int digits, OTPAlgorithm algorithm) {
        this.barcode = barcode;
        this.key = key;
        this.periodSeconds = periodSeconds;
        this.digits = digits;
        this.algorithm = algorithm;
    }

    /**
     * @return the rotating token, or null when the token is a plain barcode
     */
    static RotatingToken parse(String token) {
        try {
            JSONObject json = new JSONObject(new String(Base64.decode(token, Base64.DEFAULT), "UTF-8"));
            // A missing key throws JSONException. An odd length or a non-hex digit throws
            // IllegalArgumentException, including NumberFormatException. All of these end as null
            // in the catch below.
            byte[] key = hexToBytes(json.getString("key"));
            int period = json.optInt("period", DEFAULT_PERIOD_SECONDS);
            // Requiring a positive period also keeps the division in valueAt from dividing by
            // zero.
            if (key.length == 0 || period <= 0) {
                return null;
            }
            // A missing barcode, or an algorithm name that OTPAlgorithm lacks, makes this throw,
            // so parse returns null.
            return new RotatingToken(json.getString("barcode"), key, period,
                    json.optInt("digits", DEFAULT_DIGITS),
                    OTPAlgorithm.valueOf(json.optString("algorithm", OTPAlgorithm.SHA1.name())));
        } catch (JSONException | IllegalArgumentException | java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    int getPeriodSeconds() {
        return periodSeconds;
    }

    String valueAt(long timeMillis) {
        // The last part is the start of the current period. At 1,000,037,000 ms with a 15 s
        // period, 1,000,037 / 15 = 66,669 (integer division), and 66,669 × 15 = 1,000,035.
        return barcode + "::" + TOTP.generate(key, algorithm, timeMillis, periodSeconds, digits) + "::" + (timeMillis / 1000L / periodSeconds * periodSeconds);
    }

    private static byte[] hexToBytes(String hex) {
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            // Two hex digits make one byte; the cast keeps the low eight bits, so "ff" becomes -1.
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
