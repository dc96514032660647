/*
 * Adds a "more ticket actions" entry to the tickets screen and opens the matching web page in a
 * cookie-carrying web view. build creates a ModuleBase with one left button and stores the
 * fragment and launcher. Tapping the button does not open anything itself; it dispatches
 * OnMoreTicketActionsClicked through MoreTicketActionsFlow on the fragment's lifecycle scope.
 * openWebView uses the fragment and launcher that build stored, so build must run first or the
 * lateinit fields throw UninitializedPropertyAccessException.
 */
package com.dranotix.presencesdk.event_tickets

import android.content.Intent
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.TmxGlobalConstants
import com.dranotix.presencesdk.login.UserInfoManager
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsCookieResolver
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsEvent
import com.dranotix.presencesdk.moreticketactions.MoreTicketActionsFlow
import com.dranotix.presencesdk.util.CommonUtils
import com.dranotix.presencesdk.util.LocaleHelper
import com.dranotix.presencesdk.util.toBase64Encoded

import kotlinx.coroutines.launch

/**
 * More Ticket Actions module used to display deep link to more ticket actions site
 */
internal class MoreTicketActionsModule(
    private val eventId: String
) : PSDKModule {
    /**
     * Builds the Intent that carries the web view URL and the cookie; openWebView launches that
     * Intent.
     */
    private val cookieResolver = MoreTicketActionsCookieResolver()
    private lateinit var title: String
    private lateinit var fragment: Fragment
    private lateinit var intentActivityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Besides making the view, this stores the fragment and launcher that openWebView later needs.
     * It also trims the top margins before the click listener is attached.
     */
    fun build(
        fragment: Fragment,
        intentActivityResultLauncher: ActivityResultLauncher<Intent>
    ): ModuleBase {
        this.fragment = fragment
        this.intentActivityResultLauncher = intentActivityResultLauncher
        val module = ModuleBase(fragment.requireContext())
        title = module.resources.getString(R.string.presence_sdk_more_tickets_actions)
        module.setLeftButtonText(title)

        setMargins(module)

        module.setLeftClickListener {
            // The dispatch runs in the fragment's lifecycle scope, so it is cancelled if the
            // fragment is destroyed first.
            fragment.lifecycleScope.launch {
                MoreTicketActionsFlow.dispatch(MoreTicketActionsEvent.OnMoreTicketActionsClicked)
            }
        }
        return module
    }

    /**
     * The relative path is Base64-encoded and passed as the deeplink parameter of the SSO URL. For
     * example, with eventId "E1", web locale "en-us" and member "42", the text before encoding is
     * "my-events/E1?flow=more-links&f_appview=true&f_appview_version=6&lang_code=en-us&memberId=42".
     * A null or blank member id drops the memberId parameter entirely.
     */
    fun openWebView() {
        val baseUrl = generatedUrl()
        val base64EncodedUrl = StringBuilder()
            .append("my-events/")
            .append(eventId)
            .append("?flow=more-links&f_appview=true".plus("&f_appview_version=6&lang_code="))
            .append(LocaleHelper.getLocaleForWeb(fragment.requireContext()))
            .append(
                UserInfoManager.getInstance(fragment.requireContext())
                    .getMemberId()
                    .takeIf { it?.isNotBlank() == true }
                    ?.let { "&memberId=$it" }.orEmpty()
            ).toString()
            .toBase64Encoded()

        // open webView with encoded url and cookie value
        intentActivityResultLauncher.launch(
            cookieResolver.openWebWithCookie(
                fragment.requireContext(),
                TmxGlobalConstants.HOST_AM_DOMAIN_COOKIE,
                "${baseUrl}deeplink=$base64EncodedUrl",
                COOKIE_NAME
            )
        )
    }

    /**
     * The result ends in "sso?", so openWebView can append "deeplink=..." directly.
     */
    private fun generatedUrl() =
        StringBuilder().append(TmxGlobalConstants.HOST_AM_TICKETMASTER)
            .append(CommonUtils.getTeamName(fragment.requireContext()))
            .append("/sso?").toString()

    /**
     * Sets the top margin to zero on three views: the activity's external module container, this
     * module's header card and its first button. Left, right and bottom margins stay as they are.
     * The fragment's context must be an AppCompatActivity whose layout contains the container, or
     * the cast or the lookup fails.
     */
    private fun setMargins(moduleBase: ModuleBase) {
        val layout =
            (fragment.context as AppCompatActivity).findViewById<LinearLayout>(R.id.presence_sdk_tickets_external_module_container)
        val layoutParams = layout.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.setMargins(
            layoutParams.leftMargin,
            0,
            layoutParams.rightMargin,
            layoutParams.bottomMargin
        )

        val moduleHeader =
            moduleBase.findViewById<CardView>(R.id.presence_sdk_module_header)
        val headerLayoutParams =
            moduleHeader.layoutParams as ViewGroup.MarginLayoutParams
        headerLayoutParams.setMargins(
            headerLayoutParams.leftMargin,
            0,
            headerLayoutParams.rightMargin,
            headerLayoutParams.bottomMargin
        )

        val firstButton = moduleBase.getFirstButton()
        val firstButtonLayoutParams =
            firstButton.layoutParams as ViewGroup.MarginLayoutParams
        firstButtonLayoutParams.setMargins(
            firstButtonLayoutParams.leftMargin,
            0,
            firstButtonLayoutParams.rightMargin,
            firstButtonLayoutParams.bottomMargin
        )
    }

    internal companion object {
        private const val COOKIE_NAME = "amsotc"
    }
}
