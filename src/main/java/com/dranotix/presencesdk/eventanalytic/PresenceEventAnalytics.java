/*
 * Defines the broadcast vocabulary for SDK analytics: a set of action strings naming screens and
 * user steps, and a set of extra keys for the data carried with them. Events are sent as Intents
 * through LocalBroadcastManager, so only receivers registered with that manager in the same app
 * process see them. Callers that need to attach data build an Intent with one of the Action
 * values, put extras under the Data keys, and pass it to the Intent overload. The String overload
 * sends an action with no extras.
 */
package com.dranotix.presencesdk.eventanalytic;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class PresenceEventAnalytics {

    /**
     * Held as given; when it is null, every send on this instance is silently dropped instead of
     * throwing.
     */
    private final Context mContext;

    @Deprecated
    public PresenceEventAnalytics(Context context) {
        mContext = context;
    }

    @Deprecated
    public void sendAnalyticEvent(Intent intent) {
        // The null check on the context is the only guard, and the intent is passed on unchecked.
        // The boolean that sendBroadcast returns, which tells whether any registered receiver
        // matched, is discarded.
        if (mContext != null) {
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
        }
    }

    @Deprecated
    public void sendAnalyticEvent(String action) {
        // Builds a bare Intent that carries just the action, so receivers get no Data extras from
        // this path. For example, passing Action.ACTION_MYTICKETSCREENSHOWED yields an Intent
        // whose getAction() equals that string and whose getExtras() is null.
        sendAnalyticEvent(new Intent(action));
    }

    /**
     * Action strings used as Intent actions. A receiver's IntentFilter must list the exact value,
     * since matching is by string equality, not by the constant's name.
     */
    public static final class Action {
        public static final String ACTION_ADDPAYMENTINFOSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.ADDPAYMENTINFOSCREENSHOWED";
        public static final String ACTION_CANCELPOSTINGCONFIRMSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGCONFIRMSCREENSHOWED";
        public static final String ACTION_CANCELPOSTINGSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.CANCELPOSTINGSCREENSHOWED";
        public static final String ACTION_MANAGETICKETSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.MANAGETICKETSCREENSHOWED";
        public static final String ACTION_MYTICKETBARCODESCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.MYTICKETBARCODESCREENSHOWED";
        public static final String ACTION_MYTICKETSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.MYTICKETSCREENSHOWED";
        public static final String ACTION_POSTINGCONFIRMATIONSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.POSTINGCONFIRMATIONSCREENSHOWED";
        public static final String ACTION_RESALECANCELLED = "com.dranotix.presencesdk.eventanalytic.action.RESALECANCELLED";
        public static final String ACTION_RESALEINITIATED = "com.dranotix.presencesdk.eventanalytic.action.RESALEINITIATED";
        /**
         * The value ends in RESALEEDITED rather than matching the constant's name, so filters must
         * be built from this constant.
         */
        public static final String ACTION_RESALEUPDATED = "com.dranotix.presencesdk.eventanalytic.action.RESALEEDITED";
        public static final String ACTION_REVIEWPOSTINGSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.REVIEWPOSTINGSCREENSHOWED";
        public static final String ACTION_TICKETDETAILSSCREENSHOWED = "com.dranotix.presencesdk.eventanalytic.action.TICKETDETAILSSCREENSHOWED";
        public static final String ACTION_TRANSFERACCEPTED = "com.dranotix.presencesdk.eventanalytic.action.TRANSFERACCEPTED";
        public static final String ACTION_TRANSFERCANCELLED = "com.dranotix.presencesdk.eventanalytic.action.TRANSFERCANCELLED";
        public static final String ACTION_TRANSFERINITIATED = "com.dranotix.presencesdk.eventanalytic.action.TRANSFERINITIATED";
        /**
         * From here on, the values repeat the ACTION_ prefix inside the string itself, for example
         * "...action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED", while the entries above do not.
         */
        public static final String ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_NO_THANKS_BUTTON_PRESSED";
        public static final String ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_BUTTON_PRESSED";
        public static final String ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_SHOWED";
        public static final String ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_LINK_ACCOUNTS_SCREEN_DISMISSED";
        public static final String ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK = "com.dranotix.presencesdk.eventanalytic.action.ACTION_FED_LOGIN_SCREEN_DISMISSED_AFTER_SUCCESS_LOGIN_NO_LINK";
        public static final String ACTION_GAME_DAY_MODAL_SHOWED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_MODAL_SHOWED";
        public static final String ACTION_GAME_DAY_FLOW_ACCEPTED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_ACCEPTED";
        public static final String ACTION_GAME_DAY_FLOW_REJECTED = "com.dranotix.presencesdk.eventanalytic.action.ACTION_GAME_DAY_FLOW_REJECTED";
        public static final String ACTION_ADD_TO_WALLET_INITIATE = "com.dranotix.presencesdk.eventanalytic.action.ACTION_ADD_TO_WALLET_INITIATE";
        public static final String ACTION_HEALTH_CHECK_LEARN_MORE_CLICK = "com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_LEARN_MORE_CLICK";
        public static final String ACTION_HEALTH_CHECK_GOT_IT_CLICK = "com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_GOT_IT_CLICK";
        public static final String ACTION_HEALTH_CHECK_MORE_INFO_CLICK = "com.dranotix.presencesdk.eventanalytic.action.ACTION_HEALTH_CHECK_MORE_INFO_CLICK";
        /**
         * The value ends in MYTICKETSHELP with no underscores, unlike the constant name.
         */
        public static final String ACTION_MY_TICKETS_HELP = "com.dranotix.presencesdk.eventanalytic.action.MYTICKETSHELP";
    }

    /**
     * Keys for Intent extras sent with the Action broadcasts. A receiver reads each value by the
     * same key, and the code that builds the Intent decides which keys go with which action.
     */
    public static final class Data {
        public static final String CANCEL_RESALE_POSTING_ID = "cancel_resale_posting_id";
        public static final String CANCEL_TRANSFER_ID = "cancel_transfer_id";
        public static final String CANCEL_TRANSFER_ORDER_ID = "cancel_transfer_order_id";
        public static final String CURRENT_TICKET_COUNT = "current_ticket_count";
        public static final String EVENT_ARTIST_ID = "artist_id";
        public static final String EVENT_ARTIST_NAME = "artist_name";
        public static final String EVENT_DATE = "event_date";
        public static final String EVENT_ID = "event_id";
        public static final String EVENT_IMAGE_URL = "event_image_url";
        public static final String EVENT_NAME = "event_name";
        public static final String EVENT_ORDER_ID = "event_order_id";
        public static final String INITIATE_RESALE_PRICE = "initiate_resale_price";
        public static final String INITIATE_RESALE_TICKET_COUNT = "initiate_resale_ticket_count";
        public static final String INITIATE_RESALE_TICKET_SERIALIZABLE = "initiate_resale_ticket_serializable";
        public static final String INITIATE_TRANSFER_TICKET_COUNT = "initiate_transfer_ticket_count";
        public static final String INITIATE_TRANSFER_TICKET_FACEVALUE = "initiate_transfer_ticket_facevalue";
        public static final String INITIATE_TRANSFER_TICKET_SERIALIZABLE = "initiate_transfer_ticket_serializable";
        public static final String RESALE_BUYER_FEES = "resale_buyer_fees";
        public static final String RESALE_ORIGINAL_FACE_VALUE = "resale_original_face_value";
        public static final String RESALE_SELLER_FEES = "resale_seller_fees";
        public static final String RESALE_SELLER_PAYOUT = "resale_seller_payout";
        public static final String UPDATE_RESALE_POSTING_ID = "update_resale_posting_id";
        public static final String UPDATE_RESALE_PRICE = "update_resale_price";
        /**
         * The stored key string is "venu_id", so receivers must read it through this constant to
         * match.
         */
        public static final String VENUE_ID = "venu_id";
        public static final String VENUE_NAME = "venue_name";
    }
}
