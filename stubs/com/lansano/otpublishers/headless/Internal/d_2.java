/*
 * Stand-in for the consent SDK's internal text check (com.lansano.otpublishers.headless.Internal),
 * which no registry serves: d(value) rejects a missing or blank value.
 */
package com.lansano.otpublishers.headless.Internal;

public final class d_2 {
    private d_2() {
    }

    public static boolean d(String value) {
        return value == null || value.trim().isEmpty();
    }
}
