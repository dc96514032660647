/*
 * Tries a fixed list of ISO 8601 patterns in order, most specific first, and returns the first
 * that consumes the entire text. The patterns range from milliseconds with a colon zone down to a
 * bare date. The other methods delegate to that one.
 */
package com.obrenor.services.parsers;

import com.obrenor.app.model.Event;
import com.dranotix.common.TmUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Reads the ISO 8601 dates the web services send: with a zone ("Z", "+01:00", "+0100"), with
 * milliseconds, or a plain date; a time without a zone is taken as GMT.
 */
public class DateParserHelper {

    /**
     * XXX accepts Z or +01:00, XX accepts +0100, and X accepts +01. A shape like
     * yyyy-MM-ddTHH:mm:ssZ fails the first pattern because of the missing .SSS, then matches the
     * second.
     */
    private static final String[] ISO8601_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXX",
            "yyyy-MM-dd'T'HH:mm:ssXX",
            "yyyy-MM-dd'T'HH:mm:ss.SSSX",
            "yyyy-MM-dd'T'HH:mm:ssX",
            "yyyy-MM-dd'T'HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    private DateParserHelper() {
    }

    /** The date the text gives, or null for empty text. */
    public static Date parseGMTISO8601Date(String text) throws ParseException {
        if (TmUtil.isEmpty(text)) {
            return null;
        }
        String trimmed = text.trim();
        for (String pattern : ISO8601_PATTERNS) {
            // A new format on each attempt avoids sharing SimpleDateFormat between threads, since
            // it is not thread-safe.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            // GMT only applies to patterns without a zone; a zone in the text overrides it.
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            format.setLenient(false);
            java.text.ParsePosition position = new java.text.ParsePosition(0);
            Date date = format.parse(trimmed, position);
            // Without the full-length check, the bare-date pattern would accept the date prefix of
            // any malformed timestamp and drop the time.
            if (date != null && position.getIndex() == trimmed.length()) {
                return date;
            }
        }
        // The message quotes the untrimmed input.
        throw new ParseException("Unparseable ISO 8601 date: " + text);
    }

    /** Same as parseGMTISO8601Date. */
    public static Date parseDate(String text) throws ParseException {
        return parseGMTISO8601Date(text);
    }

    /** Sets the event's start date from the text; empty text leaves the event as it is. */
    public static void parseEventDate(String text, Event event) throws ParseException {
        // With a null event the text is still parsed, so a bad date throws even though nothing is
        // set.
        Date date = parseGMTISO8601Date(text);
        if (date != null && event != null) {
            event.setStartDate(date);
        }
    }
}
