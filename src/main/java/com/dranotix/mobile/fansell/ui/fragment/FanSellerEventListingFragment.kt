/*
 * Lists the resellable events of one attraction and starts the resale web view for the event the
 * user taps. The view model loads the listing for the attractionId argument, and its listing
 * LiveData feeds the adapter and the event-count label. A tap goes back through onClickEvent into
 * the view model. The fragment then reacts to the resaleEligibility LiveData by opening the resale
 * SDK or by showing an ineligible dialog. The view model's listing data is cleared when the
 * fragment is destroyed.
 */
package com.dranotix.mobile.fansell.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.databinding.FanSellerEventListingFragmentBinding
import com.dranotix.mobile.fansell.tracking.FanSellerTrackingDelegate
import com.dranotix.mobile.fansell.ui.adapter.FanSellerEventListAdapter
import com.dranotix.mobile.fansell.ui.navigation.FanSellerNavigationUtil
import com.dranotix.mobile.fansell.viewmodel.FanSellerEventListingViewModel
import com.dranotix.mobile.resalesdk.ResaleSdk

class FanSellerEventListingFragment : Fragment(), FanSellerEventListAdapter.EventListListener {

    private lateinit var viewModel: FanSellerEventListingViewModel
    private var viewAdapter: FanSellerEventListAdapter? = null
    lateinit var binding: FanSellerEventListingFragmentBinding

    companion object {
        fun newInstance(): FanSellerEventListingFragment {
            return FanSellerEventListingFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fan_seller_event_listing_fragment, container, false)
        // The page is tracked each time the view is inflated, so returning to this fragment from
        // the back stack counts again.
        FanSellerTrackingDelegate.trackSellEventListingPage()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel = ViewModelProvider(this).get(FanSellerEventListingViewModel::class.java)
        viewAdapter = FanSellerEventListAdapter(this)

        val layoutManager = LinearLayoutManager(activity)

        binding.fanSellerEventListingRecyclerView.apply {
            setLayoutManager(layoutManager)
            adapter = viewAdapter
        }

        // The observers are tied to viewLifecycleOwner, so they stop when the view is destroyed.
        // The adapter is updated only when events are present, and the count label only when
        // pagination and its total are also present.
        viewModel.discoveryEventsListingData.observe(viewLifecycleOwner) {
            it?.let { eventListingData ->
                eventListingData.events()?.let { discoveryEvents ->
                    val numberOfEvents = eventListingData.pagination()?.totalElemens()
                    numberOfEvents?.let {
                        // With a total of 12 the label reads "12 Events"; a null total leaves the
                        // previous label text in place.
                        binding.numberOfEventsForResaleTextView.text = "$numberOfEvents Events"
                    }
                    viewAdapter?.updateEventListing(discoveryEvents)
                }
            }
        }

        // A missing key gives an empty string, which is still passed to getEventListing; only
        // absent arguments skip the load.
        val attractionId = arguments?.getString("attractionId", "")
        attractionId?.let { viewModel.getEventListing(attractionId) }
        // Each eligibility result leads to one outcome: either the resale web view for the
        // reported eventId or the ineligible dialog.
        viewModel.resaleEligibility.observe(viewLifecycleOwner) {
            if (it.resaleEligibility) {
                launchSellWebView(it.eventId)
            } else {
                showResaleNotEligibleDialog()
            }
        }
    }

    override fun onDestroy() {
        viewModel.clearEventListingData()
        super.onDestroy()
    }

    override fun onClickEvent(eventId: String) {
        // Only records the tapped event; the web view is opened by the resaleEligibility observer
        // in onActivityCreated.
        viewModel.setEventId(eventId)
    }

    private fun showResaleNotEligibleDialog() {
        // The click handler passed here takes no action of its own.
        AlertDialogBox.createNotificationDialog(
            activity,
            activity?.getString(R.string.event_ineligible_for_resale_copy),
            activity?.getString(R.string.event_ineligible_for_resale_title)
        ) { _, _ ->

        }.show()
    }

    private fun launchSellWebView(eventId: String) {
        val accessToken = PresenceTokenManager.getInstance(activity?.applicationContext).accessToken
        // The token is set before the web view starts so the SDK has it for the resale session.
        // The cast requires the host activity to be an AppCompatActivity.
        ResaleSdk.setAccessToken(accessToken)
        ResaleSdk.startResaleWebviewWithEvent(activity as AppCompatActivity, eventId, FanSellerNavigationUtil)
        FanSellerTrackingDelegate.trackClickEvent()
    }
}
