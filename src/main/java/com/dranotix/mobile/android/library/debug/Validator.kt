/*
 * Checks a possibly null value and returns an error result, or null when it passes.
 */
package com.dranotix.mobile.android.library.debug

import androidx.annotation.VisibleForTesting

@VisibleForTesting
internal interface Validator<out Result, in Type: Any> {

    fun validate(data: Type?): Result?

}
