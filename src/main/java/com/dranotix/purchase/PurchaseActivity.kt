/*
 * Hosts the event detail and ticket selection screen: it checks the launch event ID, fetches the
 * event details through the Discovery call, then loads the event page into a PurchaseWebView and
 * answers that page's callbacks as its EdpWebviewListener. onCreate sets up the views and starts
 * the fetch, and onSuccess stores the event and calls loadEventAndNotifyClient, which picks a
 * club-widget, club-site or regular page load. Checkout runs through onCheckoutUrlReceived, which
 * keeps the URL in the companion object and then either opens CheckoutActivity at once or waits
 * for an OAuth token. Three local broadcast receivers, registered in onCreate and removed in
 * onDestroy, carry login results, favorite changes and client requests to start an activity for a
 * result.
 */
package com.dranotix.purchase

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.dranotix.mobile.discovery.data.cart.Cart
import com.dranotix.mobile.discovery.data.transaction.Product
import com.dranotix.mobile.discovery.data.transaction.Transaction
import com.dranotix.purchase.internal.ClubSiteConfiguration
import com.dranotix.purchase.internal.analytics.logDataInGA
import com.dranotix.purchase.internal.utils.CcpEdpJsInterface
import com.dranotix.purchase.internal.utils.ErrorUtils
import com.dranotix.purchase.internal.utils.TicketmasterUtils
import com.dranotix.purchase.internal.utils.fireOnActivityResultOfPurchaseSDK
import com.dranotix.purchase.internal.utils.fireOnAddFavoriteForAttractionId
import com.dranotix.purchase.internal.utils.fireOnCheckoutDismissCallback
import com.dranotix.purchase.internal.utils.fireOnCheckoutStartCallback
import com.dranotix.purchase.internal.utils.fireOnRemoveFavoriteForAttractionId
import com.dranotix.purchase.internal.utils.fireOnTicketSelectionDismissCallback
import com.dranotix.purchase.internal.utils.fireOnTicketSelectionStartCallback
import com.dranotix.purchase.internal.utils.isFavoritedEventForAttractionId
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.GoogleAnalytics
import com.dranotix.voltron.NetworkCall
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.Voltron
import com.dranotix.voltron.VoltronConfig
import com.dranotix.voltron.datamodel.event.DiscoveryEventDetailsData
import com.dranotix.voltron.datamodel.query.GoogleAnalyticsQuery

import kotlin.jvm.JvmStatic

import net.danlew.android.joda.JodaTimeAndroid

import org.json.JSONException
import org.json.JSONObject

import unnamed.getFormattedDate
import unnamed.isStreamingEvent
import unnamed.isThirdPartyEvent

class PurchaseActivity : AppCompatActivity(), NetworkCallback<DiscoveryEventDetailsData>, EdpWebviewListener {
    /**
     * Not taken from the launch extra: onSuccess sets it to the event's id() for third-party
     * events and to legacyId() otherwise, and loadEventAndNotifyClient requires it to be non-null.
     */
    private var eventID: String? = ""
    private var cameFrom: String? = ""
    /**
     * Launch extra; when it is non-blank, hasDiscreteId is set and the page is loaded through the
     * club-widget overload.
     */
    private var discreteId: String? = ""
    private var shareMessage = "Checkout these tickets I found!!"
    private var didFireAnalytics = false
    private lateinit var webView: PurchaseWebView
    private lateinit var toolbar: Toolbar
    private lateinit var progress: ProgressBar
    /**
     * Fetch started in onCreate; onBackPressed cancels it when the activity is left before the
     * result arrives.
     */
    private var discoveryNetworkCall: NetworkCall<DiscoveryEventDetailsData>? = null
    private var clubSiteConfiguration: ClubSiteConfiguration? = null
    /**
     * Set when the web page requests a calendar reload, so that the next onSuccess updates only
     * the toolbar and does not reload the page.
     */
    private var isEventFromCalendar = false
    /**
     * Current favorite state; it is toggled on click and overwritten whenever updateFavoriteIcon
     * applies an icon.
     */
    private var isFavorite = false

    /**
     * Assigned on every onSuccess; shareEvent, favoriteIconClicked and onBackPressed check
     * isInitialized before using it.
     */
    private lateinit var event: DiscoveryEventDetailsData
    private var hasDiscreteId = false
    private var eventDetailCall: NetworkCall<DiscoveryEventDetailsData>? = null
    /**
     * Passed to the web view's setEnvironment in setupWebview, so it must be read from the intent
     * before that call.
     */
    private var domain_name: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extras are read before the validity check so the fields are filled even when the screen
        // then closes with an error.
        val eventIdExtra = intent.getStringExtra(EXTRA_EVENT_ID)
        cameFrom = intent.getStringExtra(EXTRA_CAME_FROM)
        discreteId = intent.getStringExtra(EXTRA_DID)

        val shareMessageExtra = intent.getStringExtra(EXTRA_SHARE_MESSAGE)
        // A null or blank share message keeps the default text above; the same rule applies to the
        // domain below.
        if (!shareMessageExtra.isNullOrBlank()) {
            shareMessage = intent.getStringExtra(EXTRA_SHARE_MESSAGE)
        }
        val domainExtra = intent.getStringExtra(EXTRA_DOMIAN_NAME)
        if (!domainExtra.isNullOrBlank()) {
            domain_name = intent.getStringExtra(EXTRA_DOMIAN_NAME)
        }
        if(!discreteId.isNullOrBlank()) hasDiscreteId = true

        if (intent.hasExtra(EXTRA_CLUB_SITES_CONFIGURATION)) {
            clubSiteConfiguration = intent.getParcelableExtra(EXTRA_CLUB_SITES_CONFIGURATION)
        }

        // On an invalid ID the screen shows only the error dialog and returns before
        // setContentView, so none of the views, the fetch or the receivers are set up.
        if (!TicketmasterUtils.isEventIDValid(eventIdExtra)) {
            Log.e(TAG, "The provided Event ID is invalid. Please provide a valid Event ID.")
            showErrorDialog()
            return
        }

        hideActionBar()
        // Must come before the three setup calls, which all look their views up in this layout.
        setContentView(R.layout.tm_activity_ticket_selection)

        setupProgressColor()
        setupToolbar()
        setupWebview()

        // The networking layer is configured here, with logging tied to the SDK debug flag, right
        // before the event details are requested.
        JodaTimeAndroid.init(this)
        val voltron_config = VoltronConfig.Builder()
            .setLoggingEnabled(TicketmasterPurchase.getInstance().config.isDebug)
            .build()

        val discovery = Discovery(TicketmasterPurchase.getInstance().config.apiKey)
        val ga = GoogleAnalytics(0)
        Voltron.with(this, voltron_config, discovery, ga)
        discoveryNetworkCall = Discovery.getInstance().getEventDetails(eventIdExtra!!)
        // Results arrive in onSuccess or onFail, because this activity is the NetworkCallback.
        discoveryNetworkCall?.execute(this)

        // Receives login success (with a token) or cancellation (without one); see
        // broadcastReceiver.
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            broadcastReceiver, IntentFilter(
                OAUTH_EVENT
            )
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            updateFavoriteIconBroadcastReceiver, IntentFilter(
                FAVORITE_EVENT
            )
        )
        LocalBroadcastManager.getInstance(applicationContext).registerReceiver(
            startActivityBroadcastReceiver, IntentFilter(START_ACTIVITY_EVENT)
        )
    }

    /**
     * Controls whether the calendar menu item is visible; enableAppViewCalendar sets it and
     * rebuilds the menu.
     */
    private var isCal = false

    private fun showCalendar() {
        // Runs a function defined by the loaded page; nothing happens natively beyond evaluating
        // the script.
        webView.loadUrl("javascript:window.toggleCalendar()")
    }

    private fun showMeMoreInfo() {
        webView.loadUrl("javascript:window.openEventInfoDialog()")
    }

    private fun shareEvent() {
        // Sharing does nothing until the event details have loaded, because the chooser title is
        // the event name.
        if (::event.isInitialized) {
            val sharelaySubject = event.name()
            val originalUrl = webView.url
            val cleanedUrl = cleanShareUrl(originalUrl)
            val sharelayIntent = Intent()
            sharelayIntent.action = Intent.ACTION_SEND
            sharelayIntent.putExtra(Intent.EXTRA_TEXT, cleanedUrl)
            sharelayIntent.type = "text/plain"

            startActivity(Intent.createChooser(sharelayIntent, sharelaySubject))
        }
    }

    /**
     * The parameter block is removed together with its trailing '&', ignoring case. For example
     * "x?a=1&f_display_landing_popup=false&f_appview=true&f_appview_version=1&f_monetate_tag=false&b=2"
     * becomes "x?a=1&b=2". When the block is the last parameter there is no '&' after it, so the
     * replace matches nothing and the URL is returned unchanged.
     */
    private fun cleanShareUrl(originalUrl: String): String {
        var cleanedUrl = originalUrl
        val unwantedUrlPart = "f_display_landing_popup=false&f_appview=true&f_appview_version=1&f_monetate_tag=false"
        if (cleanedUrl.contains(unwantedUrlPart)) {
            cleanedUrl = cleanedUrl.replace(unwantedUrlPart + "&", "", true)
        }
        return cleanedUrl
    }

    private var favoriteItem: MenuItem? = null
    private var calendarItem: MenuItem? = null

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.tm_activity_ticket_selection_menu, menu)
        // The menu items are kept in fields so updateFavoriteIcon and enableAppViewCalendar can
        // change them after inflation.
        val infoItem = menu?.findItem(R.id.menu_item_info)
        favoriteItem = menu?.findItem(R.id.menu_item_favorite)
        calendarItem = menu?.findItem(R.id.menu_item_calendar)
        val shareItem = menu?.findItem(R.id.menu_item_share)

        // Shown once enableAppViewCalendar has set the flag and invalidated the menu.
        calendarItem?.isVisible = isCal

        if (TicketmasterPurchase.getInstance().config.isFavoriteIconEnabled) {
            favoriteItem?.isVisible = true

            // A null answer leaves the icon as inflated; a non-null answer also seeds isFavorite
            // through updateFavoriteIcon.
            var currentFavoriteValue = isFavoritedEventForAttractionId()
            if (currentFavoriteValue != null) {
                updateFavoriteIcon(currentFavoriteValue)
            }
        } else
            favoriteItem?.isVisible = false

        // Items with a custom action view do not reach onOptionsItemSelected on their own, so each
        // action view forwards its click there by hand.
        infoItem?.actionView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onOptionsItemSelected(infoItem)
            }
        })
        favoriteItem?.actionView?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onOptionsItemSelected(favoriteItem!!)
                }
            }
        )
        calendarItem?.actionView?.setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onOptionsItemSelected(calendarItem!!)
                }
            }
        )
        shareItem?.actionView?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onOptionsItemSelected(shareItem)
            }
        })

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Sends menu invalidation to the AppCompat delegate so the support toolbar's menu is rebuilt
     * and onCreateOptionsMenu runs again.
     */
    override fun invalidateOptionsMenu() {
        delegate.invalidateOptionsMenu()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem?.itemId == R.id.menu_item_info) {
            showMeMoreInfo()
        }
        if (menuItem?.itemId == R.id.menu_item_favorite) {
            favoriteIconClicked()
        }
        if (menuItem?.itemId == R.id.menu_item_calendar) {
            showCalendar()
        }
        if (menuItem?.itemId == R.id.menu_item_share) {
            shareEvent()
        }
        // super still runs for every item, so the home/up item is handled by the framework and
        // leads to onSupportNavigateUp.
        return super.onOptionsItemSelected(menuItem)
    }

    private fun favoriteIconClicked() {
        // Clicks are ignored until the event details have loaded, since both favorite callbacks
        // need the event.
        if (!::event.isInitialized) return
        isFavorite = !isFavorite
        updateFavoriteIcon(isFavorite)

        if (isFavorite) {
            fireOnAddFavoriteForAttractionId(event)
        } else {
            fireOnRemoveFavoriteForAttractionId(event)
        }
    }

    private fun updateFavoriteIcon(isFavorite: Boolean) {

        // Changes are skipped while finishing, and before the menu exists; in both cases
        // isFavorite keeps its old value.
        if (!this.isFinishing)
        {
            if (favoriteItem == null) return

            this.isFavorite = isFavorite

            if (this.isFavorite) {
                favoriteItem?.icon = resources.getDrawable(R.drawable.menu_fav_heart_magenta, null)
                // MenuItem.setContentDescription exists only from API 26, so older devices get the
                // icon without the spoken label.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    favoriteItem?.contentDescription = getString(R.string.remove_favorite)
                }
            } else {
                favoriteItem?.icon = resources.getDrawable(R.drawable.fav_heart_white, null)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    favoriteItem?.contentDescription = getString(R.string.add_favorite)
                }
            }
        }
    }

    private fun getSubTitle(eventDetailsData: DiscoveryEventDetailsData): String {
        val date = eventDetailsData.getFormattedDate(eventDetailsData)
        // Produces "date - venue" from the first venue, for example "D - Arena", or just the venue
        // name when the date is null or empty. A null venue list yields the literal text "null"
        // through the string template.
        return "${if (!date.isNullOrEmpty()) date + " - " else ""}${eventDetailsData.venueDataList()?.get(0)?.name()}"
    }

    private fun hideActionBar() {
        supportActionBar?.hide()
    }

    private fun setupWebview() {
        webView = findViewById(R.id.webview_purchase)
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // Exposes CcpEdpJsInterface to page scripts as window.android; the page's callbacks then
        // come back through the EdpWebviewListener methods below.
        webView.addJavascriptInterface(CcpEdpJsInterface(this), "android")
        webView.setEnvironment(domain_name)
    }

    private fun setupToolbar() {
        toolbar = findViewById(R.id.toolbar)
        val scrollView: HorizontalScrollView =
            toolbar.findViewById(R.id.horizontalScrollView)
        scrollView.isHorizontalScrollBarEnabled = false
        // The toolbar and the progress spinner both take their color from the SDK configuration's
        // brandColor.
        toolbar.setBackgroundColor(TicketmasterPurchase.getInstance().config.brandColor)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
    }

    protected fun addToolbarLiveStreamingIcon() {
        // Places the live-stream icon left of the title text; the padding value is in pixels.
        val title = toolbar.findViewById<TextView>(R.id.title)
        title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.live_stream_icon, 0, 0, 0)
        title.compoundDrawablePadding = 16
    }

    private fun setupProgressColor() {
        progress = findViewById(R.id.progressbar)
        val progressDrawable = progress.indeterminateDrawable
        // SRC_ATOP tints the visible pixels of the indeterminate spinner with the brand color and
        // keeps its shape.
        progressDrawable.setColorFilter(
            TicketmasterPurchase.getInstance().config.brandColor,
            android.graphics.PorterDuff.Mode.SRC_ATOP
        )
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    /**
     * Requires event to be loaded and eventID to be non-null. It is called after the first fetch,
     * after returning from checkout or another started activity, and after a login broadcast
     * without a token.
     */
    private fun loadEventAndNotifyClient() {
        //get country code from event details data
        val venueDataList = event.venueDataList()
        val venueData = venueDataList?.get(0)

        webView.setCountryCode(venueData?.countryCode())

        logDataInGA(buildQueryMap(event, "EDP View", "View EDP"))

        // A discrete ID takes priority over a club site configuration; when neither is set, the
        // plain event page is loaded.
        if (hasDiscreteId) {
            //club widget
            webView.loadEvent(eventID!!, cameFrom, discreteId)
        } else if (clubSiteConfiguration != null) {
            //club site
            webView.loadEvent(eventID!!, cameFrom, clubSiteConfiguration)
        } else {
            //loading regular event
            webView.loadEvent(eventID!!, cameFrom)
        }
    }

    /**
     * Attraction, venue and classification values come from the first element of each list; a null
     * list leaves that field null.
     */
    private fun buildQueryMap(
        event: DiscoveryEventDetailsData,
        screenName: String,
        productAction: String
    ): Map<String, String> {
        val query = GoogleAnalyticsQuery.builder()
            .setScreenName(screenName)
            .setAppVersion("0.3.7")
            .setIsSettingCampaignValues(true)
            .setProductAction(productAction)
            .setIsTestEvent(event.test())
            .setEventID(event.id())
            .setEventName(event.name())
            .setArtistIdentifier(event.attractionDataList()?.get(0)?.id())
            .setArtistName(event.attractionDataList()?.get(0)?.name())
            .setVenueIdentifier(event.venueDataList()?.get(0)?.id())
            .setVenueName(event.venueDataList()?.get(0)?.name())
            .setStartDate(event.dates()?.eventStartData()?.dateTime())
            .setMajorCategoryName(event.classification()?.get(0)?.segment()?.name())
            .setMinorCategoryName(event.classification()?.get(0)?.genre()?.name())
            .build()
        return query.queryMap()
    }

    override fun onBackPressed() {

        // goBackOrForward with -(size - 1) assumes the current page is the last history entry;
        // with four entries it steps back three, to the first page.
        if (webView.canGoBack()) {

            // jump back to the first page in the history
            val webBackForwardList = webView.copyBackForwardList()
            val currentIndex = webBackForwardList.size - 1
            webView.goBackOrForward(-currentIndex);

        } else {
            // When there is no web history left, the pending fetch is cancelled, the client is
            // told selection was dismissed (only if the event has loaded), and the activity
            // closes.
            discoveryNetworkCall?.cancel()
            if (::event.isInitialized){
                fireOnTicketSelectionDismissCallback(event)
            }
            finish()
        }

    }


    /**
     * Set in onSuccess and passed to CheckoutActivity as the "SUBTITLE" extra.
     */
    private var toolbarSubTitle: String? = null


    override fun startCheckout(intent: Intent) {
        TODO("not implemented")
    }


    /**
     * Stores the URL in the companion object before asking for a token, because the token arrives
     * later through OAUTH_EVENT and onOAuthAvailable reads the URL from there.
     */
    fun onCheckoutUrlReceived(url: String) {

        fireOnCheckoutStartCallback(event)

        logDataInGA(buildQueryMap(event, "Checkout", "View Checkout"))

        checkoutUrl = url

        // When no listener is registered, or getOAuthToken yields null, the elvis branch opens
        // checkout without a token; otherwise checkout waits for the login broadcast.
        val oAuthListener = TicketmasterPurchase.getInstance().oAuthListener?.get()
        oAuthListener?.getOAuthToken()
            ?: openCheckoutActivity(url)

    }

    /**
     * A token with no stored checkout URL is ignored.
     */
    private fun onOAuthAvailable(oAuthToken: String) {
        if (!isCheckoutUrlSet()) return
        openCheckoutActivity(checkoutUrl, oAuthToken)
    }

    /**
     * Reports checkout as cancelled and reloads the event page.
     */
    private fun onOAuthUnavailable() {
        fireOnCheckoutDismissCallback(event, UserNavigationListener.CheckoutDismissalReason.CANCELED)
        loadEventAndNotifyClient()
    }

    /**
     * The extra keys must match what CheckoutActivity reads; the result comes back to
     * onActivityResult with request code 100.
     */
    private fun openCheckoutActivity(checkoutUrl: String, oAuthToken: String? = null) {
        val checkoutIntent = Intent(this@PurchaseActivity, CheckoutActivity::class.java)
        checkoutIntent.putExtra("TITLE", title)
        checkoutIntent.putExtra("SUBTITLE", toolbarSubTitle)
        checkoutIntent.putExtra("CHECKOUT_URL", checkoutUrl)
        checkoutIntent.putExtra("OAUTH_TOKEN", oAuthToken)
        checkoutIntent.putExtra("DISCOVERY_EVENT", event)
        startActivityForResult(checkoutIntent, ACTIVITY_REQUEST_CODE_CHECKOUT)
    }

    override fun finishActivity() {
        TODO("not implemented")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 200 (purchase completed) closes this screen. Any other result, including
        // results from activities started by startActivityBroadcastReceiver, is passed to the SDK
        // result callback and the event page is reloaded.
        if (resultCode == ACTIVITY_RESULT_CODE_PURCHASE_COMPLETION) {
            finish()
        } else {
            fireOnActivityResultOfPurchaseSDK(requestCode, resultCode, data)
            loadEventAndNotifyClient()
        }
    }

    /**
     * Each page view reported by the web page fires the ticket-selection-start callback and logs
     * an "EDP View" analytics hit.
     */
    override fun didViewPage(pageView: Map<String, String>) {
        fireOnTicketSelectionStartCallback(event)
        logDataInGA(buildQueryMap(event, "EDP View", "View EDP"))
    }

    override fun didPerformActionWith(action: Map<String, String>) {
    }

    override fun didAddToCart(cart: Cart, products: List<Product>, customAttributes: Map<String, String>) {
    }

    override fun didTransaction(transaction: Transaction, products: List<Product>, customAttributes: Map<String, String>) {
    }

    override fun didViewList() {
    }

    override fun didViewMap() {
    }

    override fun didViewOfferCard() {
    }

    override fun didStopOfferCard() {
    }

    override fun onFail(error: NetworkFailure?) {
        // 401 points to the API key and 404 to the event ID; any other failure, or a null error,
        // gets the generic message. Each case ends in the same error dialog.
        if (error?.httpCode == 401) {
            ErrorUtils.logErrorAndCrashIfDebug(TAG, "The API key set in TicketmasterConfig is invalid." + "Please provide a valid API key.")

        } else if (error?.httpCode == 404) {
            ErrorUtils.logErrorAndCrashIfDebug(TAG, "No event found for Event ID " + eventID + "Please provide a valid Event ID.")
        } else {
            ErrorUtils.logErrorAndCrashIfDebug(TAG, "Something seems to be wrong with Discovery API")
        }
        showErrorDialog()
    }

    private fun showErrorDialog() {
        // Posted to the UI thread so it can be called from network and web callbacks. The dialog
        // cannot be dismissed, and OK closes the activity.
        runOnUiThread {
            AlertDialog.Builder(this)
                .setMessage("Unable to load this event. Please try again later.")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
                .show()
        }
    }

    override fun onSuccess(result: DiscoveryEventDetailsData?) {
        // A null result leaves eventID null here, and the non-null assertion on the next line then
        // throws.
        eventID = if (result?.isThirdPartyEvent() == true) {
            result.id()
        } else {
            result?.legacyId()
        }

        event = result!!
        title = result.name()
        toolbarSubTitle = getSubTitle(result)
        toolbar.findViewById<TextView>(R.id.title).text = title
        toolbar.findViewById<TextView>(R.id.subtitle).text = toolbarSubTitle
        if(event.isStreamingEvent()) {
            addToolbarLiveStreamingIcon()
        }
        // A calendar-triggered fetch refreshes the event, title and subtitle, clears the flag, and
        // leaves the current page loaded.
        if (isEventFromCalendar) {
            isEventFromCalendar = false
        } else {
            loadEventAndNotifyClient()
        }

    }

    /**
     * A null ID starts no call. This call is kept apart from discoveryNetworkCall, so
     * onBackPressed does not cancel it.
     */
    private fun fetchEventDetails(eventId: String?) {
        eventDetailCall = eventId?.let { Discovery.getInstance().getEventDetails(it) }
        eventDetailCall?.execute(this)
    }

    override fun enableAppViewCalendar() {
        Log.d("PURCHASE_ACTIVITY", "calendar enabled")
        // Ignored before the menu has been created or while finishing; in that case isCal stays
        // false and the calendar item stays hidden.
        if (isFinishing || calendarItem == null) return
        isCal = true
        invalidateOptionsMenu()
    }

    override fun onLoginStatusRequested() {
        Log.d("UFC", "appviewGetLoginStatus()")
    }

    override fun onShowSignIn() {
        Log.d("UFC", "appviewShowSignIn()")
        // Only requests a token; the result comes back as an OAUTH_EVENT broadcast handled by
        // broadcastReceiver.
        TicketmasterPurchase.getInstance().oAuthListener?.get()?.getOAuthToken()
    }

    override fun onShowSignIn(json: String) {
        Log.d("UFC", "appviewShowSignIn()")
        TicketmasterPurchase.getInstance().oAuthListener?.get()?.getOAuthToken()
    }
    override fun onUpdateLogin() {
        Log.d("UFC", "onUpdateLogin()")
    }

    override fun startLoginActivity(callbackUrl: String) {
    }

    override fun didViewQueueIt(json: String) {
    }

    /**
     * Reads "eventId" from the page's JSON and refetches the event; malformed JSON is only logged
     * and the flag is left unchanged.
     */
    override fun appviewSpaLoadForCalendar(json: String) {
        Log.d("PURCHASE_ACTIVITY", "appviewSpaLoad" + json)
        try {
            val obj = JSONObject(json)
            val eventId = obj.optString("eventId")
            fetchEventDetails(eventId)
            isEventFromCalendar = true
        } catch (e: JSONException) {
            Log.d("appviewspa parse error", e.message)
        }
    }

    override fun stopAnimating() {
        // Switches between VISIBLE and INVISIBLE, so the web view keeps its layout space while
        // hidden.
        runOnUiThread { webView.visibility = View.VISIBLE }
    }

    override fun startAnimating() {
        runOnUiThread { webView.visibility = View.INVISIBLE }

    }

    override fun onInitMFA(json: String) {
    }

    override fun onDestroy() {
        // All three receivers registered in onCreate are removed here before the activity is
        // destroyed.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(broadcastReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(updateFavoriteIconBroadcastReceiver)
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(startActivityBroadcastReceiver)

        super.onDestroy()
    }

    override fun didPresentError(error: String?) {
        runOnUiThread {
            showErrorDialog()
        }
    }

    /**
     * A token continues into checkout. An intent without a token, as built by
     * createLoginCancelledBroadcastIntent, reloads the event page.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val oAuthToken = intent.getStringExtra(EXTRA_OAUTH_TOKEN)
            oAuthToken?.let {
                onOAuthAvailable(it)
            } ?: run {
                loadEventAndNotifyClient()
            }
        }
    }

    private val updateFavoriteIconBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing extra counts as not favorited.
            val isFavorite = intent.getBooleanExtra(EXTRA_IS_FAVORITE, false)
            updateFavoriteIcon(isFavorite)
        }
    }

    private val startActivityBroadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Starts the received intent itself, with request code 0 when none was given; its
            // result is handled in onActivityResult.
            val requestCode = intent.getIntExtra(CLIENT_REQUEST_CODE, 0)
            startActivityForResult(intent, requestCode)
        }
    }

    companion object {
        private const val ACTIVITY_REQUEST_CODE_CHECKOUT = 100
        /**
         * Public so that result code 200 can be returned to close this screen after a completed
         * purchase.
         */
        const val ACTIVITY_RESULT_CODE_PURCHASE_COMPLETION = 200
        private const val TAG = "TicketSelectionActivity"
        private const val EXTRA_EVENT_ID = "EVENT_ID"
        private const val EXTRA_CAME_FROM = "CAME_FROM"
        private const val EXTRA_DID = "DID"
        private const val EXTRA_SHARE_MESSAGE = "SHARE_MESSAGE"
        private const val EXTRA_OAUTH_TOKEN = "OAUTH_TOKEN"
        private const val EXTRA_CLUB_SITES_CONFIGURATION = "EXTRA_CLUB_SITES_CONFIGURATION"
        private const val OAUTH_EVENT = "OAUTH_BROADCAST"
        private const val FAVORITE_EVENT = "UPDATE_FAVORITE_ICON"
        private const val EXTRA_IS_FAVORITE = "EXTRA_IS_FAVORITE"
        private const val EXTRA_DOMIAN_NAME = "EXTRA_DOMIAN_NAME"
        private const val START_ACTIVITY_EVENT = "START_ACTIVITY_EVENT"
        private const val CLIENT_REQUEST_CODE = "CLIENT_REQUEST_CODE"

        /**
         * Held in the companion object, so the value is shared by every instance and outlives a
         * single activity; onOAuthAvailable does nothing until it has been assigned.
         */
        private lateinit var checkoutUrl: String

        /**
         * Lets onOAuthAvailable check the lateinit URL without reading it before assignment, which
         * would throw.
         */
        private fun isCheckoutUrlSet() = ::checkoutUrl.isInitialized


        /**
         * Each overload starts the activity with the event ID plus the listed optional extras;
         * anything left out keeps the defaults set in onCreate.
         */
        @JvmStatic
        fun createIntent(context: Context, eventID: String?): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventID)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, eventID: String?, cameFrom: String?): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventID)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, eventID: String?, cameFrom: String?, shareMessage: String?): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventID)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            intent.putExtra(EXTRA_SHARE_MESSAGE, shareMessage)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, eventID: String?, cameFrom: String?, clubSiteConfiguration: ClubSiteConfiguration): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventID)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            intent.putExtra(EXTRA_CLUB_SITES_CONFIGURATION, clubSiteConfiguration)
            return intent
        }

        @JvmStatic
        fun createIntent(context: Context, eventID: String?, cameFrom: String?, did: String?, shareMessage: String?): Intent {
            val intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventID)
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
            intent.putExtra(EXTRA_DID, did)
            intent.putExtra(EXTRA_SHARE_MESSAGE, shareMessage)
            return intent
        }

        // Broadcast intent that hands the OAuth token over after a successful login
        @JvmStatic
        fun createLoginSuccessBroadcastIntent(oAuthToken: String): Intent {
            val intent = Intent(OAUTH_EVENT)
            intent.putExtra(EXTRA_OAUTH_TOKEN, oAuthToken)
            return intent
        }

        // Broadcast intent without a token, signalling that login was cancelled
        @JvmStatic
        fun createLoginCancelledBroadcastIntent(): Intent {
            // No token extra is added, so broadcastReceiver takes its reload path.
            return Intent(OAUTH_EVENT)
        }

        @JvmStatic
        fun createUpdateFavoriteIconBroadcastIntent(isFavorite: Boolean): Intent {
            // Sent to update the favorite icon from outside; it is handled by
            // updateFavoriteIconBroadcastReceiver.
            val intent = Intent(FAVORITE_EVENT)
            intent.putExtra(EXTRA_IS_FAVORITE, isFavorite)
            return intent
        }

        // Marks the intent so the purchase activity starts it for a result with the given request code
        @JvmStatic
        fun getStartActivityWithResultInPurchaseSDKIntent(intent: Intent, requestCode: Int): Intent {
            // The caller's intent is changed in place: its action is replaced with
            // START_ACTIVITY_EVENT, so it must name its target component to launch correctly when
            // started from here.
            intent.action = START_ACTIVITY_EVENT
            intent.putExtra(CLIENT_REQUEST_CODE, requestCode)
            return intent
        }
    }

    /**
     * Builds the same launch intent as the createIntent overloads. The setters return Unit and
     * cannot be chained, and buildIntent returns the same Intent instance each time.
     */
    protected class PurchaseIntentBuilder(context: Context, eventId: String) {
        private val intent: Intent

        init {
            intent = Intent(context, PurchaseActivity::class.java)
            intent.putExtra(EXTRA_EVENT_ID, eventId)
        }

        fun setCameFrom(cameFrom: String?): Unit {
            intent.putExtra(EXTRA_CAME_FROM, cameFrom)
        }

        fun setShareMessage(shareMessage: String?): Unit {
            intent.putExtra(EXTRA_SHARE_MESSAGE, shareMessage)
        }

        fun setClubSiteConfiguration(clubSiteConfiguration: ClubSiteConfiguration): Unit {
            intent.putExtra(EXTRA_CLUB_SITES_CONFIGURATION, clubSiteConfiguration)
        }

        fun setDiscreteId(discreteId: String): Unit {
            intent.putExtra(EXTRA_DID, discreteId)
        }

        fun setEnvironment(domain: String?): Unit {
            intent.putExtra(EXTRA_DOMIAN_NAME, domain)
        }

        fun buildIntent(): Intent {
            return intent
        }
    }
}
