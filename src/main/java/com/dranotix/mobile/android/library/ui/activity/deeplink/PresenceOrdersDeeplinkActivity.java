/*
 * Turns an order deep link into the extras the orders fragment reads, then lets
 * DeeplinkFragmentHost copy them into the fragment it picks. onCreate must edit the intent before
 * super.onCreate, because the host copies the extras while it creates the fragment. createFragment
 * returns ICCPMyEventsFragment when isPSDKMyEventsEnabled is false, and PresenceSdkOrdersFragment
 * otherwise.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.mobile.android.library.deeplink.AppDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink;
import com.dranotix.mobile.android.library.iccp.myevents.ICCPMyEventsFragment;
import com.dranotix.mobile.android.library.ui.fragment.PresenceSdkOrdersFragment;
import com.dranotix.presencesdk.PresenceSDK;

/**
 * My tickets opened by a deep link (an {order_id} opens that order) or by the fan-seller screens
 * (EVENT_TAP_ID and JUMP_ACTION_TYPE extras). Like UserRestrictionActivity it shows the Presence
 * SDK orders unless that preference is off.
 */
@AppDeepLink({"/orders", "/member/orders", "/order/{order_id}", "/member/order/{order_id}"})
@TmWebDeepLink({"/orders", "/member/orders", "/order/{order_id}", "/member/order/{order_id}"})
@TmMDotDeepLink({"/orders", "/member/orders", "/order/{order_id}", "/member/order/{order_id}"})
public class PresenceOrdersDeeplinkActivity extends DeeplinkFragmentHost {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // PresenceSdkOrdersFragment reads the order to jump to from "orderNumber" and jumps only
        // when a JUMP_ACTION_TYPE is given; a linked order is opened for viewing.
        String orderId = getIntent().getStringExtra("order_id");
        // An orderNumber given by the caller wins over the path's order_id, and a link without
        // order_id changes nothing. For example, /order/123 with no other extras gets orderNumber
        // 123 and JUMP_ACTION_TYPE view.
        if (orderId != null && !getIntent().hasExtra("orderNumber")) {
            getIntent().putExtra("orderNumber", orderId);
            // An action type given by the caller is kept.
            if (!getIntent().hasExtra("JUMP_ACTION_TYPE")) {
                getIntent().putExtra("JUMP_ACTION_TYPE", PresenceSDK.ActionType.view.name());
            }
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected Fragment createFragment() {
        if (!AppPreference.isPSDKMyEventsEnabled(this)) {
            return new ICCPMyEventsFragment();
        }
        return new PresenceSdkOrdersFragment();
    }
}
