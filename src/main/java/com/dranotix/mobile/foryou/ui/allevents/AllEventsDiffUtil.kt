/*
 * Tells DiffUtil how two ForYouEvent lists differ: rows with equal attractionName count as the
 * same item, and that item's contents are unchanged only if its id also matches.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

class AllEventsDiffUtil(
    private val list: List<ForYouEvent>,
    private val newList: List<ForYouEvent>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return list.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return list[oldItemPosition].attractionName == newList[newItemPosition].attractionName
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // For example, two rows with the same attractionName but ids 5 and 7 count as one item
        // whose contents changed, so the row is rebound in place rather than removed and
        // reinserted.
        return list[oldItemPosition].id == newList[newItemPosition].id &&
                list[oldItemPosition].attractionName == newList[newItemPosition].attractionName
    }
}
