package com.dranotix.mobile.android.library.extensions

fun String.toCamelCase(): String {
    val parts = split('_')
    val words = parts.map { it.lowercase().capitalize() }.toMutableList()
    // The first word stays entirely lower case
    words[0] = parts.first().lowercase()
    return words.joinToString("")
}
