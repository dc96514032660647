/*
 * Builds and drives the ICCP event details screen. On the owner's ON_CREATE it sets the activity's
 * content to the bound layout, installs a custom action bar and configures the web view; on
 * ON_DESTROY it stops observing. The caller then hands in a view model, whose event supplies the
 * action bar title and subtitle and the calendar dialog's data. Dialogs come from the injected
 * factory and are tracked in a map keyed by dialog type, so each can be dismissed on its own or
 * all together. Web view and spinner visibility changes are posted to the views' queues.
 */
package com.dranotix.mobile.android.library.iccp.details;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.databinding.ActivityIccpExperienceBinding;
import com.dranotix.mobile.android.library.databinding.TmActionBarIccpEventDetailsBinding;
import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogData;
import com.dranotix.mobile.android.library.iccp.dialog.CalendarDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.Dialog;
import com.dranotix.mobile.android.library.iccp.dialog.DialogFactory;
import com.dranotix.mobile.android.library.iccp.dialog.DialogType;
import com.dranotix.mobile.android.library.iccp.dialog.OpenInBrowserDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.SslErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.TapErrorDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebConfirmDialogListener;
import com.dranotix.mobile.android.library.iccp.dialog.WebErrorDialogListener;

import java.util.HashMap;

/**
 * Provides implementation of a View for the ICCP event details screen.
 * Encapsulates ui control of the activity. It handles ICCP related state changes
 * from outside.
 */

public class ICCPEventDetailsViewImpl implements ICCPEventDetailsView, LifecycleObserver {

    /**
     * Host activity; create() sets its content view and support action bar, and initActionBar
     * casts it to DrawerActivity.
     */
    private final AppCompatActivity activity;
    private final LifecycleOwner lifecycleOwner;
    private final DialogFactory dialogFactory;

    /**
     * Both bindings stay null until create() runs, and setViewModel and the web view and spinner
     * methods rely on them.
     */
    private ActivityIccpExperienceBinding screenBinding;
    private TmActionBarIccpEventDetailsBinding actionBarBinding;

    /**
     * Last model passed to setViewModel; it is read again each time the calendar dialog is built.
     */
    private ICCPEventDetailsViewModel viewModel;

    /**
     * Tracked dialogs keyed by type; the map is created in create(), so any dialog method called
     * before ON_CREATE throws NullPointerException.
     */
    private HashMap<DialogType, Dialog> dialogs;

    /**
     * Registers itself with the owner's lifecycle at once, so create() and destroy() follow the
     * owner's events without further wiring; if the owner is already past CREATED, the lifecycle
     * replays ON_CREATE on registration.
     */
    ICCPEventDetailsViewImpl(final AppCompatActivity activity,
                             final LifecycleOwner lifecycleOwner,
                             final DialogFactory dialogFactory) {
        this.activity = activity;
        this.lifecycleOwner = lifecycleOwner;
        this.dialogFactory = dialogFactory;

        this.lifecycleOwner.getLifecycle().addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        // setContentView both inflates the layout and attaches it to the activity, returning the
        // binding every other view method uses.
        screenBinding = DataBindingUtil.setContentView(activity, R.layout.activity_iccp_experience);
        actionBarBinding = initActionBar(activity, screenBinding);
        initWebView(screenBinding);

        dialogs = new HashMap<>(4);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        // Removing the observer drops the lifecycle's reference to this view.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @Override
    public void setViewModel(ICCPEventDetailsViewModel vm) {
        // Stores the model for later dialogs and refreshes the title and subtitle at once; it must
        // follow create(), because actionBarBinding is null before it.
        this.viewModel = vm;
        updateActionBar(vm);
    }

    @Override
    public void showCalendarDialog(CalendarDialogListener listener) {
        // Each show method first dismisses any tracked dialog, then stores the new one under its
        // type before showing it, so the matching dismiss method can find it.
        dismissAllDialogs();

        // Calendar data is read from the current view model at show time, so the dialog reflects
        // the latest isInCalendar value.
        dialogs.put(DialogType.CALENDAR,
                dialogFactory.createCalendarDialog(createDialogModelFromViewModel(viewModel), listener));

        dialogs.get(DialogType.CALENDAR).show();
    }

    @Override
    public void dismissCalendarDialog() {
        // Dismiss methods act only when a dialog of that type is tracked, so a repeated call, or
        // one after dismissAllDialogs, does nothing.
        if (dialogs.containsKey(DialogType.CALENDAR)) {
            dialogs.remove(DialogType.CALENDAR).dismiss();
        }
    }

    @Override
    public void showTapErrorDialog(TapErrorDialogListener listener) {
        dismissAllDialogs();

        dialogs.put(DialogType.TAP_ERROR, dialogFactory.createTapErrorDialog(listener));

        dialogs.get(DialogType.TAP_ERROR).show();
    }

    @Override
    public void dismissTapErrorDialog() {
        if (dialogs.containsKey(DialogType.TAP_ERROR)) {
            dialogs.remove(DialogType.TAP_ERROR).dismiss();
        }
    }

    @Override
    public void showWebErrorDialog(WebErrorDialogListener listener) {
        dismissAllDialogs();

        dialogs.put(DialogType.WEB_ERROR, dialogFactory.createWebErrorDialog(listener));

        dialogs.get(DialogType.WEB_ERROR).show();
    }

    @Override
    public void dismissWebErrorDialog() {
        if (dialogs.containsKey(DialogType.WEB_ERROR)) {
            dialogs.remove(DialogType.WEB_ERROR).dismiss();
        }
    }

    @Override
    public void showWebConfirmDialog(CharSequence message, WebConfirmDialogListener listener) {
        dismissAllDialogs();

        dialogs.put(DialogType.WEB_CONFIRM, dialogFactory.createWebConfirmDialog(message, listener));

        dialogs.get(DialogType.WEB_CONFIRM).show();
    }

    @Override
    public void dismissWebConfirmDialog() {
        if (dialogs.containsKey(DialogType.WEB_CONFIRM)) {
            dialogs.remove(DialogType.WEB_CONFIRM).dismiss();
        }
    }

    @Override
    public void showSslErrorDialog(CharSequence failureMessage, SslErrorDialogListener listener) {
        dismissAllDialogs();

        dialogs.put(DialogType.SSL_ERROR, dialogFactory.createSSLErrorDialog(failureMessage, listener));

        dialogs.get(DialogType.SSL_ERROR).show();
    }

    @Override
    public void dismissSslErrorDialog() {
        if (dialogs.containsKey(DialogType.SSL_ERROR)) {
            dialogs.remove(DialogType.SSL_ERROR).dismiss();
        }
    }

    @Override
    public void showOpenInBrowserDialog(OpenInBrowserDialogListener listener) {
        dismissAllDialogs();

        dialogs.put(DialogType.OPEN_IN_BROWSER, dialogFactory.createOpenInBrowserDialog(listener));

        dialogs.get(DialogType.OPEN_IN_BROWSER).show();
    }

    @Override
    public void dismissOpenInBrowserDialog() {
        if (dialogs.containsKey(DialogType.OPEN_IN_BROWSER)) {
            dialogs.remove(DialogType.OPEN_IN_BROWSER).dismiss();
        }
    }

    @Override
    public void showOpenBlacklistedInBrowserDialog(OpenInBrowserDialogListener listener) {
        dismissAllDialogs();

        dialogs.put(DialogType.OPEN_BLACKLISTED_IN_BROWSER,
                dialogFactory.createOpenBlacklistedInBrowserDialog(listener));

        dialogs.get(DialogType.OPEN_BLACKLISTED_IN_BROWSER).show();
    }

    @Override
    public void dismissOpenBlacklistedInBrowserDialog() {
        if (dialogs.containsKey(DialogType.OPEN_BLACKLISTED_IN_BROWSER)) {
            dialogs.remove(DialogType.OPEN_BLACKLISTED_IN_BROWSER).dismiss();
        }
    }

    @Override
    public void dismissAllDialogs() {
        for (DialogType dialogType : dialogs.keySet()) {
            dialogs.remove(dialogType).dismiss();
        }
    }

    @Override
    public void showWebView() {
        // post queues the change on the view's message queue so it runs on the UI thread, letting
        // callers use these methods from other threads; INVISIBLE keeps the view's layout space
        // while hidden.
        screenBinding.jmgWebview.post(() -> screenBinding.jmgWebview.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideWebView() {
        screenBinding.jmgWebview.post(() -> screenBinding.jmgWebview.setVisibility(View.INVISIBLE));
    }

    @Override
    public void showSpinner() {
        screenBinding.progressbar.post(() -> screenBinding.progressbar.setVisibility(View.VISIBLE));
    }

    @Override
    public void hideSpinner() {
        screenBinding.progressbar.post(() -> screenBinding.progressbar.setVisibility(View.INVISIBLE));
    }

    @Override
    public WebView getWebView() {
        // Returns the bound web view, which is null before create().
        return screenBinding.jmgWebview;
    }

    /**
     * Inflates the custom title layout with no parent, shows the toolbar and makes it the support
     * action bar, then replaces the default title with the custom view and an up button. The
     * activity must be a DrawerActivity or the cast throws ClassCastException; turning the drawer
     * indicator off makes the toggle show the up indicator instead of the drawer icon.
     */
    private TmActionBarIccpEventDetailsBinding initActionBar(final AppCompatActivity activity, ActivityIccpExperienceBinding screenBinding) {
        TmActionBarIccpEventDetailsBinding actionBarBinding = DataBindingUtil
                .inflate(activity.getLayoutInflater(), (R.layout.tm_action_bar_iccp_event_details), null, false);
        actionBarBinding.title.setTextSize(16f);
        actionBarBinding.subtitle.setTextSize(14f);

        screenBinding.toolBar.toolBar.setVisibility(View.VISIBLE);
        activity.setSupportActionBar(screenBinding.toolBar.toolBar);
        ActionBar actionBar = activity.getSupportActionBar();
        // getSupportActionBar can return null; then only the toolbar is installed and the custom
        // view is never attached.
        if (actionBar != null) {
            actionBar.setCustomView(actionBarBinding.getRoot());
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);

            ((DrawerActivity) activity).getDrawerToggle().setDrawerIndicatorEnabled(false);
            // Passing null restores the theme's default up indicator; the call is limited to API
            // 18 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                actionBar.setHomeAsUpIndicator(null);
            }
        }

        return actionBarBinding;
    }

    private void updateActionBar(ICCPEventDetailsViewModel vm) {
        // vm.getEvent() must be non-null here; the title is set even when it is empty.
        actionBarBinding.title.setText(vm.getEvent().getTitle());

        // Subtitle joins the date text and venue name with " - ": date "Fri 8 PM" and venue
        // "Arena" give "Fri 8 PM - Arena", the venue alone gives " - Arena", and neither gives an
        // empty string, which hides the subtitle with GONE so it takes no space.
        StringBuilder subtitleStringBuilder = new StringBuilder();
        if (!TmUtil.isEmpty(vm.getEvent().getEventDateText())) {
            subtitleStringBuilder.append(vm.getEvent().getEventDateText());
        }

        if (vm.hasVenueName()) {
            subtitleStringBuilder.append(" - ");
            subtitleStringBuilder.append(vm.getVenueName());
        }

        String subtitleText = subtitleStringBuilder.toString();
        if (!TextUtils.isEmpty(subtitleText)) {
            actionBarBinding.subtitle.setText(subtitleText);
            actionBarBinding.subtitle.setVisibility(View.VISIBLE);
        } else {
            actionBarBinding.subtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Packs the calendar flag and the event's title, start date and date text into the calendar
     * dialog's data; the event must be non-null.
     */
    private CalendarDialogData createDialogModelFromViewModel(ICCPEventDetailsViewModel vm) {
        return new CalendarDialogData(vm.isInCalendar(),
                vm.getEvent().getTitle(),
                vm.getEvent().getStartDate(),
                vm.getEvent().getEventDateText());
    }

    /**
     * Turns on JavaScript and DOM storage, loads from cache when an entry exists and otherwise
     * from the network, and keeps pages loaded from file URLs from reaching other files or other
     * origins.
     */
    private void initWebView(ActivityIccpExperienceBinding binding) {
        WebSettings webSettings = binding.jmgWebview.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // Mixed content settings exist only from API 21; compatibility mode lets secure pages load
        // some insecure content as the platform decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
}
