/*
 * Trampoline activity: onCreate builds a DeepLinkDelegate over both registries, lets it dispatch
 * this activity's incoming intent, and then finishes.
 */
package com.dranotix.mobile.android.library.activity;

import android.app.Activity;
import android.os.Bundle;

import com.dranotix.mobile.android.library.checkout.deeplink.CheckoutDeepLinkModuleLoader;
import com.dranotix.mobile.android.library.deeplink.AppDeepLinkModuleLoader;

/**
 * Receives the outside links (VIEW, BROWSABLE) of the hosts in AppDeepLinkModuleLoader and hands
 * each to DeepLinkDelegate, which starts the activity or calls the method its entry names. It
 * shows nothing itself.
 */
public class DeepLinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new DeepLinkDelegate(new AppDeepLinkModuleLoader(), new CheckoutDeepLinkModuleLoader())
                .dispatchFrom(this);
        // Finishing right after dispatch keeps this screenless activity off the back stack while
        // the started target stays.
        finish();
    }
}
