package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Supplies creation extras from the given producer, falling back to the hosting activity's defaults.
 */
class ForYouFragmentNavigationViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * The producer, when given, always wins; the activity's default extras are used only when it
     * is null.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
