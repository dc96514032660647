/*
 * A suspend block that ignores the scope it receives and copies the current favorite count from
 * the fragment's forYouManager into the view model's favoriteSize.
 */
package com.dranotix.mobile.foryou.ui

import kotlinx.coroutines.CoroutineScope

internal class ForYouFragmentLoadFavoriteSizeBlock(
    private val viewModel: ForYouViewModel,
    private val fragment: ForYouFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // favoriteSize is assigned only after the suspending count lookup returns.
        viewModel.favoriteSize = fragment.forYouManager.getCurrentFavoriteSize()
    }
}
