/*
 * A suspend block that logs the view model's stored user location next to the newly observed one
 * and then reloads the view model. It never writes the new location into userLocation, so the
 * stored value stays as it was.
 */
package com.dranotix.mobile.foryou.ui

import com.dranotix.android.shared.util.SingleLiveDataValue
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

internal class ForYouFragmentLocationChangeReloadBlock(
    private val viewModel: ForYouViewModel,
    private val location: SingleLiveDataValue<String>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The log tag is the runtime class name of the scope, not of this class.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        Timber.tag(scope::class.java.simpleName).d("fav -> User location: ${viewModel.userLocation}, new Location: ${location.content}")
        // Reloads on any location change, even when the new value equals viewModel.userLocation.
        viewModel.onLoad()
    }
}
