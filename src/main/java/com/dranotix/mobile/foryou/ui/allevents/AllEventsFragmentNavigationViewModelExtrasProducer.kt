/*
 * A zero-arity Lambda that is also a Kotlin function type and supplies CreationExtras for a view
 * model lookup. It returns the optional producer's non-null result, or else the hosting activity's
 * defaults through requireActivity.
 */
package com.dranotix.mobile.foryou.ui.allevents

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class AllEventsFragmentNavigationViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Extras from the producer take precedence; a null producer or null result falls back to
        // the activity.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
