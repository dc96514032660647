/*
 * Safetix sign-in presenter built on BasePresenter; a Google sign-in only writes a debug log, and
 * the token is not used.
 */
package com.dranotix.presencesdk.safetix

import android.util.Log

import com.dranotix.presencesdk.base.BasePresenter

class TmxSafetixSignInPresenter : BasePresenter<TmxSafetixSignInContract.View>(),
    TmxSafetixSignInContract.Presenter {

    override fun signedWithGoogle(googleToken: String) {
        Log.d("ASD", "sign in with google")
    }
}
