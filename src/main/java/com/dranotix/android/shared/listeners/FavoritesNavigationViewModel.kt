/*
 * Turns favorites screen callbacks into one-shot navigation values that an observer reads from a
 * LiveData. Each open call first stores what the target screen needs in a public field (event,
 * artist or list) and only then posts the target, so an observer can read those fields when it
 * handles the value. Values are wrapped in SingleLiveDataValue, and setUserLocation feeds a second
 * LiveData in the same way. All writes set LiveData.value, so callers must be on the main thread.
 */
package com.dranotix.android.shared.listeners

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.util.SingleLiveDataValue

class FavoritesNavigationViewModel : ViewModel(), FavoritesListener {

    private val favoritesNavigationMutableLiveData =
        MutableLiveData<SingleLiveDataValue<FavoritesNavigation>>()
    val favoritesNavigationLiveData: LiveData<SingleLiveDataValue<FavoritesNavigation>> =
        favoritesNavigationMutableLiveData

    private val userLocationMutableLiveData =
        MutableLiveData<SingleLiveDataValue<String>>()
    val userLocationLiveData: LiveData<SingleLiveDataValue<String>> =
        userLocationMutableLiveData

    var id: String = ""
        private set
    /**
     * Holds the list from the last openRecommendedEvents call and is empty until then; the
     * caller's list is stored as given, not copied.
     */
    var list: List<Any> = ArrayList(0)
        private set

    /**
     * Some calls replace this object and others mutate fields on the current one. An event passed
     * to an overflow or share call can later be changed by openVenueDetailsPage.
     */
    var event: Event = Event()
        private set
    /**
     * This Artist instance is never replaced: openArtistDetailsPage copies only tapId and
     * artistName into it, so its other fields keep earlier values and anyone holding this
     * reference sees the change.
     */
    val artist: Artist = Artist()

    override fun openAddFavorites() {
        favoritesNavigationMutableLiveData.value = SingleLiveDataValue(FavoritesNavigation.AddFavorites)
    }

    override fun openManageFavorites() {
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.ManageFavorites)
    }

    override fun openArtistDetailsPage(artist: Artist) {
        this.artist.tapId = artist.tapId
        this.artist.artistName = artist.artistName
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.ArtistDetailsPage)

        Log.i("For You", "Artist ID: " + artist.artistName);
    }

    override fun openEventDetailsPage(event: Event?) {
        // A null event emits ErrorEmptyEventID and leaves the stored event as it was.
        if (event == null) {
            favoritesNavigationMutableLiveData.value =
                SingleLiveDataValue(FavoritesNavigation.ErrorEmptyEventID)
        } else {
            // Null fields become empty strings. The stored event is replaced by a new one, so other
            // fields take their defaults.
            this.event = Event()
            this.event.tapId = event.tapId ?: ""
            this.event.title = event.title ?: ""
            favoritesNavigationMutableLiveData.value =
                SingleLiveDataValue(FavoritesNavigation.EventsDetailsPage)
        }
    }

    override fun openRecommendedEvents(list: List<Any>) {
        this.list = list
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.RecommendedEvents)
    }

    override fun openOverFlowMenuForYouScreen(event: Event) {
        // The caller's object itself is stored, so it stays shared with the caller until a later
        // call replaces it.
        this.event = event
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.OverFlowForYouPage)
    }

    override fun openOverFlowMenuAllEventsScreen(event: Event) {
        this.event = event
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.OverFlowAllEventsPage)
    }

    override fun openVenueDetailsPage(event: Event) {
        // Only venue is copied, into whichever event was stored last; for example, after
        // openEventDetailsPage the stored event is the fresh copy holding tapId and title, and it
        // gains this venue.
        this.event.venue = event.venue
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.VenueDetailsPage)
    }

    override fun openSharePage(event: Event) {
        this.event = event
        favoritesNavigationMutableLiveData.value = SingleLiveDataValue(FavoritesNavigation.SharePage)
    }

    override fun openForYou() {
        favoritesNavigationMutableLiveData.value = SingleLiveDataValue(FavoritesNavigation.ForYou)
    }

    override fun openSignIn() {
        favoritesNavigationMutableLiveData.value = SingleLiveDataValue(FavoritesNavigation.SignIn)
    }

    override fun openLocationActivity() {
        favoritesNavigationMutableLiveData.value =
            SingleLiveDataValue(FavoritesNavigation.LocationActivity)
    }

    /**
     * Emits the location on its own LiveData and does not touch the navigation stream.
     */
    fun setUserLocation(userLocation: String) {
        userLocationMutableLiveData.value = SingleLiveDataValue(userLocation)
    }
}
