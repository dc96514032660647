package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.RequestPasswordResetBinding;
import com.dranotix.mobile.android.library.checkout.delegate.RequestPasswordTrackingDelegate;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.RequestPasswordResetPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.RequestPasswordResetPresenterImpl;

/**
 * "Forgot password" screen: the user confirms the account email (prefilled from the caller's
 * "BUNDLE_KEY_USERNAME") and a reset link is sent to it. The screen closes once the user has seen
 * that the email went out.
 */
public class RequestPasswordResetActivity extends MvpActivity<RequestPasswordResetView, RequestPasswordResetPresenter>
        implements RequestPasswordResetView {

    private static final float DISABLED_BUTTON_ALPHA = 0.2f;

    private RequestPasswordResetBinding binding;
    private ProgressShield progressShield;
    private AlertDialog dialog;

    @Override
    public RequestPasswordResetPresenter createPresenter() {
        return new RequestPasswordResetPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.request_password_reset);

        if (binding.toolBar != null) {
            setSupportActionBar(binding.toolBar.toolBar);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            String title = getIntent().getStringExtra("BUNDLE_KEY_PAGE_TITLE");
            getSupportActionBar().setTitle(TextUtils.isEmpty(title) ? getString(R.string.tm_password_reset) : title);
        }

        binding.enterEmailAddressText.setText(R.string.tm_enter_email_address);
        binding.emailField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.handleEmailIdTextChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        binding.clearButton.setOnClickListener(v -> binding.emailField.setText(""));
        binding.sendEmailButton.setOnClickListener(v ->
                presenter.requestPasswordReset(binding.emailField.getText().toString().trim()));

    }

    /**
     * The email is prefilled once the presenter has its view, so the buttons follow it.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String username = getIntent().getStringExtra("BUNDLE_KEY_USERNAME");
        binding.emailField.setText(username == null ? "" : username);
        presenter.handleEmailIdTextChanged(binding.emailField.getText().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        RequestPasswordTrackingDelegate.getInstance().trackRequestPasswordPageView();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenter.cancelRequest();
    }

    @Override
    protected void onDestroy() {
        dismissDialog();
        if (progressShield != null && progressShield.isShowing()) {
            progressShield.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        if (progressShield == null) {
            progressShield = new ProgressShield(this, (d, which) -> {
                presenter.cancelRequest();
                hideLoading();
            });
        }
        if (!progressShield.isShowing()) {
            progressShield.show();
        }
    }

    @Override
    public void hideLoading() {
        if (progressShield != null && progressShield.isShowing()) {
            progressShield.dismiss();
        }
    }

    @Override
    public void showOfflineModeDialog() {
        showDialog(AlertDialogBox.adu_offlineModeSignDialog(this, (d, which) -> d.dismiss()));
    }

    @Override
    public void showNetworkFailureDialog() {
        showDialog(AlertDialogBox.createNotificationDialog(this, getString(R.string.tm_create_session_error),
                getString(R.string.tm_dialog_box_title_sorry), (d, which) -> d.dismiss()));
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
        binding.sendEmailButton.setAlpha(1f);
    }

    @Override
    public void disableSendEmailButton() {
        binding.sendEmailButton.setEnabled(false);
        binding.sendEmailButton.setAlpha(DISABLED_BUTTON_ALPHA);
    }

    @Override
    public void showRequestPasswordErrorDialog() {
        showDialog(AlertDialogBox.createNotificationDialog(this, getString(R.string.tm_account_not_found),
                getString(R.string.tm_account_not_found_title), (d, which) -> d.dismiss()));
    }

    @Override
    public void showSendTempPasswordErrorDialog(String message) {
        showDialog(AlertDialogBox.createNotificationDialog(this,
                TextUtils.isEmpty(message) ? getString(R.string.tm_create_session_error) : message,
                getString(R.string.tm_dialog_box_title_sorry), (d, which) -> d.dismiss()));
    }

    /**
     * Closing this dialog in any way closes the screen.
     */
    @Override
    public void showSuccessfulEmailSentDialog() {
        AlertDialog sentDialog = AlertDialogBox.createNotificationDialog(this,
                getString(R.string.tm_password_reset_link_sent_message),
                getString(R.string.tm_password_reset_title), (d, which) -> d.dismiss());
        if (sentDialog != null) {
            sentDialog.setOnDismissListener((DialogInterface d) -> finish());
        }
        showDialog(sentDialog);
    }

    private void showDialog(AlertDialog newDialog) {
        dismissDialog();
        dialog = newDialog;
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
