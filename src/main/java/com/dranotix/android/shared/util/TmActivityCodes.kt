/*
 * Defines a shared request-code constant for the sign-in activity.
 */
package com.dranotix.android.shared.util

const val ACTIVITY_CODE_SIGN_IN = 422
