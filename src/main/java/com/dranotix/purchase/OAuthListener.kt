/*
 * Two no-argument token methods that internal implementers must provide.
 */
package com.dranotix.purchase

internal interface OAuthListener {

    fun getOAuthToken()

    fun getUpdatedOAuthToken()
}
