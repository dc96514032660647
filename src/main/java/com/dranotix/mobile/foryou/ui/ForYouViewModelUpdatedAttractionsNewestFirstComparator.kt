package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

/**
 * Orders attractions by date added, newest first, when an attraction is updated.
 */
class ForYouViewModelUpdatedAttractionsNewestFirstComparator : Comparator<ForYouAttraction> {
    /**
     * Reversed compareValues gives newest first; null dateAdded values land at the end of the
     * list.
     */
    override fun compare(a: ForYouAttraction, b: ForYouAttraction): Int = compareValues(b.dateAdded, a.dateAdded)
}
