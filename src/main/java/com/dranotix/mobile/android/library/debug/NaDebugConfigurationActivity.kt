/*
 * Debug settings screen: onCreate reads stored preferences into spinners, toggles and labels, and
 * each later user change is written back through AppPreference, DevPreference,
 * CCPDevEnvironmentUtil or PresenceSDK. The activity is itself the item-selected, checked-change,
 * click and advertising-id listener, and each callback picks its action by comparing the sender
 * with binding views by identity. Toggles get their stored state before their listener is
 * attached, and the CCP, AWS and Divolte spinner listeners are attached only in onStart, after
 * onCreate has set the spinner selections. A local broadcast receiver, created in onCreate and
 * registered only between onStart and onStop, updates the current and desired AWS setting labels.
 * Text dialogs let the user store custom URL parameters or a custom host path for the Discovery
 * and EDP pages.
 */
package com.dranotix.mobile.android.library.debug

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.preferences.DevPreference
import com.dranotix.android.shared.preferences.MemberPreference
import com.dranotix.common.TmUtil
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityNaDebugConfigurationBinding
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import com.dranotix.mobile.android.library.ui.activity.WebViewActivity
import com.dranotix.mobile.android.library.util.CCPDevEnvironmentUtil
import com.dranotix.mobile.android.library.util.GoogleAdvertisingIdRetriever
import com.dranotix.mobile.android.library.util.WebViewUtil
import com.dranotix.presencesdk.PresenceSDK
import com.lorrovia.sdk.ubform.Lorrovia
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Hilt injects appInitializer. The four listener interfaces are all served by this instance, so
 * every callback must check which view sent it.
 */
@AndroidEntryPoint
class NaDebugConfigurationActivity : Hilt_NaDebugConfigurationActivity(),
    AdapterView.OnItemSelectedListener, CompoundButton.OnCheckedChangeListener, View.OnClickListener,
    GoogleAdvertisingIdRetriever.AdvertisingIdListener {
    /**
     * Stored desired AWS setting name, read in initAwsSettingsSpinner only to choose the initial
     * spinner position and desired label; setAwsSettings uses its own local value.
     */
    private var awsSetting = ""
    /**
     * Created in setupReceiver during onCreate; it must exist before onStart registers it, or the
     * lateinit access throws.
     */
    private lateinit var awsSettingReceiver: BroadcastReceiver
    /**
     * Only local broadcasts with the "AWS_SETTINGS" action reach awsSettingReceiver.
     */
    private val awsCurrentSettingFilter = IntentFilter("AWS_SETTINGS")

    private lateinit var binding: ActivityNaDebugConfigurationBinding

    /**
     * Used only by setAwsSettings, after a new AWS setting has been stored.
     */
    @Inject
    lateinit var appInitializer: AppInitializer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned first, because every setup call below reads views through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_na_debug_configuration)
        setupActionBar()
        initCCPEnvironmentSpinner()
        initDivolteSpinners()
        setupPsdkEnvSpinner()
        setupInboxDebugToggle()
        setupPurchaseSDKToggle()
        setupCustomUrlParams()
        setupLaunchAnyUrlInWebview()
        showIds()
        initAwsSettingsSpinner()
        // The stored value is applied before the listener is attached, so restoring it does not
        // call onCheckedChanged and write the same value back.
        binding.onboardingResetToggle.isChecked = AppPreference.isOnBoardingReset(this)
        binding.onboardingResetToggle.setOnCheckedChangeListener(this)
        binding.forYouVisibilityToggle.isChecked = AppPreference.isForYouEnabled(this)
        binding.forYouVisibilityToggle.setOnCheckedChangeListener(this)
        // Builds the receiver here; registration waits until onStart.
        setupReceiver()
    }

    private fun initAwsSettingsSpinner() {
        awsSetting = AppPreference.getAwsSettings(
            applicationContext
        )
        val adapter = ArrayAdapter.createFromResource(
            this,
            R.array.aws_environments, android.R.layout.simple_spinner_item
        )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.awsSettingsSpinner.setAdapter(adapter)
        // Maps the stored name to its position in aws_environments, the reverse of setAwsSettings.
        // For example "QA_SETTINGS" gives 2, while an empty or unknown name falls through to 0,
        // the "PROD_SETTINGS" position.
        val awsSettings: Int = when (awsSetting) {
            "PRE_PROD_SETTINGS" -> {
                1
            }
            "QA_SETTINGS" -> {
                2
            }
            else -> {
                0
            }
        }
        binding.awsSettingsSpinner.setSelection(awsSettings)
        // Two labels are shown: the current setting comes from getCurrentAwsSettings, the desired
        // one from the stored value read above, so they can differ.
        binding.currentSetting.text = String.format(
            resources.getString(R.string.current_setting),
            AppPreference.getCurrentAwsSettings(applicationContext)
        )
        binding.desiredSetting.text = String.format(
            resources.getString(R.string.desired_setting),
            awsSetting
        )
    }

    private fun setupReceiver() {
        awsSettingReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // A null intent is ignored. A missing extra makes getStringExtra return null,
                // which String.format prints as "null".
                intent?.let {
                    val currentAwsSetting = intent.getStringExtra("CURRENT_AWS_SETTINGS")
                    val awsSetting = intent.getStringExtra("AWS_SETTINGS")
                    binding.currentSetting.text = String.format(
                        resources.getString(R.string.current_setting),
                        currentAwsSetting
                    )
                    binding.desiredSetting.text = String.format(
                        resources.getString(R.string.desired_setting),
                        awsSetting
                    )
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Spinner listeners are attached here, after onCreate has set the selections, and are
        // assigned again on every start.
        setCCPEnvironmentListeners()
        setDivolteListeners()
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        // Paired with the unregister in onStop, so label updates arrive only while the screen is
        // started.
        localBroadcastManager.registerReceiver(awsSettingReceiver, awsCurrentSettingFilter)
    }

    override fun onStop() {
        super.onStop()
        val localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
        localBroadcastManager.unregisterReceiver(awsSettingReceiver)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow acts like the back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("not implemented")
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
        // The position indexes the host array in parallel with the display array used by the
        // adapter, so each environments array and its _hosts array must keep the same order and
        // length.
        if (parent === binding.devmodeCcpEdpSpinner) {
            val edpHosts = resources.getStringArray(R.array.ccp_edp_environments_hosts)
            // The last host entry is the custom one, so ask for its path
            if (pos == edpHosts.size - 1) {
                showCustomUrlPathDialog(false)
            }
            // The host is set straight away even for the custom entry, because the path dialog is
            // only shown and the call returns before the user answers.
            CCPDevEnvironmentUtil.getInstance().setCCPEdpHost(edpHosts[pos])
        } else if (parent === binding.devmodeCcpDiscoSpinner) {
            val discoHosts = resources.getStringArray(R.array.ccp_disco_environments_hosts)
            if (pos == discoHosts.size - 1) {
                showCustomUrlPathDialog(true)
            }
            CCPDevEnvironmentUtil.getInstance().setCCPDiscoHost(discoHosts[pos])
            // Positions 0 to 2 are also stored as the GraphQL endpoint index with a changed flag;
            // a higher position changes only the Disco host. For example pos 1 stores endpoint 1
            // and sets the flag to true.
            if (pos <= 2) {
                AppPreference.setGraphQLEndpoint(this, pos)
                AppPreference.setIsGraphQLEndPointChanged(this, true)
            }
        } else if (parent === binding.devmodeDivolteSpinner) {
            // A write and toast happen only when the position differs from the stored index, so a
            // repeated callback with the same position does nothing.
            if (pos != DevPreference.getIndexForSelectedDivolteEnv()) {
                DevPreference.setIndexForSelectedDivolteEnv(pos)
                Toast.makeText(this, "Restart the app to apply changes", Toast.LENGTH_SHORT).show()
            }
        } else if (parent === binding.devmodePresenceSdkSpinner) {
            setPsdkEnvironment(pos)
        } else if (parent === binding.awsSettingsSpinner) {
            setAwsSettings(pos)
        }
    }

    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        if (compoundButton === binding.onboardingResetToggle) {
            AppPreference.setOnBoardingReset(this, isChecked)
        } else if (compoundButton === binding.inboxDebugToggle) {
            AppPreference.setUseInboxDebugData(this, isChecked)
        } else if (compoundButton === binding.purchaseSdkToggle) {
            AppPreference.setPurchaseSDKEdpEnabled(this, isChecked)
        } else if (compoundButton === binding.edpCustomUrlParams) {
            // EDP and Discovery custom parameter toggles share one handler; the boolean selects
            // which preference and dialog text are used.
            customUrlParamsAlertDialog(false, isChecked)
        } else if (compoundButton === binding.discoCustomUrlParams) {
            customUrlParamsAlertDialog(true, isChecked)
        } else if (compoundButton === binding.devmodeSimulateCcpaFlags) {
            DevPreference.setCcpaFlagsSimulationEnabled(isChecked)
            // The two CCPA sub-toggles are usable only while simulation is on. Turning it off
            // disables them but leaves their stored values as they are.
            binding.devmodeCcpaDoNotSell.isEnabled = isChecked
            binding.devmodeUserDeleted.isEnabled = isChecked
        } else if (compoundButton === binding.devmodeCcpaDoNotSell) {
            DevPreference.setCcpaDoNotSell(isChecked)
        } else if (compoundButton === binding.devmodeUserDeleted) {
            DevPreference.setUserDeleted(isChecked)
        } else if (compoundButton === binding.forYouVisibilityToggle) {
            AppPreference.setForYouEnabled(this, isChecked)
        }
    }

    override fun onClick(v: View?) {
        if (v === binding.devmodeUalTestPage) {
            directToTestUrl("file:///android_asset/ual_test_page.html", "UAL Test Page")
        } else if (v === binding.anyUrlButton) {
            // Opens the typed URL in a Chrome Custom Tab only when TmUtil.isEmpty reports the
            // field as not empty.
            if (!TmUtil.isEmpty(binding.anyWebviewUrl.text)) {
                WebViewUtil.openInChromeCustomTab(this, binding.anyWebviewUrl.text.toString())
            }
        }
    }

    private fun setupActionBar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title =
            getString(R.string.debug_configuration_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
    }

    private fun initCCPEnvironmentSpinner() {
        val adapterDisco = ArrayAdapter.createFromResource(
            this, R.array.ccp_disco_environments, android.R.layout.simple_spinner_item
        )
        adapterDisco.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeCcpDiscoSpinner.adapter = adapterDisco

        val adapterEdp = ArrayAdapter.createFromResource(
            this, R.array.ccp_edp_environments, android.R.layout.simple_spinner_item
        )
        adapterEdp.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeCcpEdpSpinner.adapter = adapterEdp

        // Restores the stored CCP positions; passing false sets the selection without animation.
        binding.devmodeCcpDiscoSpinner.setSelection(
            CCPDevEnvironmentUtil.getInstance().getIndexForSelectedDiscoEnv(), false
        )
        binding.devmodeCcpEdpSpinner.setSelection(
            CCPDevEnvironmentUtil.getInstance().getIndexForSelectedEdpEnv(), false
        )

        binding.devModeLayout.visibility = View.VISIBLE
    }

    private fun initDivolteSpinners() {
        val adapterDivolte = ArrayAdapter.createFromResource(
            this, R.array.divolte_environments, android.R.layout.simple_spinner_item
        )
        adapterDivolte.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodeDivolteSpinner.adapter = adapterDivolte
        binding.devmodeDivolteSpinner.setSelection(DevPreference.getIndexForSelectedDivolteEnv())
    }

    /**
     * Called from onStart; the AWS spinner listener is attached here too, alongside the two CCP
     * spinners.
     */
    private fun setCCPEnvironmentListeners() {
        binding.devmodeCcpDiscoSpinner.onItemSelectedListener = this
        binding.devmodeCcpEdpSpinner.onItemSelectedListener = this
        binding.awsSettingsSpinner.onItemSelectedListener = this
    }

    /**
     * Runs on every onStart, so the CCPA toggles are re-read from DevPreference each time the
     * screen becomes visible. Their checked states are set before the listeners are attached, so
     * this restore writes nothing back.
     */
    private fun setDivolteListeners() {
        binding.devmodeUalTestPage.setOnClickListener(this)
        binding.devmodeDivolteSpinner.onItemSelectedListener = this
        binding.devmodeSimulateCcpaFlags.isChecked = DevPreference.isCcpaFlagsSimulationEnabled()
        binding.devmodeCcpaDoNotSell.isChecked = DevPreference.isCcpaDoNotSell()
        binding.devmodeUserDeleted.isChecked = DevPreference.isUserDeleted()
        // The sub-toggles follow the stored simulation flag, matching the rule kept in
        // onCheckedChanged.
        binding.devmodeCcpaDoNotSell.isEnabled = DevPreference.isCcpaFlagsSimulationEnabled()
        binding.devmodeUserDeleted.isEnabled = DevPreference.isCcpaFlagsSimulationEnabled()
        binding.devmodeSimulateCcpaFlags.setOnCheckedChangeListener(this)
        binding.devmodeCcpaDoNotSell.setOnCheckedChangeListener(this)
        binding.devmodeUserDeleted.setOnCheckedChangeListener(this)
    }

    /**
     * Unlike the other spinners, this listener is attached in onCreate, right after the stored
     * position is selected.
     */
    private fun setupPsdkEnvSpinner() {
        val adapterSdk = ArrayAdapter.createFromResource(
            this, R.array.psdk_environments, android.R.layout.simple_spinner_item
        )
        adapterSdk.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.devmodePresenceSdkSpinner.adapter = adapterSdk
        binding.devmodePresenceSdkSpinner.setSelection(
            AppPreference.getPsdkEnvironmentValue(applicationContext)
        )
        binding.devmodePresenceSdkSpinner.onItemSelectedListener = this
    }

    /**
     * Positions must follow the order of psdk_environments; any position other than 0 to 3 changes
     * nothing.
     */
    private fun setPsdkEnvironment(pos: Int) {
        when (pos) {
            0 -> updatePSDKPreference(PresenceSDK.SDKEnvironment.Production, pos)
            1 -> updatePSDKPreference(PresenceSDK.SDKEnvironment.Preprod, pos)
            2 -> updatePSDKPreference(PresenceSDK.SDKEnvironment.Staging, pos)
            3 -> updatePSDKPreference(PresenceSDK.SDKEnvironment.QA, pos)
        }
    }

    /**
     * Turns a spinner position into the stored setting name, for example 1 gives
     * "PRE_PROD_SETTINGS". An unknown position returns early, before the label or the preference
     * are touched.
     */
    private fun setAwsSettings(pos: Int) {
        val awsSetting = when (pos) {
            0 -> {
                "PROD_SETTINGS"
            }
            1 -> {
                "PRE_PROD_SETTINGS"
            }
            2 -> {
                "QA_SETTINGS"
            }
            else -> {
                return
            }
        }
        binding.desiredSetting.text = String.format(
            resources.getString(R.string.desired_setting),
            awsSetting
        )
        AppPreference.setAwsSettings(applicationContext, awsSetting)
        // Runs only after the new setting has been stored.
        appInitializer?.next(9)
    }

    /**
     * Sets the live SDK environment and also stores the index, which setupPsdkEnvSpinner reads to
     * restore the spinner next time.
     */
    private fun updatePSDKPreference(env: PresenceSDK.SDKEnvironment, index: Int) {
        PresenceSDK.getPresenceSDK(SharedToolkit.getApplicationContext())
            .setEnvironment(env)
        AppPreference.setPsdkEnvironmentValue(applicationContext, index)
    }

    private fun setupInboxDebugToggle() {
        binding.inboxDebugToggle.isChecked = AppPreference.isDebugInbox(this)
        binding.inboxDebugToggle.setOnCheckedChangeListener(this)
    }

    private fun setupPurchaseSDKToggle() {
        binding.purchaseSdkToggle.isChecked = AppPreference.isPurchaseSDKEdpEnabled(this)
        binding.purchaseSdkToggle.setOnCheckedChangeListener(this)
    }

    private fun setupCustomUrlParams() {
        binding.edpCustomUrlParams.isChecked = AppPreference.isEDPCustomUrlParams(this)
        binding.edpCustomUrlParams.setOnCheckedChangeListener(this)
        binding.discoCustomUrlParams.isChecked = AppPreference.isDiscoCustomUrlParams(this)
        binding.discoCustomUrlParams.setOnCheckedChangeListener(this)
    }

    private fun showIds() {
        showGaid()
        showHmacId()
        showAndroidId()
    }

    private fun showGaid() {
        // The activity is passed twice, as context and as listener, and both are held only through
        // WeakReference. The result arrives later in onAdvertisingIdRetrieved.
        GoogleAdvertisingIdRetriever(WeakReference(this), WeakReference(this))
            .execute()
    }

    /**
     * Shows whatever id arrives, including null, and tapping the label copies that same value to
     * the clipboard under the "gaid" label.
     */
    override fun onAdvertisingIdRetrieved(advertisingId: String?) {
        binding.gaidTv.text = "GAID: $advertisingId"
        binding.gaidTv.setOnClickListener { view: View? ->
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("gaid", advertisingId)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun showHmacId() {
        // The HMAC label and its copy-on-tap listener are set only for a signed-in member;
        // otherwise the view keeps its layout text and has no click action.
        if (MemberPreference.isSignedIn(SharedToolkit.getApplicationContext())) {

            val memberHmacid =
                MemberPreference.getTmMemberHmacid(SharedToolkit.getApplicationContext())
            binding.hmacTv.text = "HMAC: $memberHmacid"
            binding.hmacTv.setOnClickListener { view ->
                val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                val clip = ClipData.newPlainText("hmacId", memberHmacid)
                clipboard.setPrimaryClip(clip)
            }
        }
    }

    private fun showAndroidId() {
        val cr = SharedToolkit.getApplicationContext().contentResolver
        // Reads the device's ANDROID_ID from secure settings through the application context's
        // content resolver.
        val androidId = Settings.Secure.getString(cr, Settings.Secure.ANDROID_ID)
        binding.androidIdTv.text = "deviceId: $androidId"
        binding.androidIdTv.setOnClickListener { view ->
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("androidID", androidId)
            clipboard.setPrimaryClip(clip)
        }
    }

    private fun setupLaunchAnyUrlInWebview() {
        binding.anyUrlButton.setOnClickListener(this)
    }

    /**
     * Opens the in-app WebViewActivity; it receives the address and toolbar title through the
     * "URL" and "PAGE_TITLE" extras.
     */
    private fun directToTestUrl(url: String, name: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("PAGE_TITLE", name)
        startActivity(intent)
    }

    /**
     * The on/off flag is stored for both checking and unchecking, but the input dialog opens only
     * when checked. Unchecking leaves any stored parameter string as it is.
     */
    private fun customUrlParamsAlertDialog(isDiscoUrl: Boolean, isChecked: Boolean) {
        val titleText: String
        val messageText: String
        if (isDiscoUrl) {
            AppPreference.setUseDiscoCustomUrlParams(this, isChecked)
            titleText = "Discovery CustomUrl Parameters"
            messageText = " Discovery page "
        } else {
            AppPreference.setUseEDPCustomUrlParams(this, isChecked)
            titleText = "EDP CustomUrl Parameters"
            messageText = " Event Detail Page(EDP) "
        }
        if (isChecked) {
            showCustomUrlParamsDialog(isDiscoUrl, titleText, messageText)
        }
    }

    private fun showCustomUrlParamsDialog(
        isDiscoUrl: Boolean,
        titleText: String,
        messageText: String
    ) {
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        input.hint = "Enter Custom Url/Params seperated by '&'"
        // Keeps the input to one line, because the value is stored as a single parameter string.
        input.maxLines = 1
        val container = FrameLayout(this)
        // Padding values are in pixels, so the inset from the dialog edges varies with screen
        // density.
        container.setPaddingRelative(45, 15, 45, 0)
        builder.setTitle(titleText)
        builder.setMessage("Enter Custom Url Parameters you wish to append or replace for the$messageText" + "webview Url. Please make sure you enter valid parameters seperated by '&' for the custom parameters to be added.")
        container.addView(input)
        builder.setView(container)
        // Parameters are stored only when OK is pressed; the toggle's flag was already written in
        // customUrlParamsAlertDialog.
        builder.setPositiveButton("OK") { _, _ ->
            val value = input.text.toString()

            // A leading '&' is added when missing so the text can be appended to an existing
            // query. For example "a=1&b=2" becomes "&a=1&b=2", "&a=1" is kept as is, and an empty
            // entry is stored empty.
            val settingText = if (value.isNotEmpty() && value[0] != '&') "&$value" else value
            if (isDiscoUrl) {
                AppPreference.setDiscoCustomUrlParams(
                    SharedToolkit.getApplicationContext(),
                    settingText
                )
            } else {
                AppPreference.setEDPCustomUrlParams(
                    SharedToolkit.getApplicationContext(),
                    settingText
                )
            }
        }
        // Cancel stores nothing and leaves the toggle checked, so its flag stays true.
        builder.setNegativeButton("Cancel") { _, _ -> Lorrovia.dismiss(this) }
        builder.show()
    }

    /**
     * Reached from onItemSelected when the last, custom host entry is picked; only the dialog
     * wording depends on isDiscoUrl.
     */
    private fun showCustomUrlPathDialog(isDiscoUrl: Boolean) {
        val titleText: String
        val messageText: String
        if (isDiscoUrl) {
            titleText = "Discovery CustomUrl Path"
            messageText = " Discovery page "
        } else {
            titleText = "EDP CustomUrl Path"
            messageText = " Event Detail Page(EDP) "
        }
        showCustomPathDialog(isDiscoUrl, titleText, messageText)
    }

    private fun showCustomPathDialog(isDiscoUrl: Boolean, titleText: String, messageText: String) {
        val builder = AlertDialog.Builder(this)
        val input = EditText(this)
        input.hint = "Enter Custom Url path starting with https/http"
        input.maxLines = 1
        val container = FrameLayout(this)
        container.setPaddingRelative(45, 15, 45, 0)
        builder.setTitle(titleText)
        builder.setMessage("Enter Custom Url path for the$messageText" + "webview Url")
        container.addView(input)
        builder.setView(container)
        // The path is stored exactly as typed, with no check for the http or https prefix the hint
        // asks for.
        builder.setPositiveButton("OK") { _, _ ->
            val path = input.text.toString()
            if (isDiscoUrl) {
                AppPreference.setCcpDiscoEnvCustomHostPath(
                    SharedToolkit.getApplicationContext(),
                    path
                )
            } else {
                AppPreference.setCcpEDPEnvCustomHostPath(
                    SharedToolkit.getApplicationContext(),
                    path
                )
            }
        }
        builder.setNegativeButton("Cancel") { _, _ -> Lorrovia.dismiss(this) }
        builder.show()
    }

    /**
     * Click handler that ignores both the dialog and the button index.
     */
    val okButtonClick: (DialogInterface, Int) -> Unit = { _, _ -> }
}
