/*
 * Checks, on Android versions below N only, whether the installed system WebView package is older
 * than a minimum version string resource, and if so shows a dialog offering an update from the
 * Play Store. Each step is reported to the shared answers tracker along with the detected WebView
 * version and the SDK level. The dialog and its listener are created lazily, once, and reused.
 * Dismissing the dialog opens the drawer when the host activity is a DrawerActivity.
 */
package com.dranotix.mobile.android.library.iccp.discovery;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;

public class WebViewUpdater {

    private static final String EVENT_GO_TO_PLAY_STORE = "Go to Play Store";
    private static final String EVENT_LATER = "Later";
    private static final String EVENT_SHOW_WEBVIEW_UPDATE_DIALOG = "Show Dialog";
    private static final String EVENT_WEBVIEW_NOT_FOUND = "WebView not found";

    private final Fragment fragment;
    /**
     * Created on the first call to getUpdateDialog and reused after that, so the listeners are
     * attached only once.
     */
    private AlertDialog updateDialog;
    /**
     * Set as a side effect of isUpdateRequired and then sent with every tracking event; it stays
     * null until a WebView package has been found.
     */
    private String version;
    private UpdateDialogListener updateDialogListener;

    public WebViewUpdater(Fragment fragment) {
        this.fragment = fragment;
    }

    public void displayUpdateDialogIfNeeded() {
        // isUpdateRequired runs first so version is already filled in for the tracking call below.
        if (isUpdateRequired() && !isFinishing()) {
            getUpdateDialog().show();
            SharedToolkit.getAnswersTracker()
                    .trackAndroidSystemWebViewUpdate(EVENT_SHOW_WEBVIEW_UPDATE_DIALOG,
                            version, Build.VERSION.SDK_INT);
        }
    }

    private boolean isUpdateRequired() {
        // On N and later this always returns false without looking up the package.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PackageManager packageManager = fragment.getActivity().getPackageManager();
            try {
                version = packageManager.getPackageInfo("com.google.android.webview", 0).versionName;
                String minVersion = fragment.getString(R.string.web_view_min_version);
                // Numeric comparison of each dot-separated part: "10.0" counts as newer than "9.0".
                if (compareVersions(minVersion, version) > 0) {
                    return true;
                }
            } catch (PackageManager.NameNotFoundException ex) {
                // When the package is missing, version keeps its previous value, which is null on
                // the first check.
                SharedToolkit.getAnswersTracker()
                        .trackAndroidSystemWebViewUpdate(EVENT_WEBVIEW_NOT_FOUND,
                                version, Build.VERSION.SDK_INT);
            }
        }
        return false;
    }

    /** Compares dotted versions part by part, by each part's leading number: "10.0" is newer than "9.0". */
    public static int compareVersions(String a, String b) {
        String[] partsA = a.split("\\.");
        String[] partsB = b.split("\\.");
        // A missing part counts as 0, so "1.2" and "1.2.0" compare equal, and "58.0.3029" against
        // "60.0" returns -1 at the first part because 58 < 60.
        for (int i = 0; i < Math.max(partsA.length, partsB.length); i++) {
            long numA = i < partsA.length ? leadingNumber(partsA[i]) : 0;
            long numB = i < partsB.length ? leadingNumber(partsB[i]) : 0;
            if (numA != numB) {
                return numA < numB ? -1 : 1;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        while (end < part.length() && part.charAt(end) >= '0' && part.charAt(end) <= '9') {
            end++;
        }
        // Reads only the run of digits at the start of a part: "3029abc" gives 3029, and "beta" or
        // "" gives 0.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    private boolean isFinishing() {
        return fragment.getActivity().isFinishing();
    }

    private AlertDialog getUpdateDialog() {
        if (updateDialog == null) {
            updateDialogListener = new UpdateDialogListener();
            updateDialog = AlertDialogBox.webViewUpdateDialog(fragment.getContext(),
                    updateDialogListener);
            // The same listener handles button clicks and dismissal, so onDismiss runs after any
            // way the dialog closes.
            updateDialog.setOnDismissListener(updateDialogListener);
        }
        return updateDialog;
    }

    private void updateFromPlayStore() {
        Uri uri = Uri.parse(fragment.getString(R.string.web_view_play_store_url));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        fragment.startActivity(goToMarket);
        SharedToolkit.getAnswersTracker()
                .trackAndroidSystemWebViewUpdate(EVENT_GO_TO_PLAY_STORE,
                        version, Build.VERSION.SDK_INT);
    }


    private class UpdateDialogListener implements DialogInterface.OnClickListener,
            DialogInterface.OnDismissListener {


        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            if (which == AlertDialog.BUTTON_POSITIVE) {
                updateFromPlayStore();
            } else {
                // Dismissing here also triggers onDismiss, which may open the drawer.
                updateDialog.dismiss();
                SharedToolkit.getAnswersTracker()
                        .trackAndroidSystemWebViewUpdate(EVENT_LATER,
                                version, Build.VERSION.SDK_INT);
            }
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            //on dialog dismiss
            if (fragment.getActivity() instanceof DrawerActivity) {
                //open Drawer
                ((DrawerActivity) fragment.getActivity()).openDrawer();
            }
        }
    }
}
