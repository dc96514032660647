/*
 * Shows a branded quick sign-in screen for either the host or the team backend, then opens the
 * modern accounts login activity. The backend comes from the fragment arguments set by newInstance
 * and defaults to HOST. onViewCreated first loads the theme text colour, the branding colour, the
 * string reader and the localization map, and only then calls setViews, whose setters all read
 * these. Each text is picked by backend, looked up in the localization map and, for most fields,
 * has the team display name filled in. Login starts either at once, when the config asks for it,
 * or when the button is tapped.
 */
package com.dranotix.presencesdk.login

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.graphics.ColorUtils
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.dranotix.presencesdk.PresenceSDK
import com.dranotix.presencesdk.R
import com.dranotix.presencesdk.localization.LocalizationFacade
import com.dranotix.presencesdk.localization.LocalizationMap
import com.dranotix.presencesdk.localization.WildCardReplacer
import com.dranotix.presencesdk.util.PresenceSdkBrandingColor
import com.dranotix.presencesdk.util.PresenceSdkThemeUtil
import com.dranotix.presencesdk.util.StringReader
import com.dranotix.presencesdk.util.TmxWebUriHelper
import com.dranotix.presencesdk.util.dpToPx

class QuickModernAccountsLoginFragment : Fragment() {

    /**
     * Theme text colour, applied to every label and to the button text.
     */
    private var textColor = 0
    /**
     * Page background colour; it also sets the message box border and its faded fill.
     */
    private var brandingColor = 0
    /**
     * Both lateinit fields are assigned in onViewCreated before setViews runs; reading them
     * earlier throws.
     */
    private lateinit var stringReader: StringReader
    private lateinit var localizationMap: LocalizationMap
    /**
     * Fills the team name into localized strings that contain its wildcard.
     */
    private val wildCardReplacer = WildCardReplacer()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.presence_sdk_quick_modern_accounts_activity,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val theme = PresenceSdkThemeUtil.getTheme(requireContext())
        textColor = theme.color
        brandingColor = PresenceSdkBrandingColor.getBrandingColor(context)
        stringReader = StringReader(requireContext())
        localizationMap = LocalizationFacade(requireContext()).buildLocalization()

        // Views are filled before the auto-login check, so the screen is fully set up whether or
        // not the login activity is launched straight away.
        setViews()
        autoTeamLogin()
    }

    private fun getBackend(): TMLoginApi.BackendName {
        // A missing bundle, a missing key or a value of another type all make as? yield null,
        // which falls back to HOST.
        return arguments?.getSerializable("BACKEND_TYPE") as? TMLoginApi.BackendName
            ?: TMLoginApi.BackendName.HOST
    }

    private fun autoTeamLogin() {
        val configManager = ConfigManager.getInstance(requireContext())

        // When set, the login activity starts without waiting for the button.
        if (configManager.autoQuickLogin) {
            goToModernAccountsActivity()
        }
    }

    private fun setViews() {
        setTitle()
        setSubtitleText()
        setBackgroundColor()
        setBoxBackgroundColor()
        setInfoTitle()
        setInfoBody()
        setPoweredByTextColor()
        setVersion()
        setButton()
    }

    private fun setTitle() {
        // The resource text is used as the key into the localization map, and the map's result is
        // what is shown.
        val titleStringId = getTitleString()
        val title = localizationMap.getString(titleStringId)
        (requireView().findViewById(R.id.presence_sdk_tv_title_ql) as TextView).text = title
        (requireView().findViewById(R.id.presence_sdk_tv_title_ql) as TextView).setTextColor(
            textColor
        )
    }

    private fun getTitleString(): String {
        // HOST picks the host strings; any other backend name picks the team strings. The other
        // text getters follow the same rule.
        return if (getBackend() == TMLoginApi.BackendName.HOST) {
            stringReader.read(R.string.host_quick_launch_title)
        } else {
            stringReader.read(R.string.team_quick_launch_title)
        }
    }

    private fun setSubtitleText() {
        val subTitleStringId = getSubtitleString()
        val subTitle = localizationMap.getString(subTitleStringId)
        (requireView().findViewById(R.id.presence_sdk_tv_subtitle_ql) as TextView).text =
            getStringWithTeamName(
                subTitle
            )
        (requireView().findViewById(R.id.presence_sdk_tv_subtitle_ql) as TextView).setTextColor(
            textColor
        )
    }

    private fun getSubtitleString(): String {
        return if (getBackend() == TMLoginApi.BackendName.HOST) {
            stringReader.read(R.string.host_quick_launch_subtitle)
        } else {
            stringReader.read(R.string.team_quick_launch_subtitle)
        }
    }

    private fun setBackgroundColor() {
        (requireView().findViewById(R.id.presence_sdk_parent_ql) as ConstraintLayout).setBackgroundColor(
            brandingColor
        )
    }

    private fun setBoxBackgroundColor() {
        val msgBox =
            requireView().findViewById<LinearLayout>(R.id.presence_sdk_custom_msg_ql)
        // The layout must give this box a GradientDrawable background, or the cast throws
        // ClassCastException.
        val background = msgBox.background as GradientDrawable

        // The page itself is painted brandingColor, so a black or black-pearl border would not
        // show against it. In that case a fixed opaque colour is used instead.
        val borderColor = if (brandingColor == Color.BLACK || brandingColor == ContextCompat.getColor(requireContext(), R.color.presence_sdk_black_pearl)) {
            0xFF404040.toInt()
        } else {
            brandingColor
        }

        // toInt truncates the pixel value; for example, 1dp at density 2.75 gives 2.75, which
        // becomes a 2 px stroke.
        background.setStroke(
            requireContext().dpToPx(1f).toInt(),
            borderColor
        )
        // Each channel moves 75% toward transparent black. For example, 0xFF2040A0 becomes alpha
        // 63, red 8, green 16 and blue 40, so 0x3F081028.
        background.setColor(
            ColorUtils.blendARGB(brandingColor, Color.TRANSPARENT, 0.75f)
        )
    }

    private fun setInfoTitle() {
        val infoTitleStringId = getInfoTitleString()
        val infoTitle = localizationMap.getString(infoTitleStringId)

        (requireView().findViewById(R.id.presence_sdk_info_title_ql) as TextView).text =
            getStringWithTeamName(infoTitle)
        (requireView().findViewById(R.id.presence_sdk_info_title_ql) as TextView).setTextColor(
            textColor
        )
    }

    private fun getInfoTitleString(): String {
        return if (getBackend() == TMLoginApi.BackendName.HOST) {
            stringReader.read(R.string.host_quick_launch_info_title)
        } else {
            stringReader.read(R.string.team_quick_launch_info_title)
        }
    }

    private fun setInfoBody() {
        val infoBodyStringId = getInfoBodyString()
        val body = localizationMap.getString(infoBodyStringId)
        // An empty or whitespace-only body hides the whole message box rather than leaving an
        // empty area.
        if (body.isBlank()) {
            val customMsg =
                requireView().findViewById<LinearLayout>(R.id.presence_sdk_custom_msg_ql)
            customMsg.visibility = View.GONE
        } else {
            // The team name is filled in before HTML parsing, so links written in the localized
            // text become clickable spans.
            val spannedText = HtmlCompat.fromHtml(
                getStringWithTeamName(body),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            (requireView().findViewById(R.id.presence_sdk_info_body_ql) as TextView).text =
                spannedText
            // Each URL tapped in the body is turned into a web-view intent by TmxWebUriHelper and
            // started as an activity.
            handleUrlClicks(requireView().findViewById(R.id.presence_sdk_info_body_ql)) { url ->
                startActivity(TmxWebUriHelper.openWebUriWebView(requireActivity(), url))
            }
            (requireView().findViewById(R.id.presence_sdk_info_body_ql) as TextView).setTextColor(
                textColor
            )
            (requireView().findViewById(R.id.presence_sdk_info_body_ql) as TextView).setLinkTextColor(
                Color.WHITE
            )
        }
    }

    private fun getInfoBodyString(): String {
        return if (getBackend() == TMLoginApi.BackendName.HOST) {
            stringReader.read(R.string.host_quick_launch_info_body)
        } else {
            stringReader.read(R.string.team_quick_launch_info_body)
        }
    }

    private fun setPoweredByTextColor() {
        (requireView().findViewById(R.id.presence_sdk_version_powered_by_ql) as TextView).setTextColor(
            textColor
        )
    }

    private fun setVersion() {
        (requireView().findViewById(R.id.presence_sdk_version_ql) as TextView).text =
            "v${PresenceSDK.getPresenceSDK(requireContext()).versionNumber}"
        (requireView().findViewById(R.id.presence_sdk_version_ql) as TextView).setTextColor(
            textColor
        )
    }

    private fun setButton() {
        // With no display name, the button format gets an empty string in place of the team name.
        val teamName = getTeamName()

        (requireView().findViewById(R.id.presence_sdk_btn_sign_in_ql) as Button).text =
            getString(
                R.string.presence_sdk_sign_in_team_button_modern_accounts,
                teamName
            )

        (requireView().findViewById(R.id.presence_sdk_btn_sign_in_ql) as Button).contentDescription =
            getString(
                R.string.presence_sdk_sign_in_team_button_modern_accounts,
                teamName
            )

        setButtonColor()
        requireView().findViewById<Button>(R.id.presence_sdk_btn_sign_in_ql).setOnClickListener {
            goToModernAccountsActivity()
        }
    }

    private fun setButtonColor() {
        // This colour comes from getBrandingOrTMColor, not from the brandingColor field used for
        // the page.
        val buttonColor = PresenceSdkBrandingColor.getBrandingOrTMColor(requireContext())
        val drawable = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.presence_sdk_action_buttons_events_selector
        )
        // SRC_IN keeps the drawable's shape and alpha but replaces its colour with buttonColor.
        drawable?.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
            buttonColor,
            BlendModeCompat.SRC_IN
        )
        (requireView().findViewById(R.id.presence_sdk_btn_sign_in_ql) as Button).background =
            drawable
        (requireView().findViewById(R.id.presence_sdk_btn_sign_in_ql) as Button).setTextColor(
            textColor
        )

    }

    private fun getTeamName(): String {
        val configManager = ConfigManager.getInstance(requireContext())
        // A null display name becomes an empty string.
        return configManager.teamDisplayName.orEmpty()
    }

    private fun getStringWithTeamName(string: String): String {
        val teamName = getTeamName()
        return wildCardReplacer.replace(string, teamName)
    }

    /**
     * The backend is passed on so that the activity uses the same one this screen was built for.
     */
    private fun goToModernAccountsActivity() {
        val intent = Intent(requireActivity(), ModernAccountsLoginActivity::class.java)
        intent.putExtra("start_modern_accounts", true)
        intent.putExtra("backend", getBackend())
        startActivity(intent)
    }

    companion object {
        /**
         * Stores the backend under the same key that getBackend reads back; the enum goes in as a
         * Serializable.
         */
        fun newInstance(backend: TMLoginApi.BackendName): QuickModernAccountsLoginFragment {
            val fragment = QuickModernAccountsLoginFragment()
            val bundle = Bundle()
            bundle.putSerializable("BACKEND_TYPE", backend)
            fragment.arguments = bundle
            return fragment
        }
    }
}
