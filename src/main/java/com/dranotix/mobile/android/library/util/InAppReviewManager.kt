/*
 * Requests a Play in-app review token as soon as the manager is built and shows the review flow
 * later, when asked. The request runs asynchronously, so launchReviewFlow does nothing until the
 * completion listener has stored a successful ReviewInfo. A failed request leaves the token null.
 */
package com.dranotix.mobile.android.library.util

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory

class InAppReviewManager(val activity: Activity) {
    private var reviewInfo: ReviewInfo? = null
    private var reviewManager: ReviewManager = ReviewManagerFactory.create(activity).apply {
        val request = requestReviewFlow()
        request.addOnCompleteListener { task ->
            reviewInfo =
                if (task.isSuccessful) {
                    task.result
                } else {
                    null
                }
        }
    }

    fun launchReviewFlow(){
        reviewInfo?.also { reviewInfo ->
            reviewManager.launchReviewFlow(activity, reviewInfo)
        }
    }
}
