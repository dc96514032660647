/*
 * Returns the hosting activity's defaultViewModelProviderFactory as a zero-argument Lambda. It
 * reads the factory through requireActivity on each call, so it throws when the fragment is
 * detached.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class AllEventsFragmentViewModelFactoryProducer(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Uses the activity's default factory when none is given.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
