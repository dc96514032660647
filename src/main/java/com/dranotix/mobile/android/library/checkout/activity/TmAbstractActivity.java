/*
 * Base activity for the checkout screens. It reports start and stop to the shared tracker, manages
 * a single progress shield, warns when the device is offline and offers toolbar helpers.
 * Subclasses put their setup in onCreated and their request cleanup in cancelRequest. onCreate
 * either finishes an instance that is being recreated or calls onCreated, onResume checks
 * connectivity and can block clicks for a short time, and onDestroy always calls cancelRequest.
 * The shield is shown through Activity.showDialog, which calls onCreateDialog, which returns the
 * cached ProgressShield.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.checkout.R;

import timber.log.Timber;

/**
 * Abstract extension of {@link androidx.appcompat.app.AppCompatActivity} that has common functionality
 * built in for the different activities that share common design.
 */
public abstract class TmAbstractActivity extends AppCompatActivity {

    /**
     * Id of the managed dialog; onCreateDialog matches it to return the progress shield.
     */
    private static final int PROGRESS_SHIELD_DIALOG = 1;
    /**
     * Becomes true only when the click-blocking delay ends; subclasses read it.
     */
    protected boolean safeToAllowClicksNow = false;
    /**
     * False by default, so the delay in onResume does nothing until a subclass passes true to
     * preventClickFromPreviousActivity(boolean).
     */
    private boolean preventClickFromPreviousActivity = false;
    protected ProgressShield dialog;
    private Toast toast;
    private DialogInterface.OnClickListener dialogBack;
    private AlertDialog connectivityDialog;
    private AlertDialog offlineDialog;
    private Toolbar toolbar;

    @Override
    protected void onStart() {
        super.onStart();
        // The tracker may be null, and then start and stop are not reported.
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.activityStarted(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.activityStopped(this);
        }
    }

    /**
     * Keeps only the latest toast, so cancelToast cancels that one and not earlier ones.
     */
    public void displayToast(final String message, final int duration) {
        toast = Toast.makeText(getApplicationContext(), message, duration);
        toast.show();
    }

    public void cancelToast() {
        if (toast != null)
            toast.cancel();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate() bundle=" + savedInstanceState);
        // A recreated activity is closed instead of being restored.
        if (savedInstanceState != null) {
            // A non-null bundle means the activity is being recreated. It ends with result code
            // 310, and onCreated is never called for this instance.
            setResult(310);
            finish();
        } else {
            onCreated(savedInstanceState);
        }
    }

    /**
     * Subclass setup hook, called only on a fresh start with a null bundle.
     */
    protected abstract void onCreated(Bundle savedInstanceState);

    @Override
    protected void onResume() {
        super.onResume();
        Timber.d("onResume()");
        if (SharedToolkit.getInstance() != null) {
            // Connectivity is checked only when the SharedToolkit instance exists, and the offline
            // dialog is built once and reused.
            if (!SharedToolkit.isConnected(getApplicationContext())) {
                getOfflineModeDialog().show();
            }
        }
        // Prevent clicks from any previous actions (from another activity).
        preventClickFromPreviousActivity(3000);
    }

    protected abstract void cancelRequest();

    @Override
    protected void onDestroy() {
        // Runs before super and also for instances finished in onCreate, so implementations must
        // cope with onCreated never having run.
        cancelRequest();
        super.onDestroy();
    }

    private AlertDialog getNoConnectivityDialog() {
        if (connectivityDialog == null) {
            connectivityDialog = AlertDialogBox.noConnectivityNetworkDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }
        return connectivityDialog;
    }

    /**
     * Dialog to inform the user that they are in offline mode.
     */
    private AlertDialog getOfflineModeDialog() {
        if (offlineDialog == null) {
            // The first listener only dismisses the dialog. The second sets result 110098,
            // dismisses the dialog and finishes the activity.
            offlineDialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    setResult(110098);
                    dialog.dismiss();
                    TmAbstractActivity.this.finish();
                }
            });
        }
        return offlineDialog;
    }

    /*
     * Return the tracker params for the activity.
     */
    protected TrackerParams getTrackerParams() {
        return new TrackerParams();
    }

    public void showShield() {
        // Goes through the managed dialog mechanism, which calls onCreateDialog for this id and
        // gets back the cached ProgressShield.
        showDialog(PROGRESS_SHIELD_DIALOG);
    }

    protected ProgressShield getProgressShield() {
        // Built once on first use, so showShield and dismissShield always act on the same
        // instance.
        if (dialog == null) {
            dialog = new ProgressShield(this, getDialogBackListener());
        }

        return dialog;
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBack == null) {
            // Pressing back on the shield dismisses it, then behaves like a back press on the
            // activity.
            dialogBack = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    getProgressShield().dismiss();
                    onBackPressed();
                }
            };
        }
        return dialogBack;
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case PROGRESS_SHIELD_DIALOG:
                return getProgressShield();
            default:
                // Ids other than the shield's fall back to the default onCreateDialog(int).
                return super.onCreateDialog(id);
        }
    }

    public void dismissShield() {
        getProgressShield().dismiss();
    }

    /**
     * When enabled, it shows the shield and, after timeInMS (3000 from onResume), sets
     * safeToAllowClicksNow and dismisses the shield. Until then, taps reach the shield rather than
     * the screen.
     */
    private void preventClickFromPreviousActivity(long timeInMS) {
        if (!preventClickFromPreviousActivity) {
            return;
        }
        showShield();
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                safeToAllowClicksNow = true;
                dismissShield();
            }
        }, timeInMS);
    }

    protected void preventClickFromPreviousActivity(boolean preventClick) {
        // Passing true turns the click-blocking delay on.
        this.preventClickFromPreviousActivity = preventClick;
    }

    /**
     * Disables the view at once and re-enables it after the delay; for example, passing 500 keeps
     * it unclickable for half a second.
     */
    public void preventDoubleClick(final View clickableView, long timeInMS) {
        clickableView.setEnabled(false);
        clickableView.postDelayed(new Runnable() {
            @Override
            public void run() {
                clickableView.setEnabled(true);
            }
        }, timeInMS);
    }

    public void setToolbar(View toolbarView) {
        toolbar = (Toolbar) toolbarView;
        setSupportActionBar(toolbar);
        // Each action bar call checks for null, so a missing support action bar is skipped rather
        // than failing.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
    }

    /**
     * Only works after setCustomActionBarView has installed a custom view containing R.id.title;
     * otherwise it does nothing.
     */
    protected void setCustomActionBarTitle(String title) {
        if (getSupportActionBar() != null) {
            View customView = getSupportActionBar().getCustomView();
            if (customView != null) {
                TextView titleTextView = customView.findViewById(R.id.title);
                titleTextView.setText(title);
            }
        }
    }

    /**
     * Hides the default title, so text must then be set through setCustomActionBarTitle.
     */
    protected void setCustomActionBarView() {
        LayoutInflater inflate = getLayoutInflater();
        View actionBarView = inflate.inflate(R.layout.tm_toolbar_title_view, null);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setCustomView(actionBarView);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setSubtitle(subtitle);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

}
