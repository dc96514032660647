package com.dranotix.mobile.android.library.debug

import androidx.annotation.VisibleForTesting

/**
 * Base for chained validators; a null chained validator makes this the first check run.
 */
@VisibleForTesting
internal abstract class ChainableValidator<Result, in Type: Any>(private val validator: Validator<Result, Type>?):
        Validator<Result, Type> {

    // The chained validator runs first; this one only checks when the chained one reports no error
    override fun validate(data: Type?): Result? {
        return validator?.validate(data) ?: validateThis(data)
    }

    /**
     * Returns null when the data passes this check, or the error to report.
     */
    protected abstract fun validateThis(data: Type?): Result?

}
