/*
 * Computes the inbox badge count by returning zero unless both shared push SDK handles are present
 * and unread-message updates are enabled; otherwise it returns the inbox manager's unread count,
 * adding one when the helper reports that a favorites message is needed.
 */
package com.dranotix.mobile.android.library.notification.badge.provider.impl;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.mobile.android.library.notification.badge.provider.BadgeDataProvider;
import com.dranotix.mobile.android.library.util.NotificationHelper;

public class InboxBadgeDataProvider implements BadgeDataProvider {

    private NotificationHelper notificationHelper = new NotificationHelper();

    @Override
    public int getAmount() {
        if (SharedToolkit.getSFMCSdk() == null || SharedToolkit.getTmPushModuleInterface() == null) {
            return 0;
        }

        if (!notificationHelper.isInboxUnreadMessageUpdateEnabled()) {
            return 0;
        }

        // For example, 3 unread inbox messages with the favorites message needed gives a badge of
        // 4, or 3 without it.
        return notificationHelper.isFavoritesInboxMessageNeeded() ?
                SharedToolkit.getTmPushModuleInterface().getInboxMessageManager().getUnreadMessageCount() + 1 :
                SharedToolkit.getTmPushModuleInterface().getInboxMessageManager().getUnreadMessageCount();

    }
}
