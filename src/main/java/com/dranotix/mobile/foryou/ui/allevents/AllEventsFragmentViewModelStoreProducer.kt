/*
 * A zero-argument Lambda that resolves the activity's ViewModelStore through requireActivity on
 * each call. It is only usable while the fragment is attached to an activity.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

/**
 * Supplies the hosting activity's store, so the view model is shared with every fragment of that
 * activity.
 */
class AllEventsFragmentViewModelStoreProducer(
    private val fragment: Fragment
) : Lambda<ViewModelStore>(0), () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
