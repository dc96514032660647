/*
 * DiffUtil callback for attractions: rows match when their ids are equal, and they need rebinding
 * whenever data-class equality between the two versions fails.
 */
package com.dranotix.mobile.foryou.ui.more

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

object ForYouAttractionDiffUtil : DiffUtil.ItemCallback<ForYouAttraction>() {
    override fun areItemsTheSame(oldItem: ForYouAttraction, newItem: ForYouAttraction): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ForYouAttraction, newItem: ForYouAttraction): Boolean = oldItem == newItem
}
