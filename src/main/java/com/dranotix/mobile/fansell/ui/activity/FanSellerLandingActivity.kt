/*
 * Shows the fan-seller landing screen: a toolbar with an up button, a paged intro carousel with
 * tab indicators, a list of the user's ticket listings with pull-to-refresh, and a slide-up
 * how-it-works panel. onCreate wires these pieces, then asks the view model for listings once.
 * Each emission of the listings LiveData updates the adapter and stops the refresh spinner. Back
 * presses close the panel while its tagged fragment exists and otherwise leave the screen. Sell
 * and listing taps open other activities, with the sell target chosen from view model state and a
 * stored preference.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerLandingBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellSlidePagerAdapter
import com.dranotix.mobile.fansell.ui.adapter.ListingTicketsAdapter
import com.dranotix.mobile.fansell.ui.fragment.FanSellerIntroFragment
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.viewmodel.FanSellerLandingViewModel
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class FanSellerLandingActivity : Hilt_FanSellerLandingActivity(),
    ListingTicketsAdapter.ListingTicketsClickListener {

    /**
     * Tag under which the panel fragment is added; onBackPressed and closeHowItWorkFragment find
     * the panel only by this tag, so all three uses must stay the same.
     */
    private val HOW_IT_WORKS_FRAGMENT_TAG = "HOW_IT_WORKS_FRAGMENT_TAG"

    private lateinit var binding: ActivityFanSellerLandingBinding
    /**
     * Reassigned to a new instance on every tap of the how-it-works button and read only inside
     * that same click handler, so it is always set before use.
     */
    private lateinit var howItWorkFragment: HowItWorksFragment

    private lateinit var viewAdapter: ListingTicketsAdapter

    private val fanSellerLandingViewModel: FanSellerLandingViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_seller_landing)
        setupToolbar()
        setupSlideFragments()
        setupHowItWorks()
        binding.button.setOnClickListener { launchSellYourTickets() }
        setupTicketsListings()
        // First load of listings; later loads come only from pull-to-refresh.
        fanSellerLandingViewModel.refreshListings()
        FanSellerTrackingDelegate.trackSellLandingPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow is sent through onBackPressed, so an open how-it-works panel is closed
        // before the screen is left.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }


    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar as Toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.tm_sell)
    }

    override fun onBackPressed() {
        if (supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG) == null) {
            super.onBackPressed()
        } else {
            closeHowItWorkFragment()
        }
    }

    private fun setupSlideFragments() {
        binding.viewPager.adapter =
            FanSellSlidePagerAdapter(this, FanSellerIntroFragment.FragmentType.SMALL)
        // The empty configuration lambda leaves the tabs untitled; attaching only keeps the tab
        // indicators in step with the pager pages.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position -> }.attach()
    }

    private fun setupHowItWorks() {
        binding.howItWorks.setOnClickListener {
            // A fresh fragment and listener are built per tap; the panel's buttons call back into
            // this activity's sell, FAQ and close methods.
            howItWorkFragment = HowItWorksFragment().apply {
                setListener(object : HowItWorksFragment.HowItWorksListener {
                    override fun onClickSellYourTicketsButton() {
                        launchSellYourTickets()
                    }

                    override fun onClickFAQ() {
                        launchResaleFAQ()
                    }

                    override fun onClickCloseButton() {
                        closeHowItWorkFragment()
                    }

                })
            }
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragmentTransaction.setCustomAnimations(
                R.anim.slide_in_up,
                R.anim.slide_out_down
            )
            // replace swaps out whatever is in fragment_container, and the back stack entry added
            // next is the one closeHowItWorkFragment later pops.
            fragmentTransaction.replace(
                R.id.fragment_container, howItWorkFragment, HOW_IT_WORKS_FRAGMENT_TAG
            )
            fragmentTransaction.addToBackStack("HowItWorks")
            fragmentTransaction.commit()
        }
    }

    /**
     * The panel is looked up by its tag, so a panel restored by the fragment manager is found too.
     * It removes the fragment and pops the "HowItWorks" back stack
     * entry added when the panel was shown.
     */
    internal fun closeHowItWorkFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
        // The transaction is begun before the lookup; if no panel is found it is dropped
        // uncommitted and no back stack entry is popped.
        val panel = supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG) ?: return
        fragmentTransaction.remove(panel)
        fragmentTransaction.commit()
        supportFragmentManager.popBackStack()
    }

    private fun setupTicketsListings() {
        viewAdapter = ListingTicketsAdapter(this)
        val viewManager = LinearLayoutManager(this)
        binding.recyclerView.apply {
            layoutManager = viewManager
            adapter = viewAdapter
        }
        loadTicketListings()
        // The spinner is cleared only by the listings observer in loadTicketListings, so it stops
        // when new listings arrive.
        binding.swipeContainer.setOnRefreshListener { fanSellerLandingViewModel.refreshListings() }
    }

    private fun loadTicketListings() {
        // Tied to this activity's lifecycle, so updates reach the adapter only while the screen is
        // started and stop when it is destroyed.
        fanSellerLandingViewModel.listings.observe(this) { listings ->
            viewAdapter.updateList(listings)
            binding.swipeContainer.isRefreshing = false
        }
    }

    /**
     * These three callbacks come from the listings adapter and open the same listing activity,
     * differing only in the state extra they pass.
     */
    override fun onClickPostedTickets() {
        launchListingTickets()
    }

    override fun onClickSoldTickets() {
        launchSoldTickets()
    }

    override fun onClickExpiredTickets() {
        launchExpiredTickets()
    }

    internal fun launchResaleFAQ() {
        startActivity(Intent(this, ResaleFAQActivity::class.java))
    }

    internal fun launchSellYourTickets() {
        // Example: a sell page with content opens SellYourTicketsActivity; an empty one opens the
        // search activity when the web view preference is on, or else shows a coming-soon dialog.
        if (!fanSellerLandingViewModel.isSellYourTicketsPageEmpty()) {
            startActivity(Intent(this, SellYourTicketsActivity::class.java))
        } else {
            if (AppPreference.isFanSellerWebViewEnabled(this)) {
                startActivity(Intent(this, FanSellerSearchActivity::class.java))
            } else {
                FanSellerNavigationUtil.showComingSoonDialog(this)
            }
        }
    }

    private fun launchListingTickets() {
        val intent = Intent(this, ActiveListingActivity::class.java)
        // The extra key and value are plain strings that the receiving activity has to match
        // exactly.
        intent.putExtra("FAN_SELLER_ACTIVITY_STATE", "FAN_SELLER_ACTIVITY_TICKETS_SELLING")
        startActivity(intent)
    }

    private fun launchSoldTickets() {
        val intent = Intent(this, ActiveListingActivity::class.java)
        intent.putExtra("FAN_SELLER_ACTIVITY_STATE", "FAN_SELLER_ACTIVITY_TICKETS_SOLD")
        startActivity(intent)
    }

    private fun launchExpiredTickets() {
        val intent = Intent(this, ActiveListingActivity::class.java)
        intent.putExtra("FAN_SELLER_ACTIVITY_STATE", "FAN_SELLER_ACTIVITY_TICKETS_EXPIRED")
        startActivity(intent)
    }
}
