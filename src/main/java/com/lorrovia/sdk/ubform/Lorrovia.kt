/*
 * Forwards every public call to the single LorroviaInternal instance, which holds the SDK's state.
 * initialize must come before loadFeedbackForm, because that call resolves its form manager from
 * the component initialize builds and throws IllegalStateException without it. Campaigns found by
 * sendEvent are added by the SDK itself to the fragment manager set last, while a feedback form
 * reaches the app through LorroviaFormCallback.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.lorrovia.sdk.ubform.sdk.form.model.UbInternalTheme
import com.lorrovia.sdk.ubform.utils.LoggingUtils

/**
 * The feedback SDK's entry point: set up with the app id, load a feedback form, send events that
 * may trigger a campaign form, and close the forms shown.
 */
object Lorrovia {

    /** Logs the SDK's info lines. */
    var debugEnabled: Boolean
        get() = LoggingUtils.debugEnabled
        set(value) {
            LoggingUtils.debugEnabled = value
        }

    fun initialize(context: Context, appId: String?) {
        LorroviaInternal.getInstance().initialize(context, appId)
    }

    /**
     * Loads the form with [formId]; the [screenshot], if any, is sent with the feedback.
     */
    fun loadFeedbackForm(formId: String, screenshot: Bitmap?, theme: UbInternalTheme?, callback: LorroviaFormCallback) {
        LorroviaInternal.getInstance().loadFeedbackForm(formId, screenshot, theme, callback)
    }

    /**
     * An event of the app; a campaign targeting it is shown in the fragment manager last given.
     */
    fun sendEvent(context: Context, event: String) {
        // Without an app id from initialize this returns and does nothing, and with no fragment
        // manager set a campaign that is found is not shown.
        LorroviaInternal.getInstance().sendEvent(context, event)
    }

    fun updateFragmentManager(fragmentManager: FragmentManager) {
        LorroviaInternal.getInstance().fragmentManager = fragmentManager
    }

    /**
     * Closes the forms and campaigns that are open.
     */
    fun dismiss(context: Context) {
        LorroviaInternal.getInstance().dismiss(context)
    }
}
