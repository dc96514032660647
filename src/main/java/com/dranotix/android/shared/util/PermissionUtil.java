/*
 * Wraps Android runtime-permission checks, requests and denial feedback behind static helpers.
 * Each has* method passes one manifest permission to hasPermission, which checks it against the
 * application context from SharedToolkit, so it can be called without an activity. Each request*
 * method forwards to a private requestPermission(s) overload for an activity or fragment. It tags
 * the request with one of the TM_PERMISSION_REQUEST_* codes so the caller's result callback can
 * tell requests apart, and it returns the rationale flag. The show*SnackBar methods turn a request
 * code into a message through getSnackbarMessage and show it with a button that opens this app's
 * system settings page.
 */
package com.dranotix.android.shared.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.dranotix.android.shared.R;
import com.dranotix.android.shared.SharedToolkit;

/**
 * PermissionUtil is used to abstracts handling permission related sanity checks and helps creating customer experience.
 */
public class PermissionUtil {
    /**
     * Request codes passed to requestPermissions and reported back in the result callback;
     * getSnackbarMessage also uses them to choose a denial message.
     */
    public static final int TM_PERMISSION_REQUEST_PHONE_STATE = 0;
    public static final int TM_PERMISSION_REQUEST_LOCATION_COARSE = 1;
    public static final int TM_PERMISSION_REQUEST_CALENDER_READ = 2;
    public static final int TM_PERMISSION_REQUEST_CALENDER_WRITE = 3;
    public static final int TM_PERMISSION_REQUEST_PHONE_CALL = 4;
    public static final int TM_PERMISSION_REQUEST_CONTACTS_READ = 5;
    public static final int TM_PERMISSION_REQUEST_STORAGE_READ = 6;
    public static final int TM_PERMISSION_REQUEST_CAMERA = 7;
    /**
     * Used only by requestBackgroundLocationPermission(AppCompatActivity).
     */
    public static final int TM_PERMISSION_REQUEST_BACKGROUNDLOCATION_COARSE = 8;

    public static boolean hasVibrationPermission() {
        return hasPermission(Manifest.permission.VIBRATE);
    }

    public static boolean hasReadPhoneStatePermission() {
        return hasPermission(Manifest.permission.READ_PHONE_STATE);
    }

    public static boolean hasCoarseLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static boolean hasFineLocationPermission() {
        return hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Before Android 10 (API 29, Q), background location is not a separate runtime permission, so
     * on those versions this returns true without checking anything.
     */
    public static boolean hasBackgroundLocationPermission() {
        return Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.Q || hasPermission(Manifest.permission.ACCESS_BACKGROUND_LOCATION);
    }

    public static boolean hasCalenderReadPermission(){
        return hasPermission(Manifest.permission.READ_CALENDAR);
    }

    public static boolean hasCalenderWritePermission(){
        return hasPermission(Manifest.permission.WRITE_CALENDAR);
    }

    public static boolean hasContactsReadPermission(){
        return hasPermission(Manifest.permission.READ_CONTACTS);
    }

    public static boolean hasPhoneCallPermission(){
        return hasPermission(Manifest.permission.CALL_PHONE);
    }

    public static boolean hasStoragePermission(){ return hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE); }

    public static boolean hasCameraPermission() {
        return hasPermission(Manifest.permission.CAMERA);
    }

    /**
     * Returns the rationale flag read before the request is sent, not whether the permission was
     * granted; the grant arrives later in the activity's result callback with code 7.
     */
    public static boolean requestCameraPermission(AppCompatActivity activity) {
        return  requestPermission(activity, Manifest.permission.CAMERA, TM_PERMISSION_REQUEST_CAMERA);
    }

    public static boolean requestCoarseLocationPermission(AppCompatActivity activity){
        return requestPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }
    public static boolean requestCoarseLocationPermission(Fragment fragment){
        return  requestPermission(fragment, Manifest.permission.ACCESS_COARSE_LOCATION, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }
    /**
     * Asks for fine and coarse location in one dialog; the returned rationale flag reflects only
     * the first entry, ACCESS_FINE_LOCATION.
     */
    public static boolean requestCoarseandFineLocationPermission(AppCompatActivity activity){
        return requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }

    public static boolean requestBackgroundLocationPermission(AppCompatActivity activity){
        return requestPermissions(activity, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, TM_PERMISSION_REQUEST_BACKGROUNDLOCATION_COARSE);
    }

    public static boolean requestCoarseandFineLocationPermission(Fragment fragment){
        return requestPermissions(fragment, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }

    public static boolean requestBackgroundLocationPermission(Fragment fragment){
        return requestPermissions(fragment, new String[]{Manifest.permission.ACCESS_BACKGROUND_LOCATION}, TM_PERMISSION_REQUEST_LOCATION_COARSE);
    }


    public static boolean requestReadPhoneStatePermission(Fragment fragment){
        return requestPermission(fragment, Manifest.permission.READ_PHONE_STATE, TM_PERMISSION_REQUEST_PHONE_STATE);
    }

    public static boolean requestReadCalendarPermission(AppCompatActivity activity){
        return requestPermission(activity, Manifest.permission.READ_CALENDAR, TM_PERMISSION_REQUEST_CALENDER_READ);
    }

    public static boolean requestWriteCalendarPermission(AppCompatActivity activity){
        return requestPermission(activity, Manifest.permission.WRITE_CALENDAR, TM_PERMISSION_REQUEST_CALENDER_WRITE);
    }

    public static boolean requestReadContactsPermission(AppCompatActivity activity){
        return requestPermission(activity, Manifest.permission.READ_CONTACTS, TM_PERMISSION_REQUEST_CONTACTS_READ);
    }

    public static boolean requestCallPhonePermission(AppCompatActivity activity){
        return requestPermission(activity, Manifest.permission.CALL_PHONE, TM_PERMISSION_REQUEST_PHONE_CALL);
    }

    public static boolean requestCallPhonePermission(Fragment fragment){
        return requestPermission(fragment, Manifest.permission.CALL_PHONE, TM_PERMISSION_REQUEST_PHONE_CALL);
    }

    public static boolean requestStoragePermission(Fragment fragment){
        return requestPermission(fragment, Manifest.permission.READ_EXTERNAL_STORAGE, TM_PERMISSION_REQUEST_STORAGE_READ);
    }

    public static boolean requestStoragePermission(AppCompatActivity activity){
        return requestPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE, TM_PERMISSION_REQUEST_STORAGE_READ);
    }

    /**
     * Each show*SnackBar helper uses LENGTH_LONG and does nothing when context or parent is null,
     * through the guard in showSnackBarWithSettingsButton.
     */
    public static void showLocationDeniedSnackBar(Context context, View parent){
        showSnackBarWithSettingsButton(context, parent, getSnackbarMessage(context, TM_PERMISSION_REQUEST_LOCATION_COARSE), Snackbar.LENGTH_LONG);
    }

    public static void showCalenderPermissionDeniedSnackBar(Context context, View parent){
        showSnackBarWithSettingsButton(context, parent, getSnackbarMessage(context, TM_PERMISSION_REQUEST_CALENDER_READ), Snackbar.LENGTH_LONG);
    }

    public static void showContactsPermissionDeniedSnackBar(Context context, View parent){
        showSnackBarWithSettingsButton(context, parent, getSnackbarMessage(context, TM_PERMISSION_REQUEST_CONTACTS_READ), Snackbar.LENGTH_LONG);
    }

    public static void showPhoneCallDeniedSnackBar(Context context, View parent){
        showSnackBarWithSettingsButton(context, parent, getSnackbarMessage(context, TM_PERMISSION_REQUEST_PHONE_CALL), Snackbar.LENGTH_LONG);
    }

    public static void showStorageDeniedSnackBar(Context context, View parent){
        showSnackBarWithSettingsButton(context, parent, getSnackbarMessage(context, TM_PERMISSION_REQUEST_STORAGE_READ), Snackbar.LENGTH_LONG);
    }

    public static void showCameraDeniedSnackBar(Context context, View parent){
        showSnackBarWithSettingsButton(context, parent, getSnackbarMessage(context, TM_PERMISSION_REQUEST_CAMERA), Snackbar.LENGTH_LONG);
    }

    /**
     * Maps a request code to a localized denial message. Codes with no case here, such as 0 (phone
     * state), 3 (calendar write) and 8 (background location), fall back to the generic
     * permission-denied string.
     */
    private static String getSnackbarMessage(Context context, int permissionRequestCode){
        switch (permissionRequestCode){
            case TM_PERMISSION_REQUEST_CALENDER_READ:
                return context.getString(R.string.tm_snackbar_calendar_denial_message);
            case TM_PERMISSION_REQUEST_CONTACTS_READ:
                return context.getString(R.string.tm_snackbar_contacts_denial_message);
            case TM_PERMISSION_REQUEST_PHONE_CALL:
                return context.getString(R.string.tm_snackbar_call_denial_message);
            case TM_PERMISSION_REQUEST_LOCATION_COARSE:
                return context.getString(R.string.tm_snackbar_location_denial_message);
            case TM_PERMISSION_REQUEST_STORAGE_READ:
                return context.getString(R.string.tm_snackbar_storage_denial_message);
            case TM_PERMISSION_REQUEST_CAMERA:
                return context.getString(R.string.tm_snackbar_camera_denial_message);
             default:
                return context.getString(R.string.tm_snackbar_permission_denied);
        }
    }

    /**
     * Checks against SharedToolkit's application context, so callers need no activity or fragment;
     * any result other than PERMISSION_GRANTED counts as not held.
     */
    private static boolean hasPermission(String permission) {
        return ContextCompat.checkSelfPermission(SharedToolkit.getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the rationale flag first and returns it, since the request itself is asynchronous and
     * its outcome reaches the activity's result callback with requestCode. The flag is true after
     * an earlier denial where the user did not opt out of further prompts, and false on a first
     * request or after a permanent denial, so it cannot tell those two cases apart on its own.
     */
    private static boolean requestPermission(AppCompatActivity activity, String permission, int requestCode){
        boolean shouldShowRationale = activity.shouldShowRequestPermissionRationale(permission);
        activity.requestPermissions(new String[]{permission}, requestCode);
        return shouldShowRationale;
    }

    /**
     * Works the same as the activity overload, but the result is delivered to the fragment's own
     * result callback.
     */
    private static boolean requestPermission(Fragment fragment, String permission, int requestCode){
        boolean shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permission);
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return shouldShowRationale;
    }

    /**
     * Only permissions[0] decides the returned rationale flag. An empty array would throw
     * ArrayIndexOutOfBoundsException here; every caller in this class passes at least one entry.
     */
    private static boolean requestPermissions(Fragment fragment, String[] permissions, int requestCode){
        boolean shouldShowRationale = fragment.shouldShowRequestPermissionRationale(permissions[0]);
        fragment.requestPermissions(permissions, requestCode);
        return shouldShowRationale;
    }
    private static boolean requestPermissions(AppCompatActivity activity, String[] permissions, int requestCode){
        boolean shouldShowRationale = activity.shouldShowRequestPermissionRationale(permissions[0]);
        activity.requestPermissions(permissions, requestCode);
        return shouldShowRationale;
    }

    /**
     * Exposes the rationale check on its own, without sending a request, and accepts any Activity
     * rather than only AppCompatActivity.
     */
    public static boolean shouldShowRequestPermissionRationale(@NonNull Activity activity, @NonNull String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }


    /**
     * Returns silently when either argument is null, so no snackbar appears and no exception is
     * thrown.
     */
    private static void showSnackBarWithSettingsButton(Context context, View parent, String message, int length){
        if (context == null || parent == null) {
            return;
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Builds an ACTION_APPLICATION_DETAILS_SETTINGS intent with a package: URI for
                // this app, which opens its system settings page where the user can grant the
                // permission by hand.
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS); Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            }
        };
        // The settings button label reuses the location-service dialog's settings text for every
        // permission.
        Snackbar.make(parent, message, length).setAction(context.getString(R.string.tm_dialog_box_location_service_off_btn_text_settings), onClickListener).show();
    }
}
