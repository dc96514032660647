/*
 * Gates features by percentage rollout. Each feature gets a random number from 0 to 99, stored
 * once per install in AppPreference, and the feature shows when that number is below the stored
 * rollout percentage. setRollOutNumberForFeature must run before shouldShowFeature so that a
 * stored number exists.
 */
package com.dranotix.android.shared.util

import android.content.Context

import com.dranotix.android.shared.preferences.AppPreference

class RolloutManager {

    companion object {
        fun shouldShowFeature(context: Context, featureNumberGenerated: String, featurePercentage: String): Boolean{
            val featureRolloutNumber =
                AppPreference.getFeatureRolloutNumber(context, featureNumberGenerated)
            val featureRollOutPercentage =
                AppPreference.getFeatureRollOutPercentage(context,featurePercentage )

            // A percentage of 0 always hides the feature; with 30, numbers 0 to 29 show it, so
            // about 30% of installs see it.
            return featureRollOutPercentage > 0 && (featureRolloutNumber < featureRollOutPercentage)
        }

        fun setRollOutNumberForFeature(context: Context, feature:String, featureNumberGenerated:String){
            // The generated flag is keyed by feature, while the number is stored under
            // featureNumberGenerated, so later calls keep the first draw.
            if(!AppPreference.isFeatureRolloutNumberGenerated(context,feature)) {
                AppPreference.setFeatureRolloutNumber(
                    context,
                    featureNumberGenerated,
                    (0..99).random()
                )
                AppPreference.setFeatureRolloutNumberGenerated(context, feature, true)
            }
        }
    }
}
