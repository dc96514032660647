/*
 * Shows attractions as tappable rows, at most five, and keeps one list of tapped attractions
 * shared by the whole process. A row click marks its heart as favorite and records the attraction.
 * It then reports the attraction, its bound position and the row binding to the constructor
 * callback.
 */
package com.dranotix.mobile.foryou.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding

class MoreToLoveItemAdapter(private val onClick: (ForYouAttraction, Int, ForYouMoreLoveItemBinding) -> Unit) :
    ListAdapter<ForYouAttraction, MoreToLoveItemAdapter.ForYouViewHolder>(ForYouAttractionDiffUtil),
    MoreToLoveListener {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouViewHolder {
        val binding =
            ForYouMoreLoveItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForYouViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ForYouViewHolder, position: Int) {
        holder.bind(getItem(position), position)
    }

    // Shows at most five items
    override fun getItemCount(): Int {
        // For example, a list of 7 shows 5 rows and a list of 3 shows all 3. Items past index 4
        // stay in currentList but are never bound.
        return if (currentList.size <= 5) {
            currentList.size
        } else
            5
    }

    companion object {
        /**
         * Shared by every adapter instance. Each row click appends, so tapping the same row twice
         * adds the attraction twice.
         */
        val selectedForFavorite = mutableListOf<ForYouAttraction>()
    }

    override fun checkDuplicateAttraction(attraction: ForYouAttraction) {
        // Works on a copy, so submitting it lets the diff callback animate removal of the first
        // equal entry. An absent attraction leaves the list untouched.
        val newList = currentList.toMutableList()
        if (newList.contains(attraction)) {
            val indexToDelete = newList.indexOf(attraction)
            newList.remove(attraction)
            submitList(newList)
        }
    }

    class ForYouViewHolder(
        private val moreToLove: ForYouMoreLoveItemBinding,
        val onClick: (ForYouAttraction, Int, ForYouMoreLoveItemBinding) -> Unit
    ) : RecyclerView.ViewHolder(moreToLove.root) {
        lateinit var adapter: MoreToLoveItemAdapter

        fun bind(forYouAttraction: ForYouAttraction, position: Int) {

            moreToLove.attraction = forYouAttraction
            // Image and background are reset to the white heart on every bind, so a recycled
            // holder drops a previous row's favorite state.
            moreToLove.ivFavIcon.setImageDrawable(moreToLove.root.context.getDrawable(R.drawable.fav_heart_white))
            moreToLove.ivFavIcon.setBackgroundResource(R.drawable.fav_heart_white)
            moreToLove.root.setOnClickListener {
                moreToLove.ivFavIcon.setBackgroundResource(R.drawable.ic_favorite)
                MoreToLoveItemAdapter.selectedForFavorite.add(forYouAttraction)
                onClick(forYouAttraction, position, moreToLove)
            }
        }
    }
}
