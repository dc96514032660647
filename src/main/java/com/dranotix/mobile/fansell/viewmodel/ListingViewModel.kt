/*
 * Holds four LiveData lists of the member's fan seller events, each taken from the repository and
 * filtered by posting status, and refreshes them from the network on demand. refreshEvents checks
 * the access token first. With a valid token it launches the refresh at once. Otherwise it asks
 * PresenceTokenManager to refresh the token, and the listener callbacks store the new token and
 * refresh only on success. The lists change through the repository's LiveData, not through any
 * result of the refresh call.
 */
package com.dranotix.mobile.fansell.viewmodel

import android.app.Application
import android.util.Log

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope

import com.dranotix.android.shared.dataservices.PresenceTokenListener
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.data.network.ApiHeaderHelper
import com.dranotix.mobile.fansell.data.repository.FanSellerRepository
import com.dranotix.presencesdk.login.TMLoginApi

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ListingViewModel allows UI controller hold data. It also helps in handling config change.
 */
class ListingViewModel @Inject constructor(private val repository: FanSellerRepository, application: Application) : AndroidViewModel(application), PresenceTokenListener {

    private val tag: String? = ListingViewModel::class.simpleName
    /**
     * Each query is keyed by the member email read once at construction, so this instance keeps
     * using that email afterwards.
     */
    val nonPostingEvents: LiveData<List<FanSellerEvent>> = repository.getEventsLiveData(
        MemberPreference.getDecryptedMemberEmail(application), listOf("AVAILABLE", "NOT AVAILABLE"))
    val activePostingEvents: LiveData<List<FanSellerEvent>> = repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application), listOf("POSTED", "PENDING POSTED"))
    val expiredEvents: LiveData<List<FanSellerEvent>> = repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application), listOf("EXPIRED"))
    val soldEvents: LiveData<List<FanSellerEvent>> = repository.getEventsLiveData(
            MemberPreference.getDecryptedMemberEmail(application), listOf("SOLD"))

    fun refreshEvents() {
        if (PresenceTokenManager.getInstance(getApplication()).hasValidAccessToken()) {
            refresh()
        } else {
            // This view model is the callback target. On failure only a log line is written and no
            // refresh happens.
            PresenceTokenManager.getInstance(getApplication()).refreshAccessToken(this)
        }
    }

    private fun refresh(): Job {
        // Runs in the view model's scope, so the refresh coroutine is cancelled when the view
        // model is cleared.
        return viewModelScope.launch(Dispatchers.IO) {
            repository.refreshFanSellerEvents(
                ApiHeaderHelper.getTmxApiHeaders(getApplication()),
                AppPreference.getMaxFanSellerOrders(getApplication())
            )
        }
    }

    override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName?) {
        Log.i(tag, "fan seller onRefreshTokenFailed")
    }

    override fun onTokenRefreshed(backendName: TMLoginApi.BackendName?, accessToken: String?) {
        Log.i(tag, "fan seller onTokenRefreshed")
        MemberPreference.setOAuthToken(getApplication(), accessToken)
        refresh()
    }
}
