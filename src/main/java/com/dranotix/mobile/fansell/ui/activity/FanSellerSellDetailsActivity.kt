/*
 * Shows the details of one resale listing that arrives in the launch intent: seat, date, venue,
 * poster, a per-ticket price breakdown with the total payout, and a status badge. onCreate binds
 * the layout, reads the event, draws content under a transparent status bar, fills the views, and
 * then records a page view with the posting status. The event field is the state that setUpUI and
 * the click handler share. The posting status decides whether the edit and market-comparison
 * controls appear. One onClick method handles every tap and tells the views apart by comparing
 * them with the binding's views.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSellDetailsBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.util.FanSellerDateUtil
import com.dranotix.mobile.fansell.util.FanSellerUtil

class FanSellerSellDetailsActivity : AppCompatActivity(), View.OnClickListener {
    lateinit var binding: ActivityFanSellerSellDetailsBinding
    var event: FanSellerEvent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_sell_details)
        // Later steps dereference event with !!, so the launching intent must carry this extra
        // under exactly this key.
        event = intent.getParcelableExtra("FAN_SELLER_EVENT")
        setUpFullScreenView()
        setUpUI()

        // This runs after setUpUI, so the page view is logged only once the screen has been
        // filled.
        FanSellerTrackingDelegate.trackSellDetailPage(event!!.postingStatus)
    }

    private fun setUpFullScreenView() {
        //Make status bar transparent and only content is folded under
        with(window) {
            // The status bar colour set below takes effect only when
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set and FLAG_TRANSLUCENT_STATUS is cleared.
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // This lets the layout extend under the status bar, so the top views draw behind it.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            /* Sets status bar color to transparent */
            statusBarColor = Color.TRANSPARENT
        }
    }

    private fun setUpUI() {
        binding.sellDetailsSeatDetailsTextView.text = event!!.seat
        val eventDateTime = FanSellerDateUtil.convertStringToDateFormat(event!!.eventTime)
        // If parsing fails, the raw eventTime string goes into the month/date view, and the
        // day/time view keeps its layout text.
        if (eventDateTime != null) {
            binding.sellDetailsMonthDateTextView.text = FanSellerDateUtil.convertDateToMonthAndDate(eventDateTime)
            binding.sellDetailsDayTimeTextView.text = FanSellerDateUtil.convertDateToDayAndTimeActiveListing(eventDateTime)
        } else {
            binding.sellDetailsMonthDateTextView.text = event!!.eventTime
        }

        binding.backButton.setOnClickListener(this)
        // SOLD and EXPIRED hide the edit and comparison controls and attach no edit listener. The
        // other five listed statuses show them and make edit clickable. Any other status leaves
        // visibility as the layout sets it and attaches no edit listener.
        when (event!!.postingStatus) {
            "AVAILABLE" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }

            "PENDING CANCELED" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "NOT AVAILABLE" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "SOLD" -> {
                showHideUIBasedOnStatus(false)
            }

            "POSTED" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "PENDING POSTED" -> {
                showHideUIBasedOnStatus(true)
                binding.editListingButton.setOnClickListener(this)
            }
            "EXPIRED" -> {
                showHideUIBasedOnStatus(false)
            }
        }
        // This listener is attached whatever the status, but for SOLD and EXPIRED the view is GONE
        // and cannot be tapped.
        binding.seeAllTicketsTextView.setOnClickListener(this)
        val oneTicketPrice = event!!.payoutPrice.toDouble()
        // The total uses the payout price, not the listing price. For example, a payout of 12.5
        // with 2 tickets gives 25.0, and that string is passed on for rounding.
        val yourTotalPrice = oneTicketPrice * event!!.ticketCount.toDouble()
        binding.ticketListingPriceValue.text =
            "$" + FanSellerUtil.roundPriceValueToTwoDecimals(event!!.listingPrice) + " x " + event!!.ticketCount
        binding.serviceFeesValue.text =
            "- $" + FanSellerUtil.roundPriceValueToTwoDecimals(event!!.feePrice) + " x " + event!!.ticketCount
        binding.payoutPerTicketValue.text =
            "$" + FanSellerUtil.roundPriceValueToTwoDecimals(event!!.payoutPrice) + " x " + event!!.ticketCount
        binding.youWillGetPaidValue.text =
            "$" + FanSellerUtil.roundPriceValueToTwoDecimals(yourTotalPrice.toString())

        binding.sellDetailsLocationTextView.text = event!!.venueName
        binding.sellDetailsTitleTextView.text = event!!.eventName
        binding.sellDetailsPosterImageView.loadImage(event!!.imageUrl)
        binding.sellListingTextView.text = "Sell Listing # " + event!!.postingId

        setUpSpannableClickForVerifyAccount()

        FanSellerUtil.setTicketsStatus(binding.sellDetailsBadgeTextView, event!!)
    }

    private fun setUpSpannableClickForVerifyAccount() {
        //Spannable string for customized color & underline on verify your payout account
        val text = getString(R.string.verify_your_payout_account)
        val spannableVerifyAccount = SpannableStringBuilder(text)
        // This span makes part of the text open the payment options page in a Custom Tab.
        val verifyYourPayoutAccount: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val url = getString(R.string.payment_options_url)
                FanSellerNavigationUtil.openInChromeCustomTab(
                    this@FanSellerSellDetailsActivity,
                    url
                )
            }
            override fun updateDrawState(ds: TextPaint) {
                // The super call applies the default link colour and underline. The lines after it
                // replace the colour, the typeface and the underline.
                super.updateDrawState(ds)
                ds.color = SharedToolkit.getApplicationContext().getColor(R.color.get_started_blue)
                val typeface: Typeface? = ResourcesCompat.getFont(
                    SharedToolkit.getApplicationContext(),
                    R.font.averta_semibold
                )
                // Typeface.create applies bold on top of the loaded font, falling back to the
                // default family if getFont returns null.
                ds.typeface = Typeface.create(typeface, Typeface.BOLD)
                ds.isUnderlineText = false
            }
        }

        // The span covers characters 13 (inclusive) to 40 (exclusive) of the string resource.
        // setSpan throws if the text is shorter than 40 characters.
        spannableVerifyAccount.setSpan(verifyYourPayoutAccount, 13, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.yourAccountVerified.text = spannableVerifyAccount
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        binding.yourAccountVerified.movementMethod = LinkMovementMethod.getInstance()
    }


    /**
     * A single flag switches all four views together. false uses GONE, so the hidden views also
     * take up no space.
     */
    private fun showHideUIBasedOnStatus(visibility: Boolean) {
        val visibilityValue = if (visibility) View.VISIBLE else View.GONE
        binding.editListingButton.visibility = visibilityValue
        binding.marketComparisonTextView.visibility = visibilityValue
        binding.marketComparisonDescriptionTextView.visibility = visibilityValue
        binding.seeAllTicketsTextView.visibility = visibilityValue
    }

    override fun onClick(view: View?) {
        // Matching is by equality against the binding's views. A view that matches none of them is
        // ignored.
        when (view) {
            binding.seeAllTicketsTextView -> FanSellerNavigationUtil.jumpToEvent(
                this@FanSellerSellDetailsActivity,
                event!!.eventId
            )
            binding.editListingButton -> FanSellerNavigationUtil.jumpToSell(
                this@FanSellerSellDetailsActivity,event!!.eventId
            )
            binding.backButton -> onBackPressed()
        }
    }
}
