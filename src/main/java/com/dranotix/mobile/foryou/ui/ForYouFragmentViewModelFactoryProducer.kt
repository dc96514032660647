package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Supplies the hosting activity's default view model factory.
 */
class ForYouFragmentViewModelFactoryProducer(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only after attachment.
     */
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
