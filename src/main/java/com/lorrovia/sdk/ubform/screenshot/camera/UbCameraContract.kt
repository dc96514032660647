package com.lorrovia.sdk.ubform.screenshot.camera

import android.net.Uri
import com.lorrovia.sdk.ubform.screenshot.UbImageSource
import com.lorrovia.sdk.ubform.sdk.form.model.UbInternalTheme
import java.io.File

interface UbCameraContract {

    /**
     * The presenter handles permission decisions and storage, while the View only reacts to the
     * results, such as showing the camera, opening the gallery, opening settings, or sending the
     * image URI.
     */
    interface Presenter : com.lorrovia.sdk.ubform.sdk.Presenter<View> {

        /**
         * Stores the photo URI until we need it.
         */
        var uriFromGallery: Uri

        /**
         * Checks if we have camera permission, if we have we initiate the camera else we ask for permission to use it.
         */
        fun checkCameraPermission(requestCode: Int)

        /**
         * After permission is asked for camera or storage we check if it has been denied and if user ticked on
         * "Dont ask me again" or not.
         */
        fun checkForDeniedRationale(deniedPermission: Int, dontAsk: Boolean)

        /**
         * Check if we have storage permissions, if we have we start the flow else we ask for storage permissions.
         */
        fun checkStoragePermission(requestCode: Int)

        /**
         * Saves the taken photo and send the URI as a result.
         */
        fun savePhoto(file: File, data: ByteArray)

        /**
         * Opens gallery to search for a photo.
         */
        fun goToGallery()

        /**
         * Called on resume.
         */
        fun onResume()

    }

    interface View {

        /**
         * Sets up the layout in case camera permissions are denied.
         */
        fun setupDeniedCameraView(theme: UbInternalTheme?)

        /**
         * Opens gallery in order to search for a photo and continue with the flow.
         */
        fun openGallery()

        /**
         * Initiate the photo capturing via in-app camera and continue with the flow.
         */
        fun startCameraFlow()

        /**
         * Sends the photo taken via the plugin to the SDX form.
         */
        fun sendImageResult(uri: Uri, imageSource: UbImageSource)

        /**
         * Opens app settings screen.
         */
        fun openSettings()

        /**
         * Whether to show the camera preview.
         */
        fun showCameraScreen(show: Boolean)

        /**
         * Whether to show the gallery button.
         */
        fun showGalleryButton(show: Boolean)

    }
}
