/*
 * Registers /login and /signin. On creation it starts MainActivity on DRAWER_MAIN_EVENTLIST
 * together with the sign-in intent as one stack, then finishes.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;
import com.dranotix.mobile.android.library.deeplink.AppDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink;

/**
 * Deep link to sign in: opens the sign-in screen LoginUtil gives over the home, which shows once it ends.
 */
@AppDeepLink({"/login", "/signin"})
@TmWebDeepLink({"/login", "/signin"})
@TmMDotDeepLink({"/login", "/signin"})
public class SignInDeeplinkActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Array order matters here: the last intent is the one shown, and MainActivity, first in
        // the array, sits beneath it.
        startActivities(new Intent[] {MainActivity.prepareIntent(MainActivity.DRAWER_MAIN_EVENTLIST), LoginUtil.getSignInIntent(this)});
        finish();
    }
}
