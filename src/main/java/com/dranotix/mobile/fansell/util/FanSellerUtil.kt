/*
 * Styles the status badge of a listing row. setTicketsStatus picks a colour and a text for each
 * posting status and hands the colour to changeColorOfBadge. That method paints a rounded shape
 * background and chooses white or black text for contrast. A separate helper rounds price strings
 * for display.
 */
package com.dranotix.mobile.fansell.util

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

object FanSellerUtil {

    /**
     *  Method for changing the styling of the Badge view
     */
    fun changeColorOfBadge(view: View, badgeColor: Int) {
        // The background is set before it is read below, so the cast and the mutate act on this
        // shape.
        view.setBackgroundResource(R.drawable.rounded_corners_10dp_radius)
        // The cast relies on the drawable resource set just above being a shape drawable; mutated, as every chip's
        // drawable shares one state and would take the last chip's colour.
        val gradientBadge = (view.background.mutate() as GradientDrawable)
        // The colour resource id is resolved to an ARGB int, which both setColor and the contrast
        // check need.
        val color = SharedToolkit.getApplicationContext().getColor(badgeColor)
        gradientBadge.setColor(color)
        // white words read on each fill but the yellow one (2:1), whose words are black
        (view as? TextView)?.setTextColor(if (ColorUtils.calculateContrast(Color.WHITE, color) >= 4.5) Color.WHITE else Color.BLACK)
    }

    /**
     * Set the Style and UI of the Badge view based on the Status
     */
    @SuppressLint("SetTextI18n")
    fun setTicketsStatus(view: TextView, event: FanSellerEvent) {
        val context = view.context
        // A status outside these branches leaves the view's earlier colour and text unchanged.
        when (event.postingStatus) {
            FanSellerConstants.POSTING_STATUS_POSTED -> {
                changeColorOfBadge(view, R.color.badge_color_green)
                // The plural resource picks its wording from ticketCount, which is also passed as
                // the format argument; the "for sale" text is appended after a space.
                view.text = context.resources.getQuantityString(
                    R.plurals.numberOfTicketsAvailable, event.ticketCount, event.ticketCount
                ) + " " + context.getString(R.string.for_sale)
            }
            FanSellerConstants.POSTING_STATUS_PENDING_POSTED -> {
                changeColorOfBadge(view, R.color.badge_color_yellow)
                view.text = context.getString(R.string.tickets_pending)
            }
            FanSellerConstants.POSTING_STATUS_EXPIRED -> {
                changeColorOfBadge(view, R.color.badge_color_red)
                view.text = context.getString(R.string.event_has_passed)
            }
            // A pending cancellation uses the same yellow badge and text as a pending posting.
            FanSellerConstants.POSTING_STATUS_PENDING_CANCELLED -> {
                changeColorOfBadge(view, R.color.badge_color_yellow)
                view.text = context.getString(R.string.tickets_pending)
            }
            FanSellerConstants.POSTING_STATUS_NOT_AVAILABLE -> {
                changeColorOfBadge(view, R.color.badge_color_grey)
                view.text = context.getString(R.string.not_eligiable_for_sale)
            }
            FanSellerConstants.POSTING_STATUS_SOLD -> {
                changeColorOfBadge(view, R.color.badge_color_green)
                val date: Date? =
                    FanSellerDateUtil.convertStringToDateFormat(event.postingDate)
                if (date != null) {
                    val dateString: String =
                        FanSellerDateUtil.convertDateToDateAndYear(date)
                }
                view.text = context.getString(R.string.tickets_sold)
            }
            // Shows the count alone, without the "for sale" suffix used for POSTED.
            FanSellerConstants.POSTING_STATUS_AVAILABLE -> {
                changeColorOfBadge(view, R.color.badge_color_blue)
                view.text = context.resources.getQuantityString(
                    R.plurals.numberOfTicketsAvailable, event.ticketCount, event.ticketCount
                )
            }
        }
    }

    fun roundPriceValueToTwoDecimals(priceValue: String): String {
        // Empty input gives an empty result.
        if (priceValue.isEmpty()) return ""
        // The value goes through Double, so the BigDecimal holds the binary value: "2.675" becomes
        // 2.67499…, which rounds to "2.67", and "10" becomes "10.00". A non-numeric string throws
        // NumberFormatException.
        return BigDecimal(priceValue.toDouble()).setScale(
            2, RoundingMode.HALF_EVEN
        ).toString()
    }
}
