/*
 * Declares a single method that supplies a count for a notification badge.
 */
package com.dranotix.mobile.android.library.notification.badge.provider;

public interface BadgeDataProvider {
    int getAmount();
}
