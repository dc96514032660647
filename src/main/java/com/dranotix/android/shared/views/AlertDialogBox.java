/*
 * Builds the app's AlertDialogs on one dialog theme, mostly through the private builder, which
 * leaves the title out when it is empty. Most factories return the dialog unshown, while a few
 * show it before returning. A separate group of helpers turns a DataOperationException into
 * display text: test the throwable's type, read its code or message, then replace an empty message
 * with the generic unknown-error text.
 */
package com.dranotix.android.shared.views;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.obrenor.app.DataOperationException;
import com.dranotix.android.shared.R;

/**
 * The app's alert dialogs and the error texts they show.
 */
public class AlertDialogBox {

    /**
     * False for null as well, since instanceof is false for null.
     */
    public static boolean isThrowableExInstanceOfDataOperationException(Throwable throwable) {
        return throwable instanceof DataOperationException;
    }

    /**
     * Returns the code exactly as the exception holds it; the exception must not be null.
     */
    public static String extractRawErrorCodeOffDataOperationException(DataOperationException ex) {
        return ex.getErrorCode();
    }

    /**
     * The message to show for the failure: the service's own text when it is meant for users,
     * else its detail message; null when there is neither.
     */
    public static String parseExceptionAndReturnMessage(Context context, DataOperationException ex, String errorCode) {
        // The service's message wins only when it is flagged as user-friendly and is non-empty;
        // e.g. a flagged but empty message falls through to the detail message, and a null result
        // lets getUnknownErrorMessageIfRequired supply generic text.
        if (ex.isUserFriendlyMessage() && !TextUtils.isEmpty(ex.getMessage())) {
            return ex.getMessage();
        }
        return TextUtils.isEmpty(ex.getDetailMessage()) ? null : ex.getDetailMessage();
    }

    public static String getUnknownErrorMessageIfRequired(Context context, String errorMessage) {
        // Null or empty input gives the generic unknown-error string, so chaining after
        // parseExceptionAndReturnMessage yields text to show.
        return TextUtils.isEmpty(errorMessage) ? context.getString(R.string.tm_unknown_error_message) : errorMessage;
    }

    /**
     * Fixes the theme for every dialog built here and sets the title only when it is non-empty, so
     * a null or empty title gives a dialog with no title area.
     */
    private static AlertDialog.Builder builder(Context context, String title, CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.rebrand_DialogTheme).setMessage(message);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        return builder;
    }

    /**
     * A message with one OK button.
     */
    public static AlertDialog createNotificationDialog(Context context, String message, String title,
                                                       DialogInterface.OnClickListener okListener) {
        return builder(context, title, message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    public static AlertDialog createNotificationDialog(Context context, String message, String title) {
        // The default button action only dismisses the dialog.
        return createNotificationDialog(context, message, title, (dialog, which) -> dialog.dismiss());
    }

    public static AlertDialog createNotificationDialogWithNegativeButton(Context context, String message, String title,
                                                                        DialogInterface.OnClickListener listener) {
        // One listener serves both buttons, so it must tell them apart by its which argument,
        // DialogInterface.BUTTON_POSITIVE or BUTTON_NEGATIVE.
        return builder(context, title, message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, listener)
                .create();
    }

    public static AlertDialog createUntitledDialog(Context context, CharSequence message,
                                                   DialogInterface.OnClickListener okListener,
                                                   DialogInterface.OnClickListener cancelListener) {
        AlertDialog.Builder builder = builder(context, null, message)
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener);
        // With a null cancel listener the dialog has only the OK button.
        if (cancelListener != null) {
            builder.setNegativeButton(R.string.tm_dialog_box_cancel_text, cancelListener);
        }
        return builder.create();
    }

    public static AlertDialog createConfirmationDialog(Context context, String message, String title,
                                                       String positiveText, String negativeText,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        // Button labels come as strings rather than resource ids, so the caller picks both texts.
        return builder(context, title, message)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }

    public static AlertDialog createPermissionRequestDialog(Context context, String message, String title,
                                                            DialogInterface.OnClickListener settingsListener,
                                                            DialogInterface.OnClickListener cancelListener) {
        return builder(context, title, message)
                .setPositiveButton(R.string.tm_dialog_box_location_service_off_btn_text_settings, settingsListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, cancelListener)
                .create();
    }

    public static AlertDialog offlineModeDialog(Context context, DialogInterface.OnClickListener okListener) {
        return builder(context, context.getString(R.string.tm_dialog_offline_title), context.getString(R.string.tm_dialog_offline_message))
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Same title as offlineModeDialog, but with the sign-in message.
     */
    public static AlertDialog adu_offlineModeSignDialog(Context context, DialogInterface.OnClickListener okListener) {
        return builder(context, context.getString(R.string.tm_dialog_offline_title), context.getString(R.string.tm_dialog_offline_sign_in_message))
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * Offline while away from My Orders: stay, or go to the orders (which work offline).
     */
    public static AlertDialog adu_offlineMode_NotOnMyOrders_Dialog(Context context, DialogInterface.OnClickListener okListener,
                                                                   DialogInterface.OnClickListener myOrdersListener) {
        // Here the positive button leads to My Orders and OK is the negative one, the reverse of
        // the other OK dialogs.
        return builder(context, context.getString(R.string.tm_dialog_offline_title), context.getString(R.string.tm_dialog_offline_message))
                .setPositiveButton(R.string.tm_dialog_my_orders, myOrdersListener)
                .setNegativeButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    public static AlertDialog noConnectivityNetworkDialog(Context context, DialogInterface.OnClickListener okListener) {
        return builder(context, context.getString(R.string.no_connection), context.getString(R.string.tm_no_connectivity_dialog_text))
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    /**
     * The installed version is no longer supported: update (positive) is the only way on.
     */
    public static AlertDialog createAppUpdateDialog(Context context, DialogInterface.OnClickListener listener) {
        // setCancelable(false) enforces that: back presses and outside touches do not close it.
        return builder(context, context.getString(R.string.tm_dialog_app_update_title), context.getString(R.string.tm_dialog_app_update_required_message))
                .setPositiveButton(R.string.tm_dialog_update, listener)
                .setCancelable(false)
                .create();
    }

    public static AlertDialog createAppUpdateOptionalDialog(Context context, DialogInterface.OnClickListener listener) {
        // Both buttons share one listener, which tells update from not now by the which argument;
        // unlike the required update, this dialog can be dismissed.
        return builder(context, context.getString(R.string.tm_dialog_app_update_title), context.getString(R.string.tm_dialog_app_update_optional_message))
                .setPositiveButton(R.string.tm_dialog_update, listener)
                .setNegativeButton(R.string.tm_dialog_not_now, listener)
                .create();
    }

    public static AlertDialog webViewUpdateDialog(Context context, DialogInterface.OnClickListener listener) {
        // Built like the optional app update, with its own message and the same shared listener.
        return builder(context, context.getString(R.string.tm_dialog_app_update_title), context.getString(R.string.tm_dialog_webview_update_message))
                .setPositiveButton(R.string.tm_dialog_update, listener)
                .setNegativeButton(R.string.tm_dialog_not_now, listener)
                .create();
    }

    public static AlertDialog googlePlayServicesNotSupportedDialog(Context context, DialogInterface.OnClickListener listener) {
        // Shown here before it is returned, unlike most factories, and not cancelable, so OK is
        // the only way to close it.
        AlertDialog dialog = builder(context, null, context.getString(R.string.tm_dialog_play_services_message))
                .setPositiveButton(R.string.tm_dialog_box_ok_text, listener)
                .setCancelable(false)
                .create();
        dialog.show();
        return dialog;
    }

    public static AlertDialog locationPromptDialog(Context context, DialogInterface.OnClickListener tryAgainListener,
                                                   DialogInterface.OnClickListener noThanksListener) {
        return builder(context, context.getString(R.string.tm_dialog_location_prompt_title), context.getString(R.string.tm_dialog_location_prompt_message))
                .setPositiveButton(R.string.tm_dialog_box_download_market_retry_try_again, tryAgainListener)
                .setNegativeButton(R.string.tm_dialog_box_may_be_later_text, noThanksListener)
                .create();
    }

    /**
     * A general variant: every text and the icon come as resource ids, resolved through the given
     * context.
     */
    public static AlertDialog locationPromptDialog(Context context, int titleId, int messageId, int positiveTextId,
                                                   int negativeTextId, int iconId,
                                                   DialogInterface.OnClickListener positiveListener,
                                                   DialogInterface.OnClickListener negativeListener) {
        return builder(context, context.getString(titleId), context.getString(messageId))
                .setIcon(iconId)
                .setPositiveButton(positiveTextId, positiveListener)
                .setNegativeButton(negativeTextId, negativeListener)
                .create();
    }

    public static AlertDialog backgroundLocationPromptDialog(Context context, DialogInterface.OnClickListener grantedListener,
                                                             DialogInterface.OnClickListener deniedListener) {
        // Reuses the notification location prompt title with the background-location message.
        return builder(context, context.getString(R.string.tm_dialog_box_location_prompt_for_notification_title_text),
                context.getString(R.string.tm_dialog_background_location_message))
                .setPositiveButton(R.string.tm_dialog_allow, grantedListener)
                .setNegativeButton(R.string.tm_dialog_box_may_be_later_text, deniedListener)
                .create();
    }

    public static AlertDialog locationServiceDialog(Context context, DialogInterface.OnClickListener settingsListener,
                                                    DialogInterface.OnClickListener cancelListener) {
        AlertDialog dialog = builder(context, context.getString(R.string.location_disabled_title),
                context.getString(R.string.tm_dialog_location_service_off_message))
                .setPositiveButton(R.string.tm_dialog_box_location_service_off_btn_text_settings, settingsListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, cancelListener)
                .create();
        // Shown before being returned, like the play services dialog, so the caller receives it
        // already on screen.
        dialog.show();
        return dialog;
    }

    public static AlertDialog locationOutsideOfAppRegionDialog(Context context, DialogInterface.OnClickListener okListener) {
        return builder(context, context.getString(R.string.tm_dialog_box_title_sorry), context.getString(R.string.tm_dialog_location_outside_region_message))
                .setPositiveButton(R.string.tm_dialog_box_ok_text, okListener)
                .create();
    }

    public static AlertDialog createSignOutErrorDialog(Context context) {
        // Uses the default notification dialog, so OK only dismisses it.
        return createNotificationDialog(context, context.getString(R.string.tm_dialog_sign_out_error_message),
                context.getString(R.string.tm_dialog_box_title_sorry));
    }

    public static AlertDialog createMediaScrapePermissionDialog(Context context, DialogInterface.OnClickListener yesListener,
                                                                DialogInterface.OnClickListener noListener) {
        AlertDialog dialog = builder(context, null, context.getString(R.string.tm_dialog_media_scrape_message))
                .setPositiveButton(R.string.tm_dialog_allow, yesListener)
                .setNegativeButton(R.string.tm_dialog_no, noListener)
                .create();
        // Shown on creation too, but still cancelable, so back closes it without calling either
        // button listener.
        dialog.show();
        return dialog;
    }

    public static AlertDialog createBrightnessModificationPermissionDialog(Context context, DialogInterface.OnClickListener allowListener,
                                                                           DialogInterface.OnClickListener denyListener) {
        return builder(context, null, context.getString(R.string.tm_dialog_brightness_message))
                .setPositiveButton(R.string.tm_dialog_allow, allowListener)
                .setNegativeButton(R.string.tm_dialog_not_now, denyListener)
                .create();
    }

    public static AlertDialog fanSellerComingSoonDialog(Context context, DialogInterface.OnClickListener websiteListener,
                                                        DialogInterface.OnClickListener dismissListener) {
        // OK sits on the negative side, as in the offline My Orders dialog.
        return builder(context, null, context.getString(R.string.tm_dialog_fan_seller_coming_soon_message))
                .setPositiveButton(R.string.tm_dialog_go_to_website, websiteListener)
                .setNegativeButton(R.string.tm_dialog_box_ok_text, dismissListener)
                .create();
    }

    /**
     * No connection during start-up: cancel (skip the step) or retry.
     */
    public static AlertDialog retryLogin(Context context, DialogInterface.OnClickListener cancelListener,
                                         DialogInterface.OnClickListener retryListener) {
        // Not cancelable, so the dialog only closes through one of its two buttons.
        return builder(context, null, context.getString(R.string.tm_dialog_retry_login_message))
                .setPositiveButton(R.string.tm_dialog_box_download_market_retry_try_again, retryListener)
                .setNegativeButton(R.string.tm_dialog_box_cancel_text, cancelListener)
                .setCancelable(false)
                .create();
    }

    /**
     * The three answers (rate now, later, no thanks) are the rows of the list R.id.rate_list.
     */
    public static AlertDialog createRateAppDialog(Context context) {
        // The dialog has no buttons, so answers arrive only through the list: an item click
        // listener set on the list found by R.id.rate_list sees position 0 for rate now, 1 for
        // later and 2 for no thanks.
        ListView list = new ListView(context);
        list.setId(R.id.rate_list);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{
                context.getString(R.string.tm_dialog_rate_now),
                context.getString(R.string.tm_dialog_rate_later),
                context.getString(R.string.tm_dialog_rate_no_thanks)}));
        // Built directly rather than through builder, because it takes a title resource and a
        // custom view with no message.
        return new AlertDialog.Builder(context, R.style.rebrand_DialogTheme)
                .setTitle(R.string.tm_dialog_rate_app_title)
                .setView(list)
                .create();
    }
}
