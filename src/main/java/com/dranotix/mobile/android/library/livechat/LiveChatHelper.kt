/*
 * Exposes the active flag read-only as LiveData. Both setters use postValue, so they can run on
 * any thread, the change reaches observers later on the main thread, and of several quick posts
 * only the last is delivered.
 */
package com.dranotix.mobile.android.library.livechat

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether a live chat session is active (false until the member opens a conversation); while it
 * is, the help and orders screens show the chat instead of an unread badge.
 */
class LiveChatHelper {
    private val liveChatActive = MutableLiveData(false)

    fun isLiveChatActive(): LiveData<Boolean> = liveChatActive

    fun showLiveChatIcon() {
        liveChatActive.postValue(true)
    }

    /**
     * Ends the session's chat state, e.g. when the member signs out.
     */
    fun hideLiveChatIcon() {
        liveChatActive.postValue(false)
    }
}
