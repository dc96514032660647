/*
 * A zero-argument function object that returns the activity's ViewModelStore for a view model
 * lookup. It reads the store again through requireActivity on every call.
 */
package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Supplies the hosting activity's view model store.
 */
class ForYouFragmentNavigationViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws when the fragment is detached; the store is shared by every fragment of that
        // activity.
        return fragment.requireActivity().viewModelStore
    }
}
