/*
 * Static helpers that format a Date as a UTC timestamp string and a Throwable as its full printed
 * stack trace.
 */
package com.rallelio.sdk.internal.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class ButtonUtil {

    private ButtonUtil() {
    }

    /**
     * ISO 8601 in UTC with milliseconds, e.g. 2024-01-31T12:00:00.000Z.
     */
    public static String isoFormat(Date date) {
        // SimpleDateFormat is not thread-safe, so each call builds its own instance.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        // The literal 'Z' in the pattern is correct only because the zone is fixed to UTC here.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }

    /**
     * The throwable with its stack trace, as printed by printStackTrace.
     */
    public static String toString(Throwable t) {
        StringWriter writer = new StringWriter();
        // The text includes the message, the frames and any causes, exactly as printStackTrace
        // prints them.
        t.printStackTrace(new PrintWriter(writer));
        return writer.toString();
    }
}
