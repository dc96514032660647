/*
 * Builds the extras passed when a view model is created. It prefers whatever non-null value the
 * optional producer returns, and otherwise uses the attached activity's default CreationExtras
 * through requireActivity.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class AllEventsFragmentViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A non-null producer result wins; otherwise the activity's default creation extras are
        // used.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
