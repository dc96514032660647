/*
 * Shows a Lottie loading animation while fan-seller events load, then leaves for another screen. A
 * signed-out member goes straight to the empty page. A signed-in member waits on the view model's
 * events LiveData until it reports success or error. Success, the signed-out path and the error
 * dialog's button each start the next screen and then finish this one.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.fansell.R
import com.dranotix.android.shared.network.Status
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerDeeplinkBinding
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FanSellerLoadingActivity : Hilt_FanSellerLoadingActivity() {
    private val viewModel: FanSellerLoadingViewModel by viewModels()

    private lateinit var binding: ActivityFanSellerDeeplinkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_fan_seller_deeplink
        )

        binding.lottieView.playAnimation()
        // Signed-out members never observe events, and finishing right after starting the empty
        // page keeps this screen off the back stack.
        if (!MemberPreference.isSignedIn(this)) {
            launchFanSellerEmptyPage()
            finish()
        } else {
            loadEvents()
        }
    }

    private fun loadEvents() {
        // Observing with this activity ties delivery to its lifecycle. Any status other than
        // success or error falls to the empty branch, so the animation keeps playing.
        viewModel.events.observe(this, Observer { result ->
            when (result.status) {
                Status.SUCCESS -> {
                    launchFanSellLandingPage()
                    finish()
                }
                Status.ERROR -> handleEventsLoadingError(result.message)
                else -> {}
            }
        })
    }

    private fun handleEventsLoadingError(msg: String?) {
        // The dialog's button still leads to the landing page, so a failed load reaches the same
        // place once the member dismisses the notice.
        AlertDialogBox.createNotificationDialog(
            this,
            getString(R.string.unable_load_tickets),
            ""
        ) { _, _ ->
            launchFanSellLandingPage()
            finish()
        }.show()
    }

    private fun launchFanSellerEmptyPage() {
        val intent = Intent()
        intent.setClass(this, FanSellerEmptyActivity::class.java)
        startActivity(intent)
    }

    private fun launchFanSellLandingPage() {
        val intent = Intent()
        intent.setClass(this, FanSellerLandingActivity::class.java)
        startActivity(intent)
    }
}
