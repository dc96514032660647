/*
 * Builds error banners (TmxSnackbar instances) from an ErrorType and a last-updated timestamp, and
 * keeps per-key "last updated" times in a private SharedPreferences file. makeErrorBanner picks
 * the banner's message, its "last updated" line and its button from the type and the polling flag,
 * then hands them to TmxSnackbar.make. The caller still has to call show on the result.
 * logLastUpdate writes the current time under a key such as PREF_LAST_EVENTS_UPDATED, and
 * getLastUpdate reads it back to supply lastUpdatedTimestamp, with 0 meaning never recorded.
 */
package com.dranotix.presencesdk.customui;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;
import android.view.ViewGroup;

import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.util.Log;

import java.util.Date;

public class ErrorBannerHelper {
    private static final String TAG = ErrorBannerHelper.class.getSimpleName();

    /**
     * Name of the SharedPreferences file used by both logLastUpdate and getLastUpdate; a value is
     * only read back if both use the same file.
     */
    private static final String BANNER_PREFS = "ErrorBannerPrefStorage";
    public static final String PREF_LAST_PREFETCH_UPDATED = "prefetch_last_updated";
    public static final String PREF_LAST_EVENTS_UPDATED = "events_last_updated";

    public enum ErrorType {
        ERROR_BANNER_GET_EVENTS_FAILED,
        ERROR_BANNER_PREFETCH_ALL,
        ERROR_BANNER_PREFETCH_PARTIAL,
        ERROR_BANNER_GET_TICKETS_FAILED,
        ERROR_BANNER_GET_POSTING_TRANSFER_FAILED,
        ERROR_BANNER_NO_CONNECTION,
    }

    /**
     * Returns null when baseView is null, so callers must check before calling show;
     * dismissErrorBanner already accepts null. The first banner line is the last-update text and
     * the second is the error text. When fromPolling is true the button is OK whatever the type.
     * Because TmxSnackbar.make keeps the callback only for a RETRY button, the callback then goes
     * unused. vertShift becomes the banner's top margin when it is shown.
     */
    public static TmxSnackbar makeErrorBanner(ViewGroup baseView, ErrorType errorBannerType,
                                              long lastUpdatedTimestamp, boolean fromPolling,
                                              TmxSnackbar.TmxSnackbarCallback callback, int vertShift) {
        if (baseView == null) {
            Log.e(TAG, "Cannot display error errorBanner with type "
                    + errorBannerType + " base view is null");
            return null;
        }

        Log.d(TAG, "Banner(Events): " + errorBannerType);

        return TmxSnackbar.make(baseView,
                makeLastUpdateText(lastUpdatedTimestamp, baseView.getContext()),
                makeErrorBannerText(errorBannerType, baseView.getContext().getApplicationContext(),
                        fromPolling),
                fromPolling ? TmxSnackbar.ButtonType.BUTTON_OK :
                        makeErrorBannerButton(errorBannerType), vertShift, callback);
    }

    public static void dismissErrorBanner(TmxSnackbar errorBanner) {
        if (errorBanner != null) {
            errorBanner.dismiss();
        }
    }

    /**
     * Stores System.currentTimeMillis() under the given key; apply() updates the in-memory
     * preferences at once and writes to disk in the background.
     */
    public static void logLastUpdate(Context context, String pref) {
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(
                BANNER_PREFS, Context.MODE_PRIVATE);
        defaultSharedPreferences.edit().putLong(pref, System.currentTimeMillis()).apply();
    }

    /**
     * Returns 0 when the key was never logged, which makeLastUpdateText renders as the "never
     * updated" label.
     */
    public static long getLastUpdate(Context context, String pref) {
        SharedPreferences defaultSharedPreferences = context.getSharedPreferences(
                BANNER_PREFS, Context.MODE_PRIVATE);
        return defaultSharedPreferences.getLong(pref, 0);
    }

    /**
     * Maps each ErrorType to its string resource. When fromPolling is true a second string is
     * appended directly with no separator, so any spacing between the two must come from the
     * resources themselves.
     */
    private static String makeErrorBannerText(ErrorType type, Context context, boolean fromPolling) {
        String errorBannerContent;
        switch (type) {
            case ERROR_BANNER_GET_EVENTS_FAILED:
                errorBannerContent = context.getString(R.string.presence_sdk_banner_get_events_failed);
                break;
            case ERROR_BANNER_PREFETCH_ALL:
                errorBannerContent = context.getString(R.string.presence_sdk_banner_prefetch_failed);
                break;
            case ERROR_BANNER_PREFETCH_PARTIAL:
                errorBannerContent = context.getString(R.string.presence_sdk_banner_prefetch_partial);
                break;
            case ERROR_BANNER_GET_TICKETS_FAILED:
                errorBannerContent = context.getString(R.string.presence_sdk_banner_get_tickets_failed);
                break;
            case ERROR_BANNER_GET_POSTING_TRANSFER_FAILED:
                errorBannerContent = context.getString(R.string.presence_sdk_banner_get_postingstransfer_failed);
                break;
            case ERROR_BANNER_NO_CONNECTION:
                errorBannerContent = context.getString(R.string.presence_sdk_banner_no_connection);
                break;
            default:
                errorBannerContent = "Fetch successful";
        }
        if (fromPolling) {
            errorBannerContent += context.getString(R.string.presence_sdk_banner_check_later);
        }
        return errorBannerContent;
    }

    /**
     * Builds the first banner line from the timestamp. The calendar-day comparison uses the
     * device's default time zone. A time from today is shown with a 12-hour "hh:mm a" pattern and
     * the "at" label, for example 14:05 today formats as 02:05 followed by the AM/PM marker. Any
     * other non-zero time is shown as a yyyy-MM-dd date with the "on" label.
     */
    private static String makeLastUpdateText(long lastUpdate, Context context) {
        String lastUpdateText;

        if (lastUpdate != 0) {
            String datePattern;
            int labelId;
            Date lastUpdateDate = new Date(lastUpdate);
            Date today = new Date();
            // Same calendar day shows the time, otherwise the date
            if (lastUpdateDate.getDate() == today.getDate()
                    && lastUpdateDate.getMonth() == today.getMonth()
                    && lastUpdateDate.getYear() == today.getYear()) {
                labelId = R.string.presence_sdk_last_updated_at;
                datePattern = "hh:mm a";
            } else {
                labelId = R.string.presence_sdk_last_updated_on;
                datePattern = "yyyy-MM-dd";
            }

            CharSequence formattedDate = DateFormat.format(datePattern, lastUpdateDate);
            lastUpdateText = context.getString(labelId, formattedDate.toString());
        } else {
            lastUpdateText = context.getString(R.string.presence_sdk_last_updated_never);
        }

        return lastUpdateText;
    }

    /**
     * No connection and a partial prefetch get an OK button. Every other type gets RETRY,
     * including both GET failures and a full prefetch failure, and RETRY is the only button that
     * keeps the action callback.
     */
    private static TmxSnackbar.ButtonType makeErrorBannerButton(ErrorType errorType) {
        TmxSnackbar.ButtonType buttonType;
        switch (errorType) {
            case ERROR_BANNER_NO_CONNECTION:
            case ERROR_BANNER_PREFETCH_PARTIAL:
                buttonType = TmxSnackbar.ButtonType.BUTTON_OK;
                break;
            default:
                buttonType = TmxSnackbar.ButtonType.BUTTON_RETRY;
        }
        return buttonType;
    }
}
