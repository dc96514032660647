/*
 * Shows the empty state of the fan seller flow, with paged intro slides, a "how it works" panel
 * and a button that starts selling. The how-it-works panel is a fragment that is added and removed
 * under one shared tag. The back button checks for that tag so it closes the panel before leaving
 * the screen. The sell button and the panel's own sell button both lead to one decision: sign in
 * first, then go to the sell page, the search page or a coming-soon dialog. After a successful
 * sign-in the loading screen opens and this screen closes.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import com.google.android.material.tabs.TabLayoutMediator
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.views.PresenceLoginActivity
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellEmptyBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellSlidePagerAdapter
import com.dranotix.mobile.fansell.ui.fragment.FanSellerIntroFragment
import com.dranotix.mobile.fansell.ui.fragment.HowItWorksFragment
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.viewmodel.FanSellerLoadingViewModel
import dagger.hilt.android.AndroidEntryPoint

/**
 * Empty-state screen of the fan seller flow, with intro slides,
 * a "how it works" panel and a sell-your-tickets entry point.
 */
@AndroidEntryPoint
class FanSellerEmptyActivity : BaseActivity() {
    /**
     * Matched in onActivityResult so that only the result of the sign-in launched here triggers
     * the loading page.
     */
    private val REQUEST_CODE_SIGN_IN = 201

    /**
     * The one key used both to add the panel and to look it up again; onBackPressed and
     * closeHowItWorkFragment find it only through this tag.
     */
    private val HOW_IT_WORKS_FRAGMENT_TAG = "HOW_IT_WORKS_FRAGMENT_TAG"

    private lateinit var binding: ActivityFanSellEmptyBinding
    /**
     * Set to a new fragment on every tap of the how-it-works view, so it holds only the most
     * recently created panel.
     */
    private lateinit var howItWorksFragment: HowItWorksFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_fan_sell_empty)
        setupToolbar()
        setupSlideFragments()
        setupHowItWorks()
        setupSellYourTickets()

        FanSellerTrackingDelegate.trackSellEmptyPage()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() {
        // Check to see if the HowItWork fragment is displayed, if so, close it,
        // otherwise act as normal back behavior
        if (supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG) != null) {
            closeHowItWorkFragment()
        } else {
            super.onBackPressed()
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.tm_sell)
    }

    private fun setupSlideFragments() {
        val fragmentAdapter = FanSellSlidePagerAdapter(this, FanSellerIntroFragment.FragmentType.REGULAR)
        binding.viewPager.adapter = fragmentAdapter

        // The empty configuration callback leaves the tabs unlabelled; the mediator still keeps
        // the tab count and selection in step with the pager.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { _, _ ->
        }.attach()
    }

    private fun setupHowItWorks() {
        binding.howItWorks.setOnClickListener {
            howItWorksFragment = HowItWorksFragment()
            howItWorksFragment.setListener(object : HowItWorksFragment.HowItWorksListener {
                override fun onClickSellYourTicketsButton() {
                    clickSellYourTicketsButton()
                }

                override fun onClickFAQ() {
                    launchResaleFAQ()
                }

                override fun onClickCloseButton() {
                    closeHowItWorkFragment()
                }
            })
            // The panel slides up over the container and gets a "HowItWorks" back stack entry,
            // which closeHowItWorkFragment later pops.
            supportFragmentManager.beginTransaction().run {
                setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
                replace(R.id.fragment_container, howItWorksFragment, HOW_IT_WORKS_FRAGMENT_TAG)
                addToBackStack("HowItWorks")
                commit()
            }
        }
    }

    private fun setupSellYourTickets() {
        binding.sellYourTickets.setOnClickListener {
            clickSellYourTicketsButton()
        }
    }

    /**
     * Removes the tagged panel with the same animations it opened with, then pops the "HowItWorks"
     * entry added when it opened; the remove is skipped when no fragment has the tag.
     */
    internal fun closeHowItWorkFragment() {
        supportFragmentManager.beginTransaction().run {
            setCustomAnimations(R.anim.slide_in_up, R.anim.slide_out_down)
            supportFragmentManager.findFragmentByTag(HOW_IT_WORKS_FRAGMENT_TAG)?.let { remove(it) }
            commit()
        }
        supportFragmentManager.popBackStack()
    }

    /**
     * Example: a signed-in member with no NOT_POSTED tickets and the web view setting off gets the
     * coming-soon dialog. A member who is not signed in is sent to sign in first, whatever the
     * ticket flag says.
     */
    internal fun clickSellYourTicketsButton() {
        if (MemberPreference.isSignedIn(this)) {
            // Tickets with "NOT_POSTED" status available, launch "SellYourTicketsActivity"
            // Otherwise, launch "FanSellerSearchActivity" if webview is enabled
            if (FanSellerLoadingViewModel.hasNonPostedTickets) {
                launchSellYourTicketsPage()
            } else {
                if (AppPreference.isFanSellerWebViewEnabled(applicationContext)) {
                    launchSearchPage()
                } else {
                    FanSellerNavigationUtil.showComingSoonDialog(this)
                }
            }
        } else {
            signIn()
        }
    }

    private fun signIn() {
        val intent = Intent()
        intent.setClass(this, PresenceLoginActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SIGN_IN)
    }

    /**
     * Any other request code, or a result other than RESULT_SIGNED_IN, leaves this screen open. On
     * success the loading page is started and this activity finishes, so back does not return
     * here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SIGN_IN && resultCode == PresenceLoginActivity.RESULT_SIGNED_IN) {
            launchFanSellerLoadingPage()
            finish()
        }
    }

    internal fun launchResaleFAQ() {
        startActivity(Intent(this, ResaleFAQActivity::class.java))
    }

    private fun launchFanSellerLoadingPage() {
        startActivity(Intent(this, FanSellerLoadingActivity::class.java))
    }

    private fun launchSellYourTicketsPage() {
        startActivity(Intent(this, SellYourTicketsActivity::class.java))
    }

    private fun launchSearchPage() {
        startActivity(Intent(this, FanSellerSearchActivity::class.java))
    }
}
