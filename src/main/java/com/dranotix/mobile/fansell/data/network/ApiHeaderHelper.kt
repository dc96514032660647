/*
 * Builds the request headers, query parameters and cookie for the ticket and eligibility calls.
 * getTmxApiHeaders puts the API key, SDK version and any stored member credentials into the header
 * map that TmxApi takes. getQueryMap turns the events' host order ids into the ticket query, and
 * getSOTCCookie wraps the presence access token for EligibilityApi. Nothing is cached: each call
 * rereads preferences and resources.
 */
package com.dranotix.mobile.fansell.data.network

import android.content.Context
import com.dranotix.android.shared.ToolkitHelper
import com.dranotix.android.shared.dataservices.PresenceTokenManager
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.mobile.fansell.R
import com.dranotix.mobile.fansell.data.datamodel.TmxEvent

object ApiHeaderHelper {
    const val KEY_X_TMX_EMAIL_HOST = "x-tmx-email-host"

    fun getTmxApiHeaders(context: Context): Map<String, String> {

        val headers: MutableMap<String, String> = HashMap()
        val apiKey = context.getString(R.string.tm_developer_client_id)
        headers["X-API-Key"] = apiKey
        headers["X-Tmx-Client-SDK"] =
            "Android " + ToolkitHelper.getPsdkVersion(context)
        // The email and OAuth headers are added only when a value is stored; otherwise the keys
        // are left out rather than sent empty.
        if (MemberPreference.getDecryptedMemberEmail(context) != null) headers[KEY_X_TMX_EMAIL_HOST] =
            MemberPreference.getDecryptedMemberEmail(context)
        if (MemberPreference.getOAuthToken(context) != null) headers["Access-Token-Host"] =
            MemberPreference.getOAuthToken(context)

        return headers
    }

    /**
     * Joins host order ids across events in array order and stops once addCount ids are taken;
     * events with a null or empty status or no ids are skipped. Example: ids [a, b] and [c] with
     * addCount 2 give "a,b", and addCount 0 gives an empty string.
     */
    fun getQueryMap(events: Array<TmxEvent>, addCount: Int): Map<String, String> {
        var queryMap: MutableMap<String, String> = HashMap()
        var extraQueryParams: StringBuilder = StringBuilder()
        var count = 0
        // Collect at most addCount host order ids, comma separated
        for (tmxEvent: TmxEvent in events) {
            if (count >= addCount) {
                break
            }

            if (tmxEvent.event_status == null || tmxEvent.event_status.isEmpty()) {
                continue
            }

            if (tmxEvent.host_order_ids == null || tmxEvent.host_order_ids.isEmpty()) {
                continue
            }

            for (hostOrderId: String in tmxEvent.host_order_ids) {
                if (count >= addCount) {
                    break
                }
                if (extraQueryParams.length == 0) {
                    extraQueryParams.append(hostOrderId)
                } else {
                    extraQueryParams.append("," + hostOrderId)
                }
                count++
            }

        }

        queryMap["orderIds[]"] = extraQueryParams.toString()
        // null.toString() gives the literal text "null", so both tap keys are always sent with
        // that value.
        queryMap["tapOrderIds[]"] = null.toString()
        queryMap["tapEventIds[]"] = null.toString()
        return queryMap
    }

    /**
     * Gives the value for the Cookie header of EligibilityApi.getEligibility.
     */
    fun getSOTCCookie(context: Context): String {
        return "SOTC=" + PresenceTokenManager.getInstance(context).accessToken
    }
}
