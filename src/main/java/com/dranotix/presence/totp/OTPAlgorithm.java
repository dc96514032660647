/*
 * Maps each hash choice to its MessageDigest name and block size, which HMAC reads to build its
 * digest and size the key. SHA-512 uses a 128-byte block and the others 64.
 */
package com.dranotix.presence.totp;

/**
 * Hash functions a one-time password can be keyed with, with the block size HMAC pads keys to.
 */
public enum OTPAlgorithm {

    SHA1("SHA-1", 64),

    SHA256("SHA-256", 64),

    SHA512("SHA-512", 128);

    private final String digestName;
    private final int blockSize;

    OTPAlgorithm(String digestName, int blockSize) {
        this.digestName = digestName;
        this.blockSize = blockSize;
    }

    String getDigestName() {
        return digestName;
    }

    int getBlockSize() {
        return blockSize;
    }
}
