/*
 * View model that sends the Google binding request, publishes the server's reply, and builds a
 * Google Wallet save link for a stored ticket. completeGoogleBinding runs the repository call in
 * viewModelScope and posts the returned string to response. getAndroidWalletUrl reads the cached
 * ticket list from a file and looks up that ticket's wallet token. Factory hands back one prebuilt
 * instance.
 */
package com.dranotix.presencesdk.safetix

import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import com.dranotix.presencesdk.event_tickets.EventTicketsView
import com.dranotix.presencesdk.event_tickets.TmxEventTicketsResponseBody
import com.dranotix.presencesdk.util.PresenceSdkFileUtils

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class GoogleBindingModel(private val googleBindingRepository: GoogleBindingRepository) : ViewModel() {
    /**
     * Holds the latest binding reply; observers see no value until a request succeeds.
     */
    private val _response = MutableLiveData<String>()
    val response: LiveData<String>
        get() = _response


    fun completeGoogleBinding(googleBindingData: GoogleBindingData) {
        viewModelScope.launch {
            try {
                _response.value = googleBindingRepository.startGoogleBinding(googleBindingData)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(EventTicketsView.TAG, "Google binding request failed.", e)
            }
        }
    }


    fun getAndroidWalletUrl(context: Context, ticketId: String): String? {
        val filename = "presence_sdk_tickets_for_barcode_view.ser"
        if (filename.isEmpty()) {
            Log.e(EventTicketsView.TAG, "Error retrieving file name where event tickets are stored.")
            return null
        }

        // A null list from the file gives a null result.
        val ticketList =  PresenceSdkFileUtils.retrieveTicketList(context, filename)
            ?: return null
        // Ticket ids match ignoring case, and the first match wins.
        val ticket = ticketList.firstOrNull { t -> ticketId.equals(t.mTicketId, ignoreCase = true) }
        return if (ticket != null && !ticket.mDelivery?.androidWalletJwt.isNullOrEmpty()) getAndroidWalletUrl(ticket) else null
    }

    private fun getAndroidWalletUrl(ticket: TmxEventTicketsResponseBody.EventTicket): String {
        // An empty token becomes null; callers pass only tickets that carry a token.
        val androidWalletJwt = ticket.mDelivery?.androidWalletJwt.takeUnless { it?.isEmpty() == true }

        return "https://pay.google.com/gp/v/save/$androidWalletJwt"
    }

    @Suppress("UNCHECKED_CAST")
    class Factory(private val viewModel: GoogleBindingModel) : ViewModelProvider.Factory {
        /**
         * Returns the instance it was built with, whatever class is asked for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return viewModel as T
        }
    }
}
