/*
 * Lists the user's events and their host orders so one can be picked before a live chat opens, and
 * routes that pick into the chat flow. onCreate obtains the view model and an optional event
 * filter from the activity's intent. onCreateView either asks the view model to load events or
 * renders a list it already holds. The observers set up in onViewCreated then redraw the list,
 * toggle the progress bar and, once shouldOpenChat turns true, choose between a token refresh, a
 * chat SDK setup or opening the conversation. Helper handler classes get this fragment or its view
 * model to carry each asynchronous callback back here.
 */
package com.dranotix.mobile.android.library.ui.fragment.help

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.App
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.HelpOrderSelectionFragmentBinding
import com.dranotix.mobile.android.library.livechat.SmoochFactory
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil
import com.dranotix.mobile.android.library.ui.adapter.HelpOrderSelectionAdapter
import com.dranotix.presencesdk.eventlist.PSDKEvent

class HelpOrderSelectionFragment: Fragment() {

    private lateinit var binding: HelpOrderSelectionFragmentBinding
    private var eventId: String? = null

    internal lateinit var viewModel: HelpOrderSelectionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When an activity is attached, the view model is scoped to it, so a loaded mEventsList
        // outlives this fragment's view; only without an activity does the fragment own it.
        viewModel = (activity ?: this).let {
            ViewModelProvider(it).get(HelpOrderSelectionViewModel::class.java)
        }
        // A null or empty eventId means no filter, and setupRecyclerViewAdapter then shows every
        // event.
        eventId = activity?.intent?.getStringExtra("eventId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = HelpOrderSelectionFragmentBinding.inflate(inflater)
        setupToolBar()
        // When offline, nothing is loaded, and pressing OK hides the progress bar and leaves the
        // screen.
        if (!SharedToolkit.isConnected()) {
            val errorMessage = activity?.getString(R.string.help_order_selection_offline_message) ?: ""
            displayDialog(errorMessage) {
                viewModel.hideProgressBar()
                activity?.onBackPressed()
            }
        } else {
            // The events are fetched only while the view model has no list yet; a list kept from
            // before is drawn right away, with no new request.
            if (viewModel.mEventsList.value == null) {
                // The callback shows the open-chat error dialog, and its OK button runs the back
                // action handler.
                viewModel.getEvents {
                    val errorMessage = activity?.getString(R.string.help_order_selection_open_chat_error_message) ?: ""
                    displayDialog(errorMessage, HelpOrderSelectionFragmentEventsErrorBackAction(this))
                }
            } else {
                viewModel.mEventsList.value?.let { events ->
                    LiveChatTrackingUtil.trackClickActionWithValue(
                        ANALYTICS_EXISTING_ORDER_SELECT_ORDER_LABEL,
                        getOrdersCount(events)
                    )
                    if (events.isEmpty()) {
                        showNoOrders()
                    } else {
                        showOrders()
                    }
                }
            }
        }
        return binding.root
    }

    /**
     * The title is null, and the click listener drops the dialog and button arguments; with the
     * default no-op listener, OK only closes the dialog.
     */
    internal fun displayDialog(
        message: String,
        okButtonListener: () -> Unit = {}
    ) {
        AlertDialogBox.createNotificationDialog(
            activity,
            message,
            null
        ) { _, _ -> okButtonListener() }.show()
    }

    private fun setupObservers() {
        // A null list and an empty list both give the no-orders state; the tracked value is the
        // total of host orders, not of events.
        viewModel.mEventsList.observe(viewLifecycleOwner) { events ->
            LiveChatTrackingUtil.trackClickActionWithValue(
                ANALYTICS_EXISTING_ORDER_SELECT_ORDER_LABEL,
                getOrdersCount(events)
            )
            when {
                events.isNullOrEmpty() -> {
                    showNoOrders()
                }
                else -> {
                    showOrders()
                }
            }
        }

        viewModel.showProgressBar.observe(viewLifecycleOwner) {
            binding.helpOrderFragmentProgressBar.visibility = if (it) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

        viewModel.shouldOpenChat.observe(viewLifecycleOwner) { shouldShowLiveChat ->
            if (shouldShowLiveChat){
                // Signed-in state and a stored chat token together decide whether the presence
                // token must be refreshed before chat starts.
                var isSmoochInitialized = AppPreference.isSmoochInitialized(SharedToolkit.getApplicationContext());
                var isLoggedInIn = MemberPreference.isSignedIn(context)
                var liveChatOAuthToken = false
                if (isLoggedInIn) {
                    var accessToken = MemberPreference.getLiveChatOAuthToken(context)
                    // This is true only for a signed-in member whose stored chat token is
                    // non-empty.
                    liveChatOAuthToken = accessToken.isNullOrEmpty().not()
                }
                // A live chat token exists but the presence access token is no longer valid
                var shouldRefreshToken = liveChatOAuthToken && !PresenceTokenManager.getInstance(context).hasValidAccessToken()
                // The order matters: a refresh outranks setup, and only a refreshed and set-up
                // state opens the conversation directly.
                when {
                    shouldRefreshToken-> {
                        // If the fragment is detached, context is null, so the application context
                        // is used instead.
                        SmoochFactory.refreshToken(context ?: SharedToolkit.getApplicationContext(), HelpOrderSelectionFragmentTokenRefreshedHandler(this))
                    }
                    !isSmoochInitialized -> {
                        SmoochFactory.initializeSmooch(App.getInstance(), HelpOrderSelectionFragmentSmoochInitializedHandler(this))
                    }
                    else -> {
                        startConversationActivity()
                    }
                }
            }
        }
    }

    /**
     * A null list or an event with null mHostOrders adds nothing; for events holding 2, null and 3
     * orders the result is 5.
     */
    private fun getOrdersCount(events: List<PSDKEvent>?): Int {
        var orderCount = 0
        events?.forEach { event ->
            event.mHostOrders?.let { hostOrder ->
                orderCount += hostOrder.size
            }
        }
        return orderCount
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the toolbar's up arrow, which setupToolBar turns on.
            android.R.id.home -> {
                activity?.onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showNoOrders() {
        binding.tvErrorMessage.visibility = View.VISIBLE
        binding.rvHelpExistingOrders.visibility = View.GONE
    }

    private fun showOrders() {
        binding.tvErrorMessage.visibility = View.GONE
        binding.rvHelpExistingOrders.visibility = View.VISIBLE
        // Every call builds a new adapter from the view model's current values.
        setupRecyclerViewAdapter()
    }

    private fun setupToolBar() {
        // Without this, the fragment would not receive the up-arrow press in
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        (activity as? AppCompatActivity)?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(binding.tbHelpOrderSelection.toolBar)
            appCompatActivity.supportActionBar?.title = appCompatActivity.getString(R.string.help_order_selection_title)
            appCompatActivity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The observers need viewLifecycleOwner, which exists only after onCreateView has returned
        // a view.
        setupObservers()
    }

    private fun setupRecyclerViewAdapter() {
        // Both mEventsList and orderTickets must already hold values here; a null makes the !!
        // throw.
        val eventsList = if (eventId.isNullOrEmpty()) {
            viewModel.mEventsList.value!!
        } else {
            // With eventId "E1", only events whose mHostEventId equals "E1" are kept.
            viewModel.mEventsList.value!!.filter { event ->
                eventId.equals(event.mHostEventId)
            }
        }

        binding.rvHelpExistingOrders.apply {
            adapter = HelpOrderSelectionAdapter(
                eventsList,
                viewModel.orderTickets.value!!,
                HelpOrderSelectionAdapter.HelpOrderSelectionListener { event, orderId ->
                    LiveChatTrackingUtil.trackOrderSelectionScreenView()
                    LiveChatTrackingUtil.trackClickAction(ANALYTICS_SELECT_ORDER_LAUNCH_CHAT_LABEL)
                    // Connection is checked again at tap time, since it may have dropped after the
                    // list loaded.
                    if (!SharedToolkit.isConnected()) {
                        val errorMessage = activity?.getString(R.string.help_order_selection_offline_message) ?: ""
                        displayDialog(errorMessage)
                    } else {
                        viewModel.getOrderTickets(
                            event,
                            orderId,
                            HelpOrderSelectionFragmentOrderTicketsErrorHandler(this@HelpOrderSelectionFragment)
                        )
                    }
                }
            )
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        }
    }

    /**
     * The first handler loads the conversation once the JWT token arrives; the second handles a
     * failure.
     */
    internal fun startConversationActivity() {
        viewModel.getJWTToken(
            HelpOrderSelectionFragmentLoadConversationAction(viewModel, this),
            HelpOrderSelectionFragmentLoginErrorHandler(viewModel, this)
        )
    }

    companion object {

        private const val ANALYTICS_EXISTING_ORDER_SELECT_ORDER_LABEL = "Existing Order - Select Order"
        private const val ANALYTICS_SELECT_ORDER_LAUNCH_CHAT_LABEL = "Select Order - Launch Chat"

        /**
         * Takes no arguments; the event filter comes from the host activity's intent instead.
         */
        fun newInstance() : HelpOrderSelectionFragment {
            return HelpOrderSelectionFragment()
        }
    }
}
