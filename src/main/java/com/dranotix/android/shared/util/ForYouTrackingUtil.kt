/*
 * Sends For You click analytics through UalAnalyticsDelegate, always with category "For You" and
 * action "Click". Callers pass one of the label constants. The simple calls send the category, the
 * label and the action, optionally with an integer value. The artist and event calls instead build
 * an attribute map that adds a name and a tapId, so those hits carry which item was clicked.
 */
package com.dranotix.android.shared.util

import com.obrenor.app.model.Artist
import com.obrenor.app.model.Event
import com.dranotix.android.shared.tracking.ual.UalAnalyticsDelegate

class ForYouTrackingUtil {

    companion object {
        private const val EVENT_CATEGORY = "For You"

        const val EVENT_LABEL_HERO = "Hero Module"
        const val EVENT_LABEL_ADD_FAVORITE = "Add Favorites"
        const val EVENT_LABEL_VIEW_FAVORITE = "View Favorite"
        const val EVENT_LABEL_VIEW_ALL_FAVORITES = "View All Favorites"
        const val EVENT_LABEL_YOULL_LOVE = "You Will Love Module"
        const val EVENT_LABEL_ALL_EVENTS = "All Events"
        const val EVENT_LABEL_VIEW_ALL_EVENTS = "View All Events"
        const val EVENT_LABEL_LOCATION = "Change Location"
        const val EVENT_LABEL_DISCOVER_FAVORITE = "More To Love - Add to Favorites"

        private const val EVENT_ACTION_CLICK = "Click"


        const val VIEW_DETAILS = "View Details"
        const val VIEW_EVENT = "View Event"
        const val JUST_ANNOUNCED_MODULE = "Just Announced Module"

        fun trackClickAction(eventLabel:String){
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY,eventLabel, EVENT_ACTION_CLICK)
        }
        /**
         * Same hit as trackClickAction, with the integer value forwarded as a fourth argument.
         */
        fun trackClickActionWithValue(eventLabel:String,value:Int){
            UalAnalyticsDelegate.trackAction(EVENT_CATEGORY,eventLabel,
                EVENT_ACTION_CLICK, value)
        }

        fun trackForYouArtist(artist: Artist, label:String) {
            // The keys follow a data-event-* and digitalData.page.attributes.* naming scheme, and
            // the delegate receives the whole map at once.
            val attributes = mutableMapOf<String, String>()
            attributes["data-event-category"] = EVENT_CATEGORY
            attributes["data-event-label"] = label
            attributes["data-event-action"] = EVENT_ACTION_CLICK
            attributes["digitalData.page.attributes.artistName"] = artist.artistName
            attributes["digitalData.page.attributes.artistID"] = artist.tapId
            UalAnalyticsDelegate.trackAction(attributes)
        }

        fun trackForYouEvent(event: Event, label: String) {
            // Mirrors trackForYouArtist, but the name and ID come from the event's title and
            // tapId.
            val attributes = mutableMapOf<String, String>()
            attributes["data-event-category"] = EVENT_CATEGORY
            attributes["data-event-label"] = label
            attributes["data-event-action"] = EVENT_ACTION_CLICK
            attributes["digitalData.page.attributes.eventName"] = event.title
            attributes["digitalData.page.attributes.eventID"] =event.tapId
            UalAnalyticsDelegate.trackAction(attributes)
        }



    }


}
