/*
 * Keeps the all-events view model's userLocation in step with an observed location and reloads it
 * only when the value changes. Because userLocation is assigned before onLoad, a later emission of
 * the same value fails the inequality test. The scope argument is never used.
 */
package com.dranotix.mobile.foryou.ui.allevents

import com.dranotix.android.shared.util.SingleLiveDataValue
import kotlinx.coroutines.CoroutineScope

/** Reloads the view model when the observed location differs from the current one. */
internal class AllEventsFragmentLocationChangeReloadBlock(
  private val location: SingleLiveDataValue<String>,
  private val fragment: AllEventsFragment
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Only a changed location reloads, so repeated emissions of the same value skip a second
    // onLoad.
    if(location.content != fragment.viewModel.userLocation) {
      fragment.viewModel.userLocation = location.content
      fragment.viewModel.onLoad()
    }
  }
}
