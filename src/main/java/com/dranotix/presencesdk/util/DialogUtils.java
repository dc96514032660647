/*
 * Builds and shows the SDK's AuroraDialog popups: a server-supplied alert, fixed informational
 * prompts, a health-check notice and single-message errors. Each public method creates a fresh
 * dialog from the given context, sets title and text, adds its buttons in a fixed order (white
 * before coloured where there are two), attaches a result listener and shows it. The three error
 * methods share getSingleMessageDialog, which returns an unshown dialog with one okay button, so
 * each caller's own show call is what displays it. No dialog is kept after it is shown.
 */
package com.dranotix.presencesdk.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;

import com.squareup.picasso.Picasso;
import com.dranotix.presencesdk.R;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject;
import com.dranotix.presencesdk.common.TmxAlertMessageResponseObject.Action;
import com.dranotix.presencesdk.customui.dialog.AuroraBaseDialog.ResultListener;
import com.dranotix.presencesdk.customui.dialog.AuroraDialog;
import com.dranotix.presencesdk.customui.dialog.AuroraDialog.ButtonStyle;
import com.dranotix.presencesdk.eventlist.TmxEventListResponseBody;

/**
 * Common utils for showing dialogs
 */
public class DialogUtils {

  /**
   * The dialog is shown only when the alert carries at least one action; with null or empty
   * actions the title and body are set but show is never called. Each action becomes a white
   * button, and whichever button is pressed, the listener only dismisses the dialog.
   */
  public static void showAlertDialog(Context context,
      TmxAlertMessageResponseObject alertObject) {
    AuroraDialog dialog = new AuroraDialog(context);
    dialog.setTitle(alertObject.title);
    dialog.setText(alertObject.body);
    if (alertObject.actions != null && !alertObject.actions.isEmpty()) {
      for (Action action : alertObject.actions) {
        dialog.addButton(action.actionTitle, ButtonStyle.WHITE);
        dialog.setResultListener(new ResultListener() {
          @Override
          public void onResult(Dialog dialog, int resultCode) {
            dialog.dismiss();
          }
        });
      }

      dialog.setCancelable(true);
      dialog.show();
    }
  }

  /**
   * Adds learn-more (white) and then continue (coloured); the caller's listener receives the
   * result, and this method adds no handling of its own.
   */
  public static void showFanToFanResaleInformationDialog(final Context context, final ResultListener resultListener) {
    AuroraDialog dialog = new AuroraDialog(context);
    dialog.setTitle(R.string.presence_sdk_resale_fixed_price_details_title);
    dialog.setText(R.string.presence_sdk_resale_fixed_price_details);
    dialog.addButton(context.getResources().getString(R.string.presence_sdk_learn_more), ButtonStyle.WHITE);
    dialog.addButton(context.getResources().getString(R.string.presence_sdk_continue), ButtonStyle.COLOR);
    dialog.setResultListener(resultListener);
    dialog.show();
  }

  /**
   * Each health-check field is optional: an empty summary leaves the title unset and its size
   * unchanged, an empty icon URL leaves the title icon untouched, and an empty description leaves
   * the text unset, while the learn-more and got-it buttons are always added.
   */
  public static void showHealthCheckDialog(final Context context, TmxEventListResponseBody.HealthCheck healthCheck,
                                           final ResultListener resultListener) {
    AuroraDialog dialog = new AuroraDialog(context);
    if (!TextUtils.isEmpty(healthCheck.mSummary)) {
      dialog.setTitle(healthCheck.mSummary);
      dialog.setTitleSize(20);
    }
    if (!TextUtils.isEmpty(healthCheck.mSmallIcon)) {
      // The icon is a square of 24 dp converted to pixels and rounded, e.g. 48 px at a density of
      // 2.0; Picasso loads it asynchronously and shows the bundled health-check drawable if
      // loading fails.
      final int healthCheckSmallIconSize = Math.round(
          ContextKt.dpToPx(context, 24.0F));
      dialog.getTitleIcon().setVisibility(View.VISIBLE);
      Picasso.get()
          .load(healthCheck.mSmallIcon)
          .resize(healthCheckSmallIconSize, healthCheckSmallIconSize)
          .error(R.drawable.health_check_small)
          .into(dialog.getTitleIcon());
    }
    if (!TextUtils.isEmpty(healthCheck.mDescription)) {
      dialog.setText(healthCheck.mDescription);
    }
    dialog.addButton(context.getResources().getString(R.string.presence_sdk_learn_more), ButtonStyle.WHITE);
    dialog.addButton(context.getResources().getString(R.string.presence_sdk_got_it), ButtonStyle.COLOR);
    dialog.setResultListener(resultListener);
    dialog.show();
  }

  public static void showModernAccountsAlertDialog(final Context context, final ResultListener resultListener) {
    AuroraDialog dialog = new AuroraDialog(context);
    dialog.setTitle(context.getString(R.string.presence_sdk_error_dialog_generic_title));
    dialog.setText(context.getString(R.string.presence_sdk_error_dialog_generic_message));
    dialog.addButton(context.getString(R.string.presence_sdk_got_it), ButtonStyle.COLOR);
    dialog.setResultListener(resultListener);
    dialog.show();
  }

  public static void showNeedDifferentRecipientDialog(final Context context, final ResultListener resultListener) {
    AuroraDialog dialog = new AuroraDialog(context);
    dialog.setTitle(context.getString(R.string.presence_sdk_transfer_pardon_the_interruption));
    dialog.setText(context.getString(R.string.presence_sdk_transfer_recipient_different_from_account_holder));
    dialog.addButton(context.getString(R.string.presence_sdk_transfer_ok), ButtonStyle.COLOR);
    dialog.setResultListener(resultListener);
    dialog.show();
  }

  public static void showOfflineError(Context context) {
    final AuroraDialog auroraDialog = getSingleMessageDialog(
        context,
        R.string.presence_sdk_tmx_error_view_offline_error_single_line,
        null
    );

    auroraDialog.show();
  }

  public static void showNonChromeBrowserError(Context context, DialogInterface.OnDismissListener listener) {
    final AuroraDialog auroraDialog = getSingleMessageDialog(
        context,
        R.string.presence_sdk_tmx_error_non_chrome_browser,
        listener
    );

    auroraDialog.show();
  }

  public static void showNotAvailableWebBrowsersError(Context context, DialogInterface.OnDismissListener listener) {
    final AuroraDialog auroraDialog = getSingleMessageDialog(
        context,
        R.string.presence_sdk_tmx_error_not_available_web_browsers,
        listener
    );

    auroraDialog.show();
  }

  /**
   * Shared builder for the error popups: no title, the message from a string resource and a single
   * coloured okay button.
   */
  private static AuroraDialog getSingleMessageDialog(
      Context context,
      int textResId,
      DialogInterface.OnDismissListener listener
  ) {
    AuroraDialog dialog = new AuroraDialog(context);
    dialog.setTitle(null);
    dialog.setText(textResId);
    dialog.addButton(context.getResources().getString(R.string.presence_sdk_okay), ButtonStyle.COLOR);
    if (listener != null) {
      // Adapts the dismiss listener to the dialog's result callback, passing on the dialog and
      // ignoring the result code; with a null listener no result listener is attached.
      dialog.setResultListener((resultDialog, resultCode) -> listener.onDismiss(resultDialog));
    }


    return dialog;
  }
}
