package com.dranotix.mobile.android.library.util

import android.content.Context
import java.io.File
import java.io.IOException
import timber.log.Timber

/**
 * Reads the files the app keeps in its private files directory (e.g. the downloaded home page
 * skeleton animation). Paths are relative to that directory.
 */
object FileHelper {

    fun fileExistsAtPath(context: Context, path: String): Boolean = File(context.filesDir, path).isFile

    /**
     * The file's text (UTF-8), or null when it can't be read.
     */
    fun readFileFromPath(context: Context, path: String): String? =
        try {
            File(context.filesDir, path).readText()
        } catch (e: IOException) {
            Timber.e(e, "Cannot read %s", path)
            null
        }
}
