/*
 * Shows a list of ForYouEvent items in one of two card layouts, chosen once by the
 * shouldChangeLayout constructor flag and used for every row. updateEventList replaces the backing
 * list and lets AllEventsDiffUtil work out which rows to insert, remove, move or rebind. Each bind
 * copies the ForYouEvent into a new Event with its Venue and Artist list. That Event goes to the
 * FavoritesListener when the card or its overflow button is tapped. The filter layout also sets
 * the row width and logs both taps, while the regular layout logs only the card tap.
 */
package com.dranotix.mobile.foryou.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.listeners.FavoritesListener
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.ContextCallOutModel
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveFilterRecyclerViewItemBinding
import com.dranotix.mobile.foryou.databinding.WeThinkYouLoveRecyclerViewItemBinding
import com.dranotix.mobile.foryou.ui.allevents.AllEventsDiffUtil

class WeThinkYouWillLoveAdapter(
    private val shouldChangeLayout: Boolean,
    private val listener: FavoritesListener
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts empty, so getItemCount is 0 until updateEventList is first called; the list is only
     * ever replaced whole, never changed in place.
     */
    private var list: List<ForYouEvent> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is ignored and the flag alone picks the holder type; onBindViewHolder casts on
        // the same flag, so the two branches must stay in step or the cast fails.
        return if (shouldChangeLayout) {
            // Inflated without a parent, so the row root gets no layout params from the
            // RecyclerView here.
            val binding =
                WeThinkYouLoveFilterRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context))
            WeThinkYouLoveFilterViewHolder(binding)
        } else {
            val binding =
                WeThinkYouLoveRecyclerViewItemBinding.inflate(LayoutInflater.from(parent.context))
            WeThinkYouLoveRegularViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (shouldChangeLayout)
            (holder as WeThinkYouLoveFilterViewHolder).bind(list[position], listener)
        else
            (holder as WeThinkYouLoveRegularViewHolder).bind(list[position], listener)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    fun updateEventList(newList: List<ForYouEvent>) {
        // The diff has to be computed against the old list before it is swapped out, and it runs
        // on the calling thread.
        val result = DiffUtil.calculateDiff(AllEventsDiffUtil(list, newList))
        list = newList
        // Dispatched after the swap so that getItemCount and any binds it triggers already see the
        // new list.
        result.dispatchUpdatesTo(this)
    }

    class WeThinkYouLoveFilterViewHolder(val binding: WeThinkYouLoveFilterRecyclerViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ForYouEvent, listener: FavoritesListener) {
            // Set on every bind because inflation had no parent: full width, with height taken
            // from the content.
            val params = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            )
            binding.root.layoutParams = params
            binding.weThinkYouLove = item
            // A new Event is built on each bind, and the click listeners below capture this
            // instance, so a rebind replaces both the Event and the listeners.
            val venue = Venue()
            venue.tapId = item.venueId
            venue.venueName = item.venueName
            venue.marketId = item.venueMarketId
            val event = Event()
            event.title = item.attractionName
            event.tapId = item.id
            event.venue = venue
            // city and region are written through event.venue, which is the same Venue object
            // assigned just above.
            event.venue.city = item.venueCity
            event.venue.region = item.venueState
            event.imageURL = item.attractionImageUrl
            val artists = ArrayList<Artist>()
            // Each artistList entry becomes one Artist, in the same order; an empty list gives an
            // Event with no artists.
            item.artistList.forEach { artistObj ->
                run {
                    val artist = Artist()
                    artist.tapId = artistObj.id
                    artist.artistName = artistObj.name
                    artist.imageUrl = artistObj.imageUrl
                    artists.add(artist)
                }
            }
            event.artists = artists.toList()
            // reason is force-unwrapped, so binding a ForYouEvent whose reason is null throws
            // NullPointerException.
            binding.contextLayout.model = ContextCallOutModel(item.reason!!, isVisible = true, color = R.color.tm_rebrand_blue, opacity = 1f)

            binding.root.setOnClickListener {
                // The tracking label is R.string.all_events formatted with "View Event" as its
                // argument.
                ForYouTrackingUtil.trackForYouEvent(
                    event,
                    binding.root.context.getString(R.string.all_events, "View Event")
                )
                listener.openEventDetailsPage(event)
            }

            binding.btnWeThinkYouLoveOverflow.setOnClickListener {
                // The overflow tap is tracked before the all-events overflow menu opens, unlike in
                // the regular layout.
                ForYouTrackingUtil.trackClickAction(
                    binding.root.context.getString(R.string.all_events, "View Details")
                )
                listener.openOverFlowMenuAllEventsScreen(event)
            }
        }
    }

    class WeThinkYouLoveRegularViewHolder(val binding: WeThinkYouLoveRecyclerViewItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(item: ForYouEvent, listener: FavoritesListener) {
            // Uses the same Event mapping as the filter holder, but leaves the root layout params
            // untouched.
            binding.weThinkYouLove = item
            val venue = Venue()
            venue.tapId = item.venueId
            venue.venueName = item.venueName
            venue.marketId = item.venueMarketId
            val event = Event()
            event.title = item.attractionName
            event.tapId = item.id
            event.venue = venue
            event.venue.city = item.venueCity
            event.venue.region = item.venueState
            event.imageURL = item.attractionImageUrl
            val artists = ArrayList<Artist>()
            item.artistList.forEach { artistObj ->
                run {
                    val artist = Artist()
                    artist.tapId = artistObj.id
                    artist.artistName = artistObj.name
                    artist.imageUrl = artistObj.imageUrl
                    artists.add(artist)
                }
            }
            event.artists = artists.toList()
            binding.contextLayout.model = ContextCallOutModel(item.reason!!, isVisible = true, color = R.color.tm_rebrand_blue, opacity = 1f)

            binding.root.setOnClickListener {
                // Tracked with a fixed label string rather than a formatted string resource.
                ForYouTrackingUtil.trackForYouEvent(
                    event,
                    "You Will Love Module"
                )
                listener.openEventDetailsPage(event)
            }

            binding.btnWeThinkYouLoveOverflow.setOnClickListener {
                // Opens the for-you overflow menu without any tracking call.
                listener.openOverFlowMenuForYouScreen(event)
            }
        }
    }
}
