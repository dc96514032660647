/*
 * Static state shared across the SDK. The date formats fix Locale.US so that digits and separators
 * ignore the device locale, and they set no time zone, so they use the default one. The switches
 * default to false and sNtpHost to null until they are set.
 */
package com.dranotix.presencesdk;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Shared date formats of the ticket responses and switches set from the remote configuration.
 */
public final class TmxConstants {
    public static final DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public static final DateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss", Locale.US);
    public static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    /**
     * Time server of the rotating barcodes, from the remote configuration; null uses the default.
     */
    public static String sNtpHost;
    /**
     * Test switches that show every ticket with the given third-party delivery.
     */
    public static boolean sForceFlashSeats;
    /**
     * The same kind of switch as sForceFlashSeats, for another delivery type.
     */
    public static boolean sForceUps;
    public static boolean sForceTmApp;

    private TmxConstants() {
    }
}
