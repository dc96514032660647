/*
 * Defines the inbox model contract: a list of item models plus one selected item, the per-item
 * accessor interface, and two enums for page targets. Both findType methods compare enum names
 * without regard to case. They return NONE for empty text and for text that matches no constant.
 */
package com.dranotix.mobile.android.library.inbox.mvp.model;

import android.net.Uri;

import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.common.TmUtil;

import java.util.Date;
import java.util.List;

public interface InboxModel {

    /**
     * Returns the items the inbox works with; InboxItemDateComparator can order them.
     */
    List<InboxModel.InboxItemModel> getData();

    void setData(List<InboxModel.InboxItemModel> data);

    InboxModel.InboxItemModel getSelectedItem();

    void setSelectedItem(InboxModel.InboxItemModel item);

    /**
     * The account screen an item can point to; NONE also serves as the no-match result.
     */
    enum AccountPageType {
        NONE,
        PAYMENTS,
        LISTINGS;

        /**
         * For example, "Listings" gives LISTINGS, while "billing" or an empty string gives NONE.
         */
        public static AccountPageType findType(final String text) {
            if (TmUtil.isEmpty(text)) {
                return AccountPageType.NONE;
            }
            for (AccountPageType type : AccountPageType.values()) {
                if (type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return AccountPageType.NONE;
        }
    }

    interface InboxItemModel {

        String getSubject();

        /**
         * A display label for the start date; InboxItemModelImpl returns an age such as "3h",
         * while the debug items return a month and day.
         */
        String getStartDate();

        /**
         * The raw send date that InboxItemDateComparator uses for ordering; it can be null when
         * the message has none.
         */
        Date getUtcStartDate();

        boolean isRead();

        String getArtistId();

        String getEventId();

        String getVenueId();

        String getCustomLink();

        AccountPageType getAccountPage();

        /**
         * Is null for items that no real message backs, as in each debug item.
         */
        InboxMessage getInboxMessage();

        String getWebviewTitle();

        Uri getInboxMessageImage();

        PageType getAppFeature();

        String getArtistIdV2();

        String getEventIdV2();

        String getVenueIdV2();

        String getOpenWebViewLink();

        String getMessageType();

        String getMessageBody();

        String getAlertMessage();
        String getAlertTitle();

        String getMessageButton();
    }

    /**
     * The app destination read from the app_feature key; lookup follows the same rules as
     * AccountPageType.findType.
     */
    enum PageType {
        NONE,
        ACCOUNT,
        FAVTAB,
        HOMEPAGE,
        SIGNIN,
        INBOX,
        MYEVENTS;

        public static PageType findType(final String text) {
            if (TmUtil.isEmpty(text)) {
                return PageType.NONE;
            }
            for (PageType type : PageType.values()) {
                if (type.name().equalsIgnoreCase(text)) {
                    return type;
                }
            }
            return PageType.NONE;
        }
    }
}
