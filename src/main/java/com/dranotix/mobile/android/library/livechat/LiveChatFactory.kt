/*
 * Static holder of one LiveChatUnreadCountHolder and one LiveChatHelper, created with the class.
 * Java reaches the holder through the field or its getter and the helper only through its getter,
 * so all callers share the same instances.
 */
package com.dranotix.mobile.android.library.livechat

/**
 * The process-wide live chat state: whether a chat session is active and how many messages are
 * unread, shared by the help screens, the orders menu badge and the drawer badge.
 */
class LiveChatFactory {
    companion object {
        @JvmField
        val liveChatUnreadCountHolder = LiveChatUnreadCountHolder()

        private val liveChatHelper = LiveChatHelper()

        @JvmStatic
        fun getLiveChatHelper(): LiveChatHelper = liveChatHelper

        @JvmStatic
        fun getLiveChatUnreadCountHolder(): LiveChatUnreadCountHolder = liveChatUnreadCountHolder
    }
}
