/*
 * Sorts For You events by eventDateTime only, with the same ordering as the just-announced
 * comparator, so events with equal dates compare as zero.
 */
package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import kotlin.comparisons.compareValues

class ForYouFragmentWeThinkYouLoveDateComparator : Comparator<ForYouEvent> {
    override fun compare(o1: ForYouEvent, o2: ForYouEvent): Int {
        // Ascending by eventDateTime; null dates come before every dated event.
        return compareValues(o1.eventDateTime, o2.eventDateTime)
    }
}
