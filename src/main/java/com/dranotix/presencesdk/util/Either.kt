/*
 * Callers either test isData or isError and read that side, take dataOrNull, or pass one function
 * per side to wrap, which returns whatever that function returns.
 */
package com.dranotix.presencesdk.util

/**
 * A result that is either an error (left) or data (right).
 */
sealed class Either<out L, out R> {
    data class Error<out L>(val e: L) : Either<L, Nothing>()
    data class Data<out R>(val d: R) : Either<Nothing, R>()

    val isData get() = this is Data<R>
    val isError get() = this is Error<L>

    /**
     * The data, or null for an error.
     */
    fun dataOrNull(): R? = (this as? Data<R>)?.d

    /**
     * Runs the function of the side this result holds.
     */
    fun wrap(fnL: (L) -> Any, fnR: (R) -> Any): Any =
        when (this) {
            is Error -> fnL(e)
            is Data -> fnR(d)
        }
}
