/*
 * Builds the personalized screen: onCreateView creates both bindings, wires adapters and click
 * handlers to navigationViewModel and starts background work on the view's lifecycle scope.
 * onViewCreated then installs the toolbar, the scroll listener and the LiveData observers.
 * ForYouViewModel's LiveData decides what is shown: sign-in state, a data state that switches
 * between the favorites section and a no-events panel with the animation, and the lists handed to
 * each adapter. The scroll listener and the data-state observer share uiScrolled to agree on
 * toolbar visibility. onDestroyView undoes the window setting, removes the listener and drops the
 * binding, so nothing may read binding after it.
 */
package com.dranotix.mobile.foryou.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearSnapHelper
import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.obrenor.app.model.Venue
import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.android.shared.views.PresenceLoginActivity
import com.dranotix.mobile.foryou.LottieAnimation
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.ContextCallOutModel
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.ForYouFragmentBinding
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding
import com.dranotix.mobile.foryou.databinding.ForYouToolbarBinding
import com.dranotix.mobile.foryou.ui.favorites.YourFavoritesAdapter
import com.dranotix.mobile.foryou.ui.justannounced.JustAnnouncedAdapter
import com.dranotix.mobile.foryou.ui.more.MoreToLoveItemAdapter
import com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter
import com.dranotix.mobile.locationmanager.MarketLocationManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

@AndroidEntryPoint
class ForYouFragment : Hilt_ForYouFragment() {

    /**
     * Created lazily on first access from the store, extras and factory producers built around
     * this fragment; the first read happens in onCreateView.
     */
    internal val viewModel: ForYouViewModel by createViewModelLazy(
        ForYouViewModel::class,
        ForYouFragmentViewModelStoreProducer(this),
        ForYouFragmentViewModelExtrasProducer(null, this),
        ForYouFragmentViewModelFactoryProducer(this)
    )
    /**
     * Handles every navigation request from this screen (event details, location picker, manage
     * favorites, overflow menu, recommended events) and supplies the user location LiveData.
     */
    private val navigationViewModel: FavoritesNavigationViewModel by createViewModelLazy(
        FavoritesNavigationViewModel::class,
        ForYouFragmentNavigationViewModelStoreProducer(this),
        ForYouFragmentNavigationViewModelExtrasProducer(null, this),
        ForYouFragmentNavigationViewModelFactoryProducer(this)
    )
    /**
     * Shared instance: it holds this fragment's splash view from setLottieView in onCreateView
     * until removeLottieView in onDestroyView.
     */
    private val lottieAnimation: LottieAnimation = LottieAnimation.instance
    private var _binding: ForYouFragmentBinding? = null
    /**
     * Non-null only from the end of onCreateView until onDestroyView; the getter throws a
     * NullPointerException outside that window.
     */
    private val binding get() = _binding!!
    /**
     * Inflated separately and used as the action bar's custom view. Inside binding.apply blocks,
     * an unqualified forYouToolBar resolves to the binding's own member, not this one, which is
     * why this one is reached through this@ForYouFragment.
     */
    private var _forYouToolBar: ForYouToolbarBinding? = null
    private val forYouToolBar get() = _forYouToolBar
    /**
     * Combined with Dispatchers.IO in every launch here, so exceptions thrown by the background
     * blocks reach this handler.
     */
    internal val coroutineExceptionHandler: CoroutineExceptionHandler =
        ForYouFragmentLoggingCoroutineExceptionHandler(CoroutineExceptionHandler.Key)
    private var yourFavAdapter: YourFavoritesAdapter? = null
    private var weThinkYouWillLoveAdapter: WeThinkYouWillLoveAdapter? = null
    private var signedIn: Boolean = false
    /**
     * Kept so that onDestroyView can remove exactly the instance that was added.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    /**
     * True once the scroll position passes the threshold; the data-state observer reads it so it
     * does not override the toolbar visibility the scroll listener set.
     */
    private var uiScrolled = false
    private lateinit var moreToLoveParentAdapter: MoreToLoveParentAdapter
    private lateinit var justAnnouncedAdapter: JustAnnouncedAdapter
    /**
     * The view lifecycle scope, reassigned on each onCreateView, so launched work is cancelled
     * when the view is destroyed.
     */
    lateinit var scope: LifecycleCoroutineScope
    /**
     * Taken from the activity's ViewModelProvider, so it is shared with the activity and outlives
     * this fragment's view.
     */
    lateinit var forYouManager: DiscoveryFavoriteDataManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // activity!! throws if the fragment is not attached when the view is created.
        forYouManager = ViewModelProvider(activity!!).get(DiscoveryFavoriteDataManager::class.java)

        // This local shadows the binding property until it is stored in _binding below.
        val binding = ForYouFragmentBinding.inflate(inflater, container, false)
        scope = viewLifecycleOwner.lifecycleScope
        val forYouViewModel = viewModel

        scope.launch(
            Dispatchers.IO + coroutineExceptionHandler,
            block = ForYouFragmentLoadFavoriteSizeBlock(forYouViewModel, this)
        )
        forYouViewModel.updateState()
        binding.mViewModel = forYouViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        lottieAnimation.setLottieView(binding.tmSplashAnimation)
        yourFavAdapter = YourFavoritesAdapter(navigationViewModel)
        binding.yourFavoritesAdapter = yourFavAdapter
        weThinkYouWillLoveAdapter = WeThinkYouWillLoveAdapter(false, navigationViewModel)
        binding.weThinkYoullLoveAdapter = weThinkYouWillLoveAdapter
        binding.cvFeaturedAttraction.setListener(navigationViewModel)
        // Turns a ForYouEvent into a minimal Event carrying only title, id and venue name, then
        // tracks and opens its detail page.
        val justAnnouncedEvent: (ForYouEvent) -> Unit = {
            val venue = Venue().apply {
                venueName = it.venueName
            }
            val event = Event().apply {
                title = it.attractionName
                tapId = it.id
                setVenue(venue)
            }
            ForYouTrackingUtil.trackForYouEvent(event, "Just Announced Module")
            navigationViewModel.openEventDetailsPage(event)
        }
        justAnnouncedAdapter = JustAnnouncedAdapter(justAnnouncedEvent)
        binding.onSaleLayout.justAnnouncedAdapter = justAnnouncedAdapter
        // Each tap on a suggested attraction starts an IO coroutine that receives the item
        // adapter, its row binding and position, so that block can update that row.
        moreToLoveParentAdapter = MoreToLoveParentAdapter { attraction: ForYouAttraction, moreToLoveItemAdapter: MoreToLoveItemAdapter, pos: Int, moreToLoveItemBinding: ForYouMoreLoveItemBinding ->
            Timber.i("Selecting Attraction: ${attraction.name} to be added to their Favorites")
            scope.launch(
                Dispatchers.IO + coroutineExceptionHandler,
                block = ForYouFragmentAddMoreToLoveFavoriteBlock(this@ForYouFragment, attraction, moreToLoveItemAdapter, moreToLoveItemBinding, pos)
            )
        }
        binding.layoutMoreToLove.moreToLoveParentAdapter = moreToLoveParentAdapter
        // Stored only after all wiring; from here on the binding getter works, which
        // getLocationExtra and the return below rely on.
        _binding = binding
        // Not attached to the container; setupToolBar puts it into the action bar.
        _forYouToolBar = ForYouToolbarBinding.inflate(inflater, container, false)
        forYouToolBar!!.tvLocation.setOnClickListener {
            ForYouTrackingUtil.trackClickAction("Change Location")
            navigationViewModel.openLocationActivity()
        }
        binding.cvFeaturedAttraction.chipLocation.setOnClickListener {
            ForYouTrackingUtil.trackClickAction("Change Location")
            navigationViewModel.openLocationActivity()
        }
        // Lets the content draw behind the system bars; setupToolBar pads by the status bar height
        // to make up for it, and onDestroyView restores the default.
        shouldFitSystemUI(false)
        getLocationExtra()
        return this.binding.root
    }

    /**
     * Keeps the stored location unless it is empty or the "user_location" argument is non-empty
     * and different. Example: stored "A" with argument "" stays "A"; stored "A" with argument "B"
     * becomes "B"; stored "" always takes the argument.
     */
    private fun getLocationExtra() {
        val location: String = arguments?.getString("user_location") ?: ""
        if (viewModel.userLocation.isEmpty() || (location.isNotEmpty() && viewModel.userLocation != location)) {
            viewModel.userLocation = location
        }
        binding.cvFeaturedAttraction.chipLocation.text = viewModel.userLocation
    }

    /**
     * The toolbar must exist before the observers, which change its visibility and text.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        setupListScrollEvents()
        observeViewState()
        observeUserFavorites()
    }

    private fun observeViewState() {
        // The wrapper carries content and hasBeenHandled: the first unhandled signed-in value
        // launches a reload; any other value only sets the body text from the layout state,
        // falling back to the default string.
        viewModel.isSignedIn.observe(viewLifecycleOwner) { signedIn ->
            forYouToolBar?.tvLocation?.visibility = if (signedIn.content) View.VISIBLE else View.GONE
            this@ForYouFragment.signedIn = signedIn.content
            if (signedIn.hasBeenHandled.not() && signedIn.content) {
                viewLifecycleOwner.lifecycleScope.launch(
                    Dispatchers.IO + coroutineExceptionHandler,
                    block = ForYouFragmentSignInReloadBlock(this@ForYouFragment)
                )
            } else {
                binding.tvForYouBody.text = resources.getString(viewModel.getCurrentLayoutState.value?.tmBodyText ?: R.string.get_personalized_experience)
            }
            // Reassigned on each emission, so the button acts on the latest sign-in value: manage
            // favorites when signed in, otherwise the login activity.
            binding.btnForYou.setOnClickListener {
                if (signedIn.content) {
                    navigationViewModel.openManageFavorites()
                } else {
                    UalAnalyticsDelegate.trackAction("For You", "Sign in", "Click")
                    startActivity(Intent(context, PresenceLoginActivity::class.java))
                }
            }
        }
        viewModel.getCurrentModelState.observe(viewLifecycleOwner) {
            binding.apply {
                // Emissions whose content comes back null are skipped, so no state branch runs for
                // them.
                it.getContentIfNotConsumed()?.let { modelState ->
                    when (modelState) {
                        ForYouDataState.Empty -> {
                            lottieAnimation.startAnimation()
                        }
                        ForYouDataState.Complete -> {
                            // Complete shows favorites only when the view model does not hide
                            // them; otherwise it falls back to the no-events panel.
                            if (!viewModel.shouldFavoritesBeHidden()) {
                                // Binding's toolbar: it is hidden only while the list is not
                                // scrolled, so the scroll listener keeps control once the user has
                                // scrolled.
                                if (!uiScrolled) forYouToolBar.toolBar.visibility = View.GONE
                                this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.VISIBLE
                                yourFavoritesLayout.visibility = View.VISIBLE
                                this.noEventsLayout.visibility = View.GONE
                                bttnLayout.setOnClickListener {
                                    navigationViewModel.openRecommendedEvents(
                                        viewModel.getViewAllEvents()
                                    )
                                }
                                // Forces pending data-binding updates now so the newly visible
                                // section is populated at once.
                                executePendingBindings()
                            } else {
                                this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.GONE
                                if (!uiScrolled) forYouToolBar.toolBar.visibility = View.VISIBLE
                                yourFavoritesLayout.visibility = View.GONE
                                noEventsLayout.visibility = View.VISIBLE
                                // favoriteSize fills the format argument of whichever string
                                // resource is chosen.
                                tvForYouBody.text =
                                    resources.getString(viewModel.getCurrentLayoutState.value?.tmBodyText
                                        ?: R.string.no_events_add_more_favorites, viewModel.favoriteSize)
                                lottieAnimation.startAnimation()
                            }
                        }
                        ForYouDataState.Loading -> {
                            yourFavoritesLayout.visibility = View.GONE
                            this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.GONE
                            this.noEventsLayout.visibility = View.VISIBLE
                            lottieAnimation.startAnimation()
                        }
                        ForYouDataState.Login -> {
                            yourFavoritesLayout.visibility = View.GONE
                            noEventsLayout.visibility = View.VISIBLE
                            tvForYouBody.text = resources.getString(viewModel.getCurrentLayoutState.value?.tmBodyText
                                ?: R.string.get_personalized_experience)
                            lottieAnimation.startAnimation()
                        }
                    }
                }
            }
        }
    }

    private fun observeUserFavorites() {
        // Shared between two observers: the favorites observer writes it and the
        // similar-attractions observer reads it, so similar data arriving before any favorites
        // yields an empty suggestion list.
        var sortedList: List<ForYouAttraction> = mutableListOf()
        viewModel.favoriteListLiveData.observe(viewLifecycleOwner) {
            Timber.d(this.javaClass.simpleName, "fav -> Livedata fav list size = ${it.size}")
        }
        viewModel.favoriteAttractionListLiveData.observe(viewLifecycleOwner) {
            Timber.d(this.javaClass.simpleName, "fav -> Livedata fav attraction list size = ${it.size}")
            for (attraction in it) {
                Log.i("For You", "Event ID: ${attraction.id}")
            }
            // The favorites row shows at most the first 25 attractions.
            yourFavAdapter?.updateFavoriteList(it.take(25))
            sortedList = it
        }
        viewModel.similarAttractionListLiveData.observe(viewLifecycleOwner) { similarList ->
            Timber.d(this.javaClass.simpleName, "fav -> Livedata similar attraction list size = ${similarList.size}")
            val filteredList: MutableList<ForYouAttraction> = mutableListOf()
            // Keeps each favorite whose subGenre appears among the similar attractions. Example:
            // favorites rock A, jazz B and pop C with similar subGenres rock and pop give A and C.
            for (favorite in sortedList) {
                val match = similarList.find { similar ->
                    similar.subGenre == favorite.subGenre
                }
                // If a match is found, add the favorite to the filteredList
                if (match != null) {
                    filteredList.add(favorite)
                }
            }
            // Set through the adapter class rather than this instance, so every
            // MoreToLoveParentAdapter sees the same attraction list.
            MoreToLoveParentAdapter.setAttractions(similarList)
            // Random order on each emission, capped at five entries.
            moreToLoveParentAdapter.submitList(filteredList.shuffled().take(5))
        }
        viewModel.headerEventLiveData.observe(viewLifecycleOwner) { headerEvent ->
            val venue = Venue().apply {
                tapId = headerEvent.venueId
                venueName = headerEvent.venueName
                marketId = headerEvent.venueMarketId
            }
            val event = Event().apply {
                title = headerEvent.attractionName
                tapId = headerEvent.id
                setVenue(venue)
                // City and region are set on the same venue object after setVenue, so the event's
                // venue also carries them.
                venue.city = headerEvent.venueCity
                venue.region = headerEvent.venueState
                imageURL = headerEvent.attractionImageUrl
                artists = headerEvent.artistList.map {
                    Artist().apply {
                        tapId = it.id
                        artistName = it.name
                        imageUrl = it.imageUrl
                    }
                }.toList()
            }
            binding.cvFeaturedAttraction.cardFeatured.setOnClickListener {
                // This artist is used only for tracking; navigation gets the full event.
                val artist = Artist().apply {
                    artistName = headerEvent.attractionName
                    tapId = headerEvent.id
                }
                navigationViewModel.openEventDetailsPage(event)
                ForYouTrackingUtil.trackForYouArtist(artist, "Hero Module")
            }
            binding.cvFeaturedAttraction.btnFeaturedOverflow.setOnClickListener {
                navigationViewModel.openOverFlowMenuForYouScreen(event)
            }
            binding.cvFeaturedAttraction.eventAttraction = event
            binding.cvFeaturedAttraction.featuredAttraction = headerEvent
            // Requires reason to be non-null; a null reason throws here.
            binding.cvFeaturedAttraction.contextCallout.model =
                ContextCallOutModel(headerEvent.reason!!, true, R.color.tm_rebrand_white, 0.6f)
        }
        viewModel.favoriteEventListLiveData.observe(viewLifecycleOwner) {
            Timber.d(this.javaClass.simpleName, "fav -> Livedata fav event list size = ${it.size}")
        }
        viewModel.eventSaleListLiveData.observe(viewLifecycleOwner) {
            Timber.d(this.javaClass.simpleName, "fav -> Livedata event sale list size = ${it.size}")
            // The on-sale section is hidden whenever the list is empty.
            binding.onSaleLayout.root.isVisible = it.isNullOrEmpty().not()
            justAnnouncedAdapter.submitList(it.sortedWith(ForYouFragmentJustAnnouncedDateComparator()))
        }
        viewModel.eventListFromFavoriteAndSimilarAttractionLiveData.observe(viewLifecycleOwner) {
            Timber.d(this.javaClass.simpleName, "fav -> Livedata event from similar attraction list size = ${it.size}")
            // The emitted list is not used directly; the adapter gets the view model's combined
            // events sorted by date.
            weThinkYouWillLoveAdapter?.updateEventList(
                viewModel.getWeThinkYouLoveEvents()
                    .sortedWith(
                        ForYouFragmentWeThinkYouLoveDateComparator(),
                    ),
            )
        }
        viewModel.eventListBySubGenreLiveData.observe(viewLifecycleOwner) {
            Timber.d(this.javaClass.simpleName, "fav -> Livedata event from popular genre list size = ${it.size}")
        }
        navigationViewModel.userLocationLiveData.observe(viewLifecycleOwner) { location ->
            if ((viewModel.userLocation != location.content) && (viewModel.isSignedIn.value?.content == true)) {
                lifecycleScope.launch(
                    Dispatchers.IO + coroutineExceptionHandler,
                    block = ForYouFragmentLocationChangeReloadBlock(viewModel, location)
                )
                viewModel.userLocation = location.content
                viewModel.marketID = MarketLocationManager.getCurrentMarketId(SharedToolkit.getApplicationContext())
            }
            binding.cvFeaturedAttraction.chipLocation.text = location.content
            forYouToolBar?.tvLocation?.text = location.content
        }
    }

    /**
     * Uses the binding's toolbar as the action bar and pads it and the hero header by the status
     * bar height, since content draws under the bar.
     */
    private fun setupToolBar() {
        binding.apply {
            (activity as AppCompatActivity).also {
                it.setSupportActionBar(forYouToolBar.toolBar)
                forYouToolBar.toolBar.setPadding(0, DisplayUtils.getStatusBarHeight(context), 0, 0)
                cvFeaturedAttraction.chipHeader.setPadding(0, DisplayUtils.getStatusBarHeight(context), 0, 0)
                activity?.window?.statusBarColor = Color.TRANSPARENT
                // Non-null here because setSupportActionBar was just called with a toolbar.
                it.supportActionBar!!.apply {
                    setDisplayShowCustomEnabled(true)
                    setDisplayHomeAsUpEnabled(true)
                    setHomeAsUpIndicator(R.drawable.ic_menu)
                    setDisplayShowTitleEnabled(false)
                    customView = this@ForYouFragment.forYouToolBar?.forYouLocationToolbarContainer
                    this@ForYouFragment.forYouToolBar?.tvLocation?.text = viewModel.userLocation
                }
            }
        }
    }

    /**
     * The listener is removed through the binding before _binding is cleared; in the reverse order
     * the binding getter would throw.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        shouldFitSystemUI(true)
        viewModel.clearLayoutData()
        binding.svForYou.viewTreeObserver.removeOnScrollChangedListener(scrollChangedListener)
        scrollChangedListener = null
        _binding = null
        lottieAnimation.removeLottieView()
    }

    override fun onResume() {
        super.onResume()
        // Only a signed-in user triggers the refresh: the current favorite size is read from the
        // shared manager on IO, then the view model's onResume runs; an unset sign-in value skips
        // it.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            Timber.i("fav -> viewModel.onResume()")
            if (viewModel.isSignedIn.value?.content == true) {
                viewModel.favoriteSize = forYouManager.getCurrentFavoriteSize()
                viewModel.onResume()
            }
        }
    }

    /**
     * Passing false draws content under the system bars; true restores the default fitting.
     */
    private fun shouldFitSystemUI(fit: Boolean) {
        activity?.window?.apply {
            WindowCompat.setDecorFitsSystemWindows(this, fit)
        }
    }

    private fun setupListScrollEvents() {
        binding.apply {
            // Example: scrollY 50 hides the toolbar and clears uiScrolled; scrollY 120 shows the
            // toolbar and the location label and sets uiScrolled.
            scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
                when {
                    svForYou.scrollY <= 70 -> {
                        uiScrolled = false
                        forYouToolBar.toolBar.visibility = View.INVISIBLE
                    }
                    else -> {
                        uiScrolled = true
                        forYouToolBar.toolBar.visibility = View.VISIBLE
                        this@ForYouFragment.forYouToolBar?.tvLocation?.visibility = View.VISIBLE
                    }
                }
            }
            svForYou.viewTreeObserver.addOnScrollChangedListener(
                scrollChangedListener
            )
            // Each horizontal list gets its own LinearSnapHelper so scrolling settles on a single
            // item.
            val yourFavSnapHelper = LinearSnapHelper()
            yourFavSnapHelper.attachToRecyclerView(rvYourFavorites)
            val weThinkYouLoveHelper = LinearSnapHelper()
            weThinkYouLoveHelper.attachToRecyclerView(rvWeThinkYouLove)
            val onSaleSnapHelper = LinearSnapHelper()
            onSaleSnapHelper.attachToRecyclerView(onSaleLayout.rvOnSale)
            val moreToLoveSnapHelper = LinearSnapHelper()
            moreToLoveSnapHelper.attachToRecyclerView(layoutMoreToLove.rvMoreToLove)
        }
    }
}
