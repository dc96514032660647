/*
 * Maps an issuer code string to the drawable of its card brand, falling back to a generic card for
 * null or unrecognised codes. Several codes share one icon, so co-branded and alternate spellings
 * of a brand all resolve to one of four brand images.
 */
package com.dranotix.android.shared.resource;

import com.obrenor.app.model.CreditCardType;
import com.dranotix.android.shared.R;

import java.util.Locale;

/**
 * The icon of a card issuer (the issuer codes of CreditCardType).
 */
public class CreditCardResource {

    public static int getCreditCardImage(String issuer) {
        // Checked before toUpperCase, which would otherwise throw on a null issuer.
        if (issuer == null) {
            return R.drawable.tm_card_generic;
        }
        // Upper-casing with Locale.ROOT makes the match independent of the device language; "visa"
        // and "VISA" reach the same case when the constant is upper case.
        switch (issuer.toUpperCase(Locale.ROOT)) {
            case CreditCardType.CREDIT_CARD_CODE_VISA:
            case CreditCardType.CREDIT_CARD_CODE_CITIVISA:
                return R.drawable.tm_card_visa;
            case CreditCardType.CREDIT_CARD_CODE_MASTERCARD:
            case CreditCardType.CREDIT_CARD_CODE_MC:
            case CreditCardType.CREDIT_CARD_CODE_CITIMC:
            case CreditCardType.CREDIT_CARD_CODE_MAESTRO:
                return R.drawable.tm_card_mastercard;
            case CreditCardType.CREDIT_CARD_CODE_AMEX:
            case CreditCardType.CREDIT_CARD_CODE_AMERICAN_EXPRESS:
            case CreditCardType.CREDIT_CARD_CODE_CITIAMEX:
                return R.drawable.tm_card_amex;
            case CreditCardType.CREDIT_CARD_CODE_DISCOVER:
            case CreditCardType.CREDIT_CARD_CODE_DISCOVER_NETWORK:
            case CreditCardType.CREDIT_CARD_CODE_DISCOVER_NETWORK_2:
                return R.drawable.tm_card_discover;
            default:
                return R.drawable.tm_card_generic;
        }
    }
}
