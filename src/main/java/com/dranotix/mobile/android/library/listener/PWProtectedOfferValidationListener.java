/*
 * Single callback invoked once a password-protected offer has been validated.
 */
package com.dranotix.mobile.android.library.listener;

public interface PWProtectedOfferValidationListener {

    void onValidatePWProtectedOffer();

}
