package com.dranotix.mobile.android.library.livechat

/**
 * Holds the app-wide live chat state: whether a session is running and the unread messages.
 */
class LiveChatFactory {

    companion object {
        private val liveChatHelper = LiveChatHelper()

        // The property (Kotlin callers) and getLiveChatUnreadCountHolder() (Java and Kotlin
        // callers) give the same holder; the getter is renamed so the two don't clash on the JVM.
        @get:JvmName("unreadCountHolder")
        val liveChatUnreadCountHolder = LiveChatUnreadCountHolder()

        fun getLiveChatHelper(): LiveChatHelper = liveChatHelper

        fun getLiveChatUnreadCountHolder(): LiveChatUnreadCountHolder = liveChatUnreadCountHolder
    }
}
