/*
 * Converts a time into a period counter and hands the password itself to GenerateOTP.
 */
package com.dranotix.presence.totp;

import java.nio.ByteBuffer;

/**
 * Time-based one-time passwords: the moving counter is the number of whole periods since the
 * epoch.
 */
public final class TOTP {

    private TOTP() {
    }

    /**
     * @param key           the shared secret
     * @param algorithm     the HMAC algorithm
     * @param timeMillis    the time to generate the password for
     * @param periodSeconds how long one password stays valid
     * @param codeDigits    the number of digits of the password
     * @return the password, or null if it could not be generated
     */
    public static String generate(byte[] key, OTPAlgorithm algorithm, long timeMillis, int periodSeconds, int codeDigits) {
        // Integer division floors the result. For example, 95,000 ms with a 30-second period gives
        // 95 / 30 = 3, so times from 90 to 119 s share counter 3. A periodSeconds of 0 throws
        // ArithmeticException.
        long counter = (timeMillis / 1000L) / periodSeconds;
        return GenerateOTP.now(ByteBuffer.wrap(key), algorithm, counter, codeDigits, false);
    }
}
