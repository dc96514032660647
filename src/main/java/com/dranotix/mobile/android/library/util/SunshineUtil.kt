/*
 * Opens a Smooch chat conversation tied to one order. loadConversation first fills the shared
 * customProperties map with member and event metadata, then searches the user's conversations for
 * one whose "orderNumber" metadata matches, and creates a new conversation with that metadata if
 * none is found. The result comes back asynchronously through onLoadConversation or
 * failureHandler. orderNumber, customProperties and the initialization flag live in the companion
 * object, so they are shared by every call, and a later load overwrites the values an earlier one
 * stored. startConversationActivity then shows a conversation by id.
 */
package com.dranotix.mobile.android.library.util

import android.content.Context
import com.google.gson.Gson
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.livechat.mapper.LiveChatMetaDataMapper
import com.dranotix.mobile.android.library.ui.activity.TMConversationActivity
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.eventlist.PSDKEvent
import io.smooch.core.Conversation
import io.smooch.core.Message
import io.smooch.core.Smooch
import io.smooch.ui.ConversationActivity
import timber.log.Timber

class SunshineUtil {

    companion object {
        private var orderNumber: String? = null
        /**
         * Read from AppPreference only once, when the companion object is first loaded, so later
         * changes to that preference are not seen by loadConversation.
         */
        private var isSmoochInitialized = AppPreference.isSmoochInitialized(SharedToolkit.getApplicationContext())
        /**
         * Cleared and refilled by addSmoochMetaData, sent as conversation metadata by
         * createConversation, and its "orderNumber" entry, whatever the mapper put there, is the
         * value findOrCreateConversation matches against.
         */
        private val customProperties = HashMap<String, Any?>()

        fun loadConversation(
            orderId: String,
            event: PSDKEvent,
            ticketList: List<PSDKEventTicket>?,
            onLoadConversation: (String) -> Unit,
            failureHandler: (String) -> Unit
        ) {
            // Order matters: orderNumber feeds the title in createConversation, and
            // customProperties must be filled before the lookup compares against it.
            if (isSmoochInitialized) {
                orderNumber = orderId
                addSmoochMetaData(orderId, event, ticketList)
                findOrCreateConversation(onLoadConversation, failureHandler)
            } else {
                failureHandler.invoke("SDK Failed To Initialize")
                Timber.e("SunShine SDK did not initialize correctly")
            }
        }

        //By default the active conversation id kept by LiveChatUnreadCountHolder is used.
        fun startConversationActivity(context: Context, conversationID: String? = LiveChatFactory.liveChatUnreadCountHolder.activeConversationId) {
            // The builder prepares the intent, and setClass then sends it to
            // TMConversationActivity instead of the builder's own target.
            context.startActivity(
            ConversationActivity.builder()
                .withConversationId(conversationID)
                .intent(context)
                .setClass(context, TMConversationActivity::class.java))
        }

        private fun addSmoochMetaData(orderId: String, event: PSDKEvent, ticketList: List<PSDKEventTicket>?) {
            val firstName = MemberPreference.getMemberFirstName(SharedToolkit.getApplicationContext())
            val lastName = MemberPreference.getMemberLastName(SharedToolkit.getApplicationContext())
            val email = MemberPreference.getDecryptedMemberEmail(SharedToolkit.getApplicationContext())

            val sunshineMapper = LiveChatMetaDataMapper()
            // A null ticket list is mapped as an empty list.
            val mappedData = sunshineMapper.map(orderId, event, ticketList
                ?: emptyList(), SharedToolkit.isInternationalBuild())
            // Cleared first so that keys from a previously loaded order do not linger.
            customProperties.clear()
            customProperties.putAll(sunshineMapper.toMap(firstName, lastName, email, mappedData))

            Timber.i("*******************************")
            Timber.i("Live Chat MetaData")
            Timber.i("*******************************")
            // Only the keys and, below, the JSON length are logged, so member names and email
            // values stay out of the log.
            customProperties.forEach { (key, _) -> Timber.i("$key") }
            Timber.i("*******************************")
            Timber.i("*******************************")
            val gson = Gson()
            val json = gson.toJson(customProperties)
            Timber.i("json -> ${json.length} chars")
        }

        private fun getPrintEligibility(printStatus: String): String {
            // Only the exact string "ELIGIBLE" maps to "eligible"; any other value, including
            // other casing, gives "notEligible".
            return when (printStatus) {
                "ELIGIBLE" -> "eligible"
                else -> "notEligible"
            }
        }

        private fun getOrderSource(orderSource: String): String {
            return when (orderSource) {
                "INTL_TICKET_EXCHANGE" -> "intlTicketExchange"
                else -> "unspecified"
            }
        }

        private fun getTransferEligibility(transferStatus: String): String {
            // Only the exact "NOT AVAILABLE" turns transfer "off"; everything else reads "on".
            return when (transferStatus) {
                "NOT AVAILABLE" -> "off"
                else -> "on"
            }
        }

        private fun getCPRStatus(status: String): String {
            return when {
                status.isEmpty() -> ""
                else -> SharedToolkit.getApplicationContext().getString(R.string.cpr_status, status)
            }
        }

        private fun getDeliveryMethod(ticketList: List<PSDKEventTicket>): String {
            val deliveryMethodSet = mutableSetOf<String>()
            // Tickets whose deliveryType is null or "unknown" contribute no methods; the set
            // removes duplicates and keeps first-seen order.
            val ticketsWithDelivery = ticketList.filter { it.delivery?.deliveryType != null && it.delivery?.deliveryType != "unknown" }
            ticketsWithDelivery.map {
                it.delivery?.methods?.filterNotNull()?.map {
                    deliveryMethodSet.add(it)
                }
            }
            // Example: tickets with methods [A, B] and [B] give "A,B", and no methods at all gives
            // "N/A".
            return when {
                deliveryMethodSet.isEmpty() -> "N/A"
                deliveryMethodSet.size > 1 -> deliveryMethodSet.joinToString(separator = ",")
                else -> deliveryMethodSet.first().toString()
            }
        }

        private fun getPurchaseDate(ticketList: List<PSDKEventTicket>, orderNumber: String): String {
            val purchaseDateSet = mutableSetOf<String?>()
            // Only tickets of the given order count; a null purchase date still enters the set and
            // is joined as "null".
            val filteredList = ticketList.filter { it.mOrderId == orderNumber }
            filteredList.map {
                purchaseDateSet.add(it.mPurchaseDate)
            }

            // Example: two tickets of the order sharing date D give just "D", because the set
            // removes the duplicate.
            return when {
                purchaseDateSet.isEmpty() -> "N/A"
                else -> purchaseDateSet.joinToString(separator = ",")
            }
        }

        private fun getTicketDeliveryType(type: String?): String =
            when (type) {
                "TICKET", "UPSELL" -> "standard"
                else -> ""
            }

        @Suppress("SameParameterValue")
        private fun createConversation(onLoadConversation: (String) -> Unit, failureHandler: (String) -> Unit) {
            Timber.i("Creating conversation")
            // With no orderNumber the title is null.
            val conversationTitle = orderNumber?.let {
                val titleFormat = SharedToolkit.getApplicationContext().getString(R.string.tm_order_number_chat_header)
                String.format(titleFormat, it)
            }

            Smooch.createConversation(
                conversationTitle,
                null,
                null,
                null,
                null,
                customProperties
            ) { response ->
                if (response.status == 201) {
                    Timber.i("Response status: ${response.status} conversation created")
                    // A 201 status means the conversation was created; if the conversation or its
                    // id is null, neither callback is invoked.
                    val externalConvo: Conversation? = Smooch.getConversation()
                    // Sends a hidden "Start Chat" message, with isHidden in its metadata, before
                    // handing the id back.
                    externalConvo?.sendMessage(Message("Start Chat", null, mapOf("isHidden" to true)))
                    externalConvo?.let {
                        val convoId = it.id
                        convoId?.let { convoIdValue ->
                            onLoadConversation.invoke(convoIdValue)
                        }
                    }
                } else {
                    Timber.e("Response status: ${response.status} conversation not created. App not found")
                    failureHandler.invoke("Chat Creation")
                }
            }
        }

        private fun findOrCreateConversation(onLoadConversation: (String) -> Unit, failureHandler: (String) -> Unit) {
            Smooch.getConversationsList { list ->
                val conversation = list.data?.firstOrNull {
                    // If customProperties has no "orderNumber", a conversation without that
                    // metadata key also matches, since null equals null.
                    it.metadata?.get("orderNumber") == (customProperties["orderNumber"])
                }
                if (conversation?.id != null) {
                    Timber.i("Loading Conversation For: ${conversation.id}")
                    onLoadConversation.invoke(conversation.id!!)
                } else {
                    createConversation(onLoadConversation, failureHandler)
                }
            }
        }
    }
}
