/*
 * Spaces out list rows by giving each child a fixed bottom offset.
 */
package com.dranotix.mobile.fansell.ui.custom

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Leaves [verticalSpaceHeight] pixels below every item of a vertical list.
 */
class VerticalSpaceItemDecoration(private val verticalSpaceHeight: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The other sides stay zero, and the last item gets the gap too.
        outRect.bottom = verticalSpaceHeight
    }
}
