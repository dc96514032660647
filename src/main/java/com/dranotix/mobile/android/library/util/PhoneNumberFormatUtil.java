/*
 * Parses, validates and formats phone numbers through libphonenumber, reading any number written
 * without a leading plus as a US national number. One lazily created PhoneNumberUtil serves both
 * the instance and the static methods. Callers first get a parsed number from
 * getParsedPhoneNumber, or a country from getCountryFromPhoneNumber. They then pass that parsed
 * number to the region validity checks or to the format methods. Those checks and formatters
 * accept null and return false or an empty string instead of throwing.
 */
package com.dranotix.mobile.android.library.util;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.dranotix.common.TmUtil;

import java.util.Locale;

import timber.log.Timber;

public class PhoneNumberFormatUtil {

    /**
     * Region passed to parse, so a number without an international prefix is read as a national
     * number of this region.
     */
    private static final String DEFAULT_REGION = "US";

    private static PhoneNumberUtil phoneNumberUtil;

    /**
     * Created on first use without locking; getInstance hands back the library's single default
     * instance, so a repeated assignment stores the same object.
     */
    private static PhoneNumberUtil getPhoneNumberUtilInstance(){
        if(phoneNumberUtil == null){
            phoneNumberUtil = PhoneNumberUtil.getInstance();
        }
        return phoneNumberUtil;
    }

    public Phonenumber.PhoneNumber getParsedPhoneNumber(String numberString) throws NumberParseException {
        return getPhoneNumberUtilInstance().parse(numberString, DEFAULT_REGION);
    }

    /**
     * Checks against the given region code, so a number that is valid only for another country
     * returns false. A null number is logged and returns false.
     */
    public boolean isValidPhoneNumber(String countryCode, Phonenumber.PhoneNumber phoneNumber){
        boolean isValid = false;

        if(phoneNumber != null) {
            isValid = getPhoneNumberUtilInstance().isValidNumberForRegion(phoneNumber, countryCode);

            if (!isValid){
                Timber.e("Not a valid number");
            }
        } else {
            Timber.e("Phone number is null");
        }

        return isValid;
    }

    public boolean isValidPhoneNumber(Phonenumber.PhoneNumber phoneNumber){
        return isValidPhoneNumber(DEFAULT_REGION, phoneNumber);
    }

    /**
     * Parse errors propagate to the caller. When the library cannot tell which region the number
     * belongs to, it yields an empty region code, and the default selected country is returned
     * instead of a lookup.
     */
    public static FlagUtils.Country getCountryFromPhoneNumber(String phoneNumberString, Locale locale) throws NumberParseException {
        PhoneNumberUtil phoneUtil = getPhoneNumberUtilInstance();
        Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(phoneNumberString, DEFAULT_REGION);
        String regionCode = phoneUtil.getRegionCodeForNumber(phoneNumber);

        if (TmUtil.isEmpty(regionCode)) {
            return FlagUtils.getDefaultSelectedCountry();
        }
        return FlagUtils.getCountryForRegion(regionCode, locale);
    }

    public static String formatPhoneNumberInternational(Phonenumber.PhoneNumber phoneNumber) {
        String formattedNumber = "";

        if (phoneNumber != null) {
            formattedNumber = getPhoneNumberUtilInstance().format(phoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        }

        return formattedNumber;
    }

    /**
     * E.164 output is a plus sign, the country code and the digits with no spaces or punctuation.
     */
    public static String formatPhoneNumberE164(Phonenumber.PhoneNumber phoneNumber) {
        String formattedNumber = "";

        if (phoneNumber != null) {
            formattedNumber = getPhoneNumberUtilInstance().format(phoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.E164);
        }

        return formattedNumber;
    }
}
