/*
 * A chain step that returns EMPTY for null or zero-length text; in the view model's chain it is
 * innermost, so it answers before the URL and event checks.
 */
package com.dranotix.mobile.android.library.debug

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal class ValidatorNotEmpty(validator: Validator<DirectCheckoutUrlError?, CharSequence>? = null):
        ChainableValidator<DirectCheckoutUrlError?, CharSequence>(validator) {

    override fun validateThis(data: CharSequence?): DirectCheckoutUrlError? {
        return when {
            data.isNullOrEmpty() -> DirectCheckoutUrlError.EMPTY
            else -> null
        }
    }
}
