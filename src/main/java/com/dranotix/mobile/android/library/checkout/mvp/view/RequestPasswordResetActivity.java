/*
 * Runs the reset flow without a presenter. The activity implements both RequestPasswordResetView
 * and RequestPasswordResetListener, passes itself to RequestPasswordResetModelImpl as the
 * listener, and renders each answer through its own view methods. Text changes update the buttons,
 * and the send button asks the model. Every answer hides the progress dialog before showing its
 * message. The optional extra BUNDLE_KEY_PAGE_TITLE replaces the default title.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.obrenor.app.model.ResetPasswordModel;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.RequestPasswordResetBinding;
import com.dranotix.mobile.android.library.checkout.delegate.RequestPasswordTrackingDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.ResetPasswordFailureDelegate;
import com.dranotix.mobile.android.library.checkout.listeners.RequestPasswordResetListener;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.RequestPasswordResetModelImpl;
import com.dranotix.voltron.NetworkFailure;
import com.dranotix.voltron.datamodel.GenerateResetPasswordEmailData;

/**
 * "Forgot password" (layout request_password_reset): the member's email ("BUNDLE_KEY_USERNAME"
 * fills it in) gets a reset link. The send button is enabled for a valid address only; offline,
 * failure and success are told in dialogs, and the screen closes after the success dialog.
 */
public class RequestPasswordResetActivity extends AppCompatActivity
        implements RequestPasswordResetView, RequestPasswordResetListener {

    /**
     * Created with the activity, so onDestroy can always cancel through it.
     */
    private final RequestPasswordResetModel model = new RequestPasswordResetModelImpl();
    private RequestPasswordResetBinding binding;
    /**
     * Created on the first showLoading and reused afterwards; null until then.
     */
    private ProgressDialog progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RequestPasswordResetBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolBar.toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = getIntent().getStringExtra("BUNDLE_KEY_PAGE_TITLE");
            // An absent or empty title extra falls back to tm_password_reset.
            getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(R.string.tm_password_reset) : title);
        }
        // Up navigation only closes the screen; the pending request is cancelled later, in
        // onDestroy.
        binding.toolBar.toolBar.setNavigationOnClickListener(view -> finish());
        binding.enterEmailAddressText.setText(R.string.tm_enter_email_address);

        binding.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including programmatic ones such as the clear button's
                // setText.
                onEmailChanged(s.toString());
            }
        });
        // Emptying the field triggers the watcher, which hides this button and disables sending.
        binding.clearButton.setOnClickListener(view -> binding.emailField.setText(""));
        binding.sendEmailButton.setOnClickListener(view -> sendEmail());

        String userName = getIntent().getStringExtra("BUNDLE_KEY_USERNAME");
        // A missing extra gives an empty field, so the buttons start hidden and disabled.
        binding.emailField.setText(userName == null ? "" : userName);
        // The buttons are set from what the field now holds; for example, a valid prefilled
        // address shows clear and enables send.
        onEmailChanged(binding.emailField.getText().toString());
        RequestPasswordTrackingDelegate.getInstance().trackRequestPasswordPageView();
    }

    private void onEmailChanged(String email) {
        if (TextUtils.isEmpty(email)) {
            hideClearButton();
        } else {
            showClearButton();
        }
        if (model.isEmailIdValid(email)) {
            enableSendEmailButton();
        } else {
            disableSendEmailButton();
        }
    }

    private void sendEmail() {
        // Offline, no request starts and no progress is shown.
        if (model.isOfflineMode()) {
            showOfflineModeDialog();
            return;
        }
        showLoading();
        // Surrounding spaces are trimmed before sending, while onEmailChanged validates the
        // untrimmed text.
        model.requestPwReset(binding.emailField.getText().toString().trim(), this);
    }

    @Override
    protected void onDestroy() {
        // The pending request is cancelled and the progress dialog dismissed before the activity
        // goes, so no dialog window outlives it.
        model.cancelRequest();
        hideLoading();
        super.onDestroy();
    }

    // RequestPasswordResetListener

    @Override
    public void onRequestPasswordResetSuccess(GenerateResetPasswordEmailData bodyResponse) {
        // Any success body, whatever it reports, shows the link-sent dialog.
        hideLoading();
        showSuccessfulEmailSentDialog();
    }

    @Override
    public void onRequestPasswordResetFailure(NetworkFailure failure) {
        hideLoading();
        // Without a failure object the generic unavailable message is shown; with one,
        // ResetPasswordFailureDelegate builds the dialog, which closes on tap.
        if (failure == null) {
            showNetworkFailureDialog();
        } else {
            new ResetPasswordFailureDelegate()
                    .processFailure(failure, this, (dialog, which) -> dialog.dismiss())
                    .show();
        }
    }

    @Override
    public void onSendTempPasswordSuccess(ResetPasswordModel request) {
        hideLoading();
        showSuccessfulEmailSentDialog();
    }

    @Override
    public void onSendTempPasswordFailure(Throwable throwable) {
        hideLoading();
        showSendTempPasswordErrorDialog(throwable == null ? null : throwable.getMessage());
    }

    // RequestPasswordResetView

    @Override
    public void showLoading() {
        // Not cancelable, so only hideLoading removes it.
        if (progress == null) {
            progress = new ProgressDialog(this);
            progress.setCancelable(false);
        }
        progress.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if the dialog was never created or is already hidden, so every answer and
        // onDestroy can call it.
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
    }

    @Override
    public void showOfflineModeDialog() {
        showMessage(getString(R.string.tm_no_connectivity_dialog_text));
    }

    @Override
    public void showNetworkFailureDialog() {
        showMessage(getString(R.string.tm_server_unavailable));
    }

    @Override
    public void showClearButton() {
        binding.clearButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideClearButton() {
        binding.clearButton.setVisibility(View.GONE);
    }

    @Override
    public void enableSendEmailButton() {
        binding.sendEmailButton.setEnabled(true);
    }

    @Override
    public void disableSendEmailButton() {
        binding.sendEmailButton.setEnabled(false);
    }

    @Override
    public void showRequestPasswordErrorDialog() {
        showMessage(getString(R.string.tm_account_not_found));
    }

    @Override
    public void showSendTempPasswordErrorDialog(String message) {
        // A null or empty message falls back to tm_server_unavailable.
        showMessage(TextUtils.isEmpty(message) ? getString(R.string.tm_server_unavailable) : message);
    }

    @Override
    public void showSuccessfulEmailSentDialog() {
        AlertDialogBox.createNotificationDialog(this, getString(R.string.tm_password_reset_link_sent_message),
                getString(R.string.tm_password_reset_title), (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                }).show();
    }

    private void showMessage(String message) {
        // Every error message shares the sorry title and only dismisses on tap, leaving the screen
        // open for another try.
        AlertDialogBox.createNotificationDialog(this, message, getString(R.string.tm_dialog_box_title_sorry),
                (dialog, which) -> dialog.dismiss()).show();
    }
}
