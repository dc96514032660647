/*
 * Four layout states, each naming string resources for a header, a body and a button label.
 */
package com.dranotix.mobile.foryou.util

import com.dranotix.mobile.foryou.R

enum class ForYouLayoutText(
    val tmHeaderText: Int,
    val tmBodyText: Int?,
    val tmButtonLabel: Int,
) {
    Login(
        R.string.find_event_for_you,
        R.string.get_personalized_experience,
        R.string.tm_log_in_button_label
    ),
    AddMoreFavorites(
        R.string.add_your_favorites,
        R.string.no_events_add_more_favorites,
        R.string.add_more_favorites
    ),
    /**
     * Loading and Empty point their unused fields at empty_string rather than leaving them out, so
     * every entry supplies all three ids.
     */
    Loading(
        R.string.finding_event_for_you,
        R.string.empty_string,
        R.string.empty_string
    ),
    Empty(
        R.string.empty_string,
        R.string.empty_string,
        R.string.empty_string
    ),
}
