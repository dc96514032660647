/*
 * Computes an image's area as height times width; for example, 640 by 360 gives 230400.
 */
package com.dranotix.mobile.foryou.util

import com.dranotix.voltron.internal.response.common.DiscoveryImageResponse

internal fun DiscoveryImageResponse.area(): Int {
    return height * width
}
