/*
 * Handles runs of one character repeated four to sixty-four times by storing only the count and
 * the character. encode emits the input length followed by the character's position in
 * SimpleEncodingStrategy's alphabet. decode reads the count, turns the remaining values back into
 * a character through that same strategy, and repeats it.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Optional;
import java.util.PrimitiveIterator;
import java.util.function.IntConsumer;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

class RepeatingEncodingStrategy extends EncodingStrategy {

    private static final SimpleEncodingStrategy delegateSimpleEncodingStrategy = new SimpleEncodingStrategy();
    /**
     * Group 2 is one character and \2{3,63} needs 3 to 63 more copies; "xaaaaay" splits into "x",
     * "aaaaa" and "y".
     */
    private static final Pattern REPEAT_PATTERN = Pattern.compile(".*?((.)\\2{3,63}).*");

    @Override
    public Optional<Match> getMatch(String input) {
        return Match.optionalFromMatcher(input, REPEAT_PATTERN.matcher(input));
    }

    @Override
    public IntStream encode(String input) {
        IntStream.Builder streamBuilder = IntStream.builder();
        streamBuilder.add(input.length());
        // Only the first character is read, so the input should be a single run such as getMatch
        // yields.
        streamBuilder.add(SimpleEncodingStrategy.getCharacterIndex(input.charAt(0)));
        return streamBuilder.build();
    }

    @Override
    public String decode(IntStream encodedStream) {
        PrimitiveIterator.OfInt iterator = encodedStream.iterator();
        // For values 5 then the position of 'a', the result is "aaaaa".
        int repeatedNumber = iterator.next();
        char repeatedCharacter = getEncodedCharacter(iterator);
        StringBuilder builder = new StringBuilder();
        for (int i=0; i<repeatedNumber; i++) {
            builder.append(repeatedCharacter);
        }
        return builder.toString();
    }

    // have to translate the index to the actual character using the regular simple encoding strategy
    private char getEncodedCharacter(PrimitiveIterator.OfInt remainingStream) {
        IntStream.Builder streamBuilder = IntStream.builder();
        remainingStream.forEachRemaining((IntConsumer) streamBuilder::add);
        // charAt(0) keeps the first decoded character and throws if no values remained.
        return delegateSimpleEncodingStrategy.decode(streamBuilder.build()).charAt(0);
    }

}
