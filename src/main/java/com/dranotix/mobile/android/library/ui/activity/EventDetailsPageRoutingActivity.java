package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.delegate.WebViewDelegate;
import com.dranotix.mobile.android.library.iccp.IntentHelper;
import com.dranotix.mobile.android.library.iccp.details.ICCPEventDetailsFactoryImpl;
import com.dranotix.mobile.android.library.iccp.details.ICCPEventDetailsPresenter;
import com.dranotix.purchase.TicketmasterPurchase;

/**
 * Opens an event: with the purchase SDK's flag on (debug screen), the SDK's event page in place of
 * this screen; a shell event goes to its web page (the result, request code 221, closes this
 * screen); any other event gets the event page, whose presenter follows this activity's
 * lifecycle. Deep links ({event_id}, or the URL's last path segment) name the event by id.
 */
public class EventDetailsPageRoutingActivity extends DrawerActivity {

    private static final int REQUEST_SHELL_EVENT = 221;

    private ICCPEventDetailsPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = IntentHelper.processDeepLink(getIntent());
        String deepLinkEventId = intent.getStringExtra("event_id");
        if (!TextUtils.isEmpty(deepLinkEventId) && !intent.hasExtra("EVENT_TAP_ID") && !intent.hasExtra("EVENT_ID")) {
            intent.putExtra("EVENT_TAP_ID", deepLinkEventId);
        }

        Event event = IntentHelper.getEvent(intent);
        if (AppPreference.isPurchaseSDKEdpEnabled(this)) {
            // The purchase SDK's event page stands in for this one.
            TicketmasterPurchase.getInstance().getTicketmasterPurchaseBuilder(this,
                    TextUtils.isEmpty(event.getDiscoveryID()) ? event.getTapId() : event.getDiscoveryID())
                    .startPurchaseActivity();
            finish();
        } else if (event.isShellEvent()) {
            WebViewDelegate.startShellEventWebviewActivity(this, event);
        } else {
            presenter = new ICCPEventDetailsFactoryImpl().createPresenter(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (presenter == null) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.edp_menu_app, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (presenter != null) {
            if (item.getItemId() == android.R.id.home) {
                return presenter.onOptionHomeSelected();
            } else if (item.getItemId() == R.id.menu_edp_calendar) {
                return presenter.onOptionCalendarSelected();
            } else if (item.getItemId() == R.id.menu_edp_share) {
                return presenter.onOptionShareSelected();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (presenter == null || !presenter.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SHELL_EVENT) {
            finish();
            return;
        }
        if (presenter == null || !presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (presenter == null || !presenter.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
