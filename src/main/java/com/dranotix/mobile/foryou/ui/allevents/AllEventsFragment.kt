/*
 * Shows a screen with a horizontal row of event category filters above a vertical list of events
 * sorted by date. The events come from newInstance or, when that list is unset or empty, from the
 * activity-scoped ForYouViewModel. filterEvent narrows that list, records the active filter on the
 * view model and passes the result to the list adapter. Observers on the view model reload and
 * re-filter the list when loading completes, and they switch the loading and empty layouts. The
 * toolbar arrow, system back and the add-favorites button all reset the filter to "ALL" at
 * position 0 before acting.
 */
package com.dranotix.mobile.foryou.ui.allevents

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import com.dranotix.android.shared.databinding.AllEventsCustomToolbarBinding
import com.dranotix.android.shared.listeners.FavoritesNavigationViewModel
import com.dranotix.android.shared.util.ForYouDataState
import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.LottieAnimation
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import com.dranotix.mobile.foryou.databinding.AllEventsFragmentCoordinatorBinding
import com.dranotix.mobile.foryou.ui.ForYouViewModel
import com.dranotix.mobile.foryou.ui.WeThinkYouWillLoveAdapter
import com.dranotix.mobile.foryou.util.EventClassification

import dagger.hilt.android.AndroidEntryPoint

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class AllEventsFragment : Hilt_AllEventsFragment(), FilterEventsListener {

    /**
     * Shared animation instance, started each time the view model reports Loading.
     */
    private val lottieAnimation = LottieAnimation.instance

    private lateinit var binding: AllEventsFragmentCoordinatorBinding
    private var _allEventsToolbar: AllEventsCustomToolbarBinding? = null
    private val allEventsToolbar get() = _allEventsToolbar

    // Set through newInstance
    private lateinit var mList: List<ForYouEvent>


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _allEventsToolbar =
            AllEventsCustomToolbarBinding.inflate(layoutInflater, container, false)
        binding = AllEventsFragmentCoordinatorBinding.inflate(layoutInflater, container, false)

        // Not set when the fragment is recreated by the system
        if (!::mList.isInitialized || mList.isEmpty()) {
            // Also replaces an empty list passed to newInstance, so an empty argument still shows
            // whatever the view model currently holds.
            mList = viewModel.getViewAllEvents()
        }
        return binding.root
    }

    /**
     * Order matters: setEventFilterRecyclerView creates weThinkYouWillLoveAdapter before its first
     * filterEvent call, and observers attach last so a Complete state re-filters into an adapter
     * that already exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolBar()
        setUpBackPress()
        setEventFilterRecyclerView()
        setUpObservers()
    }

    internal val viewModel by activityViewModels<ForYouViewModel>()
    /**
     * Built lazily on first use, so createFilterData runs once per fragment instance; passing this
     * as the listener routes filter taps to filterEvent.
     */
    private val eventFilterAdapter by lazy {
        AllEventsAdapter(
            viewModel.createFilterData(),
            this
        )
    }

    private val navigationViewModel: FavoritesNavigationViewModel by activityViewModels()

    private fun setUpObservers() {

        // Only non-null content from getContentIfNotConsumed is acted on; other states fall
        // through the else branch unchanged.
        viewModel.getCurrentModelState.observe(viewLifecycleOwner, Observer { it ->
            it.getContentIfNotConsumed()?.let {
                when (it) {
                    ForYouDataState.Complete -> {
                        binding.loadingLayout.visibility = View.GONE
                        // Re-filters only when the view model's list differs from the one shown,
                        // reapplying the saved filter so, for example, "SPORTS" at position 2
                        // stays selected after a reload.
                        if (mList != viewModel.getViewAllEvents()) {
                            mList = viewModel.getViewAllEvents()
                            filterEvent(
                                viewModel.currentActiveFilter.first,
                                viewModel.currentActiveFilter.second
                            )
                        }
                    }

                    ForYouDataState.Loading -> {
                        binding.loadingLayout.visibility = View.VISIBLE

                        lottieAnimation.startAnimation()
                    }
                    ForYouDataState.Empty -> {
                        binding.loadingLayout.visibility = View.GONE
                    }
                    else -> {
                    }
                }
            }
        })


        // hasEvents is fed by resetAdapter with the filtered list, so the empty layout also
        // appears when a filter matches nothing.
        viewModel.hasEvents.observe(viewLifecycleOwner, Observer {
            binding.emptyListLayout.root.visibility = if (!it) View.VISIBLE else View.GONE
        })

        // Each location emission launches the reload block on the IO dispatcher in the fragment's
        // lifecycleScope.
        navigationViewModel.userLocationLiveData.observe(viewLifecycleOwner, Observer { userLocationResponse ->
            lifecycleScope.launch(
                Dispatchers.IO,
                block = AllEventsFragmentLocationChangeReloadBlock(
                    userLocationResponse,
                    this@AllEventsFragment
                )
            )
        })
    }

    private fun setEventFilterRecyclerView() {

        binding.let {
            it.rvYourFavorites.apply {
                val mLayoutManager = LinearLayoutManager(context)
                adapter = eventFilterAdapter
                layoutManager = mLayoutManager
                mLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
            }

            it.rvYoullLove.apply {
                val mLayoutManager = LinearLayoutManager(context)
                layoutManager = mLayoutManager
                mLayoutManager.orientation = LinearLayoutManager.VERTICAL
                val dividerItemDecoration = DividerItemDecoration(
                    context,
                    mLayoutManager.orientation
                )
                // The divider takes the layout manager's vertical orientation, so lines are drawn
                // between rows.
                it.rvYoullLove.addItemDecoration(dividerItemDecoration)
                weThinkYouWillLoveAdapter =
                    WeThinkYouWillLoveAdapter(true, navigationViewModel)
                adapter = weThinkYouWillLoveAdapter
            }

            // Initial population uses the filter stored on the view model, so reopening the screen
            // restores the last chosen category.
            filterEvent(
                viewModel.currentActiveFilter.first,
                viewModel.currentActiveFilter.second
            )

            // The list is reset to "ALL" before navigating away to add favorites.
            it.emptyListLayout.btnAddFav.setOnClickListener {
                resetEventList()
                navigationViewModel.openAddFavorites()
            }
        }

    }

    private fun resetEventList() {
        // "ALL" matches no branch in filterEvent and falls to else, which shows the whole list.
        filterEvent("ALL", 0)
        // Resets the filter row's selection and redraws it so the highlight matches the reset
        // list.
        eventFilterAdapter.selectedItem = 0
        eventFilterAdapter.notifyDataSetChanged()
    }

    private var weThinkYouWillLoveAdapter: WeThinkYouWillLoveAdapter? = null
    /**
     * A null list is treated as empty; events are sorted ascending by eventDateTime, and hasEvents
     * is updated before the adapter.
     */
    private fun resetAdapter(newList: List<ForYouEvent>?) {

        viewModel.hasEvents(newList ?: emptyList())
        weThinkYouWillLoveAdapter?.updateEventList(
            newList?.sortedBy { event ->
                event.eventDateTime
            } ?: emptyList()
        )
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(com.dranotix.android.shared.R.menu.location_menu, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The location item is tracked, opens the location screen and is consumed by returning
        // true; other items go to the superclass.
        return if (item.itemId == R.id.item_location) {

            ForYouTrackingUtil.trackClickAction(
                resources.getString(R.string.change_location_events)
            )
            navigationViewModel.openLocationActivity()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun setupToolBar() {

        binding.let {
            (activity as? AppCompatActivity)?.let { appCompatActivity ->
                appCompatActivity.setSupportActionBar(it.tbForYou)
                it.collapsingToolbar.title = context?.getString(R.string.we_think_you_ll_love)
                // The expanded title colour has zero alpha, so the title is invisible while
                // expanded and shows only once the toolbar collapses.
                it.collapsingToolbar.setExpandedTitleColor(Color.parseColor("#00FFFFFF"))

                appCompatActivity.supportActionBar?.apply {
                    this.setHomeAsUpIndicator(R.drawable.for_you_back_arrow)
                    setDisplayHomeAsUpEnabled(true)
                    // Needed for onCreateOptionsMenu to be called and inflate the location menu.
                    setHasOptionsMenu(true)
                }
            }
            it.tbForYou.setNavigationOnClickListener {
                resetEventList()
                activity?.supportFragmentManager?.popBackStack()
            }
        }

    }

    private fun setUpBackPress() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view; while enabled it
        // takes every back press to reset the filter and pop the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    resetEventList()
                    activity?.supportFragmentManager?.popBackStack()
                }
            })
    }

    companion object {
        /**
         * The list is set directly on the instance rather than in arguments, so it is not kept
         * when the system recreates the fragment; onCreateView covers that case.
         */
        fun newInstance(list: List<ForYouEvent>): AllEventsFragment {
            return AllEventsFragment().also {
                it.mList = list
            }
        }
    }

    /**
     * Matching ignores case through uppercase(Locale.ROOT), so "sports" selects the SPORTS branch;
     * any unknown label shows the full list. It also scrolls the filter row to position and tracks
     * the chosen label.
     */
    override fun filterEvent(eventFilter: String, position: Int) {
        this.viewModel.currentActiveFilter = Pair(eventFilter, position)
        binding.let { binding ->
            binding.rvYourFavorites.layoutManager?.scrollToPosition(position)
        }
        ForYouTrackingUtil.trackClickAction(resources.getString(R.string.filter_events, eventFilter))
        when (eventFilter.uppercase(Locale.ROOT)) {
            "CONCERTS" -> {
                mList.filter {
                    it.classificationID ==
                            EventClassification.Concerts.filterValue
                }
            }
            "SPORTS" -> {
                mList.filter {
                    it.classificationID ==
                            EventClassification.Sports.filterValue
                }
            }
            "THEATER" -> {
                mList.filter {
                    it.classificationID == EventClassification.Theater.filterValue
                }
            }
            "FAVORITES" -> {
                // Favorites are chosen by the event's own flag rather than by classificationID.
                mList.filter { it.isFavoriteEvent }
            }
            else -> {
                mList
            }
        }.let {
            resetAdapter(it)
        }
    }
}
