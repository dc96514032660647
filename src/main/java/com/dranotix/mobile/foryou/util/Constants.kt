/*
 * Shared string constants: four table names, four keys with the for_you_ prefix, and the literal
 * "cancelled".
 */
package com.dranotix.mobile.foryou.util

object Constants {
    const val FOR_YOU_EVENTS_TABLE_NAME = "for_you_events"
    const val FOR_YOU_ARTISTS_TABLE_NAME = "for_you_artists"
    const val FOR_YOU_ATTRACTIONS_TABLE_NAME = "for_you_attractions"
    const val FOR_YOU_FAVORITES_TABLE_NAME = "for_you_favorites"
    const val LAST_VISITED = "for_you_user_last_visited"
    const val LAST_MARKET_ID= "for_you_user_last_market_id"
    const val LAST_FAVORITE_SIZE= "for_you_user_last_favorite_size"
    const val LOCATION= "for_you_location"
    /**
     * The constant's name keeps this spelling, so renaming it means changing every use.
     */
    const val EVENT_DATE_CANCLLED = "cancelled"
}
