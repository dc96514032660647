package com.dranotix.mobile.android.library.livechat

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.dranotix.android.shared.preferences.AppPreference

import io.smooch.core.Smooch
import io.smooch.ui.ConversationActivity

/**
 * Follows the app's screens for live chat: showing a conversation starts the chat session, keeps
 * its id as the active conversation and clears the unread count (the screen marks the messages
 * read); showing any other screen recounts the unread messages once Smooch is initialized.
 */
class LiveChatActivitiyCallbacks(private val application: Application) : Application.ActivityLifecycleCallbacks {

    override fun onActivityResumed(activity: Activity) {
        val unreadCountHolder = LiveChatFactory.liveChatUnreadCountHolder
        if (activity is ConversationActivity) {
            Smooch.getConversation()?.id?.let { unreadCountHolder.activeConversationId = it }
            LiveChatFactory.getLiveChatHelper().showLiveChatIcon()
            unreadCountHolder.setUnreadMessagesCount(0)
        } else if (AppPreference.isSmoochInitialized(application)) {
            Smooch.getConversationsList {
                // No conversation data leaves the held count unchanged.
                val conversations = it.data ?: return@getConversationsList
                unreadCountHolder.setUnreadMessagesCount(conversations.sumOf { conversation -> conversation.unreadCount })
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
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
