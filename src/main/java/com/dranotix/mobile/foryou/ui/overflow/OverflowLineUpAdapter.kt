package com.dranotix.mobile.foryou.ui.overflow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.obrenor.app.model.Artist
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.common.TmUtil
import com.dranotix.mobile.foryou.databinding.OverflowPageLineUpItemBinding
import com.dranotix.mobile.foryou.ui.OverflowMenuOriginScreen

/**
 * Every row uses one view type, which lets onBindViewHolder cast each holder to
 * OverflowLineupViewHolder without checking.
 */
class OverflowLineUpAdapter(
    private var list: List<Artist>,
    private val lineUpSelectedFunction: (Artist) -> Unit,
    private val originScreen: OverflowMenuOriginScreen
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called when RecyclerView needs a new [ViewHolder] of the given type to represent
     * an item.
     *
     *
     * This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     *
     *
     * The new ViewHolder will be used to display items of the adapter using
     * [.onBindViewHolder]. Since it will be re-used to display different
     * items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary [View.findViewById] calls.
     *
     * @param parent The ViewGroup into which the new View will be added after it is bound to
     * an adapter position.
     * @param viewType The view type of the new View.
     *
     * @return A new ViewHolder that holds a View of the given view type.
     * @see .getItemViewType
     * @see .onBindViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view is inflated without a parent, so its layout params are not taken from the
        // RecyclerView and attribute-derived sizing may differ from an inflate with parent and
        // attachToRoot false.
        return OverflowLineupViewHolder(
            OverflowPageLineUpItemBinding.inflate(LayoutInflater.from(parent.context)),
            originScreen
        )
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the [ViewHolder.itemView] to reflect the item at the given
     * position.
     *
     *
     * Note that unlike [android.widget.ListView], RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the `position` parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use [ViewHolder.getAdapterPosition] which will
     * have the updated adapter position.
     *
     * Override [.onBindViewHolder] instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder The ViewHolder which should be updated to represent the contents of the
     * item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OverflowLineupViewHolder).bind(list[position], lineUpSelectedFunction)
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Replacing the list does not notify the adapter, so rows already on screen keep their old
     * data until the caller invalidates them, for example with notifyDataSetChanged().
     */
    fun updateArtistList(newList: List<Artist>) {
        list = newList
    }

    class OverflowLineupViewHolder(
        val binding: OverflowPageLineUpItemBinding,
        val originScreen: OverflowMenuOriginScreen
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: Artist, lineUpSelectedFunction: (Artist) -> Unit) {
            binding.name = item.getArtistName()
            binding.imageUrl = item.getImageUrl()
            // The listener is set again on every bind, so a recycled holder always reports the
            // artist it currently shows, never the one from an earlier position.
            binding.overflowPageLineUpTitle.setOnClickListener {
                // Tracking runs before the callback so the click is recorded even if the callback
                // navigates away or throws.
                trackLineUpTitleClick(item)
                lineUpSelectedFunction(item)
            }
        }

        private fun trackLineUpTitleClick(artistData: Artist) {
            val artistId = artistData.getTapId()
            val artistName = artistData.getArtistName()

            val trackingDataMap: MutableMap<String, String> = HashMap()

            // Empty or missing values are left out of the map rather than sent as blanks; with
            // neither present the event is still sent with an empty map.
            if (!TmUtil.isEmpty(artistId)) {
                trackingDataMap["digitalData.page.attributes.artistID"] = artistId
            }
            if (!TmUtil.isEmpty(artistName)) {
                trackingDataMap["digitalData.page.attributes.artistName"] = artistName
            }
            // The action label embeds the origin screen, so the same tap yields distinct labels
            // per screen, e.g. "Event Card - <label> - Artist Page".
            UalAnalyticsDelegate.trackActionWithCustomDimensions(
                "For You",
                "Event Card - " + originScreen.label + " - Artist Page",
                "Click",
                trackingDataMap
            )
        }
    }

}
