/*
 * Resolves paths under the app's private files directory and reads those files as text. On I/O
 * failure it logs and returns null rather than throwing.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import timber.log.Timber
import java.io.File
import java.io.IOException

/**
 * Files the app keeps in its private files directory (e.g. the downloaded home skeleton
 * animation), addressed by their path there.
 */
object FileHelper {

    fun fileExistsAtPath(context: Context, path: String): Boolean = File(context.filesDir, path).exists()

    /**
     * The file's text, or null when it cannot be read.
     */
    fun readFileFromPath(context: Context, path: String): String? {
        return try {
            // A missing file raises FileNotFoundException, which is an IOException, so it also
            // yields null. readText decodes the file as UTF-8.
            File(context.filesDir, path).readText()
        } catch (e: IOException) {
            Timber.e(e, "Could not read %s", path)
            null
        }
    }
}
