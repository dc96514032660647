/*
 * Holds action bar settings, with chainable setters that change this instance and return it so
 * calls can be strung together.
 */
package com.dranotix.mobile.android.library.iccp.discovery

data class ICCPActionBar(
        var title: CharSequence = "",
        var isHome: Boolean = false,
        var isSearch: Boolean = false,
        var favorite: Boolean? = null
) {
    fun title(title: CharSequence) = apply { this.title = title }
    fun home(isHome: Boolean) = apply { this.isHome = isHome }
    fun search(isSearch: Boolean) = apply { this.isSearch = isSearch }
    fun favorite(favorite: Boolean?) = apply { this.favorite = favorite }

    /**
     * A null favorite gives isFavoriteVisible false and isFavorite false; a non-null value gives
     * visible, with that value as the checked state.
     */
    val isFavoriteVisible: Boolean get() = favorite != null
    val isFavorite: Boolean get() = favorite ?: false
}
