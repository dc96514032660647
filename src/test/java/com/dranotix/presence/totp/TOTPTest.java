/*
 * Checks TOTP codes against fixed expected values for SHA-1, SHA-256 and SHA-512, including one
 * with a leading zero. Times 30_000 and 59_999 ms both floor to step 1 (30 / 30 and 59.999 / 30),
 * so they must give the same 6-digit code. A second test checks that HMAC hashes a key longer than
 * the hash block before using it.
 */
package com.dranotix.presence.totp;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import org.junit.Test;

/** The one-time passwords are standard TOTP (RFC 6238): its test vectors, 8 digits, 30 s steps. */
public class TOTPTest {

    /**
     * Key lengths of 20, 32 and 64 bytes match the output sizes of SHA-1, SHA-256 and SHA-512.
     */
    private static final byte[] SHA1_KEY = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] SHA256_KEY = "12345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] SHA512_KEY =
            "1234567890123456789012345678901234567890123456789012345678901234".getBytes(StandardCharsets.US_ASCII);

    @Test
    public void generatesTheRfc6238Vectors() {
        // Times are in milliseconds: 59_000 ms is 59 s, which is step 59 / 30 = 1.
        assertEquals("94287082", TOTP.generate(SHA1_KEY, OTPAlgorithm.SHA1, 59_000L, 30, 8));
        // a leading zero is kept
        assertEquals("07081804", TOTP.generate(SHA1_KEY, OTPAlgorithm.SHA1, 1_111_111_109_000L, 30, 8));
        assertEquals("65353130", TOTP.generate(SHA1_KEY, OTPAlgorithm.SHA1, 20_000_000_000_000L, 30, 8));
        assertEquals("46119246", TOTP.generate(SHA256_KEY, OTPAlgorithm.SHA256, 59_000L, 30, 8));
        assertEquals("77737706", TOTP.generate(SHA256_KEY, OTPAlgorithm.SHA256, 20_000_000_000_000L, 30, 8));
        // SHA-512 pads the key to its 128-byte block
        assertEquals("90693936", TOTP.generate(SHA512_KEY, OTPAlgorithm.SHA512, 59_000L, 30, 8));
        assertEquals("25091201", TOTP.generate(SHA512_KEY, OTPAlgorithm.SHA512, 1_111_111_109_000L, 30, 8));
        // the same period gives the same password
        assertEquals(TOTP.generate(SHA1_KEY, OTPAlgorithm.SHA1, 30_000L, 30, 6),
                TOTP.generate(SHA1_KEY, OTPAlgorithm.SHA1, 59_999L, 30, 6));
    }

    @Test
    public void keysLongerThanABlockAreHashedFirst() throws Exception {
        // RFC 2104 / 4231 test case 6: 131-byte key of 0xaa
        byte[] key = new byte[131];
        java.util.Arrays.fill(key, (byte) 0xaa);
        byte[] mac = new HMAC(key, OTPAlgorithm.SHA256)
                .authenticate("Test Using Larger Than Block-Size Key - Hash Key First".getBytes(StandardCharsets.US_ASCII));
        // Writes two lowercase hex digits per byte, for comparison with the expected digest.
        StringBuilder hex = new StringBuilder();
        for (byte b : mac) {
            hex.append(String.format("%02x", b));
        }
        assertEquals("60e431591ee0b67f0d8a26aacbf5b77f8e0bc6213728c5140546040f0ee37f54", hex.toString());
    }
}
