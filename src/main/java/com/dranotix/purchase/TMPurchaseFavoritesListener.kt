package com.dranotix.purchase

import com.dranotix.purchase.internal.analytics.Event

/**
 * An Interface that enables a purchase flow to interact with favorite (liking) an event.
 *
 */
public interface TMPurchaseFavoritesListener {
    /**
     * Called whenever an event is favorited
     *
     * @param event event that has been favorited.
     */
    public fun didAddFavoriteForAttractionId(event: Event)

    /**
     * Called whenever a user unfavorite an event.
     *
     * @param event favorited event which got deleted.
     */
    public fun didRemoveFavoriteForAttractionId(event: Event)

    /**
     * Determines if the user is currently following this event.
     * Note: the implementing class's isFavoritedEventForAttractionId() function is expected to know the event in question.
     *
     * @returns whether the user is already following it.
     */
    public fun isFavoritedEventForAttractionId(): Boolean
}
