/*
 * Binds a list of event details into rows that show the start month and date, the day and time,
 * the first venue and the event name, and reports a tapped row's identifier to the listener.
 * updateEventListing swaps in a new list and redraws every row, and onBindViewHolder reads each
 * row from that list.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.util.DateFormatter
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.util.FanSellerDateUtil
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import java.util.ArrayList
import java.util.Date

class FanSellerEventListAdapter(val listener: EventListListener) :
    RecyclerView.Adapter<FanSellerEventListAdapter.FanSellerEventViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until updateEventListing stores a list.
     */
    private var eventListing: List<DiscoveryEventDetailsData> = ArrayList()

    class FanSellerEventViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val dateMonth: TextView = v.findViewById(R.id.fanSellerEventMonthTextView)
        val dateDayAndTime: TextView = v.findViewById(R.id.fanSellerEventDayAndTimeTextView)
        val location: TextView = v.findViewById(R.id.fanSellerEventLocationTextView)
        val name: TextView = v.findViewById(R.id.fanSellerEventNameTextView)
    }

    interface EventListListener {
        fun onClickEvent(eventId: String)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FanSellerEventViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.fan_seller_event_listing_item, parent, false)
        return FanSellerEventViewHolder(v)
    }

    override fun getItemCount(): Int {
        return eventListing.size
    }

    override fun onBindViewHolder(holder: FanSellerEventViewHolder, position: Int) {
        val data = eventListing[position]
        val dates = data.dates()
        val eventStartData = dates?.eventStartData()
        // Stays null when dates or the start value is missing; the two let calls below then give
        // null, which clears both date fields on a reused row.
        var convertDate: Date? = null
        if (dates != null && eventStartData != null) {
            convertDate = DateFormatter.convertStringToDateFormat(eventStartData)
        }
        holder.dateMonth.text = convertDate?.let { FanSellerDateUtil.convertDateToMonthAndDate(it) }
        holder.dateDayAndTime.text = convertDate?.let { FanSellerDateUtil.convertDateToDayAndTime(it) }
        val venueDetailsData = data.venueDataList()
        venueDetailsData?.let {
            // Only the first venue is shown; an empty venue list yields no venue.
            val venueData = venueDetailsData.firstOrNull() // First venue data
            if (venueData != null) {
                holder.location.text = "${venueData.name()} - ${venueData.cityName()}, ${venueData.stateCode()}"
            }
        }
        holder.name.text  = data.name()
        // A tap sends legacyId when it is non-null and falls back to id otherwise, so legacyId
        // "L1" with id "E9" sends "L1", and if both are null nothing is sent.
        holder.v.setOnClickListener {
            data.legacyId()?.let {
                listener.onClickEvent(data.legacyId()!!)
            } ?: run {
                data.id()?.let {
                    listener.onClickEvent(data.id()!!)
                }
            }
        }
    }

    /**
     * Keeps the given list itself, not a copy, and tells RecyclerView that every row may have
     * changed.
     */
    fun updateEventListing(_eventListing: List<DiscoveryEventDetailsData>) {
        eventListing = _eventListing
        notifyDataSetChanged()

    }

}
