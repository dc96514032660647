/*
 * Shows a list of events from the view model's nonPostingEvents, with a search entry and a toolbar
 * that closes the screen. onCreate inflates the view binding first and then wires the toolbar,
 * search bar and list in turn, since each setup step reads the binding. The activity itself
 * receives card clicks through ActiveListingAdapter's listener interface, and only the sell action
 * leads anywhere.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.fansell.data.datamodel.FanSellerEvent
import com.dranotix.mobile.fansell.databinding.ActivitySellYourTicketsBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.ActiveListingAdapter
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.viewmodel.ListingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SellYourTicketsActivity : Hilt_SellYourTicketsActivity(), ActiveListingAdapter.EventCardListener {


    private lateinit var binding: ActivitySellYourTicketsBinding

    /**
     * Obtained through the activity's view model store, so the same instance survives
     * configuration changes such as rotation.
     */
    private val viewModel by viewModels<ListingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySellYourTicketsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        setupSearchBar()
        setupEventList()
    }

    private fun setupToolbar() {
        // The binding's toolBar view is cast to Toolbar so it can be installed as the support
        // action bar, and a click anywhere on it finishes this screen.
        setSupportActionBar(binding.toolBar as Toolbar)
        binding.toolBar.setOnClickListener {
            finish()
        }
    }

    private fun setupSearchBar() {
        binding.searchBar.setOnClickListener {
            // The preference flag is read on every click rather than once at setup, so a change to
            // it takes effect without recreating the screen.
            if(AppPreference.isFanSellerWebViewEnabled(applicationContext)) {
                startActivity(Intent(this, FanSellerSearchActivity::class.java))
            } else {
               FanSellerNavigationUtil.showComingSoonDialog(this)
            }
        }
    }

    private fun setupEventList() {
        // The observer is tied to this activity's lifecycle, and each emitted list builds a fresh
        // adapter with this activity as the card listener and swaps it into the recycler view.
        viewModel.nonPostingEvents.observe(this, { list ->
            val adapter = ActiveListingAdapter(this)
            adapter.updateList(list)
            /** Hide body text when there are no events **/
            binding.body2.visibility = if (list.isEmpty()) View.INVISIBLE else View.VISIBLE
            /** Setup Adapter **/
            val llm = LinearLayoutManager(this)
            with(binding.recyclerView){
                setHasFixedSize(true)
                layoutManager = llm
                this.adapter = adapter
            }
        })
    }

    /** Event Card Listener **/
    override fun onClickSellTickets(event: FanSellerEvent) {
        // Navigation is started with the event's id before the tracking call records the jump.
        FanSellerNavigationUtil.jumpToSell(this, event.eventId)
        FanSellerTrackingDelegate.trackJumpToSell()
    }

    /**
     * Required by the listener interface; the adapter calls it for POSTED cards, but no action
     * follows here.
     */
    override fun onClickEditPost(event: FanSellerEvent) {
        /** Do nothing **/
    }

    override fun onClickSeeDetails(event: FanSellerEvent) {
        /** Do nothing **/
    }
}
