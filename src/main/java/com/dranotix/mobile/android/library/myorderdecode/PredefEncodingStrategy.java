/*
 * A block whose content is one fixed word, so it carries no data: encode yields nothing and decode
 * returns the word.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * The encoded block will be a predefined value
 * 
 *
 */
class PredefEncodingStrategy extends EncodingStrategy {

    private String predefinedValue;
    private Pattern matchingPattern;

    public PredefEncodingStrategy(String predefinedValue) {
        this.predefinedValue = predefinedValue;
        // The word must start the input or follow a character outside 0-9a-f; in "x000000" it
        // matches after 'x', while in "c000000" there is no match.
        this.matchingPattern = Pattern.compile(String.format("(?:.*?[^0-9a-f]|^)(%s).*?", predefinedValue));
    }

    @Override
    public Optional<Match> getMatch(String input) {
        return Match.optionalFromMatcher(input, matchingPattern.matcher(input));
    }

    @Override
    public IntStream encode(String input) {
        return IntStream.empty(); // nothing to encode
    }

    @Override
    public String decode(IntStream input) {
        // The stream holds no values, and the result is the stored word alone.
        input.close(); // nothing to decode
        return predefinedValue;
    }

}
