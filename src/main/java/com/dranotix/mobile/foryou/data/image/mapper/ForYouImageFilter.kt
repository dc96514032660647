package com.dranotix.mobile.foryou.data.image.mapper

import com.dranotix.mobile.foryou.util.area
import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse
import javax.inject.Inject

class ForYouImageFilter @Inject constructor() {

    /**
     * Filter the image response list by given ratio value
     *
     * @param discoveryImageResponseList List of the images that are needed to be filter
     * @param ratio Image ratio
     */
    fun filterByImageRatio(discoveryImageResponseList: List<DiscoveryImageResponse>?, ratio: String) =
        discoveryImageResponseList?.let { images ->
            images.filter {
                // The ratio must match exactly as a string; results are sorted largest area first
                // for findMatchingImage.
                it.ratio == ratio
            }.sortedByDescending { it.area() }
        }

    /**
     * Find the most suitable image from the given image response list by image area
     *
     * @param discoveryImageResponseList List of the images that are needed to be decide the most proper image
     * @param imageArea Image area
     */
    fun findMatchingImage(discoveryImageResponseList: List<DiscoveryImageResponse>?, imageArea: Int) =
        discoveryImageResponseList?.firstOrNull {
            it.area() <= imageArea
        }?.url ?: ""
}
