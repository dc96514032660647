/*
 * Holds the OneTrust app id and CDN host name as compile-time string constants.
 */
package com.dranotix.mobile.android.library.one_trust

object OneTrustParams {
    const val id = "YOUR_ONETRUST_APP_ID"
    const val url = "cdn.cookielaw.org"
}
