package com.lorrovia.sdk.ubform.sdk.form

import androidx.fragment.app.Fragment

/**
 * A loaded form: the fragment that shows it, for the app to place.
 */
class FormClient internal constructor(val fragment: Fragment)
