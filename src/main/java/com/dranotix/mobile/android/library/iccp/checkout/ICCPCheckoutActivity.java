/*
 * Screen hosting the checkout web flow: it builds a presenter through the factory and forwards
 * lifecycle, back and activity-result events to it. On create it tracks a cart when the launch
 * intent carries an event, blocks screen capture in non-debuggable builds and enables WebView
 * debugging only in debuggable ones. On resume it passes a stored Venmo payment result to the
 * presenter's web view. The static helpers build the launch intent that is later handed to the
 * view model.
 */
package com.dranotix.mobile.android.library.iccp.checkout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.webkit.WebView;

import com.obrenor.app.model.Event;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.tracking.TrackerUtil;
import com.dranotix.mobile.android.library.activity.DrawerActivity;
import com.dranotix.mobile.android.library.checkout_payment_util.VenmoUtil;
import com.dranotix.mobile.android.library.iccp.tracking.Page;
import com.dranotix.mobile.locationmanager.MarketLocationManager;

public class ICCPCheckoutActivity extends DrawerActivity {
    /**
     * Keys for the extras written by createLaunchIntent.
     */
    public static final String LAST_VISITED_CLASS_NAME_EXTRA = "class_name";
    public static final String DIRECT_CHECKOUT = "directCheckout";
    public static final String CHECKOUT_URL_EXTRA = "checkout_url";

    private ICCPCheckoutPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // "EVENT" is the same key createLaunchIntent writes; a launch without it skips cart
        // tracking.
        Event event = (Event) getIntent().getSerializableExtra("EVENT");
        if (event != null) {
            SharedToolkit.getExactTargetTracker()
                    .trackETCart(getExactTargetTrackerParams(event));
        }
        // disable screen capturing when building prod version of app
        if (!SharedToolkit.isDebuggable()) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The presenter must exist before onResume, which reaches through it to the view's web
        // view.
        presenter = new ICCPCheckoutFactoryImpl().createPresenter(this);
        presenter.onCreate(this, ICCPCheckoutViewModelImpl.from(getIntent()));

        // This static switch applies to every WebView in the process, not only this screen's.
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from Venmo: the nonce (or error) that ResumeDeeplinkActivity stored goes to the page.
        VenmoUtil.INSTANCE.checkVenmoPaymentUpdate(presenter.getView().getWebView(),
                String.valueOf(SharedToolkit.getVenmoPaymentError()));
    }

    @Override
    public void onBackPressed () {
        // super is not called, so back never closes the activity directly; closing is left to the
        // presenter.
        presenter.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Presenter teardown runs after super.onDestroy; it dismisses dialogs and destroys the web
        // view.
        super.onDestroy();
        presenter.onDestroy();

        SharedToolkit.getTortemexTracer().clearAll();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super is not called; every result goes only to the presenter.
        presenter.onActivityResult(requestCode, resultCode, data);
    }

    public static Intent createLaunchIntent(Context context, String checkoutUrl, Page origin, Event event) {
        // Defaults to a non-direct checkout.
        return createLaunchIntent(context, false, checkoutUrl, origin, event);
    }

    public static Intent createLaunchIntent(Context context, boolean isDirectCheckout, String checkoutUrl, Page origin, Event event) {
        // CLEAR_TOP with SINGLE_TOP reuses a running checkout instance and removes activities
        // above it instead of stacking a second copy.
        return new Intent(context, ICCPCheckoutActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(DIRECT_CHECKOUT, isDirectCheckout)
                .putExtra(CHECKOUT_URL_EXTRA, checkoutUrl)
                .putExtra(LAST_VISITED_CLASS_NAME_EXTRA, origin)
                .putExtra("EVENT", event);
    }

    /**
     * Timestamp, market and device id are always set; event fields are added only when an event is
     * given.
     */
    public TrackerParams getExactTargetTrackerParams(Event event) {
        TrackerParams params = new TrackerParams();

        params.setTimeStamp(TrackerUtil.getCurrentTimestamp());
        params.setBrowseMarket(MarketLocationManager.INSTANCE.getCurrentMarketId(this));
        params.setDeviceId(TrackerUtil.getDeviceId());

        if (event != null) {
            params.setEventParam(event);
        }

        return params;
    }

}
