/*
 * Wraps one Marketing Cloud InboxMessage as an inbox item. Subject, alert text, alert title, read
 * state and send date come straight from the message. Ids, links, body, button and page targets
 * are looked up in the message's custom keys through InboxUtils.getCustomKeyValue. getStartDate
 * turns the send date into a short age label. getAccountPage and getAppFeature map the text of the
 * account_page and app_feature keys onto InboxModel enums, and any text that matches no enum name
 * gives NONE.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model;

import android.net.Uri;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.mobile.android.library.inbox.util.InboxUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class InboxItemModelImpl implements InboxModel.InboxItemModel {

    /**
     * Public key names other code can reuse when it reads the same custom keys; the body and
     * button key names are private to this class.
     */
    public static final String CUSTOM_KEY_ACCOUNT_PAGE = "account_page";
    public static final String CUSTOM_KEY_ARTIST_ID = "artist_tap_id";
    public static final String CUSTOM_KEY_CUSTOM_LINK = "customLink";
    public static final String CUSTOM_KEY_EVENT_ID = "event_tap_id";
    public static final String CUSTOM_KEY_EXACT_TARGET = "exact_target";
    private static final String CUSTOM_KEY_MESSAGE_BODY = "message_body";
    private static final String CUSTOM_KEY_MESSAGE_BUTTON = "message_button";
    public static final String CUSTOM_KEY_MESSAGE_INTENT = "message_intent";
    public static final String CUSTOM_KEY_UTM_CAMPAIGN = "utm_campaign";
    public static final String CUSTOM_KEY_VENUE_ID = "venue_tap_id";
    /**
     * Returned by getStartDate when the message has no send date.
     */
    private static final String emptyDate = "";
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());
    /**
     * Every getter reads from this message. Those that call its methods directly, such as
     * getSubject, isRead and getAlertTitle, throw a NullPointerException if it was constructed
     * with null.
     */
    private final InboxMessage message;

    public InboxItemModelImpl(InboxMessage message) {
        this.message = message;
    }

    @Override
    public String getSubject() {
        return message.subject();
    }

    @Override
    public String getStartDate() {
        // Builds an age label from the largest nonzero unit of elapsed time. For example, 26 hours
        // 5 minutes (93,900,000 ms) gives 1 whole day and shows "1d". An age of 3 hours 10 minutes
        // has 0 days, so it shows "3h".
        String formattedTime = emptyDate;
        if (message.sendDateUtc() != null) {
            Date createdTime = message.sendDateUtc();
            Date currentTime = Calendar.getInstance().getTime();

            // Get msec from each, and subtract.
            long diff = currentTime.getTime() - createdTime.getTime();
            // The modulo keeps minutes below 60 and hours below 24. Only the first nonzero unit in
            // the chain below is shown, so the remainders never appear together.
            int diffMinutes = (int) (diff / (60 * 1000) % 60);
            int diffHours = (int) (diff / (60 * 60 * 1000) % 24);
            // 24*60*60*1000 is 86,400,000, which still fits in an int before the long division.
            int diffDays = (int) (diff / (24 * 60 * 60 * 1000));

            if (diffDays > 0) {
                formattedTime = diffDays + "d";
            } else if (diffHours > 0) {
                formattedTime = diffHours + "h";
            } else if (diffMinutes > 0) {
                formattedTime = diffMinutes + "m";
            } else {
                // Ages under one minute still show "1m". So does a send date later than the device
                // clock, because then every unit is zero or negative.
                formattedTime = "1m";
            }
        }
        return formattedTime;
    }

    @Override
    public Date getUtcStartDate() {
        return message.sendDateUtc();
    }

    @Override
    public boolean isRead() {
        return message.read();
    }

    @Override
    public String getArtistId() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_ARTIST_ID);
    }

    @Override
    public String getEventId() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_EVENT_ID);
    }

    @Override
    public String getVenueId() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_VENUE_ID);
    }

    @Override
    public String getCustomLink() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_CUSTOM_LINK);
    }

    @Override
    public InboxModel.AccountPageType getAccountPage() {
        // Matching ignores case, so "payments" gives PAYMENTS, and an empty or unrecognized value
        // gives NONE.
        return InboxModel.AccountPageType.findType(InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_ACCOUNT_PAGE));
    }

    @Override
    public InboxMessage getInboxMessage() {
        return message;
    }

    @Override
    public String getWebviewTitle() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "webview_title");
    }

    @Override
    public Uri getInboxMessageImage() {
        // The key is read twice: once to test for null, so a missing image yields a null Uri
        // instead of parsing null, and again to parse it.
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "message_image") != null ?
                Uri.parse(InboxUtils.getCustomKeyValue(getInboxMessage(), "message_image")) : null;
    }

    @Override
    public InboxModel.PageType getAppFeature() {
        return InboxModel.PageType.findType(InboxUtils.getCustomKeyValue(getInboxMessage(), "app_feature"));
    }

    /**
     * The V2 id getters read the open_* keys. These are separate from the *_tap_id keys behind
     * getArtistId, getEventId and getVenueId, so the two sets can differ for one message.
     */
    @Override
    public String getArtistIdV2() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_artist_id");
    }

    @Override
    public String getEventIdV2() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_event_id");
    }

    @Override
    public String getVenueIdV2() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_venue_id");
    }

    @Override
    public String getOpenWebViewLink() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), "open_webview");
    }

    @Override
    public String getMessageType() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_MESSAGE_INTENT);
    }

    @Override
    public String getMessageBody() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_MESSAGE_BODY);
    }

    @Override
    public String getAlertMessage() {
        return getInboxMessage().alert();
    }

    @Override
    public String getAlertTitle() {
        return getInboxMessage().title();
    }
    @Override
    public String getMessageButton() {
        return InboxUtils.getCustomKeyValue(getInboxMessage(), CUSTOM_KEY_MESSAGE_BUTTON);
    }

    /**
     * Keeps Object's identity hash, which matches the inherited identity equals, so two wrappers
     * of the same message are still distinct keys.
     */
    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
