/*
 * Fetches the member's invites over the network and turns the callback-based request into a
 * suspending call. fetchInvites builds the URL, tags the request and adds it to the shared queue.
 * The success callback parses the body, maps it and resumes the coroutine with the list. The error
 * callback, or any failure while parsing or mapping, cancels the coroutine with that throwable
 * instead.
 */
package com.dranotix.presencesdk.transfer.inapp.invites.remote.api

import android.content.Context
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.network.RequestTag
import com.dranotix.presencesdk.network.TmxNetworkRequestQueue
import com.dranotix.presencesdk.transfer.inapp.common.TransferInAppNetworkRequest
import com.dranotix.presencesdk.transfer.inapp.common.data.model.InvitesDataModel
import com.dranotix.presencesdk.transfer.inapp.invites.data.remote.InvitesRemote
import com.dranotix.presencesdk.transfer.inapp.invites.remote.mapper.mapToData
import com.dranotix.presencesdk.transfer.inapp.invites.remote.model.invitesResponsefromJson
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

internal class InvitesApi(
    private val context: Context,
    private val requestQueue: TmxNetworkRequestQueue
) : InvitesRemote {

    /**
     * Suspends until one of the two request callbacks resumes or cancels the continuation;
     * cancelling with a cause makes the suspended call end with that throwable.
     */
    override suspend fun fetchInvites(): List<InvitesDataModel> =
        suspendCancellableCoroutine { continuation ->
            val url = TmxGlobalConstants.TMX_BASE_URL +
                TmxGlobalConstants.TMX_URL_CONFIG +
                "/member/invites.json"

            val request = TransferInAppNetworkRequest(
                context,
                url,
                { response ->
                    processBackendResponse(continuation, response)
                },
                { error ->
                    processBackendError(continuation, error)
                }
            )
            // The tag groups this request under LOAD_INVITES in the queue.
            request.tag = RequestTag.LOAD_INVITES
            requestQueue.addNewRequest(request)
        }

    private fun processBackendResponse(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        response: String
    ) {
        try {
            // If the coroutine has already ended, for example by cancellation, the body is not
            // parsed.
            if (continuation.isCompleted) return
            val invitesResponse = invitesResponsefromJson(response)
            continuation.resume(invitesResponse.mapToData())
        } catch (ex: Throwable) {
            continuation.cancel(ex)
        }
    }

    private fun processBackendError(
        continuation: CancellableContinuation<List<InvitesDataModel>>,
        throwable: Throwable
    ) {
        continuation.cancel(throwable)
    }
}
