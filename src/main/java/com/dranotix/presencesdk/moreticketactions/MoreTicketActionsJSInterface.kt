/*
 * Bridge object whose JavascriptInterface methods a web page can call. Each method parses its
 * string argument, if any, with Gson and hands the resulting MoreTicketActionsEvent to dispatch.
 * dispatch feeds MoreTicketActionsFlow from the activity's lifecycle scope.
 */
package com.dranotix.presencesdk.moreticketactions

import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName
import kotlinx.coroutines.launch

/**
 * Callbacks of the more-ticket-actions web pages (JavaScript name "Android"): each turns a page
 * action into a MoreTicketActionsEvent on MoreTicketActionsFlow.
 */
class MoreTicketActionsJSInterface(private val activity: AppCompatActivity) {

    /**
     * The text message the page asks the app to send by SMS.
     */
    data class SmsData(
        @SerializedName("phone_number") val phoneNumber: String?,
        @SerializedName("message") val message: String?
    )

    @JavascriptInterface
    fun cancelTransfer() {
        dispatch(MoreTicketActionsEvent.OnCancelTransferSelected)
    }

    @JavascriptInterface
    fun closeWithDeeplink(deeplink: String) {
        dispatch(MoreTicketActionsEvent.OnCloseWithDeeplinkSelected(deeplink))
    }

    /**
     * eventIds: a JSON array of the event ids whose tickets go by SMS.
     */
    @JavascriptInterface
    fun transferViaSMS(eventIds: String) {
        val ids = try {
            // The input ["1","2"] gives the list 1, 2. Malformed JSON, or input that Gson reads as
            // null such as "null", gives an empty list, so the event always carries a list.
            Gson().fromJson(eventIds, Array<String>::class.java)?.toList()
        } catch (e: JsonSyntaxException) {
            null
        } ?: emptyList()
        dispatch(MoreTicketActionsEvent.OnSMSTransferSelected(ids))
    }

    /**
     * smsData: a JSON object with phone_number and message; unreadable data gives a null SmsData.
     */
    @JavascriptInterface
    fun sendTextViaSMS(smsData: String) {
        val data = try {
            Gson().fromJson(smsData, SmsData::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
        // Unreadable data still dispatches the event, with a null SmsData. Readable data may hold
        // null fields when keys are missing.
        dispatch(MoreTicketActionsEvent.OnSentSMSSelected(data))
    }

    // JavaScript calls arrive on a background thread; the flow is fed from the activity's scope.
    private fun dispatch(event: MoreTicketActionsEvent) {
        // lifecycleScope runs on the main thread and is cancelled when the activity is destroyed,
        // so calls arriving after that are dropped.
        activity.lifecycleScope.launch {
            MoreTicketActionsFlow.dispatch(event)
        }
    }
}
