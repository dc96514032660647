/*
 * Finishes at once after passing the launching deep link's data to VenmoUtil, which stores any
 * payment nonce or error in SharedToolkit for the checkout page.
 */
package com.dranotix.mobile.android.library.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dranotix.mobile.android.library.checkout_payment_util.VenmoUtil
import timber.log.Timber

class ResumeDeeplinkActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.let {
            // The error is parsed only when the link carries no nonce parameter.
            if (null != intent?.dataString && VenmoUtil.getVenmoPaymentNonce(intent?.dataString!!)) {
                Timber.d("Venmo Resume From Deeplink, Bundle: ${intent?.extras}")
            } else if (null != intent?.dataString && VenmoUtil.getVenmoError(intent?.dataString!!)) {
                Timber.d("Venmo Resume From Deeplink, Bundle: ${intent?.extras}")
            }
        }

        finish()
    }
}
