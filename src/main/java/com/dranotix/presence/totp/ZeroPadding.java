package com.dranotix.presence.totp;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("WeakerAccess")
final class ZeroPadding {
    /**
     * Zero padding the given buffer up to the next block boundary
     *
     * @param buffering the information that is to be zero padded
     * @param blockSizeInBytes the desired block size for the padding algorithm
     * @return the buffer with the zero padding added
     */
    byte[] add(byte[] buffering, int blockSizeInBytes) {
        // Always between 1 and blockSizeInBytes, so an input already on a boundary still gets a
        // full block of zeros; a block size of zero throws ArithmeticException.
        int padding = (blockSizeInBytes) - (buffering.length % blockSizeInBytes);

        if (padding > 0) {
            byte[] output = new byte[buffering.length + padding];

            // Java already zeroes new arrays, so this fill adds nothing.
            Arrays.fill(output, (byte) 0);

            System.arraycopy(buffering, 0, output, 0, buffering.length);

            return output;
        }

        return buffering;
    }

    /**
     * Remove trailing zero padding from information
     *
     * @param buffering the information that has ZeroPadding applied
     * @param blockSizeInBytes the desired block size to remove the padding
     */
    byte[] remove(byte[] buffering, int blockSizeInBytes) {
        List<byte[]> items = Collections.singletonList(buffering);
        Collections.reverse(items);

        // Scans from the end to the last non-zero byte and cuts everything after it, so real
        // trailing zero data is lost too.
        for (int i = 0; i < buffering.length; i++) {
            if (buffering[buffering.length - 1 - i] != (byte)0)
            {
                return Arrays.copyOfRange(buffering, 0, buffering.length - i);
            }
        }

        // An empty or all-zero input comes back unchanged rather than trimmed.
        return buffering;
    }
}
