/*
 * A blank url is handled without Picasso at all; a failed load also falls back to the placeholder
 * through error().
 */
package com.dranotix.presencesdk.util

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso

/**
 * Loads the image at the url into the view, showing the placeholder meanwhile and when there is
 * no url.
 */
fun loadWithPicasso(imageView: ImageView, picasso: Picasso, url: String?, @DrawableRes placeholder: Int) {
    if (url.isNullOrBlank()) {
        imageView.setImageResource(placeholder)
        return
    }
    picasso.load(url).placeholder(placeholder).error(placeholder).into(imageView)
}
