/*
 * Contract for the sign-up form screen. It exposes the input fields, country spinner, submit
 * button, terms text and scroll container so a caller can read and check them. It also shows the
 * success or failure dialog and lets the country list be replaced after the screen is built.
 */
package com.dranotix.mobile.android.library.checkout.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.obrenor.app.model.Country;
import com.dranotix.voltron.NetworkFailure;

import java.util.List;

interface TmSignUpView {

    EditText getFirstNameField();

    EditText getLastNameField();

    EditText getEmailField();

    EditText getPasswordField();

    Spinner getCountrySpinner();

    EditText getPostcodeField();

    Button getSignUpButton();

    TextView getTermsTextView();

    ScrollView getScrollView();

    void showSuccessDialog();

    void showErrorDialog(NetworkFailure error);

    SwitchCompat getMarketingOptInSwitch();

    void updateCountryAdapter(List<Country> countries);
}
