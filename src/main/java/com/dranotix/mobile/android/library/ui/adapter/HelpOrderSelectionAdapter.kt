/*
 * Lists one row per host order across the given events, showing the event name, date and order
 * number, plus a seat summary and ticket count when tickets for that order are known. At
 * construction the events are flattened into Order entries keyed by each host order's legacy id.
 * onBindViewHolder then looks that id up in orderTickets and passes the result to the holder's
 * bind. Tapping a row forwards the event and order id through HelpOrderSelectionListener, which
 * wraps a plain lambda.
 */
package com.dranotix.mobile.android.library.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.RecyclerHelpOrderSelectionItemBinding
import com.dranotix.presencesdk.event_tickets.PSDKEventTicket
import com.dranotix.presencesdk.eventlist.PSDKEvent
import java.text.SimpleDateFormat
import java.util.Locale

class HelpOrderSelectionAdapter(private val mEvents: List<PSDKEvent>,
                                private var orderTickets: Map<String, List<PSDKEventTicket>>,
                                val clickListener: HelpOrderSelectionListener) :
    RecyclerView.Adapter<HelpOrderSelectionAdapter.HelpOrderSelectionViewHolder>() {

    /**
     * Filled only by buildOrdersList from init, so it holds the orders as they were at
     * construction.
     */
    private val ordersList: MutableList<Order> = mutableListOf()

    init {
        buildOrdersList()
    }

    private fun buildOrdersList() {
        // Events with a null mHostOrders, and host orders with a null mLegacyOrderId, add no row.
        // Rows follow event order, then host order order; for example, events with two and one
        // legacy ids give three rows.
        mEvents.forEach { event ->
            event.mHostOrders?.forEach { hostOrder ->
                hostOrder.mLegacyOrderId?.also { ordersList.add(Order(it, event)) }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, typeView: Int): HelpOrderSelectionViewHolder {
        return HelpOrderSelectionViewHolder(HelpOrderSelectionViewHolder.from(parent))
    }

    override fun onBindViewHolder(viewHolder: HelpOrderSelectionViewHolder, position: Int) {

        val order = ordersList[position]
        // Null when orderTickets has no entry for this id, which makes bind hide the seat and
        // count views.
        val orderTicketList = orderTickets[order.orderId]
        viewHolder.bind(order, orderTicketList, clickListener)
    }

    override fun getItemCount(): Int = ordersList.size

    class HelpOrderSelectionViewHolder(val binding: RecyclerHelpOrderSelectionItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(order: Order,
                 tickets: List<PSDKEventTicket>?,
                 clickListener: HelpOrderSelectionListener) {

            with(binding) {

                // A non-blank mDateTimeUtc is shown exactly as stored, with no reformatting.
                val date = order.event.mEventDate?.mDateTimeUtc ?: ""
                val context = SharedToolkit.getApplicationContext()
                val orderNumber = String.format(context.getString(R.string.tm_order_number_chat_header), order.orderId)

                // Without a UTC date-time, fall back to the plain event date
                binding.date = if (date.isBlank()) {
                    // Parses mDate with the yyyy-MM-dd pattern and formats it as an English
                    // weekday, month and day. A null mDate yields an empty date.
                    SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).run {
                        order.event.mEventDate?.mDate?.let { parse(it) }
                            ?.let {
                                SimpleDateFormat("EEE, MMM d", Locale.ENGLISH).run {
                                    format(it)
                                }
                            }
                    } ?: ""
                } else {
                    date
                }

                tvHelpOrderSelectionArtistVenue.text = order.event.mEventName
                tvHelpOrderSelectionOrderNumber.text = orderNumber

                // The fallback branch runs only when tickets is null. An empty list changes
                // neither view's text nor its visibility.
                tickets?.run {
                    if (isNotEmpty()) {
                        tvHelpOrderSelectionSeatsSection.apply {
                            text = getSeatsSection(tickets)
                            visibility = View.VISIBLE
                        }

                        tvHelpOrderSelectionNoOfTickets.apply {
                            visibility = View.VISIBLE
                            // Two or more tickets use the count format string with the size;
                            // exactly one uses the single-ticket string.
                            text = if (tickets.size > 1) {
                                String.format(context.getString(R.string.tm_order_ticket_count), tickets.size)
                            } else {
                                context.getString(R.string.tm_order_single_ticket_count)
                            }
                        }
                    }
                } ?: run {
                    tvHelpOrderSelectionSeatsSection.visibility = View.GONE
                    tvHelpOrderSelectionNoOfTickets.visibility = View.GONE
                }

                // Setting the listener on every bind replaces the one from a recycled row's
                // previous order.
                tmOrderLayout.setOnClickListener {
                    clickListener.onClick(order.event, order.orderId)
                }
            }
        }

        /**
         * Expects a non-empty list, since tickets[0] is read before any emptiness check; seat
         * labels that are not numeric are skipped.
         */
        private fun getSeatsSection(tickets: List<PSDKEventTicket>) : String {

            val seats = StringBuilder()
            val context = SharedToolkit.getApplicationContext()

            // The extremes start at the opposite bounds so the first parsed label sets both; if no
            // ticket has a numeric seat label they stay at Int.MAX_VALUE and Int.MIN_VALUE.
            var firstSeatNumber = Int.MAX_VALUE
            var lastSeatNumber = Int.MIN_VALUE

            // Labels such as 12, GA, 14 and 13 give a first seat of 12 and a last of 14; GA fails
            // toIntOrNull and is skipped.
            tickets.forEach {
                it.mSeatLabel?.toIntOrNull()?.let {
                    firstSeatNumber =  Math.min(it, firstSeatNumber)
                }
                it.mSeatLabel?.toIntOrNull()?.let {
                    lastSeatNumber =  Math.max(it, lastSeatNumber)
                }
            }

            // Section and row come from the first ticket only, and are appended before the seat
            // range.
            tickets[0].mSectionLabel?.let {
                seats.append(String.format(context.getString(R.string.tm_order_ticket_sec), it))
            }

            tickets[0].mRowLabel?.let {
                seats.append(String.format(context.getString(R.string.tm_order_ticket_row), it))
            }

            // With no numeric labels the extremes stay crossed (MAX_VALUE above MIN_VALUE), so the
            // range is left out. A single numeric seat 7 gives the range 7 to 7.
            if (tickets.isNotEmpty() && firstSeatNumber <= lastSeatNumber) {
                seats.append(String.format(context.getString(R.string.tm_order_ticket_seats), firstSeatNumber, lastSeatNumber))
            }

            return seats.toString()
        }

        companion object {
            /**
             * Inflates without attaching to the parent, since RecyclerView attaches the row
             * itself.
             */
            fun from(viewGroup: ViewGroup): RecyclerHelpOrderSelectionItemBinding {
                val inflater = LayoutInflater.from(viewGroup.context)
                return DataBindingUtil.inflate(
                    inflater,
                    R.layout.recycler_help_order_selection_item,
                    viewGroup,
                    false
                )
            }
        }
    }

    /**
     * Wraps the lambda so the view holder can call onClick without knowing its source.
     */
    class HelpOrderSelectionListener(private val clickListener: (event: PSDKEvent, orderId: String) -> Unit) {

        fun onClick(event: PSDKEvent, orderId: String) = clickListener(event, orderId)
    }

    /**
     * Pairs a legacy order id with its event; equality as a data class compares both.
     */
    data class Order(val orderId: String, val event: PSDKEvent)
}
