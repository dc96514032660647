/*
 * Renders one section per attraction: a "because you like" header over a nested list of up to
 * seven attractions of the same subGenre, drawn from the pool set by setAttractions. Every bind
 * builds a new MoreToLoveItemAdapter, installs it on the nested RecyclerView and swaps it into the
 * companion listener list. Clicks on child rows reach the constructor callback together with the
 * child adapter that owns the row. The pool starts empty, so until setAttractions runs, every
 * nested list is empty.
 */
package com.dranotix.mobile.foryou.ui.more

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveNestedLayoutBinding
import com.dranotix.mobile.foryou.util.EmptyDataObserver

class MoreToLoveParentAdapter(
    private val onClick: (
        ForYouAttraction,
        MoreToLoveItemAdapter,
        Int,
        ForYouMoreLoveItemBinding
    ) -> Unit
) :
    ListAdapter<ForYouAttraction, MoreToLoveParentAdapter.ForYouViewHolder>(ForYouAttractionDiffUtil) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForYouViewHolder {
        val binding =
            ForYouMoreLoveNestedLayoutBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        return ForYouViewHolder(binding, onClick)
    }

    override fun onBindViewHolder(holder: ForYouViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    companion object {
        /**
         * Holds the very list object passed to setAttractions, since the cast copies nothing.
         * Later changes to that list show up in future binds.
         */
        var moreAttractionsToLove = mutableListOf<ForYouAttraction>()
        val list = mutableListOf<MoreToLoveListener>()
        fun setAttractions(list: List<ForYouAttraction>) {
            moreAttractionsToLove = list as MutableList<ForYouAttraction>
        }
    }

    class ForYouViewHolder(
        private val moreToLove: ForYouMoreLoveNestedLayoutBinding,
        val onClick: (
            ForYouAttraction,
            MoreToLoveItemAdapter,
            Int,
            ForYouMoreLoveItemBinding
        ) -> Unit
    ) : RecyclerView.ViewHolder(moreToLove.root) {

        fun bind(forYouAttraction: ForYouAttraction) {
            // A fresh child adapter is built on every bind. The click reads the adapter the
            // RecyclerView holds when it fires, which is this one once it is set below.
            val itemAdapter = MoreToLoveItemAdapter { attraction, position, binding ->
                val mAdapter = (moreToLove.rvMoreToLoveParent
                    .adapter as MoreToLoveItemAdapter)
                onClick(attraction, mAdapter, position, binding)
            }
            moreToLove.forYouModel = forYouAttraction
            moreToLove.tvHeader.text =
                moreToLove.root.context.getString(R.string.because_you_like, forYouAttraction.name)
            (moreToLove.rvMoreToLoveParent.adapter as? MoreToLoveListener)?.let { list.remove(it) }
            moreToLove.rvMoreToLoveParent.adapter = itemAdapter
            val rvDivider = DividerItemDecoration(
                moreToLove.root.context,
                DividerItemDecoration.VERTICAL
            )
            // The custom drawable replaces the default divider only when the resource resolves.
            // Otherwise the platform's list divider is used.
            ContextCompat.getDrawable(
                moreToLove.root.context,
                R.drawable.custom_divider
            )?.let {
                rvDivider.setDrawable(it)
            }
            // Added only once per holder, so a recycled holder keeps a single divider.
            if (moreToLove.rvMoreToLoveParent.itemDecorationCount == 0) {
                moreToLove.rvMoreToLoveParent.addItemDecoration(
                    rvDivider
                )
            }
            // The pick is shuffled on every bind, so scrolling a section away and back can show
            // different attractions. With 10 matches, 7 random ones are submitted and the child
            // adapter shows only the first 5.
            val result =
                moreAttractionsToLove.filter { it.subGenre == forYouAttraction.subGenre }
                    .shuffled()
                    .take(7)

            itemAdapter.submitList(
                result
            )
            // Registered after submitList. The child adapter is new, so its first list is set at
            // once, and the size passed here equals result.size. The observer therefore sees only
            // later changes, such as removals through checkDuplicateAttraction.
            itemAdapter.registerAdapterDataObserver(
                EmptyDataObserver(
                    moreToLove.rvMoreToLoveParent,
                    moreToLove.tvEmpty,
                    itemAdapter.currentList.size
                )
            )
            // Adds this child adapter to the shared companion list; the adapter it replaced on
            // this holder was removed from that list above.
            list.add(itemAdapter)
        }
    }
}
