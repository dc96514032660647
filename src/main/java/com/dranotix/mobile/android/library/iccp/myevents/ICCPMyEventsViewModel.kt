/*
 * Holds the state of an in-app events screen as LiveData: sign-in status, offline status, a URL, a
 * home flag and one-off view actions. Creation runs refresh, which reads connectivity, then the
 * stored member email, and then asks for a login update when the member is signed in. Afterwards,
 * connectivity callbacks update the offline state and the OAuth callbacks post the sign-in result.
 * Most setters use postValue, so observers see changes on the main thread after the call returns.
 */
package com.dranotix.mobile.android.library.iccp.myevents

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

class ICCPMyEventsViewModel(application: Application) : AndroidViewModel(application), ConnectivityListener, FetchOAuthListener {

    private val tag = "TMINTL-1553"

    private val signIn = MutableLiveData<Boolean>()
    private val url = MutableLiveData<String>()
    private val home = MutableLiveData<Boolean>()
    private val action = ActionLiveData<ICCPMyEventsViewAction>()
    private val offline = MutableLiveData<Boolean>()

    /**
     * Starts as null, so the first refreshUser always posts a sign-in value, even when the stored
     * email is empty and the user is signed out.
     */
    private var currentEmail: String? = null

    init {
        refresh()
    }

    fun hasUserSignedIn() = true == signIn.value

    fun signIn(): LiveData<Boolean> {
        return signIn
    }

    val isOffline: Boolean
        get() = true == offline.value

    fun offline(): LiveData<Boolean> {
        return offline
    }

    /**
     * False while no value has arrived, for blank text, and for about:blank in any letter case.
     * Because url(String) posts its value, a value just set may not be seen here yet.
     */
    fun hasUrl(): Boolean =
            (url.value?.isNotBlank() ?: false) && !"about:blank".equals(url.value, true)

    fun url(): LiveData<String> = url

    fun url(url: String) {
        this.url.postValue(url)
    }

    fun home(): LiveData<Boolean> = home

    /**
     * Returns this model so calls can be chained.
     */
    fun home(home: Boolean): ICCPMyEventsViewModel {
        this.home.postValue(home)
        return this
    }

    fun action(): LiveData<ICCPMyEventsViewAction> {
        return action
    }

    fun action(viewAction: ICCPMyEventsViewAction) {
        this.action.postValue(viewAction)
    }

    fun refresh() {
        refreshOffline()
        refreshUser()
        refreshToken()
    }

    /**
     * Only signed-in members trigger the login update, and this model is passed in as its
     * listener.
     */
    fun refreshToken() {
        Timber.d("$tag Refreshing token")
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            SharedToolkit.onUpdateLogin(this, "ICCPMyEvents")
        }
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
        // On failure the user still counts as signed in if a member email is stored.
        signIn.postValue(MemberPreference.hasMemberEmail(SharedToolkit.getApplicationContext()))
    }

    private fun isEmailChanged(currentEmail: String?, newEmail: String) =
            newEmail != currentEmail

    private fun isOfflineChanged(currentOffline: Boolean?, newOffline: Boolean) =
            newOffline != currentOffline

    private fun isOnline(connectivityStatus: ConnectivityStatus) =
            when (connectivityStatus) {
                ConnectivityStatus.ONLINE -> true
                ConnectivityStatus.CONNECTED -> true
                else -> false
            }

    private fun refreshUser() {
        val email = MemberPreference.getEncryptedMemberEmail(SharedToolkit.getApplicationContext())
        if (isEmailChanged(currentEmail, email)) {
            Timber.d("$tag User changed to: ${if (email.isEmpty()) "SIGNED_OUT" else "SIGNED_IN"}")
            currentEmail = email
            signIn.postValue(email.isNotEmpty())
        }
    }

    private fun refreshOffline() {
        val connectivityStatus = ConnectivityHelper.isConnected(getApplication<Application>())
        refreshOffline(connectivityStatus)
    }

    private fun refreshOffline(connectivityStatus: ConnectivityStatus) {
        val isOffline = isOnline(connectivityStatus).not()
        // The stored value is null before the first check, so the first status is always written;
        // after that, repeats of the same state are skipped.
        if (isOfflineChanged(offline.value, isOffline)) {
            Timber.d("$tag Connection changed to: ${if (isOffline) "OFFLINE" else "ONLINE"}")
            // Unlike the other fields, this uses setValue, which LiveData allows only on the main
            // thread, so observers see the change at once.
            offline.value = isOffline
        }
    }
}
