/*
 * Shows one of three favorite lists (artists, events or venues) in a RecyclerView, with the list
 * chosen once by favoriteSearchType at construction. getItemCount takes the size of the chosen
 * list, onCreateViewHolder inflates the matching layout, and onBindViewHolder hands the position
 * to the matching holder. Each holder fills its views and shows a filled or outlined heart from
 * isFavorite. A tap on the heart passes the wrapped entity and its position to the ClickListener.
 * The lists are held by reference and read at each bind, so changes appear only when rows are
 * rebound.
 */
package com.dranotix.mobile.android.library.fragment.favorite.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.imagecache.PicassoImageView
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ArtistOrVenueFavoriteSearchItemBinding
import com.dranotix.mobile.android.library.databinding.EventFavoriteSearchItemBinding
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType

/**
 * Only the list that matches favoriteSearchType is ever read; the other two are kept but never
 * touched.
 */
class ICCPFavoritesAdapter(
    private val artistList: MutableList<FavoriteForEntity<Artist>>,
    private val eventList: MutableList<FavoriteForEntity<Event>>,
    private val venueList: MutableList<FavoriteForEntity<Venue>>,
    private val favoriteSearchType: FavoriteSearchType,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * viewType is ignored because an adapter instance holds a single kind of row, so every holder
     * it creates has the same type.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (favoriteSearchType) {
            FavoriteSearchType.ARTIST, FavoriteSearchType.VENUE -> {
                val binding = ArtistOrVenueFavoriteSearchItemBinding.inflate(
                    LayoutInflater.from(
                        viewGroup.context
                    ), viewGroup, false
                )
                // Artists and venues share one layout; only the holder class differs, which
                // decides whether bind reads artistList or venueList.
                if (favoriteSearchType == FavoriteSearchType.ARTIST)
                    ArtistViewHolder(binding) else VenueViewHolder(binding)

            }
            FavoriteSearchType.EVENT -> {
                val binding = EventFavoriteSearchItemBinding.inflate(
                    LayoutInflater.from(
                        viewGroup.context
                    ), viewGroup, false
                )
                EventViewHolder(binding)
            }
        }
    }

    /**
     * The safe cast skips binding if a holder of another type arrives, which leaves that row
     * showing its old contents instead of throwing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (favoriteSearchType) {
            FavoriteSearchType.ARTIST -> {
                (holder as? ArtistViewHolder)?.bind(position)

            }
            FavoriteSearchType.EVENT -> {
                (holder as? EventViewHolder)?.bind(position)
            }
            FavoriteSearchType.VENUE -> {
                (holder as? VenueViewHolder)?.bind(position)
            }
        }
    }

    /**
     * With ARTIST, for example, three artists give a count of 3 even if the event and venue lists
     * are not empty.
     */
    override fun getItemCount(): Int {
        return when (favoriteSearchType) {
            FavoriteSearchType.ARTIST -> artistList.size
            FavoriteSearchType.EVENT -> eventList.size
            FavoriteSearchType.VENUE -> venueList.size
        }
    }


    /**
     * A missing artistName shows as empty text rather than the string "null".
     */
    inner class ArtistViewHolder(binding: ArtistOrVenueFavoriteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val nameTextView: TextView = binding.nameTextView
        private val favoriteImageView: ImageView = binding.favorite
        fun bind(position: Int) {
            nameTextView.text = artistList[position].entity.artistName ?: ""
            // The filled heart marks a favorite and the outline marks a non-favorite; both
            // branches set a drawable so recycled rows never keep the previous row's icon.
            if (artistList[position].isFavorite) {
                favoriteImageView.setImageDrawable(
                    favoriteImageView.resources.getDrawable(
                        R.drawable.baseline_favorite_white_24
                    )
                )
            } else {
                favoriteImageView.setImageDrawable(
                    favoriteImageView.resources.getDrawable(
                        R.drawable.baseline_favorite_border_white_24
                    )
                )
            }
            // The lambda captures the position given to this bind call, so it reports that index
            // and reads the list entry there when tapped, not when bound.
            favoriteImageView.setOnClickListener {
                clickListener.onClick(artistList[position], position)
            }
        }
    }

    inner class VenueViewHolder(binding: ArtistOrVenueFavoriteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val nameTextView: TextView = binding.nameTextView
        private val favoriteImageView: ImageView = binding.favorite
        fun bind(position: Int) {
            nameTextView.text = venueList[position].entity.venueName ?: ""
            if (venueList[position].isFavorite) {
                favoriteImageView.setImageDrawable(
                    favoriteImageView.resources.getDrawable(
                        R.drawable.baseline_favorite_white_24
                    )
                )
            } else {
                favoriteImageView.setImageDrawable(
                    favoriteImageView.resources.getDrawable(
                        R.drawable.baseline_favorite_border_white_24
                    )
                )
            }
            favoriteImageView.setOnClickListener {
                clickListener.onClick(venueList[position], position)
            }
        }
    }

    /**
     * Binds four fields from the Event plus the heart; any null value among them is shown as an
     * empty string.
     */
    inner class EventViewHolder(binding: EventFavoriteSearchItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private val eventImageView: PicassoImageView = binding.eventImage
        private val eventNameTextView: TextView = binding.eventName
        private val venueNameTextView: TextView = binding.venueName
        private val eventDateTextView: TextView = binding.eventDate
        private val favoriteImageView: ImageView = binding.favorite
        fun bind(position: Int) {
            eventNameTextView.text = eventList[position].entity.title ?: ""
            // A missing imageURL is passed as an empty string, and loadImage decides how to treat
            // it.
            eventImageView.loadImage(eventList[position].entity.imageURL ?: "")
            venueNameTextView.text = eventList[position].entity.venue?.venueName ?: ""
            // The date text comes from getEventDateText on the Event; a null result falls back to
            // an empty string.
            eventDateTextView.text = eventList[position].entity.getEventDateText() ?: ""
            if (eventList[position].isFavorite) {
                favoriteImageView.setImageDrawable(
                    favoriteImageView.resources.getDrawable(
                        R.drawable.baseline_favorite_white_24
                    )
                )
            } else {
                favoriteImageView.setImageDrawable(
                    favoriteImageView.resources.getDrawable(
                        R.drawable.baseline_favorite_border_white_24
                    )
                )
            }
            favoriteImageView.setOnClickListener {
                clickListener.onClick(eventList[position], position)
            }
        }
    }


    /**
     * value arrives untyped, as a FavoriteForEntity of Artist, Event or Venue according to
     * favoriteSearchType, so the receiver must cast it to use its fields.
     */
    interface ClickListener {
        fun onClick(value: Any, position: Int)
    }
}
