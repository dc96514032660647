/*
 * Reads device facts from the platform's Build fields and the default Locale; every method is
 * static and keeps no state.
 */
package com.dranotix.android.shared.util;

import android.os.Build;

import java.util.Locale;

/**
 * The device's language and model.
 */
public class DeviceInfoUtil {

    public static boolean isFrench() {
        // Only the language part is compared, so every regional variant of French counts.
        return "fr".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    public static boolean isSpanish() {
        return "es".equalsIgnoreCase(Locale.getDefault().getLanguage());
    }

    /**
     * "Manufacturer Model", or just the model when it already starts with the manufacturer.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Lower-casing both with Locale.ROOT makes the prefix test ignore case and the device
        // language; e.g. manufacturer "Acme" with model "ACME X1" gives "ACME X1", while model
        // "X1" gives "Acme X1".
        if (model != null && manufacturer != null && model.toLowerCase(Locale.ROOT).startsWith(manufacturer.toLowerCase(Locale.ROOT))) {
            return model;
        }
        return manufacturer + " " + model;
    }

    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }
}
