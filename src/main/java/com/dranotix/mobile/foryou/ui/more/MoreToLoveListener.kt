/*
 * Lets an adapter drop an attraction it already lists.
 */
package com.dranotix.mobile.foryou.ui.more

import com.dranotix.mobile.foryou.data.attraction.entity.ForYouAttraction

interface MoreToLoveListener {
    fun checkDuplicateAttraction(attraction: ForYouAttraction)
}
