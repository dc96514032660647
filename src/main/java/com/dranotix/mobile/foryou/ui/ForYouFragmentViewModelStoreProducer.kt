/*
 * A function object that hands the hosting activity's ViewModelStore to a view model lookup. The
 * view model it resolves is therefore scoped to the activity, not the fragment.
 */
package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ForYouFragmentViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Using the activity's store shares the view model with the activity; this throws if the
        // fragment is detached.
        return fragment.requireActivity().viewModelStore
    }
}
