/*
 * Reads an encoded ID one block at a time from a single character iterator, turning each character
 * into its 0–63 position in the builder's alphabet. A block opens with an id character. A padding
 * id drains whatever is left and yields an empty string. Any other id reads a length, either from
 * the next character or from the type's fixed length, then hands that many positions to the type's
 * strategy to decode. Callers loop on hasAnotherBlock and getAndDecodeNextBlock.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.PrimitiveIterator;
import java.util.function.IntConsumer;
import java.util.stream.IntStream;

class BlockDecoder {
    private PrimitiveIterator.OfInt encodedStream;

    public BlockDecoder(PrimitiveIterator.OfInt encodedStream) {
        this.encodedStream = encodedStream;
    }

    public String getAndDecodeNextBlock() throws Throwable {
        EncodedBlockId blockId = EncodedBlockId.ofId(decodeNextCharacter());
        if (blockId == EncodedBlockId.PADDING) {
            emptyStream();
            return "";
        }
        IntStream encodedDataStream = getNNextCharactersAsStream(getBlockLength(blockId));
        return blockId.getEncodingStrategy().decode(encodedDataStream);
    }

    private IntStream getNNextCharactersAsStream(int n) {
        IntStream.Builder builder = IntStream.builder();
        for (int i = 0; i < n; i++)
            builder.add(decodeNextCharacter());
        return builder.build();
    }

    private int getBlockLength(EncodedBlockId blockId) {
        // An explicit length is the next character's position, so such a block holds at most 63
        // characters.
        return blockId.isLengthExplicit() ? decodeNextCharacter() : blockId.predefinedLength.intValue();
    }

    private int decodeNextCharacter() {
        // If a block is cut short, nextInt on the exhausted iterator throws
        // NoSuchElementException.
        return decodeCharacter(encodedStream.nextInt());
    }

    public static int decodeCharacter(int encodedCharacter) {
        for (int i = 0; i < EncodedBlockBuilder.encodedCharSet.length; i++) {
            if ((int) EncodedBlockBuilder.encodedCharSet[i] == encodedCharacter)
                return (int) i;
        }
        // A character missing from the alphabet ends decoding with this exception.
        throw new RuntimeException("Cannot find " + encodedCharacter);
    }

    private void emptyStream() {
        encodedStream.forEachRemaining((IntConsumer) d -> {
        });
    }

    public boolean hasAnotherBlock() {
        return encodedStream.hasNext();
    }
}
