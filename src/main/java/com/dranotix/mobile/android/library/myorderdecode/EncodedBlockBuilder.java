/*
 * Builds the text of one block. Each raw value in the data stream becomes the alphabet character
 * at that index. The result is then prefixed with an id character chosen from category and encoded
 * length, plus a length character when that id needs one. Both setters must be called before
 * buildToString.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Objects;
import java.util.stream.IntStream;

class EncodedBlockBuilder {
    /**
     * This alphabet is shared with BlockDecoder, so each value must be 0–63 or encodeCharacter
     * throws ArrayIndexOutOfBoundsException.
     */
    public static final char[] encodedCharSet ="Zved7Ak6Fa15GuC28o3Kf4p9b_QhjqrLO-xN0PJEItnlicmRYswSVgUMzyBDHWXT".toCharArray();

    private EncodedBlockCategory category;
    private IntStream rawIntStream;

    public EncodedBlockBuilder() {
    }

    public EncodedBlockBuilder withCategory(EncodedBlockCategory category) {
        this.category = category;
        return this;
    }

    public EncodedBlockBuilder withDataStream(IntStream rawIntStream) {
        this.rawIntStream = rawIntStream;
        return this;
    }

    public String buildToString() {
        Objects.requireNonNull(category, "Category must have been set.");
        Objects.requireNonNull(rawIntStream, "Data Stream must have been set.");
        StringBuilder encoded_data = new StringBuilder();
        // An IntStream can be consumed once, so a second buildToString on the same stream throws
        // IllegalStateException.
        rawIntStream.forEach(c -> encoded_data.append(encodeCharacter(c)));
        // determine block type based on category and length
        EncodedBlockId blockIdChar = EncodedBlockId.of(category, encoded_data.length());
        if (blockIdChar.isLengthExplicit())
            return "" + encodeCharacter(blockIdChar.id) + encodeCharacter(encoded_data.length())
                    + encoded_data.toString();
        return encodeCharacter(blockIdChar.id) + encoded_data.toString();
    }

    private char encodeCharacter(int c) {
        return encodedCharSet[c];
    }

}
