/*
 * Backs a debug settings screen: each setting is read from AppPreference into its own LiveData
 * when the model is created, and each change method writes the new value back to AppPreference
 * before publishing it to observers. Environment and demand are exposed as indexes into fixed name
 * lists. The direct checkout URL runs through a validator chain whose result feeds an error
 * LiveData. A local broadcast receiver reports the AWS setting in effect, but only once the owner
 * calls registerReceiver.
 */
package com.dranotix.mobile.android.library.debug

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.android.shared.util.SingleLiveDataValue
import com.dranotix.mobile.android.library.iccp.checkout.ICCPCheckoutActivity
import java.util.Locale

class DebugConfigurationViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Positions here are the indexes held in environment and passed to changeEnvironment, so
     * reordering changes which name an index persists.
     */
    @VisibleForTesting
    val environments = listOf("release", "alpha", "beta", "local", "demo", "dev")
    @VisibleForTesting
    val demands = listOf("AUTO", "HIGH", "LOW")

    private val environment = MutableLiveData<Int>()

    private val demoHost = MutableLiveData<String?>()
    private val demoHostVisibility = MutableLiveData<Boolean>()

    private val demand = MutableLiveData<Int>()

    private val directCheckoutUrl = MutableLiveData<String?>()
    /**
     * Runs the empty check first, then the URL check, then the event check, and returns the first
     * error found, or null when all pass.
     */
    private val directCheckoutUrlValidator = ValidatorEvent(ValidatorUrl(ValidatorNotEmpty()))
    private val directCheckoutUrlError = MutableLiveData<DirectCheckoutUrlError?>()
    /**
     * True when no URL was stored at creation; the first openDirectCheckoutUrl call then shows
     * WARNING instead of launching.
     */
    private var firstDirectCheckoutUrlUsage = AppPreference.getDirectCheckoutUrl(application).isNullOrEmpty()


    private val forceMyEvents = MutableLiveData<Boolean>()
    private val forceInbox = MutableLiveData<Boolean>()
    private val showWebViewErrors = MutableLiveData<Boolean>()

    /**
     * changeAwsSettings compares against the wrapped content to skip repeats; it starts empty, so
     * the first call always persists.
     */
    private val _desiredAWSSetting = MutableLiveData<SingleLiveDataValue<String>>()
    val desiredAWSSetting: LiveData<SingleLiveDataValue<String>>
        get() = _desiredAWSSetting

    /**
     * Filled only by the broadcast receiver, so it stays empty until registerReceiver has run and
     * a broadcast arrives.
     */
    private val _currentAWSSetting = MutableLiveData<String>()
    val currentAWSSetting: LiveData<String>
        get() = _currentAWSSetting

    private val _forcePSDKEvents = MutableLiveData<Boolean>()
    val forcePSDKEvents: LiveData<Boolean>
        get() = _forcePSDKEvents



    init {
        // indexOf yields -1 when the stored type is not in the list, so observers can receive -1.
        environment.value = environments.indexOf(AppPreference.getICCPConfigType(application))

        demoHost.value = AppPreference.getICCPDemoHost(application)
        demoHostVisibility.value = AppPreference.getICCPConfigType(application) == "demo"

        demand.value = demands.indexOf(AppPreference.getICCPDemandType(application))

        directCheckoutUrl.value = AppPreference.getDirectCheckoutUrl(application)

        forceMyEvents.value = AppPreference.isICCPMyEventsForced(application)

        forceInbox.value = AppPreference.isInboxForced(application)

        showWebViewErrors.value = AppPreference.isShowWebViewErrors(application)

        _forcePSDKEvents.value = AppPreference.isPSDKMyEventsEnabled(getApplication())
        // Must run here, because the lateinit receiver would throw if registerReceiver or
        // unregisterReceiver used it first.
        setupReceiver()
    }

    fun changeAwsSettings(newSetting: String) {
        if (_desiredAWSSetting.value?.content != newSetting) {
            AppPreference.setAwsSettings(getApplication(), newSetting)
            AppPreference.setCurrentAwsSettings(getApplication(), newSetting)
            _desiredAWSSetting.postValue(SingleLiveDataValue(newSetting))
        }
    }

    private lateinit var awsSettingReceiver: BroadcastReceiver
    private val awsActualSettingFilter = IntentFilter("AWS_SETTINGS")

    private fun setupReceiver() {
        awsSettingReceiver = object : BroadcastReceiver() {
            // An intent without the CURRENT_AWS_SETTINGS extra posts null.
            override fun onReceive(context: Context, intent: Intent?) {
                intent?.run {
                    _currentAWSSetting.postValue(getStringExtra("CURRENT_AWS_SETTINGS"))
                }
            }
        }
    }

    /**
     * Pair with unregisterReceiver, since LocalBroadcastManager keeps a registered receiver until
     * it is removed.
     */
    fun registerReceiver() {
        LocalBroadcastManager.getInstance(getApplication()).registerReceiver(awsSettingReceiver, awsActualSettingFilter)
    }

    fun unregisterReceiver() {
        LocalBroadcastManager.getInstance(getApplication()).unregisterReceiver(awsSettingReceiver)
    }

    fun environment(): LiveData<Int> = environment

    fun changeEnvironment(newEnvironment: Int) {
        // Example: 4 persists "demo" and shows the demo host field; 6 or -1 falls outside the
        // indices and is ignored, as is the index already selected.
        if (newEnvironment in environments.indices && (environment.value == null || environment.value != newEnvironment)) {
            AppPreference.setICCPConfigType(getApplication(), environments[newEnvironment])
            environment.postValue(newEnvironment)

            // Set directly rather than posted, so this method must be called on the main thread.
            demoHostVisibility.value = environments[newEnvironment] == "demo"
        }
    }

    fun demoHost(): LiveData<String?> = demoHost

    fun demoHostVisibility(): LiveData<Boolean> = demoHostVisibility

    fun changeDemoHost(newDemoHostUrl: CharSequence?) {
        // A null value is not persisted but is still posted, which clears the field for observers.
        newDemoHostUrl?.let { AppPreference.setICCPDemoHost(getApplication(), it.toString()) }
        demoHost.postValue(newDemoHostUrl?.toString())
    }

    fun demand(): LiveData<Int> = demand

    fun changeDemand(newDemand: Int) {
        if (newDemand in demands.indices && (demand.value == null || demand.value != newDemand)) {
            AppPreference.setICCPDemandType(getApplication(), demands[newDemand])
            demand.postValue(newDemand)
        }
    }

    fun directCheckoutUrl(): LiveData<String?> = directCheckoutUrl

    fun changeDirectCheckoutUrl(newDirectCheckoutUrl: CharSequence?) {
        // Set synchronously so the check below sees this result; it also replaces any pending
        // WARNING.
        directCheckoutUrlError.value = directCheckoutUrlValidator.validate(newDirectCheckoutUrl)
        if (directCheckoutUrlError.value == null) {
            // Only text that passes all three checks is persisted; the raw text is still posted
            // below so the field keeps what was typed.
            AppPreference.setDirectCheckoutUrl(getApplication(), newDirectCheckoutUrl.toString())
        }
        directCheckoutUrl.postValue(newDirectCheckoutUrl?.toString())
    }

    fun directCheckoutUrlError(): LiveData<DirectCheckoutUrlError?> = directCheckoutUrlError

    fun openDirectCheckoutUrl(activity: Activity) {
        if (firstDirectCheckoutUrlUsage) {
            firstDirectCheckoutUrlUsage = false
            directCheckoutUrlError.value = DirectCheckoutUrlError.WARNING
        } else {
            directCheckoutUrlError.value = null

            // Launches with the latest posted URL, lowercased using the default locale.
            activity.startActivity(
                    ICCPCheckoutActivity.createLaunchIntent(
                            activity,
                            true,
                            directCheckoutUrl.value?.toString()?.lowercase(Locale.getDefault()),
                            null,
                            null
                    )
            )
        }
    }

    fun doNotOpenDirectCheckoutUrl() {
        // Dismisses the warning; the first-use flag is already cleared, so the next open call
        // launches.
        directCheckoutUrlError.value = null
    }

    fun myEventsForced(): LiveData<Boolean> = forceMyEvents

    /**
     * Each boolean toggle writes the preference before posting, so the stored value is current
     * before observers update.
     */
    fun changeMyEventsForced(forced: Boolean) {
        AppPreference.setICCPMyEventsForced(getApplication(), forced)
        forceMyEvents.postValue(forced)
    }

    fun inboxForced(): LiveData<Boolean> = forceInbox

    fun changeInboxForced(forced: Boolean) {
        AppPreference.setInboxForced(getApplication(), forced)
        forceInbox.postValue(forced)
    }

    fun showWebViewErrors(): LiveData<Boolean> = showWebViewErrors

    fun changeShowWebViewErrors(show: Boolean) {
        AppPreference.setShowWebViewErrors(getApplication(), show)
        showWebViewErrors.postValue(show)
    }

    fun changeForcePSDKEvents(show: Boolean) {
        AppPreference.setPSDKMyEventsEnabled(getApplication(), show)
        _forcePSDKEvents.postValue(show)
    }
}
