/*
 * Deletes a leftover shared-preferences file and its backup from the app's shared_prefs folder,
 * and logs each file it removes. Absent files are skipped without a log line. Any exception raised
 * during the deletes is logged and swallowed, not passed to the caller.
 */
package com.dranotix.presencesdk.entry;

import android.content.Context;

import com.dranotix.presencesdk.util.Log;

import java.io.File;

final class SecretKeyStorage {

    private static final String KEY_PREFERENCES_XML = "com.dranotix.presencesdk.secure.preferences.xml";
    private static final String KEY_PREFERENCES_BAK = "com.dranotix.presencesdk.secure.preferences.bak";
    private static final String TAG = SecretKeyStorage.class.getSimpleName();

    static void deleteSecureKeyStorage(Context context) {
        // The app data folder is taken as the parent of the cache folder, because shared_prefs
        // sits beside cache inside it.
        String dataDir = context.getCacheDir().getParent();
        try {
            File xmlFile = new File(dataDir + "/shared_prefs/" + KEY_PREFERENCES_XML);
            File bakFile = new File(dataDir + "/shared_prefs/" + KEY_PREFERENCES_BAK);
            if (xmlFile.exists() && xmlFile.delete()) {
                Log.d(TAG, "Removed legacy secret key storage xml file!");
            }

            if (bakFile.exists() && bakFile.delete()) {
                Log.d(TAG, "Removed legacy secret key storage backup file!");
            }
        } catch (Exception exception) {
            Log.e(TAG, "There was an issue deleting the legacy secret key storage: " + exception.getLocalizedMessage(), exception);
        }
    }
}
