/*
 * Supplies a fixed PROMO inbox item titled "Summer of Live" with an image and no button. Each
 * getter returns a constant, except the start dates, which read the current time on each call. No
 * InboxMessage backs it, so getInboxMessage returns null. The V2 id getters delegate to the plain
 * id getters, so both sets return the same artist, event and venue values.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model.debug;

import android.net.Uri;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.mobile.android.library.inbox.mvp.model.InboxModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DebugInboxItemModelPromoHeaderImpl implements InboxModel.InboxItemModel {
    /**
     * A shared month-and-day formatter in the default locale, used only by getStartDate.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("MMM dd", Locale.getDefault());

    public DebugInboxItemModelPromoHeaderImpl() {

    }

    @Override
    public String getSubject() {
        return "Summer of Live";
    }

    @Override
    public String getStartDate() {
        // A new Date is formatted on each call, so the label tracks the current day, not a stored
        // send date.
        return dateFormat.format(new Date());
    }

    @Override
    public Date getUtcStartDate() {
        // Each call returns the current time, so two calls on the same item can return different
        // values.
        return new Date();
    }

    @Override
    public boolean isRead() {
        return true;
    }

    @Override
    public String getArtistId() {
        return "806024";
    }

    @Override
    public String getEventId() {
        return "0A0056827B7F11C9";
    }

    @Override
    public String getVenueId() {
        return "82780";
    }

    @Override
    public String getCustomLink() {
        return null;
    }

    @Override
    public InboxModel.AccountPageType getAccountPage() {
        // Resolves through findType to PAYMENTS, even though this is a PROMO item.
        return InboxModel.AccountPageType.findType("PAYMENTS");
    }

    @Override
    public InboxMessage getInboxMessage() {
        // Returns null because there is no backing message; callers that unwrap the message get
        // nothing here.
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return "Alex Test Webview Title";
    }

    @Override
    public Uri getInboxMessageImage() {
        return Uri.parse("https://images.example/static/promo/branding@2x.png");
    }

    @Override
    public InboxModel.PageType getAppFeature() {
        return null;
    }

    @Override
    public String getArtistIdV2() {
        // Delegates to getArtistId, so the V2 value and the original value always agree; the event
        // and venue V2 getters below work the same way.
        return getArtistId();
    }

    @Override
    public String getEventIdV2() {
        return getEventId();
    }

    @Override
    public String getVenueIdV2() {
        return getVenueId();
    }

    @Override
    public String getOpenWebViewLink() {
        return null;
    }

    @Override
    public String getMessageType() {
        // "PROMO" is the value the CTA item's "ACCOUNT" type is set against.
        return "PROMO";
    }

    @Override
    public String getMessageBody() {
        return "Look for 4-pack and Me+3 ticket options for great discounts ";
    }

    @Override
    public String getAlertMessage() {
        return "Push Alert Message";
    }

    @Override
    public String getAlertTitle() {
        return "Push Alert Title";
    }

    @Override
    public String getMessageButton() {
        // Returns null, so this promo item has no action button, unlike the CTA item.
        return null;
    }
}
