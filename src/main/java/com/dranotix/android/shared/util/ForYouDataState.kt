/*
 * Lists the For You screen states, each paired with an upper-case string.
 */
package com.dranotix.android.shared.util

enum class ForYouDataState(val state: String) {
    Login("LOGIN"),
    Loading("LOADING"),
    Complete("COMPLETE"),
    Empty("EMPTY")

}
