package com.dranotix.mobile.android.library.livechat

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Tells whether a live chat session is running, which shows the live chat icon instead of the
 * unread-messages badge. A session starts when a conversation screen is shown and ends when the
 * icon is hidden (e.g. on sign-out).
 */
class LiveChatHelper {

    private val liveChatActive = MutableLiveData(false)

    fun isLiveChatActive(): LiveData<Boolean> = liveChatActive

    fun showLiveChatIcon() {
        setLiveChatActive(true)
    }

    fun hideLiveChatIcon() {
        setLiveChatActive(false)
    }

    private fun setLiveChatActive(active: Boolean) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveChatActive.value = active
        } else {
            liveChatActive.postValue(active)
        }
    }
}
