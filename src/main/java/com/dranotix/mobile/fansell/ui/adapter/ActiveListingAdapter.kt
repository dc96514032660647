/*
 * Binds a list of FanSellerEvent items to cards that show a poster, date, venue, title, seat and a
 * status badge with an optional call-to-action label. The posting status string chooses the badge
 * colour and text, the button text and visibility, and which listener callback a card click fires.
 * updateList replaces the list wholesale and clearEventList empties it, and each triggers a full
 * redraw rather than per-item change notices.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.ui.custom.RoundedImageView
import com.dranotix.mobile.fansell.util.FanSellerDateUtil
import com.dranotix.mobile.fansell.util.FanSellerUtil

class ActiveListingAdapter(private val listener: EventCardListener): RecyclerView.Adapter<ActiveListingAdapter.ActiveListingViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; updateList swaps in a new mutable copy, so later
     * changes to the caller's list do not reach the adapter.
     */
    private var events: MutableList<FanSellerEvent> = mutableListOf()

    interface EventCardListener {
        fun onClickSellTickets(event: FanSellerEvent)
        fun onClickEditPost(event: FanSellerEvent)
        fun onClickSeeDetails(event: FanSellerEvent)
    }

    /**
     * Each child view is looked up once when the holder is created, so binding a recycled card
     * only sets values.
     */
    class ActiveListingViewHolder(val v: View): RecyclerView.ViewHolder(v) {
        val poster: RoundedImageView = v.findViewById(R.id.activeListingPosterImageView)
        val badge: TextView = v.findViewById(R.id.activeListingBadgeTextView)
        val dateMonth: TextView = v.findViewById(R.id.activeListingMonthDateTextView)
        val dateDayAndTime: TextView = v.findViewById(R.id.activeListingDayTimeTextView)
        val location: TextView = v.findViewById(R.id.activeListingLocationTextView)
        val title: TextView = v.findViewById(R.id.activeListingTitleTextView)
        val seatDetails: TextView = v.findViewById(R.id.activeListingSeatDetailsTextView)
        val ctaButton: TextView = v.findViewById(R.id.activeListingButtonCTATextView)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ActiveListingViewHolder {
        // Inflated with attachToRoot false because the recycler view attaches the item itself,
        // while passing parent still applies its layout params.
        val v: View =
        LayoutInflater.from(parent.context)
            .inflate(R.layout.fan_seller_active_listing_item, parent, false)
        return ActiveListingViewHolder(v)
    }

    override fun getItemCount(): Int {
        return events.size
    }

    override fun onBindViewHolder(
        holder: ActiveListingViewHolder,
        position: Int
    ) {
        val event = events[position]
        holder.poster.loadImage(event.imageUrl)
        setTicketsStatus(holder, event)
        setupClickListener(holder, event)
        holder.seatDetails.text = event.seat
        // convertStringToDateFormat returns a nullable date, and on success that date feeds both
        // the month-and-date label and the day-and-time label.
        val date = FanSellerDateUtil.convertStringToDateFormat(event.eventTime)
        date?.let {
            holder.dateMonth.text = FanSellerDateUtil.convertDateToMonthAndDate(it)
            holder.dateDayAndTime.text = FanSellerDateUtil.convertDateToDayAndTimeActiveListing(it)
        }
        // If parsing fails, the raw eventTime string is shown as received in the month field.
        if (date == null) {
            holder.dateMonth.text = event.eventTime
        }
        holder.location.text = event.venueName
        holder.title.text = event.eventName
    }

    private fun setTicketsStatus(holder: ActiveListingViewHolder, event: FanSellerEvent) {
        val context = holder.badge.context
        // Status strings not listed here leave the badge and button untouched.
        when (event.postingStatus) {
               "POSTED" -> {
                    FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_green)
                    // The plural resource takes ticketCount both as the quantity that picks the
                    // wording and as the format argument, so a count of 1 and a count of 3 can
                    // read differently; the for-sale text is appended after a space.
                    holder.badge.text = context.resources.getQuantityString(R.plurals.numberOfTicketsAvailable, event.ticketCount, event.ticketCount) + " " + context.getString(R.string.for_sale)
                   // The first dollar sign is literal and the second opens a template, so the
                   // label reads as a dollar sign, then the rounded price, then /ea.
                   holder.ctaButton.text = "$${FanSellerUtil.roundPriceValueToTwoDecimals(event.listingPrice)}/ea"
                   holder.ctaButton.isVisible = true
               }
            "PENDING POSTED",
            "PENDING CANCELED" -> {
                    // Both pending states share the yellow badge and the per-ticket price label.
                    FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_yellow)
                    holder.badge.text = context.getString(R.string.tickets_pending)
                       holder.ctaButton.text = "$${FanSellerUtil.roundPriceValueToTwoDecimals(event.listingPrice)}/ea"
                       holder.ctaButton.isVisible = true
               }
            "EXPIRED" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_red)
                holder.badge.text = context.getString(R.string.event_has_passed)
                holder.ctaButton.text = context.getString(R.string.see_details)
                // isInvisible hides the button but keeps its space, so the card layout does not
                // shift.
                holder.ctaButton.isInvisible = true
            }
            "NOT AVAILABLE" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_grey)
                holder.badge.text = context.getString(R.string.not_eligiable_for_sale)
                // Unlike the other branches, this one does not set the button text; it only hides
                // the button.
                holder.ctaButton.isInvisible = true
            }
            "SOLD" -> {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_green)
                FanSellerDateUtil.convertStringToDateFormat(event.postingDate)?.let {
                    FanSellerDateUtil.convertDateToDateAndYear(it)
                }
                holder.badge.text = context.getString(R.string.tickets_sold)
                holder.ctaButton.text = context.getString(R.string.see_details)
                holder.ctaButton.isVisible = true
            }
            "AVAILABLE" ->  {
                FanSellerUtil.changeColorOfBadge(holder.badge, R.color.badge_color_blue)
                // Uses the same plural lookup as the posted branch, without the for-sale suffix.
                holder.badge.text = context.resources.getQuantityString(R.plurals.numberOfTicketsAvailable, event.ticketCount, event.ticketCount)
                holder.ctaButton.text = context.getString(R.string.sell_tickets)
                holder.ctaButton.isVisible = true
            }
        }
    }

    private fun setupClickListener(holder: ActiveListingViewHolder, event: FanSellerEvent) {
        // Set on every bind so the lambda captures the event now at this position; statuses other
        // than POSTED, AVAILABLE and SOLD make the click do nothing.
        holder.v.setOnClickListener {
            when(event.postingStatus) {
                "POSTED" -> listener.onClickEditPost(event)

                "AVAILABLE" -> listener.onClickSellTickets(event)

                "SOLD" -> listener.onClickSeeDetails(event)
            }
        }
    }

    fun updateList(list: List<FanSellerEvent>) {
        events = list.toMutableList()
        // Every visible card is rebound, since no finer-grained change is reported.
        notifyDataSetChanged()
    }

    fun clearEventList() {
        // Clears the adapter's own copy in place, leaving the list passed to updateList unchanged.
        events.clear()
        notifyDataSetChanged()
    }
}
