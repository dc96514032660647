/*
 * Shows an app-update prompt in one of two modes, chosen by the SOFT_UPDATE_KEY argument. Optional
 * mode shows a Continue button. Required mode hides it, shows a warning section and tightens the
 * layout. Both download controls open the installed app with package NA_PACKAGE_NAME when it can
 * be launched, and the store otherwise. Continue records a tracking event, reports the declined
 * optional update to the initializer and pops the back stack. When the view is destroyed, the
 * fragment clears the primer-screen flag and drops the binding.
 */
package com.dranotix.mobile.android.library.ui.fragment.primerscreen

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.dranotix.android.shared.Constants
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.FragmentPrimerScreenBinding
import com.dranotix.mobile.android.library.util.PrimerScreenTrackingUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PrimerScreenFragment : Hilt_PrimerScreenFragment() {

    private val trackingUtil = PrimerScreenTrackingUtil

    private var _binding: FragmentPrimerScreenBinding? = null
    /**
     * Throws IllegalStateException outside the window from onCreateView to onDestroyView, when
     * _binding is null.
     */
    private val binding
        get() = checkNotNull(_binding)

    private var isSoftUpdate: Boolean = false

    @Inject
    lateinit var initializerViewModel: InitializerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getExtras()
    }

    private fun getExtras() {
        // requireArguments throws if no argument bundle was set; a bundle without the key defaults
        // to true, which is optional mode.
        isSoftUpdate = with (requireArguments()) {
            getBoolean(Constants.SOFT_UPDATE_KEY, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentPrimerScreenBinding.inflate(inflater, container, false)
        // Copies the mode onto the tracking object before any click handler can call
        // trackClickAction.
        trackingUtil.isSoftUpdate = isSoftUpdate
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.bttnDownloadNow.setOnClickListener {
            proceedToAppStore( "Download Now" )
        }
        binding.ivAppStore.setOnClickListener {
            proceedToAppStore( "Download on App Store (image)" )
        }

        binding.bttnContinue.setOnClickListener {
            proceedToNextPage()
        }

        setupPrimerScreen()
    }

    private fun proceedToNextPage() {
        trackingUtil.trackClickAction("Continue to App")
        initializerViewModel.onAppUpdateOptionalDeclined()
        // Removes this screen only if the transaction that added it was put on the activity's back
        // stack.
        requireActivity().supportFragmentManager.popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, including configuration changes, not only when leaving the
        // screen.
        initializerViewModel.setIsPrimerScreen(false)
        _binding = null
    }

    private fun proceedToAppStore(eventLabel: String) {
        // Resource URL formatted with the package name; it is used only as the last fallback.
        val storeUrl = resources.getString(R.string.market_store_url, NA_PACKAGE_NAME)
        val playstoreBaseUrl = AppPreference.getPlayStoreUrl(requireContext())
        val packageManager = activity?.packageManager
        val intent = packageManager?.getLaunchIntentForPackage(NA_PACKAGE_NAME)
        trackingUtil.trackClickAction(eventLabel)
        // A non-null launch intent means the package is installed and launchable, so it is opened
        // instead of the store.
        if (intent != null) {
            startActivity(intent)
        }  else {
            // Tries the Play Store URL from preferences first; if no activity handles it, the
            // resource URL is used instead.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playstoreBaseUrl)))
            } catch (ex: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)))
            }
        }
    }

    private fun setupPrimerScreen() {
        val height = binding.root.height
        binding.warningSection.root.visibility = if (isSoftUpdate) View.GONE else View.VISIBLE
        binding.tvPrimerHeader.text = getString(if (isSoftUpdate) R.string.optional_pimer_screen_header else R.string.required_primer_screen_header)
        binding.tvPrimerBody.text = getString(if (isSoftUpdate) R.string.optional_primer_screen_body else R.string.required_primer_screen_body)
        binding.bttnContinue.visibility = if (isSoftUpdate) View.VISIBLE else View.GONE

        if (!isSoftUpdate) {
            (binding.bttnDownloadNow.layoutParams as ConstraintLayout.LayoutParams).apply {
                // The margin is in raw pixels, not dp; reassigning layoutParams makes the view
                // apply the change.
                bottomMargin = 20
                binding.bttnDownloadNow.layoutParams = this
            }
            // Keeps the required-mode body to two lines so it fits above the warning section and
            // download button.
            binding.tvPrimerBody.maxLines = 2
        }
    }

    companion object {
        /**
         * Package that the download controls launch or send the user to in the store.
         */
        private const val NA_PACKAGE_NAME = "com.dranotix.mobile.android.na"
        fun newInstance() = PrimerScreenFragment()
    }
}
