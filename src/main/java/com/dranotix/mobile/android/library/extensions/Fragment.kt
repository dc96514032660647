/*
 * Hides the soft keyboard for the host activity's focused window, and does nothing when the
 * fragment is detached or no input manager is returned.
 */
package com.dranotix.mobile.android.library.extensions

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

fun Fragment.hideKeyboard() {
    (activity)?.apply {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.apply {
            hideSoftInputFromWindow(currentFocus?.windowToken, 0)
        }
    }
}
