package com.dranotix.presencesdk.entry;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcManager;
import android.widget.Toast;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.CommonUtils;

/**
 * Utility class to perform general, must-have requirements for global functionality
 */
public class PresenceEntry {

    /**
     * Given as a "package:" URI, the form used to point settings or uninstall intents at one app.
     */
    public static final String GOOGLE_PAY_INSTALLED_PACKAGE = "package:com.google.android.apps.nbu.paisa.user";

    /**
     * One process-wide instance; the class keeps no state, so sharing it is harmless.
     */
    public static PresenceEntry shared = new PresenceEntry();

    private static final String GOOGLE_PAY_PACKAGE_NAME = "com.google.android.apps.nbu.paisa.user";
    /**
     * Play Store deep link; resolves only where an app handles the market: scheme.
     */
    private static final String APP_INSTALL_URL = "market://details?id=" + GOOGLE_PAY_PACKAGE_NAME;

    /**
     * Removes the legacy secret key storage files
     * @param context
     */
    public void deleteSecretStorage(Context context) {
        SecretKeyStorage.deleteSecureKeyStorage(context);
    }

    /**
     * Removes the pass tutorial viewed preference item
     * @param context
     */
    public void deleteOnBoardingPreference(Context context) {
        CommonUtils.deletePreference(context, "psdk_shared_preferences_pass_tutorial_viewed");
    }

    /**
     * Checks if Google Pay is installed on the device or not
     *
     * @param context may be null, this function will return false in
     *                that case
     */
    public boolean isGooglePayInstalled(Context context) {
        if (context == null) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        try {
            // Lookup by name is enough; the flag only asks for activity details, which the caller
            // never reads.
            PackageInfo packageInfo = pm.getPackageInfo(GOOGLE_PAY_PACKAGE_NAME, PackageManager.GET_ACTIVITIES);
            return packageInfo != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Opens Play Store with Google Pay listing where users can install Google Pay
     * @param context if it is not an Activity, a new flag will be set i.e. [Intent.FLAG_ACTIVITY_NEW_TASK]
     */
    public void sendToGooglePlayStore(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(APP_INSTALL_URL));

            // Starting an activity from a non-Activity context without a new task throws at
            // runtime.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // Same context as above, so a null context fails here as well as at startActivity.
            Toast.makeText(context, context.getString(R.string.google_play_not_installed), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Checks if the NFC is supported on the device or not
     * @param context may be null, and this function will return false in that case
     */
    public boolean isNfcSupported(Context context) {
        if (context == null) {
            return false;
        }
        NfcManager manager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
        // The service or the adapter is null on hardware without NFC; either case counts as
        // unsupported.
        return manager != null && manager.getDefaultAdapter() != null;
    }
}
