/*
 * Requests Monetate decisions once during app initialization and turns them into onboarding flags
 * and other stored preferences. start skips the request when the user opted out of selling data.
 * Otherwise it builds the request from the stored member HMAC id, the stored Monetate id and two
 * events. On success the callback saves the returned Monetate id and parses the decisions. On
 * failure it clears both onboarding flags. State is shared through AppPreference and
 * appInitializer. A redirect URL, when one is chosen, is set on appInitializer before
 * appInitializer.next is called.
 */
package com.dranotix.mobile.android.library.thirdpartyevents.networking

import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.android.shared.tracking.DisclosureUtil
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.util.WebViewUtil
import com.dranotix.voltron.Monetate
import com.dranotix.voltron.NetworkCallback
import com.dranotix.voltron.NetworkFailure
import com.dranotix.voltron.internal.response.DecisionResponseBody
import com.dranotix.voltron.param.CustomVariable
import com.dranotix.voltron.param.MonetateEvent
import com.dranotix.voltron.param.MonetateEventCustomVariables
import com.dranotix.voltron.param.MonetateEventDecision
import timber.log.Timber
import java.util.UUID

/**
 * Used as the analytics category for impression tracking and as the disclosure target.
 */
private const val MONETATE_STRING: String = "Monetate"
/**
 * Passed as the third argument of every impression trackAction call.
 */
private const val TEST_BUCKET: String = "Test Bucket"

/**
 * Fetches Monetate decisions at startup and always ends by calling appInitializer.next(AppInitializer.START_NEW_ONBOARDING),
 * whether it succeeds, fails or is skipped, so initialization carries on in every case.
 */
class MonetateHandler(private val appInitializer: AppInitializer) {

    companion object {
        const val WEB_VIEW: String = "webview"
    }

    fun start() {
        Timber.i("ThirdPartyEventsMonetateHandler.start()")
        // On opt-out there is no request and no disclosure. The flags are cleared and
        // initialization advances before start returns.
        if (AppPreference.getDoNotSell(SharedToolkit.getApplicationContext())) {
            Timber.i("Monetate: Nothing fetched")
            proceedWithoutMonetateDecisions()
            return
        }
        // This is the id saved by onSuccess on a previous call, so a repeat call sends it back.
        val appMonatateId = AppPreference.getAppMonatateId(SharedToolkit.getApplicationContext())
        val tmMemberHmacid =
                MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
        // Empty strings are turned into null here, so a stored "" and a missing value produce the
        // same request.
        Monetate.getInstance()
                .fetchMonetateDecisions(
                        if (tmMemberHmacid.isNullOrEmpty()) null else tmMemberHmacid,
                        if (appMonatateId.isNullOrEmpty()) null else appMonatateId,
                        getMonetateEvents()
                )
                .execute(object : NetworkCallback<DecisionResponseBody> {
                    override fun onSuccess(result: DecisionResponseBody) {
                        // The id is saved only when both meta and its Monetate id are non-null;
                        // otherwise the stored id is left unchanged.
                        result.getMeta()?.getMonetateId()?.let {
                            AppPreference.setAppMonatateId(
                                    SharedToolkit.getApplicationContext(),
                                    it
                            )
                        }
                        getOnboardingValues(result)
                    }

                    override fun onFail(error: NetworkFailure) {
                        // Only the server message is logged. The flags are then cleared so a
                        // failed fetch leaves onboarding off.
                        Timber.i(
                                "error message:"
                                        + error.getServerMessage()
                        )
                        proceedWithoutMonetateDecisions()
                    }
                })
        // The disclosure is built and sent after execute returns, regardless of the request's
        // outcome. The opt-out path returns before this point and never reaches it.
        val disclosure = DisclosureUtil.disclosure { disclosureBuilder ->
            disclosureBuilder.version(1)
            disclosureBuilder.target(MONETATE_STRING)
            disclosureBuilder.justificationType("MARKETING")
            disclosureBuilder.type("DISCLOSED")
            disclosureBuilder.addDisclosedPII(
                    "UNIQUE_IDENTIFIER",
                    "IP_ADDRESS"
            )
        }
        DisclosureUtil.sendDisclosure(disclosure)
    }

    /**
     * Both flags are cleared so that no previously stored value leaves onboarding enabled when no
     * decision arrives.
     */
    private fun proceedWithoutMonetateDecisions() {
        AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), false)
        AppPreference.setReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext(), false)
        appInitializer.next(AppInitializer.START_NEW_ONBOARDING)
    }

    /**
     * Walks every action of every response. A later non-blank URL overwrites an earlier one. The
     * three boolean settings are written only when true, so an action returning false never resets
     * a true value stored earlier. For example, ShowSignInPopUp stays true from a previous launch
     * even if this response says false.
     */
    private fun getOnboardingValues(result: DecisionResponseBody) {
        var isOnBoardingOn = false
        var onboardingRedirectUrl: String? = null
        for (decisions in result.getData().getResponses()) {
            for (action in decisions.getActions()) {
                val url = action.getJson().getOnboardingStartURL()
                // The URL is trimmed only for the check, so a URL of "   " is ignored, while a
                // non-blank URL is stored with its original spacing.
                if (url != null && url.trim().isNotEmpty()) {
                    isOnBoardingOn = true
                    onboardingRedirectUrl = url
                }
                if (action.getJson().getShowSignInPopUp()) {
                    AppPreference.setShowSignInPopUp(
                            SharedToolkit.getApplicationContext(),
                            action.getJson().getShowSignInPopUp()
                    )
                }
                if (action.getJson().getShouldGenerateInboxMessageForFavorites()) {
                    AppPreference.setShouldGenerateInboxMessageForFavorites(
                            SharedToolkit.getApplicationContext(),
                            action.getJson().getShouldGenerateInboxMessageForFavorites()
                    )
                }
                if (action.getJson().getShouldReengageUserForAbandonedCart()) {
                    AppPreference.setShouldReengageUserForAbandonedCart(
                            SharedToolkit.getApplicationContext(),
                            action.getJson().getShouldReengageUserForAbandonedCart()
                    )
                }
                val impressionReportingList = action.getImpressionReporting()
                for (reporting in impressionReportingList) {
                    // Every reporting entry is tracked unless its tags contain "Prod Support". For
                    // example, experience "Home" with variant "B" is sent as "Home - B".
                    if (!reporting.getTags().contains("Prod Support")) {
                        UalAnalyticsDelegate.trackAction(
                                MONETATE_STRING,
                                reporting.getExperienceLabel() + " - " + reporting.getVariantLabel(),
                                TEST_BUCKET
                        )
                    }
                }
            }
        }
        Timber.i("Monetate decision recived enable new onboarding: $isOnBoardingOn")
        // The flags are set from the last URL found. An RFOB URL enables the returning-fan flow;
        // any other URL enables new onboarding and records the time. Both flags are cleared first,
        // so if no URL was found, neither flag stays enabled.
        AppPreference.setNewOnboardingEnabled(SharedToolkit.getApplicationContext(), false)
        AppPreference.setReturningFanOnBoardingEnabled(SharedToolkit.getApplicationContext(), false)
        if (isOnBoardingOn) {
            if (!onboardingRedirectUrl.isNullOrBlank()) {
                // isRFOBVersion picks the branch. The returning-fan path records no timestamp, and
                // both paths store the redirect URL on appInitializer before next is called below.
                if (WebViewUtil.isRFOBVersion(onboardingRedirectUrl.toString())) {
                    AppPreference.setReturningFanOnBoardingEnabled(
                            SharedToolkit.getApplicationContext(),
                            isOnBoardingOn
                    )
                    appInitializer.setNewOnboardingRedirectUrl(onboardingRedirectUrl)
                } else {
                    AppPreference.setNewOnboardingEnabled(
                            SharedToolkit.getApplicationContext(),
                            isOnBoardingOn
                    )
                    // Epoch milliseconds, recorded only when the new-onboarding flow is enabled.
                    AppPreference.setNewOnBoardingTimestamp(
                            SharedToolkit.getApplicationContext(),
                            System.currentTimeMillis()
                    )
                    appInitializer.setNewOnboardingRedirectUrl(onboardingRedirectUrl)
                }
            }
        }
        // Reached on every success, whether or not a URL was found.
        appInitializer.next(AppInitializer.START_NEW_ONBOARDING)
    }

    /**
     * The decision event comes first, then the custom variables. Each call gets a fresh random
     * UUID request id, so no two requests share one.
     */
    private fun getMonetateEvents(): List<MonetateEvent> {
        val events: MutableList<MonetateEvent> = mutableListOf()
        val decisionEvent = MonetateEventDecision()
        // This sets a new random request id on each call.
        decisionEvent.setRequestId(UUID.randomUUID().toString())
        decisionEvent.setIncludeReporting(true)
        events.add(decisionEvent)
        val customEvents = getCustomEvent()
        events.add(customEvents)
        return events
    }

    /**
     * Sends four variables. platform is always "Android". appVersion comes from ToolkitHelper.
     * logged_in is the Boolean as text, "true" or "false". userType is "returning" once new
     * onboarding is marked completed and "new" before that.
     */
    private fun getCustomEvent(): MonetateEventCustomVariables {

        val monetateEventCustomVriables = MonetateEventCustomVariables()
        val customEvents: MutableList<CustomVariable> = mutableListOf()
        val applicationContext = SharedToolkit.getApplicationContext()
        customEvents.add(CustomVariable("platform", "Android"))
        customEvents.add(
                CustomVariable(
                        "appVersion",
                        ToolkitHelper.getAppVersionName(applicationContext)
                )
        )
        customEvents.add(
                CustomVariable(
                        "logged_in",
                        MemberPreference.isSignedIn(applicationContext).toString()
                )
        )
        customEvents.add(
                CustomVariable(
                        "userType", if (AppPreference.isNewOnBoardingCompleted(applicationContext)
                        ) "returning" else "new"
                )
        )
        monetateEventCustomVriables.setCustomVariables(customEvents)
        return monetateEventCustomVriables
    }
}
