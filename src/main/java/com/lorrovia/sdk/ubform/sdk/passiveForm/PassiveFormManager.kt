/*
 * Pairs the form fetch with keeping the screenshot in a single file, which the submit step later
 * reads back as base64. The file is rewritten each time a load starts, so it belongs to the latest
 * form opened.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import android.graphics.Bitmap
import android.util.Base64
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart
import java.io.File

/**
 * Loads a feedback form and keeps the screenshot that goes with it in [screenshotFile] (none
 * when the form is opened without one).
 */
internal class PassiveFormManager(
    private val screenshotFile: File,
    private val store: PassiveFormStore
) {

    /**
     * onStart saves the screenshot when the flow is collected, before the request goes out.
     */
    fun loadForm(formId: String, screenshot: Bitmap?): Flow<FormModel> =
        store.loadForm(formId).onStart { saveScreenshot(screenshot) }

    /**
     * The kept screenshot as base64 JPEG, or null.
     */
    fun screenshotBase64(): String? =
        if (screenshotFile.exists()) Base64.encodeToString(screenshotFile.readBytes(), Base64.NO_WRAP) else null

    private fun saveScreenshot(screenshot: Bitmap?) {
        // Deleting any earlier file means a form opened without a screenshot does not send the
        // previous one.
        if (screenshot == null) {
            screenshotFile.delete()
            return
        }
        // Creates missing parent directories so the output stream can open.
        screenshotFile.parentFile?.mkdirs()
        screenshotFile.outputStream().use { screenshot.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
    }

    companion object {
        /**
         * Quality out of 100, passed to Bitmap.compress.
         */
        private const val JPEG_QUALITY = 80
    }
}
