/*
 * Appends the JSON disclosures from its input Data to the current batch file and then schedules a
 * delayed send. The send is unique work with the KEEP policy, so while one send job is pending,
 * later writes join the same batch instead of adding more jobs. If the batch cannot be stored, the
 * entries are sent at once.
 */
package com.dranotix.android.shared.tracking.disclosures

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dranotix.android.shared.tracking.DisclosureUtil
import com.dranotix.android.shared.tracking.DisclosureUtil.DISCLOSURES
import com.dranotix.android.shared.tracking.DisclosureUtil.HMAC
import timber.log.Timber
import java.util.concurrent.TimeUnit

class DisclosureWriterWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : Worker(context, workerParams) {

    override fun doWork(): Result {

        val hmac = workerParams.inputData.getString(HMAC) ?: return Result.failure()

        // Reads the current batch without switching it; only the sending worker switches batches.
        val batch = DisclosureUtil.getCurrentBatch()

        val disclosures = workerParams.inputData.getStringArray(DISCLOSURES)

        Timber.i("DisclosureWriterWorker started ${batch.filename} ${disclosures?.joinToString("\n", "\n")}")

        if (disclosures != null) {
            val isAdded = batch.addDisclosure(disclosures)
            // When the batch folder cannot be created, the JSON entries are parsed back into
            // disclosures and sent immediately instead.
            if (isAdded) {
                enqueueBatchSending(hmac)
            } else {
                DisclosureUtil.sendDisclosureRequest(hmac, *disclosures.mapNotNull { DisclosureBatch.convert(it) }.toTypedArray())
            }
        }

        return Result.success()
    }

    private fun enqueueBatchSending(hmac: String) {
        val workManager = WorkManager.getInstance()
        // Waits TIME_BOUNCE seconds and requires a connected network before the batch send runs.
        val workRequest = OneTimeWorkRequest.Builder(DisclosureBatchSendingWorker::class.java)
            .setInitialDelay(TIME_BOUNCE, TimeUnit.SECONDS)
            .setInputData(
                Data.Builder()
                    .putString(HMAC, hmac)
                    .build()
            )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()

        // With KEEP, a send already queued under this name wins and this request is dropped, so a
        // burst of writes produces only one send.
        workManager.enqueueUniqueWork("disclosure_sending", ExistingWorkPolicy.KEEP, workRequest)
    }

    companion object {
        /**
         * Delay in seconds before a scheduled batch send runs.
         */
        const val TIME_BOUNCE = 15L
    }
}
