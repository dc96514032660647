/*
 * Holds the manage-payments screen's state as LiveData: whether a member is signed in, whether the
 * device is offline, the page address, a home flag and one-off view actions. Construction runs
 * refresh, which reads connectivity and the stored member email. After that, connectivity
 * callbacks update offline and token-refresh callbacks update signIn. Only real changes are
 * published, so observers are not woken by repeated identical values.
 */
package com.dranotix.mobile.android.library.iccp.manage_payments

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.obrenor.app.ws.ConnectivityStatus
import com.dranotix.android.shared.FetchOAuthListener
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.system.ConnectivityListener
import com.dranotix.mobile.android.library.iccp.ActionLiveData
import com.dranotix.mobile.android.library.util.ConnectivityHelper

import timber.log.Timber

class ICCPManagePaymentsViewModel(
        application: Application
) : AndroidViewModel(application), ConnectivityListener, FetchOAuthListener {

    private val tag: String = "TMINTL-1631"
    /**
     * Null until a first change is published; a user who is signed out at start leaves it null,
     * which hasUserSignedIn reads as false.
     */
    private val signIn = MutableLiveData<Boolean>()
    private val url = MutableLiveData<String>()
    private val home = MutableLiveData<Boolean>()
    private val action = ActionLiveData<ICCPManagePaymentsViewAction>()
    private val offline = MutableLiveData<Boolean>()
    private var currentEmail: String? = null
    private val cameFrom: String = "ICCPManagePayments"

    init {
        refresh()
    }

    fun hasUserSignedIn(): Boolean {
        return signIn.value == true
    }

    fun signIn(): LiveData<Boolean> {
        return signIn
    }

    fun isOffline(): Boolean {
        return offline.value == true
    }

    fun offline(): LiveData<Boolean> {
        return offline
    }

    fun hasUrl(): Boolean {
        // Blank text and the WebView's empty page "about:blank", in any letter case, both count as
        // having no address.
        return url.value?.isNotBlank() == true &&
                !"about:blank".equals(url.value, true)
    }

    fun url(): LiveData<String> {
        return url
    }

    fun url(url: String) {
        this.url.postValue(url)
    }

    fun home(): LiveData<Boolean> {
        return home
    }

    /**
     * Returns the view model so the call can be chained.
     */
    fun home(home: Boolean): ICCPManagePaymentsViewModel {
        this.home.postValue(home)
        return this
    }

    fun action(): LiveData<ICCPManagePaymentsViewAction> {
        return action
    }

    fun action(viewAction: ICCPManagePaymentsViewAction) {
        this.action.postValue(viewAction)
    }

    fun refresh() {
        refreshOffline()
        refreshUser()
    }

    fun refreshToken() {
        Timber.d("$tag Refreshing token")
        // Passes this view model as the FetchOAuthListener, so the outcome arrives in
        // onOAuthFetched or onOAuthFailure below and is posted to signIn.
        SharedToolkit.onUpdateLogin(this, cameFrom)
    }

    override fun onConnectivityChange(connectionStatus: ConnectivityStatus) {
        refreshOffline(connectionStatus)
    }

    override fun onOAuthFetched() {
        Timber.d("$tag Token refresh succeeded")
        signIn.postValue(true)
    }

    override fun onOAuthFailure() {
        Timber.e("$tag Token refresh failed")
        signIn.postValue(false)
    }

    private fun refreshUser() {
        // The returned string is compared as is; an empty one means signed out.
        val newEmail = MemberPreference.getEncryptedMemberEmail(SharedToolkit.getApplicationContext())
        if (isEmailChanged(currentEmail, newEmail)) {
            Timber.d("$tag User changed to: ${if (newEmail.isEmpty()) "SIGNED_OUT" else "SIGNED_IN"}")
            currentEmail = newEmail
            signIn.postValue(newEmail.isNotEmpty())
        }
    }

    private fun refreshOffline() {
        val connected = ConnectivityHelper.isConnected(getApplication())
        refreshOffline(connected)
    }

    private fun refreshOffline(connectivityStatus: ConnectivityStatus) {
        val newOffline = !isOnline(connectivityStatus)
        if (isOfflineChanged(offline.value, newOffline)) {
            Timber.d("$tag Connection changed to: ${if (newOffline) "OFFLINE" else "ONLINE"}")
            // Written with value, not postValue, so it is visible at once and the caller must be
            // on the main thread.
            offline.value = newOffline
        }
    }

    private fun isOnline(connectivityStatus: ConnectivityStatus): Boolean {
        return when (connectivityStatus) {
            // Any other status counts as offline.
            ConnectivityStatus.CONNECTED, ConnectivityStatus.ONLINE -> true
            else -> false
        }
    }

    private fun isEmailChanged(
        currentEmail: String?,
        newEmail: String
    ): Boolean {
        // Null and "" count as the same: going from null to "" is no change, so a user who is
        // signed out at start posts nothing. Going from null or "" to an email, from an email to
        // "", or from one email to another all count as changes.
        return currentEmail != newEmail && (newEmail.isNotEmpty() || !currentEmail.isNullOrEmpty())
    }

    private fun isOfflineChanged(
        currentOffline: Boolean?,
        newOffline: Boolean
    ): Boolean {
        // While the current value is null, as on the first call, this is always true, so the first
        // reading is always published.
        return newOffline != currentOffline
    }

}
