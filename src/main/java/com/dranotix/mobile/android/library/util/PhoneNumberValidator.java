/*
 * Turns a raw phone string into exactly one callback. It parses the string through
 * PhoneNumberFormatUtil under that class's default region, then checks the result against the
 * caller's country code. It reports onValidPhoneNumber with the parsed number or
 * onInvalidPhoneNumber. Parse failures are logged and reported as invalid instead of being thrown
 * to the caller.
 */
package com.dranotix.mobile.android.library.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber;

import timber.log.Timber;

public class PhoneNumberValidator {

    private PhoneNumberFormatUtil phoneNumberFormatUtil;

    public PhoneNumberValidator(PhoneNumberFormatUtil phoneNumberFormatUtil) {
        this.phoneNumberFormatUtil = phoneNumberFormatUtil;
    }

    public void validate(String countryCode, String phoneNumberString, ValidatedPhoneNumberCallback callback) {
        try {
            Phonenumber.PhoneNumber phoneNumber = phoneNumberFormatUtil.getParsedPhoneNumber(phoneNumberString);

            if (phoneNumberFormatUtil.isValidPhoneNumber(countryCode, phoneNumber)) {
                callback.onValidPhoneNumber(phoneNumber);
            } else {
                callback.onInvalidPhoneNumber();
            }
        } catch (NumberParseException e) {
            Timber.d(e.getMessage());
            callback.onInvalidPhoneNumber();
        }
    }

}
