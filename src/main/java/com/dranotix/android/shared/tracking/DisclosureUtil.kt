/*
 * Collects PII disclosure records and delivers them to Divolte, either directly or through two
 * alternating on-disk batches. sendDisclosure checks the region build and the Divolte preference,
 * then hands the disclosures as JSON to a DisclosureWriterWorker job, because batch sending is
 * switched on. The workers then drive the rest of the flow through getCurrentBatch,
 * getAndSwitchBatch and sendDisclosureRequest. The party id is stored in AppPreference and created
 * only once, while the session id lives only in memory for the life of the process.
 */
package com.dranotix.android.shared.tracking

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.disclosures.DisclosureBatch
import com.dranotix.android.shared.tracking.disclosures.DisclosureWriterWorker
import com.dranotix.voltron.Divolte
import com.dranotix.voltron.DivolteUniqueId
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.param.Disclosure
import com.dranotix.voltron.param.DisclosureBody
import com.dranotix.voltron.param.DisclosureData
import timber.log.Timber
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

object DisclosureUtil {
    /**
     * File names given to the two DisclosureBatch instances, which place them under a disclosures
     * folder in the app files directory.
     */
    private const val BATCH_1 = "disclosure_batch_1.json"
    private const val BATCH_2 = "disclosure_batch_2.json"

    /**
     * Keys of the WorkManager input Data shared by this object and both workers, so a change here
     * must match every reader.
     */
    const val DISCLOSURES = "DISCLOSURES"
    const val HMAC = "HMAC"

    /**
     * Kept only in memory, so each new process starts without a session and its first body reports
     * isNewSession as true.
     */
    private var sessionId: String? = null

    @JvmStatic
    fun getPartyId(): String {
        val context = SharedToolkit.getApplicationContext()
        var partyId = AppPreference.getPartyId(context)
        if (partyId == null) {
            partyId = DivolteUniqueId.createUniqueId(System.currentTimeMillis(), getDeviceId(context))
            AppPreference.setPartyId(context, partyId)
        }
        return partyId
    }

    @JvmStatic
    fun isPartyIdExists(): Boolean {
        val partyId = AppPreference.getPartyId(SharedToolkit.getApplicationContext())
        return partyId != null
    }

    @JvmStatic
    fun isSessionIdExists(): Boolean {
        return sessionId != null
    }

    @JvmStatic
    fun getEventId(): String {
        // Joins wall-clock milliseconds with nanoTime before hashing, so two calls in the same
        // millisecond still hash different input.
        val time = System.currentTimeMillis()
        return DivolteUniqueId.toUniqueIdHash(time.toString() + "" + System.nanoTime())
    }

    private fun getDeviceId(context: Context): String {
        // Falls back to a random UUID when no device id is available; the fallback is not stored,
        // so each call may yield a different value.
        var deviceId = ToolkitHelper.getDeviceId(context)
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString()
        }
        return deviceId
    }

    @JvmStatic
    fun getSessionId(): String {
        // Created lazily on the first call and reused until the process ends.
        if (sessionId == null) {
            sessionId = DivolteUniqueId.createUniqueId(System.currentTimeMillis(), getDeviceId(SharedToolkit.getApplicationContext()))
        }
        return sessionId!!
    }

    @JvmStatic
    fun createDisclosureBody(data: DisclosureData): DisclosureBody {
        // Chain order matters: isNewParty and isNewSession are read before getSessionId creates
        // the session id, so the first body of a process reports a new session.
        return DisclosureBody.Builder()
                .clientTimestamp(System.currentTimeMillis())
                .isNewParty(!isPartyIdExists())
                .isNewSession(!isSessionIdExists())
                .sessionId(getSessionId())
                .eventId(getEventId())
                .parameters(data)
                .build()
    }

    private val BATCH_1_INSTANCE = DisclosureBatch(BATCH_1)
    private val BATCH_2_INSTANCE = DisclosureBatch(BATCH_2)

    /**
     * Starts on batch 1. getAndSwitchBatch flips it between the two instances, so writers append
     * to one file while the sender drains the other.
     */
    private val currentBatch = AtomicReference(BATCH_1_INSTANCE)

    /**
     * With this set to true, sendDisclosure always takes the WorkManager batch path and the
     * direct-request branch never runs.
     */
    private const val BATCH_SENDING_ENABLED = true

    @JvmStatic
    fun sendDisclosure(disclosure: Disclosure, vararg disclosures: Disclosure) {
        // Sends nothing outside the North America build or when Divolte is disabled in
        // preferences.
        if (!SharedToolkit.isNorthAmericaBuild()) return

        val context = SharedToolkit.getApplicationContext()
        val isDivolteEnable = AppPreference.getIsDivolteEnabled(context)
        if (!isDivolteEnable) return

        // Disclosures are dropped when no member hmac id is stored, since it serves as the member
        // id of every request.
        val hmac = MemberPreference.getTmMemberHmacid(context)
        if (hmac.isNotEmpty()) {
            if (BATCH_SENDING_ENABLED) {
                sendDisclosureToBatch(hmac, disclosure, *disclosures)
            } else {
                sendDisclosureRequest(hmac, disclosure, *disclosures)
            }
        }
    }

    /**
     * Serializes each disclosure to JSON and queues a DisclosureWriterWorker that waits for a
     * connected network; that worker appends the entries to the current batch file.
     */
    private fun sendDisclosureToBatch(hmac: String, vararg disclosures: Disclosure) {
        val disclosureWriterWorker = DisclosureWriterWorker::class.java
        val workRequest = OneTimeWorkRequest.Builder(disclosureWriterWorker)
            .setInputData(
                Data.Builder()
                    .putString(HMAC, hmac)
                    .putStringArray(DISCLOSURES, disclosures.map { DisclosureBatch.convert(it) }.toTypedArray())
                    .build()
            )
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
            .build()
        WorkManager.getInstance().enqueue(workRequest)
    }

    /**
     * Wraps all disclosures in one DisclosureData with the hmac as member id, then posts it under
     * the party id. Results are only logged, so a failed send is not retried.
     */
    internal fun sendDisclosureRequest(hmac: String, vararg disclosures: Disclosure) {
        val builder = DisclosureData.Builder()
            .memberId(hmac)
            .domain("TM_NA_Android")
        disclosures.forEach { builder.addDisclosure(it) }
        // Made before getPartyId(), which creates the party id the body's is_new_party asks about.
        val body = createDisclosureBody(builder.build())

        Divolte.getInstance()
            .sendDisclosure(getPartyId(), body)
            .execute(object : NetworkCallback<Any> {
                override fun onSuccess(result: Any?) {
                    Timber.i("Disclosure sent Success")
                }

                override fun onFail(error: NetworkFailure) {
                    Timber.i("Disclosure sent Failure")
                }
            })
    }

    @JvmStatic
    fun disclosure(creator: DisclosureCreator): Disclosure {
        val builder = Disclosure.Builder()
        creator.create(builder)
        return builder.build()
    }

    // Hands out the batch currently being written to and makes the other one current
    @JvmStatic
    fun getAndSwitchBatch(): DisclosureBatch {
        val old = BATCH_1_INSTANCE
        val new = BATCH_2_INSTANCE
        // If batch 1 is current, the swap to batch 2 succeeds and batch 1 is returned. Otherwise
        // batch 2 was current, so batch 1 is made current again and batch 2 is returned.
        return if (currentBatch.compareAndSet(old, new)) {
            old
        } else {
            currentBatch.set(old)
            new
        }
    }

    @JvmStatic
    fun getCurrentBatch(): DisclosureBatch {
        return currentBatch.get()
    }

    /**
     * A fun interface, so both Kotlin lambdas and Java callers can pass the builder-filling step
     * to disclosure().
     */
    fun interface DisclosureCreator {
        fun create(builder: Disclosure.Builder)
    }
}
