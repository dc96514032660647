/*
 * A RecyclerView adapter that lists DisplayableOrder items for the user to pick from.
 * onCreateViewHolder inflates a row and passes the shared click callback and its inflater to the
 * holder. onBindViewHolder then calls bind with the order at that position. bind writes the first
 * section/seat pair into the row itself and inflates one extra view for each remaining pair. Each
 * pair's first string is split on underscores into section, row and a general-admission flag, and
 * that flag changes the label format and hides seats.
 */
package com.dranotix.presencesdk.event_tickets

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.presencesdk.R

internal class OrderSelectorAdapter(
    private val orders: List<DisplayableOrder>,
    private val clickListener: (Int) -> Unit
) :
    RecyclerView.Adapter<OrderSelectorAdapter.ViewHolder>() {

    class ViewHolder(
        private val view: View,
        private val clickListener: (Int) -> Unit,
        private val layoutInflater: LayoutInflater
    ) : RecyclerView.ViewHolder(view) {

        fun bind(orderData: DisplayableOrder) {
            val orderIdView = view.findViewById<TextView>(R.id.presence_sdk_order_id)
            orderIdView.text = orderData.orderId
            setSectionAndSeat(
                view,
                if (orderData.sections.isEmpty()) {
                    // With no sections, a blank pair splits to section "" and row "" with GA
                    // false, so both the section and seat views end up GONE.
                    Pair("", "")
                } else {
                    orderData.sections.first()
                }
            )
            val otherSections = view.findViewById<LinearLayout>(R.id.presence_sdk_other_sections)
            // Holders are recycled, so views added for an earlier order must be cleared, or their
            // extra sections would pile up.
            otherSections.removeAllViews()
            if (orderData.hasAdditionalSections()) {
                // Index 0 is already shown in the main row, so only the later pairs get inflated
                // views.
                for (i in 1 until orderData.sections.size) {
                    // Passing attachToRoot false returns the inflated child itself, which is then
                    // added explicitly with addView.
                    val sectionView = layoutInflater.inflate(
                        R.layout.presence_sdk_select_order_section_seat,
                        otherSections,
                        false
                    )
                    setSectionAndSeat(
                        sectionView,
                        orderData.sections[i]
                    )
                    otherSections.addView(sectionView)
                }
            }
            // The position is read when the click happens, not when the row is bound, so the
            // callback gets the holder's current adapter position.
            view.setOnClickListener { clickListener.invoke(adapterPosition) }
        }

        private fun setSectionAndSeat(
            view: View,
            sectionRowAndSeats: Pair<String, String>
        ) {
            // The first part is encoded as "section_row_isGA"
            val sectionAndRow = sectionRowAndSeats.first.split("_")
            // Example: "101_B_false" gives section "101", row "B" and isGA false. Only a third
            // part equal to "true", ignoring case, sets isGA.
            val section = if (sectionAndRow.isNotEmpty()) {
                sectionAndRow.first()
            } else {
                ""
            }
            val row = if (sectionAndRow.size > 1) {
                sectionAndRow[1]
            } else {
                ""
            }
            val isGA = if (sectionAndRow.size > 2) {
                sectionAndRow[2].toBoolean()
            } else {
                false
            }
            val secRowText = getSecRowText(section, row, isGA)
            val secView = view.findViewById<TextView>(R.id.presence_sdk_section)
            if (secRowText.isNotBlank()) {
                secView.visibility = View.VISIBLE
                secView.text = secRowText
            } else {
                secView.visibility = View.GONE
            }

            val seats = sectionRowAndSeats.second
            val seatsView = view.findViewById<TextView>(R.id.presence_sdk_seat)
            // General-admission entries never show seats, even when seat text is present.
            if (seats.isNotBlank() && !isGA) {
                seatsView.visibility = View.VISIBLE
                seatsView.text = view.context.getString(R.string.precense_sdk_seat_holder, seats)
            } else {
                seatsView.visibility = View.GONE
            }
        }

        /**
         * GA entries use the raw section and row; others wrap each in its placeholder string. The
         * row is prefixed with a space, so with a blank section the text starts with a space, yet
         * it still passes the isNotBlank check in setSectionAndSeat.
         */
        private fun getSecRowText(section: String, row: String, isGA: Boolean): String {
            val secRowText = StringBuilder()
            if (section.isNotBlank()) {
                if (isGA) {
                    secRowText.append(section)
                } else {
                    secRowText.append(
                        view.context.getString(
                            R.string.presence_sdk_sec_placeholder,
                            section
                        )
                    )
                }
            }
            if (row.isNotBlank()) {
                if (isGA) {
                    secRowText.append(" $row")
                } else {
                    secRowText.append(
                        " " + view.context.getString(
                            R.string.presence_sdk_row_placeholder,
                            row
                        )
                    )
                }
            }
            return secRowText.toString()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The same inflater is kept by the holder and reused in bind to inflate extra section
        // views.
        val layoutInflater = LayoutInflater.from(parent.context)
        val view =
            layoutInflater.inflate(R.layout.presence_sdk_select_order_item, parent, false)
        return ViewHolder(view, clickListener, layoutInflater)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(orders[position])
    }

    override fun getItemCount(): Int {
        return orders.size
    }

}
