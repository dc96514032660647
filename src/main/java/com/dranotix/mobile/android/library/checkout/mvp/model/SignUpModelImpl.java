/*
 * Implements sign-up input checks and account creation. The validation methods are stateless
 * checks, several of them deferring to Utils. Network work goes through a CountryListHandler and a
 * SignUpWithIdentityHandler created in the constructor, and cancelRequests stops both. The local
 * country list is read from a bundled JSON resource and narrowed to the country IDs that the
 * checkout data manager reports as available.
 */
package com.dranotix.mobile.android.library.checkout.mvp.model;

import com.obrenor.app.Utils;
import com.obrenor.app.checkout.CheckoutDataManager;
import com.obrenor.app.model.Country;
import com.obrenor.services.parsers.CountryListParser;
import com.obrenor.services.parsers.ParseException;
import com.obrenor.services.parsers.Parsers;
import com.dranotix.android.shared.SharedToolkit;
import com.dranotix.common.TmUtil;
import com.dranotix.mobile.android.library.checkout.Checkout;
import com.dranotix.mobile.android.library.checkout.R;
import com.dranotix.mobile.android.library.checkout.handlers.CountryListHandler;
import com.dranotix.mobile.android.library.checkout.handlers.SignUpWithIdentityHandler;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import timber.log.Timber;

public class SignUpModelImpl implements SignUpModel {
    /**
     * Maximum name length, inclusive: 128 characters pass and 129 fail.
     */
    private static final int VALID_NAME_LENGTH = 128;

    private CountryListHandler countryListHandler;
    private SignUpWithIdentityHandler signUpHandler;

    public SignUpModelImpl() {
        this.countryListHandler = new CountryListHandler();
        this.signUpHandler = new SignUpWithIdentityHandler();
    }

    @Override
    public boolean isNameValid(String name) {
        // Empty names are rejected before the length is read.
        return !TmUtil.isEmpty(name) && name.length() <= VALID_NAME_LENGTH;
    }

    @Override
    public boolean isEmailValid(String email) {
        return Utils.isValidEmailAddress(email) && Utils.isValidDomain(email);
    }

    @Override
    public boolean isPasswordLengthValid(String password) {
        return Utils.isValidPasswordLengthWithIdentity(password);
    }

    @Override
    public boolean isPasswordAlphaNumeric(String password) {
        return Utils.isAlphaNumericPassword(password);
    }

    @Override
    public boolean isZipCodeValid(String zipcode) {
        // Any non-empty value passes; the format is not checked for the chosen country.
        return !TmUtil.isEmpty(zipcode);
    }

    @Override
    public void getCountryList(CountryListHandler.CountryListListener listener) {
        countryListHandler.start(listener);
    }

    @Override
    public List<Country> parseLocalCountryList() {
        try {
            CheckoutDataManager checkoutDataManager = Checkout.getInstance(SharedToolkit
                    .getApplicationContext()).getDataManager();

            InputStream is = SharedToolkit.getApplicationContext().getResources()
                    .openRawResource(R.raw.country_list);
            CountryListParser parser = new CountryListParser();
            // The whole bundled list is parsed first; filterCountryList then keeps the countries
            // matching the available ID array.
            List<Country> tmxDomainCountries = parser.parse(Parsers.createJsonParser(is));
            int[] tmxCountryList = checkoutDataManager.getAvailableCountryList();
            List<Country> filteredTMXCountryList = checkoutDataManager.filterCountryList(tmxCountryList, tmxDomainCountries);

            return filteredTMXCountryList;
        } catch (IOException e) {
            Timber.i("TmSignUpActivity IO Exception: ", e);
        } catch (ParseException e) {
            Timber.i("TmSignUpActivity Parse Exception: ", e);
        }

        // Reached only after an IO or parse failure, so callers must handle a null list.
        return null;
    }

    @Override
    public void createAccount(String firstName, String lastName, String email, String password, String country, String zipCode, SignUpWithIdentityHandler.SignUpWithIdentityListener listener) {
        // Goes through the overload that sends a null marketing opt-in.
        signUpHandler.start(firstName, lastName, email, password, country, zipCode, listener);
    }

    /**
     * The body is empty, so calling this has no effect.
     */
    @Override
    public void handleLoginPassedToTMX() {
    }

    @Override
    public void cancelRequests() {
        // Both handlers are cancelled, and each stops only its own latest call.
        if (countryListHandler != null) {
            countryListHandler.cancel();
        }
        if (signUpHandler != null) {
            signUpHandler.cancel();
        }
    }

    @Override
    public boolean isOfflineMode() {
        // Offline only when the toolkit instance exists and reports no connection.
        return SharedToolkit.getInstance() != null && !SharedToolkit.isConnected(SharedToolkit.getApplicationContext());
    }
}
