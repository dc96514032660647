package com.dranotix.mobile.resalesdk.internal;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class ResaleSdkPermissionUtil {

    /**
     * Request code passed with the camera request; a permission result callback must compare
     * against this value to recognise the answer.
     */
    public static final int TM_PERMISSION_REQUEST_CAMERA = 7;

    /**
     * Check if app has CAMERA permission
     * @param context Context of the property
     * @return true if app has permission; otherwise false
     */
    public static boolean hasCameraPermission(final Context context) {
        return hasPermission(Manifest.permission.CAMERA, context);
    }

    /**
     * Request CAMERA permission
     * @param activity The AppCompatActivity instance tied to this runtime permission request
     * @return true if a rationale for the permission should be shown; otherwise false
     */
    public static boolean requestCameraPermission(final AppCompatActivity activity) {
        return requestPermission(activity, Manifest.permission.CAMERA, TM_PERMISSION_REQUEST_CAMERA);
    }

    /**
     * Check if app has the specified permission
     * @param permission The permission to be checked
     * @param context Context of the property
     * @return true if app has permission; otherwise false
     */
    private static boolean hasPermission(final String permission, final Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request specified permission
     * @param activity The AppCompatActivity
     * @param permission The permission to be asked
     * @param requestCode The request code
     * @return true if a rationale for the permission should be shown; otherwise false
     */
    private static boolean requestPermission(final AppCompatActivity activity, final String permission, final int requestCode) {
        // The rationale flag is read before the request is made, so the returned value reflects
        // the state prior to this prompt.
        boolean shouldShow = activity.shouldShowRequestPermissionRationale(permission);
        // The request is always issued, whether or not a rationale should be shown; callers decide
        // what to do with the returned flag.
        activity.requestPermissions(new String[]{permission}, requestCode);
        return shouldShow;
    }
}
