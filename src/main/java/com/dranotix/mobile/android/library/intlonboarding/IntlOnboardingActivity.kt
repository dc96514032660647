/*
 * Hosts an onboarding flow that runs in a WebView driven by a view model. The activity takes the
 * WebView clients and JavaScript bridge from the view model, then mirrors its URL, loading, error
 * and offline LiveData onto the screen through four observer objects. Those observers and a
 * connectivity helper holding the view model are created in onCreate, attached in onStart and
 * detached in onStop, so state changes reach the screen only between start and stop. Back presses,
 * permission results, activity results and dialog buttons are handed to the view model; the
 * platform default runs when the view model reports a result as unhandled. The tracked snackbar
 * and dialog are dismissed before each loading, offline or error change is shown.
 */
package com.dranotix.mobile.android.library.intlonboarding

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.snackbar.Snackbar
import com.dranotix.android.shared.DisplayUtils
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.android.shared.util.TmxSdkDelegate
import com.dranotix.android.shared.views.AlertDialogBox
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.IntlOnboardingLayoutBinding
import com.dranotix.mobile.android.library.extensions.BaseViewModelFactory
import com.dranotix.mobile.android.library.util.ConnectivityHelper
import com.dranotix.mobile.android.library.util.NotificationHelper
import java.util.Locale

class IntlOnboardingActivity : AppCompatActivity(), IntlOnboardingView {

    /**
     * Intl Onboarding view bindings
     */
    private lateinit var viewBinding: IntlOnboardingLayoutBinding

    /**
     * Intl Onboarding view model
     */
    private val viewModel by lazy {
        // The factory lambda runs only when no view model is stored for this activity; a stored
        // view model, kept over a configuration change, gets helpers for this activity in place of
        // those holding the destroyed one.
        ViewModelProviders.of(
            this,
            BaseViewModelFactory {
                IntlOnboardingViewModel(
                    application = application,
                    notificationHelper = NotificationHelper(),
                    locationHelper = IntlOnboardingNewLocationHelperImpl(this),
                    navigator = IntlOnboardingNavigatorImpl(this),
                    tracker = IntlOnboardingTrackerImpl()
                )
            }
        ).get(IntlOnboardingViewModel::class.java).apply {
            // This block runs whether or not the factory ran, so a freshly built view model also
            // has its helpers swapped for new ones bound to this activity.
            locationHelper = IntlOnboardingNewLocationHelperImpl(this@IntlOnboardingActivity)
            navigator = IntlOnboardingNavigatorImpl(this@IntlOnboardingActivity)
        }
    }

    /**
     * Holds the last push-error snackbar so hideAllErrors can dismiss it; stays null until that
     * error first appears.
     */
    private var snackbar: Snackbar? = null
    /**
     * Holds the last offline dialog; each offline change dismisses it before a new one is built,
     * so dialogs are not stacked.
     */
    private var dialog: AlertDialog? = null

    /**
     * The observers are kept as fields so onStop can remove the same instances that onStart passed
     * to observe; they are created in onCreate, which the lifecycle runs before onStart.
     */
    private lateinit var urlObserver: UrlObserver
    private lateinit var loadingObserver: LoadingObserver
    private lateinit var offlineObserver: OfflineObserver
    private lateinit var errorObserver: ErrorObserver

    /***
     * Connectivity Helper
     */
    private lateinit var connectivityHelper: ConnectivityHelper

    companion object {
        /**
         *
         * Get the intent for starting intl onboarding activity
         *
         * @param context - context
         * @return - the launch intent
         *
         */
        fun createLaunchIntent(context: Context): Intent {
            return Intent(context, IntlOnboardingActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TmxSdkDelegate.configurePresenceSdk()

        viewBinding = DataBindingUtil.setContentView(
            this,
            R.layout.intl_onboarding_layout
        )

        // initViews reads viewModel, so this is the first access that builds or fetches the view
        // model.
        initViews()
        // Turns remote debugging of WebView content on or off for the whole process, following
        // SharedToolkit.isDebuggable().
        WebView.setWebContentsDebuggingEnabled(SharedToolkit.isDebuggable())

        connectivityHelper = ConnectivityHelper(viewModel)

        // create observers
        urlObserver = UrlObserver(viewBinding)
        // These three observers get the activity as IntlOnboardingView, so their callbacks come
        // back to the view methods below.
        loadingObserver = LoadingObserver(this)
        offlineObserver = OfflineObserver(this)
        errorObserver = ErrorObserver(this)
        // Unlike the four observers, this one is attached once with the activity as owner and is
        // never removed by hand.
        backgroudDialogObserver()
    }

    override fun onStart() {
        super.onStart()

        // Observers attached here get the LiveData's current value once the activity is started,
        // so the screen catches up on changes made while it was stopped.
        startObservers()
        connectivityHelper.register(this)
    }

    override fun onStop() {
        super.onStop()

        // Pairs with startObservers so each start attaches the observers afresh.
        stopObservers()
        connectivityHelper.unregister(this)
    }

    /**
     * super is not called, so the activity finishes on back only if the view model does it.
     */
    override fun onBackPressed() {
        // pass the back() call off to the view model for handling
        viewModel.onViewAction(IntlOnboardingViewAction.BACK_PRESSED)
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, including the return from the notification settings screen
        // opened by the snackbar action.
        if (viewModel.shouldSkipNotificationRequest()) {
            viewModel.setPushEnabled()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {

        // An empty result means the request was interrupted; only the first permission
        // decides whether the rationale appears.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_DENIED) {
            showLocationPermissionRational()
        }
        // The activity default runs when there is no result or the view model returns false for
        // this request code.
        if (grantResults.isEmpty() || !viewModel.onRequestPermissionsResult(requestCode, grantResults[0])) {
            super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
            )
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // The view model returns true when it consumed the result; otherwise the activity default
        // runs.
        if (!viewModel.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    override fun setLoadingVisibility(visible: Boolean) {
        // Errors are cleared on every loading change, whether the indicator is shown or hidden.
        hideAllErrors()

        viewBinding.loadingIndicator.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun hideAllErrors() {
        snackbar?.dismiss()
        dialog?.dismiss()
    }

    override fun showSignInError() {
    }

    override fun showSFMCPushNotificationError() {
    }

    /**
     * Builds a long snackbar with white text, a dimension-based text size and bottom padding equal
     * to DisplayUtils.getNavigationBarSize. Its action opens this app's notification settings.
     */
    override fun showSystemPushNotificationError() {

        snackbar = Snackbar.make(
            viewBinding.root,
            R.string.push_notification_disabled,
            Snackbar.LENGTH_LONG
        ).apply {
            view.findViewById<TextView>(R.id.snackbar_text).let {
                it.setTextColor(ContextCompat.getColor(it.context, R.color.white))
                it.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    it.resources.getDimension(R.dimen.search_suggest_snack_bar_text_size)
                )
            }
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                DisplayUtils.getNavigationBarSize(view.context)
            )
            // The action label is upper-cased using the device's default locale.
            setAction(getResources().getString(R.string.tm_label_settings).uppercase(Locale.getDefault())) {

                val intent = Intent()
                // API 26 and above use the public Settings constants; older versions send the
                // literal action with "app_package" and "app_uid" extras.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                } else {
                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                    intent.putExtra("app_package", packageName)
                    intent.putExtra("app_uid", applicationInfo.uid)
                }

                startActivity(intent)
            }
        }

        snackbar?.show()
    }

    /**
     * Reached from ErrorObserver for every error kind without its own handler.
     */
    override fun closeOnboarding() {
        viewModel.closeOnboarding()
    }

    override fun setOfflineErrorVisibility(visible: Boolean) {
        hideAllErrors()

        // The first button only dismisses. The second also sends MY_EVENTS_PRESSED, so the view
        // model decides where to go while offline.
        if (visible) {
            dialog = AlertDialogBox.adu_offlineMode_NotOnMyOrders_Dialog(this,
                DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                }, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                    dialog.dismiss()
                    viewModel.onViewAction(IntlOnboardingViewAction.MY_EVENTS_PRESSED)
                })

            dialog?.let {
                it.show()
            }
        }

        // The WebView is hidden while offline; on visible=false the earlier hideAllErrors has
        // already closed any offline dialog.
        viewBinding.webView.visibility = if (visible) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * Initialize view elements
     *
     */
    private fun initViews() {
        // With LOAD_CACHE_ELSE_NETWORK the WebView uses cached resources when present, even
        // expired ones, and goes to the network only on a cache miss.
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        viewBinding.webView.webViewClient = viewModel.webViewClient()
        viewBinding.webView.webChromeClient = viewModel.webChromeClient()

        val jsi = viewModel.javaScriptInterface()
        // The bridge is exposed to page scripts under jsi.name. It is added in onCreate, before
        // the URL observer can call loadUrl, so the first page already sees it.
        viewBinding.webView.addJavascriptInterface(jsi, jsi.name)
    }

    /**
     * Start observers for the various LiveData in the view model
     *
     */
    private fun startObservers() {
        viewModel.url().observe(this, urlObserver)
        viewModel.loading().observe(this, loadingObserver)
        viewModel.error().observe(this, errorObserver)
        viewModel.offline().observe(this, offlineObserver)
    }

    /**
     * Stop observers for the various LiveData in the view model
     *
     */
    private fun stopObservers() {
        viewModel.url().removeObserver(urlObserver)
        viewModel.loading().removeObserver(loadingObserver)
        viewModel.error().removeObserver(errorObserver)
        viewModel.offline().removeObserver(offlineObserver)
    }

    /**
     * UI update when location permission is denied
     *
     */
    private fun showLocationPermissionRational() {
        // Both buttons call skipLocation, so onboarding moves on whether the user declines or
        // opens settings. The second button opens this app's details screen in a new task.
        AlertDialogBox.createPermissionRequestDialog(
            this@IntlOnboardingActivity,
            getString(R.string.location_permission_for_fine_location_based_notification_denied), getString(R.string.location_disabled_title),
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                viewModel.skipLocation()
            }, DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.data = Uri.fromParts("package", SharedToolkit.getPackageName(), null)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                viewModel.skipLocation()
                dialog.dismiss()
            }).show()
    }

    /**
     *Show the background location permission dialog when the view model asks for it
     *
     * */
    private fun backgroudDialogObserver() {
        // Only a true value shows the dialog; false is ignored.
        viewModel.shouldShowBackgroundPermissionDialog.observe(this) {
            if (it)
                showBackgroundLocationPermissionRational()
        }
    }

    /**
     *Display the background location permission dialog box
     *
     * **/
    private fun showBackgroundLocationPermissionRational() {
        // The first button dismisses and requests background location; the second dismisses and
        // reports the denial to the view model.
        AlertDialogBox.backgroundLocationPromptDialog(
            this@IntlOnboardingActivity,
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                viewModel.requestBackgroundLocation()
            },
            DialogInterface.OnClickListener { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                viewModel.denyBackgroundLocation()
            }).show()
    }

    /**
     *
     * Observer for URL LiveData
     *
     */
    private class UrlObserver(private val viewBinding: IntlOnboardingLayoutBinding) : Observer<SingleLiveDataValue<String>> {
        override fun onChanged(value: SingleLiveDataValue<String>) {

            if (value == null || !value.hasBeenHandled) {

                // Loads only when the new URL differs from the one the WebView is showing, so
                // re-delivering the same value does not reload the page.
                if (value?.content != viewBinding.webView.getUrl()) {
                    viewBinding.webView.loadUrl(value?.content ?: "")
                }
            }
        }
    }

    /**
     *
     * Observer for Loading LiveData
     *
     */
    private class LoadingObserver(val view: IntlOnboardingView) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            // Routing through the view means each loading change also dismisses any shown error.
            view.setLoadingVisibility(value == true)
        }
    }

    /**
     *
     * Observer for Offline LiveData
     *
     */
    private class OfflineObserver(val view: IntlOnboardingView) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            view.setOfflineErrorVisibility(value == true)
        }
    }

    /**
     *
     * Observer for Error LiveData
     *
     */
    private class ErrorObserver(val view: IntlOnboardingView) : Observer<IntlOnboardingError> {
        /**
         * Every branch first clears shown errors. ERROR_LOCATION and ERROR_SSL reach the else
         * branch and close onboarding.
         */
        override fun onChanged(value: IntlOnboardingError) {

            if (value != null) {
                view.hideAllErrors()

                when (value) {

                    IntlOnboardingError.ERROR_SIGN_IN -> view.showSignInError()
                    IntlOnboardingError.ERROR_PUSH_SYSTEM -> view.showSystemPushNotificationError()
                    IntlOnboardingError.ERROR_PUSH_SFMC -> view.showSFMCPushNotificationError()

                    else -> view.closeOnboarding()
                }
            }
        }
    }
}
