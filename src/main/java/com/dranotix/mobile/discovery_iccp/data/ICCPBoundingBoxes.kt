/*
 * Wraps the boundingBoxes JSON array; equals and hashCode are overridden so two instances compare
 * by array contents, not array identity.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPBoundingBoxes(
    @SerializedName("boundingBoxes") val boundingBoxes: Array<ICCPBoundingBox>,
) {
    // Overriding equals() and hashCode() methods for structural equality of arrays.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ICCPBoundingBoxes) return false
        // Order matters: the same boxes in a different order are unequal.
        return boundingBoxes.contentEquals(other.boundingBoxes)
    }

    override fun hashCode(): Int {
        return boundingBoxes.contentHashCode()
    }
}
