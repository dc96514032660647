/*
 * Compares a list with itself across a filter change: both sizes are the same count, and each
 * position is the same item with the same content only when the old and new filters are equal.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.recyclerview.widget.DiffUtil

class EventFilterDiffUtil (private val lastFilter: Int, private val newFilter: Int, private val size: Int): DiffUtil.Callback() {
    override fun getOldListSize(): Int {
        return size
    }

    override fun getNewListSize(): Int {
        return size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = lastFilter == newFilter

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = lastFilter == newFilter
}
