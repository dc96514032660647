/*
 * Registered as activity lifecycle callbacks, it reacts to two events only. Every activity
 * creation may start the chat SDK, and resuming the conversation screen updates the shared
 * LiveChatFactory state. The other callbacks are empty because the interface requires them.
 */
package com.dranotix.mobile.android.library.livechat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.ui.activity.TMConversationActivity
import io.smooch.core.Smooch

/**
 * Keeps the live chat state in step with the app's activities: once per process, when the first
 * activity of a signed-in member is created, the chat SDK is started so the unread count is
 * known; the conversation screen makes the chat session active, becomes the conversation to
 * reopen, and its messages count as read.
 */
class LiveChatActivitiyCallbacks(private val application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * A per-instance guard that is never reset: once set, no later activity creation tries again.
     */
    private var smoochStartRequested = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Checked on every creation, so a member who signs in later starts the SDK at the next
        // activity created; the stored initialized flag stops a start when one has already
        // happened.
        if (!smoochStartRequested && MemberPreference.isSignedIn(application) &&
            !AppPreference.isSmoochInitialized(application)
        ) {
            smoochStartRequested = true
            SmoochFactory.initializeSmooch(application)
        }
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        if (activity is TMConversationActivity) {
            // A null conversation or id leaves the previous active id in place.
            Smooch.getConversation()?.id?.let {
                LiveChatFactory.liveChatUnreadCountHolder.activeConversationId = it
            }
            LiveChatFactory.getLiveChatHelper().showLiveChatIcon()
            LiveChatFactory.liveChatUnreadCountHolder.setUnreadMessagesCount(0)
        }
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
