/*
 * Holds a shared handler that posts jump-to-order or jump-to-event results and lets callers
 * observe them through LiveData.
 */
package com.dranotix.presencesdk.event_tickets

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

internal object JumpToOrderEventDelegate {

    /**
     * Replaceable; observers of the previous handler's LiveData stop receiving results.
     */
    var handler: HandlerResponse = HandlerImpl()

    interface HandlerResponse {
        fun sendResponseMessage(result: JumpToOrderOrEventResult)
        fun getResponseMessage(): LiveData<JumpToOrderOrEventResult>
    }

    private class HandlerImpl: HandlerResponse {
        private val result = MutableLiveData<JumpToOrderOrEventResult>()
        override fun sendResponseMessage(result: JumpToOrderOrEventResult) {
            // LiveData keeps only the latest result, and setting value must happen on the main
            // thread.
            this.result.value = result
        }

        override fun getResponseMessage(): LiveData<JumpToOrderOrEventResult> {
            return result
        }
    }
}
