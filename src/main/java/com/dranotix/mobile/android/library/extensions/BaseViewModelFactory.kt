/*
 * Wraps a lambda as a ViewModel factory: create ignores the requested class and casts whatever the
 * lambda returns.
 */
package com.dranotix.mobile.android.library.extensions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class BaseViewModelFactory<out T> constructor(val creator: () -> T) : ViewModelProvider.NewInstanceFactory() {
    override fun <VM : ViewModel> create(modelClass: Class<VM>) = creator() as VM
}
