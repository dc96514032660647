/*
 * Builds and wires the sign-up screen behind TmSignUpView. The constructor inflates the layout,
 * gives each input one shared focus listener and its own text watcher, loads the country spinner
 * and builds the linked terms text. Validation state lives in each TextInputLayout's error-enabled
 * flag: setErrorCondition turns it on and greys out submit, resetErrorCondition turns it off, and
 * the text watcher turns submit back on only when no layout shows an error. The selected country
 * sets the postcode input type, hint and error wording, and submit taps and dialog
 * acknowledgements go to the TmSignUpViewListener.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputLayout;
import com.obrenor.app.Utils;
import com.obrenor.app.model.Country;
import com.dranotix.android.shared.preferences.AppPreference;
import com.dranotix.android.shared.util.CountryCodeHelper;
import com.dranotix.android.shared.views.AlertDialogBox;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.databinding.TmActivitySignupBinding;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpFailureDelegate;
import com.dranotix.mobile.android.library.checkout.ui.adapter.TmCountrySpinnerAdapter;
import com.dranotix.mobile.android.library.checkout.util.BackgroundFlashEffect;
import com.dranotix.voltron.NetworkFailure;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TmSignUpViewImpl implements TmSignUpView {

    private final TmActivitySignupBinding binding;
    /**
     * May be null; every place that calls it checks first.
     */
    private final TmSignUpViewListener listener;
    private final TmCountrySpinnerAdapter countryAdapter;
    private final Activity activity;
    /**
     * Each show call builds a new dialog and stores it here, replacing the previous one.
     */
    private AlertDialog errorDialog;
    private AlertDialog successDialog;

    /**
     * Message used when the postcode is empty; the country listener switches it between postcode
     * and Eircode wording so later checks report the right term.
     */
    private int postcodeErrorRes = R.string.tm_no_postcode;

    private final SignUpFormTextWatcher passwordWatcher;
    private final SignUpFormTextWatcher firstNameWatcher;
    private final SignUpFormTextWatcher lastNameWatcher;
    private final SignUpFormTextWatcher emailWatcher;
    private final SignUpFormTextWatcher postcodeWatcher;

    private final View.OnFocusChangeListener onFocusChangeListener;
    private final View.OnClickListener onSignUpClickListener;
    private final View.OnClickListener onScrollToTermsClickListener;
    private final AdapterView.OnItemSelectedListener onCountryChangeListener;

    public TmSignUpViewImpl(final TmAbstractActivity activity, final TmSignUpViewListener listener) {
        this.activity = activity;
        this.listener = listener;

        // Inflates the layout and makes it the activity content; every binding field used below
        // depends on this running first.
        binding = DataBindingUtil.setContentView(activity, R.layout.tm_activity_signup);
        activity.setToolbar(binding.toolBar.toolBar);
        activity.setCustomActionBarView();
        activity.setCustomActionBarTitle(activity.getString(R.string.tm_create_an_account));
        // getSupportActionBar can return null, so the title is set only when an action bar exists.
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setTitle(R.string.tm_menu_label_create_an_account_lowercase);
        }

        // Checks every field above the one whose focus changed, in form order: a focus change on
        // the postcode field checks first name, last name, email (including format) and password.
        // hasFocus is ignored, so leaving a field triggers the same checks as entering it; first
        // name has no branch because nothing comes before it.
        onFocusChangeListener = (view, hasFocus) -> {
            if(view.getId() == R.id.last_name_field){
                enableFirstNameFieldError();
            } else if(view.getId() == R.id.email_field ){
                enableFirstNameFieldError();
                enableLastNameFieldError();
            } else if(view.getId() == R.id.password_field ){
                enableFirstNameFieldError();
                enableLastNameFieldError();
                enableEmailFieldError(false);
            }else if(view.getId() == R.id.postcode_field ){
                enableFirstNameFieldError();
                enableLastNameFieldError();
                enableEmailFieldError(false);
                enablePasswordFieldError();
            }
        };

        // Each watcher keeps its own field so onTextChanged can tell by identity which check to
        // run.
        firstNameWatcher = new SignUpFormTextWatcher(binding.signUpForm.firstNameField);
        binding.signUpForm.firstNameField.addTextChangedListener(firstNameWatcher);
        binding.signUpForm.firstNameField.setOnFocusChangeListener(onFocusChangeListener);

        lastNameWatcher = new SignUpFormTextWatcher(binding.signUpForm.lastNameField);
        binding.signUpForm.lastNameField.addTextChangedListener(lastNameWatcher);
        binding.signUpForm.lastNameField.setOnFocusChangeListener(onFocusChangeListener);

        emailWatcher = new SignUpFormTextWatcher(binding.signUpForm.emailField);
        binding.signUpForm.emailField.addTextChangedListener(emailWatcher);
        binding.signUpForm.emailField.setOnFocusChangeListener(onFocusChangeListener);

        passwordWatcher = new SignUpFormTextWatcher(binding.signUpForm.passwordField);
        binding.signUpForm.passwordField.addTextChangedListener(passwordWatcher);
        binding.signUpForm.passwordField.setOnFocusChangeListener(onFocusChangeListener);

        // Starts empty; the real list is loaded by updateCountryAdapter further down.
        countryAdapter = new TmCountrySpinnerAdapter(activity, new ArrayList<>());
        binding.signUpForm.memberformSpinnerCountry.setAdapter(countryAdapter);

        onCountryChangeListener = new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                // US gets a numeric keyboard for the postcode and every other country free text;
                // Ireland also gets the Eircode hint and error wording.
                final Country selectedCountry = (Country) getCountrySpinner().getSelectedItem();
                binding.signUpForm.postcodeField.setInputType(isUnitedStates(selectedCountry) ? InputType.TYPE_CLASS_NUMBER : InputType.TYPE_CLASS_TEXT);
                binding.signUpForm.postcodeFieldTextInputLayout.setHint(isIreland(selectedCountry) ? activity.getString(R.string.tm_eircode) : activity.getString(R.string.tm_postcode));
                postcodeErrorRes = isIreland(selectedCountry) ? R.string.tm_no_eircode : R.string.tm_no_postcode;
                // Only rewrites an error that is already shown, so switching country updates the
                // wording without flagging an untouched field.
                if(binding.signUpForm.postcodeFieldTextInputLayout.isErrorEnabled()) {
                    setErrorCondition(binding.signUpForm.postcodeFieldTextInputLayout, postcodeErrorRes);
                }
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {
                // With nothing selected there is no country, so input falls back to free text;
                // hint and error wording stay as they were.
                getPostcodeField().setInputType(InputType.TYPE_CLASS_TEXT);
            }

            private boolean isUnitedStates(final Country country) {
                return country != null && !TextUtils.isEmpty(country.getAbbrev()) &&
                        "US".equalsIgnoreCase(country.getAbbrev());
            }

            private boolean isIreland(final Country country) {
                // Ireland matches on abbreviation, id or name, so any one of the three is enough;
                // each value is checked for emptiness before the comparison.
                return country != null && ((!TextUtils.isEmpty(country.getAbbrev()) && "IE".equalsIgnoreCase(country.getAbbrev())) ||
                        (!TextUtils.isEmpty(country.getId()) && "372".equals(country.getId())) ||
                        (!TextUtils.isEmpty(country.getCountryName()) && "Ireland".equalsIgnoreCase(country.getCountryName())));
            }
        };
        // The listener is attached before the list is loaded so the default selection made in
        // updateCountryAdapter sets up the postcode field. The spinner stays disabled until that
        // call finds a non-empty list.
        binding.signUpForm.memberformSpinnerCountry.setOnItemSelectedListener(onCountryChangeListener);
        binding.signUpForm.memberformSpinnerCountry.setEnabled(false);
        updateCountryAdapter(CountryCodeHelper.getSupportedCountries(activity.getApplicationContext()));

        postcodeWatcher = new SignUpFormTextWatcher(binding.signUpForm.postcodeField);
        binding.signUpForm.postcodeField.addTextChangedListener(postcodeWatcher);
        binding.signUpForm.postcodeField.setOnFocusChangeListener(onFocusChangeListener);

        onSignUpClickListener = v -> {
            if (listener !=null) {
                listener.onSignUpClick();
            }
        };
        // Submit starts unclickable and grey; only SignUpFormTextWatcher makes it clickable and
        // blue.
        binding.signUpForm.memberButtonSubmit.setOnClickListener(onSignUpClickListener);
        binding.signUpForm.memberButtonSubmit.setClickable(false);
        binding.signUpForm.memberButtonSubmit.setBackgroundColor(ContextCompat.getColor(activity, R.color.tm_adu_gray));
        binding.signUpForm.memberButtonSubmit.setText(R.string.tm_create_an_account);

        initTermsTextView();

        boolean isGDPREnabled = AppPreference.isGDPREnabled(activity);

        // The GDPR flag shows or hides the marketing switch, its legal text and the jump-to-terms
        // control together.
        binding.signUpForm.marketingOptInSwitch.setVisibility(isGDPREnabled ? View.VISIBLE : View.GONE);
        binding.signUpForm.marketingLegal.setVisibility(isGDPREnabled ? View.VISIBLE : View.GONE);
        binding.signUpForm.scrollToTermsSection.setVisibility(isGDPREnabled ? View.VISIBLE : View.GONE);

        // Scrolls to the bottom of the container and flashes the terms text's background.
        onScrollToTermsClickListener = v -> {
            getScrollView().fullScroll(View.FOCUS_DOWN);
            BackgroundFlashEffect.createTicketmasterBlueShortInLongOut(getTermsTextView()).start();
        };

        binding.signUpForm.scrollToTermsButton.setOnClickListener(onScrollToTermsClickListener);
    }

    @Override
    public EditText getFirstNameField() {
        return binding.signUpForm.firstNameField;
    }

    @Override
    public EditText getLastNameField() {
        return binding.signUpForm.lastNameField;
    }

    @Override
    public EditText getEmailField() {
        return binding.signUpForm.emailField;
    }

    @Override
    public EditText getPasswordField() {
        return binding.signUpForm.passwordField;
    }

    @Override
    public Spinner getCountrySpinner() {
        return binding.signUpForm.memberformSpinnerCountry;
    }

    @Override
    public EditText getPostcodeField() {
        return binding.signUpForm.postcodeField;
    }

    @Override
    public Button getSignUpButton() {
        return binding.signUpForm.memberButtonSubmit;
    }

    @Override
    public TextView getTermsTextView() {
        return binding.termsTextview;
    }

    @Override
    public ScrollView getScrollView() {
        return binding.signUpScrollableContainer;
    }

    @Override
    public SwitchCompat getMarketingOptInSwitch() {
        return binding.signUpForm.marketingOptInSwitch;
    }

    @Override
    public void updateCountryAdapter(final List<Country> countries) {
        // Replaces the adapter data before looking up the default, so the position lookup runs
        // against the new list.
        countryAdapter.setData(countries);

        Timber.d("the size of list is {} " + countries.size());
        countryAdapter.notifyDataSetChanged();

        int defaultCountry = activity.getResources().getInteger(R.integer.tm_default_selected_country);
        Timber.d("updateCountryAdapter() setting selected country to  " + defaultCountry);

        // The default comes from an integer resource turned into a string id: a value of 5 looks
        // for the country with id "5". A result of -1 means not found, and the current selection
        // is kept.
        int defaultCountryPos = countryAdapter.getPositionForCountryId(String.valueOf(defaultCountry));
        Timber.d("position of defaultCountry = {} " + defaultCountryPos);

        if (defaultCountryPos > -1 ) {
            getCountrySpinner().setSelection(defaultCountryPos);
        }

        // An empty list leaves the spinner disabled, so no country can be picked.
        getCountrySpinner().setEnabled(!TmUtil.isEmpty(countries));
    }

    private void initTermsTextView() {
        // The builder and textTerms come from the same string resource, so offsets found in
        // textTerms fit the builder's text exactly.
        final SpannableStringBuilder termsTextBuilder = new SpannableStringBuilder(activity.getString(R.string.tm_sign_up_terms));

        String spanText = activity.getString(R.string.tm_sign_up_span_text_terms);
        String textTerms = activity.getString(R.string.tm_sign_up_terms);
        // The terms link is placed on the last match of its phrase and the privacy link on the
        // first; a phrase that is not found (-1) gets no link.
        int spanLocation = textTerms.lastIndexOf(spanText);
        if (spanLocation != -1) {
            NonLeakingSpan nonLeakingSpanClick = new NonLeakingSpan(activity, activity.getString(R.string.tm_about_us_terms_of_uses_label),
                    AppPreference.getTermsOfUsesUrl(activity.getApplicationContext()));
            termsTextBuilder.setSpan(nonLeakingSpanClick, spanLocation, spanLocation + spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        spanText = activity.getString(R.string.tm_sign_up_span_text_policy);
        spanLocation = textTerms.indexOf(spanText);
        if (spanLocation != -1) {
            NonLeakingSpan nonLeakingSpanClick = new NonLeakingSpan(activity, activity.getString(R.string.tm_about_us_privacy_policy_label),
                    AppPreference.getPrivacyPolicyUrl(activity.getApplicationContext()));
            termsTextBuilder.setSpan(nonLeakingSpanClick, spanLocation, spanLocation + spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // With GDPR on, a purchase-policy link and two bold phrases are added; the link's visible
        // phrase also serves as the web page title.
        if(AppPreference.isGDPREnabled(activity)) {
            spanText = activity.getString(R.string.tm_sign_up_span_text_purchase);
            spanLocation = textTerms.lastIndexOf(spanText);
            if (spanLocation != -1) {
                NonLeakingSpan nonLeakingSpanClick = new NonLeakingSpan(activity, activity.getString(R.string.tm_sign_up_span_text_purchase),
                        AppPreference.getPurchasePolicyUrl(activity.getApplicationContext()));
                termsTextBuilder.setSpan(nonLeakingSpanClick, spanLocation, spanLocation + spanText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            createBoldSpan(termsTextBuilder, textTerms, R.string.tm_how_we_use_your_information_span);
            createBoldSpan(termsTextBuilder, textTerms, R.string.tm_terms_of_use_and_purchase_policy_span);
        }

        // LinkMovementMethod is what makes the ClickableSpans react to taps.
        binding.termsTextview.setText(termsTextBuilder);
        binding.termsTextview.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Bolds only the first match of the resource text inside textTerms, and does nothing if the
     * text is not found.
     */
    private void createBoldSpan(SpannableStringBuilder termsTextBuilder, String textTerms, int resId) {
        String policySpan = activity.getString(resId);

        int policySpanLocation = textTerms.indexOf(policySpan);
        if (policySpanLocation != -1) {
            termsTextBuilder.setSpan(new StyleSpan(Typeface.BOLD), policySpanLocation, policySpanLocation + policySpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Marks a field as failing and also disables and greys submit, so a single error blocks
     * submission until the watcher sees every layout clear.
     */
    private void setErrorCondition(TextInputLayout inputLayout, int errorResId){
        inputLayout.setErrorEnabled(true);
        inputLayout.setError(activity.getString(errorResId));
        getSignUpButton().setClickable(false);
        getSignUpButton().setBackgroundColor(ContextCompat.getColor(activity,R.color.tm_adu_gray));
    }

    /**
     * Clears the error but leaves submit as it is; turning it back on is left to
     * SignUpFormTextWatcher. The field's background is tinted light grey.
     */
    private void resetErrorCondition(TextInputLayout inputLayout, EditText editTextField){
        inputLayout.setError(null);
        inputLayout.setErrorEnabled(false);
        editTextField.getBackground().setColorFilter(ContextCompat.getColor(activity, R.color.tm_adu_light_gray), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Whitespace-only input counts as empty. An existing error is cleared once the field has text;
     * text with no error changes nothing. The last-name and password checks below follow the same
     * rule.
     */
    private void enableFirstNameFieldError() {
        if(binding.signUpForm.firstNameField.getText().toString().trim().length()==0){
            setErrorCondition(binding.signUpForm.firstNameTextInputLayout,R.string.tm_no_fname);
        } else if(binding.signUpForm.firstNameTextInputLayout.isErrorEnabled()){
            resetErrorCondition(binding.signUpForm.firstNameTextInputLayout,binding.signUpForm.firstNameField);
        }
    }
    private void enableLastNameFieldError() {
        if(binding.signUpForm.lastNameField.getText().toString().trim().length()==0){
            setErrorCondition(binding.signUpForm.lastNameTextInputLayout,R.string.tm_no_lname);

        } else if(binding.signUpForm.lastNameTextInputLayout.isErrorEnabled()){
            resetErrorCondition(binding.signUpForm.lastNameTextInputLayout,binding.signUpForm.lastNameField);
        }
    }

    /**
     * Empty input sets the missing-email error. Non-empty input that is not a valid address sets
     * the format error only when the call does not come from typing, so that error waits for a
     * focus change. A valid address clears an existing error. For example, with the missing-email
     * error shown, typing "a" keeps it shown until the address becomes valid.
     */
    private void enableEmailFieldError( boolean isfromOnTextChanged) {
        if(binding.signUpForm.emailField.getText().toString().trim().length() == 0){
            setErrorCondition(binding.signUpForm.emailFieldTextInputLayout,R.string.tm_no_email);
        } else if(binding.signUpForm.emailField.getText().toString().trim().length() > 0 &&
                !Utils.isValidEmailAddress(binding.signUpForm.emailField.getText().toString().trim()) && !isfromOnTextChanged){
            setErrorCondition(binding.signUpForm.emailFieldTextInputLayout,R.string.tm_invalid_email);
        } else if(binding.signUpForm.emailFieldTextInputLayout.isErrorEnabled() && Utils.isValidEmailAddress(binding.signUpForm.emailField.getText().toString().trim())){
            resetErrorCondition(binding.signUpForm.emailFieldTextInputLayout,binding.signUpForm.emailField);
        }
    }

    private void enablePasswordFieldError(){
        if(binding.signUpForm.passwordField.getText().toString().trim().length()==0){
            setErrorCondition(binding.signUpForm.passwordFieldTextInputLayout,R.string.tm_no_password);
        }else if(binding.signUpForm.passwordFieldTextInputLayout.isErrorEnabled()){
            resetErrorCondition(binding.signUpForm.passwordFieldTextInputLayout,binding.signUpForm.passwordField);
        }

    }

    /**
     * Uses postcodeErrorRes so the empty-field message follows the selected country.
     */
    private void enablePostCodeFieldError(){
        if(binding.signUpForm.postcodeField.getText().toString().trim().length()==0){
            setErrorCondition(binding.signUpForm.postcodeFieldTextInputLayout,postcodeErrorRes);
        }else if(binding.signUpForm.postcodeFieldTextInputLayout.isErrorEnabled()){
            resetErrorCondition(binding.signUpForm.postcodeFieldTextInputLayout,binding.signUpForm.postcodeField);
        }
    }

    @Override
    public void showSuccessDialog() {
        // A one-element array lets both lambdas share and flip the flag. It makes
        // onSignUpSuccessAcknowledge run once, even when a button tap is followed by the dialog's
        // dismissal.
        final boolean[] acknowledged = {false};
        successDialog = AlertDialogBox.createNotificationDialog(activity, activity.getString(R.string.tm_signed_up),
            activity.getString(R.string.tm_account_created),
                (dialog, which) -> {
                    if (listener != null && !acknowledged[0]) {
                        acknowledged[0] = true;
                        listener.onSignUpSuccessAcknowledge();
                    }
                });
        successDialog.setOnDismissListener(dialog -> {
            if (listener != null && !acknowledged[0]) {
                acknowledged[0] = true;
                listener.onSignUpSuccessAcknowledge();
            }
        });
        if (!successDialog.isShowing()) {
            successDialog.show();
        }
    }

    @Override
    public void showErrorDialog(final NetworkFailure error) {
        // The null check below allows for processFailure returning no dialog, in which case
        // nothing is shown.
        errorDialog = new SignUpFailureDelegate().processFailure(error, activity, (dialogInterface, i) -> {
            // The handler dismisses the dialog itself before telling the listener.
            dialogInterface.dismiss();

            if (listener != null) {
                listener.onSignUpFailureAcknowledge();
            }
        });

        if (errorDialog != null && !errorDialog.isShowing()) {
            errorDialog.show();
        }
    }

    /**
     * Link that opens its URL in TmWebViewActivity. It holds the activity only through a
     * WeakReference, so a span kept by the TextView does not keep the activity alive; a tap after
     * the activity is gone does nothing.
     */
    private class NonLeakingSpan extends ClickableSpan {

        private final WeakReference<Activity> mActivity;
        private final String mTitle;
        private final String mUrl;

        public NonLeakingSpan(final Activity activity, final String title, final String url) {
            mActivity = new WeakReference<>(activity);
            mTitle = title;
            mUrl = url;
        }

        @Override
        public void updateDrawState(@NonNull final TextPaint ds) {
            // Draws in the theme's link colour with no underline.
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(final View widget) {
            final Activity activity = mActivity.get();
            if (activity != null) {
                final Intent webViewIntent = new Intent(activity, TmWebViewActivity.class);
                webViewIntent.putExtra("BUNDLE_KEY_URL", mUrl);
                webViewIntent.putExtra("BUNDLE_KEY_PAGE_TITLE", mTitle);

                // Passes this screen's STARTED_FROM_CART flag on to the web view, defaulting to
                // false.
                final Intent intent = activity.getIntent();
                if (intent != null && intent.hasExtra("STARTED_FROM_CART")) {
                    webViewIntent.putExtra("STARTED_FROM_CART",
                            intent.getExtras().getBoolean("STARTED_FROM_CART", false));
                }
                activity.startActivity(webViewIntent);
            }
        }
    }

    /**
     * Sends each text change to the check for its own field, then turns submit on when nothing is
     * in error.
     */
    private class SignUpFormTextWatcher implements TextWatcher {

        private final EditText field;

        public SignUpFormTextWatcher(EditText field) {
            this.field = field;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if(field == binding.signUpForm.firstNameField ) {
                    enableFirstNameFieldError();
            } else if(field == binding.signUpForm.lastNameField){
                enableLastNameFieldError();
            } else if(field == binding.signUpForm.passwordField){
                enablePasswordFieldError();
            } else if(field == binding.signUpForm.emailField ){
                enableEmailFieldError(true);
            } else if(field == binding.signUpForm.postcodeField && before > 0 && count == 0){
                enablePostCodeFieldError();
            } else if(field == binding.signUpForm.postcodeField && before == 0 && count > 0){
                enablePostCodeFieldError();
            }

            // Submit becomes clickable and blue only when all five layouts are free of errors and
            // the text that just changed is not empty. Nothing here disables it again; that
            // happens in setErrorCondition.
            if(!binding.signUpForm.firstNameTextInputLayout.isErrorEnabled() &&
                    !binding.signUpForm.lastNameTextInputLayout.isErrorEnabled() &&
                    !binding.signUpForm.emailFieldTextInputLayout.isErrorEnabled() &&
                    !binding.signUpForm.passwordFieldTextInputLayout.isErrorEnabled() &&
                    !binding.signUpForm.postcodeFieldTextInputLayout.isErrorEnabled() && !TmUtil.isEmpty(s.toString())){
                binding.signUpForm.memberButtonSubmit.setClickable(true);
                binding.signUpForm.memberButtonSubmit.setBackgroundColor(ContextCompat.getColor(activity, R.color.tm_rebrand_blue));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
