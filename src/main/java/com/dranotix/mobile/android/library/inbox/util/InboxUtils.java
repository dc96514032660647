/*
 * Helpers for inbox rules: reading a message's custom keys, deciding whether an SDK message is
 * account-related or expired, and showing the drawer's inbox entry by locale. The rest manage the
 * local favorites item through AppPreference. sendInboxNotificationForFavorites stores a start
 * time once. isFavoritesInboxMessageExpired combines that time plus one week with a disable flag
 * and a delete flag into one answer. The read, show and count helpers build on these.
 */
package com.dranotix.mobile.android.library.inbox.util;

import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.navigation.NavigationView;
import com.obrenor.services.parsers.DateParserHelper;
import com.obrenor.services.parsers.ParseException;
import com.salesforce.marketingcloud.messages.inbox.InboxMessage;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.util.FavoritesUtil;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.notification.event.NotificationEvent;
import com.dranotix.mobile.android.library.notification.event.impl.NewNotificationEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class InboxUtils {

    private static final String TAG = "InboxUtils";

    private static final String MESSAGE_INTENT_ACCOUNT = "Account";

    private static final String KEY_MESSAGE_EXPIRE = "message_expire";

    private static final long HALF_YEAR_TIME_IN_MILLISECONDS = 15552000000L; // 180 days

    @Nullable
    public static String getCustomKeyValue(@Nullable InboxMessage inboxMessage, String key) {
        // A null message or empty key map gives null, as does a missing key.
        if (TmUtil.isEmpty(inboxMessage) || TmUtil.isEmpty(inboxMessage.customKeys())) {
            return null;
        } else {
            return inboxMessage.customKeys().get(key);
        }
    }

    public static void enableInboxOnFlags(NavigationView navigationView) {
        if (navigationView != null) {
            if (navigationView.getMenu() != null) {
                MenuItem inbox = navigationView.getMenu().findItem(R.id.nav_drawer_inbox);
                if (inbox != null) {
                    // The entry is hidden only when the default locale tag is exactly fr-CA; other
                    // French tags such as fr-FR leave it visible.
                    if (!isDeviceLocaleLangFrench()) {
                        inbox.setVisible(true);
                    } else {
                        inbox.setVisible(false);
                    }
                }
            }
        }
    }

    public static boolean isDeviceLocaleLangFrench() {
        String deviceLocaleLang = Locale.getDefault().toLanguageTag();
        return (deviceLocaleLang.equals("fr-CA"));
    }

    /**
     * Checks if the InboxMessage has expired and should not be displayed to the user
     *
     * @param message the inbox message to check
     * @return true if expired otherwise false
     */
    public static boolean isMessageExpired(@NonNull InboxMessage message) {

        //received 'message' more than half year ago? never show it.
        if (isMessageHalfYearOld(message)) {
            return true;
        }

        //get current time
        Date today = Calendar.getInstance().getTime();

        //get 'message_expire' key-value from message custom keys
        if (!TmUtil.isEmpty(message.customKeys())) {
            // A message_expire key in the past marks the message expired. An expiry one minute ago
            // compares below now, while an expiry equal to now does not.
            String expireDate = message.customKeys().get(KEY_MESSAGE_EXPIRE);
            if (!TmUtil.isEmpty(expireDate)) {
                try {
                    Date messageDate = DateParserHelper.parseGMTISO8601Date(expireDate);
                    if (messageDate != null && messageDate.compareTo(today) < 0) {
                        return true;
                    }
                } catch (ParseException e) {
                    // An unparseable expiry is logged and ignored, so the message counts as not
                    // expired unless it is over 180 days old.
                    Log.e(TAG, e.getLocalizedMessage());
                }
            }
        }
        return false;
    }

    /**
     * Compares now against the send date; a missing send date leaves the difference at 0, so such
     * a message is never too old. Example: sent 181 days ago gives 15,638,400,000 ms, above the
     * 15,552,000,000 ms limit, while exactly 180 days is not above it.
     */
    private static boolean isMessageHalfYearOld(@NonNull final InboxMessage message) {
        Date messageDate = message.sendDateUtc();
        Date todayDate = Calendar.getInstance().getTime();

        long difference = 0;
        if (messageDate != null && todayDate != null) {
            difference = todayDate.getTime() - messageDate.getTime();
        }

        return difference > HALF_YEAR_TIME_IN_MILLISECONDS;
    }

    /**
     * The intent starts empty and is replaced by the message_intent key when custom keys exist.
     * Any case of Account, such as ACCOUNT, counts as a match; a missing key does not.
     */
    public static boolean isTransactionalMessage(@NonNull InboxMessage message) {
        String intent = "";
        if (message.customKeys() != null) {
            intent = getCustomKeyValue(message, "message_intent");
        }
        return (!TextUtils.isEmpty(intent) && InboxUtils.MESSAGE_INTENT_ACCOUNT.equalsIgnoreCase(intent));
    }


    /**
     * Expired when favorites generation is switched off or the item was deleted. Otherwise it
     * expires once a week has passed since the start time read from
     * AppPreference.isFavoritesInboxMessageExpired.
     */
    public static boolean isFavoritesInboxMessageExpired() {
        boolean isFavoritesInboxMessageExpired =
            !AppPreference.shouldGenerateInboxMessageForFavorites(SharedToolkit.getApplicationContext())
                || isFavoritesInboxMessageDeleted();

        if (!isFavoritesInboxMessageExpired) {

            // This preference returns a millisecond timestamp set by
            // sendInboxNotificationForFavorites. While it is still 0, 0 plus a week is long past,
            // so the item counts as expired.
            long messageExpireTime =
                AppPreference.isFavoritesInboxMessageExpired(SharedToolkit.getApplicationContext());

            // Favorites messages are displayed in inboxes only for a week
            isFavoritesInboxMessageExpired = System.currentTimeMillis() >=
                (messageExpireTime + DateUtils.WEEK_IN_MILLIS);
        }

        return isFavoritesInboxMessageExpired;
    }

    public static boolean isFavoritesInboxMessageRead() {
        return AppPreference.isFavoritesInboxMessageRead(
            SharedToolkit.getApplicationContext());
    }

    public static void setFavoritesInboxMessageRead(boolean isRead) {
        // Once the item is expired, the read flag is left as it is.
        if (!isFavoritesInboxMessageExpired()) {
            AppPreference.setFavoritesInboxMessageRead(
                SharedToolkit.getApplicationContext(), isRead);
        }
    }

    public static int getCountForInboxFavoritesMessage() {
        return AppPreference.getCountForInboxFavoritesMessage(
            SharedToolkit.getApplicationContext());
    }

    /**
     * True only for an unexpired favorites item the user has not opened yet.
     */
    public static boolean isFavoritesInboxMessageNeededToShow() {
        return (!isFavoritesInboxMessageExpired() && !isFavoritesInboxMessageRead());
    }



    /**
     * Starts the favorites item at most once: only when onboarding is complete and no start time
     * is stored (0). Storing now begins the one-week window. Signed-in users get their favorites
     * count refreshed by a query; signed-out users get a count of 0, which selects the
     * FAVORITES_INBOX variant in the presenter.
     */
    public static void sendInboxNotificationForFavorites() {
        if (AppPreference.isNewOnBoardingCompleted(SharedToolkit.getApplicationContext())
            && AppPreference.isFavoritesInboxMessageExpired(SharedToolkit.getApplicationContext())
            == 0L) {

            // The expiry start time is only set once, when it has not been set before
            AppPreference.setFavoritesInboxMessageExpired(SharedToolkit.getApplicationContext(),
                System.currentTimeMillis());

            if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
                // Fetch the user's favorites to update the count used by the favorites message
                FavoritesUtil.queryUserFavoritesForInboxFavoritesCount();
            } else {
                AppPreference.setCountForInboxFavoritesMessage(
                    SharedToolkit.getApplicationContext(), 0);
            }

            // A new-notification event for the INBOX channel is posted each time the start time is
            // stored.
            EventBus.getDefault().post(new NewNotificationEvent(NotificationEvent.NotificationChannel.INBOX, null));
        }
    }

    /**
     * Sets a flag that makes isFavoritesInboxMessageExpired report true while it stays set.
     */
    public static void deleteFavoritesInboxMessage() {
        AppPreference.setDeleteFavoritesInboxMessage(SharedToolkit.getApplicationContext(), true);
    }

    public static boolean isFavoritesInboxMessageDeleted () {
        return AppPreference.isFavoritesInboxMessageDeleted(
            SharedToolkit.getApplicationContext());
    }
}
