/*
 * Retries queued passive-form submissions when connectivity broadcasts report a network. onCreate
 * registers a receiver that, while the network is connected or connecting, reads the retryable
 * forms from RetryQueueDB and launches one coroutine per form to send it through
 * PassiveFormService. A form leaves the queue only after its submission flow emits a value. Errors
 * are logged, and the form stays queued for a later broadcast. The receiver stays registered from
 * onCreate until onDestroy.
 */
package com.lorrovia.sdk.ubform.net

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.IBinder

import com.lorrovia.sdk.ubform.LorroviaInternal
import com.lorrovia.sdk.ubform.db.RetryQueueDB
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormService
import com.lorrovia.sdk.ubform.utils.LoggingUtils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect

internal class FeedbackResubmissionService : Service() {

    private val actionSubmit = "com.lorrovia.sdk.ubform.net.action.SUBMIT"
    /**
     * Scope on the main dispatcher for the per-form submission coroutines launched in
     * handleSubmit.
     */
    private val scope = CoroutineScope(Dispatchers.Main + Job())

    private lateinit var statusReceiver: BroadcastReceiver

    /**
     * Uses an explicit intent, so the platform creates the service if needed, and onCreate then
     * registers the connectivity receiver.
     */
    fun startSubmissionService(context: Context) {
        context.startService(getIntent(context))
    }

    private fun getIntent(context: Context): Intent {
        val intent = Intent(context, FeedbackResubmissionService::class.java)
        intent.action = actionSubmit
        return intent
    }

    override fun onCreate() {
        super.onCreate()
        statusReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetworkInfo
                when {
                    // When there is no default network, activeNetworkInfo is null and this falls
                    // to the offline branch; a network that is still connecting counts as online.
                    activeNetwork != null && activeNetwork.isConnectedOrConnecting -> {
                        handleSubmit()
                        LoggingUtils.logInfo("online")
                    }
                    else -> LoggingUtils.logInfo("offline")
                }
            }
        }
        // The lateinit receiver is set just before this call, so onDestroy can unregister it.
        registerReceiver(statusReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(statusReceiver)
    }

    // The receiver registered once in onCreate serves every start.
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return super.onStartCommand(intent, flags, startId)
    }

    private fun handleSubmit() {
        val retryable = RetryQueueDB.getInstance(this).retryable
        LoggingUtils.logInfo("Handle submit retryable size: ${retryable.size}")
        val instance = LorroviaInternal.getInstance()
        val service = PassiveFormService(instance.httpClient, instance.requestBuilder)

        // Each form gets its own coroutine, so submissions run at the same time, and a failure in
        // one does not stop the loop.
        for (form in retryable) {
            LoggingUtils.logInfo("Handle submit retrying ${form.id}")
            scope.launch {
                service
                    .submitPassiveForm(form)
                    .catch { LoggingUtils.logError("Submit feedback encountered an error. ${it.localizedMessage}") }
                    .collect {
                        LoggingUtils.logInfo("Submit feedback succeeded")
                        // This runs only after the flow emits; on error the catch above logs the
                        // error, and the form stays in the queue.
                        removeFromRetryQueue(form.id)
                    }
            }
        }
        // Runs right after the launches, without waiting for the submission coroutines to finish.
        stopSelf()
    }

    private fun removeFromRetryQueue(id: String) {
        RetryQueueDB.getInstance(this).remove(id)
        LoggingUtils.logInfo("$id Removed from retry queue")
    }

    /**
     * Started service only; returning null refuses binding.
     */
    override fun onBind(intent: Intent): IBinder? = null
}
