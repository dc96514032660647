package com.dranotix.mobile.android.library.ui.fragment.help

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.dataservices.PresenceTokenListener
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.checkout.util.LoginUtil
import com.dranotix.mobile.android.library.databinding.HelpFragmentBinding
import com.dranotix.mobile.android.library.livechat.LiveChatFactory
import com.dranotix.mobile.android.library.tracking.LiveChatTrackingUtil
import com.dranotix.presencesdk.login.TMLoginApi
import timber.log.Timber

class HelpFragment : Fragment(), PresenceTokenListener {

    companion object {
        private const val ANALYTICS_FAQS = "FAQs"
        private const val ANALYTICS_MISSING_ORDER = "Missing Order"

        private const val UNREAD_MESSAGES_LIMIT = 5
        private val UNREAD_MESSAGES_LIMIT_TEXT = String.format("%d+", UNREAD_MESSAGES_LIMIT)

        private const val LIMIT_TEXT_PATTERN = "%d+"

        fun newInstance(): HelpFragment = HelpFragment()
    }

    private lateinit var binding: HelpFragmentBinding

    private lateinit var viewModel: HelpOrderSelectionViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = HelpFragmentBinding.inflate(inflater)
        setupToolBar()
        // Falls back to the fragment as the ViewModel owner when no activity is attached, so the
        // model is then not shared with sibling fragments.
        viewModel = ViewModelProvider(activity ?: this)
            .get(HelpOrderSelectionViewModel::class.java)

        LiveChatTrackingUtil.trackHelpScreenView()
        setLiveChatObserver()
        return binding.root
    }

    private fun setLiveChatObserver() {
        activity?.let {
            // Both observers are tied to the activity's lifecycle rather than the view's, so they
            // outlive this view and each new view adds another pair.
            LiveChatFactory.getLiveChatHelper().isLiveChatActive().observe(it) { isLiveChatActive ->
                val unreadMessagesCount =
                    LiveChatFactory.getLiveChatUnreadCountHolder().getUnreadMessagesCount().value ?: 0
                updateNotificationCount(isLiveChatActive, unreadMessagesCount)
            }

            LiveChatFactory.getLiveChatUnreadCountHolder().getUnreadMessagesCount().observe(it) { unreadMessagesCount ->
                val isLiveChatActive = LiveChatFactory.getLiveChatHelper().isLiveChatActive().value!!
                // While a chat session is active the active-flag observer owns the badge, so count
                // changes only refresh it when no session is running.
                if (!isLiveChatActive)
                    updateNotificationCount(false, unreadMessagesCount)
            }
        }
    }

    /**
     * Updates unread messages count in badge indicator. If chat session is active or there are
     * no unread messages, the badge is hidden
     * @param isLiveChatActive a boolean flag to check if chat session is active
     * @param unreadMessages a integer value of unread messages count
     */
    private fun updateNotificationCount(isLiveChatActive: Boolean, unreadMessages: Int) {
        if (!isLiveChatActive && unreadMessages != 0) {
            // Counts above 5 collapse to "5+", so 6 shows "5+" while 5 shows "5"; a negative count
            // also reaches this branch and is shown as is.
            val text: String = if (unreadMessages > UNREAD_MESSAGES_LIMIT)
                UNREAD_MESSAGES_LIMIT_TEXT else unreadMessages.toString()

            binding.tvHelpExistingOrdersBadge.text = text
            binding.tvHelpExistingOrdersBadge.visibility = View.VISIBLE
        } else
            binding.tvHelpExistingOrdersBadge.visibility = View.GONE
    }


    private fun setupToolBar() {
        setHasOptionsMenu(true)

        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(binding.tbHelp.toolBar)
            supportActionBar?.apply {
                title = getString(R.string.help_need_help)
                setHomeAsUpIndicator(R.drawable.ic_close_white)
                setDisplayHomeAsUpEnabled(true)
            }
        }

        binding.tbHelp.toolBar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var actionHandled = false
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            actionHandled = true
        }

        // Home is handled here; any other item falls through to the default handling.
        actionHandled = actionHandled || super.onOptionsItemSelected(item)
        return actionHandled
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.vHelpFaq.setOnClickListener {
            LiveChatTrackingUtil.trackClickAction(ANALYTICS_FAQS)
            val faqUrl = AppPreference.getFaqUrl(activity)
            loadHelpWebViewFragment(faqUrl)
        }

        binding.vHelpExistingOrders.setOnClickListener {
            // A stored member means signed in; otherwise the sign-in screen opens and the spinner
            // stays until a result or token callback hides it.
            if (MemberPreference.getMember(SharedToolkit.getApplicationContext()) != null) {
                launchExistingOrders()
            } else {
                binding.pbHelpFragment.visibility = View.VISIBLE
                startActivityForResult(
                    LoginUtil.getSignInIntent(activity),
                    422
                )
            }
        }

        binding.vHelpMissingOrders.setOnClickListener {
            LiveChatTrackingUtil.trackClickAction(ANALYTICS_MISSING_ORDER)
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data =
                Uri.parse(AppPreference.getMissingOrderUrl(activity))
            startActivity(intent)
        }
    }

    private fun launchExistingOrders() {
        val fragment = HelpOrderSelectionFragment.newInstance()
        // Adds on top of this screen instead of replacing it, so back returns here; the !! throws
        // if no activity is attached.
        activity?.supportFragmentManager!!.beginTransaction()
            .add(R.id.container, fragment).addToBackStack(null).commit()
    }

    private fun loadHelpWebViewFragment(url: String) {
        val fragment = HelpWebViewFragment.newInstance()
        val bundle = Bundle()
        // The target fragment receives the address under the "URL" argument key.
        bundle.putString("URL", url)
        fragment.arguments = bundle
        activity?.supportFragmentManager!!.beginTransaction()
            .add(R.id.container, fragment).addToBackStack(null).commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The spinner is hidden on every result, including cancellation, so a dismissed sign-in
        // does not leave it showing.
        binding.pbHelpFragment.visibility = View.GONE
        // The result code is compared with the same 422 used as the request code; the request code
        // itself is not checked, so any result equal to 422 opens orders.
        if (resultCode == 422) {
            launchExistingOrders()
        }
    }

    override fun onTokenRefreshed(backendName: TMLoginApi.BackendName?, accessToken: String?) {
        binding.pbHelpFragment.visibility = View.GONE
        Timber.d("PSDK: onTokenRefreshed")
        // The token is written under two keys so the Live Chat copy matches the main one after
        // each refresh.
        MemberPreference.setOAuthToken(SharedToolkit.getApplicationContext(), accessToken)
        // Store a copy of the token in a different key for Live Chat
        MemberPreference.setLiveChatOAuthToken(SharedToolkit.getApplicationContext(), accessToken)
        // Reaching a refreshed token counts as signed in, so the orders screen opens without
        // waiting for the activity result.
        launchExistingOrders()
    }

    override fun onRefreshTokenFailed(backendName: TMLoginApi.BackendName?) {
        binding.pbHelpFragment.visibility = View.GONE
    }
}
