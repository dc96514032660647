/*
 * The screen runs in three steps. onCreate binds the layout, reads the token and wires the button
 * to submit. submit checks connectivity and the password locally before handing it, with the
 * token, to the model. The model answers through onResetPasswordSuccess or onResetPasswordFailure.
 * The button doubles as a busy flag: it is disabled while a request is pending and re-enabled only
 * on failure.
 */
package com.dranotix.mobile.android.library.mvp.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordFailureDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;
import com.dranotix.mobile.android.library.databinding.ResetPasswordBinding;
import com.dranotix.mobile.android.library.delegate.ResetPasswordNavigationDelegate;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModel;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModelImpl;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;
import com.obrenor.app.Utils;

/**
 * Sets a new password from the reset link the member was mailed (its "token" query parameter;
 * layout reset_password); tracked as the "Reset Password: Confirm Password" page. A valid
 * password (long enough, letters and digits) is sent with the token; on success the member is
 * signed in, the login handed to the tickets SDK and the home screen opened, on failure the
 * reason is shown. A link without a token says so and closes.
 */
public class ResetPasswordActivity extends AppCompatActivity implements ResetPasswordHandlerWithIdentity.ResetPasswordListener {

    private final ResetPasswordModel model = new ResetPasswordModelImpl();
    private ResetPasswordBinding binding;
    private String resetToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.resetPasswordToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.tm_password_reset);
        }

        Uri link = getIntent().getData();
        // The link's query parameter wins; the intent extra is the fallback, used only when the
        // link is absent or has no token.
        resetToken = link != null ? link.getQueryParameter("token") : null;
        if (resetToken == null) {
            resetToken = getIntent().getStringExtra("token");
        }
        binding.noOfCharsText.setText(getString(R.string.tm_password_rule_length, Utils.MIN_IDENTITY_PASSWORD_LENGTH));
        binding.resetPasswordButton.setOnClickListener(view -> submit());
        // isEmpty catches both a missing token and an empty one from either source.
        if (TextUtils.isEmpty(resetToken)) {
            // Nothing can be reset without the link's token: say so, and close on OK.
            binding.resetPasswordButton.setEnabled(false);
            new ResetPasswordFailureDelegate().getErrorDialog(this, getString(R.string.tm_password_reset_link_incomplete),
                    getString(R.string.tm_link_expired), (dialog, which) -> finish()).show();
        }
        // The tracker may be unset, so the page view is only recorded when one exists.
        if (SharedToolkit.getTracker() != null) {
            SharedToolkit.getTracker().pageViewed(getClass(), new TrackerParams());
        }
    }

    private void submit() {
        String password = binding.newPassword.getText().toString();
        // Connectivity is checked first, so offline nothing is validated or sent. The length check
        // and the letters-and-digits check share one message, whichever fails.
        if (model.isOfflineMode()) {
            Toast.makeText(this, R.string.tm_no_connectivity_dialog_text, Toast.LENGTH_LONG).show();
        } else if (!model.isPasswordLengthValid(password) || !model.isPasswordAlphaNumeric(password)) {
            Toast.makeText(this, R.string.tm_identity_bad_password, Toast.LENGTH_LONG).show();
        } else {
            // Disabled before the request so a second tap cannot start another reset while one is
            // pending; the same entry is sent as both password arguments.
            binding.resetPasswordButton.setEnabled(false);
            model.resetPassword(password, password, resetToken, this);
        }
    }

    @Override
    public void onResetPasswordSuccess(UserAccountData userAccountData) {
        // The login is handed over before the home screen starts, and finish removes this screen
        // so Back does not return to it.
        model.handleLoginPassedToTMX();
        new ResetPasswordNavigationDelegate(this).startHomeActivity();
        finish();
    }

    @Override
    public void onResetPasswordFailure(NetworkFailure networkFailure) {
        // Re-enabled so the member can correct the entry and try again; the failure dialog's
        // button only dismisses, leaving the screen open.
        binding.resetPasswordButton.setEnabled(true);
        new ResetPasswordFailureDelegate()
                .processFailure(networkFailure, this, (dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    protected void onDestroy() {
        // Any pending request is cancelled before super.onDestroy tears the activity down.
        model.cancelRequest();
        super.onDestroy();
    }
}
