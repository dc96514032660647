package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default view model factory.
 */
class ForYouFragmentNavigationViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * Same activity factory as the sibling closure; it throws if invoked before the fragment is
     * attached.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
