/*
 * Lists the favorite search categories, each holding a string resource id in value.
 */
package com.dranotix.mobile.android.library.fragment.favorite.model

import com.dranotix.mobile.android.library.R

enum class FavoriteSearchType(val value: Int) {
    EVENT(R.string.events),
    ARTIST(R.string.title_artist),
    VENUE(R.string.venues);
}
