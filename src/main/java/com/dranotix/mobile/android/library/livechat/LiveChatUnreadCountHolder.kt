package com.dranotix.mobile.android.library.livechat

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Keeps the number of unread live chat messages (summed over all conversations) and the id of the
 * conversation the user last had open.
 */
class LiveChatUnreadCountHolder {

    private val unreadMessagesCount = MutableLiveData(0)

    /** The conversation the user last had open; null until one was shown. */
    var activeConversationId: String? = null

    fun getUnreadMessagesCount(): LiveData<Int> = unreadMessagesCount

    /**
     * Set at once on the main thread, posted from any other thread.
     */
    fun setUnreadMessagesCount(count: Int) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            unreadMessagesCount.value = count
        } else {
            unreadMessagesCount.postValue(count)
        }
    }
}
