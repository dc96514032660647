package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Base64;
import java.util.Optional;
import java.util.regex.Pattern;
import java.util.stream.IntStream;

/**
 * This encoding strategy is not part of the ID spec, but used in ID encoding to escape invalid characters (such as
 * &amp;, =, ?, etc).
 * <p>
 * It is implemented as a simple encoding strategy after the id is encoded to Base 64.
 *
 */
class Base64EncodingStrategy extends EncodingStrategy {

    /**
     * Group 1 is one character outside the simple set plus up to three more of any kind, so each
     * match is four characters at most.
     */
    private static Pattern ACCEPTED_PATTERN = Pattern.compile("^([^a-zA-Z0-9-_].{0,3}).*?"); // NOT a character accepted by the simple encoding strategy. Max 3 more characters may follow.

    @Override
    public Optional<Match> getMatch(String input) {
        return Match.optionalFromMatcher(input, ACCEPTED_PATTERN.matcher(input));
    }

    @Override
    public IntStream encode(String originalId) {
        // Padding is stripped because '=' lies outside the simple character set. The URL-safe
        // alphabet leaves only '-' and '_', which the simple set has.
        String base64Encoded =
                Base64.getUrlEncoder().encodeToString(originalId.getBytes()).replaceAll("=",
                        "");
        // Each Base64 character becomes its index in the simple character set.
        return new SimpleEncodingStrategy().encode(base64Encoded);
    }

    @Override
    public String decode(IntStream encodedStream) {
        String maybeBase64Encoded = new SimpleEncodingStrategy().decode(encodedStream);
        // The URL decoder accepts unpadded input, so stripping '=' during encoding still
        // round-trips.
        return new String(Base64.getUrlDecoder().decode(maybeBase64Encoded));
    }
}
