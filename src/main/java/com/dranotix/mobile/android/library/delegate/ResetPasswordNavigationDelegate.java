/*
 * Navigates from a held FragmentActivity either to the password-reset request screen, passing the
 * username and a localized title, or to the main screen.
 */
package com.dranotix.mobile.android.library.delegate;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.dranotix.mobile.android.library.activity.MainActivity;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.mvp.view.RequestPasswordResetActivity;

public class ResetPasswordNavigationDelegate {

    FragmentActivity activity;
    public ResetPasswordNavigationDelegate(FragmentActivity activity) {
        this.activity = activity;
    }
    public void startRequestPasswordResetActivity(String userName) {
        Intent intent = new Intent(activity, RequestPasswordResetActivity.class);
        intent.putExtra("BUNDLE_KEY_USERNAME", userName);
        intent.putExtra("BUNDLE_KEY_PAGE_TITLE",  activity.getResources().getString(R.string.tm_password_reset));
        activity.startActivity(intent);
        // overridePendingTransition has to follow startActivity so that the slide animations apply
        // to this transition.
        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    public void startHomeActivity() {
        // The main screen is opened with the "DRAWER_MAIN_EVENTLIST" key, which is passed to
        // MainActivity.prepareIntent.
        activity.startActivity(MainActivity.prepareIntent("DRAWER_MAIN_EVENTLIST"));
    }
}
