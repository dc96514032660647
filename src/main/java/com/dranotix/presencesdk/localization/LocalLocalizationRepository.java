/*
 * Saves and loads a LocalizationModel through object storage under the fixed file name
 * Localization.ser. A null model is never written, so writing null leaves the previous file in
 * place.
 */
package com.dranotix.presencesdk.localization;

import com.dranotix.presencesdk.datastore.TmxObjectDataStorage;

/**
 * Keeps the last localisation file fetched.
 */
public class LocalLocalizationRepository {
    static final String FILE_NAME = "Localization.ser";

    private final TmxObjectDataStorage<LocalizationModel> mStorage;

    public LocalLocalizationRepository(TmxObjectDataStorage<LocalizationModel> storage) {
        mStorage = storage;
    }

    public void write(LocalizationModel model) {
        if (model != null) {
            mStorage.storeLatestDataToLocalFile(model, FILE_NAME);
        }
    }

    public LocalizationModel read() {
        return mStorage.getLatestKnownDataFromLocalFile(FILE_NAME);
    }
}
