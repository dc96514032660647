/*
 * Supplies the hosting activity's default ViewModelProvider.Factory as a zero-argument Lambda.
 * Because it calls requireActivity, each call throws IllegalStateException if the fragment is not
 * attached.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

class AllEventsFragmentNavigationViewModelFactoryProducer(
    private val fragment: Fragment
) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Falls back to the activity's default view model factory.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
