/*
 * Pairs an entity of any type with a mutable flag marking it as a favorite.
 */
package com.dranotix.mobile.android.library.fragment.favorite.model

data class FavoriteForEntity<T>(var isFavorite: Boolean, var entity: T)
