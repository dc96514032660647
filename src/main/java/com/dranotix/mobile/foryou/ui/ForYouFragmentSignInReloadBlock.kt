/*
 * A suspend block that ignores its scope, writes a debug log line, and then asks the fragment's
 * current view model to reload.
 */
package com.dranotix.mobile.foryou.ui

import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ForYouFragmentSignInReloadBlock(
    private val fragment: ForYouFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.d("flow -> calling onLoad")
        // Reads viewModel through the fragment at call time, so the current instance is used.
        fragment.viewModel.onLoad()
    }
}
