/*
 * Hosts the sign-in screen as a Mosby MVP activity. It inflates a data-bound layout and forwards
 * each email or password edit to the presenter, which decides through enableSignInButton and
 * disableSignInButton whether the sign-in button is usable. Sign-in starts from the button or from
 * the keyboard Done action. Its outcome is reported to the caller as setResult codes. The emailId
 * and password fields cache the latest text so each field's watcher can pass both values. Password
 * reset, sign-up and terms go through a navigation delegate built on first use, and
 * onActivityResult relays results from the screens it starts.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.android.shared.preferences.MemberPreference;
import com.dranotix.android.shared.tracking.Tracker;
import com.dranotix.android.shared.tracking.TrackerParams;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.SignInBinding;
import com.dranotix.mobile.android.library.checkout.delegate.SignInNavigationDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.SignInFailureDelegate;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.SignInPresenter;
import com.dranotix.mobile.android.library.checkout.mvp.presenter.SignInPresenterImpl;
import com.dranotix.voltron.NetworkFailure;

public class SignInActivity extends MvpActivity<SignInView, SignInPresenter> implements SignInView, View.OnClickListener {

    private static final int PROGRESS_SHIELD_DIALOG = 1;
    /**
     * Alpha values for the sign-in button: 1 is fully opaque, and 0.2 dims the button while it
     * cannot be clicked.
     */
    private static final int ENABLE_SIGN_IN_BUTTON = 1;
    private static final float DISABLE_SIGN_IN_BUTTON = 0.2f;
    public static final String MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT = "MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT";

    protected ProgressShield dialog;

    private SignInNavigationDelegate navigationDelegate;
    private DialogInterface.OnClickListener dialogBackListener;
    private SignInBinding binding;
    /**
     * Latest text of each field, so a watcher on one field can send the other's value too; each
     * stays null until its field first changes or a click occurs, so the presenter may receive
     * null for the untouched field.
     */
    private String emailId;
    private String password;

    @Override
    public SignInPresenter createPresenter() {
        return new SignInPresenterImpl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates only when no binding exists yet, so the content view is set once per instance.
        if (binding == null) {
            binding = DataBindingUtil.setContentView(this, R.layout.sign_in);
        }
        setUpToolbar();
        initUI();
    }

    public void setUpToolbar() {
        setSupportActionBar(findViewById(R.id.sign_in_toolbar));
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // Routes through the overridden setTitle below, which writes to the action bar, so the
        // toolbar shows no title.
        setTitle("");
    }

    @Override
    public void setTitle(CharSequence title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    public void initUI() {
        binding.signInEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // empty
            }

            @Override
            public void onTextChanged(final CharSequence s, int start, int before, int count) {
                emailId = binding.signInEmail.getText().toString();
                // Sends the new email with the last cached password so the presenter can judge the
                // button state from both fields.
                presenter.handleEmailIdOrPasswordTextChanged(s.toString(), password);
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // empty
            }
        });

        binding.signInPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // empty
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = binding.signInPassword.getText().toString();
                presenter.handleEmailIdOrPasswordTextChanged(emailId, s.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // empty
            }
        });

        updatePasswordFont();

        binding.signInPassword.setOnEditorActionListener((v, actionId, event) -> {
            // Done signs in only while the button is clickable, so the keyboard path follows the
            // same state the presenter sets; returning false otherwise leaves the action to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE
                    && binding.signInButton.isClickable()) {
                presenter.signIn(binding.signInEmail.getText().toString(),
                        binding.signInPassword.getText().toString());
                return true;
            }
            return false;
        });

        binding.forgotPassword.setOnClickListener(this);
        binding.createAccount.setOnClickListener(this);
        binding.termsAndConditions.setOnClickListener(this);
    }

    private void updatePasswordFont() {
        final Typeface averta = ResourcesCompat.getFont(SharedToolkit.getApplicationContext(), R.font.averta);
        if (binding.passwordFieldTextInputLayout != null) {
            binding.passwordFieldTextInputLayout.setTypeface(averta);
            binding.passwordFieldTextInputLayout.getEditText().setTypeface(averta);
        }
    }

    @Override
    public void onBackPressed() {
        // Uses the same result code, 417, as the toolbar home button, so both exits report
        // identically.
        setResult(417);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        TrackerParams trackerParams = new TrackerParams();
        Tracker tracker = SharedToolkit.getTracker();
        if (tracker != null) {
            tracker.pageViewed(this.getClass(), trackerParams);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels any sign-in request still in flight each time the activity stops.
        presenter.cancelSignInRequest();
    }

    @Override
    public void showLoading() {
        // Uses the deprecated managed-dialog API; onCreateDialog maps this id to the cached
        // ProgressShield.
        showDialog(PROGRESS_SHIELD_DIALOG);
    }

    @Override
    public void hideSoftKeyBoard() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses the shield that showLoading displays, creating one first if none exists yet.
        getProgressShield().dismiss();
    }

    @SuppressWarnings("deprecation")
    protected ProgressShield getProgressShield() {
        if (dialog == null) {
            // Built once and reused; its listener hides the shield and then acts like Back, which
            // reports 417.
            dialog = new ProgressShield(this, getDialogBackListener());
        }
        return dialog;
    }

    private DialogInterface.OnClickListener getDialogBackListener() {
        if (dialogBackListener == null) {
            dialogBackListener = (dialog, which) -> {
                hideLoading();
                onBackPressed();
            };
        }
        return dialogBackListener;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        switch (id) {
            case PROGRESS_SHIELD_DIALOG:
                return getProgressShield();
        }
        return super.onCreateDialog(id);
    }


    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void handleSignInSuccess() {
        // Reports 422 when the launching intent set MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT to true,
        // otherwise 316; the activity is not finished here.
        if (getIntent().getBooleanExtra(MANAGE_PAYMENT_OPTIONS_FROM_ACCOUNT, false)) {
            setResult(422);
        } else {
            setResult(316);
        }
    }

    @Override
    public void handleSignInFailure(NetworkFailure failure, String password) {
        // A fresh failure delegate handles each failure, given the attempted password and this
        // activity.
        new SignInFailureDelegate().processFailure(failure, password, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // If the activity is already finishing, it skips setting the result and finishing
            // again but still consumes the event.
            if (!isFinishing()) {
                setResult(417);
                finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Both fields are re-read on every click so the cached values are current before any
        // branch uses them.
        emailId = binding.signInEmail.getText().toString();
        password = binding.signInPassword.getText().toString();
        if (v == binding.signInButton) {
            presenter.signIn(emailId, password);
        } else if (v == binding.forgotPassword) {

            getNavigationDelegate().startRequestPasswordResetActivity(emailId);
            // Opening password reset passes the typed email and resets the stored failed-login
            // count to 0.
            MemberPreference.setFailedLoginAttemptCount(getApplicationContext(), 0);

            final Tracker tracker = SharedToolkit.getTracker();
            if (tracker != null) {
                tracker.resetPasswordClicked();
            }
        } else if (v == binding.createAccount) {
            getNavigationDelegate().startSignUpActivity();
        } else if (v == binding.termsAndConditions) {
            getNavigationDelegate().startTermsAndConditionsWebViewActivity(getString(R.string.tm_about_us_terms_of_uses_label));
        }
    }

    @Override
    public void enableSignInButton() {
        binding.signInButton.setClickable(true);
        // The listener is attached the first time the button is enabled and never added twice;
        // until then, taps on the button do nothing.
        if (!binding.signInButton.hasOnClickListeners()) {
            binding.signInButton.setOnClickListener(this);
        }
        binding.signInButton.setAlpha(ENABLE_SIGN_IN_BUTTON);
    }

    @Override
    public void disableSignInButton() {
        // The listener stays attached, so setClickable(false) is what blocks taps while disabled.
        binding.signInButton.setClickable(false);
        binding.signInButton.setAlpha(DISABLE_SIGN_IN_BUTTON);
    }

    private SignInNavigationDelegate getNavigationDelegate() {
        if (navigationDelegate == null) {
            navigationDelegate = new SignInNavigationDelegate(this);
        }
        return navigationDelegate;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request 209, result 301 is forwarded and a sign-in event is posted before closing,
        // and 415 is forwarded as is; any other result keeps this screen open.
        if (requestCode == 209) {
            if (resultCode == 301) {
                setResult(301);
                MemberPreference.postUserSignInEvent();
                finish();
            } else if (resultCode == 415) {
                setResult(resultCode);
                finish();
            }
        } else if (requestCode == 219) {
            // For request 219 the shield is always hidden; any result other than RESULT_OK also
            // closes this screen.
            if (resultCode != RESULT_OK) {
                hideLoading();
                finish();
                return;
            }
            hideLoading();
        }
    }
}
