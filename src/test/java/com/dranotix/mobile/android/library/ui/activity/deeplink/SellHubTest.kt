/*
 * Robolectric tests for the resale Sell hub: one long flow across its screens, plus smaller checks
 * of the empty page's pager, the search adapter's change notifications and its row binding. One
 * MockWebServer in the companion object serves the hosts dispatcher, which fakes the ticket host,
 * the discovery search and the eligibility host. JSON bodies are built by obj from the models'
 * primary constructors and written with Moshi. The flow test points the SDK and routing at that
 * server and injects an eligibility client into the search repository. It then follows each screen
 * by popping the next started intent and building that activity, and its helpers idle the main
 * looper until a condition holds and check texts, layout, contrast and links.
 */
package com.dranotix.mobile.android.library.ui.activity.deeplink

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.android.library.activity.DeepLinkActivity
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.Address
import com.dranotix.mobile.fansell.data.datamodel.Eligibilities
import com.dranotix.mobile.fansell.data.datamodel.Eligibility
import com.dranotix.mobile.fansell.data.datamodel.Posting
import com.dranotix.mobile.fansell.data.datamodel.Price
import com.dranotix.mobile.fansell.data.datamodel.TmxAllEvents
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent
import com.dranotix.mobile.fansell.data.datamodel.TmxEventDate
import com.dranotix.mobile.fansell.data.datamodel.TmxLinks
import com.dranotix.mobile.fansell.data.datamodel.TmxTicket
import com.dranotix.mobile.fansell.data.datamodel.TmxTickets
import com.dranotix.mobile.fansell.data.datamodel.TmxVenue
import com.dranotix.mobile.fansell.data.network.ApiFactory
import com.dranotix.mobile.fansell.data.network.EligibilityApi
import com.dranotix.mobile.fansell.data.repository.FanSellerSearchRepository
import com.dranotix.mobile.fansell.ui.activity.ActiveListingActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerEmptyActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerLandingActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerLoadingActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerSearchActivity
import com.dranotix.mobile.fansell.ui.activity.FanSellerSellDetailsActivity
import com.dranotix.mobile.fansell.ui.activity.ResaleFAQActivity
import com.dranotix.mobile.fansell.ui.activity.SellYourTicketsActivity
import com.dranotix.mobile.fansell.ui.adapter.FanSellerSearchAdapter
import com.dranotix.mobile.resalesdk.ui.SellWebViewActivity
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.TMLoginApi
import com.dranotix.presencesdk.login.TokenManager
import com.dranotix.voltron.Discovery
import com.dranotix.voltron.LocalRouting
import com.dranotix.voltron.datamodel.DiscoveryAttractionDetailsData
import com.obrenor.app.Utils
import com.obrenor.app.model.Member
import com.squareup.moshi.Moshi
import kotlin.reflect.KClass
import kotlin.reflect.full.primaryConstructor
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The Sell hub, entered through the /sell link, signed out and then signed in, with a local server
 * playing the ticket host (an error answer, then two pages of events, the last without a next
 * link; posted, sold and available tickets), the discovery search and the resale eligibility host.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SellHubTest {

    /**
     * lazy starts the server on first access; after that it is shared by every test in the class,
     * and the flow test installs its own dispatcher.
     */
    companion object {
        // ApiFactory builds its ticket-host client once per class loader, so one server serves all
        val server: MockWebServer by lazy { MockWebServer().apply { start() } }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A per-instance counter, so each test's first allEvents request is the one that fails.
     */
    private var allEventsCalls = 0
    // the SDK's base address as the app's set-up left it, given back after the test
    private val savedBaseUrl = TmxGlobalConstants.TMX_BASE_URL

    @After
    fun tearDown() {
        // Puts back the base URL that the flow test overwrote with the local server's.
        TmxGlobalConstants.TMX_BASE_URL = savedBaseUrl
    }

    /** A payload object with every field the model declares, blank unless given; null fields are left out. */
    private fun obj(cls: KClass<*>, vararg given: Pair<String, Any?>): Map<String, Any?> {
        // given holds the explicitly supplied fields; a value given as null still counts as given.
        val values = given.toMap()
        // A parameter is kept if it was given or if its type is non-nullable, so a nullable field
        // that was not given has no key at all in the map.
        return cls.primaryConstructor!!.parameters.filter { it.name in values || !it.type.isMarkedNullable }.associate { p ->
            val type = p.type.classifier as KClass<*>
            // Defaults for missing fields are "" for String, false for Boolean, 0 for Int, an
            // empty list for arrays, and for any other class a recursively built blank object. For
            // example, obj(Price::class, "amount" to "80.00") keeps amount and fills the other
            // non-null fields with blanks.
            p.name!! to if (p.name in values) values[p.name] else when {
                type == String::class -> ""
                type == Boolean::class -> false
                type == Int::class -> 0
                type.java.isArray -> emptyList<Any>()
                else -> obj(type)
            }
        }
    }

    /**
     * Moshi's adapter for Any writes maps, lists and primitives as plain JSON.
     */
    private fun json(body: Any) = MockResponse().setBody(Moshi.Builder().build().adapter(Any::class.java).toJson(body))

    /**
     * Builds a single-event page. The self link carries key, and a next link is added only when
     * next is non-null. page(…, "", "p2") links to pagingKey=p2, which the dispatcher answers with
     * the last page.
     */
    private fun page(id: String, order: String, name: String, key: String, next: String?): MockResponse {
        // The links point back at this server, so following next comes back to the dispatcher.
        val url = server.url("/tmx-prod/v1/allEvents.json?pagingKey=").toString()
        return json(obj(TmxAllEvents::class,
            "_links" to obj(TmxLinks::class, "self" to mapOf("href" to url + key), "next" to next?.let { mapOf("href" to url + it) }),
            "events" to listOf(obj(TmxEvent::class, "event_id" to id, "unique_id" to "U$id", "name" to name,
                "event_status" to "Active", "host_order_ids" to listOf(order),
                "event_date" to obj(TmxEventDate::class, "datetime" to "2027-05-01T20:00:00"),
                "venue" to obj(TmxVenue::class, "name" to "Hall", "address" to obj(Address::class, "city" to "Austin", "region" to "TX"))))))
    }

    private fun price(amount: String) = obj(Price::class, "amount" to amount)

    /**
     * ticket_id and seat_index come from the seat. A posting is attached only when posting is
     * non-empty, so an AVAILABLE ticket has none. Posted ones carry price 80.00, fee 8.00 and
     * payout 72.00, which the details screen later shows as $80.00 x 2, - $8.00 x 2 and $144.00
     * (72 × 2).
     */
    private fun ticket(event: String, order: String, status: String, posting: String, seat: String) = obj(TmxTicket::class,
        "event_id" to event, "order_id" to order, "ticket_id" to "T$seat", "posting_status" to status, "posting_id" to posting,
        "section_label" to "101", "row_label" to "A", "seat_label" to seat, "seat_index" to seat, "ticket_price" to "50.00",
        "posting" to if (posting.isEmpty()) null else obj(Posting::class, "add_datetime" to "2027-04-01",
            "ticket_price" to price("80.00"), "fee_price" to price("8.00"), "payout_price" to price("72.00")))

    /**
     * Raw Discovery event JSON; the id fills the id, the reference and the source, and the name
     * gets the "The Band " prefix that the search test expects.
     */
    private fun event(id: String, name: String) = """{"id":"$id","name":"The Band $name","type":"event","locale":"en-gb",
        "active":true,"discoverable":true,"isPubliclyVisible":true,"references":{"ticketmaster-us":"$id"},"source":{"id":"$id","name":"tmr"},
        "dates":{"timezone":"Europe/London","start":{"localDate":"2027-06-01","localTime":"19:30:00","dateTime":"2027-06-01T18:30:00Z"},
        "status":{"code":"onsale"}},"_embedded":{"venues":[{"id":"KV1","name":"Arena","city":{"name":"Leeds"}}]}}"""

    /**
     * The when branches are tried in order, so the failing first call and the paging-key checks
     * must come before the catch-all allEvents branch.
     */
    private val hosts = object : Dispatcher() {
        override fun dispatch(request: RecordedRequest): MockResponse {
            val url = request.requestUrl!!
            val path = url.encodedPath
            return when {
                // the first load fails: the hub says so and goes on to its landing page
                path.endsWith("allEvents.json") && allEventsCalls++ == 0 -> MockResponse().setResponseCode(500)
                // An empty pagingKey means the first page. An absent key gives null, not "", and
                // falls through to the last page.
                path.endsWith("allEvents.json") && url.queryParameter("pagingKey") == "" ->
                    page("E1", "O1", "Rock Night", "", "p2")
                // Any other key gets the second page, which has no next link, so paging stops
                // there.
                path.endsWith("allEvents.json") -> page("E2", "O2", "Jazz Evening", "p2", null)
                // Order O1 has two POSTED seats on posting P1 and one SOLD seat on P2; the
                // active-listing screen later shows seats 1 and 2 as one row, "Seats 1-2".
                path.endsWith("securetickets/0.json") && url.queryParameter("orderIds[]") == "O1" -> json(obj(TmxTickets::class,
                    "tickets" to listOf(ticket("E1", "O1", "POSTED", "P1", "1"), ticket("E1", "O1", "POSTED", "P1", "2"),
                        ticket("E1", "O1", "SOLD", "P2", "3"))))
                // Every other order, O2 here, has one AVAILABLE seat and one PENDING POSTED seat.
                path.endsWith("securetickets/0.json") -> json(obj(TmxTickets::class,
                    "tickets" to listOf(ticket("E2", "O2", "AVAILABLE", "", "7"), ticket("E2", "O2", "PENDING POSTED", "P3", "8"))))
                path == "/discovery/v2/suggest" -> MockResponse().setBody(
                    """{"_embedded":{"attractions":[{"id":"K8","name":"The Band","type":"attraction"}]}}""")
                path == "/discovery/v2/events" -> MockResponse().setBody("""{"_embedded":{"events":[${event("Z1", "Live")},
                    ${event("Z2", "Encore")}]},"page":{"size":100,"totalElements":2,"totalPages":1,"number":0}}""")
                // Only event Z1 is eligible for RESALE, which is why Z2 is later refused with a
                // dialog.
                path.startsWith("/list-tickets/json/event/") -> json(obj(Eligibilities::class, "eligibilities" to
                    listOf(obj(Eligibility::class, "type" to "RESALE", "eligible" to path.endsWith("/Z1")))))
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * The condition is checked before each round, so a condition that is already true returns at
     * once. Otherwise the test keeps idling the main looper and sleeping 10 ms, which lets network
     * threads deliver, until a 10-second wall-clock deadline fails with "waited for …".
     */
    private fun idleUntil(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            assertTrue("waited for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** Starts the screen the last tap asked for. */
    private fun <T : Activity> opens(type: Class<T>): T {
        // nextStartedActivity removes the intent from Robolectric's queue, so each call consumes
        // one start. If nothing was started, the next line throws.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        // Robolectric records starts without launching them, so the test builds and resumes each
        // screen itself.
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Depth-first, collecting every TextView whatever its visibility.
     */
    private fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Hidden views' texts are included; only empty ones are dropped.
     */
    private fun shown(activity: Activity) = textViews(activity.window.decorView).map { it.text.toString() }.filter { it.isNotEmpty() }

    /**
     * Screen x and y of the view's top-left corner.
     */
    private fun onScreen(view: View) = IntArray(2).also { view.getLocationOnScreen(it) }

    /** Every text shown keeps off the screen's left edge and inside its right one. */
    private fun offTheEdges(activity: Activity) {
        val width = activity.window.decorView.width
        // Only texts actually shown and non-empty are measured.
        for (text in textViews(activity.window.decorView).filter { it.isShown && it.text.isNotEmpty() }) {
            val lines = 0 until text.layout.lineCount
            // Layout line positions are relative to the text area, which starts after the total
            // left padding.
            val left = onScreen(text)[0] + text.totalPaddingLeft
            // The leftmost line start must be at least 8 dp in (16 px at density 2), and the
            // rightmost line end must be within the decor width.
            assertTrue("\"${text.text}\" at $left", left + lines.minOf { text.layout.getLineLeft(it) } >= 8 * app.resources.displayMetrics.density
                && left + lines.maxOf { text.layout.getLineRight(it) } <= width)
        }
    }

    /** A status chip's words read on its colour (at least 4.5:1). */
    private fun readable(chip: TextView) {
        // The chip's background must be a GradientDrawable with a colour state list; its default
        // colour is taken.
        val behind = (chip.background as GradientDrawable).color!!.defaultColor
        // calculateContrast throws if the background colour is not opaque.
        assertTrue(chip.text.toString(), ColorUtils.calculateContrast(chip.currentTextColor, behind) >= 4.5)
    }

    private fun rows(activity: Activity, list: Int, count: Int): RecyclerView {
        // The adapter count is awaited first and the attached children after it, because data can
        // arrive before layout; this needs every row to fit on screen.
        idleUntil("$count rows") { activity.findViewById<RecyclerView>(list)?.adapter?.itemCount == count }
        val recycler = activity.findViewById<RecyclerView>(list)
        idleUntil("$count rows") { recycler.childCount == count }
        return recycler
    }

    /** The body of a how-it-works step, scrolled to. */
    private fun step(list: RecyclerView, position: Int): TextView {
        list.scrollToPosition(position)
        // Scrolling is posted, so the view holder exists only after the looper runs.
        idleUntil("step $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(R.id.step_body)
    }

    private fun dialog(): AlertDialog {
        // The latest dialog must be showing, not merely created.
        idleUntil("a dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun tapLink(text: TextView, words: String) {
        val spanned = text.text as Spanned
        // single() requires exactly one clickable span in the text.
        val span = spanned.getSpans(0, spanned.length, ClickableSpan::class.java).single()
        // The span must cover exactly these words, so a link on the wrong words fails.
        assertEquals(words, spanned.substring(spanned.getSpanStart(span), spanned.getSpanEnd(span)))
        span.onClick(text)
    }

    private fun signIn() {
        for (c in listOf(TokenManager::class.java, TMLoginApi::class.java)) {
            // The static sInstance singletons are cleared by reflection, so getInstance builds
            // fresh ones for this application.
            c.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        }
        // Tokens expire two hours (7,200,000 ms) from now, so they stay valid through the flow.
        TokenManager.getInstance(app).writeAuthorizationTokens(TMLoginApi.BackendName.HOST, "access-1", "refresh-1",
            System.currentTimeMillis() + 7_200_000L, "member-1")
        MemberPreference.setMember(app, Member())
        MemberPreference.setEncryptedMemberEmail(app, Utils.encrypt("me@host"))
        MemberPreference.setOAuthToken(app, "oauth-1")
        // what the app settings hold
        AppPreference.setMaxFanSellerOrders(app, 10)
        AppPreference.setEnableSellerWebView(app, true)
    }

    private fun link() {
        // An https link to the /sell path, as a browser would hand it over.
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("https://site-main.example/sell")).addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest must route the link to DeepLinkActivity.
        assertEquals(DeepLinkActivity::class.java.name, app.packageManager.resolveActivity(view, 0)!!.activityInfo.name)
        // setClassName makes the same intent explicit, since Robolectric does not start an
        // activity by resolution.
        Robolectric.buildActivity(DeepLinkActivity::class.java, view.setClassName(app, DeepLinkActivity::class.java.name)).setup()
        opens(FanSellerDeeplinkActivity::class.java)
    }

    @Test
    fun sellLinkOpensTheHubAndEachOfItsScreens() {
        // The companion's server is shared, so this test's dispatcher is set here.
        server.dispatcher = hosts
        TmxGlobalConstants.TMX_BASE_URL = server.url("/").toString()
        LocalRouting.routeAllRequestsTo(server.url("/"))
        // The repository's private eligibilityApi is replaced with a Retrofit client on the local
        // server, so eligibility calls reach the list-tickets branch.
        FanSellerSearchRepository.getInstance(Discovery.getInstance()).let { repository ->
            FanSellerSearchRepository::class.java.getDeclaredField("eligibilityApi").apply { isAccessible = true }
                .set(repository, ApiFactory.retrofit(server.url("/").toString()).create(EligibilityApi::class.java))
        }
        // signed out: the empty page, with its how-it-works panel
        link()
        // Signed out, the loading screen hands straight over to the empty page.
        opens(FanSellerLoadingActivity::class.java)
        val empty = opens(FanSellerEmptyActivity::class.java)
        empty.findViewById<View>(R.id.how_it_works).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(empty).contains(app.getString(R.string.find_your_event_title)))
        offTheEdges(empty)

        signIn()
        link()
        val loading = opens(FanSellerLoadingActivity::class.java)

        // the host fails: the dialog, then on to the landing page, which loads both pages
        val error = dialog()
        assertEquals(app.getString(R.string.unable_load_tickets), error.findViewById<TextView>(android.R.id.message)!!.text.toString())
        error.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the dialog closes the loading screen before the landing page starts.
        assertTrue(loading.isFinishing)
        val landing = opens(FanSellerLandingActivity::class.java)
        // The list is kept for the listings step near the end.
        val listings = rows(landing, R.id.recyclerView, 3)
        idleUntil("the landing counts") { shown(landing).containsAll(listOf("Tickets I'm Selling", "3", "Sold Tickets")) }
        offTheEdges(landing)

        // on this small screen (320x470 dp) the sell button and the how-it-works link show whole once scrolled to
        for (id in listOf(R.id.button, R.id.how_it_works)) {
            val view = landing.findViewById<View>(id)
            // Passing true asks the parents to scroll at once instead of animating.
            view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
            shadowOf(Looper.getMainLooper()).idle()
            val seen = Rect()
            // The visible height equals the full height only when no part of the view is clipped.
            assertTrue(view.getGlobalVisibleRect(seen) && view.height > 0 && seen.height() == view.height)
        }

        // how it works, and its FAQ link
        landing.findViewById<View>(R.id.how_it_works).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val steps = landing.findViewById<ViewGroup>(R.id.fragment_container)
        assertTrue(shown(landing).contains(app.getString(R.string.find_your_event_title)))
        val stepList = steps.findViewById<RecyclerView>(R.id.recyclerView)
        tapLink(step(stepList, 0), "Sell Tickets")
        // The step-0 link's screen is only checked for its type and then closed.
        opens(SellYourTicketsActivity::class.java).finish()
        // the FAQ on a common and this small phone: its toolbar whole with the close button, the page below it filling
        // the rest, the page's spinner centred there while it loads, and no other spinner
        for (screen in listOf("w360dp-h640dp", "w320dp-h470dp")) {
            // The new qualifiers apply to activities built afterwards, so each pass measures the
            // FAQ screen at that size.
            RuntimeEnvironment.setQualifiers(screen)
            tapLink(step(stepList, 4), "FAQ")
            val faq = opens(ResaleFAQActivity::class.java)
            val page = faq.findViewById<WebView>(R.id.wv_resale_faq)
            // the bundled settings' FAQ page
            idleUntil("the FAQ page") { shadowOf(page).lastLoadedUrl == "https://help.shop-uk.example/resale-faq" }
            val content = faq.findViewById<View>(android.R.id.content)
            val bar = faq.findViewById<Toolbar>(R.id.tb_faq_web_view)
            assertEquals(screen, content.width, bar.width)
            // (this host lays no page out: its place is its rule and the height measured for it)
            assertEquals(screen, listOf(bar.id, content.height - bar.height),
                listOf((page.layoutParams as ConstraintLayout.LayoutParams).topToBottom, page.measuredHeight))
            val spinner = faq.findViewById<View>(R.id.pb_faq_web_view)
            // drawn over the page, which would hide it while it loads
            assertTrue(screen, (page.parent as ViewGroup).let { it.indexOfChild(spinner) > it.indexOfChild(page) })
            // The spinner's centre is compared with the midpoint of the area under the toolbar: x
            // is half the content width, and y is halfway between the bar's bottom and the
            // content's bottom (integer division).
            assertEquals(screen, listOf(content.width / 2, (bar.bottom + content.height) / 2),
                listOf((spinner.left + spinner.right) / 2, (spinner.top + spinner.bottom) / 2))
            assertFalse(screen, faq.findViewById<View>(R.id.help_activity_progress_bar).isShown)
            // single() also asserts that the toolbar holds exactly one image button.
            val close = (0 until bar.childCount).map { bar.getChildAt(it) }.single { it is ImageButton }
            assertTrue(screen, close.isShown && close.width > 0 && close.contentDescription.isNotEmpty())
            close.performClick()
            assertTrue(screen, faq.isFinishing)
        }
        steps.findViewById<View>(R.id.close).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the sell list: the available ticket; a tap opens the app's own orders screen at it
        landing.findViewById<View>(R.id.button).performClick()
        val sell = opens(SellYourTicketsActivity::class.java)
        // Only the AVAILABLE seat 7 of event E2 is listed for sale.
        val available = rows(sell, R.id.recyclerView, 1)
        assertTrue(shown(sell).containsAll(listOf("Jazz Evening", "Sec 101, Row A, Seat 7")))
        offTheEdges(sell)
        readable(available.getChildAt(0).findViewById(R.id.activeListingBadgeTextView))
        available.getChildAt(0).performClick()
        // The start is read from the queue rather than built, and it must resolve to an activity
        // declared in the manifest.
        val orders = shadowOf(app).nextStartedActivity
        assertEquals("E2", orders.getStringExtra("EVENT_TAP_ID"))
        assertNotNull(app.packageManager.resolveActivity(orders, 0))

        // search: an artist, its events, an eligible one opens the resale page, the other is refused
        sell.findViewById<View>(R.id.search_bar).performClick()
        val search = opens(FanSellerSearchActivity::class.java)
        search.findViewById<TextView>(R.id.fanSellerSearchEditText).text = "band"
        // Typing triggers the suggest call; its one attraction row is tapped to load that artist's
        // events.
        rows(search, R.id.fan_seller_search_recycler_view, 1).getChildAt(0).performClick()
        val events = rows(search, R.id.fan_seller_event_listing_recycler_view, 2)
        // the artist's events cover the earlier search rows whole and take their taps
        val searchRows = search.findViewById<View>(R.id.fan_seller_search_recycler_view)
        val eventsPage = events.parent as View
        // Equal visible rectangles mean the events page lies exactly over the search rows.
        assertEquals(Rect().also { searchRows.getGlobalVisibleRect(it) }, Rect().also { eventsPage.getGlobalVisibleRect(it) })
        // Clickable and fully opaque, so the rows beneath are neither seen nor tapped.
        assertTrue(eventsPage.isClickable && (eventsPage.background as ColorDrawable).alpha == 255)
        assertTrue(shown(search).containsAll(listOf("The Band", "2 Events", "The Band Live", "The Band Encore")))
        // shown includes hidden views, so no view at all may hold the bare word "Events".
        assertFalse(shown(search).contains("Events"))
        offTheEdges(search)
        events.getChildAt(0).performClick()
        // peek leaves the intent queued so that opens can consume it; the start follows the
        // eligibility answer.
        idleUntil("the resale page") { shadowOf(app).peekNextStartedActivity() != null }
        val resale = opens(SellWebViewActivity::class.java)
        val page = resale.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as WebView
        idleUntil("the resale page's URL") { shadowOf(page).lastLoadedUrl?.endsWith("/sell/event/Z1") == true }
        // The eligibility request must carry the access token written in signIn as its cookie.
        assertEquals("SOTC=access-1", takeRequest("/list-tickets/json/event/Z1").getHeader("Cookie"))
        events.getChildAt(1).performClick()
        // Z2's eligibility answer is false, so tapping it shows the refusal dialog.
        assertEquals(app.getString(R.string.event_ineligible_for_resale_title), dialog().findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())

        // the listings page, and a listing's details
        listings.getChildAt(0).performClick()
        val active = opens(ActiveListingActivity::class.java)
        // One row for P1's two posted seats and one for the pending seat.
        val selling = rows(active, R.id.fan_seller_active_listing_recycler_view, 2)
        assertTrue(shown(active).containsAll(listOf("Rock Night", "Sec 101, Row A, Seats 1-2", "\$80.00/ea", "Pending")))
        assertEquals(app.getString(R.string.tickets_im_selling), active.findViewById<Toolbar>(R.id.tool_bar_include).title.toString())
        // each chip, the pending one's too, reads on its colour
        (0 until 2).forEach { readable(selling.getChildAt(it).findViewById(R.id.activeListingBadgeTextView)) }
        (0 until 2).map { selling.getChildAt(it) }.single { "Rock Night" in textViews(it).map { t -> t.text.toString() } }.performClick()
        val details = opens(FanSellerSellDetailsActivity::class.java)
        assertTrue(shown(details).containsAll(listOf("Rock Night", "Sell Listing # P1", "\$80.00 x 2", "- \$8.00 x 2", "\$144.00")))
        offTheEdges(details)
        val chip = details.findViewById<TextView>(R.id.sellDetailsBadgeTextView)
        readable(chip)
        // each amount on its label's line, to its right
        for ((label, value) in listOf(R.id.ticketListingPrice to R.id.ticketListingPriceValue, R.id.serviceFees to R.id.serviceFeesValue,
                R.id.payoutPerTicket to R.id.payoutPerTicketValue, R.id.youWillGetPaid to R.id.youWillGetPaidValue)) {
            val (l, v) = listOf(label, value).map { onScreen(details.findViewById(it)) }
            // Same screen y, and the value starts at or after the label's right edge.
            assertTrue(l[1] == v[1] && v[0] >= l[0] + details.findViewById<View>(label).width)
        }
        tapLink(details.findViewById(R.id.yourAccountVerified), "verify your payment account")
        assertEquals(app.getString(R.string.payment_options_url), shadowOf(app).nextStartedActivity.dataString)
        // the back control heads the page, above the chip, whole and labelled, and goes back
        val back = details.findViewById<View>(R.id.backButton)
        val seen = Rect()
        assertTrue(back.getGlobalVisibleRect(seen) && seen.height() == back.height && back.contentDescription.isNotEmpty())
        // The top within 80 dp of the screen, and the bottom above the chip's top.
        assertTrue(seen.top < 80 * app.resources.displayMetrics.density && seen.bottom < onScreen(chip)[1])
        back.performClick()
        assertTrue(details.isFinishing)
    }

    @Test
    fun introSlideShowsAgainWhenTheEmptyPageIsRecreated() {
        val controller = Robolectric.buildActivity(FanSellerEmptyActivity::class.java).setup()
        // Moving to item 1 without animation makes the pager's position the state that recreation
        // must keep.
        controller.get().findViewById<ViewPager2>(R.id.view_pager).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().findViewById<ViewPager2>(R.id.view_pager).currentItem)
        assertTrue(shown(controller.get()).contains(app.getString(R.string.quick_and_easy_title)))
    }

    private fun attraction(name: String) = DiscoveryAttractionDetailsData.builder().active(true).test(false).name(name)

    private fun searchAdapter() = FanSellerSearchAdapter(object : FanSellerSearchAdapter.FanSellerSearchRecycleViewLister {
        override fun openEventListing(searchData: DiscoveryAttractionDetailsData) {}
    })

    @Test
    fun eachSearchAnswerIsAnnouncedAsTheRowsItHolds() {
        val adapter = searchAdapter()
        // Net rows announced: insertions add and removals subtract. After A,B it is 2; clearing
        // removes 2 and C adds 1, giving 1, which must match itemCount each time.
        var announced = 0
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { announced -= itemCount }
        })
        // as the search screen takes each answer: the old rows cleared, then the new ones
        for (names in listOf(listOf("A", "B"), listOf("C"))) {
            adapter.clearSearchList()
            adapter.updateSearchList(names.map { attraction(it).build() }.toMutableList())
            assertEquals(adapter.itemCount, announced)
        }
    }

    /** The search row bound for this attraction. */
    private fun searchRow(attraction: DiscoveryAttractionDetailsData): FanSellerSearchAdapter.FanSellerSearchViewHolder {
        val adapter = searchAdapter()
        adapter.updateSearchList(mutableListOf(attraction))
        // A bare FrameLayout serves as the parent; viewType 0 is passed.
        val row = adapter.onCreateViewHolder(FrameLayout(app), 0)
        adapter.onBindViewHolder(row, 0)
        return row as FanSellerSearchAdapter.FanSellerSearchViewHolder
    }

    @Test
    fun searchRowShowsAnArtistWithAnEmptyImageList() {
        assertEquals("The Band", searchRow(attraction("The Band").images(emptyList()).build()).name.text.toString())
    }

    @Test
    fun searchRowShowsAnArtistWithAnEmptyClassificationList() {
        assertEquals("The Band", searchRow(attraction("The Band").classification(emptyList()).build()).name.text.toString())
    }

    /**
     * Blocks without a timeout and drops every request whose path, query included, does not match.
     */
    private fun takeRequest(path: String): RecordedRequest {
        while (true) {
            val request = server.takeRequest()
            if (request.path == path) return request
        }
    }
}
