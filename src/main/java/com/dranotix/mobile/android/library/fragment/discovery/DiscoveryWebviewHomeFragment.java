/*
 * Home tab of the discovery web view, built on the drawer fragment. On view creation it prepares a
 * WebView update dialog and shows it when the device runs below Android N and the installed system
 * WebView is older than a configured minimum version. The dialog's buttons either open the update
 * page from a string resource or defer, and each step is sent to the answers tracker with the
 * WebView version and SDK level. Dismissing the dialog opens the drawer, and the first finished
 * page load records the home load time.
 */
package com.dranotix.mobile.android.library.fragment.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.util.LorroviaUtil;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.fragment.discovery.drawer.DiscoveryWebviewDrawerFragment;
import com.dranotix.mobile.android.library.fragment.discovery.util.DiscoveryWebviewUtil;
import com.dranotix.mobile.android.library.iccp.discovery.WebViewUpdater;
import com.dranotix.mobile.android.library.util.WebViewPerformanceUtil;

public class DiscoveryWebviewHomeFragment extends DiscoveryWebviewDrawerFragment
        implements DialogInterface.OnClickListener,
        DialogInterface.OnDismissListener {

    private static final String EVENT_WEBVIEW_NOT_FOUND = "WebView not found";
    private static final String EVENT_SHOW_WEBVIEW_UPDATE_DIALOG = "Show Dialog";
    private static final String EVENT_LATER = "Later";
    private  static  final  String EVENT_GO_TO_PLAY_STORE = "Go to Play Store";

    private static final String TAG = "DiscoveryWebviewHomeFragment";
    private AlertDialog webViewUpdateDialog;
    /**
     * Filled in by shouldUpdateWebView and reused by every tracking call; stays null if the
     * package was never found.
     */
    private String webViewVersion;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is built and given its dismiss listener before the check below, so it exists
        // when displayWebViewAppUpdateDialogIfNeeded shows it.
        webViewUpdateDialog = AlertDialogBox.webViewUpdateDialog(getContext(), this);
        webViewUpdateDialog.setOnDismissListener(this);
        displayWebViewAppUpdateDialogIfNeeded();
        LorroviaUtil.sendEvent(SharedToolkit.getApplicationContext(), "home_tab_view");

        Log.i(TAG, "HomeFragment onViewCreated");
    }

    private void lauchHarryPotterMicrosite() {
        String url = "https://microsite.example/preview";
        didLaunchExternalUrl(url);
    }


    public void displayWebViewAppUpdateDialogIfNeeded() {
        if (shouldUpdateWebView()) {
            // Skips showing the dialog when the activity is finishing.
            if (!getActivity().isFinishing()) {
                webViewUpdateDialog.show();

                SharedToolkit.getAnswersTracker().trackAndroidSystemWebViewUpdate(EVENT_SHOW_WEBVIEW_UPDATE_DIALOG, webViewVersion, Build.VERSION.SDK_INT);
            }
        }
    }

    private void updateWebViewFromPlayStore() {
        Uri uri= Uri.parse(getString(R.string.web_view_play_store_url));
        startActivity(new Intent(Intent.ACTION_VIEW, uri));

        SharedToolkit.getAnswersTracker().trackAndroidSystemWebViewUpdate(EVENT_GO_TO_PLAY_STORE, webViewVersion, Build.VERSION.SDK_INT);
    }

    /**
     * Only checked below Android N. Versions are compared part by part, as WebViewUpdater does.
     * A missing WebView package is tracked and counts as no update needed.
     */
    private boolean shouldUpdateWebView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PackageManager packageManager = getActivity().getPackageManager();
            try {
                webViewVersion = packageManager.getPackageInfo("com.google.android.webview", 0).versionName;
                // A positive result from comparing the configured minimum against the installed
                // version means the installed one is too old.
                if(WebViewUpdater.compareVersions(getString(R.string.web_view_min_version), webViewVersion) > 0) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException e) {
                SharedToolkit.getAnswersTracker().trackAndroidSystemWebViewUpdate(EVENT_WEBVIEW_NOT_FOUND, webViewVersion, Build.VERSION.SDK_INT);
            }
        }
        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the positive button opens the update page; any other button dismisses the dialog
        // and is tracked as a deferral.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            updateWebViewFromPlayStore();
        } else {
            webViewUpdateDialog.dismiss();
            SharedToolkit.getAnswersTracker().trackAndroidSystemWebViewUpdate(EVENT_LATER, webViewVersion, Build.VERSION.SDK_INT);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal of the update dialog, so the drawer opens whichever button was
        // chosen; nothing happens without a parent activity.
        if(parentActivity != null){
            parentActivity.openDrawer();
        }
    }

    @Override
    public void onPageFinished(String url) {
        super.onPageFinished(url);
        // Only the first finished page after creation pushes the signed-in member and logs load
        // time, measured from the start time held by the superclass; clearing the flag keeps later
        // navigations from repeating it.
        if(isInitialLoading) {
            DiscoveryWebviewUtil.updateSignedInMember(getDiscoveryWebView());
            isInitialLoading = false;
            loadingHomeEndTime = WebViewPerformanceUtil.getCurrentTime();
            WebViewPerformanceUtil.trackWebViewLoadingTime("Disco Webview - Home", (loadingHomeEndTime-loadingHomeStartTime));
        }
    }

}
