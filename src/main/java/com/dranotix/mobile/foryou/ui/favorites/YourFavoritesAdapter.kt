/*
 * Shows favorite attractions in a list with one fixed header row before them and one fixed footer
 * row after them. Adapter positions are shifted by one from the backing list because of the
 * header. updateFavoriteList diffs the stored list against the new one, replaces the stored list
 * and then sends the changes to the adapter. Tapping a data row builds an Artist from the
 * attraction, tracks the tap and asks the listener to open the artist details. The header and
 * footer rows receive only the listener.
 */
package com.dranotix.mobile.foryou.ui.favorites

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.dranotix.android.shared.listeners.FavoritesListener
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerViewItemBinding
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecyclerviewFooterItemBinding
import com.dranotix.mobile.foryou.databinding.YourFavoritesRecylcerviewHeaderItemBinding
import java.util.ArrayList

class YourFavoritesAdapter(private val listener: FavoritesListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds only the data rows, so adapter position p shows list[p - 1]; an empty list still
     * leaves the header and footer.
     */
    private var list: List<ForYouAttraction> = ArrayList()

    companion object {
        const val HEADER_ITEM = 1
        const val DATA_ITEM = 2
        const val FOOTER_ITEM = 3
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder

        // Any view type other than header or footer gets a data row holder.
        when(viewType){
            HEADER_ITEM -> {
                val headerView = YourFavoritesRecylcerviewHeaderItemBinding.inflate(LayoutInflater.from(parent.context))
                holder = YourFavoritesHeaderViewHolder(headerView)
            }
            FOOTER_ITEM -> {
                val footerView = YourFavoritesRecyclerviewFooterItemBinding.inflate(LayoutInflater.from(parent.context))
                holder = YourFavoritesFooterViewHolder(footerView)
            }
            else -> {
                val binding = YourFavoritesRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context))
                holder = YourFavoritesViewHolder(binding)
            }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when(getItemViewType(position)){
            HEADER_ITEM -> {
                (holder as YourFavoritesHeaderViewHolder).bind(listener)
            }
            // The header takes position 0, so position 1 binds list[0].
            DATA_ITEM -> {
                (holder as YourFavoritesViewHolder).bind(list[position - 1], listener)
            }
            FOOTER_ITEM -> (holder as YourFavoritesFooterViewHolder).bind(listener)
        }
    }

    /**
     * Adds the header and footer rows: 3 favorites give 5 rows, and an empty list gives 2.
     */
    override fun getItemCount() = list.size + 2

    override fun getItemViewType(position: Int): Int {
        return when {
            position == 0 -> HEADER_ITEM
            // With 3 favorites, position 4 is the footer and positions 1 to 3 are data.
            position == list.size + 1 -> FOOTER_ITEM
            else -> DATA_ITEM
        }
    }

    fun updateFavoriteList(newList: List<ForYouAttraction>) {
        // The diff has to run against the old list, before the list is replaced.
        val diffResult = DiffUtil.calculateDiff(YourFavsDiffUtil(list, newList,this))
        // If the new list is missing any old attraction, a full refresh is requested as well.
        if(!newList.containsAll(list)){
            notifyDataSetChanged()
        }
        // The list is replaced before the updates are sent, so rows rebound by the dispatch read
        // the new data.
        list = newList
        diffResult.dispatchUpdatesTo(this)
    }

    class YourFavoritesViewHolder(val binding: YourFavoritesRecyclerViewItemBinding): RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ForYouAttraction, mListener: FavoritesListener){
            binding.artist = item
            // The Artist carries only the attraction's id and name, and tracking runs before the
            // details page opens.
            binding.root.setOnClickListener {
                val mArtist = Artist().apply {
                    tapId = item.id
                    artistName = item.name
                }
                ForYouTrackingUtil.trackForYouArtist(mArtist, "View Favorite")
                mListener.openArtistDetailsPage(mArtist)
            }
            // Applies the bound attraction now rather than on the next frame, so a recycled row
            // doesn't show stale data.
            binding.executePendingBindings()
        }
    }

    /**
     * Passes the listener to the header layout, which handles its own clicks.
     */
    class YourFavoritesHeaderViewHolder(val binding: YourFavoritesRecylcerviewHeaderItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(mListener: FavoritesListener) {
            binding.listener = mListener
        }
    }

    class YourFavoritesFooterViewHolder(val binding: YourFavoritesRecyclerviewFooterItemBinding): RecyclerView.ViewHolder(binding.root){
        fun bind(mListener: FavoritesListener){
            binding.listener = mListener
        }
    }
}
