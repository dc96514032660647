/*
 * Reads the stored localisation model again on each call, picks the string map for the device's
 * web locale tag and wraps it in a LocalizationMap. With no stored file or no matching locale, the
 * map gets no overrides and every lookup falls back.
 */
package com.dranotix.presencesdk.localization;

import android.content.Context;

import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;
import com.dranotix.presencesdk.util.LocaleHelper;

/**
 * Builds the SDK's strings for the current locale from the stored localisation file.
 */
public class LocalizationFacade {
    private final Context mContext;

    public LocalizationFacade(Context context) {
        mContext = context;
    }

    public LocalizationMap buildLocalization() {
        LocalizationModel model = new LocalLocalizationRepository(
                new TmxObjectDataStorage<LocalizationModel>(mContext)).read();
        String localeTag = LocaleHelper.getLocaleForWeb(mContext);
        return new LocalizationMap(mContext, model == null ? null : model.getStrings(localeTag));
    }
}
