/*
 * Backs the For You screen by loading a signed-in user's favorites, attractions and event lists
 * from a local cache and exposing them as LiveData. Loading runs through onLoad or onResume into
 * setData, which asks ShouldRefreshUseCase whether to keep what is shown, republish the cache, or
 * download from the network and then reread the cache. Each list is held twice: a private field
 * filled by getDataFromCache, and a LiveData that only setLiveData copies those fields into.
 * Sign-in, sign-out, failure and cancel events arrive on the main thread through EventBus and
 * drive the layout state, model state and sign-in flag. The instance registers with the bus in
 * init and unregisters in onCleared, so it must be cleared to stop receiving events.
 */
package com.dranotix.mobile.foryou.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.preferences.UserSignInCancelledEvent
import com.dranotix.android.shared.preferences.UserSignInEvent
import com.dranotix.android.shared.preferences.UserSignInFailedEvent
import com.dranotix.android.shared.preferences.UserSignOutEvent
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.data.userfavorite.entity.ForYouFavorite
import com.dranotix.mobile.foryou.usecase.DeleteForYouUseCase
import com.dranotix.mobile.foryou.usecase.DownloadForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.FavoriteAttractionForYouUseCase
import com.dranotix.mobile.foryou.usecase.attraction.GetFavoriteAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.attraction.GetSimilarAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.attraction.UpdateAttractionForYouUseCase
import com.dranotix.mobile.foryou.usecase.event.GetEventListWithSalesUseCase
import com.dranotix.mobile.foryou.usecase.event.GetEventsFromFavoriteAndSimilarAttractionsUseCase
import com.dranotix.mobile.foryou.usecase.event.GetUpcomingEventListByPopularSubGenreUseCase
import com.dranotix.mobile.foryou.usecase.event.GetUserFavoriteEventsUseCase
import com.dranotix.mobile.foryou.usecase.refresh.RefreshType
import com.dranotix.mobile.foryou.usecase.refresh.ShouldRefreshUseCase
import com.dranotix.mobile.foryou.usecase.refresh.ShouldRefreshUseCaseParams
import com.dranotix.mobile.foryou.usecase.userfavorite.GetUserFavoriteListUseCase
import com.dranotix.mobile.foryou.util.EventClassification
import com.dranotix.mobile.foryou.util.ForYouLayoutText
import com.dranotix.mobile.foryou.util.ForYouLayoutText.AddMoreFavorites
import com.dranotix.mobile.foryou.util.ForYouLayoutText.Empty
import com.dranotix.mobile.foryou.util.ForYouLayoutText.Loading
import com.dranotix.mobile.foryou.util.ForYouLayoutText.Login
import com.dranotix.mobile.foryou.util.Resource
import com.dranotix.mobile.foryou.util.isSuccess
import com.dranotix.mobile.foryou.util.mergeListWithoutNull
import com.dranotix.mobile.locationmanager.MarketLocationManager
import com.dranotix.voltron.datamodel.TrackingFavoritePushBatch

import java.util.Date

import javax.inject.Inject

import kotlin.Pair

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import timber.log.Timber

/**
 * Every collaborator is injected; the use cases are all called with Unit except
 * ShouldRefreshUseCase, UpdateAttractionForYouUseCase and FavoriteAttractionForYouUseCase, which
 * take real parameters.
 */
class ForYouViewModel @Inject constructor(
    private val downloadForYouUseCase: DownloadForYouUseCase,
    private val getUserFavoriteListUseCase: GetUserFavoriteListUseCase,
    private val getFavoriteAttractionsUseCase: GetFavoriteAttractionsUseCase,
    private val getSimilarAttractionsUseCase: GetSimilarAttractionsUseCase,
    private val getUserFavoriteEventsUseCase: GetUserFavoriteEventsUseCase,
    private val getEventListWithSalesUseCase: GetEventListWithSalesUseCase,
    private val getEventsFromFavoriteAndSimilarAttractionsUseCase: GetEventsFromFavoriteAndSimilarAttractionsUseCase,
    private val getUpcomingEventListByPopularSubGenreUseCase: GetUpcomingEventListByPopularSubGenreUseCase,
    private val shouldRefreshUseCase: ShouldRefreshUseCase,
    private val deleteForYouDB: DeleteForYouUseCase,
    private val updateAttractionForYouUseCase: UpdateAttractionForYouUseCase,
    private val favoriteAttractionsUseCase: FavoriteAttractionForYouUseCase,
    private val eventBus: EventBus
) : ViewModel() {
    /**
     * Cached copy filled by getDataFromCache; setData uses its emptiness to decide whether to read
     * the cache before asking about a refresh.
     */
    private var favoriteList: List<ForYouFavorite>? = null
    private val favoriteListMutableLiveData = MutableLiveData<List<ForYouFavorite>>()

    private var favoriteAttractionList: List<ForYouAttraction>? = null
    private val favoriteAttractionListMutableLiveData =
        MutableLiveData<List<ForYouAttraction>>()

    private var similarAttractionList: List<ForYouAttraction>? = null
    private val similarAttractionListMutableLiveData =
        MutableLiveData<List<ForYouAttraction>>()

    private var favoriteEventList: List<ForYouEvent>? = null
    private val favoriteEventListMutableLiveData =
        MutableLiveData<List<ForYouEvent>>()

    private var eventSaleList: List<ForYouEvent>? = null
    private val eventSaleListMutableLiveData = MutableLiveData<List<ForYouEvent>>()

    private var eventListFromFavoriteAndSimilarAttraction: List<ForYouEvent>? = null
    private val eventListFromFavoriteAndSimilarAttractionMutableLiveData =
        MutableLiveData<List<ForYouEvent>>()

    private var eventListBySubGenre: List<ForYouEvent>? = null
    private val eventListBySubGenreMutableLiveData =
        MutableLiveData<List<ForYouEvent>>()

    /**
     * Wrapped in SingleLiveDataValue so observers can treat each sign-in change as a one-off
     * event.
     */
    private val _isSignedIn = MutableLiveData<SingleLiveDataValue<Boolean>>()
    val isSignedIn: LiveData<SingleLiveDataValue<Boolean>> = _isSignedIn

    /**
     * Starts true and is recomputed by updateState and getDataFromCache; sign-out, sign-in failure
     * and cancel force it back to true.
     */
    private var hideFavorites: Boolean = true
    /**
     * Set to true by sign-out, failure and cancel, then passed to ShouldRefreshUseCaseParams so a
     * login change can trigger a refresh.
     */
    private var hasLoginStateChanged: Boolean = false

    /**
     * Holds Empty until the postValue calls from updateState in init are applied.
     */
    private val _getCurrentLayoutState = MutableLiveData<ForYouLayoutText>(Empty)
    val getCurrentLayoutState: MutableLiveData<ForYouLayoutText> = _getCurrentLayoutState

    private val _getCurrentModelState = MutableLiveData(SingleLiveDataValue(ForYouDataState.Empty))
    val getCurrentModelState:
            MutableLiveData<SingleLiveDataValue<ForYouDataState>> = _getCurrentModelState

    private val _hasEvents = MutableLiveData(false)
    val hasEvents: LiveData<Boolean> = _hasEvents

    /**
     * Overwritten with the current market id at the start of every setData call and passed into
     * the refresh parameters.
     */
    var marketID: Int = 0
    var userLocation: String = ""
    /**
     * Running total added to by each successful cache read; only sign-out and sign-in failure
     * reset it to 0.
     */
    var upcomingEvents: Int = 0
    var favoriteSize: Int = 0
    /**
     * Each successful read of favorite events appends to this list, so repeated reads add the same
     * events again.
     */
    var list: MutableList<ForYouEvent> = mutableListOf()

    /**
     * Defaults to the pair ("ALL", 0).
     */
    var currentActiveFilter: Pair<String, Int> = Pair("ALL", 0)

    private val _headerEventLiveData = MutableLiveData<ForYouEvent>()

    /**
     * updateState runs first so the initial layout and model states are posted before any bus
     * event can arrive.
     */
    init {
        updateState()
        eventBus.register(this)
    }

    val favoriteListLiveData: LiveData<List<ForYouFavorite>>
        get() = favoriteListMutableLiveData

    val favoriteAttractionListLiveData: LiveData<List<ForYouAttraction>>
        get() = favoriteAttractionListMutableLiveData

    val similarAttractionListLiveData: LiveData<List<ForYouAttraction>>
        get() = similarAttractionListMutableLiveData

    val favoriteEventListLiveData: LiveData<List<ForYouEvent>>
        get() = favoriteEventListMutableLiveData

    val eventSaleListLiveData: LiveData<List<ForYouEvent>>
        get() = eventSaleListMutableLiveData

    val eventListFromFavoriteAndSimilarAttractionLiveData: LiveData<List<ForYouEvent>>
        get() = eventListFromFavoriteAndSimilarAttractionMutableLiveData

    val eventListBySubGenreLiveData: LiveData<List<ForYouEvent>>
        get() = eventListBySubGenreMutableLiveData

    val headerEventLiveData: LiveData<ForYouEvent>
        get() = _headerEventLiveData

    /**
     * Posts Loading or Login depending on MemberPreference, then recomputes hideFavorites from the
     * current counters.
     */
    fun updateState() {
        _isSignedIn.postValue(SingleLiveDataValue(MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())))

        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {
            _getCurrentLayoutState.postValue(Loading)
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Loading))
        } else {
            _getCurrentLayoutState.postValue(Login)
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        }

        // Favorites show only when signed in with more than five favorites and a non-zero event
        // count; for example favoriteSize 6 and upcomingEvents 3 give false, while favoriteSize 5
        // gives true.
        hideFavorites =
            when {
                !MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()) -> true
                MemberPreference.isSignedIn(SharedToolkit.getApplicationContext()) &&
                        favoriteSize > 5 && upcomingEvents != 0 -> false
                else -> true
            }
    }

    fun noEvent() {
        _hasEvents.postValue(false)
    }

    /**
     * An empty list posts false, any non-empty list posts true.
     */
    fun hasEvents(mList: List<ForYouEvent>) {
        _hasEvents.postValue(mList.isNotEmpty())
    }

    /**
     * Returns a new list each call with the same five entries in fixed order, All first.
     */
    fun createFilterData(): MutableList<EventClassification> {
        val list = mutableListOf<EventClassification>()
        list.add(EventClassification.All)
        list.add(EventClassification.Favorites)
        list.add(EventClassification.Concerts)
        list.add(EventClassification.Sports)
        list.add(EventClassification.Theater)

        return list
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInEvent(event: UserSignInEvent) {
        // Ignored while the screen is in its empty state
        if (_getCurrentModelState.value?.content != ForYouDataState.Empty) {
            // Moves to Loading so the next onResume skips setData until the state changes; the
            // sign-in is tracked as a success only inside this branch.
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Loading))
            _getCurrentLayoutState.postValue(Loading)
            _isSignedIn.postValue(SingleLiveDataValue(true))
            UalAnalyticsDelegate.trackAction(
                "For You",
                "Sign in or Create Account",
                "Success"
            )
        }
    }

    /**
     * Resets the screen to Login, clears counters and starts an asynchronous cache deletion; the
     * cached fields and published LiveData keep their values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignOutEvent(event: UserSignOutEvent) {
        _getCurrentLayoutState.postValue(Login)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        hideFavorites = true
        _isSignedIn.postValue(SingleLiveDataValue(false))
        hasLoginStateChanged = true
        deleteData()
        favoriteSize = 0
        upcomingEvents = 0
    }

    /**
     * Same reset as sign-out except that no cache deletion is started, and the attempt is tracked
     * as a failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInFailedEvent(event: UserSignInFailedEvent) {
        _getCurrentLayoutState.postValue(Login)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        hideFavorites = true
        _isSignedIn.postValue(SingleLiveDataValue(false))
        hasLoginStateChanged = true
        favoriteSize = 0
        upcomingEvents = 0
        UalAnalyticsDelegate.trackAction(
            "For You",
            "Sign in or Create Account",
            "Failure"
        )
    }

    /**
     * Unlike sign-out and failure, favoriteSize and upcomingEvents are left unchanged; a cancel is
     * tracked under the same "Failure" label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserSignInCancelled(event: UserSignInCancelledEvent) {
        _getCurrentLayoutState.postValue(Login)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Login))
        hideFavorites = true
        _isSignedIn.postValue(SingleLiveDataValue(false))
        hasLoginStateChanged = true
        UalAnalyticsDelegate.trackAction(
            "For You",
            "Sign in or Create Account",
            "Failure"
        )
    }

    /**
     * Adds all the lists together to be full list
     */
    fun getViewAllEvents(): List<ForYouEvent> {
        // Favorite and similar attraction events come first, followed by the sale list, which
        // holds at most 20 shuffled events; unset LiveData adds nothing.
        return mutableListOf<ForYouEvent>().apply {
            eventListFromFavoriteAndSimilarAttractionLiveData.value?.let { mainList -> addAll(mainList) }
            eventSaleListLiveData.value?.let { mainList -> addAll(mainList) }
        }
    }


    /**
     * Returns up to 20 shuffled events from favorite and similar attractions
     */
    fun getWeThinkYouLoveEvents(): List<ForYouEvent> {
        // Each call reshuffles, so two calls can return different subsets; unset LiveData yields
        // an empty list.
        return eventListFromFavoriteAndSimilarAttractionLiveData.value
            ?.shuffled()
            ?.take(20)
            ?: listOf()
    }

    /**
     * Returns the published value, so it is null until setLiveData has run at least once.
     */
    fun getAllFavorites(): List<ForYouFavorite>? {
        return favoriteListLiveData.value
    }

    /**
     * Runs all seven cache reads one after another, then updates each field only when its read
     * succeeded, so a failed read keeps whatever value the field held before.
     */
    private suspend fun getDataFromCache() {
        Timber.d("fav -> executing getDataFromCache")
        val userFavoriteListRequest = getUserFavoriteListUseCase.invoke(Unit)
        val favoriteAttractionRequest = getFavoriteAttractionsUseCase.invoke(Unit)
        val similarAttractionRequest = getSimilarAttractionsUseCase.invoke(Unit)
        val favoriteEventRequest = getUserFavoriteEventsUseCase.invoke(Unit)
        val eventSaleRequest = getEventListWithSalesUseCase.invoke(Unit)
        val eventListFromFavoriteAndSimilarAttractionRequest =
            getEventsFromFavoriteAndSimilarAttractionsUseCase.invoke(Unit)
        val eventListBySubGenreRequest =
            getUpcomingEventListByPopularSubGenreUseCase.invoke(Unit)

        if (userFavoriteListRequest.isSuccess) {
            // A successful read with null data counts as zero favorites.
            favoriteSize = userFavoriteListRequest.data?.size ?: 0
            favoriteList = userFavoriteListRequest.data
        }
        if (favoriteAttractionRequest.isSuccess) {
            // Ordered by ForYouViewModelCachedAttractionsNewestFirstComparator before being
            // cached.
            favoriteAttractionList = favoriteAttractionRequest
                .data
                ?.sortedWith(ForYouViewModelCachedAttractionsNewestFirstComparator())
        }

        if (similarAttractionRequest.isSuccess)
            similarAttractionList = similarAttractionRequest.data

        if (favoriteEventRequest.isSuccess) {
            favoriteEventList = favoriteEventRequest.data
            list.addAll(favoriteEventRequest.data!!)
        }
        if (eventSaleRequest.isSuccess) {
            // The cached sale list is capped at 20 shuffled events, but upcomingEvents counts the
            // full list; 30 sale events plus 10 favorite/similar events add 40 to the counter
            // while only 20 sale events are kept.
            eventSaleList = eventSaleRequest.data?.shuffled()?.take(20)
            upcomingEvents += eventSaleRequest.data?.size ?: 0
        }

        if (eventListFromFavoriteAndSimilarAttractionRequest.isSuccess) {
            upcomingEvents += eventListFromFavoriteAndSimilarAttractionRequest.data?.size ?: 0
            eventListFromFavoriteAndSimilarAttraction =
                eventListFromFavoriteAndSimilarAttractionRequest.data
        }
        if (eventListBySubGenreRequest.isSuccess)
            eventListBySubGenre = eventListBySubGenreRequest.data

        // These use the raw data whether or not the read succeeded, falling back to empty lists
        // when the data is null.
        val userEventListBySubGenre: List<ForYouEvent> =
            eventListBySubGenreRequest.data ?: emptyList()
        val userEventListFromFavoriteAndSimilarAttraction: List<ForYouEvent> =
            eventListFromFavoriteAndSimilarAttractionRequest.data ?: emptyList()
        val userEventSaleList: List<ForYouEvent> =
            eventSaleRequest.data ?: emptyList()

        loadForYouHeaderArtist(
            userEventListBySubGenre,
            userEventListFromFavoriteAndSimilarAttraction,
            userEventSaleList
        )

        // Here the signed-in check is absent; favoriteSize 4 matches the first branch and gives
        // true, while favoriteSize 5 matches neither of the first two branches and falls through
        // to true.
        hideFavorites = when {
            (favoriteSize < 5 || upcomingEvents == 0) -> true
            (favoriteSize > 5 && upcomingEvents != 0) -> false
            else -> true
        }
    }

    /**
     * Picks one header event by priority: sub-genre events, then favorite and similar attraction
     * events, then sale events; if all three are empty the header LiveData is left unchanged.
     */
    private fun loadForYouHeaderArtist(
        userEventListBySubGenre: List<ForYouEvent>,
        userEventListFromFavoriteAndSimilarAttraction: List<ForYouEvent>,
        userEventSaleList: List<ForYouEvent>
    ) {
        val forYouEvent: ForYouEvent

        if (userEventListBySubGenre.isNotEmpty())
            // Each list is shuffled and then indexed at a random valid position, so any element of
            // the first non-empty list can be chosen.
            forYouEvent = userEventListBySubGenre.shuffled()[
                userEventListBySubGenre.indices.random()
            ]
        else if (userEventListFromFavoriteAndSimilarAttraction.isNotEmpty())
            forYouEvent = userEventListFromFavoriteAndSimilarAttraction.shuffled()[
                userEventListFromFavoriteAndSimilarAttraction.indices.random()
            ]
        else if (userEventSaleList.isNotEmpty())
            forYouEvent = userEventSaleList.shuffled()[
                userEventSaleList.indices.random()
            ]
        else
            return

        // Assigning value needs the main thread, which holds here because the call chain starts in
        // viewModelScope, whose default dispatcher is Main.
        _headerEventLiveData.value = forYouEvent
    }

    /**
     * The deletion is launched on the IO dispatcher and not awaited, so callers continue before
     * the database is cleared.
     */
    private fun deleteData() {
        viewModelScope.launch(Dispatchers.IO) {
            Timber.d("fav -> executing Delete For You DataBase")
            deleteForYouDB.invoke(Unit)
        }
    }

    /**
     * Returns the use case's Resource unchanged so setData can log whether the download worked.
     */
    internal suspend fun downloadDataFromNetwork(): Resource<Unit> {
        Timber.d("fav -> executing downloadDataFromNetwork")
        return downloadForYouUseCase.invoke(Unit)
    }


    /**
     * Chooses one of three outcomes from the refresh decision: NONE leaves the published lists as
     * they are, DATABASE republishes the cache, and anything else, including a failed decision,
     * downloads and then rereads the cache.
     */
    private suspend fun setData() {
        marketID = MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext())
        Timber.d("fav -> executing setData()")

        // The cache is read only when nothing is cached yet, so later calls reuse fields filled
        // earlier.
        if (favoriteList.isNullOrEmpty()) {
            Timber.d("fav -> fav list empty calling getDataFromCache()")
            getDataFromCache()
        }

        // isCacheEmpty is true only when the cache read still left no favorites.
        // forYouEventList is built from the published LiveData values, not from the cached
        // fields.
        val shouldRefreshParams = ShouldRefreshUseCaseParams(
            isCacheEmpty = favoriteList.isNullOrEmpty(),
            isUIListEmpty = favoriteListMutableLiveData.value.isNullOrEmpty(),
            hasLoginStateChanged = hasLoginStateChanged,
            userLocation = userLocation,
            currentDate = Date(),
            forYouEventList = mergeListWithoutNull(
                favoriteEventListLiveData.value,
                eventSaleListLiveData.value,
                eventListFromFavoriteAndSimilarAttractionLiveData.value,
                eventListBySubGenreLiveData.value
            ),
            marketID = marketID,
            favoriteSize = favoriteSize
        )

        // The decision is logged with its data even when the call failed.
        val shouldRefreshCache = shouldRefreshUseCase.invoke(shouldRefreshParams)

        Timber.d("fav -> shouldRefreshCache = ${shouldRefreshCache.data}")

        // No LiveData is republished on this path; the screen moves straight to Complete with the
        // AddMoreFavorites layout.
        if (
            shouldRefreshCache.isSuccess
            && shouldRefreshCache.data == RefreshType.NONE
        ) {
            _getCurrentLayoutState.postValue(AddMoreFavorites)
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Complete))
            return
        }

        // Loading is posted before either republishing path so observers see progress while the
        // work runs.
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Loading))
        _getCurrentLayoutState.postValue(Loading)

        if (shouldRefreshCache.isSuccess &&
            shouldRefreshCache.data == RefreshType.DATABASE
        ) {
            setLiveData()
            _getCurrentLayoutState.postValue(AddMoreFavorites)
            _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Complete))
            return
        }

        // A failed download only shows in the log; the cache is reread and published either way.
        val download = downloadDataFromNetwork()

        Timber.d("fav -> download = ${download.isSuccess}")

        // Rereading after the download fills the fields from the fresh database before setLiveData
        // copies them out.
        getDataFromCache()
        setLiveData()

        _getCurrentLayoutState.postValue(AddMoreFavorites)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Complete))
    }

    /**
     * Returns the launched Job so callers can wait on it or cancel it.
     */
    suspend fun onResume(): Job = viewModelScope.launch {
        Timber.d("fav -> executing onResume")

        // Skips reloading while a load is marked in progress; the check reads the last applied
        // value, so a Loading that was posted but not yet applied does not block it.
        if (_getCurrentModelState.value?.content == ForYouDataState.Loading) {
            Timber.i("fav -> skipping onResume()")
            return@launch
        }

        setData()
    }

    /**
     * Copies each cached field into its LiveData with direct assignment, so it must run on the
     * main thread; favoriteSize is reset to the published favorite count.
     */
    private fun setLiveData() {
        favoriteListMutableLiveData.value = favoriteList
        favoriteSize = favoriteList?.size ?: 0
        favoriteAttractionListMutableLiveData.value = favoriteAttractionList
        similarAttractionListMutableLiveData.value = similarAttractionList
        favoriteEventListMutableLiveData.value = favoriteEventList
        eventSaleListMutableLiveData.value = eventSaleList
        eventListFromFavoriteAndSimilarAttractionMutableLiveData.value =
            eventListFromFavoriteAndSimilarAttraction
        eventListBySubGenreMutableLiveData.value = eventListBySubGenre
    }

    /**
     * Unlike onResume, this always runs setData regardless of the current model state.
     */
    suspend fun onLoad(): Job = viewModelScope.launch {
        Timber.d("fav -> executing onLoad")
        setData()
    }

    /**
     * Forwards the attraction and the result callback together as a Pair; the use case decides
     * when and how the callback is called.
     */
    suspend fun addAttractionAsFavorite(
        attraction: ForYouAttraction,
        isSuccessful: (Boolean, List<TrackingFavoritePushBatch>) -> Unit
    ) {
        favoriteAttractionsUseCase.invoke(Pair(attraction, isSuccessful))
    }

    /**
     * Updates the shown list first and then persists through the use case; if nothing was
     * published yet, tempList is null and null is posted.
     */
    suspend fun updateAttraction(attraction: ForYouAttraction) {
        Timber.i("${attraction.id} has been added to favorites, removing from db")
        val tempList = favoriteAttractionListMutableLiveData.value?.toMutableList()
        tempList?.apply {
            add(0, attraction)
            // The new attraction is inserted at index 0, then the list is sorted with
            // ForYouViewModelUpdatedAttractionsNewestFirstComparator only when there is more than
            // one element.
            if (size > 1) {
                sortWith(ForYouViewModelUpdatedAttractionsNewestFirstComparator())
            }
        }
        favoriteAttractionListMutableLiveData.postValue(tempList)
        updateAttractionForYouUseCase.invoke(attraction)
    }

    /**
     * Reflects the last computation from updateState, getDataFromCache or an auth event handler.
     */
    fun shouldFavoritesBeHidden(): Boolean {
        return hideFavorites
    }

    /**
     * Posting Empty makes onUserSignInEvent ignore sign-ins until another state is posted.
     */
    fun clearLayoutData() {
        _getCurrentLayoutState.postValue(Empty)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Empty))
    }

    /**
     * Posts Empty for any remaining observers and unregisters from EventBus so the cleared
     * instance receives no further auth events.
     */
    override fun onCleared() {
        super.onCleared()

        _getCurrentLayoutState.postValue(Empty)
        _getCurrentModelState.postValue(SingleLiveDataValue(ForYouDataState.Empty))
        eventBus.unregister(this)
    }
}
