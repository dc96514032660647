/*
 * Shows ForYouEvent items in a RecyclerView, with ForYouEventDiffCallback deciding which rows
 * change when a new list is submitted. onCreateViewHolder gives each holder the shared click
 * callback. onBindViewHolder passes the event at that position to its holder. The holder fills the
 * row binding and sends row clicks back to the callback.
 */
package com.dranotix.mobile.foryou.ui.justannounced

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.ContextCallOutModel
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.JustAnnouncedItemBinding

class JustAnnouncedAdapter(private val onClick: (ForYouEvent) -> Unit) :
    ListAdapter<ForYouEvent, JustAnnouncedAdapter.ForYouViewHolder>(ForYouEventDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouViewHolder {
        val binding =
            JustAnnouncedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ForYouViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ForYouViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    class ForYouViewHolder(
        private val justAnnouncedBinding: JustAnnouncedItemBinding,
        val onClick: (ForYouEvent) -> Unit
    ) : RecyclerView.ViewHolder(justAnnouncedBinding.root) {
        fun bind(forYouEvent: ForYouEvent) {

            justAnnouncedBinding.justAnnounced = forYouEvent

            // The callout always shows the event's reason in white at 0.6 opacity. The reason must
            // be non-null, because the !! throws when it is null.
            justAnnouncedBinding.calloutsLayout.model =
                ContextCallOutModel(
                    title = forYouEvent.reason!!,
                    isVisible = true,
                    color = R.color.tm_rebrand_white,
                    opacity = 0.6f
                )

            justAnnouncedBinding.root.setOnClickListener {
                onClick(forYouEvent)
            }
        }
    }
}
