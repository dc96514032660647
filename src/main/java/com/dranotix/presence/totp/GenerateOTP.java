package com.dranotix.presence.totp;

import java.io.InvalidObjectException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

@SuppressWarnings("unused")
final class GenerateOTP {

    private GenerateOTP() {
    }

    /**
     * Generate the one time password
     *
     * @param keyBytes      is the key bytes
     * @param algorithm     the HMAC algorithm
     * @param time          the moving counter value
     * @param codeDigits    the number of digits of the code
     * @param addCheckSum   whether to zero pad the counter to the key length
     * @return the generated otp or null if something bad happens
     */
    static String now(ByteBuffer keyBytes, OTPAlgorithm algorithm, long time, int codeDigits, boolean addCheckSum) {

        byte[] key = keyBytes.array();
        byte[] buffer = new byte[8];

        long input = time;
        // Writes the counter big-endian into eight bytes, most significant byte first, so 1
        // becomes 00 00 00 00 00 00 00 01.
        for (int i = buffer.length - 1; i >= 0; i--, input >>= 8) {
            buffer[i] = (byte) (input & 0xFF);
        }

        byte [] message;
        // The counter fills the front of a zeroed buffer as long as the key; a key shorter than
        // eight bytes makes the arraycopy throw.
        if (addCheckSum) {
            message = new byte[key.length];
            Arrays.fill(message, (byte)0);
            System.arraycopy(buffer, 0, message, 0, buffer.length);
        }
        else
        {
            message = Arrays.copyOf(buffer, buffer.length);
        }

        ByteBuffer byteBuffer = ByteBuffer.wrap(message).order(ByteOrder.BIG_ENDIAN);

        // Stays null if HMAC construction or authentication throws InvalidObjectException, which
        // makes the method return null.
        byte[] hash = null;
        try {
            HMAC hmac = new HMAC(key, algorithm);
            hash = hmac.authenticate(byteBuffer.array());
        } catch (InvalidObjectException e) {
            e.printStackTrace();
        }

        if (hash == null) {
            return null;
        }

        int offset = 0;
        // A last hash byte of zero gives offset zero, the same as masking it would.
        if (hash[hash.length - 1] != (byte)0)
        {
            // The low nibble of the last byte picks a start in 0..15; a hash shorter than 19 bytes
            // can make the four-byte range run past its end.
            offset = (hash[hash.length - 1]) & 0x0F;
        }

        // The four bytes at offset are read as an unsigned big-endian value, e.g. 1F 86 98 69
        // becomes 528914537.
        long truncatedHash = Long.parseLong(bytesToHex(ByteBuffer.wrap(Arrays.copyOfRange(hash, offset, offset + 4)).array()), 16);


        int codeMask = (int) Math.pow(10, codeDigits);

        // Clearing the top bit keeps the value non-negative and under 2^31.
        truncatedHash = (int) (truncatedHash & 0x7fffffff);
        // With codeDigits 6, 528914537 % 1000000 gives 914537.
        int otp = (int) ((truncatedHash) % codeMask);
        String otpText = "" + otp;

        if (otpText.length() == codeDigits ) {
            return otpText;
        } else {
            // Left-pads with zeros so the code always has exactly codeDigits characters, e.g. 42
            // with six digits becomes 000042.
            char[] zeros = new char[codeDigits - otpText.length()];
            Arrays.fill(zeros, '0');
            return String.copyValueOf(zeros) + otpText;
        }
    }

    private static String bytesToHex(byte[] bytes) {
        final char[] hexArray = "0123456789ABCDEF".toCharArray();
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }


}
