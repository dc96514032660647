/*
 * Callback for the two outcomes of phone number validation, carrying the parsed libphonenumber
 * value on success.
 */
package com.dranotix.mobile.android.library.util;

import com.google.i18n.phonenumbers.Phonenumber;

public interface ValidatedPhoneNumberCallback {

    void onValidPhoneNumber(Phonenumber.PhoneNumber phoneNumber);

    void onInvalidPhoneNumber();
}
