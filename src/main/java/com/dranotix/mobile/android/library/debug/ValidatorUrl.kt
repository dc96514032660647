/*
 * A chain step that returns NOT_URL unless the whole text matches Android's Patterns.WEB_URL; null
 * or empty text also yields NOT_URL, though in the view model's chain the empty check answers
 * first.
 */
package com.dranotix.mobile.android.library.debug

import android.util.Patterns
import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal class ValidatorUrl(validator: Validator<DirectCheckoutUrlError?, CharSequence>? = null):
        ChainableValidator<DirectCheckoutUrlError?, CharSequence>(validator) {

    override fun validateThis(data: CharSequence?): DirectCheckoutUrlError? {
        return when {
            data.isNullOrEmpty() || !Patterns.WEB_URL.matcher(data).matches() -> DirectCheckoutUrlError.NOT_URL
            else -> null
        }
    }
}
