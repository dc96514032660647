/*
 * Drives the feedback form SDK inside a Robolectric app, with every request it sends going to a
 * local MockWebServer. routeToServer swaps in a dependency component whose request builder targets
 * the server under /v1 and whose coroutine scope runs on the main looper, so tests move work
 * forward by idling that looper. openFromAccount goes through the app's real Account screen to
 * fetch and open a form. The tests then check the form's layout and validation, build the payload
 * directly, and follow a failed send through the retry queue. Work that finishes on other threads
 * is waited for with bounded loops that idle the looper and sleep.
 */
package com.lorrovia.sdk.ubform

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.LorroviaUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.dataservices.AppSettingsPersistence
import com.dranotix.mobile.android.library.ui.activity.deeplink.MyAccountDeeplinkActivity
import com.lorrovia.sdk.ubform.db.RetryQueueDB
import com.lorrovia.sdk.ubform.di.Component
import com.lorrovia.sdk.ubform.di.Provider
import com.lorrovia.sdk.ubform.di.module
import com.lorrovia.sdk.ubform.net.FeedbackResubmissionService
import com.lorrovia.sdk.ubform.net.RequestBuilder
import com.lorrovia.sdk.ubform.net.RequestBuilderInterface
import com.lorrovia.sdk.ubform.net.http.HttpRequestHelper
import com.lorrovia.sdk.ubform.net.http.LorroviaHttpClient
import com.lorrovia.sdk.ubform.sdk.form.model.FormModel
import com.lorrovia.sdk.ubform.sdk.passiveForm.PassiveSubmissionManager
import com.lorrovia.sdk.ubform.utils.PayloadGenerator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class FeedbackFormTest {

    /**
     * JUnit builds a new test class instance for each test, so every test gets its own server,
     * started in setUp and shut down in tearDown.
     */
    private val server = MockWebServer()
    private lateinit var context: Context
    /**
     * Four fields, of which only the comment is required. The same model is served to the app as
     * JSON and passed straight to the payload generator and the submission manager.
     */
    private val form = FormModel.fromJson(
        "form-1",
        JSONObject(
            """{"title":"Tell us","pages":[{"id":"p1","fields":[
               {"id":"comment","type":"textArea","title":"Comment","required":true},
               {"id":"email","type":"email","title":"Email"},
               {"id":"stars","type":"rating","title":"Rate us"},
               {"id":"contact","type":"checkbox","title":"Contact me"}]}]}"""
        )
    )

    @Before
    fun setUp() {
        server.start()
        context = RuntimeEnvironment.getApplication()
        routeToServer()
    }

    private fun routeToServer() {
        // A scope on Dispatchers.Main runs the SDK's launched work on the main looper, which the
        // tests advance by idling it.
        val scope = CoroutineScope(Dispatchers.Main)
        // Replaces the whole component, so requests built from it go to this test's server, e.g.
        // the form fetch to /v1/forms/form-1 and the submission to /v1/feedback.
        LorroviaInternal.getInstance().setComponent(
            Component(
                listOf(
                    module {
                        bind { RequestBuilderInterface::class } using Provider {
                            // The request builder gets its HTTP helper from the same component
                            // through it.get, so only the base URL changes.
                            RequestBuilder(server.url("/v1").toString(), it.get(HttpRequestHelper::class))
                        }
                        bind { CoroutineScope::class } using Provider { scope }
                    },
                    createCommonModule(context, "app-1"),
                    createPassiveFormModule(context)
                )
            )
        )
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    /** On a fresh install the fan taps the Account page's feedback row; the local server serves the form. Returns the form's view. */
    private fun openFromAccount(served: FormModel): View {
        // the app-wide broadcast manager outlives a test: an earlier test's Account page, still registered, would take
        // this form's close broadcast
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // a fresh install: the bundled settings, then the settings server turns the form on
        AppSettingsPersistence.loadDefaultAppSettings(context)
        // Turns the feedback row on and points it at "form-1", which the fetch path then carries.
        AppPreference.setLorroviaFeedbackEnabled(context, true)
        AppPreference.setLorroviaContactFormId(context, "form-1")
        AppPreference.setDoNotSell(context, true)
        // setup() takes the activity through its lifecycle, so its views exist and can be clicked.
        val account = Robolectric.buildActivity(MyAccountDeeplinkActivity::class.java).setup().get()
        // the app's SDK instance, made now rather than on the tap, sends to the local server
        LorroviaUtil.getLorrovia(context)
        // The test component is installed again after the SDK instance exists, so the requests
        // that instance builds use this test's server.
        routeToServer()
        // Queued before the tap, so the form fetch is the first request the server answers.
        server.enqueue(MockResponse().setBody(served.toJson()))

        account.findViewById<View>(R.id.account_app_feedback).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The row must open the form inside the app; no activity, such as a browser, may be
        // started.
        assertNull("no web page", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        // Waits up to 5 s for the fetch and checks it asked for the configured form id.
        assertEquals("/v1/forms/form-1", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // Polls for up to 300 × 10 ms = 3 s until the form's rating bar has been laid out with a
        // non-zero width.
        var stars: RatingBar? = null
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            stars = views(account.window.decorView).filterIsInstance<RatingBar>().firstOrNull()
            if ((stars?.width ?: 0) > 0) break
            Thread.sleep(10)
        }
        val page = account.findViewById<View>(R.id.fragment_container)
        // Walks up the parents from the rating bar to the view sitting directly in the page's
        // fragment container. A form with no rating field, or one not laid out in time, fails at
        // the cast.
        return generateSequence(stars as View) { it.parent as? View }.first { it.parent === page }
    }

    /**
     * A 360×640 dp screen gives the layout real sizes for the width and height checks.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun accountRowOpensTheFormOverTheWholePageOnAFreshInstall() {
        val formView = openFromAccount(form)
        // the form covers the account page, its rating bar shows its five stars unstretched
        val page = formView.parent as View
        // single() also checks that the form draws exactly one rating bar.
        val stars = views(formView).filterIsInstance<RatingBar>().single()
        // The form matches the page's width, and its first child matches the page's height, so it
        // covers the whole page.
        assertEquals(page.width, formView.width)
        assertEquals(page.height, (formView as ViewGroup).getChildAt(0).height)
        val width = stars.width
        // Measured with no constraint, the bar takes its natural width; equality with the laid-out
        // width shows it was not stretched.
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        assertEquals(stars.measuredWidth, width)

        // the required comment left empty is refused with a message on it and nothing is sent; filled, the form is sent
        // and closes
        val comment = views(formView).filterIsInstance<EditText>().first()
        // views lists views in depth-first order, so the first EditText belongs to the comment
        // field, the form's first field.
        val submit = views(formView).filterIsInstance<Button>().single { it.text == "Submit" }
        submit.performClick()
        // Idles and sleeps 30 times at 10 ms, giving validation and any send a chance to run
        // before the checks.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals("This field is required", comment.error)
        // Focus moves to the failing field so its error message is shown.
        assertTrue("its message shows", comment.isFocused)
        // A count of 1 means only the form fetch was made, so the empty form was not sent.
        assertEquals(1, server.requestCount)
        assertTrue(formView.isShown)
        // The answer to the feedback post, queued before the second tap.
        server.enqueue(MockResponse().setResponseCode(200))
        comment.setText("Love it")
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/v1/feedback", sent.path)
        // The answer is sent under data, keyed by the field id "comment".
        assertEquals("Love it", JSONObject(sent.body.readUtf8()).getJSONObject("data").getString("comment"))
        assertNull(comment.error)
        assertFalse(formView.isShown)
    }

    @Test
    fun aRequiredRatingLeftEmptyShowsItsMessageAsText() {
        val rated = FormModel.fromJson("form-1", JSONObject("""{"title":"Rate","pages":[{"id":"p1","fields":[
            {"id":"stars","type":"rating","title":"Rate us","required":true},{"id":"comment","type":"textArea","title":"Comment"}]}]}"""))
        val submit = views(openFromAccount(rated)).filterIsInstance<Button>().single { it.text == "Submit" }
        // Finds the button's position in the window so the touch can land on its centre.
        val at = IntArray(2).also { submit.getLocationInWindow(it) }
        // Sends a down and then an up through the window's root view, so the tap goes through
        // touch dispatch rather than performClick.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            submit.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + submit.width / 2f, at[1] + submit.height / 2f, 0))
        }
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        // For the rating field, the required message appears as text in a popup window, not as an
        // EditText error.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        assertTrue("the message shows", popup?.isShowing == true && (popup.contentView as TextView).text == "This field is required")
        // Still only the form fetch: the form is not sent while the required rating is empty.
        assertEquals(1, server.requestCount)
    }

    /**
     * Returns the view and then all its descendants in depth-first, child-index order.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun payloadCarriesOnlyTheFormsAnsweredFields() {
        // Reads the app info from the component that setUp installed, which carries the app id
        // "app-1".
        val appInfo = LorroviaInternal.getInstance().component.get(AppInfo::class)
        // The comment carries padding, the email is blank, stars and contact are non-string
        // answers, and "other" is not a field of the form.
        val answers = mapOf("comment" to "  Great app ", "email" to "   ", "stars" to 4, "contact" to false, "other" to "x")

        val payload = PayloadGenerator().generatePassiveFormPayload(appInfo, form, answers, null)

        assertEquals("app-1", payload.getString("app_id"))
        assertEquals("form-1", payload.getString("form_id"))
        val data = payload.getJSONObject("data")
        // Text answers are trimmed before they go in the payload.
        assertEquals("Great app", data.getString("comment"))
        assertEquals(4, data.getInt("stars"))
        assertFalse(data.getBoolean("contact"))
        // A blank answer is left out, as is any key that is not a field of the form.
        assertFalse(data.has("email"))
        assertFalse(data.has("other"))
        assertEquals(appInfo.appVersion, payload.getJSONObject("metadata").getString("app_version"))
        // A null screenshot argument means the payload has no screenshot key at all.
        assertFalse(payload.has("screenshot"))
        // A non-null screenshot string is copied into the payload unchanged.
        assertEquals("c2hvdA==", PayloadGenerator().generatePassiveFormPayload(appInfo, form, answers, "c2hvdA==").getString("screenshot"))
    }

    @Test
    fun failedFeedbackIsKeptAndResentWhenOnline() {
        val manager = LorroviaInternal.getInstance().component.get(PassiveSubmissionManager::class)
        val queue = RetryQueueDB.getInstance(context)

        // The first send succeeds, so nothing should be left in the retry queue.
        server.enqueue(MockResponse().setResponseCode(200))
        await(manager.submit(form, mapOf("comment" to "sent"), null))
        assertEquals("/v1/feedback", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        assertTrue(queue.retryable.isEmpty())

        // A 500 makes the submission keep its payload in the retry queue, stored under the form
        // id.
        server.enqueue(MockResponse().setResponseCode(500))
        await(manager.submit(form, mapOf("comment" to "kept"), null))
        server.takeRequest(5, TimeUnit.SECONDS)
        val kept = queue.retryable.single()
        assertEquals("form-1", kept.formId)
        assertEquals("kept", kept.payload.getJSONObject("data").getString("comment"))

        // back online: the resubmission service, started as the failed send asked, sends it again
        // once and drops it once taken
        server.enqueue(MockResponse().setResponseCode(200))
        // A second 200 is queued as a spare; the final request count shows whether a duplicate
        // send took it.
        server.enqueue(MockResponse().setResponseCode(200))
        // The intent the failed send used to start the service is reused to build that service
        // here.
        val start = shadowOf(RuntimeEnvironment.getApplication()).nextStartedService
        Robolectric.buildService(FeedbackResubmissionService::class.java, start).create().startCommand(0, 1)
        // The connectivity broadcast is what tells the running service that the device is back
        // online.
        context.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        // Polls for up to 300 × 10 ms = 3 s until the resend has removed the entry from the queue.
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (queue.retryable.isEmpty()) break
            Thread.sleep(10)
        }
        assertTrue(queue.retryable.isEmpty())
        val resent = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("kept", JSONObject(resent.body.readUtf8()).getJSONObject("data").getString("comment"))
        // Gives a second, unwanted resend time to happen; the total must stay at 3: the first
        // send, the failed one and one resend.
        repeat(30) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(3, server.requestCount)
    }

    /**
     * Polls the job up to 500 times at 10 ms intervals, about 5 s, idling the main looper each
     * time because the submission runs there, and fails the test if the job has not completed.
     */
    private fun await(job: Job) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (job.isCompleted) return
            Thread.sleep(10)
        }
        throw AssertionError("submission did not finish")
    }
}
