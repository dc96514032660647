/*
 * Handles the heart tap on a More to Love attraction: it asks the view model to add the attraction
 * as a favourite and reacts in the result callback. On success it stores the returned favourites
 * list and the attraction's timestamp on an IO coroutine in fragment.scope and tracks the click.
 * It also removes the attraction from both the item adapter's list and the shared
 * MoreToLoveParentAdapter.moreAttractionsToLove list. It is a suspend function object so that the
 * caller can run it in a coroutine.
 */
package com.dranotix.mobile.foryou.ui

import com.dranotix.android.shared.util.ForYouTrackingUtil
import com.dranotix.mobile.foryou.R
import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction
import com.dranotix.mobile.foryou.data.event.mapper.TMDataMapper
import com.dranotix.mobile.foryou.databinding.ForYouMoreLoveItemBinding
import com.dranotix.mobile.foryou.ui.more.MoreToLoveItemAdapter
import com.dranotix.mobile.foryou.ui.more.MoreToLoveParentAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ForYouFragmentAddMoreToLoveFavoriteBlock(
    private val fragment: ForYouFragment,
    private val attraction: ForYouAttraction,
    private val itemAdapter: MoreToLoveItemAdapter,
    private val itemBinding: ForYouMoreLoveItemBinding,
    private val pos: Int
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not used; the IO work is launched in fragment.scope, so cancelling the
     * caller's scope does not cancel it.
     */
    override suspend fun invoke(scope: CoroutineScope) {

        // On failure only the heart icon reverts to white; the lists are untouched.
        fragment.viewModel.addAttractionAsFavorite(attraction) { success, favoriteList ->
            if (success) {
                // Persisting runs on IO alongside the UI changes below; dateAdded is set only
                // after updateFavoritesList returns.
                fragment.scope.launch (Dispatchers.IO + fragment.coroutineExceptionHandler) {
                    // favoriteList from the callback is mapped before forYouManager stores it.
                    fragment.forYouManager.updateFavoritesList(
                        TMDataMapper().fromTrackingFavoritePushBatchList(
                            favoriteList
                        )
                    )
                    attraction.dateAdded = System.currentTimeMillis()
                    fragment.viewModel.updateAttraction(attraction)
                }
                // Edits a mutable copy, because currentList cannot be changed directly; submitList
                // applies the copy.
                val tmpList = itemAdapter.currentList.toMutableList()
                // The shared static list is kept in step with tmpList, including at the same
                // indexes below.
                MoreToLoveParentAdapter.moreAttractionsToLove.remove(attraction)
                ForYouTrackingUtil.trackClickAction("More To Love - Add to Favorites")
                tmpList.remove(attraction)
                // Moves the last attraction into the slot freed by the added favorite
                if (tmpList.size > 5) {
                    // Example: with [a, b, X, d, e, f, g] and X at pos 2, removing X leaves six
                    // items, which is more than 5, so g moves to index 2, giving [a, b, g, d, e,
                    // f]; a list that starts with six items keeps its order.
                    val lastAttraction = tmpList[tmpList.lastIndex]
                    MoreToLoveParentAdapter.moreAttractionsToLove.remove(lastAttraction)
                    tmpList.remove(lastAttraction)
                    MoreToLoveParentAdapter.moreAttractionsToLove.add(pos, lastAttraction)
                    tmpList.add(pos, lastAttraction)
                }
                itemAdapter.submitList(tmpList)
                // Each parent row rechecks whether it still holds the newly added attraction.
                MoreToLoveParentAdapter.list.forEach {
                    it.checkDuplicateAttraction(attraction)
                }
            } else {
                itemBinding.ivFavIcon.setBackgroundResource(R.drawable.fav_heart_white)
                itemBinding.executePendingBindings()
            }
        }
    }
}
