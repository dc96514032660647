/*
 * Compares two attraction lists by index for DiffUtil. Items match only at the same index with the
 * same name. Contents match only when the index, id and name all agree.
 */
package com.dranotix.mobile.foryou.ui.favorites

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

class YourFavsDiffUtil(private val list: List<ForYouAttraction>, private val newList: List<ForYouAttraction>, private val adapter: YourFavoritesAdapter) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = list.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Items at different indexes never match, so a moved attraction is reported as a removal plus
     * an insertion.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItemPosition == newItemPosition && list[oldItemPosition].name == newList[newItemPosition].name

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A mismatch in index, id or name reports the item as changed; the diff result alone
        // notifies the adapter.
        if (oldItemPosition != newItemPosition ||
            list[oldItemPosition].id != newList[newItemPosition].id ||
            list[oldItemPosition].name != newList[newItemPosition].name) {
            return false
        }
        return true
    }
}
