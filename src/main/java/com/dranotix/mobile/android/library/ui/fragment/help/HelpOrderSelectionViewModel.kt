/*
 * Loads the member's events and, for a chosen event and order, that order's tickets through the
 * Presence SDK, then logs into Smooch with a fetched JWT so a help chat can be opened. Results
 * reach the UI through LiveData: progress bar state, the event list and the shouldOpenChat flag.
 * Tickets are cached per order id in the map held by orderTickets, so selecting the same order
 * again skips the SDK call. The chat login runs in two stages: getJWTToken fetches the token in
 * viewModelScope, then smoochLogin uses it.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.network.Status
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.livechat.network.SmoochAPIService
import com.dranotix.presencesdk.EventTicketsConfiguration
import com.dranotix.presencesdk.EventTicketsListener
import com.dranotix.presencesdk.EventsConfiguration
import com.dranotix.presencesdk.EventsListener
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.eventlist.PSDKEvent

import io.smooch.core.LoginResult
import io.smooch.core.Smooch

import kotlinx.coroutines.launch

import timber.log.Timber

class HelpOrderSelectionViewModel : ViewModel() {

    /**
     * Keyed by the order id the caller passes in, not the host order id sent to the SDK.
     */
    private val _orderTickets = SingleLiveEvent<Map<String, List<PSDKEventTicket>>>()
    val orderTickets: LiveData<Map<String, List<PSDKEventTicket>>> = _orderTickets

    /**
     * Holds the tickets of the latest selection; it is set on a cache hit or on SDK success and
     * left unchanged on failure.
     */
    var orderTicketsList: List<PSDKEventTicket>? = null
        private set

    init {
        // The map must be mutable because getOrderTickets casts it and writes into it; if the
        // value were null, getOrderTickets would return without fetching.
        _orderTickets.value = mutableMapOf()
    }

    private val _mEventsList = SingleLiveEvent<List<PSDKEvent>>()
    val mEventsList: LiveData<List<PSDKEvent>> = _mEventsList

    private val _showProgressBar = SingleLiveEvent<Boolean>()
    val showProgressBar: LiveData<Boolean> = _showProgressBar

    fun hideProgressBar() {
        _showProgressBar.postValue(false)
    }

    private val psdk = PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext())

    /**
     * Both are assigned first thing in getOrderTickets; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentEvent: PSDKEvent
        private set
    lateinit var currentOrderId: String
        private set


    fun getEvents(failureHandler: () -> Unit) {
        _showProgressBar.postValue(true)
        val configuration =
            EventsConfiguration.Builder()
                .eventsListener(
                    object : EventsListener {
                        override fun onEventsSuccess(events: List<PSDKEvent>) {
                            Timber.d("Events fetched Successfully")
                            _showProgressBar.postValue(false)
                            // Unlike the postValue calls around it, setValue throws off the main
                            // thread, so this only works if the SDK calls back on the main thread.
                            _mEventsList.value = events
                        }

                        override fun onEventsFailure(error: String) {
                            Timber.e( "Error while fetching PSDK events")
                            hideProgressBar()
                            Timber.e(error)
                            failureHandler.invoke()
                        }
                    })
                .build()
        psdk.getEvents(configuration)
    }


    private val _shouldOpenChat = SingleLiveEvent<Boolean>()
    val shouldOpenChat: LiveData<Boolean> = _shouldOpenChat

    fun getOrderTickets(event: PSDKEvent, orderId: String, failureHandler: () -> Unit) {
        currentEvent = event
        currentOrderId = orderId

        // A cache hit leaves the progress bar untouched, because nothing here has shown it.
        val hashMap = _orderTickets.value as MutableMap<String, List<PSDKEventTicket>>? ?: return
        // An empty cached list counts as a miss, so the order is fetched again.
        if (hashMap[orderId]?.isNotEmpty() == true) {
            orderTicketsList = hashMap[orderId]
            _shouldOpenChat.postValue(true)
        } else {
            _showProgressBar.postValue(true)
            val hostOrderId = getHostOrderID(event, orderId)

            val configuration =
                EventTicketsConfiguration.Builder()
                    .psdkEvent(event)
                    .orderId(hostOrderId ?: "")
                    .eventTicketsListener(
                        object : EventTicketsListener {
                            override fun onEventTicketsSuccess(tickets: MutableList<PSDKEventTicket>) {
                                Timber.d("Event Tickets fetched Successfully")
                                orderTicketsList = tickets
                                // Writing into the map directly does not emit a new orderTickets
                                // value; it only fills the cache for the next selection.
                                hashMap[orderId] = tickets
                                // The success path does not hide the progress bar; hideProgressBar
                                // is the public way to clear it.
                                _shouldOpenChat.postValue(true)
                            }

                            override fun onEventTicketsFailure(error: String?) {
                                Timber.e("Error while fetching PSDK event Tickets for orderId $orderId")
                                Timber.e(error)
                                _shouldOpenChat.postValue(false)
                                _showProgressBar.postValue(false)
                                failureHandler.invoke()
                            }
                        })
                    .build()
            psdk.getOrderTickets(configuration)
        }
    }

    /**
     * Scans every host order without stopping, so the last one whose legacy id equals orderId
     * wins; null if mHostOrders is null or nothing matches. For a host order with legacy id "A1"
     * and order id "H9" and orderId "A1", the UK environment gives "A1" and any other environment
     * gives "H9".
     */
    private fun getHostOrderID(event: PSDKEvent, orderId: String): String? {
        var hostOrderID: String? = null
        event.mHostOrders?.forEach {
            if (it.mLegacyOrderId.equals(orderId)) {
                if (SharedToolkit.getHostEnvironment() == PresenceSDK.HostEnvironment.UK) {
                    hostOrderID = orderId
                } else {
                    hostOrderID = it.mOrderId
                }
            }
        }
        return hostOrderID
    }

    private var jwtToken: String? = null

    /**
     * After a token is stored, later calls report success at once and skip both the token fetch
     * and the Smooch login; a failed login clears the token so the next call runs both again.
     */
    fun getJWTToken(successHandler: () -> Unit, failureHandler: (String) -> Unit){ // Stage 1
        if (jwtToken == null) {
            viewModelScope.launch {
                with(SmoochAPIService.getJWTToken()) {
                    if (status == Status.SUCCESS) {
                        // Stored before logging in, so the non-null assertion in smoochLogin holds
                        // when it is called from here.
                        jwtToken = data.toString()
                        smoochLogin(successHandler,failureHandler)
                    } else if (status == Status.ERROR) {
                        Timber.d("Smooch Failed to get jwtToken: %s", message)
                        failureHandler.invoke("JWT Retrieval")
                    }
                }
            }
        } else {
            successHandler.invoke()
        }
    }

    /**
     * Only called from getJWTToken after jwtToken is set; the login uses the member's decrypted
     * email with that token.
     */
    private fun smoochLogin(successHandler: () -> Unit, failureHandler: (String) -> Unit) { // Stage 2
        Smooch.login(
            MemberPreference.getDecryptedMemberEmail(SharedToolkit.getApplicationContext()),
            jwtToken!!
        ) {
            if (it.data == LoginResult.SUCCESS) {
                successHandler.invoke()
            } else if (it.data == LoginResult.ERROR) {
                // The label passed to failureHandler names the failing stage: "Sunshine Login"
                // here, "JWT Retrieval" in getJWTToken. A LoginResult other than SUCCESS or ERROR
                // calls neither handler.
                jwtToken = null
                failureHandler.invoke("Sunshine Login")
            }
        }
    }
}
