/*
 * Shows either a RecyclerView or a placeholder view, never both. Each adapter callback rechecks
 * whether the list is empty and switches their visibility. The constructor sets the starting state
 * from the given size. Later updates arrive only after the observer is registered on the adapter.
 */
package com.dranotix.mobile.foryou.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyDataObserver internal constructor(private var recyclerView: RecyclerView?, private var emptyView: View?, currentSize: Int) : RecyclerView.AdapterDataObserver() {
    init {
        setIfEmpty(currentSize == 0)
    }

    private fun setIfEmpty(isEmpty: Boolean) {
        // Does nothing until both an empty view and an adapter are present.
        if (emptyView != null && recyclerView!!.adapter != null) {
            emptyView!!.visibility = if (isEmpty) View.VISIBLE else View.GONE
            recyclerView!!.visibility = if (isEmpty) View.GONE else View.VISIBLE
        }
    }

    override fun onChanged() {
        super.onChanged()
        setIfEmpty(recyclerView?.adapter?.itemCount == 0)
    }

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
        super.onItemRangeChanged(positionStart, itemCount)
        setIfEmpty(itemCount == 0)
    }

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        super.onItemRangeInserted(positionStart, itemCount)
        setIfEmpty(recyclerView?.adapter?.itemCount == 0)
    }

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
        super.onItemRangeRemoved(positionStart, itemCount)
        setIfEmpty(recyclerView?.adapter?.itemCount == 0)
    }

}
