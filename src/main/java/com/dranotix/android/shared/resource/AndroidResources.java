/*
 * Android-backed RawResources: the overrides read integers through the application context's
 * Resources and take the language and country from the default Locale, and everything else is
 * inherited.
 */
package com.dranotix.android.shared.resource;

import com.obrenor.app.RawResources;
import com.dranotix.android.shared.SharedToolkit;

import java.util.Locale;

/**
 * The data layer's resources on the device: integer values come from the app's resources and
 * the locale from the device; the formats and headers are the data layer's.
 */
public class AndroidResources extends RawResources {

    @Override
    public int getResourceIntegerValue(int resourceId) {
        return SharedToolkit.getApplicationContext().getResources().getInteger(resourceId);
    }

    @Override
    public String getLocaleLanguage() {
        // Upper-casing with Locale.ROOT gives the same result on every device language; for
        // example, "en" becomes "EN". The country is returned as Locale gives it.
        return Locale.getDefault().getLanguage().toUpperCase(Locale.ROOT);
    }

    @Override
    public String getLocaleCountry() {
        return Locale.getDefault().getCountry();
    }
}
