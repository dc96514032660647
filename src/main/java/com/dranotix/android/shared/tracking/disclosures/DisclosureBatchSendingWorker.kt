/*
 * Drains one batch file and sends its contents as a single Divolte request. It switches the
 * current batch first, so new writes go to the other file while this one is read and deleted.
 * Entries are merged per target: version, justification type and type come from the first entry of
 * each group, and the PII sets are combined.
 */
package com.dranotix.android.shared.tracking.disclosures

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dranotix.android.shared.tracking.DisclosureUtil
import com.dranotix.android.shared.tracking.DisclosureUtil.HMAC
import timber.log.Timber

class DisclosureBatchSendingWorker(
    context: Context,
    private val workerParams: WorkerParameters
): Worker(context, workerParams) {

    override fun doWork(): Result {

        // Fails without touching either batch if the hmac input is missing.
        val hmac = workerParams.inputData.getString(HMAC) ?: return Result.failure()

        val batch = DisclosureUtil.getAndSwitchBatch()

        val allDisclosures = batch.readAllAndClear()

        if (allDisclosures.isNotEmpty()) {
            // For example, three entries with targets A, A and B yield two disclosures, and the A
            // one carries the PII of both A entries without duplicates.
            val groupByTarget = allDisclosures.groupBy { disclosure -> disclosure.target }
            val disclosures = groupByTarget.values.map {
                DisclosureUtil.disclosure { builder ->
                    val firstDisclosure = it.first()
                    builder.version = firstDisclosure.version
                    builder.target = firstDisclosure.target
                    builder.justificationType = firstDisclosure.justificationType
                    builder.type = firstDisclosure.type
                    builder.addDisclosedPII(*it.flatMap { disclosure -> disclosure.pII }.toSet().toTypedArray())
                }
            }
            Timber.i("DisclosureBatchSending: sent ${disclosures.size} disclosures")
            DisclosureUtil.sendDisclosureRequest(hmac, *disclosures.toTypedArray())
        }

        // Reports success even when the batch was empty. The send outcome arrives later through
        // the network callback and does not affect this result.
        return Result.success()
    }
}
