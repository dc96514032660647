/*
 * Orders For You events by their eventDateTime alone and hands the whole comparison to
 * compareValues, so two events with the same date compare as equal.
 */
package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.event.entity.ForYouEvent
import kotlin.comparisons.compareValues

class ForYouFragmentJustAnnouncedDateComparator : Comparator<ForYouEvent> {
    override fun compare(o1: ForYouEvent, o2: ForYouEvent): Int {
        // compareValues ranks a null eventDateTime below any date, so undated events sort first,
        // then ascending.
        return compareValues(o1.eventDateTime, o2.eventDateTime)
    }
}
