/*
 * Joins the set's strings with commas in iteration order, so {"x","y"} gives "x,y".
 */
package com.dranotix.mobile.android.library.extensions

fun Set<String>.concatUnique(): String {
    val uniqueSubGenres: Set<String> = this

    return when (uniqueSubGenres.size) {
        0 -> ""
        1 -> uniqueSubGenres.first()
        else -> uniqueSubGenres.joinToString(",")
    }
}
