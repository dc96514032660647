/*
 * Joins the distinct strings with commas in first-seen order, so ["a","b","a"] gives "a,b"; an
 * empty list gives an empty string.
 */
package com.dranotix.mobile.android.library.extensions

fun List<String>.concatUnique(): String {
    val allSubGenres = this

    val allUniqueSubGenres = allSubGenres.toSet()

    return when (allUniqueSubGenres.size) {
        0 -> ""
        1 -> allUniqueSubGenres.first()
        else -> allUniqueSubGenres.joinToString(",")
    }
}
