/*
 * Picks the image-read permission for the running Android version. It requests that permission
 * through an ActivityResultLauncher registered when the object is built.
 */
package com.dranotix.presencesdk.permissions;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

/**
 * Asks for the permission to read the device's images (needed to notice screenshots). Create it
 * while the activity is being created.
 */
public class ReadExternalPermissioner {
    private final AppCompatActivity mActivity;
    private final ActivityResultLauncher<String> mLauncher;

    public ReadExternalPermissioner(AppCompatActivity activity) {
        mActivity = activity;
        // registerForActivityResult throws once the activity is started. The callback ignores the
        // answer, so callers check hasReadPermission again afterwards.
        mLauncher = activity.registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> {
        });
    }

    static String readPermission() {
        // Android 13 (TIRAMISU, API 33) and later use READ_MEDIA_IMAGES; API 32 and lower use
        // READ_EXTERNAL_STORAGE.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    public boolean hasReadPermission() {
        return ContextCompat.checkSelfPermission(mActivity, readPermission()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks the user unless the permission is already granted.
     */
    public void launchReadPermission() {
        if (!hasReadPermission()) {
            mLauncher.launch(readPermission());
        }
    }
}
