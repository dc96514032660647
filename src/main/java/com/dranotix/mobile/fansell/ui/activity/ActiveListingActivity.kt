/*
 * Shows the user's fan-seller events for one of three ticket states: selling, sold or expired. The
 * state comes from an intent extra and defaults to selling. onCreate reads it before setupToolbar
 * and setupUI, because the title and the ListingViewModel LiveData to observe both branch on that
 * string. Each emitted list either fills the adapter or clears it and shows a state-specific empty
 * message, and every emission stops the swipe-refresh spinner. Card taps open the sell-details
 * screen with the event and send a tracking call tagged with the state.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.databinding.ActivityActiveListingBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.ActiveListingAdapter
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ActiveListingActivity : Hilt_ActiveListingActivity(), ActiveListingAdapter.EventCardListener {

    private val viewModel: ListingViewModel by viewModels()
    private var viewAdapter: ActiveListingAdapter? = null
    /**
     * Default used when the intent has no state extra; the value is also passed to every tracking
     * call.
     */
    private var activityTicketingState = "FAN_SELLER_ACTIVITY_TICKETS_SELLING"

    lateinit var binding: ActivityActiveListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityActiveListingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // An unrecognised string still gets the selling title, but no branch in setupEventList
        // matches it, so no list is observed.
        intent.getStringExtra("FAN_SELLER_ACTIVITY_STATE")?.let {
            activityTicketingState = it
        }

        setupToolbar()
        setupUI()

        FanSellerTrackingDelegate.trackListingsPage(activityTicketingState)
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBarInclude.toolBar)
        // through the action bar, which keeps it (set on the toolbar, the window title replaces it)
        supportActionBar?.title = getTicketingTitle()

        binding.toolBarInclude.toolBar.run {
            // The listener is on the whole toolbar, so a tap anywhere on it goes back, not only on
            // a navigation icon.
            setOnClickListener {
                onBackPressed()
            }
        }
    }

    /**
     * Unknown states fall to else, so "FOO" gets the same title as the selling state.
     */
    private fun getTicketingTitle() = when (activityTicketingState) {
        "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> getString(R.string.expired_tickets)
        "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> getString(R.string.sold_tickets)
        "FAN_SELLER_ACTIVITY_TICKETS_SELLING" -> getString(R.string.tickets_im_selling)
        else -> getString(R.string.tickets_im_selling)
    }

    private fun setupUI() {
        viewAdapter = ActiveListingAdapter(this)

        val linearLayoutManager = LinearLayoutManager(this)

        binding.fanSellerActiveListingRecyclerView.run {
            layoutManager = linearLayoutManager
            adapter = viewAdapter
        }

        // The adapter is attached before observation starts, so the first emitted list has a place
        // to go.
        setupEventList()

        // This only asks the view model to reload. The spinner is turned off in the observers when
        // the next list arrives.
        binding.swipeContainer.setOnRefreshListener {
            viewModel.refreshEvents()
        }
    }

    private fun setupEventList() {
        // Exactly one of the three LiveData sources is observed, bound to this activity's
        // lifecycle.
        when (activityTicketingState) {

            "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED" -> viewModel.expiredEvents.observe(
                this
            ) {
                when {
                    // A null list and an empty list both lead to the empty-state text.
                    it == null || it.isEmpty() -> showEmptyState(
                        getString(R.string.active_listing_tickets_expired_empty_state_text)
                    )
                    else -> showEventList(it)
                }
                binding.swipeContainer.isRefreshing = false
            }

            "FAN_SELLER_ACTIVITY_TICKETS_SOLD" -> viewModel.soldEvents.observe(
                this
            ) {
                when {
                    it == null || it.isEmpty() -> showEmptyState(
                        getString(R.string.active_listing_tickets_sold_empty_state_text)
                    )
                    else -> showEventList(it)
                }
                binding.swipeContainer.isRefreshing = false
            }

            "FAN_SELLER_ACTIVITY_TICKETS_SELLING" -> viewModel.activePostingEvents.observe(
                this
            ) {
                when {
                    it == null || it.isEmpty() -> showEmptyState(
                        getString(R.string.active_listing_tickets_selling_empty_state_text)
                    )
                    else -> showEventList(it)
                }
                // Only the selling state shows the persistent message container, on every
                // emission, whether the list is empty or not.
                binding.persistentMessageContainer.visibility = View.VISIBLE
                binding.swipeContainer.isRefreshing = false
            }
        }

    }

    private fun showEventList(eventList: List<FanSellerEvent>) {
        // The empty-state text is hidden but kept; showEmptyState overwrites it before showing it
        // again.
        binding.fanSellerActiveListingEmptyRecyclerView.visibility = View.GONE
        viewAdapter?.updateList(eventList)
    }

    private fun showEmptyState(emptyStateText: String) {
        // Clearing first stops old rows from showing alongside the empty message when a list
        // becomes empty.
        viewAdapter?.clearEventList()
        binding.fanSellerActiveListingEmptyRecyclerView.text = emptyStateText
        binding.fanSellerActiveListingEmptyRecyclerView.visibility = View.VISIBLE
    }

    override fun onClickSeeDetails(event: FanSellerEvent) {
        openSellDetailsScreen(event)
        FanSellerTrackingDelegate.trackTapToSellDetailPage(activityTicketingState)
    }

    /**
     * Editing a post opens the same details screen and sends the same tracking event as seeing
     * details.
     */
    override fun onClickEditPost(event: FanSellerEvent) {
        openSellDetailsScreen(event)
        FanSellerTrackingDelegate.trackTapToSellDetailPage(activityTicketingState)
    }

    private fun openSellDetailsScreen(event: FanSellerEvent) {
        val intent = Intent(this, FanSellerSellDetailsActivity::class.java).apply {
            // putExtra only accepts the event under this key if FanSellerEvent is Parcelable or
            // Serializable.
            putExtra("FAN_SELLER_EVENT", event)
        }
        startActivity(intent)
    }

    override fun onClickSellTickets(event: FanSellerEvent) {
    }

}
