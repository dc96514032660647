package com.lorrovia.sdk.ubform.screenshot.camera

import android.content.Context
import android.view.View

abstract class UbCamera(
    val callback: Callback,
    protected var preview: UbPreview?
) {

    companion object {
        /**
         * The default ratio is the cached 4:3 instance, built through of() like every other ratio.
         */
        internal val DEFAULT_ASPECT_RATIO = UbAspectRatio.of(4, 3)
    }

    /**
     * This throws NullPointerException if it is read after dispose() has cleared the preview.
     */
    val view: View get() = preview!!.view

    abstract internal fun isCameraOpened(): Boolean

    /**
     * Sets the orientation of the display receiving the rendered image from the camera.
     *
     * @param displayOrientation One of 0, 90, 180, or 270.
     */
    abstract internal fun setDisplayOrientation(displayOrientation: Int)

    /**
     * Starts camera preview.
     *
     * @return `true` if the camera is opened.
     */
    abstract internal fun start(context: Context): Boolean

    /**
     * Stops camera preview.
     */
    abstract internal fun stop()

    /**
     * Takes a picture.
     */
    abstract internal fun takePicture()

    /**
     * Clears the reference to the preview.
     */
    fun dispose(){
        // After this call, view must not be accessed, because it dereferences the preview with !!.
        preview = null
    }

    /**
     * Callback for monitoring events about [UbCamera].
     */
    interface Callback {

        /**
         * Called when camera is opened.
         */
        fun onCameraOpened()

        /**
         * Called when camera is closed.
         */
        fun onCameraClosed()

        /**
         * Called when a picture is taken.
         *
         * @param data    JPEG data.
         */
        fun onPictureTaken(data: ByteArray)
    }

}
