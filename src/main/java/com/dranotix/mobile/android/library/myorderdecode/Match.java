/*
 * Splits an input around capturing group 1 of a strategy's regex into before, matching and after
 * parts.
 */
package com.dranotix.mobile.android.library.myorderdecode;

import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;

class Match {
    final String before;
    final String matching;
    final String after;

    public static Optional<Match> optionalFromMatcher(String input, Matcher matcher) {
        // matches() needs the whole input to fit, so the patterns surround group 1 with wildcards.
        if (matcher.matches())
            return Optional.of(new Match(input, matcher));
        else
            return Optional.empty();
    }

    public Match(String before, String matching, String after) {
        this.before = Objects.requireNonNull(before);
        this.matching = Objects.requireNonNull(matching);
        this.after = Objects.requireNonNull(after);
    }
    public Match(String input, Matcher matcher) {
        // For "ab123456cd" under the decimal pattern, this gives "ab", "123456" and "cd".
        this(input.substring(0, matcher.start(1)), // before
                matcher.group(1),                    // match
                input.substring(matcher.end(1)));          // after
    }

}
