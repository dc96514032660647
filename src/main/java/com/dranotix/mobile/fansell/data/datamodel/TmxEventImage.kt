/*
 * Describes one event image by its height, width and url.
 */
package com.dranotix.mobile.fansell.data.datamodel

data class TmxEventImage(val height: Int,val width: Int,val url: String) {
}
