/*
 * Builds a debug settings screen whose spinners, text fields and switches edit values held by
 * DebugConfigurationViewModel. Each setup method attaches a listener that forwards user edits to a
 * view model change method. setupObservers writes the view model's LiveData back into the same
 * controls, first comparing values or detaching listeners so that a programmatic update is not
 * echoed back as a user edit. The view model's receiver is registered in onStart and unregistered
 * in onStop. AWS settings are handled separately: their spinner maps between stored setting names
 * and positions 0 to 2, and each new desiredAWSSetting event calls appInitializer.
 */
package com.dranotix.mobile.android.library.debug

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.dranotix.android.shared.preferences.AppPreference
import com.dranotix.mobile.android.library.R
import com.dranotix.mobile.android.library.databinding.ActivityDebugConfigurationBinding
import com.dranotix.mobile.android.library.dataservices.AppInitializer
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Hilt entry point, which is what allows appInitializer to be field-injected; the class extends
 * Hilt_DebugConfigurationActivity rather than AppCompatActivity directly.
 */
@AndroidEntryPoint
class DebugConfigurationActivity : Hilt_DebugConfigurationActivity() {

    /**
     * Obtained from ViewModelProviders in onCreate, so the same instance survives configuration
     * changes; every setup method reads it, so it must be assigned before they run.
     */
    private lateinit var viewModel: DebugConfigurationViewModel

    /**
     * Binding for activity_debug_configuration, assigned by setContentView in onCreate and used by
     * all setup and observer code.
     */
    private lateinit var binding: ActivityDebugConfigurationBinding

    /**
     * Holds the last direct checkout warning dialog, so that a later null error state can dismiss
     * it; each WARNING emission replaces it with a new dialog.
     */
    private var dialog: AlertDialog? = null

    /**
     * Starts true so the AWS spinner ignores its first onItemSelected call, which comes from the
     * initial selection. The environment observer also sets it back to true before changing the
     * environment spinner, which makes the next AWS spinner callback return early too.
     */
    private var firstInit = true

    /**
     * Injected by Hilt during super.onCreate; used only when a desiredAWSSetting event is handled.
     */
    @Inject
    lateinit var appInitializer: AppInitializer


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Binding and view model are created first because every setup method below dereferences
        // both lateinit fields and would throw UninitializedPropertyAccessException otherwise.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_debug_configuration)
        viewModel = ViewModelProviders.of(this).get(DebugConfigurationViewModel::class.java)

        setupActionBar()
        setupEnvironment()
        setupDemoHost()
        setupDemand()
        setupDirectCheckout()
        setupMyEventsForced()
        setupInboxForced()
        setupShowWebViewErrors()
        setupForceMALogin()
        // Observers are attached here, but LiveData delivers values only once the activity is at
        // least started, which is after all the setup calls have run.
        setupObservers()
        setAwsSettingsSpinner()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home; it is treated as a back press, and
        // true is returned to mark the menu event as handled.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        viewModel.registerReceiver()
    }

    override fun onStop() {
        super.onStop()
        viewModel.unregisterReceiver()
    }

    private fun setupActionBar() {
        // The layout's toolbar becomes the support action bar, so the calls below act on it and
        // show a white back arrow that onOptionsItemSelected handles.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.debug_configuration_title)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.baseline_arrow_back_white_24)
    }

    private fun setupEnvironment() {
        with (binding) {
            // Spinner positions are indexes into viewModel.environments, so changeEnvironment
            // receives the index, not the label.
            iccpEnvironmentSpinner.adapter = ArrayAdapter(
                this@DebugConfigurationActivity,
                android.R.layout.simple_spinner_dropdown_item,
                viewModel.environments,
            )
            iccpEnvironmentSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    // Also fires for the initial selection and for setSelection calls from the
                    // environment observer, so changeEnvironment can receive a position the view
                    // model already holds.
                    viewModel.changeEnvironment(position)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupDemoHost() {
        with (binding) {
            iccpDemoHostUrl.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Runs on every keystroke and also when the demoHost observer calls setText,
                    // which is why that observer only sets text that differs from the field.
                    viewModel.changeDemoHost(s)
                }
            })
        }
    }

    private fun setupDemand() {
        with (binding) {
            iccpDemandSpinner.adapter = ArrayAdapter(
                this@DebugConfigurationActivity,
                android.R.layout.simple_spinner_dropdown_item,
                viewModel.demands
            )
            // Uses the same index-based mapping as the environment spinner, but with
            // viewModel.demands.
            iccpDemandSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    viewModel.changeDemand(position)
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
    }

    private fun setupDirectCheckout() {
        with(binding) {
            // The button passes the activity as context; the error observer disables the button
            // whenever the URL has an EMPTY, NOT_URL or NOT_EVENT error.
            directCheckoutOpen.setOnClickListener {
                viewModel.openDirectCheckoutUrl(this@DebugConfigurationActivity)
            }
            directCheckoutUrl.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {}
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Each edit goes to the view model; the field's error state is set only by the
                    // directCheckoutUrlError observer.
                    viewModel.changeDirectCheckoutUrl(s)
                }
            })
        }
    }

    private fun setupMyEventsForced() {
        // The observers call these switch setup methods again to re-attach listeners after each
        // programmatic isChecked change, so these methods must do nothing besides setting the
        // listener.
        binding.iccpMyEventsForcedToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeMyEventsForced(isChecked)
        }
    }

    private fun setupInboxForced() {
        binding.inboxForcedToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeInboxForced(isChecked)
        }
    }

    private fun setupShowWebViewErrors() {
        binding.showWebErrorsToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeShowWebViewErrors(isChecked)
        }
    }

    private fun setupForceMALogin() {
        // Binds enablePsdkEventsToggle to changeForcePSDKEvents; the forcePSDKEvents observer
        // calls this method to re-attach the listener.
        binding.enablePsdkEventsToggle.setOnCheckedChangeListener { _, isChecked ->
            viewModel.changeForcePSDKEvents(isChecked)
        }
    }

    private fun setAwsSettingsSpinner() {
        // Entries come from R.array.aws_environments, and the position mappings below assume its
        // first three entries are in PROD, PRE_PROD, QA order.
        val adapter = ArrayAdapter
            .createFromResource(
                this,
                R.array.aws_environments,
                android.R.layout.simple_spinner_item
            )
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        binding.awsSettingsSpinner.adapter = adapter

        // Set default value based on current env...
        val currentEnv = AppPreference.getCurrentAwsSettings(this)
        // Maps the stored current setting to a position: for example, QA_SETTINGS selects 2, and
        // any unknown or null value falls back to position 0.
        binding.awsSettingsSpinner.setSelection(
            when(currentEnv) {
                "PROD_SETTINGS" -> 0
                "PRE_PROD_SETTINGS" -> 1
                "QA_SETTINGS" -> 2
                else -> 0
            })
        binding.awsSettingsSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Skip the selection callback fired while the spinner is being initialised
                if (firstInit) {
                    firstInit = false
                    return
                }

                // Reverse mapping: position 1 yields PRE_PROD_SETTINGS, and any position beyond 2
                // yields QA_SETTINGS, unlike the forward mapping, whose fallback is position 0.
                val selectedEnv = when (position) {
                    0 -> "PROD_SETTINGS"
                    1 -> "PRE_PROD_SETTINGS"
                    2 -> "QA_SETTINGS"
                    else -> "QA_SETTINGS"
                }
                // Reached only after the initial callback has been skipped, so opening the screen
                // by itself does not send changeAwsSettings.
                viewModel.changeAwsSettings(selectedEnv)
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // The desired label reads getAwsSettings while the current label reads
        // getCurrentAwsSettings, so the two can show different settings until the observers
        // overwrite them.
        binding.desiredSetting.text = String.format(applicationContext.resources.getString(R.string.desired_setting), AppPreference.getAwsSettings(this))
        binding.currentSetting.text = String.format(applicationContext?.resources?.getString(R.string.current_setting) ?: "", AppPreference.getCurrentAwsSettings(this))
    }

    private fun setupObservers() {
        viewModel.environment().observe(this, Observer {
            // Null values are ignored; toInt() turns the value into a spinner position, and
            // setSelection is called only when that position differs, which avoids a redundant
            // selection callback.
            if (it == null) { return@Observer }
            val value = it.toInt()
            if (binding.iccpEnvironmentSpinner.selectedItemPosition != value) {
                firstInit = true
                binding.iccpEnvironmentSpinner.setSelection(value)
            }
        })
        viewModel.demoHost().observe(this, Observer {
            if (it == null) { return@Observer }
            // Only differing text is written back, since setText would fire onTextChanged again
            // and reset the cursor on every keystroke.
            if (it != binding.iccpDemoHostUrl.text?.toString()) {
                binding.iccpDemoHostUrl.setText(it)
            }
        })
        viewModel.demoHostVisibility().observe(this, Observer {
            if (it == null) { return@Observer }
            // Label and input are shown or removed together; GONE also frees the layout space they
            // take.
            binding.iccpDemoHostLabel.visibility = if (it) View.VISIBLE else View.GONE
            binding.iccpDemoHostInput.visibility = if (it) View.VISIBLE else View.GONE
        })
        viewModel.demand().observe(this, Observer {
            if (it == null) { return@Observer }
            val value = it.toInt()
            if (binding.iccpDemandSpinner.selectedItemPosition != value) {
                binding.iccpDemandSpinner.setSelection(value)
            }
        })
        viewModel.directCheckoutUrl().observe(this, Observer {
            if (it == null) { return@Observer }
            if (it != binding.directCheckoutUrl.text?.toString()) {
                binding.directCheckoutUrl.setText(it)
            }
        })
        viewModel.directCheckoutUrlError().observe(this, Observer {
            // null means no error: the open button is enabled and any warning dialog still showing
            // is dismissed.
            when (it) {
                null -> {
                    binding.directCheckoutOpen.isEnabled = true
                    binding.directCheckoutInput.isErrorEnabled = false
                    binding.directCheckoutInput.error = null

                    dialog?.dismiss()
                }
                // The three blocking errors disable the open button and show a field error; only
                // the message string differs between them.
                DirectCheckoutUrlError.EMPTY -> {
                    binding.directCheckoutOpen.isEnabled = false
                    binding.directCheckoutInput.isErrorEnabled = true
                    binding.directCheckoutInput.error = getString(R.string.direct_checkout_url_error_empty)
                }
                DirectCheckoutUrlError.NOT_URL -> {
                    binding.directCheckoutOpen.isEnabled = false
                    binding.directCheckoutInput.isErrorEnabled = true
                    binding.directCheckoutInput.error = getString(R.string.direct_checkout_url_error_not_url)
                }
                DirectCheckoutUrlError.NOT_EVENT -> {
                    binding.directCheckoutOpen.isEnabled = false
                    binding.directCheckoutInput.isErrorEnabled = true
                    binding.directCheckoutInput.error = getString(R.string.direct_checkout_url_error_not_event)
                }
                // A warning leaves the button enabled and clears the field error, but shows a
                // dialog in which the user confirms or declines opening.
                DirectCheckoutUrlError.WARNING -> {
                    binding.directCheckoutOpen.isEnabled = true
                    binding.directCheckoutInput.isErrorEnabled = false
                    binding.directCheckoutInput.error = null

                    dialog = createDirectCheckoutWarningDialog()
                    dialog?.show()
                }
            }
        })
        viewModel.myEventsForced().observe(this, Observer {
            // The listener is removed before isChecked is set, because otherwise setting it would
            // call changeMyEventsForced with the value just received; setupMyEventsForced then
            // re-attaches it.
            binding.iccpMyEventsForcedToggle.setOnCheckedChangeListener(null)
            binding.iccpMyEventsForcedToggle.isChecked = it
            setupMyEventsForced()
        })
        viewModel.inboxForced().observe(this, Observer {
            binding.inboxForcedToggle.setOnCheckedChangeListener(null)
            binding.inboxForcedToggle.isChecked = it
            setupInboxForced()
        })
        viewModel.showWebViewErrors().observe(this, Observer {
            binding.showWebErrorsToggle.setOnCheckedChangeListener(null)
            binding.showWebErrorsToggle.isChecked = it
            setupShowWebViewErrors()
        })

        viewModel.desiredAWSSetting.observe(this, Observer {
            // getContentIfNotConsumed() marks the event handled, so a re-delivered value after a
            // configuration change does not run the initializer again; later lines read content,
            // which stays available.
            if (it.getContentIfNotConsumed() != null) {
                when (it.content) {
                    "PRE_PROD_SETTINGS" -> {
                    }
                    "QA_SETTINGS" -> {
                    }
                }
                // Runs once per unconsumed event, after the guard above; both labels are then set
                // to the event's setting, so desired and current show the same value.
                appInitializer.next(9)
                binding.desiredSetting.text = String.format(applicationContext.resources.getString(R.string.desired_setting), it.content)
                binding.currentSetting.text = String.format(applicationContext.resources.getString(R.string.current_setting), it.content)
            }
        })

        viewModel.currentAWSSetting.observe(this, Observer {
            // Updates only the current-setting label and leaves the desired label as it was set
            // from preferences or by the last event.
            binding.currentSetting.text = String.format(applicationContext?.resources?.getString(R.string.current_setting) ?: "", it)
        })

        viewModel.forcePSDKEvents.observe(this, Observer {
            binding.enablePsdkEventsToggle.setOnCheckedChangeListener(null)
            binding.enablePsdkEventsToggle.isChecked = it
            setupForceMALogin()
        })
    }

    /**
     * Both setCancelable(false) and setCanceledOnTouchOutside(false) are applied, so the dialog
     * closes only through one of its two buttons, and each button reports its decision to the view
     * model.
     */
    private fun createDirectCheckoutWarningDialog(): AlertDialog {
        return AlertDialog.Builder(this, R.style.rebrand_DialogTheme)
            .setTitle(R.string.direct_checkout_url_warning_title)
            .setMessage(R.string.direct_checkout_url_warning_message)
            .setCancelable(false)
            .setPositiveButton(R.string.direct_checkout_url_warning_confirm_text) { _, _ ->
                viewModel.openDirectCheckoutUrl(this)
            }
            .setNegativeButton(R.string.direct_checkout_url_warning_cancel_text) { _, _ ->
                viewModel.doNotOpenDirectCheckoutUrl()
            }
            .create().also {
                it.setCanceledOnTouchOutside(false)
            }
    }
}
