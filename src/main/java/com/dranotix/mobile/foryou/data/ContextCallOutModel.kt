/*
 * Carries a call-out's title, visibility and styling, and picks its icon from the title.
 */
package com.dranotix.mobile.foryou.data

import android.graphics.drawable.Drawable
import com.dranotix.android.shared.SharedToolkit
import com.dranotix.mobile.foryou.R

data class ContextCallOutModel(
    val title: String,
    val isVisible: Boolean,
    val color: Int,
    val opacity: Float
) {
    private val ctx = SharedToolkit.getApplicationContext()
    private val favoriteIconString = ctx.resources.getString(R.string.you_like_artist)
    /**
     * The favourite icon is used only when the title exactly equals the you_like_artist string;
     * any other title gets the recommended icon.
     */
    val drawable: Drawable? = if (title == favoriteIconString) {
        ctx.getDrawable(R.drawable.ic_favorite_circle)
    } else {
        ctx.getDrawable(R.drawable.recommended_icon)
    }
}
