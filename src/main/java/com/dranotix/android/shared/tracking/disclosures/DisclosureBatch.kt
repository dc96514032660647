/*
 * Stores serialized disclosures in a file under the app files directory, one JSON object per line,
 * and reads them back. All three file methods are synchronized on the instance, so the writer
 * worker's appends never interleave with the sending worker's read and delete on the same batch.
 * The companion converts between Disclosure and its Gson JSON form.
 */
package com.dranotix.android.shared.tracking.disclosures

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.voltron.param.Disclosure
import timber.log.Timber
import java.io.File

class DisclosureBatch(val filename: String) {

    @Synchronized
    fun addDisclosure(disclosures: Array<String>) : Boolean {
        val context = SharedToolkit.getApplicationContext()
        val batchFile = File(context.filesDir, "disclosures/$filename")
        val dir = batchFile.parentFile
        if (dir != null && !dir.exists()) {
            val created = dir.mkdirs()
            if (!created) {
                Timber.e("Couldn't store disclosures")
                return false
            }
        }
        // Each entry ends with a newline so that readAllAndClear can split the file back into
        // entries line by line.
        val content = disclosures.fold("") { acc, disclosure ->
            acc + disclosure.replace("\\s", "") + '\n'
        }
        batchFile.appendText(content)
        return true
    }

    @Synchronized
    fun clear() {
        val context = SharedToolkit.getApplicationContext()
        val batchFile = File(context.filesDir, "disclosures/$filename")
        batchFile.delete()
    }

    @Synchronized
    fun readAllAndClear(): List<Disclosure> {
        val context = SharedToolkit.getApplicationContext()
        val batchFile = File(context.filesDir, "disclosures/$filename")
        if (!batchFile.exists()) return emptyList()
        // Lines that fail to parse are logged and skipped by convert instead of failing the whole
        // read. The file is deleted afterwards, so skipped lines are lost.
        val result = batchFile.readLines().mapNotNull { convert(it) }
        batchFile.delete()
        return result
    }

    companion object {
        private val gson = Gson()

        @JvmStatic
        fun convert(disclosure: Disclosure): String? {
            return gson.toJson(disclosure)
        }

        @JvmStatic
        fun convert(disclosure: String): Disclosure? {
            return try {
                gson.fromJson(disclosure, Disclosure::class.java)
            } catch (e: JsonSyntaxException) {
                Timber.e(e,"Couldn't read disclosure from batch")
                null
            }
        }
    }
}
