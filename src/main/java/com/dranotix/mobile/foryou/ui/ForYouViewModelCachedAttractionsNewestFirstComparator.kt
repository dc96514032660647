package com.dranotix.mobile.foryou.ui

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

/**
 * Orders cached attractions by date added, newest first.
 */
class ForYouViewModelCachedAttractionsNewestFirstComparator : Comparator<ForYouAttraction> {
    /**
     * Arguments are swapped, so later dateAdded values come first; compareValues puts null first,
     * so null dates sort last.
     */
    override fun compare(a: ForYouAttraction, b: ForYouAttraction): Int = compareValues(b.dateAdded, a.dateAdded)
}
