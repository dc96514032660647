package com.dranotix.mobile.android.library.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.lansano.otpublishers.headless.Public.OTEventListener
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityOneTrustBinding
import timber.log.Timber

class CheckOneTrustActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOneTrustBinding
    private lateinit var oneTrust: OTPublishersHeadlessSDK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_one_trust)
        setUpOneTrust()
    }

    private fun setUpOneTrust() {
        val oneTrust = OTPublishersHeadlessSDK(this)
        oneTrust.addEventListener(oneTrustEventListener)
        // Set before setupUI: the SDK may report its views dismissed before setupUI returns.
        this.oneTrust = oneTrust
        oneTrust.setupUI(this, 0)
    }

    override fun onBackPressed() {
        //If oneTrust was never set up, create it so the consent status can still be read.
        if (!::oneTrust.isInitialized) {
            // Uses the application context so this fallback instance does not hold on to the
            // finishing activity.
            oneTrust = OTPublishersHeadlessSDK(applicationContext)
        }

        // Both back and the SDK dismiss callback end here, so the caller always gets a consent
        // result. The base handler comes after: before Android 13 it finishes at once, and a
        // result set after finish is not delivered.
        dismissOneTrust()
        super.onBackPressed()
    }

    private fun dismissOneTrust() {
        Timber.i("STARTUP - Finishing One Trust")

        //Return the consent status as the activity result.
        val consentStatus = oneTrust.getConsentStatusForGroupId("C0004")
        // The consent status Int from the SDK is passed through unchanged as the result code.
        setResult(consentStatus)

        finish()
    }

    private val oneTrustEventListener = object : OTEventListener() {
        override fun allSDKViewsDismissed(dismissedOTResponseType: String?) {
            // Fires once every OneTrust view is closed; the other callbacks are left empty on
            // purpose because only the final state is read.
            dismissOneTrust()
        }

        override fun onBannerClickedAcceptAll() {}

        override fun onBannerClickedRejectAll() {}

        override fun onHideBanner() {}

        override fun onHidePreferenceCenter() {}

        override fun onHideVendorList() {}

        override fun onPreferenceCenterAcceptAll() {}

        override fun onPreferenceCenterConfirmChoices() {}

        override fun onPreferenceCenterPurposeConsentChanged(purposeId: String?, consentStatus: Int) {}

        override fun onPreferenceCenterPurposeLegitimateInterestChanged(purposeId: String?, legitInterest: Int) {}

        override fun onPreferenceCenterRejectAll() {}

        override fun onShowBanner() {}

        override fun onShowPreferenceCenter() {}

        override fun onShowVendorList() {}

        override fun onVendorConfirmChoices() {}

        override fun onVendorListVendorConsentChanged(vendorId: String?, consentStatus: Int) {}

        override fun onVendorListVendorLegitimateInterestChanged(vendorId: String?, legitInterest: Int) {}
    }
}
