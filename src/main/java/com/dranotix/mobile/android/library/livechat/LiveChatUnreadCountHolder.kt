/*
 * activeConversationId is a plain field that notifies nobody, while the unread count is LiveData
 * starting at 0 that observers follow. postValue applies the count later on the main thread, so
 * reading it right after setting may still give the old value.
 */
package com.dranotix.mobile.android.library.livechat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Unread live chat messages (summed over the member's conversations, starting at 0) and the
 * conversation last opened, which the conversation screen reopens by default.
 */
class LiveChatUnreadCountHolder {
    var activeConversationId: String? = null

    private val unreadMessagesCount = MutableLiveData(0)

    fun getUnreadMessagesCount(): LiveData<Int> = unreadMessagesCount

    /**
     * May be called from the chat SDK's threads.
     */
    fun setUnreadMessagesCount(count: Int) {
        unreadMessagesCount.postValue(count)
    }
}
