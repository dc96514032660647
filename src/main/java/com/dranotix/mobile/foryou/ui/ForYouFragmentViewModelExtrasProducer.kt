/*
 * Produces the CreationExtras used to create a view model. It returns the optional producer's
 * result when there is one, and otherwise the hosting activity's default extras. The fallback
 * calls requireActivity, so it needs an attached fragment.
 */
package com.dranotix.mobile.foryou.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ForYouFragmentViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer takes precedence; otherwise this falls back to the activity's
        // extras, matching the activity store.
        extrasProducer?.invoke()?.let { return it }

            return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
