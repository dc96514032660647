/*
 * Builds Intents that open web flows for an event (transfer, sell, seat upgrade, edit or cancel a
 * listing) inside a cookie-carrying web view. The SSO base URL is fixed when the object is
 * constructed, from the team name and a host endpoint chosen by that name. openWebWithCookie
 * assembles a relative path with an optional "fr-ca/" prefix, the flow action, an optional posting
 * id, the locale and an optional member id. It Base64-encodes that path and hands it as the
 * deeplink parameter to the shared CookieResolver.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Context
import android.content.Intent

import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.CookieResolver
import com.dranotix.presencesdk.util.LocaleHelper
import com.dranotix.presencesdk.util.toBase64Encoded

class NAMWebPageSettings(
    private val context: Context
) {
    private val client = CommonUtils.getTeamName(context)
    /**
     * This must be declared after client, because getHostAMEndpoint reads client and property
     * initializers run in declaration order.
     */
    private val baseURl = getHostAMEndpoint() + client + "/sso?"

    enum class NAMFlow(val action: String) {
        TRANSFER("transfer"),
        SELL("sell"),
        SEAT_UPGRADE("seatupgrade"),
        EDIT_LISTING("editListing"),
        CANCEL_POSTING("cancelPosting")
    }

    fun openWebWithCookie(
        eventId: String,
        postingId: String? = null,
        flow: NAMFlow
    ): Intent {
        // For example, flow EDIT_LISTING with postingId "P9" produces
        // "?flow=editListing&postingId=P9" in the path. When postingId is null, only
        // "?flow=editListing" is written.
        val base64EncodedUrl = StringBuilder()
            .append(appendFrenchLocaleIfNeeded())
            .append("my-events/")
            .append(eventId)
            .append("?flow=")
            .append("${appendPostingIdIfNeeded(flow.action, postingId)}")
            .append("&f_appview=true".plus("&f_appview_version=6&lang_code="))
            .append(LocaleHelper.getLocaleForWeb(context))
            .append(
                UserInfoManager.getInstance(context)
                    .getMemberId()
                    .takeIf { it?.isNotBlank() == true }
                    ?.let { "&memberId=$it" }.orEmpty()
            ).toString().toBase64Encoded()

        return cookieResolver.openWebWithCookie(
            context,
            TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
            "${baseURl}deeplink=${base64EncodedUrl}",
            COOKIE_NAME
        )
    }

    private fun appendPostingIdIfNeeded(action: String, postingId: String?): String {
        return postingId?.let { "$action&postingId=$it" } ?: action
    }

    private fun appendFrenchLocaleIfNeeded(): String {
        // The comparison ignores case, so a locale such as "FR-ca" also gets the "fr-ca/" prefix.
        // Any other locale gets no prefix.
        return if (LocaleHelper.getLocaleForWeb(context).equals("fr-CA", true))
            "fr-ca/" else ""
    }

    /**
     * The client name is matched case-insensitively and anywhere within it. A match uses the
     * endpoint returned by getHostAmTicketmasterProdEndpoint; otherwise the fixed
     * HOST_AM_TICKETMASTER constant is used.
     */
    private fun getHostAMEndpoint() = if (client.contains(IOMEDIA_CLIENT, true)) {
        TmxGlobalConstants.getHostAmTicketmasterProdEndpoint()
    } else {
        TmxGlobalConstants.HOST_AM_TICKETMASTER
    }

    internal companion object {
        private const val COOKIE_NAME = "amsotc"
        private const val IOMEDIA_CLIENT = "iomedia3"
        /**
         * This one resolver lives in the companion object, so every NAMWebPageSettings instance
         * shares it.
         */
        private val cookieResolver = CookieResolver()
    }
}
