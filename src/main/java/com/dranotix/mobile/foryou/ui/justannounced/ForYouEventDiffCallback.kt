/*
 * Tells DiffUtil how to compare For You events: a matching id means the same row, and full
 * equality decides whether that row must be rebound.
 */
package com.dranotix.mobile.foryou.ui.justannounced

import androidx.recyclerview.widget.DiffUtil
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent

object ForYouEventDiffCallback : DiffUtil.ItemCallback<ForYouEvent>() {
    override fun areItemsTheSame(oldItem: ForYouEvent, newItem: ForYouEvent): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ForYouEvent, newItem: ForYouEvent): Boolean = oldItem == newItem
}
