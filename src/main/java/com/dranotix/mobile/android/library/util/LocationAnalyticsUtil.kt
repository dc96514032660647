package com.dranotix.mobile.android.library.util

import android.content.Context
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate
import com.dranotix.mobile.android.library.R

class LocationAnalyticsUtil {

    companion object{

        /**
         * Logs screen impression for app location change prompt
         */
        fun trackLocationChangePromptImpression(context: Context){
            // Sends location-prompt analytics through UalAnalyticsDelegate.trackAction. Each call
            // resolves three resource strings: the shared protective-location category, a label
            // for the step, and the kind of action (impression, click, granted or denied). Because
            // every method is a one-line wrapper on the companion object, callers need only a
            // Context.
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_app_analytics),
                context.getString(R.string.impression_analytics)
            )
        }

        /**
         * Logs location change OK click
         */
        fun trackLocationChangePromptAccept(context: Context){
            // Same category and click action as the decline event below; only the label tells
            // accept and decline apart.
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_ok_analytics),
                context.getString(R.string.click_analytics)
            )
        }

        /**
         * Logs location change May Be Later click
         */
        fun trackLocationChangePromptDecline(context: Context){
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_may_be_later_analytics),
                context.getString(R.string.click_analytics)
            )
        }

        /**
         * Logs impression of system location prompt impression
         */
        fun trackProtectiveLocationPromptImpression(context: Context){
            // Shares the location_change_user_always label with trackLocationPermissionGranted;
            // only the third string, impression versus granted, separates the two.
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_always_analytics),
                context.getString(R.string.impression_analytics)
            )
        }

        /**
         * Logs system location OK click
         */
        fun trackProtectiveLocationPromptPositiveClick(context: Context)
        {
            // Pairs with the negative-click event below: same category and click action, with a
            // different user label.
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_ok_analytics),
                context.getString(R.string.click_analytics)
                )
        }

        /**
         * Logs system location May Be Later click
         */
        fun trackProtectiveLocationPromptNegativeClick(context: Context){
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_maybe_later_analytics),
                context.getString(R.string.click_analytics)
            )
        }

        /**
         * Logs system location permission granted event
         */
        fun trackLocationPermissionGranted(context: Context){
            // Reuses the impression event's label, so reports must filter on the granted action to
            // count grants.
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_always_analytics),
                context.getString(R.string.granted_analytics)
            )
        }

        /**
         * Logs system location permission denied event
         */
        fun trackLocationPermissionDeclined(context: Context){
            // Labelled location_change_user_access rather than user_always, so granted and denied
            // events arrive under different labels as well as different actions.
            UalAnalyticsDelegate.trackAction(context.getString(R.string.protective_location_prompt_analytics),
                context.getString(R.string.location_change_user_access_analytics),
                context.getString(R.string.denied_analytics)
            )
        }
    }
}
