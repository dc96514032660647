/*
 * Registers /account, /accounts and /myaccount under the three deep-link annotations. Any of them
 * leads DeeplinkFragmentHost to show a new AccountFragment with the link's extras as its
 * arguments.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.deeplink.AppDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink;

/**
 * The account page opened by a deep link, outside the drawer.
 */
@AppDeepLink({"/account", "/accounts", "/myaccount"})
@TmWebDeepLink({"/account", "/accounts", "/myaccount"})
@TmMDotDeepLink({"/account", "/accounts", "/myaccount"})
public class MyAccountDeeplinkActivity extends DeeplinkFragmentHost {

    @Override
    protected Fragment createFragment() {
        return new AccountFragment();
    }
}
