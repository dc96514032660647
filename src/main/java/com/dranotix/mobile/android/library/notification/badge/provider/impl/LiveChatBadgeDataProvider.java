/*
 * Reports the live chat badge count by reading the current value of the unread message count held
 * by LiveChatFactory's companion holder.
 */
package com.dranotix.mobile.android.library.notification.badge.provider.impl;

import com.dranotix.mobile.android.library.livechat.LiveChatFactory;
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider;

public class LiveChatBadgeDataProvider implements BadgeDataProvider {

    @Override
    public int getAmount() {
        return LiveChatFactory.Companion.getLiveChatUnreadCountHolder().getUnreadMessagesCount().getValue();
    }
}
