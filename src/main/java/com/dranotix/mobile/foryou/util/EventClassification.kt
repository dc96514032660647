/*
 * Filter choices, each pairing a label string resource with an optional value; All and Favorites
 * carry no value.
 */
package com.dranotix.mobile.foryou.util

import com.dranotix.mobile.foryou.R

enum class EventClassification(val filterKey: Int, val filterValue: String?) {
    All(R.string.for_you_filter_all, null),
    Favorites(R.string.for_you_filter_favorites, null),
    Concerts(R.string.for_you_filter_concerts, "KZFzniwnSyZfZ7v7nJ"),
    Sports(R.string.for_you_filter_sports, "KZFzniwnSyZfZ7v7nE"),
    Theater(R.string.for_you_filter_theater, "KZFzniwnSyZfZ7v7na")
}
