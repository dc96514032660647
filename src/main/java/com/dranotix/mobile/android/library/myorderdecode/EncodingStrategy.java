package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Optional;
import java.util.stream.IntStream;

/**
 * A strategy defines how a category encodes or decodes a particular data.
 *
 */
abstract class EncodingStrategy {
    /**
     * Set once by the EncodedBlockCategory constructor and null until then.
     */
    private EncodedBlockCategory encodedBlockCategory;

    /**
     * Used to define the category on every EncodingStrategy in the EncodedBlockCategory
     *
     * @param encodedBlockCategory: Always this instance.
     */
    void setCategory(EncodedBlockCategory encodedBlockCategory) {
        this.encodedBlockCategory = encodedBlockCategory;
    }

    public EncodedBlockCategory getCategory() {
        return encodedBlockCategory;
    }

    /**
     * Defines if the input String can be represented by this strategy.
     * The match object can be used to validate forward that we are still on trail.
     *
     * @param input rest of the data to validate
     * @return a Match object that reference the part of the string that will be encoded and what's left for further use
     * An empty optional if no match was possible (cannot encode that using this strategy)
     */
    public abstract Optional<Match> getMatch(String input);

    /**
     * Encode a string into a stream of encoded characters.
     *
     * @param input string to encode
     * @return stream resulting from the encoding.
     */
    public abstract IntStream encode(String input);

    /**
     * Decode back a string that was encoded using the encode method.
     *
     * @param encodedStream stream of encoded characters
     * @return the decoded string
     */
    public abstract String decode(IntStream encodedStream);

}
