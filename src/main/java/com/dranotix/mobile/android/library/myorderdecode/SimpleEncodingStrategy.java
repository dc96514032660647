/*
 * Encodes letters, digits, '-' and '_' as each character's position in a 64-character alphabet,
 * and decodes positions back to characters.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Arrays;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

class SimpleEncodingStrategy extends EncodingStrategy {

    /**
     * The alphabet is in ascending char order, which binarySearch relies on: '-' is 0, '0' is 1,
     * 'A' is 11.
     */
    static final char[] characterSets = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz".toCharArray();

    /**
     * Group 1 greedily takes the longest run of accepted characters at the start, up to 63.
     */
    private static Pattern ACCEPTED_PATTERN = Pattern.compile("^([a-zA-Z0-9-_]{1,63}).*?");

    @Override
    public Optional<Match> getMatch(String input) {
        return Match.optionalFromMatcher(input, ACCEPTED_PATTERN.matcher(input));
    }

    @Override
    public IntStream encode(String input) {
        return input.chars().map(SimpleEncodingStrategy::getCharacterIndex);
    }

    public static int getCharacterIndex(int character) {
        // A character outside the alphabet yields a negative insertion point, not an exception.
        return Arrays.binarySearch(characterSets, (char) character);
    }

    @Override
    public String decode(IntStream encodedStream) {
        StringBuilder builder = new StringBuilder();
        encodedStream.forEach(c -> builder.append(characterSets[c]));
        return builder.toString();
    }

}
