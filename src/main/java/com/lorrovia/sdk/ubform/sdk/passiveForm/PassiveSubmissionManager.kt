/*
 * Builds the payload, wraps it with a fresh id and sends it in a coroutine on the given scope.
 * Success is only logged. On failure, the same wrapped payload is added to the retry queue and the
 * resubmission service is started. The returned Job lets a caller wait for or cancel the send.
 */
package com.lorrovia.sdk.ubform.sdk.passiveForm

import android.content.Context
import com.lorrovia.sdk.ubform.AppInfo
import com.lorrovia.sdk.ubform.db.RetryQueueDB
import com.lorrovia.sdk.ubform.net.FeedbackResubmissionService
import com.lorrovia.sdk.ubform.net.PayloadPassiveForm
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import java.util.UUID

/**
 * Sends a filled-in feedback form. When sending fails the feedback is kept in the retry queue
 * and the resubmission service is started, which sends it again once the device is online.
 */
internal class PassiveSubmissionManager(
    private val appContext: Context,
    private val appInfo: AppInfo,
    private val passiveFormService: PassiveFormService,
    private val feedbackResubmissionService: FeedbackResubmissionService,
    private val retryQueue: RetryQueueDB,
    private val payloadGenerator: PayloadGenerator,
    private val coroutineScope: CoroutineScope
) {

    fun submit(form: FormModel, answers: Map<String, Any?>, screenshotBase64: String?): Job {
        // Built on the caller's thread before launching, so the answers and screenshot are
        // captured at the call.
        val payload = payloadGenerator.generatePassiveFormPayload(appInfo, form, answers, screenshotBase64)
        // A new random id on each call, so submitting the same form twice gives two separate
        // entries; submitPassiveForm emits this id on success.
        val passiveForm = PayloadPassiveForm(UUID.randomUUID().toString(), form.formId, payload)
        return coroutineScope.launch {
            passiveFormService.submitPassiveForm(passiveForm)
                .catch {
                    LoggingUtils.logError("Submit feedback failed, queued for retry. ${it.localizedMessage}")
                    // Queued only in catch, so a successful send never enters the queue, and each
                    // failed send adds exactly one entry.
                    retryQueue.add(passiveForm)
                    // Started after the entry is added, on every failure.
                    feedbackResubmissionService.startSubmissionService(appContext)
                }
                .collect { LoggingUtils.logInfo("Submit feedback succeeded") }
        }
    }
}
