/*
 * Registers /inbox under the three deep-link annotations and lets DeeplinkFragmentHost show an
 * InboxFragment, which receives the link's extras as its arguments.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink;

import androidx.fragment.app.Fragment;

import com.dranotix.mobile.android.library.deeplink.AppDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmMDotDeepLink;
import com.dranotix.mobile.android.library.deeplink.TmWebDeepLink;
import com.dranotix.mobile.android.library.inbox.InboxFragment;

/**
 * The inbox opened by a deep link or from a screen outside MainActivity.
 */
@AppDeepLink("/inbox")
@TmWebDeepLink("/inbox")
@TmMDotDeepLink("/inbox")
public class InboxDeeplinkActivity extends DeeplinkFragmentHost {

    @Override
    protected Fragment createFragment() {
        // A new instance is returned each time, and the host adds it only on first creation.
        return new InboxFragment();
    }
}
