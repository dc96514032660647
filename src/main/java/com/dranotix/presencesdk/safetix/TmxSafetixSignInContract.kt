/*
 * Presenter and view roles for signing in with Google under Safetix.
 */
package com.dranotix.presencesdk.safetix

interface TmxSafetixSignInContract {
    interface Presenter {
        fun signedWithGoogle(googleToken: String)
    }

    interface View {
        fun launchSignInWithGoogle()
    }
}
