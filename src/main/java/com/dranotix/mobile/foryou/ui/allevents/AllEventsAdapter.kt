/*
 * Shows one filter button per EventClassification and tracks which one is selected. selectedItem
 * starts at 0, so the first filter is marked selected by default. onBindViewHolder records each
 * bound button in btnList and attaches a click handler. A tap marks only that button as selected,
 * and calls FilterEventsListener.filterEvent only when the tap changes selectedItem.
 */
package com.dranotix.mobile.foryou.ui.allevents

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.databinding.ViewAllFilterRecyclerViewItemBinding
import com.dranotix.mobile.foryou.util.EventClassification

class AllEventsAdapter(
    private val list: List<EventClassification>,
    private val listener: FilterEventsListener
) :
    RecyclerView.Adapter<AllEventsAdapter.AllEventsViewHolder>() {
    /**
     * Collects every distinct button that has been bound, so a tap can clear the selection on all
     * the others.
     */
    private var btnList: MutableList<Button> = ArrayList()
    /**
     * Set in onCreateViewHolder from the application context; while it is still null, labels
     * resolve to empty strings.
     */
    private var context: Context? = null
    var selectedItem: Int = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllEventsViewHolder {
        context = parent.context.applicationContext
        val binding =
            ViewAllFilterRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context))
        return AllEventsViewHolder(binding)
    }

    private fun setFilterListener(holder: AllEventsViewHolder, position: Int) {
        holder.binding.bttnEventFilter.setOnClickListener { view ->
            // Only the tapped filter button stays selected
            btnList.forEach { btn -> btn.isSelected = btn == view }
            // Tapping the filter that is already selected sends no callback; for example, with
            // selectedItem 2, a tap on row 2 only refreshes the button states.
            if (selectedItem != holder.bindingAdapterPosition) {
                selectedItem = holder.bindingAdapterPosition
                listener.filterEvent(list[holder.bindingAdapterPosition].name, position)
            }

        }
    }

    override fun onBindViewHolder(holder: AllEventsViewHolder, position: Int) {
        // Holders are recycled, so the contains check keeps the same button from being added
        // twice.
        if (!btnList.contains(holder.binding.bttnEventFilter)) {
            btnList.add(holder.binding.bttnEventFilter)
        }
        holder.bind(
            context?.getString(list[position].filterKey).orEmpty(),
            selectedItem,
            position
        )
        setFilterListener(holder, position)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class AllEventsViewHolder(val binding: ViewAllFilterRecyclerViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: String, selectedItem: Int, position: Int) {
            binding.bttnEventFilter.text = item
            // Only the matching row is marked here; the other buttons are deselected in the click
            // handler.
            if (selectedItem == position) {
                binding.bttnEventFilter.isSelected = true
            }
        }
    }
}
