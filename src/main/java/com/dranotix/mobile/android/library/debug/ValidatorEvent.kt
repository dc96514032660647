/*
 * A chain step that reports NOT_EVENT unless the text contains "event" in any letter case,
 * followed by a slash and sixteen hex digits, with anything allowed around it; for example
 * ".../Event/0123456789abcdefXYZ" passes.
 */
package com.dranotix.mobile.android.library.debug

import androidx.annotation.VisibleForTesting
import java.util.regex.Pattern

/**
 * Note that len("event/") == 6
 */
@VisibleForTesting
internal class ValidatorEvent(validator: Validator<DirectCheckoutUrlError?, CharSequence>? = null):
        ChainableValidator<DirectCheckoutUrlError?, CharSequence>(validator) {

    private val EVENT = Pattern.compile(".*[Ee][Vv][Ee][Nn][Tt]/[a-fA-F0-9]{16}.*")

    override fun validateThis(data: CharSequence?): DirectCheckoutUrlError? {
        return when {
            data.isNullOrEmpty() || !EVENT.matcher(data).matches() -> DirectCheckoutUrlError.NOT_EVENT
            else -> null
        }
    }
}
