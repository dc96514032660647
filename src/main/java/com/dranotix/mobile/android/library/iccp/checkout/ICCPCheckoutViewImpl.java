/*
 * Builds and drives the checkout screen. onCreate inflates the layout, installs a custom action
 * bar, binds the cancel button and configures the web view; later calls update the web view, the
 * action-bar timer and titles, and modal dialogs. Most view changes are posted to the root view,
 * so they run on the UI thread in the order requested. Button clicks reach outside code only
 * through the Wrapper, which forwards to whatever listener is set at tap time. onCreate must run
 * before any other method, because it creates the bindings and the dialog map they use.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.databinding.ActivityIccpCheckoutBinding;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpCheckoutBinding;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogType;
import com.dranotix.mobile.android.library.iccp.dialog.PurchaseFailedDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.RateApplicationDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReleaseTicketDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.ReservationExpiredDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

import java.util.HashMap;

public class ICCPCheckoutViewImpl implements ICCPCheckoutView {

  /**
   * Stable target handed to button actions, so setting a new listener later does not require
   * re-binding the click handler.
   */
  private final Wrapper wrapper;

  private ActivityIccpCheckoutBinding screenBinding;
  private TmActionBarIccpCheckoutBinding actionBarBinding;

  /**
   * Open dialogs keyed by type; each show method clears the map first, so through these methods at
   * most one dialog is open at a time.
   */
  private HashMap<DialogType, Dialog> dialogs;

  private final DialogFactory dialogFactory;
  /**
   * Button currently bound to the action-bar action view; read by isButton.
   */
  private ICCPCheckoutView.Button button;


  ICCPCheckoutViewImpl(DialogFactory dialogFactory) {
    this.dialogFactory = dialogFactory;
    this.wrapper = new Wrapper();
  }


  ////////// this view life cycle methods ////////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void onCreate(AppCompatActivity activity) {
    screenBinding = DataBindingUtil.setContentView(activity, R.layout.activity_iccp_checkout);
    // The action bar must exist before setButton, which writes into its binding.
    actionBarBinding = initActionBar(activity, screenBinding);
    setButton(Button.CANCEL);
    initWebView(screenBinding);
    // Created only here, so the dialog methods fail if they are called before onCreate.
    dialogs = new HashMap<>(6);
  }

  @Override
  public void setListener(ICCPCheckoutViewListener listener) {
    // The wrapper keeps the reference, and click handlers that are already bound pick it up on the
    // next tap.
    wrapper.setListener(listener);
  }

  ////////// buttons methods /////////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public boolean isButton(ICCPCheckoutView.Button button) {
    // False when either side is null; otherwise the two constants are compared by name.
    return this.button != null && button != null && this.button.name().equals(button.name());
  }

  @Override
  public void setButton(ICCPCheckoutView.Button button) {
    this.button = button;
    // If the binding has no action view, only the field is updated.
    if (actionBarBinding.action == null) return;
    // Both changes are posted so they run on the UI thread, and the queue keeps them in order
    // after any earlier posted updates.
    actionBarBinding.getRoot().post(() -> actionBarBinding.action.setText(button.getTextResourceID()));
    actionBarBinding.getRoot().post(() -> actionBarBinding.action.setOnClickListener((View v) -> button.execute(wrapper)));
  }

  ////////// webview methods //////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public WebView getWebView() {
    return screenBinding.checkoutWebview;
  }

  @Override
  public void showWebView() {
    screenBinding.getRoot().post(() -> screenBinding.checkoutWebview.setVisibility(View.VISIBLE));
  }

  @Override
  public void hideWebView() {
    // INVISIBLE keeps the web view's layout space, unlike GONE.
    screenBinding.getRoot().post(() -> screenBinding.checkoutWebview.setVisibility(View.INVISIBLE));
  }

  @Override
  public void loadURL(String url) {
    screenBinding.getRoot().post(() -> screenBinding.checkoutWebview.loadUrl(url));
  }

  ////////// dialogs methods /////////////////////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void showReservationExpiredDialog(ReservationExpiredDialogListener listener) {
    // Closing every other dialog first keeps a single dialog on screen; the new instance also
    // replaces any earlier one of the same type.
    dismissAllDialogs();
    dialogs.put(DialogType.EXPIRED, dialogFactory.createTicketReservationExpiredDialog(listener));
    dialogs.get(DialogType.EXPIRED).show();
  }

  @Override
  public void dismissReservationExpiredDialog() {
    // No-op when this type is not shown; remove returns the stored instance, so it is dismissed
    // and forgotten in one step.
    if (dialogs.containsKey(DialogType.EXPIRED)) dialogs.remove(DialogType.EXPIRED).dismiss();
  }

  @Override
  public void showRateApplicationDialog(RateApplicationDialogListener listener) {
    dismissAllDialogs();
    dialogs.put(DialogType.RATE, dialogFactory.createRateApplicationDialog(listener));
    dialogs.get(DialogType.RATE).show();
  }

  @Override
  public void dismissRateApplicationDialog() {
    if (dialogs.containsKey(DialogType.RATE)) dialogs.remove(DialogType.RATE).dismiss();
  }

  @Override
  public void showReleaseTicketDialog(ReleaseTicketDialogListener listener) {
    dismissAllDialogs();
    dialogs.put(DialogType.RELEASE, dialogFactory.createReleaseTicketDialog(listener));
    dialogs.get(DialogType.RELEASE).show();
  }

  @Override
  public void dismissReleaseTicketDialog() {
    if (dialogs.containsKey(DialogType.RELEASE)) dialogs.remove(DialogType.RELEASE).dismiss();
  }

  @Override
  public void showPurchaseFailedDialog(PurchaseFailedDialogListener listener) {
    dismissAllDialogs();
    dialogs.put(DialogType.PURCHASE_ERROR, dialogFactory.createPurchaseFailedDialog(listener));
    dialogs.get(DialogType.PURCHASE_ERROR).show();
  }

  @Override
  public void dismissPurchaseFailedDialog() {
    if (dialogs.containsKey(DialogType.PURCHASE_ERROR)) dialogs.remove(DialogType.PURCHASE_ERROR).dismiss();
  }

  @Override
  public void showWebErrorDialog(WebErrorDialogListener listener) {
    dismissAllDialogs();
    dialogs.put(DialogType.WEB_ERROR, dialogFactory.createWebErrorDialog(listener));
    dialogs.get(DialogType.WEB_ERROR).show();
  }

  @Override
  public void dismissWebErrorDialog() {
    if (dialogs.containsKey(DialogType.WEB_ERROR)) dialogs.remove(DialogType.WEB_ERROR).dismiss();
  }

  @Override
  public void showWebConfirmDialog(String url, WebConfirmDialogListener listener) {
    dismissAllDialogs();
    dialogs.put(DialogType.WEB_CONFIRM, dialogFactory.createWebConfirmDialog(url, listener));
    dialogs.get(DialogType.WEB_CONFIRM).show();
  }

  @Override
  public void dismissWebConfirmDialog() {
    if (dialogs.containsKey(DialogType.WEB_CONFIRM)) dialogs.remove(DialogType.WEB_CONFIRM).dismiss();
  }

  @Override
  public void showSslErrorDialog(CharSequence error, SslErrorDialogListener listener) {
    dismissAllDialogs();
    dialogs.put(DialogType.SSL_ERROR, dialogFactory.createSSLErrorDialog(error, listener));
    dialogs.get(DialogType.SSL_ERROR).show();
  }

  @Override
  public void dismissSslErrorDialog() {
    if (dialogs.containsKey(DialogType.SSL_ERROR)) dialogs.remove(DialogType.SSL_ERROR).dismiss();
  }

  @Override
  public void dismissAllDialogs() {
    for (DialogType type : dialogs.keySet()) dialogs.remove(type).dismiss();
  }

  ////////// actionbar methods ////////////////////////////////////////////////////////////////////////////////////////////

  @Override
  public void setViewModel(ICCPCheckoutViewModel viewModel) {
    updateActionBar(viewModel);
  }

  @Override
  public void showRemainingTime(int seconds) {
    // Formats whole minutes and leftover seconds, each padded to two digits: 125 seconds gives
    // 02:05 and 3600 gives 60:00.
    actionBarBinding.getRoot().post(() -> actionBarBinding.timer.setText(String.format("%02d:%02d", seconds / 60, seconds % 60)));
  }

  @Override
  public void hideRemainingTime() {
    actionBarBinding.getRoot().post(() -> actionBarBinding.timer.setText(""));
  }

  @Override
  public void setTitle(String title, String subTitle) {
    // Unlike the other updates this is not posted, so it has to be called on the UI thread.
    actionBarBinding.title.setText(title);
    actionBarBinding.subtitle.setText(subTitle);
    // A null or empty subtitle is removed from the layout with GONE.
    actionBarBinding.subtitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
  }

  private TmActionBarIccpCheckoutBinding initActionBar(AppCompatActivity activity, ActivityIccpCheckoutBinding binding) {
    // Inflated without a parent because the action bar becomes its container through
    // setCustomView.
    final TmActionBarIccpCheckoutBinding actionBinding = DataBindingUtil.inflate(
        activity.getLayoutInflater(),
        R.layout.tm_action_bar_iccp_checkout,
        null,
        false);
    actionBinding.title.setTextSize(16F);
    actionBinding.subtitle.setTextSize(14F);

    binding.toolBar.toolBar.setVisibility(View.VISIBLE);
    // The toolbar has to be the support action bar before getSupportActionBar can return it below.
    activity.setSupportActionBar(binding.toolBar.toolBar);

    final ActionBar actionBar = activity.getSupportActionBar();
    actionBar.setCustomView(actionBinding.getRoot());
    actionBar.setDisplayShowCustomEnabled(true);
    // The standard title, icon and up navigation are turned off so that only the custom view
    // shows.
    actionBar.setDisplayShowTitleEnabled(false);
    actionBar.setDisplayShowHomeEnabled(false);
    actionBar.setHomeButtonEnabled(false);
    actionBar.setDisplayHomeAsUpEnabled(false);

    return actionBinding;
  }

  private void updateActionBar(ICCPCheckoutViewModel viewModel) {
    // Falls back from the event title to the checkout URL for direct checkout, else null; with no
    // event and direct checkout on, the URL becomes the title.
    final String title = viewModel.hasEventTitle() ? viewModel.getEventTitle()
        : viewModel.isDirectCheckout() ? viewModel.getCheckoutURL() : null;

    final StringBuilder subTitle = new StringBuilder();
    if (viewModel.hasEventDateText())
      subTitle.append(viewModel.getEventDateText());

    // Date and venue are joined with " - " only when both exist: date D and venue V give "D - V",
    // venue alone gives "V", and neither gives an empty string that setTitle hides.
    if (viewModel.hasVenueName()) {
      if (subTitle.length() > 0) subTitle.append(" - ");
      subTitle.append(viewModel.getVenueName());
    }
    setTitle(title, subTitle.toString());
  }

  ////////// webview helpers //////////////////////////////////////////////////////////////////////////////////////////////////////////

  private void initWebView(ActivityIccpCheckoutBinding binding) {
    final WebSettings settings = binding.checkoutWebview.getSettings();
    settings.setDomStorageEnabled(true);
    settings.setJavaScriptEnabled(true);
    // Uses cached content only as the server's cache headers allow, otherwise loads from the network.
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setAllowFileAccessFromFileURLs(false);
    settings.setAllowUniversalAccessFromFileURLs(false);
    // With multiple windows supported, pages that ask for a new window are reported to the
    // WebChromeClient's onCreateWindow instead of loading in place.
    settings.setSupportMultipleWindows(true);
    // setMixedContentMode exists only from API 21.
    if (Build.VERSION.SDK_INT >= 21)
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
  }

  ////////// local classes //////////////////////////////////////////////////////////////////////////////////////////////////////////////

  private final class Wrapper implements ICCPCheckoutViewListener {

    /**
     * Null until setListener runs; each forwarding method ignores taps while it is null.
     */
    private ICCPCheckoutViewListener listener;

    public void setListener(ICCPCheckoutViewListener listener) {
      this.listener = listener;
    }

    @Override
    public void onReleaseTicketTap() {
      if (listener != null) listener.onReleaseTicketTap();
    }

    @Override
    public void onRateApplicationTap() {
      if (listener != null) listener.onRateApplicationTap();
    }

    @Override
    public void onGoToOrdersTap() {
      if (listener != null) listener.onGoToOrdersTap();
    }

  }

}
