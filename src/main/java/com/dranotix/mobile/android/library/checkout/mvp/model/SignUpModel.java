/*
 * Operations a sign-up screen uses: per-field validation, fetching the country list from the
 * network or a bundled file, creating the account with a listener, and cancelling pending
 * requests.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.obrenor.app.model.Country;
import com.dranotix.mobile.android.library.checkout.handlers.CountryListHandler;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpWithIdentityHandler;

import java.util.List;

public interface SignUpModel {

    boolean isNameValid(String name);

    boolean isEmailValid(String emailid);

    boolean isPasswordLengthValid(String password);

    boolean isPasswordAlphaNumeric(String password);

    boolean isZipCodeValid(String zipcode);

    void getCountryList(CountryListHandler.CountryListListener countryRequestListener);

    /**
     * Synchronous alternative to getCountryList that returns the list directly instead of through
     * a listener.
     */
    List<Country> parseLocalCountryList();

    void createAccount(String firstName, String lastName, String email, String password, String
            country, String zipCode, SignUpWithIdentityHandler.SignUpWithIdentityListener
            listener);

    void handleLoginPassedToTMX();

    void cancelRequests();

    boolean isOfflineMode();
}
