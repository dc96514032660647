/*
 * Hosts the password-request fragment in the drawerless layout and hands it the launch extras as
 * its arguments.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.os.Bundle;

import com.dranotix.mobile.android.library.checkout.Fragment.RequestPasswordFragment;
import com.dranotix.mobile.android.library.checkout.R;

/**
 * The checkout module's password reset: RequestPasswordFragment (layout activity_no_drawer's
 * fragment_container), given the launch extras ("BUNDLE_KEY_USERNAME"), shows its progress
 * through this activity's shield.
 */
public class TmPasswordResetActivity extends TmAbstractActivity {

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setContentView(R.layout.activity_no_drawer);
        // A launch without extras still gives the fragment a non-null, empty Bundle.
        Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, RequestPasswordFragment.newInstance(args))
                .commit();
    }

    /**
     * Left empty because this activity starts no request of its own.
     */
    @Override
    protected void cancelRequest() {
    }
}
