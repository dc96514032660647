/*
 * Downloads a URL into an app-private file on an AsyncTask background thread and then reports
 * success or failure to the listener on the main thread. The first argument is the URL and the
 * second is the target file name. Any existing file with that name is deleted first. The body is
 * then copied in 1 KB chunks through an 8 KB buffered stream. Any exception ends the work with
 * false.
 */
package com.dranotix.android.shared.util

import android.content.Context
import android.os.AsyncTask
import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FileDownloaderTaskListener

import java.io.BufferedInputStream
import java.net.URL
import java.net.URLConnection

import timber.log.Timber

class DownloadFilesTask(private val listener: FileDownloaderTaskListener) :
    AsyncTask<String, Void, Boolean>() {
    private var TAG = "DownloadFilesTask"

    override fun doInBackground(vararg f_url: String): Boolean? {
        var count: Int
        try {
            // Both arguments are read by index, so fewer than two strings throws and the task
            // returns false.
            val url = URL(f_url[0])

            val fileName = f_url[1]

            Log.i(TAG, "skeleton: url:" + url)
            Log.i(TAG, "skeleton: fileName:" + fileName)
            val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection

            connection.connect()
            // Removing the old file first means the copy never appends to stale content.
            SharedToolkit.getApplicationContext().deleteFile(fileName)
            // Download the file
            val input = BufferedInputStream(FirebasePerfUrlConnection.openStream(url), 8192)
            val fos = SharedToolkit.getApplicationContext().openFileOutput(fileName, Context.MODE_PRIVATE);
            val data = ByteArray(1024)
            count = 0
            // read returns -1 at end of stream; every other count, including 0, is written as is.
            while (count != -1) {
                count = input.read(data)
                if (count != -1) {
                    fos.write(data, 0, count)
                    Log.i(TAG, "skeleton: count:" + count)
                }
            }

            fos.flush();
            //close outputstream
            fos.close();
            input.close()
            return true
        } catch (e: Exception) {
            Timber.e(TAG, e.message.toString())
            return false
        }
    }

    override fun onPostExecute(result: Boolean?) {
        Log.i(TAG, "skeleton: result:" + result)
        // doInBackground returns only true or false, so the result arriving here is never null.
        listener.onTaskComplete(result!!)
    }
}
