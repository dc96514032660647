/*
 * Runs a favorites search for one kind of entity (event by default, else artist or venue), shows
 * the results with the user's saved favorites marked, and toggles a favorite when a row is
 * clicked. setSearchType picks the kind; doSearch puts the view into a loading state and starts
 * the matching Discovery request. On success it settles visibility, then fetches the saved
 * favorite IDs from DataServices and hands both to the matching mark method. That method maps the
 * results into a map, flags the IDs it finds, and passes the list to the view in the slot for that
 * kind. Click handlers delete or upsert through DataServices and flip the flag only after success.
 */
package com.dranotix.mobile.android.library.fragment.favorite.presenter

import com.obrenor.app.DataCallback
import com.obrenor.app.Progress
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.obrenor.app.model.ui.EntityList
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.android.library.dataservices.DataServices
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteForEntity
import com.dranotix.mobile.android.library.fragment.favorite.model.FavoriteSearchType
import com.dranotix.mobile.android.library.fragment.favorite.view.TmSearchFavoritesView
import com.dranotix.mobile.android.library.iccp.discovery.mapper.ArtistMapper
import com.dranotix.mobile.android.library.iccp.discovery.mapper.EventMapper
import com.dranotix.mobile.android.library.iccp.discovery.mapper.VenueMapper
import com.dranotix.voltron.CountryUtils
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.datamodel.DiscoveryAttractionsContainerData
import com.dranotix.voltron.datamodel.DiscoveryVenuesContainerData
import com.dranotix.voltron.datamodel.event.DiscoveryEventsContainerData

import timber.log.Timber

class TmSearchFavoritesPresenterImpl
constructor(val view: TmSearchFavoritesView) : TmSearchFavoritesPresenter {

    // Read by doSearch to choose the request, and by getSearchDescription; it keeps its value
    // across searches until setSearchType is called again.
    private var searchType = FavoriteSearchType.EVENT

    override fun setSearchType(favoriteSearchType: FavoriteSearchType) {
        searchType = favoriteSearchType
    }

    // Returns the Int carried by the current search type, so it changes as soon as setSearchType
    // is called.
    override fun getSearchDescription(): Int {
        return searchType.value
    }

    override fun doSearch(query: String?) {
        // A null query returns before any view call, so the view keeps whatever state it had.
        query ?: return

        // Loading state: spinner on, both lists hidden until a callback calls setVisibility.
        view.setProgressBarVisibility(true)
        view.setFavoriteListVisibility(false)
        view.setErrorListVisibility(false)
        // Only these three types start a request; for any other value no callback runs, so the
        // loading state set above stays.
        when (searchType) {
            FavoriteSearchType.EVENT -> searchEvents(query)
            FavoriteSearchType.ARTIST -> searchArtists(query)
            FavoriteSearchType.VENUE -> searchVenues(query)
            else -> {}
        }
    }

    // Ends the loading state and shows exactly one of the result list or the error list.
    private fun setVisibility(isSuccessfull: Boolean) {
        view.setProgressBarVisibility(false)
        view.setFavoriteListVisibility(isSuccessfull)
        view.setErrorListVisibility(!isSuccessfull)
    }


    private fun searchArtists(query: String) {
        Discovery.getInstance().getSearchSuggestForArtists(query).
                execute(object : NetworkCallback<DiscoveryAttractionsContainerData> {

                    // Visibility is set to success even when the result holds no attractions; the
                    // list is filled only after the favorites lookup returns.
                    override fun onSuccess(result: DiscoveryAttractionsContainerData?) {
                        setVisibility(true)
                        DataServices.getFavoriteArtistList(object: DataCallback<EntityList> {
                            override fun onSuccess(list: EntityList?) {
                                markFavoriteArtists(result, list?.entityList)
                            }

                            // If the saved favorites cannot be read, the results are still shown,
                            // just with nothing marked.
                            override fun onFailure(throwable: Throwable) {
                                markFavoriteArtists(result, null)
                            }

                            override fun onFinish() {
                            }

                            override fun onProgress(progress: Progress) {
                            }

                        })
                    }

                    // A network failure shows the error list and never calls markFavoriteArtists.
                    override fun onFail(error: NetworkFailure) {
                        setVisibility(false)
                        Timber.e("Search Failed:%s", error.message)
                    }
                })
    }

    // Internal rather than private, so other code in the module can call it. Nothing is sent to
    // the view when result or its attractions are null.
    internal fun markFavoriteArtists(result: DiscoveryAttractionsContainerData?, entityList: List<String>?) {
        result?.attractions()?.let {
            // The mapper gets the current country ID from the application context and returns a
            // map whose keys are looked up with the saved favorite ID strings.
            val resultMap = artistMapper.mapDiscoveryAttractionsContainerDataListToFavoriteForEntityMap(it, CountryUtils().getCountryID(SharedToolkit.getApplicationContext()))
            // Example: results with IDs a and b and saved IDs ["a", "c"] mark a as favorite, leave
            // b unmarked, and ignore c because it has no entry in the map.
            entityList?.forEach {
                resultMap[it]?.isFavorite = true
            }

            // The view takes three lists plus a type; only the artist slot is filled here, the
            // other two are empty.
            view.setFavoriteList(resultMap.values.toList(),
                    emptyList(),
                    emptyList(),
                    FavoriteSearchType.ARTIST)
        }
        // Logged even when result is null, in which case the size logged is null.
        Timber.i("Search Success, here are results size:%s", result?.attractions()?.size)
    }

    private fun searchEvents(query: String) {
        Discovery.getInstance().getEventsList(query).
                execute(object : NetworkCallback<DiscoveryEventsContainerData> {

                    // An empty or missing event list shows the error list, but the favorites
                    // lookup still runs either way.
                    override fun onSuccess(result: DiscoveryEventsContainerData?) {
                        if(result?.events().isNullOrEmpty()) {
                            setVisibility(false)
                        } else {
                            setVisibility(true)
                        }
                        // The named callback receives this presenter and the search result.
                        DataServices.getFavoriteEventList(TmSearchFavoritesPresenterImplFavoriteEventsCallback(this@TmSearchFavoritesPresenterImpl, result))
                    }

                    override fun onFail(error: NetworkFailure?) {
                        setVisibility(false)
                        Timber.e("Search Failed:%s", error?.message)
                    }
                })
    }

    internal fun markFavoriteEvents(result: DiscoveryEventsContainerData?, entityList: List<String>?) {
        // With a non-null but empty event list, the view still receives an empty event list here.
        result?.events()?.let {
            // Unlike the artist and venue mappers, this mapper is not given a country ID.
            val resultMap = eventMapper.mapDiscoveryEventDetailsDataListToFavoriteForEntityMap(it)
            entityList?.forEach {
                resultMap[it]?.isFavorite = true
            }

            // Only the event slot, the second list, is filled.
            view.setFavoriteList(emptyList(),
                    resultMap.values.toList(),
                    emptyList(),
                    FavoriteSearchType.EVENT)
        }
        Timber.i("Search Success, here are results size:%s", result?.events()?.size)
    }

    private fun searchVenues(query: String) {
        Discovery.getInstance().getSearchSuggestForVenues(query).
                execute(object : NetworkCallback<DiscoveryVenuesContainerData> {

                    override fun onSuccess(result: DiscoveryVenuesContainerData?) {
                        // As with artists, success visibility is set before any venues are mapped,
                        // even if none were returned.
                        setVisibility(true)
                        // The named callback receives this presenter and the search result.
                        DataServices.getFavoriteVenueList(TmSearchFavoritesPresenterImplFavoriteVenuesCallback(this@TmSearchFavoritesPresenterImpl, result))
                    }

                    override fun onFail(error: NetworkFailure?) {
                        setVisibility(false)
                        Timber.e("Search Failed:%s", error?.message)
                    }
                })
    }

    internal fun markFavoriteVenues(result: DiscoveryVenuesContainerData?, entityList: List<String>?) {
        // Same marking as for artists: map by ID, flag every saved ID found in the map, skip the
        // rest.
        result?.venues()?.let {
            val resultMap = venueMapper.mapDiscoveryVenuesContainerDataListToFavoriteForEntityMap(it, CountryUtils().getCountryID(SharedToolkit.getApplicationContext()))
            entityList?.forEach {
                resultMap[it]?.isFavorite = true
            }

            // Only the venue slot, the third list, is filled.
            view.setFavoriteList(emptyList(),
                    emptyList(),
                    resultMap.values.toList(),
                    FavoriteSearchType.VENUE)
        }
        Timber.i("Search Success, here are results size:%s", result?.venues()?.size)
    }

    // A row already marked favorite is deleted; an unmarked one is upserted. The flag is read at
    // click time, so a second click before the first call returns sends the same request again.
    override fun onArtistFavoriteClicked(artistFavorite: FavoriteForEntity<Artist>, position: Int) {
        if (artistFavorite.isFavorite) {
            DataServices.deleteArtistFavorite(artistFavorite.entity, object : DataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // The Boolean result is not checked: any onSuccess, even with false or null,
                    // flips the flag in place on the passed object, then redraws the row at
                    // position.
                    artistFavorite.isFavorite = !artistFavorite.isFavorite
                    view.updateAdapterItemAtPosition(position)
                }

                // On failure the flag and row stay unchanged, so the row keeps showing the state
                // stored before the click.
                override fun onFailure(throwable: Throwable) {
                }

                override fun onFinish() {
                }

                override fun onProgress(progress: Progress) {
                }
            })

        } else {
            DataServices.upsertArtistFavorite(artistFavorite.entity, object : DataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    artistFavorite.isFavorite = !artistFavorite.isFavorite
                    view.updateAdapterItemAtPosition(position)
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onFinish() {
                }

                override fun onProgress(progress: Progress) {
                }
            })
        }
    }

    // Same delete-or-upsert toggle as for artists, using the event calls.
    override fun onEventFavoriteClicked(eventFavorite: FavoriteForEntity<Event>, position: Int) {
        if (eventFavorite.isFavorite) {
            DataServices.deleteEventFavorite(eventFavorite.entity, object : DataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // Flips only in onSuccess, whatever the Boolean value.
                    eventFavorite.isFavorite = !eventFavorite.isFavorite
                    view.updateAdapterItemAtPosition(position)
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onFinish() {
                }

                override fun onProgress(progress: Progress) {
                }
            })

        } else {
            DataServices.upsertEventFavorite(eventFavorite.entity, object : DataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    eventFavorite.isFavorite = !eventFavorite.isFavorite
                    view.updateAdapterItemAtPosition(position)
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onFinish() {
                }

                override fun onProgress(progress: Progress) {
                }
            })
        }
    }

    // Same delete-or-upsert toggle as for artists, using the venue calls.
    override fun onVenueFavoriteClicked(venueFavorite: FavoriteForEntity<Venue>, position: Int) {
        if (venueFavorite.isFavorite) {
            DataServices.deleteVenueFavorite(venueFavorite.entity, object : DataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    // Flips only in onSuccess, whatever the Boolean value.
                    venueFavorite.isFavorite = !venueFavorite.isFavorite
                    view.updateAdapterItemAtPosition(position)
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onFinish() {
                }

                override fun onProgress(progress: Progress) {
                }
            })

        } else {
            DataServices.upsertVenueFavorite(venueFavorite.entity, object : DataCallback<Boolean> {
                override fun onSuccess(result: Boolean?) {
                    venueFavorite.isFavorite = !venueFavorite.isFavorite
                    view.updateAdapterItemAtPosition(position)
                }

                override fun onFailure(throwable: Throwable) {
                }

                override fun onFinish() {
                }

                override fun onProgress(progress: Progress) {
                }
            })
        }
    }

    // Created on first use, so a presenter that never maps artists never builds one.
    private val artistMapper: ArtistMapper by lazy {
        ArtistMapper()
    }

    private val eventMapper: EventMapper by lazy {
        EventMapper()
    }

    // Built on first access by the given initializer rather than by an inline lambda like the two
    // mappers above.
    private val venueMapper: VenueMapper by lazy(TmSearchFavoritesPresenterImplVenueMapperInitializer)


}
