/*
 * Null-safe list helpers: an emptiness check, and a merge that joins the given lists in order and
 * skips any that are null or empty.
 */
package com.dranotix.mobile.foryou.util

fun<T> Collection<T>?.hasData() = this != null && this.isNotEmpty()

fun<T> mergeListWithoutNull(
    vararg lists: List<T>?
): List<T> = ArrayList<T>().apply {
    lists.forEach { list ->
        if (list?.hasData() == true) {
            addAll(list)
        }
    }
}
