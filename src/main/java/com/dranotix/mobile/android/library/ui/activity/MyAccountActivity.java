/*
 * Hosts the account page in a drawer-less layout or, when the launching intent sets
 * DIRECT_SIGN_IN, skips the page and relays the sign-in result. onCreate either starts the sign-in
 * screen under REQUEST_SIGN_IN or puts a new AccountFragment into fragment_container.
 * onActivityResult copies that request's result code and data to this activity's own result and
 * finishes, so the caller receives the sign-in outcome directly.
 */
package com.dranotix.mobile.android.library.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.account.AccountFragment;
import com.dranotix.mobile.android.library.checkout.util.LoginUtil;

/**
 * The account page outside the drawer (layout activity_no_drawer). With "DIRECT_SIGN_IN" the
 * sign-in screen opens at once and its result is passed back to the caller.
 */
public class MyAccountActivity extends AppCompatActivity {

    private static final int REQUEST_SIGN_IN = 210;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_drawer);
        // After recreation the fragment manager restores the account fragment itself, and running
        // the branch again would start sign-in a second time or rebuild the fragment.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getBooleanExtra("DIRECT_SIGN_IN", false)) {
            startActivityForResult(LoginUtil.getSignInIntent(this), REQUEST_SIGN_IN);
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AccountFragment())
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            setResult(resultCode, data);
            finish();
        }
    }
}
