/*
 * Turns onboarding step outcomes into analytics events sent through UalAnalyticsDelegate. Each
 * public method maps a TrackedAction for one step (overall onboarding, sign-in, push, location) to
 * one or two calls to track. track builds a string map of event fields, logs it with Timber and
 * hands it to the delegate. welcome sends nothing, and any action a step doesn't handle falls
 * through to a no-op. The class holds no mutable state, so its methods can be called in any order.
 */
package com.dranotix.mobile.android.library.intlonboarding

import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import timber.log.Timber

class IntlOnboardingTrackerImpl: IntlOnboardingTracker {

    /**
     * Prefix on every Timber debug line written by track, so these events can be picked out of the
     * log.
     */
    private val tag = "TMINTL-1458"

    /**
     * Passed as the event action for step-level events, which always carry nonInteraction = 1;
     * click events pass CLICK as the action instead.
     */
    private val trackingSchema = "NF.1.0"
    private val ONBOARDING = "Onboarding"
    private val START = "Start"
    private val SUCCESS = "Success"
    private val FAILURE = "Failure"
    private val COMPLETE = "Complete"
    private val CLICK = "Click"

    override fun welcome(action: IntlOnboardingTracker.TrackedAction) {
        // We are not tracking screen views
    }

    override fun onboarding(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            // Only STARTED and COMPLETED send an event here; every other action is ignored.
            IntlOnboardingTracker.TrackedAction.STARTED -> track(trackingSchema, ONBOARDING, START, 1)
            IntlOnboardingTracker.TrackedAction.COMPLETED -> track(trackingSchema, ONBOARDING, COMPLETE, 1)
            else -> Unit
        }
    }

    override fun signIn(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.STARTED -> {
                // A user tap sends two events: first a click event with no nonInteraction key,
                // then a step event marked nonInteraction = 1.
                track(CLICK, ONBOARDING, "Welcome - Slide 4 - Next or Sign in or Create Account")
                track(trackingSchema, ONBOARDING, "Welcome - Sign in", 1)
            }
            IntlOnboardingTracker.TrackedAction.SUCCEEDED -> {
                // Success and failure put the outcome word itself in the action field rather than
                // the schema string.
                track(SUCCESS, ONBOARDING, "Welcome - Sign in or Create Account", 1)
                track(trackingSchema, ONBOARDING, "Welcome - Complete", 1)
            }
            IntlOnboardingTracker.TrackedAction.FAILED -> track(FAILURE, ONBOARDING, "Welcome - Sign in or Create Account", 1)
            IntlOnboardingTracker.TrackedAction.SKIPPED -> {
                track(CLICK, ONBOARDING, "Welcome - Slide 4 - Skip")
                track(trackingSchema, ONBOARDING, "Welcome - Skipped", 1)
            }
            else -> Unit
        }
    }

    override fun push(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.STARTED -> {
                track(CLICK, ONBOARDING, "Push Notifications - Enable")
                track(trackingSchema, ONBOARDING, "Push Access - Start", 1)
            }
            // Granted and denied come from the permission result rather than a tap, so no click
            // event is sent, only the step event.
            IntlOnboardingTracker.TrackedAction.SUCCEEDED -> track(trackingSchema, ONBOARDING, "Push Access - Granted", 1)
            IntlOnboardingTracker.TrackedAction.FAILED -> track(trackingSchema, ONBOARDING, "Push Access - Denied", 1)
            IntlOnboardingTracker.TrackedAction.SKIPPED -> {
                track(CLICK, ONBOARDING, "Push Notifications - Not Now")
                track(trackingSchema, ONBOARDING, "Push Access - Skipped", 1)
            }
            else -> Unit
        }
    }

    override fun location(action: IntlOnboardingTracker.TrackedAction) {

        when (action) {
            IntlOnboardingTracker.TrackedAction.STARTED -> {
                track(CLICK, ONBOARDING, "Location - Enable")
                track(trackingSchema, ONBOARDING, "Location Access - Start", 1)
            }
            IntlOnboardingTracker.TrackedAction.SUCCEEDED -> track(trackingSchema, ONBOARDING, "Location Access - Granted", 1)
            IntlOnboardingTracker.TrackedAction.FAILED -> track(trackingSchema, ONBOARDING, "Location Access - Denied", 1)
            IntlOnboardingTracker.TrackedAction.SKIPPED -> {
                track(CLICK, ONBOARDING, "Location - Not Now")
                track(trackingSchema, ONBOARDING, "Location Access - Skipped", 1)
            }
            else -> Unit
        }
    }

    /**
     * The three data-event keys are always set; nonInteraction and value are added only when
     * non-null. For example, track(CLICK, ONBOARDING, "Location - Enable") yields a three-key map,
     * while passing 1 also adds "nonInteraction" = "1".
     */
    private fun track(action: String, category: String, label: String, nonInteraction: Int? = null, value: String? = null) {

        val map = HashMap<String, String>()
        map["data-event-action"]    = action
        map["data-event-category"]  = category
        map["data-event-label"]     = label
        nonInteraction?.let {
            map["nonInteraction"] = it.toString()
        }
        value?.let {
            map["data-event-value"] = it
        }
        // Missing optional fields are logged as "-", so every log line shows all five fields.
        Timber.d("$tag Track data-event-action = $action, data-event-category = $category, data-event-label = $label," +
                " nonInteraction = ${nonInteraction ?: "-"}, data-event-value = ${value ?: "-"}")

        // The event is logged before it is handed to the delegate.
        UalAnalyticsDelegate.trackAction(map)
    }

}
