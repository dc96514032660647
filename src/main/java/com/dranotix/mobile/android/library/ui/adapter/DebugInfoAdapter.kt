/*
 * Shows a fixed list of key/value string pairs in a RecyclerView, one row per pair:
 * onCreateViewHolder inflates a DebugInfoItemBinding row, and onBindViewHolder hands the pair at
 * that position to the holder, which writes first into the binding's key and second into its
 * value. The default empty list gives zero rows.
 */
package com.dranotix.mobile.android.library.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.android.library.databinding.DebugInfoItemBinding

class DebugInfoAdapter(
    private val list: List<Pair<String, String>> = mutableListOf()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DebugInfoItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DebugInfoViewHolder(binding)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates DebugInfoViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as DebugInfoViewHolder).bind(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    class DebugInfoViewHolder(
        val binding: DebugInfoItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Pair<String, String>) {
            binding.key = item.first
            binding.value = item.second
        }
    }
}
