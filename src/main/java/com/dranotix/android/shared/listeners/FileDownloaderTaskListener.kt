package com.dranotix.android.shared.listeners

/**
 * Callback that reports whether a file download task succeeded, as a boolean.
 */
public interface FileDownloaderTaskListener {
    fun onTaskComplete(result: Boolean)
}
