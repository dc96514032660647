/*
 * Callbacks from the sign-up screen: submit tapped, success or failure acknowledged.
 */
package com.dranotix.mobile.android.library.checkout.activity;

public interface TmSignUpViewListener {

    void onSignUpClick();

    void onSignUpSuccessAcknowledge();

    void onSignUpFailureAcknowledge();

}
