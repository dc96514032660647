/*
 * Wraps the system clock, treating a reading of exactly zero as unavailable and raising an
 * AssertionError.
 */
package com.dranotix.presence.time;

final class TimeUtil {

    private TimeUtil() {
        // Unused
    }

    static long currentTime() {
        final long timeMillis = System.currentTimeMillis();
        if (timeMillis == 0) throw new AssertionError("system clock error: system time unavailable");
        return timeMillis;
    }

}
