package com.dranotix.mobile.android.library.myorderdecode;

import java.math.BigInteger;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

class NumberEncodingStrategy extends EncodingStrategy {

    private int radix; // 10 or 16
    private boolean uppercase;

    public NumberEncodingStrategy(final int radix, final boolean uppercase) {
        this.radix = radix;
        this.uppercase = uppercase;
    }

    private static final int GROUP_NUMBER_TO_MATCH = 1; // group to match from regexp

    /**
     * We need to "guard" for the alphabetical regexp with other possible strategy (aka uppercase strings)
     */
    private static final int MINIMUM_LENGTH_OF_UPPER_CASE_MATCH = 6;

    private static final Pattern RADIX_10_REGEX = Pattern.compile(".*?([1-9][0-9]{4,5}).*?"); // start with non zero, 5 or 6 digits
    private static final Pattern RADIX_16_REGEX = Pattern.compile(".*?([1-9a-f][0-9a-f]{5,63}).*?"); //min length 6 to reduce collisions
    /**
     * The lookahead requires at least one letter A to F, so a run of digits alone is left to the
     * decimal strategy.
     */
    private static final Pattern RADIX_16_UPPER_REGEX = Pattern.compile(".*?(?=[0-9A-F]*[A-F][0-9A-F]*)([1-9A-F][0-9A-F]{5,63}).*?"); // same but does not match lowercase

    /**
     * When a match found by RADIX_16_UPPER_REGEX starts with a run of at least six decimal digits, the uppercase
     * hexa part is taken to start at the first letter following those digits.
     */
    private static final Pattern EFFECTIVE_UCHEXA_REGEX = Pattern.compile("^[1-9][0-9]{5,}([A-F][0-9A-F]*)");

    @Override
    public Optional<Match> getMatch(String input) {
        // Any radix other than 10 takes the hexadecimal paths.
        if (radix == 10)
            return Match.optionalFromMatcher(input, RADIX_10_REGEX.matcher(input));
        else if (uppercase)
            return getMatchForUpperCaseHexaString(input, RADIX_16_UPPER_REGEX.matcher(input));
        else
            return Match.optionalFromMatcher(input, RADIX_16_REGEX.matcher(input));
    }

    private Optional<Match> getMatchForUpperCaseHexaString(String input, final Matcher matcher) {
        if (!matcher.matches()) {
            return Optional.empty();
        }
        final int matchEnd = matcher.end(GROUP_NUMBER_TO_MATCH);
        final int matchStart = computeStartOfMatchingString(matcher);
        // The trimmed match can fall below six characters. It is then rejected so that short
        // uppercase words are not taken as hexa.
        if (matchEnd - matchStart < MINIMUM_LENGTH_OF_UPPER_CASE_MATCH) {
            return Optional.empty();
        }
        return Optional.of(new Match(input.substring(0, matchStart),
                input.substring(matchStart, matchEnd),
                input.substring(matchEnd)));
    }

    private int computeStartOfMatchingString(final Matcher matcher) {
        int start = matcher.start(GROUP_NUMBER_TO_MATCH);
        String group = matcher.group(GROUP_NUMBER_TO_MATCH);
        Matcher lengthCheckMatcher = EFFECTIVE_UCHEXA_REGEX.matcher(group);
        return lengthCheckMatcher.matches() ? start + lengthCheckMatcher.start(GROUP_NUMBER_TO_MATCH) : start;
    }

    @Override
    public IntStream encode(String original) {
        // Leading zeros are lost, which is why the regexes require a nonzero first digit.
        List<BigInteger> bigIntCodes = BigIntUtils.bigIntTo6bits(new BigInteger(original, radix));
        return bigIntCodes.stream().mapToInt(BigInteger::intValue);
    }

    @Override
    public String decode(IntStream encodedStream) {
        String result = BigIntUtils.encoded6BitsToBigInt(encodedStream.iterator()).toString(radix);
        // Locale.US keeps the case conversion independent of the device locale.
        return uppercase ? result.toUpperCase(Locale.US) : result;
    }

}
