/*
 * A content observer on the external images collection runs its callbacks on the main thread; each
 * change is checked by looking up the new image's display name, and only names containing
 * "screenshot" in any case count. stop unregisters the one observer that start registered.
 */
package com.dranotix.presencesdk.util;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.dranotix.presencesdk.eventanalytic.TmxProxyAnalyticsApi;
import com.dranotix.presencesdk.permissions.ReadExternalPermissioner;

import java.util.Locale;

/**
 * While started, watches the device's new images and reports each screenshot taken of the ticket
 * screen to the SDK's analytics. Needs the read permission to see the image names.
 */
public class ScreenshotObserver {
    private static final String TAG = "ScreenshotObserver";

    private final Activity mActivity;
    private final ReadExternalPermissioner mPermissioner;
    private final ContentObserver mObserver;
    /**
     * Name of the last reported screenshot; it is read and written only from onChange on the main
     * thread.
     */
    private String mLastReported;

    public ScreenshotObserver(Activity activity, ReadExternalPermissioner permissioner) {
        mActivity = activity;
        mPermissioner = permissioner;
        mObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (uri != null && isScreenshot(uri)) {
                    TmxProxyAnalyticsApi.getInstance(mActivity).screenshotTaken();
                }
            }
        };
    }

    public void startListeningForScreenshots() {
        // true also delivers changes to descendant URIs, such as a single new image, not just the
        // collection itself.
        mActivity.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, mObserver);
    }

    public void stopListeningForScreenshots() {
        mActivity.getContentResolver().unregisterContentObserver(mObserver);
    }

    private boolean isScreenshot(Uri uri) {
        if (!mPermissioner.hasReadPermission()) {
            return false;
        }
        try (Cursor cursor = mActivity.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null)) {
            // A null cursor or an empty result counts as no screenshot.
            if (cursor == null || !cursor.moveToFirst()) {
                return false;
            }
            String name = cursor.getString(0);
            // one change can be notified several times
            if (name == null || name.equals(mLastReported)) {
                return false;
            }
            // Example: "Screenshot_1.png" matches after lower-casing; a second notice for the same
            // name is dropped by the check above.
            if (name.toLowerCase(Locale.ROOT).contains("screenshot")) {
                mLastReported = name;
                return true;
            }
            return false;
        } catch (SecurityException e) {
            Log.e(TAG, "No access to the new image");
            return false;
        }
    }
}
