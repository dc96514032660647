package com.dranotix.mobile.android.library.ui.event;

/**
 * Event used to request permissions.<br/>
 * The relevant results are sent in a PermissionsResult event. The requestCode values are used to link a request and a
 * result.
 */
public class PermissionsRequest {
    /**
     * requestCode for a call for location permissions that are independent of location-based notifications.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSIONS = 100;
    /**
     * requestCode for a call for the location permissions needed by location-based notifications.
     */
    public static final int REQUEST_CODE_LOCATION_FOR_NOTIFICATION_PERMISSION = 101;
    /**
     * requestCode for a call for the background location permission needed by location-based notifications.
     */
    public static final int REQUEST_CODE_BACKGROUND_LOCATION_FOR_NOTIFICATION_PERMISSION = 102;

    /**
     * request code to link request and response.
     */
    public final int requestCode;

    /**
     * permissions in request.
     */
    public final String[] permissions;

    /**
     * Build a PermissionRequest with a request code for linking the request to the response, and a list of
     * permissions.
     * @param requestCode request code to link request and response.
     * @param permissions list of manifest permissions to request.
     */
    public PermissionsRequest(final int requestCode, final String... permissions) {
        // An empty vararg is rejected. A null array would throw NullPointerException on .length
        // instead.
        if (permissions.length == 0) {
            throw new IllegalArgumentException("At least one permission must be given.");
        }

        this.requestCode = requestCode;
        // The array is stored without copying, so the caller's later changes are visible here.
        this.permissions = permissions;
    }

    /**
     * Event sent to provide the response to a {@link PermissionsRequest}.
     */
    public static class PermissionsResult {
        /**
         * request code to link request and response.
         */
        public final int requestCode;

        /**
         * permissions requested.
         */
        public final String[] permissions;

        /**
         * PackageManager.PERMISSION_GRANTED or PackageManager.PERMISSION_DENIED.
         */
        public final int[] grantResults;

        /**
         * Build the result data for the permissions that were requested.
         * @param requestCode request code to link request and response.
         * @param permissions List of permissions that were requested.
         * @param grantResults Result code for each permission.
         */
        public PermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
            this.requestCode = requestCode;
            // Both arrays are cloned, so later changes by the caller don't affect this result.
            // Null arrays throw NullPointerException.
            this.permissions = permissions.clone();
            this.grantResults = grantResults.clone();
        }
    }
}
