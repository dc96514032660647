/*
 * Lets the member type an attraction name, lists matching attractions, and opens an event listing
 * fragment for the one picked. Each edit cancels the pending view-model request, and once the text
 * has at least two characters it asks the view model for a new list. The view model's LiveData
 * then clears and refills the adapter. Picking a row swaps the search field for a back button and
 * the attraction's name and pushes the listing fragment onto the back stack. Back restores the
 * search toolbar and keyboard.
 */
package com.dranotix.mobile.fansell.ui.activity

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.ActivityFanSellerSearchBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellerSearchAdapter
import com.dranotix.mobile.fansell.ui.fragment.FanSellerEventListingFragment
import com.dranotix.mobile.fansell.util.InjectorUtils
import com.dranotix.mobile.fansell.viewmodel.FanSellerSearchViewModel
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData

class FanSellerSearchActivity : AppCompatActivity(), View.OnClickListener, TextWatcher,
    FanSellerSearchAdapter.FanSellerSearchRecycleViewLister {
    lateinit var binding: ActivityFanSellerSearchBinding
    /**
     * The adapter is created in setupUI, and every call goes through ?. so a clear made before
     * then does nothing.
     */
    private var viewAdapter: FanSellerSearchAdapter? = null
    private lateinit var fanSellerSearchViewModel: FanSellerSearchViewModel
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.activity_fan_seller_search
        )

        setupToolbar()
        setupUI()

        //FanSellerTracking
        FanSellerTrackingDelegate.trackSellSearchEmptyPage()
    }

    private fun setupUI() {
        // Inside run, this is the toolbar binding, so the activity is named as
        // this@FanSellerSearchActivity wherever it serves as listener, context or lifecycle owner.
        binding.toolBarInclude.run {
            cancelToolbarTextView.setOnClickListener {
                finish()
            }
            fanSellerSearchEditText.addTextChangedListener(this@FanSellerSearchActivity)
            clearEditImageView.setOnClickListener(this@FanSellerSearchActivity)

            viewAdapter = FanSellerSearchAdapter(this@FanSellerSearchActivity)

            backButton.setOnClickListener {
                onBackPressed()
            }

            // Setup the request focus and soft keyboard
            showSoftKeyboard(fanSellerSearchEditText)
            val layoutManager = LinearLayoutManager(this@FanSellerSearchActivity)
            binding.fanSellerSearchRecyclerView.run {
                this.layoutManager = layoutManager
                this.adapter = viewAdapter
            }

            // Setup the viewModel
            val factory = InjectorUtils.provideFanSellerSearchViewModelFactory()
            fanSellerSearchViewModel = ViewModelProvider(
                this@FanSellerSearchActivity,
                factory
            ).get(FanSellerSearchViewModel::class.java)
            // Every emission empties the list first, so a result without attractions leaves the
            // list empty instead of showing stale rows. The suggest page is tracked only when
            // attractions are present.
            fanSellerSearchViewModel.discoveryAttractionsContainerData
                .observe(this@FanSellerSearchActivity, Observer { contentData ->
                    viewAdapter?.clearSearchList()
                    if (contentData?.attractions() != null) {
                        val searchData: List<DiscoveryAttractionDetailsData> =
                            contentData.attractions()
                        viewAdapter?.updateSearchList(searchData)
                        //tracking
                        FanSellerTrackingDelegate.trackSellSearchSuggestPage()
                    }
                })

        }
    }

    private fun showSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Focus is requested first, and the keyboard is hidden only when focus is granted.
     * HIDE_IMPLICIT_ONLY matches the SHOW_IMPLICIT request used in showSoftKeyboard.
     */
    private fun hideSoftKeyboard(view: View) {
        if (view.requestFocus()) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_IMPLICIT_ONLY)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolBarInclude.toolBar)
        // the toolbar holds its own title view
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onClick(v: View?) {
        when (v) {
            binding.toolBarInclude.cancelToolbarTextView -> finish()
            // Setting empty text also fires afterTextChanged, which cancels the pending request
            // and clears the list. The explicit clear repeats the clear directly on the adapter.
            binding.toolBarInclude.clearEditImageView -> {
                binding.toolBarInclude.fanSellerSearchEditText.setText("")
                viewAdapter?.clearSearchList()
            }
        }
    }

    /**
     * Only afterTextChanged does any work; these two callbacks are empty because TextWatcher
     * requires them.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        //Cancel any pending search requests
        fanSellerSearchViewModel.cancelSearchRequest()
        // For example, "a" has length 1 and only clears the list, while "ab" sends a search for
        // "ab". Cancelling runs on every edit, including ones that end up clearing the list.
        if (s.isNullOrEmpty() || s.length <= 1) {
            viewAdapter?.clearSearchList()
        } else {
            fanSellerSearchViewModel.getSearchList(s.toString())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy also runs on configuration changes, so the view model's search data is cleared
        // then too.
        fanSellerSearchViewModel.clearSearchData()
    }

    override fun openEventListing(searchData: DiscoveryAttractionDetailsData) {
        hideSoftKeyboard(binding.toolBarInclude.fanSellerSearchEditText)
        // The search field, cancel and clear views are hidden while a listing is shown. Only back
        // and the title stay, and onBackPressed undoes this.
        hideToolBarExtras()
        binding.toolBarInclude.toolbarTitle.text = searchData.name()
        val eventListing = FanSellerEventListingFragment.newInstance()
        val bundle = Bundle()
        // The selected attraction's id goes to the fragment as the attractionId argument. The
        // fragment replaces whatever is in fragment_container and is added to the back stack so
        // that back pops it.
        bundle.putString("attractionId", searchData.id())
        eventListing.arguments = bundle
        val ft = supportFragmentManager.beginTransaction()
        ft.replace(R.id.fragment_container, eventListing)
        ft.addToBackStack("FanSellerEventListingFragment")
        ft.commit()

        //Tracking
        FanSellerTrackingDelegate.trackClickArtist()
    }

    private fun hideToolBarExtras() {
        binding.toolBarInclude.run {
            fanSellerSearchEditText.visibility = View.GONE
            cancelToolbarTextView.visibility = View.GONE
            clearEditImageView.visibility = View.GONE
            backButton.visibility = View.VISIBLE
        }
    }

    private fun showToolBarExtras() {
        binding.toolBarInclude.run {
            fanSellerSearchEditText.visibility = View.VISIBLE
            cancelToolbarTextView.visibility = View.VISIBLE
            clearEditImageView.visibility = View.VISIBLE
            backButton.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        // When a listing fragment is on the back stack, super pops it; otherwise it finishes the
        // activity. Either way, the title, search toolbar and keyboard are then reset to search
        // mode.
        super.onBackPressed()
        binding.toolBarInclude.toolbarTitle.text = getString(R.string.find_your_event_title)
        showToolBarExtras()
        showSoftKeyboard(binding.toolBarInclude.fanSellerSearchEditText)
    }
}
