/*
 * Pairs a host with its allowed paths, both read by Gson from the "host" and "paths" keys.
 */
package com.dranotix.mobile.discovery.data

import com.google.gson.annotations.SerializedName

data class SupportedUrl(
  @SerializedName("host") val host: String,
  @SerializedName("paths") val paths: Array<String>
) {
  // Arrays are compared by content, not by reference
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SupportedUrl

    if (host != other.host) return false
    if (!paths.contentEquals(other.paths)) return false

    return true
  }

  override fun hashCode(): Int {
    // Uses the content hash of paths, so two instances that are equal under contentEquals also get
    // the same hash code, as equals requires.
    return host.hashCode() * 31 + paths.contentHashCode()
  }
}
