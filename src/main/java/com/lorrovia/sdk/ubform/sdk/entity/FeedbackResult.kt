package com.lorrovia.sdk.ubform.sdk.entity

import java.io.Serializable

/**
 * How a form ended: the rating given (-1 if none), the page the user was on, whether it was sent.
 */
data class FeedbackResult(val rating: Int, val abandonedPageIndex: Int, val isSent: Boolean) : Serializable
