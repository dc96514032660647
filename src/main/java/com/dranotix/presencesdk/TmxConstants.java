package com.dranotix.presencesdk;

/**
 * Date patterns of the ticket responses and switches set from the remote configuration.
 */
public final class TmxConstants {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm:ss";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Time server of the rotating barcodes, from the remote configuration; null uses the default.
     */
    public static String sNtpHost;
    /**
     * Test switches that show every ticket with the given third-party delivery.
     */
    public static boolean sForceFlashSeats;
    public static boolean sForceUps;
    public static boolean sForceTmApp;

    private TmxConstants() {
    }
}
