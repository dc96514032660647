/*
 * Shows attraction search results with a poster, a name and a genre, and passes a tapped
 * attraction to the listener. The update and clear methods report exact inserted and removed
 * ranges instead of a full refresh, so the rows shown stay correct only when each update follows a
 * clear. clearSearchList empties the held list in place, so that list must support clear().
 */
package com.dranotix.mobile.fansell.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.ui.custom.RoundedImageView
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData
import java.util.ArrayList

class FanSellerSearchAdapter(private val fanSellerSearchRecycleViewLister: FanSellerSearchRecycleViewLister) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts as an empty ArrayList, so clearSearchList can run before any update.
     */
    private var searchList: List<DiscoveryAttractionDetailsData> = ArrayList()

    class FanSellerSearchViewHolder(val v: View) : RecyclerView.ViewHolder(v) {
        val poster: RoundedImageView = v.findViewById<RoundedImageView>(R.id.fanSellerSearchImageView)
        val name: TextView = v.findViewById(R.id.fanSellerSearchNameTextView)
        val genre: TextView = v.findViewById(R.id.fanSellerSearchGenreTextView)
    }

    interface FanSellerSearchRecycleViewLister {
        fun openEventListing(searchData: DiscoveryAttractionDetailsData)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.fan_seller_search_list_item, parent, false)
        return FanSellerSearchViewHolder(v)
    }

    override fun getItemCount(): Int {
        return searchList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever builds FanSellerSearchViewHolder, so this cast holds for
        // every row.
        val viewHolder = holder as FanSellerSearchViewHolder
        val data = searchList[position]
        // Only the first image and first classification are used; a null or empty list gives null.
        viewHolder.poster.loadImage(data.images()?.firstOrNull()?.url())
        viewHolder.name.text = data.name()
        viewHolder.genre.text = data.classification()?.firstOrNull()?.genre()?.name()
        viewHolder.v.setOnClickListener {
            fanSellerSearchRecycleViewLister.openEventListing(data)
        }
    }

    fun updateSearchList(_searchList: List<DiscoveryAttractionDetailsData>) {
        searchList = _searchList
        // The caller clears the list first, so every row of the new list is inserted.
        notifyItemRangeInserted(0, searchList.size)
    }

    fun clearSearchList() {
        // The size is read before clearing because it is 0 afterwards; with 5 rows this removes
        // range (0, 5), and reading it later would remove nothing.
        val size = searchList.size
        (searchList as MutableList).clear()
        notifyItemRangeRemoved(0, size)
    }

}
