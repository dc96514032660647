/*
 * Normalizes the key to exactly one block in the constructor. authenticate computes the hash of
 * the outer-padded key followed by the hash of the inner-padded key and the message. One
 * MessageDigest is reused across calls, so an instance serves one thread at a time.
 */
package com.dranotix.presence.totp;

import java.io.InvalidObjectException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keyed-hash message authentication code (RFC 2104) over the digest of an {@link OTPAlgorithm}.
 */
final class HMAC {

    private static final byte IPAD = 0x36;
    private static final byte OPAD = 0x5c;

    private final MessageDigest digest;
    private final byte[] key;

    HMAC(byte[] key, OTPAlgorithm algorithm) throws InvalidObjectException {
        if (key == null || algorithm == null) {
            throw new InvalidObjectException("HMAC needs a key and an algorithm");
        }
        try {
            // A missing digest becomes InvalidObjectException, the one checked exception this
            // class throws.
            digest = MessageDigest.getInstance(algorithm.getDigestName());
        } catch (NoSuchAlgorithmException e) {
            throw new InvalidObjectException(e.getMessage());
        }
        int blockSize = algorithm.getBlockSize();
        // A key longer than a block is hashed first; a shorter one is zero padded to the block.
        byte[] blockKey = key.length > blockSize ? digest.digest(key) : key;
        // For example, a 100-byte key under SHA-1 is hashed to 20 bytes and then padded to 64.
        this.key = blockKey.length < blockSize ? new ZeroPadding().add(blockKey, blockSize) : blockKey;
    }

    byte[] authenticate(byte[] message) throws InvalidObjectException {
        if (message == null) {
            throw new InvalidObjectException("nothing to authenticate");
        }
        byte[] inner = new byte[key.length];
        byte[] outer = new byte[key.length];
        for (int i = 0; i < key.length; i++) {
            inner[i] = (byte) (key[i] ^ IPAD);
            outer[i] = (byte) (key[i] ^ OPAD);
        }
        // Clears state left by any earlier call that failed midway.
        digest.reset();
        digest.update(inner);
        // digest(message) completes the inner hash and resets the digest, so the outer pass starts
        // clean.
        byte[] innerHash = digest.digest(message);
        digest.update(outer);
        return digest.digest(innerHash);
    }
}
