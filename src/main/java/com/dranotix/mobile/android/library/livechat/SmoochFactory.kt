package com.dranotix.mobile.android.library.livechat

import android.app.Application
import android.content.Context

import com.dranotix.android.shared.R
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.dataservices.PresenceTokenListener
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.network.Status
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.livechat.network.SmoochAPIService
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil
import com.dranotix.presencesdk.login.TMLoginApi

import io.smooch.core.AuthenticationCallback
import io.smooch.core.InitializationStatus
import io.smooch.core.Settings
import io.smooch.core.Smooch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * Helper class to initialize Smooch
 */

object SmoochFactory {

    /**
     *  Initializes the Smooch Library.
     *  @param application   the application within which Smooch is deployed
     */

    fun initializeSmooch(application: Application) {
        // Same as the two-argument overload with no callback, so the outcome is only logged and
        // tracked.
        initializeSmooch(application, null)
    }

    /**
     * refresh the OAuth token from the Presence SDK.
     * @param context context used to store the refreshed token
     * @param successCallback Callback result of the refresh true or false
     */

    fun refreshToken(context: Context, successCallback: (Boolean) -> Unit) {
        // Tokens are written through the passed context, while the token manager itself is always
        // obtained from the application context.
        PresenceTokenManager.getInstance(SharedToolkit.getApplicationContext())
            .refreshAccessToken(object : PresenceTokenListener {

                override fun onTokenRefreshed(backendName: TMLoginApi.BackendName?, accessToken: String?) {
                    // A null token is stored as an empty string, so both preferences are always
                    // overwritten and success is still reported.
                    MemberPreference.setLiveChatOAuthToken(context, accessToken ?: "")
                    MemberPreference.setOAuthToken(context, accessToken ?: "")
                    successCallback(true)
                }

                override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName?) {
                    successCallback(false)
                }
            })
    }

    /**
     *  Initializes the Smooch Library.
     *  @param application   the application within which Smooch is deployed
     *  @param successCallback Callback result of Smooch initialization true or false
     */

    fun initializeSmooch(application: Application, successCallback: ((Boolean) -> Unit)?) {

        val settings = Settings(AppPreference.getSunshineIntegrationId(SharedToolkit.getApplicationContext()))

        // Region is set only for these builds; elsewhere Settings keeps its own default.
        if (SharedToolkit.isIrelandOrUnitedKingdomBuild()) {
            settings.region = application.resources.getString(R.string.smooch_region)
        }
        Timber.i("Smooch Integration ID: %1s", settings.integrationId)
        Timber.i("Smooch Region: %1s", settings.region)

        // Invoked by Smooch when its current JWT is rejected or missing; the delegate answers
        // asynchronously through the callback once the network request finishes.
        settings.setAuthenticationDelegate { error, callback ->
            getJWTToken(callback)
            Timber.d("Smooch Auth Delegate error %s", error.data.toString())
        }

        // The stored initialized flag is rewritten on every attempt, so a failed re-initialization
        // clears an earlier success.
        Smooch.init(application, settings) {
            if (it.data == InitializationStatus.SUCCESS) {
                AppPreference.setSmoochInitialized(application.applicationContext, true)
                Timber.i("Smooch Initialized successfully")
                // Unread count is fetched only after a successful start, since the conversation
                // list is read from the initialized SDK.
                setLiveChatUnreadMessagesCount()
                successCallback?.invoke(true)
            } else {
                AppPreference.setSmoochInitialized(application.applicationContext, false)
                Timber.e("Smooch is unable to start: %s", it.error)
                val errorMessage = application.resources.getString(
                    com.dranotix.mobile.android.library.R.string.smooch_error,
                    "SDK Failed To Initialize"
                )
                LiveChatTrackingUtil.trackFailedAction(errorMessage)
                successCallback?.invoke(false)
            }
        }
    }

    /**
     *  Sets number of unread Live Chat messages from Sunshine.
     */
    private fun setLiveChatUnreadMessagesCount() {
        Smooch.getConversationsList {
            // No conversation data leaves the previously held unread count unchanged instead of
            // resetting it to zero.
            if (it.data == null) return@getConversationsList

            // Counts are summed across all conversations, e.g. 2 and 3 unread give 5.
            val unreadCount: Int = it.data
                .map { conversation -> conversation.unreadCount }
                .sum()
            LiveChatFactory.liveChatUnreadCountHolder.setUnreadMessagesCount(unreadCount)
        }
    }

    /**
     * Requests a JSON web token and passes it to Smooch
     */
    private fun getJWTToken(authenticationCallback: AuthenticationCallback) {

        // The scope gets a fresh Job and is never cancelled, so the request runs to completion
        // even after the caller is gone; each auth request starts its own scope.
        CoroutineScope(Job() + Dispatchers.Main).launch {
            val resource = SmoochAPIService.getJWTToken()
            if (resource.status == Status.SUCCESS) {
                Timber.d("Smooch jwtToken is `resource.data.toString()`")
                authenticationCallback.updateToken(resource.data.toString())
            } else {
                // Smooch always receives a token, even on failure, so its pending authentication
                // request is answered rather than left waiting.
                authenticationCallback.updateToken("INVALID TOKEN")
            }
        }
    }
}
