/*
 * Turns the member's fan-seller events into three summary rows (selling, sold, expired) with
 * summed ticket counts, and records whether any event is in an available or not-available state.
 * Events come from repository LiveData keyed by the decrypted member email and a list of posting
 * statuses, and listings rebuilds the rows on each emission. refreshListings starts a repository
 * refresh on the IO dispatcher, or refreshes the access token first; onTokenRefreshed then saves
 * the token and runs the same refresh. The flag behind isSellYourTicketsPageEmpty is set only
 * while listings is being mapped.
 */
package com.dranotix.mobile.fansell.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.dranotix.android.shared.dataservices.PresenceTokenListener
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.datamodel.ListingRowModel
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_AVAILABLE as AVAILABLE
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_EXPIRED as EXPIRED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_NOT_AVAILABLE as NOT_AVAILABLE
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_PENDING_CANCELLED as PENDING_CANCELED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_PENDING_POSTED as PENDING_POSTED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_POSTED as POSTED
import com.dranotix.mobile.fansell.util.FanSellerConstants.POSTING_STATUS_SOLD as SOLD
import com.dranotix.presencesdk.login.TMLoginApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class FanSellerLandingViewModel @Inject constructor(private val repository: FanSellerRepository, application: Application) :
    AndroidViewModel(application), PresenceTokenListener {

    private val tag = FanSellerLandingViewModel::class.simpleName
    private val events: LiveData<List<FanSellerEvent>> = repository.getEventsLiveData(
        MemberPreference.getDecryptedMemberEmail(
            application
        ), listOf(
            POSTED, PENDING_POSTED, EXPIRED, SOLD, AVAILABLE, NOT_AVAILABLE
        )
    )
    /**
     * Written only inside mapToListingRowModels, so it stays false until listings has an observer
     * and events has emitted.
     */
    private var hasTicketsNotPosted = false

    /**
     * switchMap maps only while listings is observed; each events emission replaces the previous
     * row list.
     */
    val listings: LiveData<List<ListingRowModel>> = events.switchMap { mapToListingRowModels(it) }

    private fun mapToListingRowModels(events: List<FanSellerEvent>): LiveData<List<ListingRowModel>> {
        // Rows are fresh with zero counts on every call, so totals never carry over between
        // emissions; the indexes below rely on this order: 0 selling, 1 sold, 2 expired.
        val listings = listOf(
            ListingRowModel(
                getApplication<Application>().resources.getString(R.string.tickets_im_selling),
                R.drawable.icon_selling_tickets,
                0
            ),
            ListingRowModel(
                getApplication<Application>().resources.getString(R.string.sold_tickets),
                R.drawable.icon_sold_tickets,
                0
            ),
            ListingRowModel(
                getApplication<Application>().resources.getString(R.string.expired_tickets),
                R.drawable.icon_expired_tickets,
                0
            )
        )
        hasTicketsNotPosted = false
        // Example: POSTED 2, PENDING_POSTED 3, SOLD 4, AVAILABLE 1 gives selling 5, sold 4,
        // expired 0 and sets the flag; statuses matched by no branch add nothing.
        for (event in events) {
            when (event.postingStatus) {
                POSTED -> listings[0].ticketCount += event.ticketCount
                PENDING_POSTED -> listings[0].ticketCount += event.ticketCount
                EXPIRED -> listings[2].ticketCount += event.ticketCount
                PENDING_CANCELED -> listings[0].ticketCount += event.ticketCount
                // The flag is reset before each list is mapped, so it reflects only the current
                // list's events.
                NOT_AVAILABLE -> hasTicketsNotPosted = true
                SOLD -> listings[1].ticketCount += event.ticketCount
                AVAILABLE -> hasTicketsNotPosted = true
            }
        }

        // Wraps the finished rows in a LiveData that emits them once.
        return liveData {
            emit(listings)
        }
    }

    /**
     * With a valid token the refresh starts at once; otherwise it waits for the token callbacks
     * below.
     */
    fun refreshListings() {
        if (PresenceTokenManager.getInstance(getApplication()).hasValidAccessToken()) {
            refresh()
        } else {
            PresenceTokenManager.getInstance(getApplication()).refreshAccessToken(this)
        }
    }

    /**
     * The returned Job is ignored by both callers.
     */
    private fun refresh(): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            repository.refreshFanSellerEvents(
                ApiHeaderHelper.getTmxApiHeaders(getApplication()),
                AppPreference.getMaxFanSellerOrders(getApplication())
            )
        }
    }

    /**
     * Also true before any list has been mapped.
     */
    fun isSellYourTicketsPageEmpty(): Boolean {
        return !hasTicketsNotPosted
    }

    /**
     * On failure nothing is refreshed, so listings keeps its current rows.
     */
    override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName?) {
        Log.i(tag, "fan seller onRefreshTokenFailed")
    }

    /**
     * The new token is stored before refresh starts the repository call.
     */
    override fun onTokenRefreshed(backendName: TMLoginApi.BackendName?, accessToken: String?) {
        Log.i(tag, "fan seller onTokenRefreshed")
        MemberPreference.setOAuthToken(getApplication(), accessToken)
        refresh()
    }
}
