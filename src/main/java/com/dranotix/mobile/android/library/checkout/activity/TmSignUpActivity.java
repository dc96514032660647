/*
 * Collects sign-up input and reports the outcome by acting as listener for three sources at once:
 * the view's clicks and dialog acknowledgements, the account-creation result and the country-list
 * result. The model is the only path to the network, and every result comes back here as a
 * callback that updates the view. The shield raised before createAccount is lowered on both the
 * success and the failure path.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.os.Bundle;

import com.obrenor.app.model.Country;
import com.obrenor.app.model.Member;
import com.dranotix.mobile.android.library.checkout.handlers.CountryListHandler;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpWithIdentityHandler;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignUpModel;
import com.dranotix.mobile.android.library.checkout.mvp.model.SignUpModelImpl;
import com.dranotix.voltron.NetworkFailure;

import java.util.List;

import timber.log.Timber;

/**
 * Creating an account: the form is TmSignUpViewImpl (layout tm_activity_signup), the countries
 * come from the country service (the bundled list when it fails), and the account is created
 * with SignUpModel; success signs the member in, and confirming it closes the screen.
 */
public class TmSignUpActivity extends TmAbstractActivity implements TmSignUpViewListener,
        SignUpWithIdentityHandler.SignUpWithIdentityListener, CountryListHandler.CountryListListener {

    private final SignUpModel model = new SignUpModelImpl();
    private TmSignUpView view;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        // The view must exist before the country request, because that request's callbacks write
        // straight into it.
        view = new TmSignUpViewImpl(this, this);
        model.getCountryList(this);
    }

    @Override
    public void onSignUpClick() {
        // May be null when the spinner has no selection; the country code is then sent as an empty
        // string.
        Country country = (Country) view.getCountrySpinner().getSelectedItem();
        // Shown before the call; onSignUpSuccess and onSignUpFailure each dismiss it.
        showShield();
        model.createAccount(view.getFirstNameField().getText().toString(),
                view.getLastNameField().getText().toString(),
                view.getEmailField().getText().toString(),
                view.getPasswordField().getText().toString(),
                country == null ? "" : String.valueOf(country.getCountryCode()),
                view.getPostcodeField().getText().toString(),
                this);
    }

    @Override
    public void onSignUpSuccess(Member newMember) {
        dismissShield();
        // newMember is not read; the follow-up login runs through the model before the success
        // dialog opens.
        model.handleLoginPassedToTMX();
        view.showSuccessDialog();
    }

    @Override
    public void onSignUpFailure(NetworkFailure failure) {
        dismissShield();
        view.showErrorDialog(failure);
    }

    @Override
    public void onSignUpSuccessAcknowledge() {
        // Within this class only an acknowledged success sets RESULT_OK before finishing.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Left empty so the form stays open for correction and another try.
     */
    @Override
    public void onSignUpFailureAcknowledge() {
    }

    @Override
    public void onCountryListSuccess(List<Country> countryList) {
        view.updateCountryAdapter(countryList);
    }

    @Override
    public void onCountryListFailure(Throwable throwable) {
        Timber.i(throwable, "Country list could not be loaded; the bundled list is used");
        // Both outcomes fill the spinner through the same adapter update.
        view.updateCountryAdapter(model.parseLocalCountryList());
    }

    @Override
    public void onCountryListFinish() {
    }

    @Override
    protected void cancelRequest() {
        model.cancelRequests();
    }
}
