/*
 * A zero-argument Lambda that looks up the activity's ViewModelStore again on every call. Calling
 * it before attachment throws, because requireActivity finds no host activity.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

class AllEventsFragmentNavigationViewModelStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Returns the activity's store, so lookups through this share one instance across its
     * fragments.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
