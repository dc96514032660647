package com.dranotix.mobile.android.library.mvp.view;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.R;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordFailureDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordHandlerWithIdentity;
import com.dranotix.mobile.android.library.databinding.ResetPasswordBinding;
import com.dranotix.mobile.android.library.delegate.ResetPasswordNavigationDelegate;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModel;
import com.dranotix.mobile.android.library.mvp.model.ResetPasswordModelImpl;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.UserAccountData;

/**
 * Target of the password reset link (https://auth-main.example/passwordreset?token=...): the user
 * types a new password, which is sent with the link's token. On success the user is signed in and
 * taken home; an expired link leads to requesting a new one.
 */
public class ResetPasswordActivity extends AppCompatActivity implements ResetPasswordHandlerWithIdentity.ResetPasswordListener {

    private static final String RESET_PASSWORD_TOKEN = "token";
    private static final float DISABLED_BUTTON_ALPHA = 0.2f;

    private final ResetPasswordModel model = new ResetPasswordModelImpl();
    private ResetPasswordBinding binding;
    private ResetPasswordNavigationDelegate navigationDelegate;
    private ProgressShield progressShield;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ResetPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        navigationDelegate = new ResetPasswordNavigationDelegate(this);

        setSupportActionBar(binding.resetPasswordToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.tm_password_reset);
        }

        binding.newPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateResetButton(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.resetPasswordButton.setOnClickListener(v -> resetPassword());
        updateResetButton("");
    }

    /**
     * The button is enabled only for a password of valid length with letters and numbers; each
     * rule's text is enabled while the rule is met.
     */
    private void updateResetButton(String password) {
        boolean lengthValid = model.isPasswordLengthValid(password);
        boolean alphaNumeric = model.isPasswordAlphaNumeric(password);
        binding.noOfCharsText.setEnabled(lengthValid);
        binding.oneLetterOneNoText.setEnabled(alphaNumeric);
        boolean enabled = lengthValid && alphaNumeric;
        binding.resetPasswordButton.setEnabled(enabled);
        binding.resetPasswordButton.setAlpha(enabled ? 1f : DISABLED_BUTTON_ALPHA);
    }

    private void resetPassword() {
        if (model.isOfflineMode()) {
            showDialog(AlertDialogBox.createNotificationDialog(this,
                    getString(R.string.tm_server_unavailable),
                    getString(R.string.tm_dialog_box_title_sorry),
                    (d, which) -> d.dismiss()));
            return;
        }
        String password = binding.newPassword.getText().toString();
        getProgressShield().show();
        model.resetPassword(password, password, getResetPasswordToken(), this);
    }

    /**
     * The token comes from the link's query, or from the extras the deep link router fills in.
     */
    private String getResetPasswordToken() {
        Uri data = getIntent().getData();
        String token = data != null ? data.getQueryParameter(RESET_PASSWORD_TOKEN) : null;
        return !TextUtils.isEmpty(token) ? token : getIntent().getStringExtra(RESET_PASSWORD_TOKEN);
    }

    @Override
    public void onResetPasswordSuccess(UserAccountData userAccountData) {
        getProgressShield().dismiss();
        model.handleLoginPassedToTMX();
        navigationDelegate.startHomeActivity();
        finish();
    }

    @Override
    public void onResetPasswordFailure(NetworkFailure networkFailure) {
        getProgressShield().dismiss();
        DialogInterface.OnClickListener onClickListener = (d, which) -> {
            d.dismiss();
            // An expired or used link can't be retried; the user asks for a new one.
            if (networkFailure.getHttpCode() == ResetPasswordFailureDelegate.UNAUTHORIZED_ERROR_CODE) {
                navigationDelegate.startRequestPasswordResetActivity("");
                finish();
            }
        };
        showDialog(new ResetPasswordFailureDelegate().processFailure(networkFailure, this, onClickListener));
    }

    private void showDialog(AlertDialog newDialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = newDialog;
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }

    private ProgressShield getProgressShield() {
        if (progressShield == null) {
            progressShield = new ProgressShield(this, (d, which) -> {
                model.cancelRequest();
                progressShield.dismiss();
            });
        }
        return progressShield;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        model.cancelRequest();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (progressShield != null && progressShield.isShowing()) {
            progressShield.dismiss();
        }
        super.onDestroy();
    }
}
