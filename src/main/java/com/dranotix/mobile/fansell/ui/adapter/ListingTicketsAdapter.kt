/*
 * Shows a short menu of ticket-listing rows, each with a label, an icon and an optional count
 * badge. A tap is mapped by row position to the posted, sold or expired callback, so what each row
 * does depends on the order of the list passed to updateList. updateList replaces the list and
 * redraws all rows.
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.ListingRowModel
import java.util.ArrayList

class ListingTicketsAdapter(val listener: ListingTicketsClickListener) :
    RecyclerView.Adapter<ListingTicketsAdapter.RowViewHolder>() {

    private var dataSet: List<ListingRowModel> = ArrayList()

    class RowViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val rowName: TextView = v.findViewById(R.id.row_name)
        val ticketCount: TextView = v.findViewById(R.id.ticket_count)
        val imageView: ImageView = v.findViewById(R.id.imageView)
    }

    interface ListingTicketsClickListener {
        fun onClickPostedTickets()
        fun onClickSoldTickets()
        fun onClickExpiredTickets()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.ticket_listing_item, parent, false)
        return RowViewHolder(v)
    }

    override fun getItemCount(): Int {
        return dataSet.size
    }

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val data = dataSet[position]
        holder.rowName.text = data.rowName
        holder.imageView.setImageResource(data.imageResId)
        // Only the first row can show a count: a count of 3 at position 0 shows "3", while a count
        // of 3 at position 1, or 0 at position 0, hides the badge. INVISIBLE keeps the badge's
        // space in the layout.
        if (data.ticketCount > 0 && position == 0) {
            holder.ticketCount.visibility = View.VISIBLE
            holder.ticketCount.text = data.ticketCount.toString()
        } else {
            holder.ticketCount.visibility = View.INVISIBLE
        }
        holder.v.setOnClickListener {
            // Uses the position captured at bind time: 0 is posted, 1 sold and 2 expired, and taps
            // on any later row do nothing.
            when (position) {
                0 -> {
                    listener.onClickPostedTickets()
                }
                1 -> {
                    listener.onClickSoldTickets()
                }
                2 -> {
                    listener.onClickExpiredTickets()
                }
            }
        }
    }

    fun updateList(list: List<ListingRowModel>) {
        dataSet = list
        notifyDataSetChanged()
    }
}
