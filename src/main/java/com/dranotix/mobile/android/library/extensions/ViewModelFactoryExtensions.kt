/*
 * Fetches a ViewModel of type T scoped to a fragment or activity. When a creator is given,
 * BaseViewModelFactory builds the instance from it; otherwise the provider's default factory does.
 */
package com.dranotix.mobile.android.library.extensions

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders

inline fun <reified T : ViewModel> Fragment.getViewModel(noinline creator: (() -> T)? = null): T {
    return if (creator == null) {
        ViewModelProviders.of(this).get(T::class.java)
    } else {
        // The creator runs only when no T is stored for this owner yet, so a lambda passed on a
        // later call is ignored.
        ViewModelProviders.of(this, BaseViewModelFactory(creator)).get(T::class.java)
    }
}

inline fun <reified T : ViewModel> FragmentActivity.getViewModel(noinline creator: (() -> T)? = null): T {
    return if (creator == null) {
        ViewModelProviders.of(this).get(T::class.java)
    } else {
        ViewModelProviders.of(this, BaseViewModelFactory(creator)).get(T::class.java)
    }
}
