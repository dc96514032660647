/*
 * Holds the SDK's process-wide state and runs its work on a main-thread coroutine scope.
 * initialize builds the dependency component from the modules and stores the app id. Loading,
 * submitting and event handling then resolve their managers from that component and collect their
 * flows inside the scope, so callbacks and fragment transactions run on the main thread. A
 * campaign found for an event is added as a fragment to the current fragment manager and
 * remembered, so dismiss can remove it and broadcast close intents for the other forms.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.di.module
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignManager
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignStore
import com.lorrovia.sdk.ubform.sdk.campaign.CampaignSubmissionManager
import com.lorrovia.sdk.ubform.sdk.featurebilla.FeaturebillaManager
import com.lorrovia.sdk.ubform.sdk.form.FormClient
import com.lorrovia.sdk.ubform.sdk.form.FormType
import com.lorrovia.sdk.ubform.sdk.form.IntentCloserFactory
import com.lorrovia.sdk.ubform.sdk.form.UbFormFragment
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.form.model.UbInternalTheme
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveFormManager
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveSubmissionManager
import com.lorrovia.sdk.ubform.utils.LoggingUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

/**
 * The SDK's state behind [Lorrovia]: the component every part is resolved from, the app id, the
 * fragment manager campaigns are shown in.
 */
internal class LorroviaInternal private constructor() {

    /**
     * Null until initialize runs; reading the component getter before then throws
     * IllegalStateException.
     */
    private var currentComponent: Component? = null
    private var appId: String? = null
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others, and the Main dispatcher
     * runs collections, callbacks and fragment transactions on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Only the latest campaign fragment is remembered, because a newer one replaces the reference,
     * so dismiss removes only that one directly.
     */
    private var campaignFragment: UbFormFragment? = null

    /**
     * Read when a campaign is found, not when the event is sent, so the manager set last before
     * that moment is the one used.
     */
    var fragmentManager: FragmentManager? = null

    val component: Component
        get() = currentComponent ?: throw IllegalStateException("Lorrovia.initialize was not called")

    val httpClient: LorroviaHttpClient get() = component.get(LorroviaHttpClient::class)

    val requestBuilder: RequestBuilderInterface get() = component.get(RequestBuilderInterface::class)

    fun setComponent(component: Component) {
        currentComponent = component
    }

    /**
     * Builds the component and fetches the server settings (telemetry option, features).
     */
    fun initialize(context: Context, appId: String?, httpClient: LorroviaHttpClient? = null) {
        val appContext = context.applicationContext
        this.appId = appId
        // Modules are searched in list order and the first binding wins, so the common module's
        // bindings take precedence. The last module supplies Context and the scope, which
        // providers such as the telemetry one read.
        setComponent(
            Component(
                listOf(
                    createCommonModule(appContext, appId, httpClient),
                    createTelemetryModule(),
                    createPassiveFormModule(appContext),
                    createCampaignFormModule(),
                    createFeaturebillaModule(appContext),
                    module {
                        bind { Context::class } using Provider { appContext }
                        bind { CoroutineScope::class } using Provider { scope }
                    }
                )
            )
        )
        // Resolved here, so a missing binding fails at once. The fetch itself runs later and its
        // errors are only logged, so initialize returns before the settings arrive.
        val featurebilla = component.get(FeaturebillaManager::class)
        scope.launch {
            featurebilla.fetchSettings()
                .catch { LoggingUtils.logError("Settings not loaded. ${it.localizedMessage}") }
                .collect { LoggingUtils.logInfo("Settings loaded") }
        }
    }

    fun loadFeedbackForm(formId: String, screenshot: Bitmap?, theme: UbInternalTheme?, callback: LorroviaFormCallback) {
        val manager = component.get(PassiveFormManager::class)
        scope.launch {
            manager.loadForm(formId, screenshot)
                .catch {
                    LoggingUtils.logError("Form $formId not loaded. ${it.localizedMessage}")
                    callback.formLoadFail()
                }
                .collect { form ->
                    callback.formLoadSuccess(FormClient(UbFormFragment.newInstance(form, FormType.PASSIVE_FEEDBACK, null)))
                    callback.mainButtonTextUpdated(form.mainButtonText)
                }
        }
    }

    /**
     * Sends a filled-in feedback form, with the screenshot it was opened with.
     */
    fun submitFeedback(form: FormModel, answers: Map<String, Any?>) {
        val screenshot = component.get(PassiveFormManager::class).screenshotBase64()
        component.get(PassiveSubmissionManager::class).submit(form, answers, screenshot)
    }

    fun submitCampaign(campaignId: String, form: FormModel, answers: Map<String, Any?>) {
        component.get(CampaignSubmissionManager::class).submit(campaignId, form, answers)
    }

    /**
     * Shows the campaign the event triggers, if any, over the screen of the fragment manager.
     */
    fun sendEvent(context: Context, event: String) {
        val id = appId
        // Returns before touching the component, so with no app id nothing is fetched and nothing
        // is thrown, even before initialize.
        if (id.isNullOrEmpty()) return
        // A new manager is built for each event from the current component's store and submission
        // manager.
        val manager = CampaignManager(id, component.get(CampaignStore::class), component.get(CampaignSubmissionManager::class))
        scope.launch {
            manager.onEvent(event)
                .catch { LoggingUtils.logError("Campaigns not loaded. ${it.localizedMessage}") }
                .collect { found ->
                    val fm = fragmentManager
                    // After onSaveInstanceState a commit would throw IllegalStateException, so the
                    // campaign is not added then, although CampaignManager has already marked it
                    // shown by this point.
                    if (found != null && fm != null && !fm.isStateSaved) {
                        val fragment = UbFormFragment.newInstance(found.second, FormType.CAMPAIGN, found.first.id)
                        // android.R.id.content is the activity's content container, so the form is
                        // placed over the activity's own layout.
                        fm.beginTransaction().add(android.R.id.content, fragment).commit()
                        campaignFragment = fragment
                    }
                }
        }
    }

    /**
     * Closes the forms shown: the campaign form this SDK placed, and (by the close broadcasts)
     * the forms the app placed.
     */
    fun dismiss(context: Context) {
        // The fragment is removed only while it is attached and before state is saved, and the
        // reference is cleared either way.
        campaignFragment?.let { fragment ->
            if (fragment.isAdded && !fragment.parentFragmentManager.isStateSaved) {
                fragment.parentFragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
        campaignFragment = null
        val broadcasts = LocalBroadcastManager.getInstance(context)
        // Close intents for both form types go out through LocalBroadcastManager, so only
        // receivers in this process get them.
        broadcasts.sendBroadcast(IntentCloserFactory.createIntent(FormType.PASSIVE_FEEDBACK, null))
        broadcasts.sendBroadcast(IntentCloserFactory.createIntent(FormType.CAMPAIGN, null))
    }

    companion object {
        /**
         * lazy is synchronized by default, so concurrent first calls still create only one
         * instance per process.
         */
        private val shared by lazy { LorroviaInternal() }

        @JvmStatic
        fun getInstance(): LorroviaInternal = shared
    }
}
