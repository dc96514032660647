/*
 * Application subclass that, on creation, sets a crash-report custom key, attaches
 * ForeGroundBackGroundListener to the process lifecycle and registers the live-chat activity
 * callbacks, which onTerminate unregisters.
 */
package com.dranotix.mobile.android

import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dranotix.mobile.android.library.listener.ForeGroundBackGroundListener
import com.dranotix.mobile.android.library.livechat.LiveChatActivitiyCallbacks
import java.util.Locale

open class TicketmasterApp : BaseTicketmasterApp() {
    private lateinit var applicationObserver: ForeGroundBackGroundListener
    /**
     * This is built at construction with this application, so the same instance is later both
     * registered and unregistered.
     */
    private var liveChatActivitiyCallbacks = LiveChatActivitiyCallbacks(this)

    override fun onCreate() {
        super.onCreate()
        FirebaseCrashlytics.getInstance().setCustomKey("TicketmasterApp-OnCreate", true)

        applicationObserver = ForeGroundBackGroundListener(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(applicationObserver)

        registerActivityLifecycleCallbacks(liveChatActivitiyCallbacks)
    }

    /**
     * Geocoding uses Locale.US whatever the device locale is.
     */
    override fun getGeoCoderLocale() = Locale.US

    override fun onTerminate() {
        super.onTerminate()
        unregisterActivityLifecycleCallbacks(liveChatActivitiyCallbacks)
    }
}
