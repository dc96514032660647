/*
 * Validates the sign-up form on every keystroke and sends it through SignUpModelImpl. This
 * activity is the listener for both the account answer and a fallback country list request. At
 * most one dialog is tracked in the dialog field, and the ProgressShield stays up from sending
 * until the answer or a cancel. A successful answer sets the result before its dialog, and
 * dismissing that dialog finishes the screen.
 */
package com.dranotix.mobile.android.library.checkout.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.android.shared.views.ProgressShield;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.SignUpBinding;
import com.dranotix.mobile.android.library.checkout.handlers.CountryListHandler;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpFailureDelegate;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpWithIdentityHandler;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignUpModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignUpModelImpl;
import com.dranotix.mobile.android.library.checkout.ui.adapter.TmCountrySpinnerAdapter;
import com.dranotix.voltron.NetworkFailure;

import java.util.List;

import timber.log.Timber;

/**
 * Account creation screen, started by the sign-in screen for a result (request 209). The form is
 * sent only when every field is valid; a created account is signed in and the screen closes with
 * result 301.
 */
public class SignUpActivity extends AppCompatActivity implements SignUpWithIdentityHandler.SignUpWithIdentityListener,
        CountryListHandler.CountryListListener {

    /**
     * Set on success only; leaving through up navigation keeps the default cancelled result.
     */
    private static final int RESULT_SIGNED_UP = 301;
    /**
     * Alpha of the create button while the form is invalid; it is 1 when valid.
     */
    private static final float DISABLED_BUTTON_ALPHA = 0.2f;

    private final SignUpModel model = new SignUpModelImpl();
    private SignUpBinding binding;
    private ProgressShield progressShield;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.sign_up);

        setSupportActionBar(binding.signUpToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.tm_create_an_account);
        }
        binding.termsTextview.setText(R.string.tm_sign_up_terms);

        // One watcher serves all five fields, so any edit re-checks the whole form.
        TextWatcher formWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateCreateAccountButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        binding.firstNameField.addTextChangedListener(formWatcher);
        binding.lastNameField.addTextChangedListener(formWatcher);
        binding.emailField.addTextChangedListener(formWatcher);
        binding.passwordField.addTextChangedListener(formWatcher);
        binding.zipcodeField.addTextChangedListener(formWatcher);
        binding.createAccountButton.setOnClickListener(v -> createAccount());
        // Applies the rules once before any edit so the button starts in step with the fields.
        updateCreateAccountButton();

        // The bundled list is used when it can be read; otherwise the list is fetched.
        List<Country> countries = model.parseLocalCountryList();
        if (!TmUtil.isEmpty(countries)) {
            updateCountries(countries);
        } else {
            model.getCountryList(this);
        }
    }

    private void updateCountries(List<Country> countries) {
        TmCountrySpinnerAdapter adapter = new TmCountrySpinnerAdapter(this, countries);
        binding.countrySpinner.setAdapter(adapter);
        // The default country id is the integer resource turned into a string. A negative position
        // means no match, and the spinner's selection is then left as the adapter gives it.
        int defaultCountryPos = adapter.getPositionForCountryId(
                String.valueOf(getResources().getInteger(R.integer.tm_default_selected_country)));
        if (defaultCountryPos > -1) {
            binding.countrySpinner.setSelection(defaultCountryPos);
        }
        // An empty list disables the spinner, so no country can be picked.
        binding.countrySpinner.setEnabled(!TmUtil.isEmpty(countries));
    }

    private static String text(EditText field) {
        // Trimmed, so a name of only spaces is passed to the model as empty.
        return field.getText().toString().trim();
    }

    /**
     * Each password rule's text is enabled while the rule is met; the button only when the whole
     * form is valid.
     */
    private void updateCreateAccountButton() {
        // The password is read untrimmed, both here and when the account is created, so spaces
        // count toward its length.
        String password = binding.passwordField.getText().toString();
        boolean lengthValid = model.isPasswordLengthValid(password);
        boolean alphaNumeric = model.isPasswordAlphaNumeric(password);
        // Each rule's hint is enabled independently of the rest of the form.
        binding.noOfCharsText.setEnabled(lengthValid);
        binding.oneLetterOneNoText.setEnabled(alphaNumeric);

        // All six checks must pass; for example, an otherwise valid form with a letters-only
        // password leaves the button disabled.
        boolean valid = model.isNameValid(text(binding.firstNameField))
                && model.isNameValid(text(binding.lastNameField))
                && model.isEmailValid(text(binding.emailField))
                && lengthValid && alphaNumeric
                && model.isZipCodeValid(text(binding.zipcodeField));
        binding.createAccountButton.setEnabled(valid);
        binding.createAccountButton.setAlpha(valid ? 1f : DISABLED_BUTTON_ALPHA);
    }

    private void createAccount() {
        if (model.isOfflineMode()) {
            showDialog(AlertDialogBox.adu_offlineModeSignDialog(this, (d, which) -> d.dismiss()));
            return;
        }
        // With no adapter or no selection the item is null, and countryId is sent as null.
        Object selected = binding.countrySpinner.getSelectedItem();
        String countryId = selected instanceof Country ? ((Country) selected).getId() : null;
        // Shown before the request so its cancel listener can stop it while it runs.
        getProgressShield().show();
        model.createAccount(text(binding.firstNameField), text(binding.lastNameField), text(binding.emailField),
                binding.passwordField.getText().toString(), countryId, text(binding.zipcodeField), this);
    }

    @Override
    public void onSignUpSuccess(Member newMember) {
        getProgressShield().dismiss();
        model.handleLoginPassedToTMX();
        // The result is set before any dialog so it is in place when the dismiss listener finishes
        // the screen.
        setResult(RESULT_SIGNED_UP);
        AlertDialog successDialog = AlertDialogBox.createNotificationDialog(this, getString(R.string.tm_account_created),
                getString(R.string.tm_signed_up), (d, which) -> d.dismiss());
        // If no dialog is built, nothing finishes the screen, and it stays open with the result
        // already set.
        if (successDialog != null) {
            successDialog.setOnDismissListener(d -> finish());
        }
        showDialog(successDialog);
    }

    @Override
    public void onSignUpFailure(NetworkFailure failure) {
        getProgressShield().dismiss();
        // The delegate picks the message from the failure; the screen stays open for another
        // attempt.
        showDialog(new SignUpFailureDelegate().processFailure(failure, this, (d, which) -> d.dismiss()));
    }

    @Override
    public void onCountryListSuccess(List<Country> countryList) {
        // A null list is ignored, leaving the spinner as it was.
        if (countryList != null) {
            updateCountries(countryList);
        }
    }

    @Override
    public void onCountryListFailure(Throwable throwable) {
        // The failure is only logged; the spinner keeps no adapter, and sign-up then sends a null
        // country.
        Timber.e(throwable, "Country list could not be loaded");
    }

    @Override
    public void onCountryListFinish() {
    }

    private void showDialog(AlertDialog newDialog) {
        // The previous dialog's dismiss listener is removed first, so replacing the success dialog
        // does not finish the activity.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        dialog = newDialog;
        // A null dialog or a finishing activity shows nothing, but the field is still replaced.
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }

    private ProgressShield getProgressShield() {
        if (progressShield == null) {
            // Built once; its listener cancels every pending request and dismisses the shield.
            progressShield = new ProgressShield(this, (d, which) -> {
                model.cancelRequests();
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
        // Requests are cancelled first. The tracked dialog loses its finish listener before
        // dismissal, and both windows are dismissed so none outlives the activity.
        model.cancelRequests();
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        if (progressShield != null && progressShield.isShowing()) {
            progressShield.dismiss();
        }
        super.onDestroy();
    }
}
