/*
 * Builds an inbox item from a subject, a type flag, a body and button text only, so most interface
 * accessors return an empty string or null. The read state is not held per instance: isRead and
 * setRead both call InboxUtils without passing any instance data, so the read state does not
 * depend on which instance is used.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model

import android.net.Uri
import com.salesforce.marketingcloud.messages.inbox.InboxMessage
import com.dranotix.mobile.android.library.inbox.util.InboxUtils
import java.util.Date

class InboxItemModelForFavoritesImpl(private val inboxSubject: String, private val messageType: MessageType,
                                     private val inboxMessageBody: String, private val inboxMessageButton: String) : InboxModel.InboxItemModel {

    /**
     * messageType only changes the result of isFavoriteMessage; both values use the same read
     * state.
     */
    enum class MessageType {
        FAVORITES_INBOX, VISITOR_INBOX
    }

    override fun getSubject(): String {
        return inboxSubject
    }

    override fun getAlertTitle(): String {
        return ""
    }

    override fun getAlertMessage(): String {
        return ""
    }

    /**
     * Ignores this instance's fields entirely, so a change made through setRead on any instance
     * affects every instance's result.
     */
    override fun isRead(): Boolean {
        return InboxUtils.isFavoritesInboxMessageRead()
    }

    override fun getArtistId(): String {
        return ""
    }

    override fun getEventId(): String {
        return ""
    }

    override fun getVenueId(): String {
        return ""
    }

    override fun getArtistIdV2(): String {
        return ""
    }

    override fun getEventIdV2(): String {
        return ""
    }

    override fun getVenueIdV2(): String {
        return ""
    }

    override fun getCustomLink(): String {
        return ""
    }

    /**
     * No InboxMessage is attached, so callers must handle null here.
     */
    override fun getInboxMessage(): InboxMessage? {
        return null
    }

    override fun getMessageType(): String {
        return ""
    }

    override fun getWebviewTitle(): String {
        return ""
    }

    override fun getMessageBody(): String {
        return inboxMessageBody
    }

    override fun getMessageButton(): String {
        return inboxMessageButton
    }

    override fun getOpenWebViewLink(): String {
        return ""
    }

    override fun getInboxMessageImage(): Uri? {
        return null
    }

    override fun getAppFeature(): InboxModel.PageType? {
        return null
    }

    override fun getStartDate(): String {
        return ""
    }

    override fun getUtcStartDate(): Date? {
        return null
    }

    override fun getAccountPage(): InboxModel.AccountPageType? {
        return null
    }

    /**
     * Returns true only for FAVORITES_INBOX; VISITOR_INBOX gives false.
     */
    fun isFavoriteMessage(): Boolean {
        return MessageType.FAVORITES_INBOX == messageType
    }

    /**
     * Passes the value to the InboxUtils setter paired with the getter that isRead calls.
     */
    fun setRead(isRead: Boolean) {
        InboxUtils.setFavoritesInboxMessageRead(isRead)
    }

}
